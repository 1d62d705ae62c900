/*
 * Shows the final registration message with the masked phone number highlighted, then logs the
 * current session out and sends the "exitMain" broadcast. Logging out keeps only the uuid, city
 * name, city code and phoneP preferences. For a WeChat or QQ login, it also revokes that
 * platform's authorization through the Umeng share API. Both the title-bar back action and the
 * system back key open MainActivity.
 */
package com.weldavex.ztlyy.ui.other;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.sinata.xldutils.utils.StringUtils;

import com.weldavex.ztlyy.R;
import com.weldavex.ztlyy.base.MyBaseActivity;
import com.weldavex.ztlyy.ui.MainActivity;
import com.weldavex.ztlyy.utils.ActivityCollector;
import com.weldavex.ztlyy.utils.BroadcastManager;
import com.weldavex.ztlyy.utils.LogUtil;
import com.weldavex.ztlyy.utils.SharedPreferenceUtils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class RegisterOverActivity extends MyBaseActivity {


    @Nullable
    @BindView(R.id.tv_show_over)
    TextView tvShowOver;
    UMShareAPI umShareAPI;

    @Override
    public void initData() {

    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_registerover);
    }

    @Override
    public void initView() {
        setTitleText("注册完成");

        // The phone comes from the starting bundle and is needed both for the masked text and for
        // the span length below.
        String phone = getBundleString("phone");
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("已提交申请成功，等待平台审核，审核结果将下发至");
        builder.append(StringUtils.hidePhoneNumber(phone));
        ForegroundColorSpan greenSpan = new ForegroundColorSpan(
                ContextCompat.getColor(this, R.color.green));
        // The span covers the last phone.length() characters appended so far; EXCLUSIVE_EXCLUSIVE
        // keeps the text appended next from taking on the green colour.
        builder.setSpan(greenSpan, builder.length() - phone.length(), builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append("手机号，通过后即可登录");
        tvShowOver.setText(builder);
        // umShareAPI has to be set before setExit, which uses it to revoke authorization.
        umShareAPI = UMShareAPI.get(this);
        setExit();
        setBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityCollector.getActivityCollector().toOtherActivity(MainActivity.class);
            }
        });
    }

    // Logs the user out: clears preferences except a few kept keys and revokes third-party auth
    private void setExit() {
        // The values to keep are read before clear wipes the whole store; otherLogin is read only
        // to pick the platform and is not written back.
        String uuid = (String) SharedPreferenceUtils.get(this, "uuid", "");
        String cityName = (String) SharedPreferenceUtils.get(this, "cityName", "");
        String cityCode = (String) SharedPreferenceUtils.get(this, "cityCode", "");
        int otherLogin = (int)SharedPreferenceUtils.get(this,"otherLogin",0);
        String phoneP = (String) SharedPreferenceUtils.get(this,"phoneP","");
        SharedPreferenceUtils.clear(this);
        SharedPreferenceUtils.put(this, "uuid", uuid);
        SharedPreferenceUtils.put(this, "cityName", cityName);
        SharedPreferenceUtils.put(this, "cityCode", cityCode);
        SharedPreferenceUtils.put(this, "phoneP", phoneP);
        // Marks the result as OK for a caller that started this screen for a result.
        setResult(RESULT_OK);

        // A value of 1 revokes WeChat and 2 revokes QQ; any other value, including the default 0,
        // skips revocation.
        if(otherLogin == 1){
            umShareAPI.deleteOauth(this, SHARE_MEDIA.WEIXIN, authListener);
        }else if (otherLogin == 2){
            umShareAPI.deleteOauth(this, SHARE_MEDIA.QQ, authListener);
        }
        BroadcastManager.getInstance(this).sendBroadcast("exitMain");
    }

    /**
     * Created with the instance, before any lifecycle method runs, so setExit can already pass it.
     */
    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            LogUtil.e("msg", "成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable throwable) {
            // A failed revocation also finishes the current activity; success and cancel only log.
            LogUtil.e("msg", "失败" + throwable.getMessage());
            ActivityCollector.getActivityCollector().finishActivity();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            LogUtil.e("msg", "取消了");
        }
    };

    @Override
    public void onBackPressed() {
        // The default back handling runs first, then MainActivity is opened, the same target as
        // the title-bar back action.
        super.onBackPressed();
        ActivityCollector.getActivityCollector().toOtherActivity(MainActivity.class);
    }

    @Override
    public void setOnclick() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @Override
    public void setResume() {

    }
}
