/*
 * Lets a signed-in user change the login password. The two password fields are checked by a
 * Saripaar Validator, and getCall runs only when both fields pass. getCall posts the old and new
 * passwords to Api.updatePassword. The click handler starts validation, the validation listener
 * starts the request, and the response handler stores the new value under Const.User.PASSWORD
 * before handing off to ActivityCollector. Both onCreate's bind and initView's validator setup
 * must have run before a tap on the confirm button can validate anything.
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

import cn.sinata.xldutils.utils.Md5;

import com.google.gson.Gson;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Order;
import com.mobsandgeeks.saripaar.annotation.Password;
import com.weldavex.ztlyy.R;
import com.weldavex.ztlyy.base.MyBaseActivity;
import com.weldavex.ztlyy.bean.BaseBean;
import com.weldavex.ztlyy.netUtls.Api;
import com.weldavex.ztlyy.netUtls.HttpManager;
import com.weldavex.ztlyy.netUtls.MyObserver;
import com.weldavex.ztlyy.utils.ActivityCollector;
import com.weldavex.ztlyy.utils.Const;
import com.weldavex.ztlyy.utils.SharedPreferenceUtils;

import java.util.HashMap;
import java.util.List;

public class LoginPassActivity extends MyBaseActivity {


    /**
     * The Order values fix the sequence in which the Validator checks the two fields. Each field
     * must be non-empty and must also meet the ALPHA password scheme, whose failure message comes
     * from R.string.hint_psdall_register.
     */
    @NotEmpty(message = "请输入原密码", sequence = 1)
    @Order(1)
    @Password(scheme = Password.Scheme.ALPHA,messageResId = R.string.hint_psdall_register)
    @BindView(R.id.edt_oldpass_loginpass)
    EditText edtOldpassLoginpass;
    @NotEmpty(message = "请输入新密码")
    @Order(2)
    @Password(scheme = Password.Scheme.ALPHA,messageResId = R.string.hint_psdall_register)
    @BindView(R.id.edt_newpass_loginpass)
    EditText edtNewpassLoginpass;
    @BindView(R.id.tv_find_loginpass)
    TextView tvFindLoginpass;
    @BindView(R.id.btn_sure_loginpass)
    Button btnSureLoginpass;

    /**
     * Created in initView, so it is null until then.
     */
    Validator validator;


    Validator.ValidationListener validationListener = new Validator.ValidationListener() {
        @Override
        public void onValidationSucceeded() {
            getCall();

        }

        @Override
        public void onValidationFailed(List<ValidationError> errors) {
            for (ValidationError error : errors) {
                // Only the first failed rule of each field is read, so showToast is called once
                // per failing field. With both fields wrong, that is two calls.
                String message = error.getFailedRules().get(0).getMessage(LoginPassActivity.this);
                showToast(message);
            }
        }
    };

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_loginpass);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        setTitleText(R.string.title_loginpass);

        validator = new Validator(this);
        validator.setValidationListener(validationListener);
    }

    private void getCall() {
        showDialog();
        // The empty-string default means a missing phone entry is sent as "" rather than null.
        String phone = (String) SharedPreferenceUtils.get(this, Const.User.PHONE, "");
        String oldpass = edtOldpassLoginpass.getText().toString();
        String newpass = edtNewpassLoginpass.getText().toString();



        HashMap<String, String> map = HttpManager.getInstance().getMap();

        map.put("uid", userToken);
        map.put("phone", phone);
        // Both passwords pass through Md5.getMd5Value and are never sent as typed. The value
        // stored under PASSWORD on success uses the same transform of newpass, so it matches what
        // was sent.
        map.put("oldpassword", Md5.getMd5Value(oldpass));
        map.put("password", Md5.getMd5Value(newpass));

        HttpManager.getInstance().post(Api.updatePassword, map, new MyObserver(this) {
            @Override
            public void success(String json) {
                BaseBean baseBean = new Gson().fromJson(json, BaseBean.class);
                showToast(baseBean.getMsg());
                // For any code other than Api.SUCCESS, the server message is still shown above,
                // but nothing is stored and the screen is not handed off.
                if (baseBean.getCode() == Api.SUCCESS) {
                    SharedPreferenceUtils.put(LoginPassActivity.this,Const.User.PASSWORD,Md5.getMd5Value(newpass));
                    ActivityCollector.getActivityCollector().finishActivity();
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires the two click targets; every view field is null
        // until this call.
        ButterKnife.bind(this);
    }

    @Override
    public void setOnclick() {

    }

    @Override
    public void setResume() {

    }

    @OnClick({R.id.tv_find_loginpass, R.id.btn_sure_loginpass})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_find_loginpass:
                ActivityCollector.getActivityCollector().toOtherActivity(FindPassActivity.class);
                break;
            case R.id.btn_sure_loginpass:
                // No request is made here; the outcome arrives through validationListener, whose
                // success path calls getCall.
                validator.validate();
                break;
        }
    }
}
