// Stand-in for the WeChat SDK's WXAPIFactory: no WeChat here, so a payment answers unpaid (-2) via the app's own WXPayEntryActivity.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;

public class WXAPIFactory {
    /** errCode every payment answers; only tests may change it. */
    public static int errCode = -2;

    private static final String EXTRA_CODE = "_wxapi_baseresp_errcode";
    private static final String EXTRA_STR = "_wxapi_baseresp_errstr";

    public static IWXAPI createWXAPI(final Context context, String appId) {
        final Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return true;
            }

            @Override
            public int getWXAppSupportAPI() {
                return 570425345;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                // Unlike the SDK, nothing reaches WeChat: only a PayReq is accepted, its fields
                // are ignored, and the app's own WXPayEntryActivity is started on the main thread
                // carrying errCode, which handleIntent turns back into a BaseResp.
                if (!(req instanceof PayReq)) return false;
                final Intent intent = new Intent();
                intent.setClassName(app.getPackageName(), app.getPackageName() + ".wxapi.WXPayEntryActivity");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra(EXTRA_CODE, errCode);
                intent.putExtra(EXTRA_STR, errCode == 0 ? "" : errCode == -2 ? "用户取消" : "支付失败");
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        app.startActivity(intent);
                    }
                });
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (intent == null || handler == null || !intent.hasExtra(EXTRA_CODE)) return false;
                BaseResp resp = new BaseResp();
                resp.errCode = intent.getIntExtra(EXTRA_CODE, -1);
                resp.errStr = intent.getStringExtra(EXTRA_STR);
                handler.onResp(resp);
                return true;
            }
        };
    }
}
