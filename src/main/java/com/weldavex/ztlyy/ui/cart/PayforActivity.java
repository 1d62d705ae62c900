/*
 * Runs the checkout screen for one order passed in the extras under "data": the user picks
 * balance, credit, WeChat or Alipay, and the choice is sent to Api.payFor with a numeric type
 * code. Balance and credit need a six-digit pay password, taken either from MyPayforDialog or from
 * the hidden EditText panel; both store it in the password field before calling getPayCall. WeChat
 * and Alipay first get signed data from the server and then hand it to their SDKs. The Alipay
 * result returns on a worker thread, goes through mHandler, and is then confirmed with the server.
 * Each success path broadcasts "payOrder" with the order id and opens PaySuccessActivity, and
 * extras type 3 switches the screen to a membership purchase.
 */
package com.weldavex.ztlyy.ui.cart;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sinata.xldutils.utils.StringUtils;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.weldavex.ztlyy.R;
import com.weldavex.ztlyy.alipay.PayResult;
import com.weldavex.ztlyy.base.MyBaseActivity;
import com.weldavex.ztlyy.bean.AddOrderBean;
import com.weldavex.ztlyy.bean.AlipayBean;
import com.weldavex.ztlyy.bean.BaseBean;
import com.weldavex.ztlyy.bean.PayResBean;
import com.weldavex.ztlyy.bean.UserBean;
import com.weldavex.ztlyy.bean.WechatBean;
import com.weldavex.ztlyy.netUtls.Api;
import com.weldavex.ztlyy.netUtls.HttpManager;
import com.weldavex.ztlyy.netUtls.MyObserver;
import com.weldavex.ztlyy.ui.mine.ResetPayActivity;
import com.weldavex.ztlyy.ui.mine.SetPaypassActivity;
import com.weldavex.ztlyy.utils.ActivityCollector;
import com.weldavex.ztlyy.utils.BroadcastManager;
import com.weldavex.ztlyy.utils.Const;
import com.weldavex.ztlyy.utils.LogUtil;
import com.weldavex.ztlyy.utils.MyUtils;
import com.weldavex.ztlyy.utils.SharedPreferenceUtils;
import com.weldavex.ztlyy.view.MyDialog;
import com.weldavex.ztlyy.view.MyPayforDialog;
import com.weldavex.ztlyy.wxapi.WXPay;
import com.umeng.socialize.sina.helper.MD5;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

/**
 * 支付
 * 0:正常购物进入， 3：会员办理进入
 */


public class PayforActivity extends MyBaseActivity {
    @BindView(R.id.tv_price_payfor)
    TextView tvPricePayfor;

    @BindView(R.id.rl_balance_payfor)
    RelativeLayout rlBalancePayfor;
    @BindView(R.id.iv_balance_payfor)
    ImageView ivBalancePayfor;
    @BindView(R.id.tv_balanceshow_payfor)
    TextView tvBalanceshowPayfor;

    /**
     * Credit-limit row. initShowAll shows it only for user type 2 and hides it for type 1.
     */
    @BindView(R.id.rl_aftermoney_payfor)
    RelativeLayout rlAftermoneyPayfor;
    @BindView(R.id.iv_aftermoney_payfor)
    ImageView ivAftermoneyPayfor;
    @BindView(R.id.tv_aftermoney_payfor)
    TextView tvAftermoneyPayfor;

    @BindView(R.id.rl_wechat_payfor)
    RelativeLayout rlWechatPayfor;
    @BindView(R.id.iv_wechat_payfor)
    ImageView ivWechatPayfor;

    @BindView(R.id.rl_alipay_payfor)
    RelativeLayout rlAlipayPayfor;
    @BindView(R.id.iv_alipay_payfor)
    ImageView ivAlipayPayfor;

    @BindView(R.id.btn_payfor)
    Button btnPayfor;

