/*
 * Binds a phone number passed in from the previous screen to the current user. Tapping get-code
 * creates a 60-second countdown and requests an SMS code; the countdown starts only if the server
 * accepts that request. Tapping confirm runs the Saripaar validator over the annotated fields in
 * @Order. If they pass, the code, the MD5 of the password, the phone and the uid are posted. On
 * success the phone is saved. The enterprise path then opens RegisterOverActivity and closes this
 * screen. Otherwise the returned profile is written to SharedPreferences, a push alias is set and
 * MainActivity is opened.
 */
package com.weldavex.ztlyy.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.sinata.xldutils.utils.Md5;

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
import com.weldavex.ztlyy.bean.UserBean;
import com.weldavex.ztlyy.control.VirifyCountDownTimer;
import com.weldavex.ztlyy.netUtls.Api;
import com.weldavex.ztlyy.netUtls.HttpManager;
import com.weldavex.ztlyy.netUtls.MyObserver;
import com.weldavex.ztlyy.ui.MainActivity;
import com.weldavex.ztlyy.ui.other.RegisterOverActivity;
import com.weldavex.ztlyy.utils.ActivityCollector;
import com.weldavex.ztlyy.utils.Const;
import com.weldavex.ztlyy.utils.MyUtils;
import com.weldavex.ztlyy.utils.SharedPreferenceUtils;
import com.weldavex.ztlyy.utils.spripaar.IsPhoneNumber;

import java.util.HashMap;
import java.util.List;

public class BandPhoneActivity extends MyBaseActivity {
    /**
     * Order 1 makes the code field's errors come before the password field's.
     */
    @BindView(R.id.edt_code_band)
    @Order(1)
    @NotEmpty(messageResId = R.string.hint_code_changephone)
    EditText edtCodeBand;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    /**
     * Checked by NotEmpty and by the Password rule with the ALPHA scheme; each rule shows its own
     * message resource when it fails.
     */
    @Order(2)
    @Password(messageResId = R.string.hint_psdall_register, scheme = Password.Scheme.ALPHA)
    @NotEmpty(messageResId = R.string.hint_psd_login)
    @BindView(R.id.edt_psd_band)
    EditText edtPsdBand;
    @BindView(R.id.btn_sure_band)
    Button btnSureBand;

    String phone;
    /**
     * Read from the boolean bundle extra "type"; true selects the enterprise path after a
     * successful bind.
     */
    boolean isQiye;

    Validator validator;
    VirifyCountDownTimer virifyCountDownTimer;

