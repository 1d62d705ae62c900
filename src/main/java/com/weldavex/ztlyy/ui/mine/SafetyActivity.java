/*
 * Shows the account security screen. It reads the stored phone number and payment password from
 * shared preferences, fills in the phone and payment-password labels, and sends taps on the three
 * rows to the phone, login-password and payment-password screens. The two flags set by updateShow
 * decide every branch in onViewClicked. initView runs updateShow once, and onActivityResult runs
 * it again when a screen opened with a request code reports success. When a payment password
 * already exists, a top dialog offers reset or update instead of the setup screen.
 */
package com.weldavex.ztlyy.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sinata.xldutils.utils.StringUtils;

import com.weldavex.ztlyy.R;
import com.weldavex.ztlyy.base.MyBaseActivity;
import com.weldavex.ztlyy.utils.ActivityCollector;
import com.weldavex.ztlyy.utils.Const;
import com.weldavex.ztlyy.utils.SharedPreferenceUtils;
import com.weldavex.ztlyy.view.MyTopDialog;

public class SafetyActivity extends MyBaseActivity {


    @BindView(R.id.tv_phone_safety)
    TextView tvPhoneSafety;
    @BindView(R.id.tv_paypass_safety)
    TextView tvPaypassSafety;
    @BindView(R.id.rl_phone_safety)
    RelativeLayout rlPhoneSafety;
    @BindView(R.id.rl_loginpass_safety)
    RelativeLayout rlLoginpassSafety;
    @BindView(R.id.rl_paypass_safety)
    RelativeLayout rlPaypassSafety;
    /**
     * Cached preference values. phoneShow is reused for the payment-password dialog, while payPass
     * is only tested for emptiness.
     */
    String phoneShow,payPass;
    /**
     * Set by updateShow and read by onViewClicked to decide which screen or hint each row tap
     * leads to.
     */
    boolean isSetPayPass,isHasPhone;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_safety);
    }

    @Override
    public void initView() {
        setTitleText(R.string.tv_safety_mine);
        updateShow();
    }

    /**
     * Rereads both preference keys, each defaulting to an empty string, and refreshes the two
     * status labels. An empty phone leaves the phone label untouched, while a stored one is shown
     * through StringUtils.hidePhoneNumber.
     */
    private void updateShow() {
        phoneShow= (String) SharedPreferenceUtils.get(this, Const.User.PHONE,"");
        payPass= (String) SharedPreferenceUtils.get(this,Const.User.PAYPASSWORD,"");

        if (StringUtils.isEmpty(phoneShow)){
            isHasPhone=false;
        }else {
            isHasPhone=true;
            tvPhoneSafety.setText(StringUtils.hidePhoneNumber(phoneShow));
        }

        if (StringUtils.isEmpty(payPass)){
            isSetPayPass=false;
            tvPaypassSafety.setText(getString(R.string.tv_noset_safety));
        }else {
            isSetPayPass=true;
            tvPaypassSafety.setText(getString(R.string.tv_set_safety));
            // Only the set branch changes the label's text colour.
            tvPaypassSafety.setTextColor(ContextCompat.getColor(this,R.color.textColor1A6));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results with request codes above 1000 refresh the labels. The codes 1003
        // and 1005, used when opening ChangePhoneActivity and SetPaypassActivity, both qualify;
        // LoginPassActivity is opened without a code.
        if (resultCode== Activity.RESULT_OK&&requestCode>1000){
            updateShow();
        }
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

    @OnClick({R.id.rl_phone_safety, R.id.rl_loginpass_safety, R.id.rl_paypass_safety})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_phone_safety:
                // With a phone bound, the change-phone screen opens with code 1003; otherwise
                // showMyPhoneDialog handles the unbound case.
                if (isHasPhone){
                    ActivityCollector.getActivityCollector().toOtherActivity(ChangePhoneActivity.class,1003);
                }else {
                    showMyPhoneDialog();
                }

                break;
            case R.id.rl_loginpass_safety:
                // Changing the login or payment password requires a bound phone; without one, a
                // hint toast is shown and nothing opens.
                if (!isHasPhone){
                    showToast(getString(R.string.hint_bang_changephone));
                    return;
                }
                ActivityCollector.getActivityCollector().toOtherActivity(LoginPassActivity.class);
                break;
            case R.id.rl_paypass_safety:
                if (!isHasPhone){
                    showToast(getString(R.string.hint_bang_changephone));
                    return;
                }
                // An existing payment password leads to the reset/update dialog. A missing one
                // opens the setup screen with code 1005, so the label refreshes after a successful
                // setup.
                if (isSetPayPass){
                    showMyTopDialog(StringUtils.hidePhoneNumber(phoneShow));
                }else {
                    ActivityCollector.getActivityCollector().toOtherActivity(SetPaypassActivity.class,1005);
                }
                break;
        }
    }

    /**
     * Builds and shows a MyTopDialog whose second hint line starts with the given phone text in
     * green. Each button dismisses the dialog before opening its screen.
     */
    private void showMyTopDialog(String phone) {
        final MyTopDialog myTopDialog=new MyTopDialog(this);
        myTopDialog.show();
        myTopDialog.setHintTitle(getString(R.string.hint_title_changepay));
        myTopDialog.setHintText(getString(R.string.hint_remenber_changepay));

        SpannableString spannable=new SpannableString(phone+getString(R.string.hint_use_changepay));
        // The span covers exactly the phone prefix. For an 11-character phone string it colours
        // indices 0 to 10 and leaves the appended hint text in its default colour.
        spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.green)),0,phone.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        myTopDialog.getHintTvTwo().setText(spannable);
        myTopDialog.setLeftButton(getString(R.string.hint_left_changepay), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myTopDialog.dismiss();
                ActivityCollector.getActivityCollector().toOtherActivity(ResetPayActivity.class);
            }
        });

        myTopDialog.setRightButton(getString(R.string.hint_right_changepay), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myTopDialog.dismiss();
                ActivityCollector.getActivityCollector().toOtherActivity(UpdatePaypassActivity.class);
            }
        });
    }


}
