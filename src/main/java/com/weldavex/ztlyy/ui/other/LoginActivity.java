/*
 * Signs a user in by phone and password, or through a QQ or WEIXIN authorization from UMShareAPI,
 * then stores the returned profile in SharedPreferences. The login button runs Saripaar validation
 * on the annotated fields. Only when it passes does getCall post the phone, the MD5 of the
 * password and the app version code to Api.userLogin. Third-party login runs getPlatformInfo, then
 * authListener.onComplete, then getOtherLoginCall and Api.otherLogin. The type field set in
 * onComplete carries the chosen platform across these asynchronous steps and is later saved by
 * updateUser.
 */
package com.weldavex.ztlyy.ui.other;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.sinata.xldutils.utils.Md5;

import com.google.gson.Gson;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Order;
import com.mobsandgeeks.saripaar.annotation.Password;
import com.weldavex.ztlyy.R;
import com.weldavex.ztlyy.base.MyBaseActivity;
import com.weldavex.ztlyy.bean.UserBean;
import com.weldavex.ztlyy.netUtls.Api;
import com.weldavex.ztlyy.netUtls.HttpManager;
import com.weldavex.ztlyy.netUtls.MyObserver;
import com.weldavex.ztlyy.ui.MainActivity;
import com.weldavex.ztlyy.ui.mine.FindPassActivity;
import com.weldavex.ztlyy.utils.ActivityCollector;
import com.weldavex.ztlyy.utils.Const;
import com.weldavex.ztlyy.utils.LogUtil;
import com.weldavex.ztlyy.utils.MyUtils;
import com.weldavex.ztlyy.utils.SharedPreferenceUtils;
import com.weldavex.ztlyy.utils.spripaar.IsPhoneNumber;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 登录
 */

