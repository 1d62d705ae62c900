/*
 * Shows the user's company name, avatar, balances and order totals, and keeps them in step with
 * the server. initView first draws from the values stored in SharedPreferenceUtils. getCall then
 * fetches user info; on success, updateUser stores the fields and calls initShow again. A
 * "topupOver" broadcast triggers another fetch, so the screen refreshes after a top-up, and
 * onDestroy removes that receiver. The top-up button opens TopupActivity and the right title
 * button opens AccountActivity.
 */
package com.weldavex.ztlyy.ui.mine;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.weldavex.ztlyy.R;
import com.weldavex.ztlyy.base.MyBaseActivity;
import com.weldavex.ztlyy.bean.UserBean;
import com.weldavex.ztlyy.netUtls.Api;
import com.weldavex.ztlyy.netUtls.HttpManager;
import com.weldavex.ztlyy.netUtls.MyObserver;
import com.weldavex.ztlyy.utils.ActivityCollector;
import com.weldavex.ztlyy.utils.BroadcastManager;
import com.weldavex.ztlyy.utils.Const;
import com.weldavex.ztlyy.utils.ImageUtils;
import com.weldavex.ztlyy.utils.MyUtils;
import com.weldavex.ztlyy.utils.SharedPreferenceUtils;

import java.util.HashMap;

public class PurchaseActivity extends MyBaseActivity {
    @BindView(R.id.iv_show_purchase)
    SimpleDraweeView ivShowPurchase;
    @BindView(R.id.tv_name_purchase)
    TextView tvNamePurchase;
    @BindView(R.id.tv_price_purchase)
    TextView tvPricePurchase;
    @BindView(R.id.btn_topup_purchase)
    Button btnTopupPurchase;
    @BindView(R.id.tv_aftermoney_purchase)
    TextView tvAftermoneyPurchase;
    @BindView(R.id.tv_sendmoney_purchase)
    TextView tvSendmoneyPurchase;
    @BindView(R.id.tv_hasmoney_purchase)
    TextView tvHasmoneyPurchase;
    @BindView(R.id.tv_totalmoney_purchase)
    TextView tvTotalmoneyPurchase;
    @BindView(R.id.tv_totalnumber_purchase)
    TextView tvTotalnumberPurchase;


    @Override
    public void setContentView() {
        setContentView(R.layout.activity_purchase);
    }

