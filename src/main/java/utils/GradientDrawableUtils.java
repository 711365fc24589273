/*
 * Builds a rounded-rectangle drawable with a fill colour and a border of the given width and
 * colour.
 */
package utils;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

/**
 * 圆角矩形背景
 */
public class GradientDrawableUtils {
    public static Drawable getBackGround(float radius, int fillColor, float strokeWidth, int strokeColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(radius);
        drawable.setColor(fillColor);
        // setStroke takes whole pixels, so a width of 1.5 is cut to 1.
        drawable.setStroke((int) strokeWidth, strokeColor);
        return drawable;
    }
}
