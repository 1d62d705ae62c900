/*
 * Receives JPush broadcasts and branches on the intent action: registration ids, custom messages
 * and opened notifications are only logged, while a received notification is also relayed inside
 * the app as a "newMessage" broadcast.
 */
package com.weldavex.ztlyy.control;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.weldavex.ztlyy.utils.BroadcastManager;

/**
 * 极光通信receiver
 */

public class MyTalkReceiver extends BroadcastReceiver {

    String TAG = "jpush";

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        Log.e(TAG, "onReceive - " + intent.getAction());
        bundle.getString("cn.jpush.android.EXTRA");
        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {

            // The id is logged but not kept anywhere.
            String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
            Log.d(TAG, "[MyReceiver] 接收 Registration Id : " + regId);
        }else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {

            Log.d(TAG, "收到了自定义消息。消息内容是："
                    + bundle.getString("cn.jpush.android.MESSAGE"));
        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            Log.d(TAG, "收到了通知");
            // 在这里可以做些统计，或者做些其他工作
            BroadcastManager.getInstance(context).sendBroadcast("newMessage");

        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            Log.d(TAG, "用户点击打开了通知");

        } else {
            Log.d(TAG, "Unhandled intent - " + intent.getAction());
        }
    }
}
