/*
 * Stores and reads settings in one private preferences file, ztlyy_data, choosing the typed call
 * from the runtime type of the value in put or of the default in get. A key must therefore be read
 * with a default of the same type it was stored with; String is the fallback for all other types.
 */
package com.weldavex.ztlyy.utils;

import android.content.Context;
import android.content.SharedPreferences;

/** One preferences file; values keep the type they were stored with. */
public class SharedPreferenceUtils {
    private static final String FILE_NAME = "ztlyy_data";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Any other type is stored as its toString text, e.g. a Double 1.5 is stored as the
            // string "1.5"; a null value removes the key, as putString with null does.
            editor.putString(key, value == null ? null : value.toString());
        }
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // get right after put already sees the new value.
        editor.apply();
    }

    public static Object get(Context context, String key, Object def) {
        SharedPreferences sp = prefs(context);
        if (def instanceof Integer) {
            return sp.getInt(key, (Integer) def);
        } else if (def instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) def);
        } else if (def instanceof Long) {
            return sp.getLong(key, (Long) def);
        } else if (def instanceof Float) {
            return sp.getFloat(key, (Float) def);
        }
        // Every default that is not one of the four boxed types must be a String or null, since it
        // is cast to String here.
        return sp.getString(key, (String) def);
    }

    public static void clear(Context context) {
        // Removes every key in this file, not only user data.
        prefs(context).edit().clear().apply();
    }
}