    /**
     * Password-entry panel. It is hidden after six digits are typed, when the close icon or the
     * forgot link is tapped, and its keyboard is hidden at the same time.
     */
    @BindView(R.id.ll_payfor)
    LinearLayout llPayfor;
    @BindView(R.id.iv_close_payfor)
    ImageView ivClosePayfor;
    /**
     * Hidden input whose text drives the six masked boxes through textWatcher; its length reaching
     * six triggers submission.
     */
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
    @BindView(R.id.tv_forget_payfor)
    TextView tvForgetPayfor;
    @BindView(R.id.ll_payshow)
    LinearLayout llPayshow;

    /**
     * Read from the extras key "type". Value 3 marks the membership flow: balance and credit rows
     * are hidden, back finishes at once, WeChat sets pay_state 3, and a confirmed Alipay payment
     * marks the user as a member.
     */
    int layoutType;
    /**
     * Read by the pay button and by both password callbacks to decide which getPayCall type to
     * send. It starts at 1 so that it matches the balance icon selected in initView.
     */
    int chooseOne;//支付类型
    String payMoney;
    /**
     * Holds the same extras value as layoutType. A value of 1 makes initView submit
     * cash-on-delivery (type 5) immediately, with no tap.
     */
    int payChoose;
    String userMoney;//用户总金额
    String notLim;//授信金额
    /**
     * Six mask boxes in order: the kth typed character puts a star in textViews[k].
     */
    TextView[] textViews;
    /**
     * Kept so that a still-showing previous dialog can be dismissed before a new one opens.
     */
    MyPayforDialog myPayforDialog;
    /**
     * Order to be paid, taken from the extras. initData dereferences it at once, so the caller
     * must supply it; its id, order number, amount and deadline are used throughout.
     */
    AddOrderBean.DataBean dataBean;
    boolean isCanOpen;
    String payPassShow;

