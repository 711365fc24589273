/*
 * Reads the platform's status_bar_height dimension in pixels, or returns 0 when the system has no
 * such resource.
 */
package utils;

import android.content.Context;

public class WindowUtils {
    /**
     * 状态栏高度（像素）
     */
    public static int getStateBar(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
