/*
 * Runs a two-step password reset for the account's phone number. The first step checks the typed
 * phone against the saved one and then hides the phone section. The second step asks the server
 * for an SMS code, starting a countdown only once the server accepts, and then checks the code and
 * new password with annotation-based validation. When validation passes, the MD5 of the new
 * password is posted with the phone and code. On success that digest is cached and the screen is
 * closed. The `phone` field links the steps: both requests send whatever it holds.
 */
package com.weldavex.ztlyy.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sinata.xldutils.utils.Md5;
import cn.sinata.xldutils.utils.StringUtils;

import com.google.gson.Gson;
import com.mobsandgeeks.saripaar.Rule;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Order;
import com.mobsandgeeks.saripaar.annotation.Password;
import com.weldavex.ztlyy.R;
import com.weldavex.ztlyy.base.MyBaseActivity;
import com.weldavex.ztlyy.bean.BaseBean;
import com.weldavex.ztlyy.control.VirifyCountDownTimer;
import com.weldavex.ztlyy.netUtls.Api;
import com.weldavex.ztlyy.netUtls.HttpManager;
import com.weldavex.ztlyy.netUtls.MyObserver;
import com.weldavex.ztlyy.utils.ActivityCollector;
import com.weldavex.ztlyy.utils.Const;
import com.weldavex.ztlyy.utils.SharedPreferenceUtils;

import java.util.HashMap;
import java.util.List;

/**
 * Description: 找回密码
 * <p>
 */
