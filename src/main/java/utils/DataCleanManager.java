/*
 * Empties the app's internal and external cache directories depth first, keeping the directories
 * themselves.
 */
package utils;

import android.content.Context;

import java.io.File;

/**
 * 清除缓存
 */
public class DataCleanManager {
    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        deleteDir(context.getExternalCacheDir());
    }

    private static void deleteDir(File dir) {
        // A null dir, such as a missing external cache, or a plain file gives null children, and
        // the recursion ends there.
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // The contents go first because File.delete fails on a directory that is not empty.
            deleteDir(child);
            child.delete();
        }
    }
}
