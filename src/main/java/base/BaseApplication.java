/*
 * Application entry point that exposes itself through a static getter, owns the ActivityManage
 * list, initialises ARouter and installs a process-wide crash hook. On an uncaught exception,
 * saveCrash writes the stack trace to a timestamped file and stores the file's path under
 * "crashfile" through SPUtils. After that, the previously installed handler runs.
 */
package base;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

import utils.SPUtils;

/**
 * 应用入口：全局 Context、Activity 栈，崩溃日志写入文件并记下路径（"crashfile"），下次启动时上传
 */
public class BaseApplication extends Application {
    private static BaseApplication application;
    private final ActivityManage activityManage = new ActivityManage();

    public static BaseApplication getApplication() {
        return application;
    }

    public ActivityManage getActivityManage() {
        return activityManage;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set at the start of onCreate, so getApplication returns null before this point.
        application = this;
        ARouter.init(this);
        // The earlier default handler is kept and called after the log is saved, so normal crash
        // handling still takes place.
        final Thread.UncaughtExceptionHandler next = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable ex) {
                saveCrash(ex);
                if (next != null) {
                    next.uncaughtException(thread, ex);
                }
            }
        });
    }

    /**
     * Writes the crash to crash/crash-&lt;time&gt;.log under the app's files and stores its path.
     */
    void saveCrash(Throwable ex) {
        File dir = new File(getFilesDir(), "crash");
        dir.mkdirs();
        File file = new File(dir, "crash-" + System.currentTimeMillis() + ".log");
        try (PrintWriter out = new PrintWriter(new FileWriter(file))) {
            ex.printStackTrace(out);
        } catch (IOException e) {
            // If the file cannot be written, nothing is stored, and "crashfile" keeps whatever it
            // held before.
            return;
        }
        SPUtils.put(this, "crashfile", file.getPath());
    }
}
