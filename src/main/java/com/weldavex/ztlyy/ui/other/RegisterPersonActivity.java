/*
 * Registration screen that collects a phone number, an SMS code and a password, checks them with
 * Saripaar annotations and posts them to the registration API. Saripaar runs the field rules in
 * @Order order, and validationListener registers the user only when the agreement toggle
 * (isSureRegister) is on. A successful registration copies the returned profile into shared
 * preferences, then closes the login screen, opens MainActivity and finishes this one. The code
 * button checks the phone number locally, creates a countdown timer and requests an SMS code; the
 * timer is started only if the server answers with success. The agreement link fetches HTML
 * content and opens WebActivity with it.
 */
package com.weldavex.ztlyy.ui.other;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.mobsandgeeks.saripaar.annotation.Password;
import com.weldavex.ztlyy.R;
import com.weldavex.ztlyy.base.MyBaseActivity;
import com.weldavex.ztlyy.bean.BaseBean;
import com.weldavex.ztlyy.bean.HtmlBean;
import com.weldavex.ztlyy.bean.UserBean;
import com.weldavex.ztlyy.control.VirifyCountDownTimer;
import com.weldavex.ztlyy.netUtls.Api;
import com.weldavex.ztlyy.netUtls.HttpManager;
import com.weldavex.ztlyy.netUtls.MyObserver;
import com.weldavex.ztlyy.ui.MainActivity;
import com.weldavex.ztlyy.utils.ActivityCollector;
import com.weldavex.ztlyy.utils.Const;
import com.weldavex.ztlyy.utils.MyUtils;
import com.weldavex.ztlyy.utils.SharedPreferenceUtils;
import com.weldavex.ztlyy.utils.spripaar.IsPhoneNumber;

import java.util.HashMap;
import java.util.List;

public class RegisterPersonActivity extends MyBaseActivity  {


    @NotEmpty(message = "请输入验证码")
    @Order(2)
    @BindView(R.id.edt_code_register)
    EditText edtCodeRegister;
    /**
     * Besides being non-empty, the password must satisfy Saripaar's ALPHA scheme, and that failure
     * takes its message from the string resource.
     */
    @NotEmpty(message = "请输入密码")
    @Order(3)
    @Password(scheme = Password.Scheme.ALPHA,messageResId = R.string.hint_psdall_register)
    @BindView(R.id.edt_psd_register)
    EditText edtPsdRegister;
    @BindView(R.id.iv_choice_register)
    ImageView ivChoiceRegister;
    @BindView(R.id.tv_agreement_register)
    TextView tvAgreementRegister;
    @BindView(R.id.btn_register)
    Button btnRegister;
    /**
     * Within this field, sequence puts the non-empty rule ahead of the custom IsPhoneNumber rule;
     * onValidationFailed shows only the first failed rule of a field.
     */
    @BindView(R.id.edt_phone_register)
    @Order(1)
    @NotEmpty(messageResId = R.string.hint_phone_login,sequence = 1)
    @IsPhoneNumber(sequence = 2)
    EditText edtPhoneRegister;
    @BindView(R.id.tv_code_register)
    TextView tvCodeRegister;

