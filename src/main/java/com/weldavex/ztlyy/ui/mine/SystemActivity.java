/*
 * Runs the settings screen: a push toggle saved on the server and in preferences, a cache size
 * label with a clear action, the feedback screen, the agreement and about pages, and logout. The
 * push state lives in isOpenSend. initView reads it from the tuiSong preference, a tap changes it
 * before getCall posts it to Api.updateUser, and it is read back from the preference if the
 * request fails. Logout clears preferences except a few kept keys. For accounts signed in through
 * a third party, it first revokes the share SDK authorization and then closes through
 * ActivityCollector.
 */
package com.weldavex.ztlyy.ui.mine;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.weldavex.ztlyy.R;
import com.weldavex.ztlyy.base.MyBaseActivity;
import com.weldavex.ztlyy.bean.BaseBean;
import com.weldavex.ztlyy.bean.HtmlBean;
import com.weldavex.ztlyy.netUtls.Api;
import com.weldavex.ztlyy.netUtls.HttpManager;
import com.weldavex.ztlyy.netUtls.MyObserver;
import com.weldavex.ztlyy.ui.other.WebActivity;
import com.weldavex.ztlyy.utils.ActivityCollector;
import com.weldavex.ztlyy.utils.DataCleanManager;
import com.weldavex.ztlyy.utils.LogUtil;
import com.weldavex.ztlyy.utils.SharedPreferenceUtils;
import com.weldavex.ztlyy.view.MyDialog;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

/**
 * 设置、反馈意见  清除缓存
 */

@SuppressLint("SetTextI18n")
public class SystemActivity extends MyBaseActivity {
    @BindView(R.id.iv_push_sysytem)//推送开关
            ImageView ivPushSysytem;
    @BindView(R.id.tv_agreement_system)
    TextView tvAgreementSystem;
    @BindView(R.id.tv_forus_system)
    TextView tvForusSystem;
    @BindView(R.id.tv_opinion_system)
    TextView tvOpinionSystem;
    @BindView(R.id.tv_clean_system)//缓存文件
            TextView tvCleanSystem;
    @BindView(R.id.rl_clean_system)
    RelativeLayout rlCleanSystem;
    @BindView(R.id.tv_exit_system)
    TextView tvExitSystem;


