package com.weldavex.ztlyy.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * The app's cache directory, on external storage when it is mounted.
 */
public class SDUtils {

    public static String getSDCardCacheDir(Context context) {
        File dir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            dir = context.getExternalCacheDir();
        }
        if (dir == null) {
            dir = context.getCacheDir();
        }
        return dir.getAbsolutePath();
    }
}
