/*
 * Reads and writes values in the "share_data" preferences file, opening a new
 * SharedPreferencesHelper on each call.
 */
package utils;

import android.content.Context;

/**
 * 默认文件的 SharedPreferences
 */
public class SPUtils {
    public static final String FILE_NAME = "share_data";

    public static void put(Context context, String key, Object object) {
        new SharedPreferencesHelper(context, FILE_NAME).put(key, object);
    }

    public static Object get(Context context, String key, Object defaultObject) {
        return new SharedPreferencesHelper(context, FILE_NAME).getSharedPreference(key, defaultObject);
    }
}