    @Override
    public void initData() {
        phone = getBundleString("phone");
        isQiye = getBundleBoolean("type", false);
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_bandphone);
    }

    @Override
    public void initView() {
        setTitleText(R.string.title_band);
        // The validator reads the rule annotations on this activity's fields and reports to
        // validationListener.
        validator = new Validator(this);
        validator.setValidationListener(validationListener);
        Validator.registerAnnotation(IsPhoneNumber.class);
    }

    Validator.ValidationListener validationListener = new Validator.ValidationListener() {
        @Override
        public void onValidationSucceeded() {
            // getCall runs only after every annotated field has passed.
            getCall();
        }

        @Override
        public void onValidationFailed(List<ValidationError> errors) {
            // One toast per failing field, each showing the first rule that field broke; if both
            // fields fail, two toasts appear.
            for (ValidationError error : errors) {
                Rule<?> failedRule = error.getFailedRules().get(0);
                String msg = failedRule.getMessage(BandPhoneActivity.this);
                showToast(msg);
            }
        }
    };

    private void getCall() {
        String phoneCode = edtCodeBand.getText().toString();
        String psd = edtPsdBand.getText().toString();
        HashMap<String, String> map = HttpManager.getInstance().getMap();
        map.put("phone", phone);
        map.put("uid", userToken);
        // The password is sent as its MD5 hash, not as the typed text.
        map.put("password", Md5.getMd5Value(psd));
        map.put("smsCode", phoneCode);
        showDialog();
        HttpManager.getInstance().post(Api.bandPhone, map, new MyObserver(this) {
            @Override
            public void success(String result) {
                UserBean bean = new Gson().fromJson(result, UserBean.class);
                if (bean.getCode() == Api.SUCCESS) {
                    // Saved on both paths. The non-enterprise path later overwrites it with the
                    // phone the server returns.
                    SharedPreferenceUtils.put(BandPhoneActivity.this, Const.User.PHONE,
                            phone);
                    if (isQiye) {
                        Bundle bundle = new Bundle();
                        bundle.putString("phone", phone);
                        ActivityCollector.getActivityCollector()
                                .toOtherActivity(RegisterOverActivity.class,bundle);
                        ActivityCollector.getActivityCollector().finishActivity();
                    } else {
                        UserBean.DataBean userDataBean = bean.getData();
                        updateUser(userDataBean);
                        showToast(getString(R.string.tv_title_band));
                        ActivityCollector.getActivityCollector().toOtherActivity(MainActivity.class);
                    }
                } else {
                    showToast(bean.getMsg());
                }
            }
        });
    }

    /**
     * Copies each profile field into SharedPreferences under the Const.User keys (plus "id", "age"
     * and "tuiSong"), replacing the values stored for the previous user.
     */
    private void updateUser(UserBean.DataBean userDataBean) {
        SharedPreferenceUtils.put(this, "id", String.valueOf(userDataBean.getId()));
        SharedPreferenceUtils.put(this, "age", userDataBean.getAge());
        SharedPreferenceUtils.put(this, Const.User.ISMEMBER, userDataBean.getIsMember());
        SharedPreferenceUtils.put(this, Const.User.IMG, userDataBean.getImg());
        SharedPreferenceUtils.put(this, Const.User.ISSTATE, userDataBean.getIsState());
        SharedPreferenceUtils.put(this, Const.User.ISTYPE, userDataBean.getIsType());
        SharedPreferenceUtils.put(this, Const.User.MEMBER, userDataBean.getMember());
        SharedPreferenceUtils.put(this, Const.User.NAME, userDataBean.getName());
        SharedPreferenceUtils.put(this, Const.User.PASSWORD, userDataBean.getPassword());
        SharedPreferenceUtils.put(this, Const.User.PAYPASSWORD, userDataBean.getPayPassword());
        SharedPreferenceUtils.put(this, Const.User.PHONE, userDataBean.getPhone());
        SharedPreferenceUtils.put(this, Const.User.QQSID, userDataBean.getQqSid());
        SharedPreferenceUtils.put(this, Const.User.SEX, userDataBean.getSex());
        SharedPreferenceUtils.put(this, Const.User.TYPE, userDataBean.getType());
        SharedPreferenceUtils.put(this, Const.User.WXSID, userDataBean.getWxSid());
        SharedPreferenceUtils.put(this, Const.User.DATEOFBIRTH, userDataBean.getDateOfBirth());
        SharedPreferenceUtils.put(this, "tuiSong", userDataBean.getTuiSong());

        // Total is user money plus benefactor money; for example, 12.5 + 3.25 gives 15.75 before
        // doubleTwo is applied.
        double totalMoney = userDataBean.getUserMoney() + userDataBean.getBenefactorMoney();
        SharedPreferenceUtils.put(this, Const.User.totalMoney,MyUtils.getInstans().doubleTwo(totalMoney));
        SharedPreferenceUtils.put(this, Const.User.USERMONEY,MyUtils.getInstans().doubleTwo(userDataBean.getUserMoney()));
        SharedPreferenceUtils.put(this, Const.User.benefactorMoney,MyUtils.getInstans().doubleTwo(userDataBean.getBenefactorMoney()));

        // The enterprise fields are written only for type 2; for other types those keys keep
        // whatever they held before.
        if (userDataBean.getType() == 2) {
            SharedPreferenceUtils.put(this, "enterpriseName", userDataBean.getEnterpriseName());
            SharedPreferenceUtils.put(this, Const.User.notLim,MyUtils.getInstans().doubleTwo(userDataBean.getNotLim()));
            SharedPreferenceUtils.put(this, Const.User.orderMoney,MyUtils.getInstans().doubleTwo(userDataBean.getOrderMoney()));
            SharedPreferenceUtils.put(this, Const.User.orderNum, userDataBean.getOrderNum());
        }
        // The push alias is "a" plus the user id; for example, id 42 gives "a42".
        JPushInterface.setAlias(this, 0, "a" + userDataBean.getId());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tv_get_code, R.id.btn_sure_band})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_sure_band:
                validator.validate();
                break;
            case R.id.tv_get_code:
                // The timer is only built here: 60000 ms in total, ticking every 1000 ms. It
                // starts in getCodeCall once the server accepts the request.
                virifyCountDownTimer = new VirifyCountDownTimer(tvGetCode, 60000, 1000);
                getCodeCall(phone);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the countdown so it stops updating the code view after the screen is destroyed.
        if (virifyCountDownTimer != null) {
            virifyCountDownTimer.cancel();
        }
    }

    private void getCodeCall(String phone) {
        HashMap<String, String> map = HttpManager.getInstance().getMap();
        map.put("phone", phone);
        map.put("type", String.valueOf(3));
        HttpManager.getInstance().post(Api.getSmsCode, map, new MyObserver(this) {
            @Override
            public void success(String result) {
                BaseBean bean = new Gson().fromJson(result, BaseBean.class);
                // The server's message is shown whether or not the request succeeded.
                showToast(bean.getMsg());
                if (bean.getCode() == Api.SUCCESS) {
                    // Starts the countdown only when the server accepted the request; on failure,
                    // the timer stays unstarted.
                    if (virifyCountDownTimer != null) {
                        virifyCountDownTimer.start();
                    }
                }
            }
        });
    }

    @Override
    public void setOnclick() {

    }

    @Override
    public void setResume() {

    }
}
