/*
 * Sets the status bar's colour, makes it transparent with content laid out beneath it, or switches
 * its icons between light and dark. The two colour methods enable
 * FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS so the window paints the bar itself. The icon methods change
 * only a system UI flag on the decor view.
 */
package assistant.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏颜色与明暗
 */
public class StatusBarUtil {

    /**
     * alpha 0 draws the colour as given; 255 makes it black.
     */
    public static void setColor(Activity activity, int color, int alpha) {
        Window window = activity.getWindow();
        // setStatusBarColor takes effect only while the window draws the bar background and the
        // bar is not translucent, so both flags are set first.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Per-channel scale: alpha 128 gives a = 1 - 128/255 ≈ 0.498, so a red of 200 becomes
        // (int) 99.6 = 99.
        float a = 1 - alpha / 255f;
        window.setStatusBarColor(Color.argb(255, (int) (Color.red(color) * a), (int) (Color.green(color) * a), (int) (Color.blue(color) * a)));
    }

    public static void setTransparentForImageViewInFragment(Activity activity, View needOffsetView) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        // Lets the layout extend under the status bar, so an image can reach the top edge.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    /**
     * Dark mode: light icons on a dark bar.
     */
    public static void setDarkMode(Activity activity) {
        setLightIcons(activity, true);
    }

    /**
     * Light mode: dark icons on a light bar.
     */
    public static void setLightMode(Activity activity) {
        setLightIcons(activity, false);
    }

    private static void setLightIcons(Activity activity, boolean lightIcons) {
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists from API 23 (M), so on older versions the icons
        // are left unchanged.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        // Only the light-status-bar bit changes, so other visibility flags, such as the
        // fullscreen-layout ones set above, are kept.
        flags = lightIcons ? flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decor.setSystemUiVisibility(flags);
    }
}
