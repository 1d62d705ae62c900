/*
 * Builds a WeChat payment request from a server JSON reply and hands it to the WeChat app through
 * the open SDK. The constructor binds the SDK to whatever activity ActivityCollector reports as
 * current and registers the app id. An instance should therefore be created while that activity is
 * alive. isSupportPay and payWX then reuse that single IWXAPI.
 */
package com.weldavex.ztlyy.wxapi;

import android.app.Activity;
import android.widget.Toast;

import com.weldavex.ztlyy.utils.ActivityCollector;
import com.weldavex.ztlyy.utils.LogUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

public class WXPay {
    private Activity currenActivity = null;
    private IWXAPI wxAPI = null;
    private String TAG = "msg";
private static String _bookid;
    public WXPay() {
        // This activity is also the Toast context when parsing fails in payWX.
        currenActivity = ActivityCollector.getActivityCollector().currentActivity();
        wxAPI = WXAPIFactory.createWXAPI(currenActivity, "WX_APP_ID_PLACEHOLDER");
        wxAPI.registerApp("WX_APP_ID_PLACEHOLDER");
    }
    public boolean isSupportPay() {
        // minimum WeChat API level that supports payment
        if (wxAPI.getWXAppSupportAPI() >= 570425345) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * Expects an object whose "data" member holds appid, nonceStr, package, partnerId, prepayId,
     * sign and timeStamp as strings. A missing key or malformed text throws JSONException, which
     * shows a Toast and sends nothing.
     */
    public void payWX(String str) {
        LogUtil.e("请求微信支付", str);
        try {
            JSONObject payObj = new JSONObject(str);
            JSONObject dataObj = payObj.getJSONObject("data");
            final PayReq req = new PayReq();
            req.appId = dataObj.getString("appid");
            req.nonceStr = dataObj.getString("nonceStr");
            req.packageValue = dataObj.getString("package");
            req.partnerId = dataObj.getString("partnerId");
            req.prepayId = dataObj.getString("prepayId");
            req.sign = dataObj.getString("sign");
            req.timeStamp = dataObj.getString("timeStamp");
            // The request is sent off the calling thread, and no result is returned here; the
            // outcome comes back later through the SDK's response callback.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    wxAPI.sendReq(req);
                }
            }).start();
        } catch (JSONException e) {
            Toast.makeText(currenActivity, "调起微信出现异常", Toast.LENGTH_SHORT).show();
            LogUtil.e(TAG, "payWX: "+e.toString());
            e.printStackTrace();
        }
    }

}
