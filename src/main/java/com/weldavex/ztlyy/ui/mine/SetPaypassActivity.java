/*
 * Runs a two-stage pay-password setup. In the first stage the user requests an SMS code for the
 * phone already bound to the account. Both input fields are then checked by annotation rules, and
 * the server verifies the code; setNext swaps in the password stage only when that check succeeds.
 * In the second stage, six digits typed into a hidden edit text are mirrored into six boxes,
 * entered once and then again to confirm, and the matching value is hashed and posted with the
 * same SMS code. The fields isSure and payPass carry the state between the two presses of the
 * password button.
 */
package com.weldavex.ztlyy.ui.mine;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Order;
import com.weldavex.ztlyy.R;
import com.weldavex.ztlyy.base.MyBaseActivity;
import com.weldavex.ztlyy.bean.BaseBean;
import com.weldavex.ztlyy.control.VirifyCountDownTimer;
import com.weldavex.ztlyy.netUtls.Api;
import com.weldavex.ztlyy.netUtls.HttpManager;
import com.weldavex.ztlyy.netUtls.MyObserver;
import com.weldavex.ztlyy.utils.ActivityCollector;
import com.weldavex.ztlyy.utils.Const;
import com.weldavex.ztlyy.utils.MyUtils;
import com.weldavex.ztlyy.utils.SharedPreferenceUtils;
import com.weldavex.ztlyy.utils.spripaar.IsPhoneNumber;

import java.util.HashMap;
import java.util.List;

