/*
 * Walks the user through resetting the payment password in four steps tracked by resetStep: match
 * the login password against the stored hash, verify an SMS code sent to the saved phone number,
 * type a six-digit new payment password, and type it again. Each step changes which layout block
 * is visible and recolors the progress views. All button clicks arrive in onViewClicked, which
 * branches on the view id and, for btnPayshow, on resetStep. Values collected along the way stay
 * in fields until getResetpayCall sends them together. Digits go into a hidden edit field, and its
 * watcher copies them into six display boxes.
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

public class ResetPayActivity extends MyBaseActivity {
    @BindView(R.id.view_one)
    View viewOne;
    @BindView(R.id.view_point_two)
    View viewPointTwo;
    @BindView(R.id.view_two)
    View viewTwo;
    @BindView(R.id.view_three)
    View viewThree;
    @BindView(R.id.view_point_three)
    View viewPointThree;
    @BindView(R.id.ll_view)
    LinearLayout llView;
    @BindView(R.id.tv_show_two)
    TextView tvShowTwo;
    @BindView(R.id.tv_show_three)
    TextView tvShowThree;
    @BindView(R.id.btn_one_resetpay)
    Button btnOneResetpay;
    @BindView(R.id.tv_find_resetpay)
    TextView tvFindResetpay;
    @BindView(R.id.ll_resetpayone)
    LinearLayout llResetpayone;
    @NotEmpty(message = "请输入验证码")
    @Order(1)
    @BindView(R.id.edt_code_changephone)
    EditText edtCodeChangephone;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.tv_phone_changephone)
    TextView tvPhoneChangephone;
    @BindView(R.id.edt_newphone_changephone)
    EditText edtNewphoneChangephone;
    @BindView(R.id.layout_phone)
    LinearLayout layoutPhone;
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
    @BindView(R.id.ll_payshow)
    LinearLayout llPayshow;
    @BindView(R.id.btn_payshow)
    Button btnPayshow;
    @BindView(R.id.layout_paypass)
    LinearLayout layoutPaypass;
    @BindView(R.id.btn_next_changephone)
    Button btnNextChangephone;
    @BindView(R.id.edt_loginpsd_resetpay)
    EditText edtLoginpsdResetpay;

    /**
     * Current step from 1 to 4: set to 1 in initData, to 2 after the login password matches, to 3
     * after the server accepts the SMS code, and to 4 after the first payment password entry. Only
     * steps 3 and 4 change what btnPayshow does.
     */
    int resetStep;
    /**
     * During the check it briefly holds the stored MD5 value, then the plain text the user typed,
     * which getResetpayCall hashes again.
     */
    String loginPass;//第一步登录密码
    /**
     * Loaded from shared preferences in initView, with an empty string if none is saved; both SMS
     * requests send it.
     */
    String phoneCheck;//第二步手机号
    /**
     * Copied from the code field only after the server accepts it, so it stays null until step 3.
     */
    String smsCode;//第二步验证码
    /**
     * Set from payPassShow when step 3 accepts a six-character entry; the step 4 entry must equal
     * it.
     */
    String payPass;//第三步支付密码
    /**
     * Mirrors edtPayGone's current text and is refreshed on every edit by textWatcher; it is null
     * until the first edit.
     */
    String payPassShow;//隐藏文字输入
    /**
     * The six display boxes in order; box i shows the i-th typed character.
     */
    TextView[] textViews;
    Validator validator;
    /**
     * Created again on each tap of tvGetCode, started only when the code request succeeds, and
     * cancelled in onDestroy.
     */
    VirifyCountDownTimer virifyCountDownTimer;

    @Override
    public void initData() {
        resetStep = 1;//步骤
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_resetpay);
    }

    @Override
    public void initView() {
        setTitleText(R.string.title_resetpay);//title
        textViews = new TextView[]{tvPass1, tvPass2, tvPass3, tvPass4,
                tvPass5, tvPass6};
        phoneCheck = (String) SharedPreferenceUtils.get(this, Const.User.PHONE, "");//获取手机号
        // Every change to the hidden field runs setHintShow, including the clear between steps 3
        // and 4.
        edtPayGone.addTextChangedListener(textWatcher);//支付密码编辑内容监听

        validator = new Validator(this);
        //自定义注解
        Validator.registerAnnotation(IsPhoneNumber.class);
        // Validation starts from btnNextChangephone, so an empty code field shows its @NotEmpty
        // message instead of calling the server.
        validator.setValidationListener(validationListener);
    }

    /**
     * 校验监听
     */
    Validator.ValidationListener validationListener = new Validator.ValidationListener() {
        @Override
        public void onValidationSucceeded() {//success
            getCheckCall();//验证短信验证码
        }

        @Override
        public void onValidationFailed(List<ValidationError> errors) {
            // Shows one toast per failing field, using the message of that field's first failed
            // rule.
            for (ValidationError error : errors) {
                String message = error.getFailedRules().get(0).getMessage(ResetPayActivity.this);
                showToast(message);
            }
        }
    };

    /**
     * 检查短信验证码
     */
    private void getCheckCall() {
        showDialog();
        HashMap<String, String> map = HttpManager.getInstance().getMap();
        map.put("phone", phoneCheck);
        // The code is sent exactly as typed, without trimming.
        map.put("smsCode", edtCodeChangephone.getText().toString());
        HttpManager.getInstance().post(Api.CheckSmsCode, map, new MyObserver(this) {
            @Override
            public void success(String data) {
                BaseBean baseBean = new Gson().fromJson(data, BaseBean.class);
                // Only on success is the code stored and the screen moved to step 3; otherwise the
                // server message is shown and resetStep stays 2.
                if (baseBean.getCode() == Api.SUCCESS) {
                    smsCode = edtCodeChangephone.getText().toString();
                    setNext();//通过验证，设置步骤3
                } else {
                    showToast(baseBean.getMsg());
                }
            }
        });
    }

    /**
     * 通过
     */
    private void setNext() {
        // Reached only from the success path of getCheckCall.
        resetStep = 3;//设置步骤3
        layoutPhone.setVisibility(View.GONE);
        layoutPaypass.setVisibility(View.VISIBLE);
        tvHintPaypass.setText(getString(R.string.tv_paypass_setpaypass));//文本
        btnPayshow.setText(getString(R.string.tv_next));
        // The hidden field takes focus so the keyboard types into it while the six boxes show its
        // content.
        edtPayGone.setFocusable(true);//可编辑
        edtPayGone.setFocusableInTouchMode(true);
        edtPayGone.requestFocus();
        MyUtils.getInstans().showOrHahe(this);//显示键盘
        viewThree.setBackgroundResource(R.color.FFAB32);
        tvShowThree.setTextColor(getResources().getColor(R.color.FFAB32));
        viewPointThree.setBackgroundResource(R.drawable.view_round5_fab);
    }

    /**
     * 编辑框不显示值
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            payPassShow = edtPayGone.getText().toString();
            setHintShow(payPassShow);
        }
    };

    /**
     * 不显示值
     */
    private void setHintShow(String s) {
        // Clears all six boxes first, so a deleted character also empties its box, then fills
        // boxes in order. For example, "123" shows 1, 2 and 3 in the first three boxes and leaves
        // the rest blank. Each character goes to the box at its own index, so the text is expected
        // to be at most six characters.
        char[] charArray = s.toCharArray();
        for (TextView textView : textViews) {
            textView.setText("");
        }
        for (int i = 0; i < charArray.length; i++) {
            textViews[i].setText("" + charArray[i]);
        }
    }

    @Override
    public void setOnclick() {

    }

    @Override
    public void setResume() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Binds the @BindView fields and the @OnClick handler to this activity's views after
        // super.onCreate has returned.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.btn_one_resetpay, R.id.tv_find_resetpay, R.id.tv_get_code,
            R.id.ll_payshow, R.id.btn_payshow, R.id.btn_next_changephone})
    public void onViewClicked(View view) {
        // Every id listed in @OnClick arrives here; btn_payshow is the only case whose action also
        // depends on resetStep.
        switch (view.getId()) {
            case R.id.btn_one_resetpay://登录密码
                // The stored value is compared with the MD5 of the typed text, so it is expected
                // to be a hash.
                loginPass = (String) SharedPreferenceUtils.get(this, Const.User.PASSWORD, "");//获取登录密码
                String inputPass = edtLoginpsdResetpay.getText().toString();
                if (Md5.getMd5Value(inputPass).equals(loginPass)) {//如果输入密码正确
                    // Keeps the plain text; getResetpayCall hashes it again, which reproduces the
                    // stored value.
                    loginPass = inputPass;
                    resetStep = 2;//设置步骤2
                    llResetpayone.setVisibility(View.GONE);
                    layoutPhone.setVisibility(View.VISIBLE);
                    // Step 2 reuses the change-phone layout: the new-phone input is hidden and the
                    // saved number is shown masked.
                    edtNewphoneChangephone.setVisibility(View.GONE);//隐藏编辑框
                    tvPhoneChangephone.setVisibility(View.VISIBLE);//显示文本
                    tvPhoneChangephone.setText(StringUtils.hidePhoneNumber(phoneCheck));//手机号
                    edtCodeChangephone.setFocusable(true);//可编辑
                    edtCodeChangephone.setFocusableInTouchMode(true);
                    edtCodeChangephone.requestFocus();
                    viewOne.setBackgroundResource(R.color.FFAB32);//样式
                    viewPointTwo.setBackgroundResource(R.drawable.view_round5_fab);
                    viewTwo.setBackgroundResource(R.color.FFAB32);
                    tvShowTwo.setTextColor(getResources().getColor(R.color.FFAB32));
                } else {
                    showToast(getString(R.string.hint_inputlogin_resetpay));//登录密码不正确
                }
                break;
            case R.id.tv_get_code:
                //开启倒计时
                virifyCountDownTimer = new VirifyCountDownTimer(tvGetCode, 60000L, 1000L);
                getCodeCall();//获取验证码
                break;
            case R.id.tv_find_resetpay://跳转到找回密码
                ActivityCollector.getActivityCollector().toOtherActivity(FindPassActivity.class);
                break;
            case R.id.btn_next_changephone:
                //验证
                validator.validate();
                break;
            case R.id.ll_payshow://显示编辑框
                // Tapping the row of boxes gives focus back to the hidden field and shows the
                // keyboard.
                edtPayGone.setFocusable(true);
                edtPayGone.setFocusableInTouchMode(true);
                edtPayGone.requestFocus();
                MyUtils.getInstans().showOrHahe(this);//显示键盘
                break;
            case R.id.btn_payshow:
                if (resetStep == 3) {
                    // Requires exactly six characters; null means nothing has been typed yet.
                    if (payPassShow != null && payPassShow.length() == 6) {
                        payPass = payPassShow;
                        resetStep = 4;//设置步骤
                        tvHintPaypass.setText(getString(R.string.tv_paypasstwo_setpaypass));//文字
                        // Clearing the field fires textWatcher, which sets payPassShow to "" and
                        // empties every box before the confirmation entry.
                        edtPayGone.setText("");
                        btnPayshow.setText(getString(R.string.tv_affirm));//按钮文字
                    } else {
                        showToast(getString(R.string.hint_passpay_changepay));
                    }
                } else if (resetStep == 4) {
                    // The second entry must equal the first; on a mismatch resetStep stays 4, so
                    // the user can edit and tap again.
                    if (payPassShow.equals(payPass)) {
                        getResetpayCall();//重置接口
                    } else {
                        showToast(getString(R.string.hint_twopasspay_changepay));
                    }
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null if the code button was never tapped; cancelling stops the countdown from updating
        // tvGetCode after the activity is destroyed.
        if (virifyCountDownTimer != null) {
            virifyCountDownTimer.cancel();
        }
    }

    /**
     * 获取验证码
     */
    private void getCodeCall() {
        showDialog();
        HashMap<String, String> map = HttpManager.getInstance().getMap();
        // The same saved number that getCheckCall later checks the code against.
        map.put("phone", phoneCheck);
        map.put("type", String.valueOf(4));//验证类型
        HttpManager.getInstance().post(Api.getSmsCode, map, new MyObserver(this) {
            @Override
            public void success(String data) {
                BaseBean baseBean = new Gson().fromJson(data, BaseBean.class);
                // The server message is shown for both outcomes, but the countdown starts only on
                // success.
                showToast(baseBean.getMsg());
                if (baseBean.getCode() == Api.SUCCESS) {//发送成功
                    // Guarded because only the tvGetCode click assigns the timer.
                    if (virifyCountDownTimer != null) {
                        virifyCountDownTimer.start();//开始倒计时
                    }
                }
            }
        });
    }

    /**
     * 接口重置支付密码
     */
    private void getResetpayCall() {
        HashMap<String, String> map = HttpManager.getInstance().getMap();
        // userToken comes from the base activity and is sent as the uid.
        map.put("uid", userToken);
        // Hashing the plain login password gives the same MD5 value that step 1 compared with.
        map.put("oldpassword", Md5.getMd5Value(loginPass));//登录密码md5
        map.put("smsCode", smsCode);
        map.put("password", Md5.getMd5Value(payPass));//新密码md5
        HttpManager.getInstance().post(Api.ResetPayPass, map, new MyObserver(this) {
            @Override
            public void success(String data) {
                BaseBean baseBean = new Gson().fromJson(data, BaseBean.class);
                if (baseBean.getCode() == Api.SUCCESS) {
                    // Closes this screen through ActivityCollector before showing the success
                    // toast.
                    ActivityCollector.getActivityCollector().finishActivity();//完成
                    showToast("重置成功");
                } else
                    showToast(baseBean.getMsg());
            }
        });
    }
}
