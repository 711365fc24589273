/* Stand-in for ConvenientBanner's ScreenUtil (not served): the screen width in pixels. */
package com.bigkoo.convenientbanner.utils;

import android.content.Context;

public class ScreenUtil {
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