public class SetPaypassActivity extends MyBaseActivity {
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    /**
     * Rules run by the Saripaar validator: the sequence values make the non-empty check run before
     * the phone-format check, and Order 1 puts this field's errors ahead of the code field's.
     */
    @BindView(R.id.edt_phone_setpaypass)
    @NotEmpty(messageResId = R.string.hint_phone_login,sequence = 1)
    @IsPhoneNumber(sequence = 2)
    @Order(value = 1)
    EditText edtPhoneSetpaypass;
    /**
     * Only a non-empty check applies here; whether the code is correct is decided by the server in
     * getCheckCall.
     */
    @BindView(R.id.edt_code_setpaypass)
    @NotEmpty(message = "请输入验证码")
    @Order(value = 2)
    EditText edtCodeSetpaypass;
    @BindView(R.id.btn_next_setpaypass)
    Button btnNextSetpaypass;
    @BindView(R.id.tv_hint_paypass)
    TextView tvHintPaypass;
    @BindView(R.id.edt_pay_gone)
    EditText edtPayGone;
    @BindView(R.id.tv_pass1)
    TextView tvPass1;
    @BindView(R.id.tv_pass2)
    TextView tvPass2;
    @BindView(R.id.tv_pass3)
    TextView tvPass3;
    @BindView(R.id.tv_pass4)
    TextView tvPass4;
    @BindView(R.id.tv_pass5)
    TextView tvPass5;
    @BindView(R.id.tv_pass6)
    TextView tvPass6;
    @BindView(R.id.btn_payshow)
    Button btnPayshow;
    @BindView(R.id.layout_phone_verfy)
    LinearLayout layoutPhoneVerfy;
    @BindView(R.id.layout_paypass)
    LinearLayout layoutPaypass;
    @BindView(R.id.ll_payshow)
    LinearLayout llPayshow;
    @BindView(R.id.ll_back_setpaypass)
    LinearLayout llBackSetpaypass;
    /**
     * The six digit boxes in display order, filled in initView and indexed by character position
     * in setHintShow.
     */
    TextView[] textViews;
    /**
     * Created on each accepted code request and started only when the server answers with success;
     * cancelled in onDestroy.
     */
    VirifyCountDownTimer virifyCountDownTimer;
    /**
     * False while the first password entry is awaited; true once six digits have been captured and
     * the confirmation entry is expected.
     */
    boolean isSure;
    String payPassShow;
    /**
     * The first entry, compared against the confirmation and later hashed for the request.
     */
    String payPass;
    String phone;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_setpaypass);
    }

    @Override
    public void initView() {
        setTitleText(R.string.title_setpaypass);
        // Defaults to an empty string, so if no phone is stored, no valid typed number can match
        // and no code can be requested.
        phone = (String) SharedPreferenceUtils.get(this, Const.User.PHONE, "");
        textViews = new TextView[]{tvPass1, tvPass2, tvPass3, tvPass4, tvPass5, tvPass6};
        // Every edit of the hidden field, including the clear on switching to confirmation,
        // repaints the boxes.
        edtPayGone.addTextChangedListener(textWatcher);
        validator = new Validator(this);
        // Registers the custom rule so the validator recognizes the IsPhoneNumber annotation on
        // the phone field.
        Validator.registerAnnotation(IsPhoneNumber.class);
        validator.setValidationListener(validationListener);
    }

    /**
     * Reached only after both fields pass validation. It sends phone and code to the check
     * endpoint and advances to the password stage only when the response code equals Api.SUCCESS;
     * otherwise it shows the server message.
     */
    private void getCheckCall() {
        showDialog();
        HashMap<String, String> map = HttpManager.getInstance().getMap();
        map.put("phone", edtPhoneSetpaypass.getText().toString());
        map.put("smsCode", edtCodeSetpaypass.getText().toString());
        HttpManager.getInstance().post(Api.CheckSmsCode, map, new MyObserver(this) {
            @Override
            public void success(String result) {
                BaseBean bean = new Gson().fromJson(result, BaseBean.class);
                if (bean.getCode() == Api.SUCCESS) {
                    setNext();
                } else {
                    showToast(bean.getMsg());
                }
            }
        });
    }

    /**
     * Hides the phone stage, shows the password stage, and gives focus to the hidden edit text so
     * the keyboard can be raised for digit entry.
     */
    private void setNext() {
        llBackSetpaypass.setBackgroundResource(R.color.white);
        layoutPhoneVerfy.setVisibility(View.GONE);
        layoutPaypass.setVisibility(View.VISIBLE);
        tvHintPaypass.setText(getString(R.string.tv_paypass_setpaypass));
        btnPayshow.setText(getString(R.string.tv_next));
        // Focusability is enabled before requestFocus so the hidden field is able to take focus.
        edtPayGone.setFocusable(true);
        edtPayGone.setFocusableInTouchMode(true);
        edtPayGone.requestFocus();
        MyUtils.getInstans().showOrHahe(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated views and click handlers to this activity after the base onCreate
        // has run.
        ButterKnife.bind(this);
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

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Reads the whole current text rather than the change, so deletions shrink the display
            // too.
            payPassShow = edtPayGone.getText().toString();
            setHintShow(payPassShow);
        }
    };

    /**
     * Clears all six boxes first, then writes one character per box. With "12", boxes one and two
     * show 1 and 2 and the rest stay empty. The text must not be longer than six characters, since
     * each character indexes textViews directly.
     */
    private void setHintShow(String payPassShow) {
        char[] chars = payPassShow.toCharArray();
        for (TextView view :
                textViews) {
            view.setText("");
        }
        for (int i = 0; i < chars.length; i++) {
            textViews[i].setText(chars[i] + "");
        }
    }

    @OnClick({R.id.tv_get_code, R.id.btn_next_setpaypass, R.id.ll_payshow})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_get_code:
                // This local shadows the phone field, which is reached as this.phone for the
                // comparison.
                String phone = edtPhoneSetpaypass.getText().toString();
                if (StringUtils.isPhoneNumberValid(phone)) {
                    if(phone.equals(this.phone)){
                        // 60000 ms in total with 1000 ms ticks gives a 60-step countdown on the
                        // code label; the timer is not started until the send request succeeds.
                        virifyCountDownTimer = new VirifyCountDownTimer(tvGetCode, 60000, 1000);
                        getCodeCall(phone);
                    }else{
                        showToast("请输入绑定的手机号码");
                    }
                } else {
                    showToast(getString(R.string.hint_phone_login));
                }


                break;
            // Tapping the digit area re-focuses the hidden field so typing can resume.
            case R.id.ll_payshow:
                edtPayGone.setFocusable(true);
                edtPayGone.setFocusableInTouchMode(true);
                edtPayGone.requestFocus();
                MyUtils.getInstans().showOrHahe(this);
                break;
            case R.id.btn_next_setpaypass:
                // Results arrive in validationListener: success leads to getCheckCall, failure to
                // toasts.
                validator.validate();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown when the activity is destroyed; the timer is null if no code was
        // ever requested.
        if (virifyCountDownTimer != null) {
            virifyCountDownTimer.cancel();
        }
    }

    /**
     * Requests an SMS code for the given phone. The toast shows the server message whatever the
     * outcome, and the countdown starts only on Api.SUCCESS.
     */
    private void getCodeCall(String phone) {
        showDialog();
        HashMap<String, String> map = HttpManager.getInstance().getMap();
        map.put("phone", phone);
        map.put("uid", userToken);
        map.put("type", String.valueOf(4));
        HttpManager.getInstance().post(Api.getSmsCode, map, new MyObserver(this) {
            @Override
            public void success(String result) {
                BaseBean bean = new Gson().fromJson(result, BaseBean.class);
                showToast(bean.getMsg());
                if (bean.getCode() == Api.SUCCESS) {
                    if (virifyCountDownTimer != null) {
                        virifyCountDownTimer.start();
                    }
                }
            }
        });
    }

    @OnClick(R.id.btn_payshow)
    public void onViewClicked() {
        // The same button serves both entries: the first press stores six digits and switches to
        // confirmation, the second compares. With a first entry of 135790, confirming 135790 calls
        // getCall, while 135791 shows a mismatch toast and leaves isSure true, so only the
        // confirmation has to be retried.
        if (isSure) {
            if (edtPayGone.getText().toString().equals(payPass)) {
                getCall();
            } else {
                showToast("两次输入不一致");
            }
        } else {
            payPass = edtPayGone.getText().toString();
            if (payPass.length() == 6) {
                tvHintPaypass.setText(getString(R.string.tv_paypasstwo_setpaypass));
                btnPayshow.setText(getString(R.string.tv_sure));
                // Clearing the field fires the watcher, emptying all six boxes for the
                // confirmation entry.
                edtPayGone.setText("");
                isSure = true;
            } else {
                showToast("请输入6位支付密码");
            }
        }
    }

    /**
     * Posts the MD5 hash of the confirmed password with the SMS code kept from the first stage, so
     * that field must still hold the verified code.
     */
    private void getCall() {
        showDialog();
        HashMap<String, String> map = HttpManager.getInstance().getMap();
        map.put("uid", userToken);
        map.put("smsCode", edtCodeSetpaypass.getText().toString());
        map.put("password", Md5.getMd5Value(payPass));
        HttpManager.getInstance().post(Api.setPayPass, map, new MyObserver(this) {
            @Override
            public void success(String result) {
                BaseBean bean = new Gson().fromJson(result, BaseBean.class);
                if (bean.getCode() == Api.SUCCESS) {
                    // Stores a fixed string under PAYPASSWORD, not the entered digits.
                    SharedPreferenceUtils.put(SetPaypassActivity.this, Const.User.PAYPASSWORD, "123456");
                    showToast("支付密码设置成功");
                    // The result is set before finishing so the caller receives RESULT_OK.
                    setResult(RESULT_OK);
                    ActivityCollector.getActivityCollector().finishActivity();
                } else {
                    showToast(bean.getMsg());
                }
            }
        });
    }

    Validator.ValidationListener validationListener = new Validator.ValidationListener() {
        @Override
        public void onValidationSucceeded() {
            getCheckCall();
        }

        @Override
        public void onValidationFailed(List<ValidationError> errors) {
            for (ValidationError error : errors) {
                // Only the first failed rule of each field is shown, so each failing field yields
                // at most one toast.
                String failureMessage = error.getFailedRules().get(0).getMessage(SetPaypassActivity.this);
                showToast(failureMessage);
            }
        }
    };
    /**
     * Assigned in initView, and must exist before the next button is pressed.
     */
    Validator validator;
}
