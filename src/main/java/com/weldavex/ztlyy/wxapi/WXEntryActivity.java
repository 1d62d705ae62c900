/*
 * Receives WeChat SDK callbacks; all behavior comes from the inherited callback activity.
 */
package com.weldavex.ztlyy.wxapi;

import android.annotation.SuppressLint;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

@SuppressLint("Registered")
public class WXEntryActivity extends WXCallbackActivity {
}