public class FindPassActivity extends MyBaseActivity {
    /**
     * Typed phone for the first step; it is read only when the next button is tapped.
     */
    @BindView(R.id.edt_phone_findpass)
    EditText edtPhoneFindpass;
    @BindView(R.id.btn_next_findpass)
    Button btnNextFindpass;
    /**
     * Section holding the phone step; it is set to GONE once the phone is accepted.
     */
    @BindView(R.id.ll_find_findpass)
    LinearLayout llFindFindpass;
    /**
     * The Order values make the validator check the code field before the new-password field, so
     * errors come back in that order.
     */
    @NotEmpty(message = "请输入验证码")
    @Order(1)
    @BindView(R.id.edt_code_findpass)
    EditText edtCodeFindpass;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @NotEmpty(message = "请输入新密码")
    @Password(scheme = Password.Scheme.ALPHA, messageResId = R.string.hint_psdall_register)
    @Order(2)
    @BindView(R.id.edt_newpass_findpass)
    EditText edtNewpassFindpass;
    @BindView(R.id.btn_sure_findpass)
    Button btnSureFindpass;
    /**
     * Saved account phone loaded in initView, or empty when none is saved; the next button fills
     * it in that case.
     */
    String phone;
    /**
     * A new timer is created on each get-code tap and started only after the server confirms the
     * SMS request.
     */
    VirifyCountDownTimer virifyCountDownTimer;
    /**
     * Receives the result of validator.validate(), which runs from the confirm button.
     */
    Validator.ValidationListener validationListener = new Validator.ValidationListener() {
        @Override
        public void onValidationSucceeded() {
            getCall();
        }

        @Override
        public void onValidationFailed(List<ValidationError> errors) {
            // Shows one toast per invalid field, using the first rule that field failed; with both
            // fields empty, the code message shows first and the password message second.
            for (ValidationError error : errors) {
                Rule mRule = error.getFailedRules().get(0);
                String msg = mRule.getMessage(FindPassActivity.this);
                showToast(msg);
            }
        }
    };
    Validator validator;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_findpass);
    }

    @Override
    public void initView() {
        setTitleText(R.string.title_findpass);
        // The empty default means no saved phone, which lets the next button accept any valid
        // number instead of requiring a match.
        phone = (String) SharedPreferenceUtils.get(this, Const.User.PHONE, "");
        // The Validator reads the rule annotations on this activity's fields, so those fields must
        // already be bound before validate() runs.
        validator = new Validator(this);
        // 设置验证监听
        validator.setValidationListener(validationListener);
    }

    @Override
    public void initData() {

    }

    @Override
    public void setOnclick() {

    }

    /**
     * 找回密码接口
     */
    private void getCall() {
        String codeStr = edtCodeFindpass.getText().toString();
        final String newPsd = edtNewpassFindpass.getText().toString();
        HashMap<String, String> map = HttpManager.getInstance().getMap();
        map.put("phone", phone);
        map.put("smsCode", codeStr);
        // Only the MD5 digest of the new password is put in the request, and the same digest is
        // cached locally on success, so the sent and saved forms match.
        map.put("password", Md5.getMd5Value(newPsd));
        HttpManager.getInstance().post(Api.forgetPaswd, map, new MyObserver(this) {
            @Override
            public void success(String data) {
                BaseBean bean = new Gson().fromJson(data, BaseBean.class);
                // On success, save the digest and close through ActivityCollector. Otherwise show
                // the server message and keep the screen open so the user can retry.
                if (bean.getCode() == Api.SUCCESS) {
                    SharedPreferenceUtils.put(FindPassActivity.this, Const.User.PASSWORD, Md5.getMd5Value(newPsd));
                    showToast("密码重置成功");
                    ActivityCollector.getActivityCollector().finishActivity();
                } else {
                    showToast(bean.getMsg());
                }
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (virifyCountDownTimer != null) {
            // CountDownTimer.cancel stops ticking but does not fire onFinish, so onFinish is
            // called directly afterwards.
            virifyCountDownTimer.cancel();
            virifyCountDownTimer.onFinish();
        }
    }

    @Override
    public void setResume() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated views and routes the three @OnClick ids into onViewClicked.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.btn_next_findpass, R.id.tv_get_code, R.id.btn_sure_findpass})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_next_findpass:
                String phoneStr = edtPhoneFindpass.getText().toString();
                // With no saved phone, any number that passes isPhoneNumberValid is adopted. With
                // a saved phone, the typed text must equal it exactly; a number that is valid but
                // different is rejected.
                if (StringUtils.isEmpty(phone)) {
                    if (StringUtils.isPhoneNumberValid(phoneStr)) {
                        llFindFindpass.setVisibility(View.GONE);
                        phone = phoneStr;
                    } else {
                        showToast("请输入11位手机号");
                    }
                } else if (phoneStr.equals(phone)) {
                    llFindFindpass.setVisibility(View.GONE);
                } else {
                    showToast("请输入当前账号的手机号");
                }
                break;
            case R.id.tv_get_code:
                // 60000 ms in 1000 ms steps gives sixty one-second ticks on the get-code label.
                // The timer is created before the request so its callback can start it.
                virifyCountDownTimer = new VirifyCountDownTimer(tvGetCode, 60000L, 1000L);
                getCodeCall(phone);
                break;
            case R.id.btn_sure_findpass:
                validator.validate();
                break;
        }
    }

    /**
     * 获取验证码
     *
     * @param phoneStr 手机号
     */
    private void getCodeCall(String phoneStr) {
        HashMap<String, String> map = HttpManager.getInstance().getMap();
        map.put("phone", phoneStr);
        // The type value 2 is sent as the string "2" to the SMS-code endpoint.
        map.put("type", String.valueOf(2));
        HttpManager.getInstance().post(Api.getSmsCode, map, new MyObserver(this) {
            @Override
            public void success(String data) {
                BaseBean baseBean = new Gson().fromJson(data, BaseBean.class);
                // The server message is shown whether or not the request succeeded; the countdown
                // starts only on success.
                showToast(baseBean.getMsg());
                if (baseBean.getCode() == Api.SUCCESS) {
                    if (virifyCountDownTimer != null) {
                        virifyCountDownTimer.start();
                    }
                }
            }
        });
    }
}
