package cn.gd95009.tiyu.zhushou;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (README): runs the app as a phone would against the stand-in server, from the
 * manifest's launcher activity on, following each activity the app starts, and saves a picture of
 * each screen in target/screens/. -Dstart.skipGuide=true starts as after the guide.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {
    @Test
    public void start() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        Phone.server();
        if (Boolean.getBoolean("start.skipGuide")) {
            Phone.setUp();
        }
        File screens = new File("target/screens");
        screens.mkdirs();
        Intent next = Phone.launcherIntent();
        for (int n = 1; next != null && n <= 20; n++) {
            Activity screen = Phone.launch(next).get();
            System.out.println("START screen " + n + ": " + screen.getClass().getName());
            next = null;
            for (int t = 0; t < 50 && next == null; t++) {
                Phone.runStartedServices();
                Phone.idle(20);
                Phone.passTime(100);
                next = Phone.nextStarted(screen);
            }
            shoot(screen, new File(screens, String.format("%02d-%s.png", n, screen.getClass().getSimpleName())));
        }
    }

    private static void shoot(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
