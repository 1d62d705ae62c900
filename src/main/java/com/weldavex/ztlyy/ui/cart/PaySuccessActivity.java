/*
 * Confirms a successful payment by showing the amount and payment method passed in the bundle
 * under "money" and "data". From here the user either opens the order, using the id in the shared
 * static Const.orderId, or goes back to MainActivity. Both paths call finishActivity after
 * starting the next screen.
 */
package com.weldavex.ztlyy.ui.cart;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.weldavex.ztlyy.R;
import com.weldavex.ztlyy.base.MyBaseActivity;
import com.weldavex.ztlyy.ui.MainActivity;
import com.weldavex.ztlyy.ui.mine.OrderDetailActivity;
import com.weldavex.ztlyy.utils.ActivityCollector;
import com.weldavex.ztlyy.utils.Const;
import com.weldavex.ztlyy.utils.MyUtils;

public class PaySuccessActivity extends MyBaseActivity {


    @BindView(R.id.tv_look_paysucc)
    TextView tvLookPaysucc;
    @BindView(R.id.tv_next_paysucc)
    TextView tvNextPaysucc;
    @BindView(R.id.tv_money_paysucc)
    TextView tvMoneyPaysucc;
    @BindView(R.id.tv_paychoose_paysuccess)
    TextView tvPaychoosePaysuccess;

    /**
     * Both values are filled in initData and shown in initView, so initData must run first.
     */
    double money;
    String payChoose;

    @Override
    public void initData() {
        money = getBundleDouble("money");
        payChoose = getBundleString("data");

    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_paysuccess);

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initView() {
        setTitleText(R.string.title_paysucc);
        // The amount goes through doubleTwo and gets the ￥ sign in front.
        tvMoneyPaysucc.setText("￥" + MyUtils.getInstans().doubleTwo(money));
        // payChoose is shown as given; a null string leaves the view empty.
        tvPaychoosePaysuccess.setText(payChoose);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void setOnclick() {

    }

    @Override
    public void setResume() {

    }

    @OnClick({R.id.tv_look_paysucc, R.id.tv_next_paysucc})
    public void onViewClicked(View view) {
        // One bundle is made for both branches, but only the order detail branch fills it.
        Bundle bundle=new Bundle();
        switch (view.getId()) {
            case R.id.tv_look_paysucc:
                bundle.putInt("id", Const.orderId);

                ActivityCollector.getActivityCollector().toOtherActivity(OrderDetailActivity.class, bundle);
                ActivityCollector.getActivityCollector().finishActivity();

                break;
            case R.id.tv_next_paysucc:
                // MainActivity is started without extras.
                ActivityCollector.getActivityCollector().toOtherActivity(MainActivity.class);
                ActivityCollector.getActivityCollector().finishActivity();
                break;
        }
    }
}
