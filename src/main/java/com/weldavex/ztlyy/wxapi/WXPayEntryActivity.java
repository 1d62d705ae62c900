/*
 * Receives the WeChat payment result and, on success, asks the server for the order state before
 * choosing the next screen. onCreate and onNewIntent pass the intent to the SDK, which calls
 * onResp. On errCode 0, onResp calls getCall, which posts the order to Api.userInfo. Both steps
 * read static state in Const: pay_state selects the flow, and orderId and orderNumber identify the
 * order, so these must be set before payment starts. The server's reply decides the next screen:
 * flow 1 goes to TopupOverActivity, flow 2 to PaySuccessActivity, and flow 3 records ISMEMBER.
 */
package com.weldavex.ztlyy.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.google.gson.Gson;
import com.weldavex.ztlyy.base.MyBaseActivity;
import com.weldavex.ztlyy.bean.PayResBean;
import com.weldavex.ztlyy.netUtls.Api;
import com.weldavex.ztlyy.netUtls.HttpManager;
import com.weldavex.ztlyy.netUtls.MyObserver;
import com.weldavex.ztlyy.ui.cart.PayFailActivity;
import com.weldavex.ztlyy.ui.cart.PaySuccessActivity;
import com.weldavex.ztlyy.ui.cart.PayforActivity;
import com.weldavex.ztlyy.ui.mine.TopupOverActivity;
import com.weldavex.ztlyy.utils.ActivityCollector;
import com.weldavex.ztlyy.utils.BroadcastManager;
import com.weldavex.ztlyy.utils.Const;
import com.weldavex.ztlyy.utils.LogUtil;
import com.weldavex.ztlyy.utils.SharedPreferenceUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;

public class WXPayEntryActivity extends MyBaseActivity implements IWXAPIEventHandler {

    private IWXAPI api;
    private String TAG = "weixin";
    String orderNumber;

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Uses the same app id string that WXPay registers.
        api = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER");

        api.handleIntent(getIntent(), this);
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest callback when WeChat reuses this
        // activity instead of creating a new one.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void initView() {

    }

    @Override
    public void setContentView() {

    }

    @Override
    public void setOnclick() {

    }

    @Override
    public void setResume() {

    }


    @Override
    public void onReq(BaseReq baseReq) {
    }

    /**
     * Per the WeChat SDK, errCode -1 is a general error, -2 a user cancel and 0 success. Any other
     * code is only logged.
     */
    @Override
    public void onResp(BaseResp baseResp) {
        LogUtil.e(TAG, "onResp: 回调信息" + baseResp.errCode + " " + baseResp.errStr);
        if (baseResp.errCode == -1) {
            Toast.makeText(getApplicationContext(), "拉取微信支付失败", Toast.LENGTH_SHORT).show();
            // On failure, pay_state 2 also opens PayFailActivity before finishActivity, while 1
            // and 3 only call finishActivity. Any other value only shows the Toast.
            if (Const.pay_state == 1) {
                ActivityCollector.getActivityCollector().finishActivity();
            } else if (Const.pay_state == 2) {
                ActivityCollector.getActivityCollector().toOtherActivity(PayFailActivity.class);//跳转支付失败
                ActivityCollector.getActivityCollector().finishActivity();
            } else if (Const.pay_state == 3) {
                ActivityCollector.getActivityCollector().finishActivity();

            }
        } else if (baseResp.errCode == -2) {
            Toast.makeText(getApplicationContext(), "支付取消", Toast.LENGTH_SHORT).show();

            // Cancellation ignores pay_state entirely.
            ActivityCollector.getActivityCollector().finishActivity();
        } else if (baseResp.errCode == 0) {
            Toast.makeText(getApplicationContext(), "支付成功", Toast.LENGTH_SHORT).show();
            LogUtil.e(TAG, "onResp: 支付成功");
            // An SDK success alone decides no screen; the server's reported order state does.
            getCall();

        }
    }

    private void getCall() {
        showDialog();
        HashMap<String, String> map = HttpManager.getInstance().getMap();
        // orderId is sent for every pay_state, but orderNum only for 1 and 3. Flow 2 therefore
        // sends just id.
        map.put("id", String.valueOf(Const.orderId));
        if (Const.pay_state == 1) {
            map.put("orderNum", Const.orderNumber);
        } else if (Const.pay_state == 3) {
            map.put("orderNum", Const.orderNumber);
        }
        // MyObserver is given this activity, and success receives the raw response text, which is
        // parsed here with Gson.
        HttpManager.getInstance().post(Api.userInfo, map, new MyObserver(this) {
            @Override
            public void success(String res) {
                PayResBean bean = new Gson().fromJson(res, PayResBean.class);
                // A non-SUCCESS code only shows the server's message and leaves navigation
                // unchanged.
                if (bean.getCode() == Api.SUCCESS) {
                    // State 1 routes exactly like the -1 branch of onResp, and state 2 is the paid
                    // path. Any other state does nothing.
                    if (bean.getData().getState() == 1) {
                        if (Const.pay_state == 1) {
                            ActivityCollector.getActivityCollector().finishActivity();
                        } else if (Const.pay_state == 2) {
                            ActivityCollector.getActivityCollector().toOtherActivity(PayFailActivity.class);//跳转支付失败
                            ActivityCollector.getActivityCollector().finishActivity();
                        } else if (Const.pay_state == 3) {
                            ActivityCollector.getActivityCollector().finishActivity();
                        }
                    } else if (bean.getData().getState() == 2) {
                        if (Const.pay_state == 1) {
                            // A top-up that completes opens TopupOverActivity, then calls
                            // finishActivity.
                            ActivityCollector.getActivityCollector().toOtherActivity(TopupOverActivity.class);//跳转充值成功
                            ActivityCollector.getActivityCollector().finishActivity();
                        } else if (Const.pay_state == 2) {// 跳转到支付成功代码
                            // The bundle carries the amount and a payment-method label for
                            // PaySuccessActivity. The payOrder broadcast carries the order id from
                            // the response. PayforActivity is finished before the success screen
                            // opens.
                            Bundle bundle2 = new Bundle();
                            bundle2.putDouble("money", bean.getData().getMoney());
                            bundle2.putString("data", "微信支付");
                            BroadcastManager.getInstance(WXPayEntryActivity.this).sendBroadcast("payOrder", bean.getData().getId());
                            ActivityCollector.getActivityCollector().finishActivity(PayforActivity.class);
                            ActivityCollector.getActivityCollector().toOtherActivity(PaySuccessActivity.class, bundle2);//跳转支付成功
                            ActivityCollector.getActivityCollector().finishActivity();
                        } else if (Const.pay_state == 3) {
                            showToast("会员开通成功");
                            // Flow 3 stores ISMEMBER as 2 in shared preferences, then finishes
                            // PayforActivity as flow 2 does.
                            SharedPreferenceUtils.put(WXPayEntryActivity.this, Const.User.ISMEMBER, 2);
                            ActivityCollector.getActivityCollector().finishActivity(PayforActivity.class);
                            ActivityCollector.getActivityCollector().finishActivity();
                        }
                    }
                } else {
                    showToast(bean.getMsg());
                }
            }
        });
    }

}
