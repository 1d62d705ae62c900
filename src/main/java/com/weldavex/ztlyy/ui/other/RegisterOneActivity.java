/*
 * Lets the user pick between two registration paths, one per clickable row, and opens the matching
 * next screen. The extras "type" and "phone" set the title. They also decide whether the choice
 * continues a phone-binding flow, in which case this screen finishes itself after starting the
 * next one.
 */
package com.weldavex.ztlyy.ui.other;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.weldavex.ztlyy.R;
import com.weldavex.ztlyy.base.MyBaseActivity;
import com.weldavex.ztlyy.ui.mine.BandPhoneActivity;
import com.weldavex.ztlyy.utils.ActivityCollector;

public class RegisterOneActivity extends MyBaseActivity {


    @BindView(R.id.rl_one_rigister)
    RelativeLayout rlOneRigister;
    @BindView(R.id.rl_two_rigister)
    RelativeLayout rlTwoRigister;
    /**
     * True only when the starting bundle held "type" as true; false when the key is missing.
     */
    boolean isBand ;
    String phone ;

    @Override
    public void initData() {
        isBand = getBundleBoolean("type",false);
        phone = getBundleString("phone");
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_registerone);
    }

    @Override
    public void initView() {
        // The title reflects the mode read from the extras in initData.
        if(isBand){
            setTitleText(R.string.tv_choose_register);
        }else{
            setTitleText(R.string.title_register);
        }

    }

    @Override
    public void setOnclick() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding looks the rows up in the current window, and a row missing from it throws here.
        ButterKnife.bind(this);

    }

    @Override
    public void setResume() {

    }

    @OnClick({R.id.rl_one_rigister, R.id.rl_two_rigister})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_one_rigister:
                // In binding mode the phone is forwarded to BandPhoneActivity and this screen is
                // finished; otherwise RegisterPersonActivity starts with no extras and this screen
                // stays open.
                if(isBand){
                    Bundle bundle = new Bundle();
                    bundle.putString("phone",phone);
                    ActivityCollector.getActivityCollector().toOtherActivity(BandPhoneActivity.class,bundle);
                    ActivityCollector.getActivityCollector().finishActivity();
                }else{
                    ActivityCollector.getActivityCollector().toOtherActivity(RegisterPersonActivity.class);
                }

                break;
            case R.id.rl_two_rigister:
                // In binding mode the group screen receives "type" as true together with the
                // phone, the same extras this screen read; otherwise it starts with no bundle.
                if(isBand){
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("type",true);
                    bundle.putString("phone",phone);
                    ActivityCollector.getActivityCollector().toOtherActivity(RegisterGroupActivity.class,bundle);
                    ActivityCollector.getActivityCollector().finishActivity();
                }else{
                    ActivityCollector.getActivityCollector().toOtherActivity(RegisterGroupActivity.class);
                }

                break;
        }
    }
}