public class LoginActivity extends MyBaseActivity {
    /**
     * Order(1) checks the phone before the password; within the field, sequence runs NotEmpty
     * before the custom IsPhoneNumber rule.
     */
    @NotEmpty(messageResId = R.string.hint_phone_login, sequence = 1)
    @Order(1)
    @IsPhoneNumber(sequence = 2)
    @BindView(R.id.edt_phone_login)
    EditText edtPhoneLogin;
    /**
     * Order(2) puts the password rules after the phone rules, so error toasts follow that order.
     */
    @NotEmpty(message = "请输入密码")
    @Password(messageResId = R.string.hint_psdall_register, scheme = Password.Scheme.ALPHA)
    @Order(2)
    @BindView(R.id.edt_psd_login)
    EditText edtPsdLogin;
    @BindView(R.id.tv_forget_login)
    TextView tvForgetLogin;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.tv_register_login)
    TextView tvRegisterLogin;
    @BindView(R.id.rl_login)
    RelativeLayout rlLogin;
    @BindView(R.id.iv_wechat_login)
    ImageView ivWechatLogin;
    @BindView(R.id.iv_qq_login)
    ImageView ivQqLogin;
    @BindView(R.id.iv_back_login)
    ImageView ivBackLogin;
    Validator validator;
    /**
     * 2 after a QQ authorization and 1 after WEIXIN; otherwise it keeps its last value, 0 before
     * any. updateUser stores it as "otherLogin".
     */
    int type;
    UMShareAPI umShareAPI;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_login);
    }

    @Override
    public void initView() {
        showHeader(false);
        showTitle(false);
        validator = new Validator(this);
        validator.setValidationListener(validationListener);
        // Registers the custom IsPhoneNumber rule with Saripaar so the phone field's annotation is
        // validated.
        Validator.registerAnnotation(IsPhoneNumber.class);
        // 获取第三方接口对象
        umShareAPI = UMShareAPI.get(this);
    }

    private void getCall() {
        showDialog();
        String phone = edtPhoneLogin.getText().toString();
        String psd = edtPsdLogin.getText().toString();
        //md5加密
        String md5pass = Md5.getMd5Value(psd);
        HashMap map = HttpManager.getInstance().getMap();
        map.put("phone", phone);
        map.put("password", md5pass);
        map.put("version", MyUtils.getInstans().getVersionCode(getApplicationContext()) + "");
        HttpManager.getInstance().post(Api.userLogin, map, new MyObserver(this) {
            @Override
            public void success(String json) {
                UserBean userBean = new Gson().fromJson(json, UserBean.class);
                if (userBean.getCode() == Api.SUCCESS) {
                    showToast("登录成功");
                    UserBean.DataBean data = userBean.getData();
                    updateUser(data);
                    // Type 1 returns RESULT_OK to the caller and closes; type 2 sets "isGone" and
                    // opens MainActivity. For any other type the profile is saved but the screen
                    // stays open.
                    if (data.getType() == 1) {
                        setResult(RESULT_OK);
                        ActivityCollector.getActivityCollector().finishActivity();
                    } else if (data.getType() == 2) {
                        SharedPreferenceUtils.put(LoginActivity.this, "isGone", true);
                        ActivityCollector.getActivityCollector().toOtherActivity(MainActivity.class);
                        ActivityCollector.getActivityCollector().finishActivity();
                    }
                } else {
                    showToast(userBean.getMsg());
                }
            }
        });
    }

    /**
     * 更新用户信息
     *
     * @param data
     */
    private void updateUser(UserBean.DataBean data) {
        // id is stored as a String, while the other fields keep their getter types.
        SharedPreferenceUtils.put(this, "id", String.valueOf(data.getId()));
        SharedPreferenceUtils.put(this, "age", data.getAge());
        SharedPreferenceUtils.put(this, Const.User.ISMEMBER, data.getIsMember());
        SharedPreferenceUtils.put(this, Const.User.IMG, data.getImg());
        SharedPreferenceUtils.put(this, Const.User.ISSTATE, data.getIsState());
        SharedPreferenceUtils.put(this, Const.User.ISTYPE, data.getIsType());
        SharedPreferenceUtils.put(this, Const.User.MEMBER, data.getMember());
        SharedPreferenceUtils.put(this, Const.User.NAME, data.getName());
        SharedPreferenceUtils.put(this, Const.User.PASSWORD, data.getPassword());
        SharedPreferenceUtils.put(this, Const.User.PAYPASSWORD, data.getPayPassword());
        SharedPreferenceUtils.put(this, Const.User.PHONE, data.getPhone());
        SharedPreferenceUtils.put(this, Const.User.QQSID, data.getQqSid());
        SharedPreferenceUtils.put(this, Const.User.SEX, data.getSex());
        SharedPreferenceUtils.put(this, Const.User.TYPE, data.getType());
        SharedPreferenceUtils.put(this, Const.User.WXSID, data.getWxSid());
        SharedPreferenceUtils.put(this, Const.User.DATEOFBIRTH, data.getDateOfBirth());
        SharedPreferenceUtils.put(this, "tuiSong", data.getTuiSong());
        // The total is summed before formatting. For example, userMoney 10.5 plus benefactorMoney
        // 2.25 gives 12.75, and the total and both parts each pass through doubleTwo.
        double totalMoney = (data.getUserMoney() + data.getBenefactorMoney());
        SharedPreferenceUtils.put(this, Const.User.totalMoney, MyUtils.getInstans().doubleTwo(totalMoney));//总金额
        SharedPreferenceUtils.put(this, Const.User.USERMONEY, MyUtils.getInstans().doubleTwo(data.getUserMoney()));
        SharedPreferenceUtils.put(this, Const.User.benefactorMoney, MyUtils.getInstans().doubleTwo(data.getBenefactorMoney()));
        SharedPreferenceUtils.put(this, "otherLogin", type);
        // Enterprise-only fields are written just for type 2, so type 1 users keep whatever those
        // keys already held.
        if (data.getType() == 2) {
            //企业用户
            SharedPreferenceUtils.put(this, "enterpriseName", data.getEnterpriseName());
            SharedPreferenceUtils.put(this, Const.User.notLim, MyUtils.getInstans().doubleTwo(data.getNotLim()));
            SharedPreferenceUtils.put(this, Const.User.orderMoney, MyUtils.getInstans().doubleTwo(data.getOrderMoney()));
            SharedPreferenceUtils.put(this, Const.User.orderNum, data.getOrderNum());
        }
        // The push alias is "a" followed by the user id, e.g. id 57 gives "a57".
        JPushInterface.setAlias(this, 0, "a" + data.getId());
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
     * Validation results come back here; only success leads to the login request.
     */
    Validator.ValidationListener validationListener = new Validator.ValidationListener() {
        @Override
        public void onValidationSucceeded() {
            getCall();
        }

        @Override
        public void onValidationFailed(List<ValidationError> errors) {
            for (ValidationError error : errors) {
                // Only the first failed rule of each field is shown, one toast per failing field.
                String message = error.getFailedRules().get(0).getMessage(LoginActivity.this);
                showToast(message);
            }
        }
    };

    @OnClick({R.id.btn_login, R.id.tv_forget_login, R.id.tv_register_login, R.id.iv_wechat_login, R.id.iv_qq_login, R.id.iv_back_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                validator.validate();
                break;
            case R.id.tv_forget_login:
                ActivityCollector.getActivityCollector().toOtherActivity(FindPassActivity.class);
                break;
            case R.id.tv_register_login:
                // RESULT_OK is set before opening registration, and this screen is not finished
                // here.
                setResult(RESULT_OK);
                ActivityCollector.getActivityCollector().toOtherActivity(RegisterOneActivity.class);
                break;
            case R.id.iv_back_login:
                ActivityCollector.getActivityCollector().finishActivity();
                break;
            case R.id.iv_wechat_login:
                LogingForOhter(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.iv_qq_login:
                LogingForOhter(SHARE_MEDIA.QQ);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to UMShareAPI so the QQ or WEIXIN authorization can complete and reach
        // authListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * qq微信登录
     *
     * @param media
     */
    private void LogingForOhter(SHARE_MEDIA media) {
        // The progress dialog opened here is dismissed in onError and onCancel.
        showDialog();
        umShareAPI.getPlatformInfo(this, media, authListener);
    }

    /**
     * 监听
     */
    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            LogUtil.e("msg", "开始");
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            LogUtil.e("msg", "成功");
            // With null data nothing is sent and type is left unchanged.
            if (data != null) {
                if (platform == SHARE_MEDIA.QQ) {
                    type = 2;
                } else if (platform == SHARE_MEDIA.WEIXIN) {
                    type = 1;
                }
                // Keys are read from the UMeng profile map; "uid" is sent as "sid", while "openid"
                // and "accessToken" are sent empty below.
                String gender = data.get("gender");//性别
                String openid = data.get("uid");//唯一标识id
                String iconurl = data.get("iconurl");//头像
                String name = data.get("name");//昵称
                getOtherLoginCall(gender, openid, iconurl, name);
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            LogUtil.e("msg", "失败" + t.getMessage());
            dismissDialog();
            showToast("授权失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            LogUtil.e("msg", "取消了");
            dismissDialog();
            showToast("授权已取消");
        }
    };

    /**
     * 第三方登录
     *
     * @param gender
     * @param openid
     * @param iconurl
     * @param name
     */
    private void getOtherLoginCall(String gender, String openid, String iconurl, String name) {
        showDialog();
        HashMap map = HttpManager.getInstance().getMap();
        // Maps "男" to "1" and "女" to "2"; any other value is sent as received.
        if (gender.equals("男"))
            gender = "1";
        else if (gender.equals("女"))
            gender = "2";
        map.put("sex", gender);
        map.put("sid", openid);
        map.put("img", iconurl);
        map.put("nickname", name);
        map.put("type", String.valueOf(type));
        map.put("openid", "");
        map.put("accessToken", "");
        map.put("version", MyUtils.getInstans().getVersionCode(getApplicationContext()) + "");
        HttpManager.getInstance().post(Api.otherLogin, map, new MyObserver(this) {
            @Override
            public void success(String json) {
                UserBean userBean = new Gson().fromJson(json, UserBean.class);
                if (userBean.getCode() == Api.SUCCESS) {
                    // Type 1 saves the profile and returns RESULT_OK. Type 2 with status 1 opens
                    // RegisterOverActivity with the phone and saves only "otherLogin". Status 2
                    // saves everything and returns RESULT_OK.
                    if (userBean.getData().getType() == 1) {
                        showToast("登录成功");
                        UserBean.DataBean data = userBean.getData();
                        updateUser(data);
                        setResult(RESULT_OK);
                        ActivityCollector.getActivityCollector().finishActivity();
                    } else if (userBean.getData().getType() == 2) {
                        SharedPreferenceUtils.put(LoginActivity.this, "otherLogin", type);
                        if (userBean.getData().getStatus() == 1) {
                            Bundle bundle = new Bundle();
                            bundle.putString("phone", userBean.getData().getPhone());
                            ActivityCollector.getActivityCollector().toOtherActivity(RegisterOverActivity.class, bundle);
                            ActivityCollector.getActivityCollector().finishActivity();
                        } else if (userBean.getData().getStatus() == 2) {
                            showToast("登录成功");
                            UserBean.DataBean data = userBean.getData();
                            updateUser(data);
                            setResult(RESULT_OK);
                            ActivityCollector.getActivityCollector().finishActivity();
                        }
                    }
                } else {
                    // On a non-success code the server's message is shown and the screen stays
                    // open.
                    showToast(userBean.getMsg());
                }
            }
        });
    }
}
