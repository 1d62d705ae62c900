/*
 * Keeps a single shared list of activities in the order they were added, and starts new screens
 * from the newest one that is still running. Activities must register themselves through
 * addActivity and removeActivity. Every toOtherActivity overload ends in the private variant,
 * which picks the current activity and uses startActivityForResult for a request code of 0 or more
 * and startActivity otherwise. If no activity is available, nothing is started.
 */
package com.weldavex.ztlyy.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/** The stack of live activities; screens are started from the top one. */
public class ActivityCollector {
    private static final ActivityCollector collector = new ActivityCollector();
    /**
     * Insertion order matters, because the last entry counts as the newest.
     */
    private final List<Activity> activities = new ArrayList<>();

    public static ActivityCollector getActivityCollector() {
        return collector;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public Activity currentActivity() {
        // Scans from the newest entry and skips activities that are finishing, so an empty list or
        // one where all are finishing yields null.
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (!activities.get(i).isFinishing()) {
                return activities.get(i);
            }
        }
        return null;
    }

    public void finishActivity() {
        Activity activity = currentActivity();
        if (activity != null) {
            activities.remove(activity);
            activity.finish();
        }
    }

    public void finishActivity(Class<?> cls) {
        // Iterates over a copy so entries can be removed from the live list during the loop.
        // Matching uses the exact class, so subclasses are not finished.
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass().equals(cls)) {
                activities.remove(activity);
                activity.finish();
            }
        }
    }

    public void toOtherActivity(Class<?> cls) {
        // -1 marks a plain start with no result expected.
        toOtherActivity(cls, new Intent(), -1);
    }

    public void toOtherActivity(Class<?> cls, int requestCode) {
        toOtherActivity(cls, new Intent(), requestCode);
    }

    public void toOtherActivity(Class<?> cls, Bundle bundle) {
        toOtherActivity(cls, bundle, -1);
    }

    public void toOtherActivity(Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent();
        // A null bundle is allowed and starts the activity without extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        toOtherActivity(cls, intent, requestCode);
    }

    public void toOtherActivity(Class<?> cls, Intent intent) {
        toOtherActivity(cls, intent, -1);
    }

    private void toOtherActivity(Class<?> cls, Intent intent, int requestCode) {
        Activity activity = currentActivity();
        if (activity == null) {
            return;
        }
        intent.setClass(activity, cls);
        // 0 is a valid request code, so only negative values mean startActivity.
        if (requestCode >= 0) {
            activity.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivity(intent);
        }
    }
}
