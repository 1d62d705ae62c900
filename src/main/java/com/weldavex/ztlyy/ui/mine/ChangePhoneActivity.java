/*
 * Runs a two-stage phone number change. First the user requests and enters a code for the stored
 * current number; once the server accepts it, setNewPhoneShow reveals the new-number field and
 * sets isYan. Second, the code for the new number is checked the same way. Then getCall submits
 * both numbers and both codes, and on success saves the new number locally and sets RESULT_OK. The
 * isYan flag, the two stored codes and the shared timer field tie the click handler to the network
 * callbacks.
 */
package com.weldavex.ztlyy.ui.mine;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sinata.xldutils.utils.StringUtils;

import com.google.gson.Gson;
import com.weldavex.ztlyy.R;
import com.weldavex.ztlyy.base.MyBaseActivity;
import com.weldavex.ztlyy.bean.BaseBean;
import com.weldavex.ztlyy.control.VirifyCountDownTimer;
import com.weldavex.ztlyy.netUtls.Api;
import com.weldavex.ztlyy.netUtls.HttpManager;
import com.weldavex.ztlyy.netUtls.MyObserver;
import com.weldavex.ztlyy.utils.Const;
import com.weldavex.ztlyy.utils.MyUtils;
import com.weldavex.ztlyy.utils.SharedPreferenceUtils;

import java.util.HashMap;

/**
 * 更改手机号
 */

