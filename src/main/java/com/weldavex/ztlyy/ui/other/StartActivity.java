/*
 * Launch screen that hides the title and header, then asks for location and storage permissions
 * through RxPermissions. If every permission is granted, it posts a message through MyHandler that
 * is delivered 2000 ms later; if any is refused, it shows a toast and finishes. When the message
 * arrives, toNextActivity goes to GuideActivity when no "uuid" is stored yet, saving a new one
 * first, and to AdvertActivity otherwise, finishing this screen in both cases. onDestroy removes
 * any pending message so the navigation does not run after the screen is gone.
 */
package com.weldavex.ztlyy.ui.other;

import android.Manifest;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import cn.sinata.xldutils.utils.StringUtils;

import com.weldavex.ztlyy.R;
import com.weldavex.ztlyy.base.MyBaseActivity;
import com.weldavex.ztlyy.utils.ActivityCollector;
import com.weldavex.ztlyy.utils.MyUtils;
import com.weldavex.ztlyy.utils.SharedPreferenceUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;

public class StartActivity extends MyBaseActivity{


    MyHandler myHandler;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_lancher);
    }

    @Override
    public void initView() {
        showTitle(false);
        showHeader(false);
        setRxpermiss();
    }

    @Override
    public void initData() {

    }

    @Override
    public void setResume() {

    }

    @Override
    public void setOnclick() {

    }
    private void setRxpermiss(){
        RxPermissions rxPermissions = new RxPermissions(StartActivity.this);
        rxPermissions
                .request(Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Boolean granted) throws Exception {
                        if (granted){
                            myHandler = new MyHandler(StartActivity.this);
                            myHandler.sendEmptyMessageDelayed(0,2000);
                        }else {
                            showToast("请在应用权限页面开启定位及数据获取权限");
                            ActivityCollector.getActivityCollector().finishActivity();
                        }
                    }
                });
    }
    /**
     * Message code 0 is the only one acted on; it is sent by the delayed call in setRxpermiss.
     */
    class MyHandler extends Handler {

        WeakReference<Activity> mActivityReference;

        MyHandler(Activity activity) {
            this.mActivityReference = new WeakReference<Activity>(activity);
        }
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                toNextActivity();
            }

        }
    }


    private void toNextActivity() {
        // An empty stored uuid marks a first launch: a uuid is generated and saved, so every later
        // launch goes to AdvertActivity instead of the guide.
        String uuid = (String) SharedPreferenceUtils.get(this, "uuid", "");
        if (StringUtils.isEmpty(uuid)) {
            SharedPreferenceUtils.put(this, "uuid", MyUtils.getInstans().getUUid());
            ActivityCollector.getActivityCollector().toOtherActivity(GuideActivity.class);
            ActivityCollector.getActivityCollector().finishActivity();
        } else {
            ActivityCollector.getActivityCollector().toOtherActivity(AdvertActivity.class);
            ActivityCollector.getActivityCollector().finishActivity();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (myHandler != null) {
            // Passing null removes every pending callback and message, including the delayed
            // navigation message.
            myHandler.removeCallbacksAndMessages(null);
        }
    }
}
