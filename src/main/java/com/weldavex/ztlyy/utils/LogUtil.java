/*
 * Writes error-level logs only when xldUtils.DEBUG is true. A null message is logged as "null".
 */
package com.weldavex.ztlyy.utils;

import android.util.Log;

import cn.sinata.xldutils.xldUtils;

public class LogUtil {
    public static void e(String tag, String msg) {
        if (xldUtils.DEBUG) {
            Log.e(tag, String.valueOf(msg));
        }
    }
}