public class ChangePhoneActivity extends MyBaseActivity {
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
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.tv_phone_changephone)
    TextView tvPhoneChangephone;
    @BindView(R.id.edt_newphone_changephone)
    EditText edtNewphoneChangephone;
    @BindView(R.id.edt_code_changephone)
    EditText edtCodeChangephone;
    @BindView(R.id.btn_next_changephone)
    Button btnNextChangephone;
    @BindView(R.id.layout_phone)
    LinearLayout layoutPhone;
    @BindView(R.id.tv_changeover_changephone)
    TextView tvChangeoverChangephone;
    /**
     * phoneShow is the current number read from preferences. oldsmsCode holds the accepted code
     * for it and smsCode the accepted code for the new number; getCall needs both together.
     */
    String phoneShow, smsCode, oldsmsCode;
    VirifyCountDownTimer virifyCountDownTimer;
    boolean isYan;//当前是否是验证新手机验证码阶段

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_changephone);
    }

    @Override
    public void initView() {
        setTitleText(R.string.title_changephone);
        //获取Sp中的手机号
        phoneShow = (String) SharedPreferenceUtils.get(this, Const.User.PHONE, "");
        tvPhoneChangephone.setText(StringUtils.hidePhoneNumber(phoneShow));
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

    @OnClick({R.id.btn_next_changephone, R.id.tv_get_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_next_changephone:
                // The same button serves both stages; isYan chooses whether the typed code is
                // checked against the new-number field or the stored current number.
                if (isYan) {
                    //验证新手机验证码
                    getCheckCall(edtNewphoneChangephone.getText().toString(), edtCodeChangephone.getText().toString());
                } else {
                    //验证原来验证码
                    String codeShow = edtCodeChangephone.getText().toString();
                    getCheckCall(phoneShow, codeShow);
                }
                break;
            case R.id.tv_get_code:
                // A new timer is made on every tap, but it only starts once the server reports
                // that the code was sent.
                virifyCountDownTimer = new VirifyCountDownTimer(tvGetCode, 60000, 1000);
                // Request type 5 is sent with the current number and type 6 with the new one.
                if (isYan) {
                    //发送手机验证码
                    getCodeCall(edtNewphoneChangephone.getText().toString(), 6);
                } else {
                    getCodeCall(phoneShow, 5);
                }
                break;
        }
    }

    /**
     * 验证手机获取的验证码
     */
    private void getCheckCall(final String phone, final String codeShow) {
        showDialog();
        HashMap<String, String> map = HttpManager.getInstance().getMap();
        map.put("phone", phone);
        map.put("smsCode", codeShow);
        HttpManager.getInstance().post(Api.CheckSmsCode, map, new MyObserver(this) {
            @Override
            public void success(String json) {
                BaseBean baseBean = new Gson().fromJson(json, BaseBean.class);
                // On success the stage decides the next step: in the first stage the screen moves
                // to new-number entry, in the second the change is submitted. Any other code only
                // shows the server message and leaves the stage unchanged.
                if (baseBean.getCode() == Api.SUCCESS) {
                    if (isYan) {
                        //验证新手机号验证码成功就请求绑定手机接口
                        smsCode = codeShow;
                        getCall(phone);
                    } else {
                        setNewPhoneShow(codeShow);
                    }
                } else {
                    showToast(baseBean.getMsg());
                }
            }
        });
    }

    private void setNewPhoneShow(String codeShow) {
        // Stops the first-stage countdown and resets the link text, so the user can request a code
        // for the new number at once.
        if (virifyCountDownTimer != null) {
            virifyCountDownTimer.cancel();
            virifyCountDownTimer.onFinish();
            tvGetCode.setText(getString(R.string.tv_get_code));
        }
        // Kept until the final request, which must send the code accepted for the old number.
        oldsmsCode = codeShow;
        edtNewphoneChangephone.setVisibility(View.VISIBLE);
        tvPhoneChangephone.setVisibility(View.GONE);
        // Cleared so the code field starts empty for the new number's code.
        edtCodeChangephone.setText("");
        edtNewphoneChangephone.setFocusable(true);
        edtNewphoneChangephone.setFocusableInTouchMode(true);
        edtNewphoneChangephone.requestFocus();
        MyUtils.getInstans().showOrHahe(this);
        // From here on both the Next button and the code link act on the new number.
        isYan = true;
        // Marks step one done and step two active in the progress indicator by coloring its line,
        // its dot and its label.
        viewOne.setBackgroundResource(R.color.FFAB32);
        //第二个点
        viewPointTwo.setBackgroundResource(R.drawable.view_round5_fab);
        //第二个线条颜色
        viewTwo.setBackgroundResource(R.color.FFAB32);
        //第二步提示语颜色
        tvShowTwo.setTextColor(getResources().getColor(R.color.FFAB32));
    }

    /**
     * 绑定手机
     */
    private void getCall(final String phone) {
        HashMap<String, String> map = HttpManager.getInstance().getMap();
        // Sends the old number with its accepted code and the new number with its code, so the
        // server can confirm both in one request.
        map.put("oldphone", phoneShow);
        map.put("oldsmsCode", oldsmsCode);
        map.put("phone", phone);
        map.put("smsCode", smsCode);
        map.put("uid", userToken);
        HttpManager.getInstance().post(Api.updatePhone, map, new MyObserver(this) {
            @SuppressLint("SetTextI18n")
            @Override
            public void success(String json) {
                BaseBean baseBean = new Gson().fromJson(json, BaseBean.class);
                // On failure the stored number and the result stay unchanged, so the user can
                // retry with the same codes.
                if (baseBean.getCode() != Api.SUCCESS) {
                    showToast(baseBean.getMsg());
                    return;
                }
                if (virifyCountDownTimer != null) {
                    virifyCountDownTimer.cancel();
                    virifyCountDownTimer.onFinish();
                }
                tvChangeoverChangephone.setVisibility(View.VISIBLE);
                tvChangeoverChangephone.setText(StringUtils.hidePhoneNumber(phone) + "手机号已绑定成功");
                // Saved so that later reads of the phone from preferences see the new number; the
                // activity stays open and shows the confirmation text.
                SharedPreferenceUtils.put(ChangePhoneActivity.this, Const.User.PHONE, phone);
                ChangePhoneActivity.this.setResult(Activity.RESULT_OK);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a running countdown so it no longer updates the link after the screen is gone.
        if (virifyCountDownTimer != null) {
            virifyCountDownTimer.cancel();
        }
    }

    private void getCodeCall(String phone, int type) {
        HashMap<String, String> map = HttpManager.getInstance().getMap();
        map.put("phone", phone);
        map.put("type", String.valueOf(type));
        HttpManager.getInstance().post(Api.getSmsCode, map, new MyObserver(this) {
            @Override
            public void success(String json) {
                BaseBean baseBean = new Gson().fromJson(json, BaseBean.class);
                // The server message is shown whether the request succeeded or failed.
                showToast(baseBean.getMsg());
                if (baseBean.getCode() == Api.SUCCESS) {
                    if (virifyCountDownTimer != null) {
                        //开启获取验证码倒计时
                        virifyCountDownTimer.start();
                    }
                }
            }
        });
    }
}
