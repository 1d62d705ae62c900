/*
 * Shows an advertisement screen that fetches an ad image from Api.Advertising and, after six
 * seconds or a tap on the skip text, moves on to MainActivity. A Timer thread posts message 1 to a
 * main-thread Handler, which calls toNext. Tapping the image instead opens MainActivity with the
 * ad's urlType and urlHtml in a Bundle. Those fields are filled only when the request succeeds, so
 * a tap before the response arrives sends 0 and null. onDestroy cancels the timer and clears
 * pending messages.
 */
package com.weldavex.ztlyy.ui.other;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.weldavex.ztlyy.R;
import com.weldavex.ztlyy.base.MyBaseActivity;
import com.weldavex.ztlyy.bean.AdvertBean;
import com.weldavex.ztlyy.netUtls.Api;
import com.weldavex.ztlyy.netUtls.HttpManager;
import com.weldavex.ztlyy.netUtls.MyObserver;
import com.weldavex.ztlyy.ui.MainActivity;
import com.weldavex.ztlyy.utils.ActivityCollector;
import com.weldavex.ztlyy.utils.ImageUtils;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class AdvertActivity extends MyBaseActivity {


    @BindView(R.id.iv_show)
    SimpleDraweeView ivShow;
    @BindView(R.id.tv_jump_advert)
    TextView tvJumpAdvert;
    /**
     * Filled from the ad response and read only by the image click handler.
     */
    int urlType;
    String urlHtml;
    Timer timer;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_advert);
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                toNext();
            }
        }
    };


    @Override
    public void initView() {
        showTitle(false);
        showHeader(false);
        getCall();
        timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {//定义一个消息传过去
                Message msg = new Message();
                msg.what = 1;
                handler.sendMessage(msg);
            }
        };
        // One-shot: the task fires once after 6000 ms and does not repeat.
        timer.schedule(task, 6000);
    }


    private void getCall() {
        HashMap map = new HashMap();
        // The request has no parameters; the empty map is still required by post.
        HttpManager.getInstance().post(Api.Advertising, map, new MyObserver(this) {
            @Override
            public void success(String json) {
                AdvertBean bean = new Gson().fromJson(json, AdvertBean.class);
                // On a non-success code the image stays empty and urlType and urlHtml keep their
                // defaults.
                if (bean.getCode() == Api.SUCCESS) {
                    String imgUrl = bean.getData().getImgUrl();
                    ImageUtils.loadUri(ivShow, imgUrl);
                    urlType = bean.getData().getUrlType();
                    urlHtml = bean.getData().getUrlHtml();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops a task that has not yet fired, and removing messages drops one already
        // posted before the cancel, so toNext cannot run after destruction.
        timer.cancel();
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void setOnclick() {

    }

    @Override
    public void setResume() {

    }

    /**
     * Shared by the timer path and the skip button: starts MainActivity with no extras, then
     * finishes through ActivityCollector.
     */
    private void toNext() {
        ActivityCollector.getActivityCollector().toOtherActivity(MainActivity.class);
        ActivityCollector.getActivityCollector().finishActivity();
    }

    @OnClick({R.id.iv_show, R.id.tv_jump_advert})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_show:
                Bundle bundle = new Bundle();
                bundle.putInt("urlType", urlType);
                bundle.putString("url", urlHtml);
                // The receiver reads the keys "urlType" and "url"; "url" holds urlHtml.
                ActivityCollector.getActivityCollector().toOtherActivity(MainActivity.class, bundle);
                ActivityCollector.getActivityCollector().finishActivity();
                break;
            case R.id.tv_jump_advert:
                toNext();
                break;
        }
    }
}
