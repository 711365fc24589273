/*
 * Reads this app's version code and name from the package manager through the application object,
 * asking again on each call.
 */
package utils;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import base.BaseApplication;

/**
 * 应用版本信息
 */
public class AppUtils {
    private static PackageInfo packageInfo() {
        BaseApplication app = BaseApplication.getApplication();
        try {
            return app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // Rethrown unchecked so that callers need no try block. The lookup is for the running
            // app's own package name.
            throw new IllegalStateException(e);
        }
    }

    public static int getVersionCode() {
        return packageInfo().versionCode;
    }

    public static String getVersionName() {
        return packageInfo().versionName;
    }
}
