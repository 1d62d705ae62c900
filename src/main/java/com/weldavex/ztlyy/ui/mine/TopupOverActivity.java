/*
 * Shows the outcome of a top-up order. When the view is set up it sends a "topupOver" broadcast
 * and titles the screen, then posts Const.orderNumber to Api.rechargeOrder. From the reply it
 * fills in the paid amount, the bonus amount, their sum and the payment method. The left title
 * view and the look view both close TopupActivity and then call the no-argument finishActivity.
 */
package com.weldavex.ztlyy.ui.mine;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.weldavex.ztlyy.R;
import com.weldavex.ztlyy.base.MyBaseActivity;
import com.weldavex.ztlyy.bean.TopupOverBean;
import com.weldavex.ztlyy.netUtls.Api;
import com.weldavex.ztlyy.netUtls.HttpManager;
import com.weldavex.ztlyy.netUtls.MyObserver;
import com.weldavex.ztlyy.utils.ActivityCollector;
import com.weldavex.ztlyy.utils.BroadcastManager;
import com.weldavex.ztlyy.utils.Const;
import com.weldavex.ztlyy.utils.MyUtils;

import java.util.HashMap;

/**
 * 充值订单信息
 */
public class TopupOverActivity extends MyBaseActivity {
    @BindView(R.id.tv_look_topupvoer)
    TextView tvLookTopupvoer;
    @BindView(R.id.tv_money_topupover)
    TextView tvMoneyTopupover;
    @BindView(R.id.tv_send_topupover)
    TextView tvSendTopupover;
    @BindView(R.id.tv_all_topupover)
    TextView tvAllTopupover;
    @BindView(R.id.tv_paychoose_topupover)
    TextView tvPaychooseTopupover;
    @BindView(R.id.tv_left_topupover)
    TextView tvLeftTopupover;
    @BindView(R.id.tv_title_topupover)
    TextView tvTitleTopupover;

    @Override
    public void initData() {

    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_topupover);
    }

    @Override
    public void setOnclick() {

    }

    @Override
    public void initView() {
        showTitle(false);
        // The broadcast goes out as soon as the view is set up, before the order details arrive,
        // so receivers learn of the finished top-up even if the order request fails.
        BroadcastManager.getInstance(this).sendBroadcast("topupOver");
        tvTitleTopupover.setText("充值详情");
        tvLeftTopupover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same two-step close as onViewClicked: TopupActivity is finished by class,
                // then the no-argument finishActivity is called.
                ActivityCollector.getActivityCollector().finishActivity(TopupActivity.class);
                ActivityCollector.getActivityCollector().finishActivity();
            }
        });
        getCall();
    }

    private void getCall() {
        HashMap<String , String> map = HttpManager.getInstance().getMap();
        // The order number is read from the shared static Const.orderNumber, so it must be set
        // before this screen opens.
        map.put("orderNum", Const.orderNumber);
        HttpManager.getInstance().post(Api.rechargeOrder, map, new MyObserver(TopupOverActivity.this) {
            @SuppressLint("SetTextI18n")
            @Override
            public void success(String result) {
                TopupOverBean bean = new Gson().fromJson(result, TopupOverBean.class);
                if (bean.getCode() == Api.SUCCESS){
                    double payment = bean.getData().getPayment();
                    double presented = bean.getData().getPresented();
                    // Each amount goes through doubleTwo before display.
                    tvMoneyTopupover.setText("￥" + MyUtils.getInstans().doubleTwo(payment));
                    tvSendTopupover.setText("￥" + MyUtils.getInstans().doubleTwo(presented));
                    // The total is not taken from the server but summed here, so payment 100 and
                    // presented 20 display as the formatted value of 120.
                    tvAllTopupover.setText("￥" + MyUtils.getInstans().doubleTwo(payment + presented));
                    // Only isPay == 1 shows Alipay; 0 or any other value shows WeChat Pay.
                    if (bean.getData().getIsPay() == 1){
                        tvPaychooseTopupover.setText("支付宝支付");
                    }else {
                        tvPaychooseTopupover.setText("微信支付");
                    }
                }else {
                    // On a non-success code the server message is shown and the amount fields keep
                    // their layout text.
                    showToast(bean.getMsg());
                }
            }
        });
    }

    @Override
    public void setResume() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.tv_look_topupvoer)
    public void onViewClicked() {
        ActivityCollector.getActivityCollector().finishActivity(TopupActivity.class);
        ActivityCollector.getActivityCollector().finishActivity();
    }
}