    /**
     * Created and given its listener in initView; the register button's validate() call is the
     * only thing that starts validation.
     */
    Validator validator;
    /**
     * Agreement state, mirrored in ivChoiceRegister's selected state; it starts as true in
     * initView and is flipped by taps on the image.
     */
    boolean isSureRegister;
    /**
     * Replaced on every valid code-button tap, started only when the SMS request succeeds, and
     * cancelled in onDestroy.
     */
    VirifyCountDownTimer virifyCountDownTimer;
    /**
     * Last phone number read from the input, written both by the code request and by registration.
     */
    String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires the @OnClick handler through the generated
        // RegisterPersonActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_registerperson);
    }

    @Override
    public void initView() {

        setTitleText(R.string.title_register);

        validator = new Validator(this);
        validator.setValidationListener(validationListener);
        // IsPhoneNumber is a custom annotation, so Saripaar must have it registered before
        // validate() runs, or the field's phone rule is not recognised.
        Validator.registerAnnotation(IsPhoneNumber.class);

        isSureRegister = true;
        ivChoiceRegister.setSelected(isSureRegister);
    }

    Validator.ValidationListener validationListener = new Validator.ValidationListener() {
        @Override
        public void onValidationSucceeded() {
            // Even when every field passes, registration is blocked while the agreement is
            // unticked, and a toast asks the user to accept it.
            if (isSureRegister){
              getCall();
            }else {
                showToast("请先同意" + getString(R.string.hint_two_register));
            }
        }

        @Override
        public void onValidationFailed(List<ValidationError> errors) {
            // Shows one toast per failing field, using the message of the first rule that failed
            // on that field.
            for (ValidationError error : errors) {
                String message = error.getFailedRules().get(0).getMessage(RegisterPersonActivity.this);
                showToast(message);
            }
        }
    };

    /**
     * Reads the three inputs again, builds the request on HttpManager's base map and posts it;
     * only a response whose code equals Api.SUCCESS stores the user and navigates, and any other
     * code shows the server's message.
     */
    private void getCall() {
        phone = edtPhoneRegister.getText().toString();
        String smsCode = edtCodeRegister.getText().toString();
        String password = edtPsdRegister.getText().toString();

        HashMap<String, String> map = HttpManager.getInstance().getMap();
        map.put("phone",phone);
        // Only the MD5 digest of the password is sent to the server, never the typed text.
        map.put("password", Md5.getMd5Value(password));
        // Type 1 is the same value that getCodeCall sends with the SMS request.
        map.put("type",String.valueOf(1));
        map.put("smsCode",smsCode);

        HttpManager.getInstance().post(Api.registerUser, map, new MyObserver(this) {
            @Override
            public void success(String body) {
                UserBean userBean = new Gson().fromJson(body, UserBean.class);
                if (userBean.getCode() == Api.SUCCESS) {
                    UserBean.DataBean dataBean = userBean.getData();

                    updateUser(dataBean);

                    showToast("注册成功");
                    // Order matters: the login screen is finished first, then MainActivity is
                    // opened, and finally this activity is finished, which leaves MainActivity in
                    // front.
                    ActivityCollector.getActivityCollector().finishActivity(LoginActivity.class);
                    ActivityCollector.getActivityCollector().toOtherActivity(MainActivity.class);
                    ActivityCollector.getActivityCollector().finishActivity();
                } else {
                    showToast(userBean.getMsg());
                }
            }
        });
    }
    /**
     * Copies each profile field into shared preferences, mostly under Const.User keys; money
     * values are passed through doubleTwo before storing.
     */
    private void updateUser(UserBean.DataBean dataBean){
        SharedPreferenceUtils.put(this,"id",String.valueOf(dataBean.getId()));
        SharedPreferenceUtils.put(this,"age",dataBean.getAge());
        SharedPreferenceUtils.put(this,Const.User.ISMEMBER,dataBean.getIsMember());
        SharedPreferenceUtils.put(this,Const.User.IMG,dataBean.getImg());
        SharedPreferenceUtils.put(this,Const.User.ISSTATE,dataBean.getIsState());
        SharedPreferenceUtils.put(this,Const.User.ISTYPE,dataBean.getIsType());
        SharedPreferenceUtils.put(this,Const.User.MEMBER,dataBean.getMember());
        SharedPreferenceUtils.put(this,Const.User.NAME,dataBean.getName());
        SharedPreferenceUtils.put(this,Const.User.PASSWORD,dataBean.getPassword());
        SharedPreferenceUtils.put(this,Const.User.PAYPASSWORD,dataBean.getPayPassword());
        SharedPreferenceUtils.put(this,Const.User.PHONE,dataBean.getPhone());
        SharedPreferenceUtils.put(this,Const.User.QQSID,dataBean.getQqSid());
        SharedPreferenceUtils.put(this,Const.User.SEX,dataBean.getSex());
        SharedPreferenceUtils.put(this,Const.User.TYPE,dataBean.getType());
        SharedPreferenceUtils.put(this,Const.User.WXSID,dataBean.getWxSid());
        SharedPreferenceUtils.put(this,Const.User.DATEOFBIRTH,dataBean.getDateOfBirth());
        SharedPreferenceUtils.put(this,"tuiSong",dataBean.getTuiSong());

        // The stored total is the sum of the two balances before formatting, for example 10.5 +
        // 2.25 = 12.75, which is then passed through doubleTwo.
        double totalMoney = dataBean.getUserMoney()+dataBean.getBenefactorMoney();
        SharedPreferenceUtils.put(this,Const.User.totalMoney,MyUtils.getInstans().doubleTwo(totalMoney));
       SharedPreferenceUtils.put(this,Const.User.USERMONEY,MyUtils.getInstans().doubleTwo(dataBean.getUserMoney()));
       SharedPreferenceUtils.put(this,Const.User.benefactorMoney,MyUtils.getInstans().doubleTwo(dataBean.getBenefactorMoney()));

        // Only accounts of type 2 get the enterprise name, notLim, order money and order count
        // keys; for other types these keys are left as they were.
        if (dataBean.getType()==2){
            SharedPreferenceUtils.put(this,"enterpriseName",dataBean.getEnterpriseName());
            SharedPreferenceUtils.put(this,Const.User.notLim,MyUtils.getInstans().doubleTwo(dataBean.getNotLim()));
            SharedPreferenceUtils.put(this,Const.User.orderMoney,MyUtils.getInstans().doubleTwo(dataBean.getOrderMoney()));
            SharedPreferenceUtils.put(this,Const.User.orderNum,dataBean.getOrderNum());
        }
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

    @OnClick({R.id.tv_code_register, R.id.iv_choice_register, R.id.tv_agreement_register, R.id.btn_register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_code_register:
                // The phone is checked here with StringUtils rather than with the Validator, so a
                // code can be requested before the code and password fields are filled.
                phone = edtPhoneRegister.getText().toString();
                if (!StringUtils.isPhoneNumberValid(phone)){
                    showToast(getString(R.string.hint_phone_login));
                    return;
                }
                // 60000 ms with 1000 ms ticks gives 60 one-second ticks on tvCodeRegister; the
                // timer is only created here, and getCodeCall starts it after a successful reply.
                virifyCountDownTimer = new VirifyCountDownTimer(tvCodeRegister, 60000L, 1000L);
                getCodeCall(phone);
                break;
            case R.id.iv_choice_register:
                // Flips the flag and the image's selected state together, so the visible tick
                // always matches what onValidationSucceeded reads.
                if (isSureRegister) {
                    isSureRegister = false;
                    ivChoiceRegister.setSelected(isSureRegister);
                } else {
                    isSureRegister = true;
                    ivChoiceRegister.setSelected(isSureRegister);
                }
                break;
            case R.id.tv_agreement_register://协议
                getHtmlCall(1);
                break;
            case R.id.btn_register:
               // The outcome arrives in validationListener: success leads to getCall, failure to
               // toasts.
               validator.validate();
                break;
        }
    }

    //获取协议html
    private void getHtmlCall(final int type) {
        // Shows a dialog, then requests the HTML for the given type; on success only type 1 opens
        // WebActivity, passing type 4 and the content under the "url" extra.
        showDialog();
        HashMap<String, String> map = HttpManager.getInstance().getMap();
        map.put("type", String.valueOf(type));
        HttpManager.getInstance().post(Api.getHtml, map, new MyObserver(this) {
            @Override
            public void success(String body) {
                HtmlBean htmlBean = new Gson().fromJson(body, HtmlBean.class);
                if (htmlBean.getCode() == Api.SUCCESS) {
                    Intent intent = new Intent();
                    if (type == 1) {
                        intent.putExtra("type", 4);
                        intent.putExtra("url", htmlBean.getData().getContent());
                        ActivityCollector.getActivityCollector().toOtherActivity(WebActivity.class, intent);
                    }
                } else {
                    showToast(htmlBean.getMsg());
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer may never have been created if the code button was not used; cancelling stops
        // pending ticks from updating the screen after it is destroyed.
        if (virifyCountDownTimer != null) {
            virifyCountDownTimer.cancel();
        }
    }

    /**
     * The server's message is toasted whether or not the request succeeded; the countdown starts
     * only when the code equals Api.SUCCESS.
     */
    private void getCodeCall(String phone) {
        HashMap<String, String> map = HttpManager.getInstance().getMap();
        map.put("phone", phone);
        map.put("type", String.valueOf(1));
        HttpManager.getInstance().post(Api.getSmsCode, map, (new MyObserver(this) {
            @Override
            public void success(String body) {
                BaseBean baseBean = new Gson().fromJson(body, BaseBean.class);
                showToast(baseBean.getMsg());
                if (baseBean.getCode() == Api.SUCCESS) {
                    if (virifyCountDownTimer != null) {
                        virifyCountDownTimer.start();
                    }

                }
            }
        }));
    }
}
