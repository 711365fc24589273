/*
 * Writes debug logs under one fixed tag and error logs under the caller's tag. A null message is
 * logged as "null".
 */
package utils;

import android.util.Log;

/**
 * 日志工具类
 */
public class L {
    private static final String TAG = "assistant";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
