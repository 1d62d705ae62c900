/*
 * Runs the change of the six-digit payment password as a step machine held in changeStep. In step
 * 1 the old password is checked by the server. In step 2 the bound phone is proved with an SMS
 * code. In step 3 a new password is entered, and in step 4 it is repeated and submitted. Digits go
 * into the hidden edtPayGone; its watcher copies them into payPassShow and the six TextViews.
 * btnPayshow advances steps 1, 3 and 4, while the phone step goes through the Saripaar validator
 * and btn_next. oldPayPass, smsCode and newPayPass are gathered across the steps and sent together
 * by getUpdatePaypass.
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

/**
 * 修改支付密码
 * <p>
 * changeStep = 1 输入旧密码
 * changeStep = 2 验证手机号
 * changeStep = 3 设置密码 -------- 一次
 * changeStep = 4 重复密码 -------- 两次
 */
public class UpdatePaypassActivity extends MyBaseActivity{

    @BindView(R.id.edt_code_changephone)
    @Order(2)
    @NotEmpty(message = "请输入验证码")
    EditText edtCodeChangephone;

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
    @BindView(R.id.ll_payshow)
    LinearLayout llPayshow;
    @BindView(R.id.view_one)
    View viewOne;
    @BindView(R.id.view_point_two)
    View viewPointTwo;
    @BindView(R.id.view_two)
    View viewTwo;
    @BindView(R.id.view_point_three)
    View viewPointThree;
    @BindView(R.id.view_three)
    View viewThree;
    @BindView(R.id.tv_show_two)
    TextView tvShowTwo;
    @BindView(R.id.tv_show_three)
    TextView tvShowThree;
    /**
     * Rules run by sequence: the non-empty check first, then the IsPhoneNumber format check.
     */
    @BindView(R.id.edt_newphone_changephone)
    @Order(1)
    @NotEmpty(sequence = 1, messageResId = R.string.hint_phone_login)
    @IsPhoneNumber(sequence = 2)
    EditText edtNewphoneChangephone;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.btn_next_changephone)
    Button btnNextChangephone;
    @BindView(R.id.tv_phone_changephone)
    TextView tvPhoneChangephone;
    @BindView(R.id.tv_hint_paypass)
    TextView tvHintPaypass;
    @BindView(R.id.btn_payshow)
    Button btnPayshow;
    @BindView(R.id.layout_paypass)
    LinearLayout layoutPaypass;
    @BindView(R.id.layout_phone)
    LinearLayout layoutPhone;
    @BindView(R.id.ll_view)
    LinearLayout llView;

    /**
     * Set to 1 in initData. Steps 1, 3 and 4 are handled by btnPayshow; step 2 is left only
     * through checkCodeCall.
     */
    int changeStep;
    /**
     * The bound phone from preferences, or "" if none is stored.
     */
    String phone;
    /**
     * The hidden field's full text after each edit; it stays null until the first edit.
     */
    String payPassShow;
    TextView[] textViews;
    /**
     * Assigned only after the server accepts it in step 1.
     */
    String oldPayPass;
    String newPayPass;
    String smsCode;

    Validator validator;

    @Override
    public void setOnclick() {

    }

    @Override
    public void setResume() {

    }

    @Override
    public void initData() {
        changeStep = 1;
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_changepay);
    }

    @Override
    public void initView() {
        setTitleText(R.string.title_changepay);
        // The bound phone; the SMS code is requested only when the entered number equals it.
        phone = (String) SharedPreferenceUtils.get(this , Const.User.PHONE , "");
        // The array order maps the i-th typed character to the i-th box.
        textViews = new TextView[]{tvPass1,tvPass2,tvPass3,tvPass4,tvPass5,tvPass6};
        edtPayGone.addTextChangedListener(textWatcher);
        tvHintPaypass.setText(getString(R.string.hint_oldpay_changepay));
        btnPayshow.setText(getString(R.string.tv_next));
        edtNewphoneChangephone.setHint(R.string.hint_oldphone_changepay);
        edtNewphoneChangephone.setVisibility(View.VISIBLE);
        tvPhoneChangephone.setVisibility(View.GONE);

        validator = new Validator(this);
        // The custom annotation is registered so that the validator recognises @IsPhoneNumber;
        // this must happen before validate() runs.
        Validator.registerAnnotation(IsPhoneNumber.class);
        validator.setValidationListener(validationListener);
    }

    VirifyCountDownTimer virifyCountDownTimer;
    @OnClick({R.id.btn_next_changephone, R.id.btn_payshow, R.id.ll_payshow , R.id.tv_get_code})
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.btn_next_changephone:
                // Results arrive in validationListener; on success the SMS code is checked by the
                // server.
                validator.validate();
                break;

            case R.id.btn_payshow://下一步或修改密码
                if (changeStep == 1){
                    // Step 1 needs exactly six characters; for example, five digits give a toast
                    // and send no request.
                    if (payPassShow != null && payPassShow.length() == 6){
                        checkPayPassCall(payPassShow);
                    }else {
                        showToast(getString(R.string.hint_passpay_changepay));
                    }
                }else if (changeStep == 3){
                    if (payPassShow.length() == 6){
                        // Step 3 keeps the new password and clears the hidden field, which also
                        // empties the six boxes through the watcher, ready for the repeat entry.
                        changeStep = 4;
                        newPayPass = payPassShow;
                        edtPayGone.setText("");
                        tvHintPaypass.setText(getString(R.string.hint_repasspay_changepay));
                    }else {
                        showToast(getString(R.string.hint_passpay_changepay));
                    }
                }else if (changeStep == 4){
                    if (payPassShow.endsWith(newPayPass)){
                        // The stored newPayPass, not the repeat entry, is what gets submitted.
                        getUpdatePaypass(newPayPass);
                    }else {
                        showToast(getString(R.string.hint_twopasspay_changepay));
                    }
                }
                break;
            case R.id.ll_payshow://支付框
                // The hidden field is focused so that the keyboard input it receives reaches the
                // watcher.
                edtPayGone.setFocusable(true);
                edtPayGone.setFocusableInTouchMode(true);
                edtPayGone.requestFocus();
                MyUtils.getInstans().showOrHahe(this);
                break;

            case R.id.tv_get_code://获取验证码
                String phone = edtNewphoneChangephone.getText().toString();
                if (!StringUtils.isPhoneNumberValid(phone)){
                    showToast(getString(R.string.hint_phone_login));
                    return;
                }
                if (phone.equals(this.phone)){
                    // A 60000 ms countdown ticking every 1000 ms, which is 60 ticks. It is created
                    // before the request but started only when the request succeeds.
                    virifyCountDownTimer = new VirifyCountDownTimer(tvGetCode, 60000L, 1000L);
                    getCodeCall(phone);
                }else {
                    showToast("请输入绑定的手机号码");
                }
                break;
        }
    }

    private void getUpdatePaypass(String payPassShow) {
        HashMap<String,String> map = HttpManager.getInstance().getMap();
        // Combines data from every step: MD5 of the step-1 password, the SMS code captured when
        // step 3 began, and MD5 of the new password.
        map.put("uid" , userToken);
        map.put("oldpassword", Md5.getMd5Value(oldPayPass));
        map.put("smsCode" , smsCode);
        map.put("password", Md5.getMd5Value(payPassShow));
        HttpManager.getInstance().post(Api.updatePayPass, map, new MyObserver(UpdatePaypassActivity.this) {
            @Override
            public void success(String result) {
                BaseBean baseBean = new Gson().fromJson(result , BaseBean.class);
                if (baseBean.getCode() == Api.SUCCESS){
                    // On success the screen finishes first and then shows the toast.
                    ActivityCollector.getActivityCollector().finishActivity();
                    showToast("修改成功");
                }else {
                    showToast(baseBean.getMsg());
                }
            }
        });
    }

    /**
     * 验证支付密码
     */
    private void checkPayPassCall(final String payPassShow) {
        showDialog();
        HashMap<String , String> map = HttpManager.getInstance().getMap();
        map.put("uid" , userToken);
        map.put("password",Md5.getMd5Value(payPassShow));
        HttpManager.getInstance().post(Api.checkPayPass, map, new MyObserver(UpdatePaypassActivity.this) {
            @Override
            public void success(String result) {
                BaseBean bean = new Gson().fromJson(result , BaseBean.class);
                if (bean.getCode() == Api.SUCCESS){
                    // The old password is kept only after the server accepts it; setNext then
                    // moves to the phone step.
                    oldPayPass = payPassShow;
                    setNext();
                }else {
                    showToast(bean.getMsg());
                }
            }
        });
    }

    private void setNext(){
        // Clearing edtPayGone here leaves the boxes empty and payPassShow as "" when the password
        // layout returns in step 3.
        changeStep = 2;
        layoutPaypass.setVisibility(View.GONE);
        layoutPhone.setVisibility(View.VISIBLE);
        edtPayGone.setText("");
        edtNewphoneChangephone.setFocusable(true);
        edtNewphoneChangephone.setFocusableInTouchMode(true);
        edtNewphoneChangephone.requestFocus();
        // Colours the first progress segment, the second point and the second segment to mark step
        // 2 as reached.
        viewOne.setBackgroundResource(R.color.FFAB32);
        viewPointTwo.setBackgroundResource(R.drawable.view_round5_fab);
        viewTwo.setBackgroundResource(R.color.FFAB32);
        tvShowTwo.setTextColor(getResources().getColor(R.color.FFAB32));

    }

    /**
     * 设置新密码
     */
    private void setNewPaypass(){
        // The code is captured at this moment; later edits to the field are not sent.
        smsCode = edtCodeChangephone.getText().toString();
        changeStep = 3;
        tvHintPaypass.setText(getString(R.string.hint_newpay_changepay));
        layoutPaypass.setVisibility(View.VISIBLE);
        layoutPhone.setVisibility(View.GONE);
        viewThree.setBackgroundResource(R.color.FFAB32);
        viewPointThree.setBackgroundResource(R.drawable.view_round5_fab);
        tvShowThree.setTextColor(getResources().getColor(R.color.FFAB32));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so it does not keep ticking against a destroyed screen.
        if (virifyCountDownTimer != null) {
            virifyCountDownTimer.cancel();
        }
    }

    private void getCodeCall(String phone) {
        showDialog();
        HashMap<String, String> map = HttpManager.getInstance().getMap();
        map.put("phone" , phone);
        map.put("type" , String.valueOf(4));
        HttpManager.getInstance().post(Api.getSmsCode, map, new MyObserver(UpdatePaypassActivity.this) {
            @Override
            public void success(String result) {
                BaseBean bean = new Gson().fromJson(result , BaseBean.class);
                // The server message is toasted on success and on failure alike.
                showToast(bean.getMsg());
                if (bean.getCode() == Api.SUCCESS){
                    // Only a successful request starts the countdown, so after a failure the
                    // button can be pressed again at once.
                    if (virifyCountDownTimer != null){
                        virifyCountDownTimer.start();
                    }
                }
            }
        });
    }

    //验证
    Validator.ValidationListener validationListener = new Validator.ValidationListener() {
        @Override
        public void onValidationSucceeded() {
            checkCodeCall();
        }
        @Override
        public void onValidationFailed(List<ValidationError> errors) {
            // Each failing field shows only its first failed rule, so two bad fields produce two
            // toasts.
            for (ValidationError error : errors) {
                String message = error.getFailedRules().get(0).getMessage(UpdatePaypassActivity.this);
                showToast(message);
            }
        }
    };

    private void checkCodeCall() {
        showDialog();
        HashMap<String , String> map = HttpManager.getInstance().getMap();
        // The fields are sent as typed, after the validator has passed them.
        map.put("phone" , edtNewphoneChangephone.getText().toString());
        map.put("smsCode" , edtCodeChangephone.getText().toString());
        HttpManager.getInstance().post(Api.CheckSmsCode, map, new MyObserver(UpdatePaypassActivity.this) {
            @Override
            public void success(String result) {
                BaseBean baseBean = new Gson().fromJson(result , BaseBean.class);
                if (baseBean.getCode() == Api.SUCCESS){
                    setNewPaypass();
                }else {
                    showToast(baseBean.getMsg());
                }
            }
        });
    }

    /**
     * 监听输入支付框
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Reads the field's whole text rather than the Editable argument; the result is the
            // same string.
            payPassShow = edtPayGone.getText().toString();
            setHintShow(payPassShow);
        }
    };
    /**
     * 显示支付密码
     */
    private void setHintShow(String payshow) {
        // All six boxes are cleared first, then one is filled per character, so "123" fills boxes
        // 1 to 3 and deleting a digit blanks the last box.
        char[] payArray = payshow.toCharArray();
        for (TextView view : textViews){
            view.setText("");
        }
        for (int i=0;i<payArray.length;i++){
            textViews[i].setText(payArray[i]+"");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
