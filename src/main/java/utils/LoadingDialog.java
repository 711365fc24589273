/*
 * Keeps one loading dialog at a time. A request from the same Context returns it again, and one
 * from any other Context replaces it.
 */
package utils;

import android.content.Context;

/**
 * 加载对话框，每个 Context 一个
 */
public class LoadingDialog extends widget.LoadingDialog {
    private static LoadingDialog instance;
    private final Context owner;

    private LoadingDialog(Context context) {
        super(context);
        owner = context;
    }

    public static LoadingDialog getInstance(Context context) {
        if (instance == null || instance.owner != context) {
            instance = new LoadingDialog(context);
        }
        return instance;
    }
}
