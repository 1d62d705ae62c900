/*
 * Keeps the running Application in a static field for code that has no Context, and starts Fresco
 * at launch.
 */
package com.weldavex.ztlyy.base;

import android.app.Application;

import com.facebook.drawee.backends.pipeline.Fresco;

public class MyApplication extends Application {
    private static MyApplication instance;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance returns null until this line has run.
        instance = this;
        Fresco.initialize(this);
    }
}