    @Override
    public void initView() {
        setTitleText("企业采购");
        setRightText(R.string.tv_has_purchase);
        setRightButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityCollector.getActivityCollector().toOtherActivity(AccountActivity.class);
            }
        });

        // Draws the cached values at once, so the screen is filled before the network reply
        // arrives.
        initShow();
        getCall();
        setBroadCast();
    }

    private void setBroadCast() {
        // The receiver is registered under the same action name that onDestroy passes to destroy,
        // so the two strings must stay equal.
        BroadcastManager.getInstance(this).addAction("topupOver", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
               getCall();
            }
        });
    }

    private void getCall() {
        HashMap<String, String> map = HttpManager.getInstance().getMap();
        // The user is identified by userToken under the "uid" key.
        map.put("uid", userToken);
        HttpManager.getInstance().post(Api.getUserInfo, map, new MyObserver(this) {
            @Override
            public void success(String result) {
                UserBean userBean = new Gson().fromJson(result, UserBean.class);
                // Any code other than Api.SUCCESS leaves both storage and screen as they were.
                if (userBean.getCode() == Api.SUCCESS) {
                    UserBean.DataBean data = userBean.getData();
                    updateUser(data);
                }
            }
        });
    }

    /**
     * Every value initShow reads is written here first. initShow then redraws from storage rather
     * than from the bean.
     */
    private void updateUser(UserBean.DataBean user) {
        SharedPreferenceUtils.put(this, "id", String.valueOf(user.getId()));
        SharedPreferenceUtils.put(this, "age", user.getAge());
        SharedPreferenceUtils.put(this, Const.User.ISMEMBER, user.getIsMember());
        SharedPreferenceUtils.put(this, Const.User.IMG, user.getImg());
        SharedPreferenceUtils.put(this, Const.User.ISSTATE, user.getIsState());
        SharedPreferenceUtils.put(this, Const.User.ISTYPE, user.getIsType());
        SharedPreferenceUtils.put(this, Const.User.MEMBER, user.getMember());
        SharedPreferenceUtils.put(this, Const.User.NAME, user.getName());
        SharedPreferenceUtils.put(this, Const.User.PASSWORD, user.getPassword());
        SharedPreferenceUtils.put(this, Const.User.PAYPASSWORD, user.getPayPassword());
        SharedPreferenceUtils.put(this, Const.User.PHONE, user.getPhone());
        SharedPreferenceUtils.put(this, Const.User.QQSID, user.getQqSid());
        SharedPreferenceUtils.put(this, Const.User.SEX, user.getSex());
        SharedPreferenceUtils.put(this, Const.User.TYPE, user.getType());
        SharedPreferenceUtils.put(this, Const.User.WXSID, user.getWxSid());
        SharedPreferenceUtils.put(this, Const.User.DATEOFBIRTH, user.getDateOfBirth());
        SharedPreferenceUtils.put(this, "tuiSong", user.getTuiSong());
        // The total is the sum of the two balances, e.g. 80.5 + 19.5 = 100.0. Each amount passes
        // through doubleTwo before it is stored.
        double totalMoney = user.getUserMoney() + user.getBenefactorMoney();
        SharedPreferenceUtils.put(this, Const.User.totalMoney, MyUtils.getInstans().doubleTwo(totalMoney));
        SharedPreferenceUtils.put(this, Const.User.USERMONEY, MyUtils.getInstans().doubleTwo(user.getUserMoney()));
        SharedPreferenceUtils.put(this, Const.User.benefactorMoney, MyUtils.getInstans().doubleTwo(user.getBenefactorMoney()));
        // Only type 2 writes the enterpriseName, notLim, orderMoney and orderNum keys. For other
        // types those keys are not written here, so initShow shows whatever they held before, or
        // the empty defaults.
        if (user.getType() == 2) {
            SharedPreferenceUtils.put(this, "enterpriseName", user.getEnterpriseName());
            SharedPreferenceUtils.put(this, Const.User.notLim, MyUtils.getInstans().doubleTwo(user.getNotLim()));
            SharedPreferenceUtils.put(this, Const.User.orderMoney, MyUtils.getInstans().doubleTwo(user.getOrderMoney()));
            SharedPreferenceUtils.put(this, Const.User.orderNum, user.getOrderNum());
        }
        initShow();
    }

    @Override
    public void setOnclick() {
    }

    @Override
    public void initData() {

    }

    @SuppressLint("SetTextI18n")
    private void initShow() {
        // Each read falls back to an empty string, or to 0 for the order count, when nothing is
        // stored.
        String userName = (String) SharedPreferenceUtils.get(this, Const.User.NAME, "");
        String img = (String) SharedPreferenceUtils.get(this, Const.User.IMG, "");
        String moneyTop = (String) SharedPreferenceUtils.get(this, Const.User.totalMoney, "");
        String myMoneyTop = (String) SharedPreferenceUtils.get(this, Const.User.USERMONEY, "");
        String sendMoneyTop = (String) SharedPreferenceUtils.get(this, Const.User.benefactorMoney, "");
        String companyName = (String) SharedPreferenceUtils.get(this, "enterpriseName", "");
        String notTop = (String) SharedPreferenceUtils.get(this, Const.User.notLim, "");
        String myMoneyEx = (String) SharedPreferenceUtils.get(this, Const.User.orderMoney, "");
        int orderNumber = (int) SharedPreferenceUtils.get(this, Const.User.orderNum, 0);

        tvNamePurchase.setText(companyName);
        ImageUtils.loadUri(ivShowPurchase, img);
        // The total has no ￥ prefix, unlike the four amounts below. When a stored value is empty,
        // those amounts show only the sign.
        tvPricePurchase.setText(moneyTop);
        tvAftermoneyPurchase.setText("￥" + notTop);
        tvSendmoneyPurchase.setText("￥" + sendMoneyTop);
        tvHasmoneyPurchase.setText("￥" + myMoneyTop);
        tvTotalmoneyPurchase.setText("￥" + myMoneyEx);
        // Concatenation turns the int count into text for setText.
        tvTotalnumberPurchase.setText(orderNumber+"");
    }

    @Override
    public void setResume() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the receiver added in setBroadCast, so no further broadcasts reach this
        // activity.
        BroadcastManager.getInstance(this).destroy("topupOver");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.btn_topup_purchase)
    public void onViewClicked() {
        ActivityCollector.getActivityCollector().toOtherActivity(TopupActivity.class);
    }
}
