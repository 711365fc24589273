/* Stand-in for the JPush push SDK: push services are not rebuilt here, so nothing is registered. */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    public static void setBadgeNumber(Context context, int number) {
    }

    public static String getRegistrationID(Context context) {
        return "";
    }
}