    /**
     * Mirrors the tuiSong preference: 1 is off, 2 is on, and 0 means nothing is stored yet. Only a
     * successful getCall writes it back to preferences.
     */
    int isOpenSend;//1关闭 2打开

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_system);

    }

    @Override
    public void initView() {
        setTitleText(R.string.title_system);

        // The stored Integer is unboxed by the cast; with 0 neither branch runs, so the icon keeps
        // its layout state.
        isOpenSend = (int) SharedPreferenceUtils.get(this, "tuiSong", 0);
        if (isOpenSend == 1) {
            ivPushSysytem.setSelected(false);
        } else if (isOpenSend == 2) {
            ivPushSysytem.setSelected(true);
        }
        initCacheSize();

        // Kept for setExit, which uses it to revoke third-party authorization.
        umShareAPI = UMShareAPI.get(this);

    }

    /**
     * Shows DataCleanManager's total size text; if reading it throws, the label falls back to 0K
     * instead of keeping the old value.
     */
    private void initCacheSize() {
        //缓存大小
        try {
            String size = DataCleanManager.getTotalCacheSize(this);
            tvCleanSystem.setText(size);
        } catch (Exception e) {
            LogUtil.e("msg", "获取缓存大小失败");
            tvCleanSystem.setText("0K");
            e.printStackTrace();
        }
    }

    @Override
    public void setResume() {
    }

    @Override
    public void setOnclick() {
    }

    @Override
    public void initData() {


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding searches the window's decor view for the ids, so it follows super.onCreate; any
        // missing id makes it throw.
        ButterKnife.bind(this);
    }


    @OnClick({R.id.iv_push_sysytem, R.id.rl_clean_system, R.id.tv_opinion_system,
            R.id.tv_agreement_system, R.id.tv_forus_system, R.id.tv_exit_system, R.id.tv_clean_system})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_push_sysytem://推送开关
                // With isOpenSend 2, the user must confirm before push is turned off; with 1, push
                // is switched on at once. With 0, this tap changes nothing.
                if (isOpenSend == 2) {//关闭前确认
                    showPushDialog();
                } else if (isOpenSend == 1) {//开启推送
                    // Set before the request so getCall posts the new value; getCall restores the
                    // stored value if the request fails.
                    isOpenSend = 2;
                    getCall();
                }
                break;
            case R.id.rl_clean_system://清除缓存
                clearCache();
                break;
            case R.id.tv_opinion_system://意见反馈
                ActivityCollector.getActivityCollector().toOtherActivity(OpinionTwoActivity.class);
                break;
            case R.id.tv_agreement_system://用户协议
                // The type field holds the last requested page; getHtmlCall also receives the
                // value as its argument.
                type = 1;
                getHtmlCall(type);
                break;
            case R.id.tv_forus_system://关于我们
                type = 6;
                getHtmlCall(type);
                break;
            case R.id.tv_exit_system://退出登录
                showMyDialog();
                break;

        }
    }

    /**
     * Clears the cache, then after 3000 ms on the main thread hides the dialog and reads the size
     * again, so the label shows the size left after clearing.
     */
    private void clearCache() {
        showDialog("清除中...");
        DataCleanManager.clearAllCache(this);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissDialog();
                initCacheSize();
            }
        }, 3 * 1000);
    }

    MyDialog myDialog;

    /**
     * Dismisses any open MyDialog before making a new one, because showPushDialog and showMyDialog
     * share the myDialog field.
     */
    private void showPushDialog() {
        if (myDialog != null) {
            if (myDialog.isShowing())
                myDialog.dismiss();
        }
        myDialog = new MyDialog(this);
        myDialog.show();
        myDialog.setHintText("确定要关闭消息推送吗？");
        myDialog.setRightButton(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myDialog.dismiss();
                // Example: with a stored 2, confirming sets 1 and posts tuiSong=1. Success
                // deselects the icon and saves 1; failure reads 2 back.
                isOpenSend = 1;//关闭推送
                getCall();
            }
        });
    }

    /**
     * Posts the user token and isOpenSend to Api.updateUser. On Api.SUCCESS, the icon and the
     * preference follow isOpenSend. On any other code or on a request error, isOpenSend is read
     * again from tuiSong so the field matches the last saved state, and the icon is left as it
     * was.
     */
    private void getCall() {
        showDialog();
        HashMap<String, String> map = HttpManager.getInstance().getMap();
        map.put("id", userToken);
        map.put("tuiSong", String.valueOf(isOpenSend));
        HttpManager.getInstance().post(Api.updateUser, map, new MyObserver(this) {
            @Override
            public void success(String json) {
                BaseBean baseBean = new Gson().fromJson(json, BaseBean.class);
                if (baseBean.getCode() == Api.SUCCESS) {
                    if (isOpenSend == 1) {
                        ivPushSysytem.setSelected(false);
                        showToast("已关闭推送");
                    } else if (isOpenSend == 2) {
                        ivPushSysytem.setSelected(true);
                        showToast("成功开启推送");
                    }
                    SharedPreferenceUtils.put(SystemActivity.this, "tuiSong", isOpenSend);
                } else {
                    showToast(baseBean.getMsg());
                    isOpenSend = (int) SharedPreferenceUtils.get(SystemActivity.this, "tuiSong", 0);
                }
            }

            @Override
            protected void onError(int code, String msg) {
                // super.onError keeps MyObserver's own error handling before the rollback.
                super.onError(code, msg);
                isOpenSend = (int) SharedPreferenceUtils.get(SystemActivity.this, "tuiSong", 0);
            }
        });
    }

    int type;

    /* 1.用户协议  4.邀请有奖规则  6.关于我们 */
    private void getHtmlCall(final int type) {
        showDialog();
        HashMap<String, String> map = HttpManager.getInstance().getMap();
        map.put("type", String.valueOf(type));
        HttpManager.getInstance().post(Api.getHtml, map, new MyObserver(SystemActivity.this) {
            @Override
            public void success(String json) {
                HtmlBean htmlBean = new Gson().fromJson(json, HtmlBean.class);
                if (htmlBean.getCode() == Api.SUCCESS) {
                    Intent intent = new Intent();
                    if (type == 1) {
                        intent.putExtra("type", 4);//4.用户协议
                        intent.putExtra("url", htmlBean.getData().getContent());
                        ActivityCollector.getActivityCollector().toOtherActivity(WebActivity.class, intent);
                    } else if (type == 6) {
                        intent.putExtra("type", 5);//5.关于我们
                        intent.putExtra("url", htmlBean.getData().getContent());
                        ActivityCollector.getActivityCollector().toOtherActivity(WebActivity.class, intent);
                    }
                } else {
                    showToast(htmlBean.getMsg());
                }
            }
        });
    }

    private void showMyDialog() {
        if (myDialog != null) {
            if (myDialog.isShowing())
                myDialog.dismiss();
        }
        myDialog = new MyDialog(this);
        myDialog.show();
        myDialog.setHintText("确定要退出登录吗？");
        myDialog.setRightButton(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myDialog.dismiss();
                setExit();
            }
        });
    }

    private void setExit() {
        // Saves uuid, cityName, cityCode and phoneP, clears every preference, then writes those
        // four back, so only they survive logout. otherLogin is read before the clear because the
        // clear removes it too.
        String uuid = (String) SharedPreferenceUtils.get(this, "uuid", "");

        String cityName = (String) SharedPreferenceUtils.get(this, "cityName", "");
        String cityCode = (String) SharedPreferenceUtils.get(this, "cityCode", "");
        int otherLogin = (int) SharedPreferenceUtils.get(SystemActivity.this, "otherLogin", 0);
        String phone = (String) SharedPreferenceUtils.get(this, "phoneP", "");
        SharedPreferenceUtils.clear(this);
        SharedPreferenceUtils.put(this, "uuid", uuid);
        SharedPreferenceUtils.put(this, "cityName", cityName);
        SharedPreferenceUtils.put(this, "cityCode", cityCode);
        SharedPreferenceUtils.put(this, "phoneP", phone);
        // RESULT_OK tells the calling screen that logout happened.
        setResult(RESULT_OK);

        // 0 is a normal login and finishes at once; 1 and 2 revoke the authorization first and
        // finish in authListener. Any other value leaves the screen open.
        if (otherLogin == 0) {
            showToast("退出登录成功");
            ActivityCollector.getActivityCollector().finishActivity();
        } else if (otherLogin == 1) {//微信
            umShareAPI.deleteOauth(this, SHARE_MEDIA.WEIXIN, authListener);
        } else if (otherLogin == 2) {//qq
            umShareAPI.deleteOauth(this, SHARE_MEDIA.QQ, authListener);
        }
    }

    UMShareAPI umShareAPI;
    /**
     * Finishes the screen on success and on error, so a failed revoke still logs out locally; on
     * cancel it only logs, and the screen stays open.
     */
    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            LogUtil.e("msg", "成功");
            showToast("退出登录成功");
            ActivityCollector.getActivityCollector().finishActivity();
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            LogUtil.e("msg", "失败" + t.getMessage());
            ActivityCollector.getActivityCollector().finishActivity();

        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            LogUtil.e("msg", "取消了");

        }
    };


}
