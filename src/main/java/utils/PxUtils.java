/*
 * Converts dp to pixels with the screen density, rounding to the nearest pixel: 10 dp at density
 * 2.75 gives 27.5 + 0.5, which is 28.
 */
package utils;

import android.content.Context;

import base.BaseApplication;

/**
 * 尺寸换算
 */
public class PxUtils {
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Uses the application context for callers that have no Context at hand.
     */
    public static int dp2px(float dp) {
        return dp2px(BaseApplication.getApplication(), dp);
    }
}
