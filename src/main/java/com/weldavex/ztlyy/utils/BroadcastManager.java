/*
 * Registers local broadcast receivers by action name and sends broadcasts by action. getInstance
 * gives one manager per Context, and each manager remembers its own receivers per action. All
 * managers use the application's LocalBroadcastManager, so a broadcast reaches receivers added
 * through any context. destroy unregisters only that manager's receivers for the given action.
 */
package com.weldavex.ztlyy.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/** App-wide broadcasts by action name; each context drops only its own receivers. */
public class BroadcastManager {
    /**
     * Weak keys let an entry go once its Context is no longer otherwise referenced, and the same
     * Context always returns the same manager.
     */
    private static final Map<Context, BroadcastManager> managers = new WeakHashMap<>();
    private final LocalBroadcastManager local;
    private final Map<String, List<BroadcastReceiver>> receivers = new HashMap<>();

    private BroadcastManager(Context context) {
        local = LocalBroadcastManager.getInstance(context.getApplicationContext());
    }

    public static synchronized BroadcastManager getInstance(Context context) {
        BroadcastManager manager = managers.get(context);
        if (manager == null) {
            manager = new BroadcastManager(context);
            managers.put(context, manager);
        }
        return manager;
    }

    /**
     * Adding the same receiver twice registers it twice, so it would also receive each broadcast
     * twice.
     */
    public void addAction(String action, BroadcastReceiver receiver) {
        List<BroadcastReceiver> list = receivers.get(action);
        if (list == null) {
            list = new ArrayList<>();
            receivers.put(action, list);
        }
        list.add(receiver);
        local.registerReceiver(receiver, new IntentFilter(action));
    }

    /**
     * An action that was never added is ignored, and receivers added through other contexts remain
     * registered.
     */
    public void destroy(String action) {
        List<BroadcastReceiver> list = receivers.remove(action);
        if (list != null) {
            for (BroadcastReceiver receiver : list) {
                local.unregisterReceiver(receiver);
            }
        }
    }

    public void sendBroadcast(String action) {
        local.sendBroadcast(new Intent(action));
    }

    public void sendBroadcast(String action, int data) {
        // Receivers read the int under the "data" key.
        local.sendBroadcast(new Intent(action).putExtra("data", data));
    }
}