    @Override
    public void initData() {
        chooseOne = 1;
        dataBean = (AddOrderBean.DataBean) getBundleSerializable("data");
        layoutType = getBundleInt("type", 0);
        // Copies the order identity into global Const fields, where code outside this activity can
        // read it.
        Const.orderId = dataBean.getId();
        Const.orderNumber = dataBean.getOrder();
        payChoose = getBundleInt("type", 0);
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_payfor);
        // The title-bar back button repeats onBackPressed: membership leaves at once, and an order
        // first asks for confirmation.
        setBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (layoutType == 3) {
                    ActivityCollector.getActivityCollector().finishActivity();
                } else {
                    showMyTimeDialog(dataBean.getTime());
                }
            }
        });
    }

    /**
     * Computes the milliseconds left before the order deadline and shows a confirm dialog with
     * that countdown. Example: 3,725,000 ms left gives 1 hour 2 minutes 5 seconds.
     */
    private void showMyTimeDialog(long time) {
        long l = time - System.currentTimeMillis();
        // Once the deadline has passed there is nothing to warn about, so the screen closes
        // without a dialog.
        if (l < 0) {
            ActivityCollector.getActivityCollector().finishActivity();
            return;
        }
        final MyDialog myTopDialog = new MyDialog(this);
        myTopDialog.show();
        // Using GMT+0 and a duration counted from the epoch makes the hour, minute and second
        // fields read as plain elapsed time, with no local offset added.
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+0"));
        calendar.setTimeInMillis(0);
        calendar.setTimeInMillis(l);
        int hourOfDay = calendar.get(Calendar.HOUR_OF_DAY) + 0;//时
        int minute = calendar.get(Calendar.MINUTE);//分
        int second = calendar.get(Calendar.SECOND);//秒
        myTopDialog.setHintTitle("确认放弃支付吗？");
        myTopDialog.setHintText("请在" + hourOfDay + "小时" + minute + "分钟" + second + "秒内进行支付" + "\n" +
                "否则订单将自动取消");
        // The left button abandons payment and closes the screen; the right button only closes the
        // dialog and keeps the user here.
        myTopDialog.setLeftButton("确认取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myTopDialog.dismiss();
                ActivityCollector.getActivityCollector().finishActivity();
            }
        });
        myTopDialog.setRightButton("继续支付", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myTopDialog.dismiss();
            }
        });
    }

    @Override
    public void initView() {

        if (layoutType == 3) {
            setTitleText(R.string.tv_payfor);
        } else {
            setTitleText(R.string.title_payfor);
        }
        //1:余额，2：授信，3：微信
        ivBalancePayfor.setSelected(true);

        //设置支付密码框
        textViews = new TextView[]{tvPass1, tvPass2, tvPass3, tvPass4, tvPass5, tvPass6};
        // Attached after textViews is built, because setHintShow indexes that array on every
        // change.
        edtPayGone.addTextChangedListener(textWatcher);

        // Shows cached preference values right away. getShowCall then refreshes them from the
        // server and calls initShowAll a second time through updateUser.
        initShowAll();
        getShowCall();
        if (payChoose == 1) {
            getPayCall(5);
        }
        //会员
        if (layoutType == 3) {
            // Membership can only be paid online, so balance and credit are hidden and WeChat
            // replaces the default balance selection.
            rlBalancePayfor.setVisibility(View.GONE);
            rlAftermoneyPayfor.setVisibility(View.GONE);
            chooseOne = 3;
            ivWechatPayfor.setSelected(true);
        }
    }

    //查询用户信息
    private void getShowCall() {
        // Sends the user token to Api.getUserInfo. Only a success code leads to updateUser; any
        // other code leaves the cached values on screen.
        HashMap<String, String> map = HttpManager.getInstance().getMap();
        map.put("uid", userToken);
        HttpManager.getInstance().post(Api.getUserInfo, map, new MyObserver(this) {
            @Override
            public void success(String json) {
                UserBean userBean = new Gson().fromJson(json, UserBean.class);
                if (userBean.getCode() == Api.SUCCESS) {
                    updateUser(userBean.getData());
                }

            }
        });
    }


    //更新用户信息
    private void updateUser(UserBean.DataBean data) {
        // Writes the server's user record into preferences, then redraws this screen from those
        // preferences.
        SharedPreferenceUtils.put(this, "id", String.valueOf(data.getId()));
        SharedPreferenceUtils.put(this, "age", data.getAge());
        SharedPreferenceUtils.put(this, Const.User.ISMEMBER, data.getIsMember());
        SharedPreferenceUtils.put(this, Const.User.IMG, data.getImg());
        SharedPreferenceUtils.put(this, Const.User.ISSTATE, data.getIsState());
        SharedPreferenceUtils.put(this, Const.User.ISTYPE, data.getIsType());
        SharedPreferenceUtils.put(this, Const.User.MEMBER, data.getMember());
        SharedPreferenceUtils.put(this, Const.User.NAME, data.getName());
        SharedPreferenceUtils.put(this, Const.User.PASSWORD, data.getPassword());
        SharedPreferenceUtils.put(this, Const.User.PAYPASSWORD, data.getPayPassword());
        SharedPreferenceUtils.put(this, Const.User.PHONE, data.getPhone());
        SharedPreferenceUtils.put(this, Const.User.QQSID, data.getQqSid());
        SharedPreferenceUtils.put(this, Const.User.SEX, data.getSex());
        SharedPreferenceUtils.put(this, Const.User.TYPE, data.getType());
        SharedPreferenceUtils.put(this, Const.User.WXSID, data.getWxSid());
        SharedPreferenceUtils.put(this, Const.User.DATEOFBIRTH, data.getDateOfBirth());
        SharedPreferenceUtils.put(this, "tuiSong", data.getTuiSong());
        // The balance row shows the sum of both money fields, not userMoney alone. Example: 10.5 +
        // 2.25 stores 12.75 after doubleTwo.
        double allMoney = data.getUserMoney() + data.getBenefactorMoney();
        SharedPreferenceUtils.put(this, Const.User.totalMoney, MyUtils.getInstans().doubleTwo(allMoney));
        SharedPreferenceUtils.put(this, Const.User.USERMONEY, MyUtils.getInstans().doubleTwo(data.getUserMoney()));
        SharedPreferenceUtils.put(this, Const.User.benefactorMoney, MyUtils.getInstans().doubleTwo(data.getBenefactorMoney()));

        // Credit fields are stored only for type 2 users. For other users the notLim preference
        // keeps its earlier value, or the empty default.
        if (data.getType() == 2) {//企业用户更改过信息要存起来
            SharedPreferenceUtils.put(this, "enterpriseName", data.getEnterpriseName());
            SharedPreferenceUtils.put(this, Const.User.notLim, MyUtils.getInstans().doubleTwo(data.getNotLim()));
            SharedPreferenceUtils.put(this, Const.User.orderMoney, MyUtils.getInstans().doubleTwo(data.getOrderMoney()));
            SharedPreferenceUtils.put(this, Const.User.orderNum, data.getOrderNum());
        }
        initShowAll();
    }

    @SuppressLint("SetTextI18n")
    private void initShowAll() {
        // Only types 1 and 2 change the credit row; any other type leaves its visibility as it
        // was.
        int userType = (int) SharedPreferenceUtils.get(PayforActivity.this, Const.User.TYPE, 0);
        if (userType == 1) {
            rlAftermoneyPayfor.setVisibility(View.GONE);
        } else if (userType == 2) {
            rlAftermoneyPayfor.setVisibility(View.VISIBLE);
        }
        // Both amounts are read as strings already passed through doubleTwo by updateUser. They
        // are empty when nothing has been stored yet.
        userMoney = (String) SharedPreferenceUtils.get(PayforActivity.this, Const.User.totalMoney, "");
        notLim = (String) SharedPreferenceUtils.get(PayforActivity.this, Const.User.notLim, "");
        tvPricePayfor.setText("￥" + MyUtils.getInstans().doubleTwo(dataBean.getPay()));
        tvBalanceshowPayfor.setText(getString(R.string.tv_balanceshow_topup) + userMoney);
        tvAftermoneyPayfor.setText(getString(R.string.tv_after_topup) + notLim);
    }

    /**
     * Created with the activity, before initView attaches it to edtPayGone.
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
            // Fires only when exactly six characters are present; shorter input only updates the
            // stars.
            if (payPassShow.length() == 6) {
                isCanOpen = false;
                llPayfor.setVisibility(View.GONE);
                MyUtils.getInstans().hideKeyboard(edtPayGone);
                // getPayCall reads the password from this field, so it must be set before the
                // call.
                password = edtPayGone.getText().toString();
                // Only balance (1) and credit (2) use a password here; with 3 or 4 the digits are
                // cleared and nothing is sent.
                if (chooseOne == 1) {//余额支付
                    getPayCall(3);
                } else if (chooseOne == 2) {//授信支付
                    getPayCall(4);
                }
                // Clearing the input re-enters afterTextChanged with an empty string. That blanks
                // all six boxes and does not submit again, because the length is 0.
                edtPayGone.setText("");
            }
        }
    };

    /**
     * Blanks every box, then stars the first s.length() boxes. Example: "123" leaves boxes 1 to 3
     * showing "*" and boxes 4 to 6 empty.
     */
    private void setHintShow(String s) {
        char[] chars = s.toCharArray();
        for (TextView textView : textViews) {
            textView.setText("");
        }
        for (int k = 0; k < chars.length; k++) {
            textViews[k].setText("*");
        }
    }

    @Override
    public void onBackPressed() {
        // Membership returns with normal back navigation; an order shows the abandon dialog with
        // its countdown instead.
        if (layoutType == 3) {
            super.onBackPressed();
        } else {
            showMyTimeDialog(dataBean.getTime());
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
        // Connects the @BindView fields and the @OnClick handler below to this activity's views.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.rl_balance_payfor, R.id.rl_aftermoney_payfor, R.id.rl_wechat_payfor, R.id.rl_alipay_payfor,
            R.id.btn_payfor, R.id.iv_close_payfor, R.id.ll_payshow, R.id.tv_forget_payfor})
    public void onViewClicked(View view) {
        switch (view.getId()) {//1:余额，2：授信，3：微信，4：支付宝
            case R.id.rl_balance_payfor://余额
                // Tapping the method that is already selected does nothing. Each method branch
                // leaves exactly one of the four icons selected.
                if (chooseOne != 1) {
                    chooseOne = 1;
                    ivBalancePayfor.setSelected(true);
                    ivAftermoneyPayfor.setSelected(false);
                    ivWechatPayfor.setSelected(false);
                    ivAlipayPayfor.setSelected(false);
                }
                break;
            case R.id.rl_aftermoney_payfor://授信
                if (chooseOne != 2) {
                    chooseOne = 2;
                    ivBalancePayfor.setSelected(false);
                    ivAftermoneyPayfor.setSelected(true);
                    ivWechatPayfor.setSelected(false);
                    ivAlipayPayfor.setSelected(false);
                }
                break;
            case R.id.rl_wechat_payfor://微信
                if (chooseOne != 3) {
                    chooseOne = 3;
                    ivBalancePayfor.setSelected(false);
                    ivAftermoneyPayfor.setSelected(false);
                    ivWechatPayfor.setSelected(true);
                    ivAlipayPayfor.setSelected(false);
                }
                break;
            case R.id.rl_alipay_payfor://支付宝
                if (chooseOne != 4) {
                    chooseOne = 4;
                    ivBalancePayfor.setSelected(false);
                    ivAftermoneyPayfor.setSelected(false);
                    ivWechatPayfor.setSelected(false);
                    ivAlipayPayfor.setSelected(true);
                }
                break;
            // The server type sent differs from chooseOne: balance 1 sends 3, credit 2 sends 4,
            // WeChat 3 sends 2, and Alipay 4 sends 1.
            case R.id.btn_payfor:
                if (chooseOne == 1) {//余额支付
                    // Without a stored pay password, balance payment is refused and
                    // SetPaypassActivity opens with request code 1005.
                    if(StringUtils.isEmpty((String) SharedPreferenceUtils.get(this, Const.User.PAYPASSWORD, ""))){
                        ActivityCollector.getActivityCollector().toOtherActivity(SetPaypassActivity.class,1005);
                        return;
                    }
                    // The password comes back through the dialog callback, which then calls
                    // getPayCall.
                    showMYPayforDialog();
                } else if (chooseOne == 2) {//授信支付
                    if(StringUtils.isEmpty((String) SharedPreferenceUtils.get(this, Const.User.PAYPASSWORD, ""))){
                        ActivityCollector.getActivityCollector().toOtherActivity(SetPaypassActivity.class,1005);
                        return;
                    }
                    showMYPayforDialog();
                } else if (chooseOne == 3) {//微信支付
                    getPayCall(2);
                } else if (chooseOne == 4) {//支付宝支付
                    getPayCall(1);
                }
                break;
            case R.id.ll_payshow:
                MyUtils.getInstans().showOrHahe(PayforActivity.this);
                break;
            // Hides the panel without submitting, so any partial digits stay in edtPayGone.
            case R.id.iv_close_payfor:
                isCanOpen = false;
                llPayfor.setVisibility(View.GONE);
                MyUtils.getInstans().hideKeyboard(edtPayGone);
                break;
            // Opens ResetPayActivity and leaves this screen running beneath it.
            case R.id.tv_forget_payfor:
                llPayfor.setVisibility(View.GONE);
                MyUtils.getInstans().hideKeyboard(edtPayGone);
                ActivityCollector.getActivityCollector().toOtherActivity(ResetPayActivity.class);
                break;
        }
    }

    /**
     * Dismisses a previous dialog that is still showing, so only one is ever on screen. The new
     * dialog's callback stores the password and sends type 3 or 4 depending on chooseOne.
     */
    private void showMYPayforDialog() {
        if (myPayforDialog != null) {
            if (myPayforDialog.isShowing()) {
                myPayforDialog.dismiss();
            }
        }
        myPayforDialog = new MyPayforDialog(this);
        myPayforDialog.show();
        myPayforDialog.setShowPass(new MyPayforDialog.ShowPass() {
            @Override
            public void showPass(String pass) {
                password = pass;
                if (chooseOne == 1) {//余额支付
                    getPayCall(3);
                } else if (chooseOne == 2) {//授信支付
                    getPayCall(4);
                }
            }
        });
    }


    /**
     * Stored as typed; it is hashed only when getPayCall puts it in the request.
     */
    String password;
    //发起支付（1：支付宝，2：微信，3：余额，4：授信，5：货到付款）
    private void getPayCall(final int type) {
        showDialog();
        HashMap<String, String> map = HttpManager.getInstance().getMap();
        if (type == 3 || type == 4) {
            map.put("password", MD5.hexdigest(password));
        }
        map.put("type", String.valueOf(type));
        map.put("uid", userToken);
        map.put("OrderNum", dataBean.getOrder());
        HttpManager.getInstance().post(Api.payFor, map, new MyObserver(this) {
            @Override
            public void success(String bean) {
                // The same response is parsed differently for each type. Alipay needs orderInfo
                // from the parsed bean, while WeChat passes on the raw json.
                if (type == 1) {//支付宝
                    AlipayBean alipayBean = new Gson().fromJson(bean, AlipayBean.class);
                    if (alipayBean.getCode() == Api.SUCCESS) {
                        aliPay(alipayBean.getData().getOrderInfo());
                    }
                } else if (type == 2) {//微信支付
                    WechatBean wechatBean = new Gson().fromJson(bean, WechatBean.class);
                    if (wechatBean.getCode() == Api.SUCCESS) {
                        weixinPay(bean);
                    } else
                        showToast(wechatBean.getMsg());
                } else if (type == 3) {//余额支付
                    // On success, types 3, 4 and 5 all broadcast "payOrder" with the order id,
                    // open PaySuccessActivity with the order amount and a method label, then close
                    // this screen. Otherwise the server's message is shown.
                    BaseBean baseBean = new Gson().fromJson(bean, BaseBean.class);
                    if (baseBean.getCode() == Api.SUCCESS) {
                        Bundle bundle = new Bundle();
                        bundle.putDouble("money", dataBean.getPay());
                        bundle.putString("data", "余额支付");
                        BroadcastManager.getInstance(PayforActivity.this).sendBroadcast("payOrder", dataBean.getId());
                        ActivityCollector.getActivityCollector().toOtherActivity(PaySuccessActivity.class, bundle);
                        ActivityCollector.getActivityCollector().finishActivity();
                    } else
                        showToast(baseBean.getMsg());
                } else if (type == 4) {//授信支付
                    BaseBean baseBean = new Gson().fromJson(bean, BaseBean.class);
                    if (baseBean.getCode() == Api.SUCCESS) {
                        Bundle bundle = new Bundle();
                        bundle.putDouble("money", dataBean.getPay());
                        bundle.putString("data", "授信额度支付");
                        BroadcastManager.getInstance(PayforActivity.this).sendBroadcast("payOrder", dataBean.getId());
                        ActivityCollector.getActivityCollector().toOtherActivity(PaySuccessActivity.class, bundle);
                        ActivityCollector.getActivityCollector().finishActivity();
                    } else
                        showToast(baseBean.getMsg());
                } else if (type == 5) {//货到付款
                    BaseBean baseBean = new Gson().fromJson(bean, BaseBean.class);
                    if (baseBean.getCode() == Api.SUCCESS) {
                        Bundle bundle = new Bundle();
                        bundle.putDouble("money", dataBean.getPay());
                        bundle.putString("data", "货到付款");
                        BroadcastManager.getInstance(PayforActivity.this).sendBroadcast("payOrder", dataBean.getId());
                        ActivityCollector.getActivityCollector().toOtherActivity(PaySuccessActivity.class, bundle);
                        ActivityCollector.getActivityCollector().finishActivity();
                    } else
                        showToast(baseBean.getMsg());
                }
            }
        });
    }

    //微信支付
    private void weixinPay(String json) {
        // Stores in the global Const.pay_state which flow started the WeChat payment, 2 for an
        // order and 3 for membership, before the json goes to WXPay.
        Const.pay_state = 2;
        if (layoutType == 3) {
            Const.pay_state = 3;
        }
        new WXPay().payWX(json);
    }

    //拉取支付宝支付---------------------
    private static final int SDK_PAY_ALIPAY = 1;
    /**
     * Created on the thread that builds the activity, so handleMessage runs on the main thread,
     * where toasts and activity changes are allowed.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_ALIPAY:
                    // msg.obj is the result map that the payment thread put in from payV2.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    LogUtil.e(TAG, "handleMessage: 支付结果" + payResult.getMemo());
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    Bundle bundle = new Bundle();
                    // resultStatus 为“9000”则代表支付成功，“6001”为取消支付
                    if (TextUtils.equals(resultStatus, "9000")) {//支付成功
                        LogUtil.e(TAG, "handleMessage: 跳转订单详情页");
                        // A success status only starts the server check; which screen opens next
                        // depends on the state the server returns.
                        getPayResCall();
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        // On cancel the user stays here and can choose a method again.
                        showToast("取消支付");
                    } else {
                        // Any status other than success or cancel counts as failure: the fail
                        // screen opens and this screen closes.
                        showToast("支付失败");
                        ActivityCollector.getActivityCollector().toOtherActivity(PayFailActivity.class);
                        ActivityCollector.getActivityCollector().finishActivity();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * payV2 blocks until the Alipay SDK returns, so it runs on a new thread and posts its result
     * to mHandler. The true argument asks the SDK to show its loading view.
     */
    private void aliPay(final String orderInfo) {
        try {
            Thread payThread = new Thread() {
                public void run() {
                    PayTask alipay = new PayTask(PayforActivity.this);
                    Map<String, String> result = alipay.payV2(orderInfo, true);
                    LogUtil.e("msg", result.toString());
                    Message msg = new Message();
                    msg.what = SDK_PAY_ALIPAY;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                }
            };
            payThread.start();
        } catch (Exception e) {
            showToast("拉取支付宝支付失败");
        }
    }

    //支付宝支付结果
    private void getPayResCall() {
        // Sends the order id, and for membership also the order number. On a success code,
        // membership stores ISMEMBER as 2 and closes.
        showDialog();
        HashMap<String, String> map = HttpManager.getInstance().getMap();
        map.put("id", String.valueOf(dataBean.getId()));
        if (layoutType == 3) {
            map.put("orderNum", dataBean.getOrder());
        }
        HttpManager.getInstance().post(Api.userInfo, map, new MyObserver(this) {
            @Override
            public void success(String bean) {
                PayResBean payResBean = new Gson().fromJson(bean, PayResBean.class);
                if (payResBean.getCode() == Api.SUCCESS) {
                    if (layoutType == 3) {//会员
                        showToast("开通会员成功");
                        SharedPreferenceUtils.put(PayforActivity.this, Const.User.ISMEMBER, 2);
                        ActivityCollector.getActivityCollector().finishActivity();
                    } else {
                        // State 1 opens the fail screen, and state 2 opens the success screen with
                        // the amount the server reports. Every state, including any other value,
                        // then closes this screen.
                        if (payResBean.getData().getState() == 1) {
                            ActivityCollector.getActivityCollector().toOtherActivity(PayFailActivity.class);
                        } else if (payResBean.getData().getState() == 2) {
                            Bundle bundle = new Bundle();
                            bundle.putDouble("money", payResBean.getData().getMoney());
                            bundle.putString("data", "支付宝支付");
                            BroadcastManager.getInstance(PayforActivity.this).sendBroadcast("payOrder", dataBean.getId());
                            ActivityCollector.getActivityCollector().toOtherActivity(PaySuccessActivity.class, bundle);
                        }
                        ActivityCollector.getActivityCollector().finishActivity();
                    }
                } else {
                    showToast(payResBean.getMsg());
                }
            }
        });
    }

}
