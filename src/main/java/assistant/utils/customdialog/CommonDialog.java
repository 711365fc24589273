/*
 * Builds and shows an AlertDialog with a title, a message and two buttons, and forwards each
 * button click to an OnDialogListener. Callers construct it, attach the listener with
 * setOnDiaLogListener, then call showDialog. The click handlers call the listener directly, so it
 * must be set before any button is pressed.
 */
package assistant.utils.customdialog;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;

/**
 * 确认对话框：标题、内容、确定与取消
 */
public class CommonDialog {
    private final Context context;
    private final String message, title, positiveText, negativeText;
    /**
     * Set after construction and read only when a button is clicked.
     */
    private OnDialogListener listener;

    public interface OnDialogListener {
        void dialogPositiveListener(View v, int which);

        void dialogNegativeListener(View v, DialogInterface dialog, int which);
    }

    public CommonDialog(Context context, String message, String title, String positiveText, String negativeText) {
        this.context = context;
        this.message = message;
        this.title = title;
        this.positiveText = positiveText;
        this.negativeText = negativeText;
    }

    /**
     * Returns this so the call can chain straight into showDialog.
     */
    public CommonDialog setOnDiaLogListener(OnDialogListener listener) {
        this.listener = listener;
        return this;
    }

    public void showDialog() {
        new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The View argument is null here; which carries the button index,
                        // DialogInterface.BUTTON_POSITIVE.
                        listener.dialogPositiveListener(null, which);
                    }
                })
                .setNegativeButton(negativeText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Unlike the positive callback, this one also receives the dialog itself.
                        listener.dialogNegativeListener(null, dialog, which);
                    }
                })
                .show();
    }
}
