/*
 * Shows one order, loaded by the id from the start bundle, and turns its type and state into the
 * status header, the price rows, the payment and delivery rows and the two bottom buttons. getCall
 * posts the id and city code to Api.getOrderInfo and passes the result to setShow. setShow stores
 * it in dataBean and in the type, state, orderType and eventId fields, which the click handlers
 * read later. Four things reload through getCall: the pull-to-refresh gesture, evaOrder and
 * payOrder broadcasts for this order, the end of the payment countdown and a successful cancel.
 * The bottom buttons open payment, evaluation, the delivery record or a QR code dialog, or confirm
 * a cancel or delete request; a delete closes the screen.
 */
package com.weldavex.ztlyy.ui.mine;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil;
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;
import cn.sinata.xldutils.utils.StringUtils;
import cn.sinata.xldutils.utils.Utils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.weldavex.ztlyy.R;
import com.weldavex.ztlyy.base.MyBaseActivity;
import com.weldavex.ztlyy.bean.AddOrderBean;
import com.weldavex.ztlyy.bean.BaseBean;
import com.weldavex.ztlyy.bean.OrderInfoBean;
import com.weldavex.ztlyy.bean.PhoneBean;
import com.weldavex.ztlyy.netUtls.Api;
import com.weldavex.ztlyy.netUtls.HttpManager;
import com.weldavex.ztlyy.netUtls.MyObserver;
import com.weldavex.ztlyy.ui.cart.CartActivity;
import com.weldavex.ztlyy.ui.cart.PayforActivity;
import com.weldavex.ztlyy.ui.home.ProductActivity;
import com.weldavex.ztlyy.ui.mine.adapter.OrderdetailRecyclerAdapter;
import com.weldavex.ztlyy.utils.ActivityCollector;
import com.weldavex.ztlyy.utils.BroadcastManager;
import com.weldavex.ztlyy.utils.Const;
import com.weldavex.ztlyy.utils.MyUtils;
import com.weldavex.ztlyy.utils.SharedPreferenceUtils;
import com.weldavex.ztlyy.view.MyDialog;
import com.weldavex.ztlyy.view.MyErcodeDialog;
import com.weldavex.ztlyy.view.MyServiceDialog;
import com.weldavex.ztlyy.view.MyTopDialog;

import java.util.Calendar;
import java.util.HashMap;
import java.util.TimeZone;

public class DistributionOrderDetailActivity extends MyBaseActivity {

    /**
     * Order id from the start bundle, sent as "id" by getCall; the cancel and delete requests use
     * the loaded dataBean's id instead.
     */
    int id;
    @BindView(R.id.tv_left_orderdetail)
    TextView tvLeftOrderdetail;
    @BindView(R.id.tv_title_orderdetail)
    TextView tvTitleOrderdetail;
    @BindView(R.id.iv_shopping_orderdetail)
    ImageView ivShoppingOrderdetail;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_state_orderstate)
    TextView tvStateOrderstate;
    @BindView(R.id.tv_show_orderdetail)
    TextView tvShowOrderdetail;
    @BindView(R.id.iv_state_orderdetail)
    ImageView ivStateOrderdetail;
    @BindView(R.id.mRecyclerView_orderdetail)
    RecyclerView mRecyclerViewOrderdetail;
    @BindView(R.id.mSwipeRefreshLayout_orderdetail)
    SwipeRefreshLayout mSwipeRefreshLayoutOrderdetail;
    @BindView(R.id.tv_money_orderdetail)
    TextView tvMoneyOrderdetail;
    @BindView(R.id.tv_sendprice_orderdetail)
    TextView tvSendpriceOrderdetail;
    @BindView(R.id.tv_coupon_orderdetail)
    TextView tvCouponOrderdetail;
    @BindView(R.id.tv_paymoney_orderdetail)
    TextView tvPaymoneyOrderdetail;
    @BindView(R.id.tv_paymentshow_orderdetail)
    TextView tvPaymentshowOrderdetail;
    @BindView(R.id.tv_payment_orderdetail)
    TextView tvPaymentOrderdetail;
    @BindView(R.id.tv_remark_orderdetail)
    TextView tvRemarkOrderdetail;
    @BindView(R.id.tv_name_orderdetail)
    TextView tvNameOrderdetail;
    @BindView(R.id.iv_phone_orderdetail)
    ImageView ivPhoneOrderdetail;
    @BindView(R.id.tv_phone_orderdetail)
    TextView tvPhoneOrderdetail;
    @BindView(R.id.tv_address_orderdetail)
    TextView tvAddressOrderdetail;
    @BindView(R.id.rl_deliveryman_orderdetail)
    RelativeLayout rlDeliverymanOrderdetail;
    @BindView(R.id.tv_deliveryman_orderdetail)
    TextView tvDeliverymanOrderdetail;
    @BindView(R.id.tv_tel_orderdetail)
    TextView tvTelOrderdetail;
    @BindView(R.id.rl_orderstart_orderdetail)
    RelativeLayout rlOrderstartOrderdetail;
    @BindView(R.id.tv_orderstart_orderdetail)
    TextView tvOrderstartOrderdetail;
    @BindView(R.id.rl_orderend_orderdetail)
    RelativeLayout rlOrderendOrderdetail;
    @BindView(R.id.tv_orderend_orderdetail)
    TextView tvOrderendOrderdetail;
    @BindView(R.id.tv_ordertime_orderdetail)
    TextView tvOrdertimeOrderdetail;
    @BindView(R.id.tv_ordernumber_orderdetail)
    TextView tvOrdernumberOrderdetail;
    @BindView(R.id.tv_number_orderdetail)
    TextView tvNumberOrderdetail;
    @BindView(R.id.ll_send_orderdetail)
    LinearLayout llSendOrderdetail;
    @BindView(R.id.rl_choosenumber_orderdetail)
    RelativeLayout rlChoosenumberOrderdetail;
    @BindView(R.id.rl_paychoose_orderdetail)
    RelativeLayout rlPaychooseOrderdetail;
    @BindView(R.id.rl_sendprice_orderdetail)
    RelativeLayout rlSendpriceOrderdetail;
    @BindView(R.id.ll_money_orderdetail)
    LinearLayout llMoneyOrderdetail;
    @BindView(R.id.ll_pay_orderdetail)
    LinearLayout llPayOrderdetail;
    @BindView(R.id.tv_touch1_orderdetail)
    TextView tvTouch1Orderdetail;
    @BindView(R.id.tv_touch2_orderdetail)
    TextView tvTouch2Orderdetail;
    @BindView(R.id.ll_bottom_orderdetail)
    LinearLayout llBottomOrderdetail;

    /**
     * Lists the order's goods. setShow replaces its data on each load and turns its refund display
     * on only in states 3 to 5 of types 1 and 2.
     */
    OrderdetailRecyclerAdapter orderdetailRecyclerAdapter;
    /**
     * Copy of the order's status, read only when a goods row is tapped, to pick the product page
     * type.
     */
    int orderType;

    /**
     * Order type from the last load. Types 1 and 2 share one set of states and buttons and type 3
     * uses another, and onViewClicked branches on it the same way setShow does.
     */
    int type;
    /**
     * Read from the shared preference "phoneP" in initData, with an empty string when it is unset.
     */
    String servicePhone;

    /**
     * Last loaded order, null until the first successful load. The broadcast receivers rely on
     * that null to ignore events that come before it, and the button handlers read its id, number
     * and flags.
     */
    OrderInfoBean.DataBean dataBean;

    /**
     * The order's aid, passed as "id" to the product page together with the goods id as "pid".
     */
    private int eventId;

    /**
     * Delivery person's phone. It is only written when a load returns one, so an earlier value
     * stays if a later load has none.
     */
    String sendPhone;
    String orderNumber;

    /**
     * Each dialog field holds the last shown instance, so the next show can dismiss it before
     * creating a new one.
     */
    MyServiceDialog myServiceDialog;
    MyDialog myDialog;

    MyTopDialog myTopDialog;
    /**
     * Order state from the last load. Its meaning depends on type: state 1 shows the pay countdown
     * for types 1 and 2 but the after-sales cancel and QR buttons for type 3.
     */
    int state;

    int position = 0;

    MyErcodeDialog myErcodeDialog;

    /**
     * Payment countdown for state 1; setShow, initTime and onDestroy each cancel it before it
     * could tick into a stale view.
     */
    CountDownTimer countDownTimer;

    @Override
    public void initData() {
        // getBundleInt falls back to 0 when the bundle has no "id".
        id = getBundleInt("id", 0);
        servicePhone = (String) SharedPreferenceUtils.get(this, "phoneP", "");
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_distribution_orderdetail);
    }

    @Override
    public void initView() {
        showTitle(false);
        tvTitleOrderdetail.setText(getResources().getString(R.string.title_orderdetail));
        // The adapter and the refresh listener must exist before getCall, because its success path
        // writes into the adapter and the refresh layout.
        setRecycler();
        showDialog();
        getCall();
        // Receivers are added after the first request starts. Until that request succeeds,
        // dataBean is null and they ignore every broadcast.
        setBroadcast();
    }

    private void setBroadcast() {
        // Both receivers read the order id from the "data" extra, defaulting to 0, and reload only
        // when it matches the shown order, so events for other orders are dropped.
        BroadcastManager.getInstance(this).addAction("evaOrder", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                int order = intent.getIntExtra("data", 0);
                if (dataBean != null && order == dataBean.getId()) {
                    setReflash();
                }
            }
        });
        BroadcastManager.getInstance(this).addAction("payOrder", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                int order = intent.getIntExtra("data", 0);
                if (dataBean != null && order == dataBean.getId()) {
                    setReflash();
                }
            }
        });
    }

    private void setReflash() {
        // Posting queues the reload on the UI thread behind the current work; setRefreshing(true)
        // shows the spinner that getCall's success and error callbacks turn off again.
        mSwipeRefreshLayoutOrderdetail.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayoutOrderdetail.setRefreshing(true);
                getCall();
            }
        });
    }

    private void setRecycler() {
        orderdetailRecyclerAdapter = new OrderdetailRecyclerAdapter(R.layout.item_orderdetail);
        mRecyclerViewOrderdetail.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerViewOrderdetail.setAdapter(orderdetailRecyclerAdapter);
        // A pull gesture already shows the spinner, so this listener only starts the request.
        mSwipeRefreshLayoutOrderdetail.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getCall();
            }
        });
        orderdetailRecyclerAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped goods row supplies the product id for the product page.
                OrderInfoBean.DataBean.GoodsBean goodsBean = (OrderInfoBean.DataBean.GoodsBean) adapter.getItem(position);
                Bundle bundle;
                switch (view.getId()) {
                    case R.id.rl_show_orderdetail:
                        bundle = new Bundle();
                        bundle.putInt("pid", goodsBean.getId());
                        // The product page type is mapped from the order status: 1 gives 5, 2
                        // gives 1, 3 gives 3, 4 gives 2 and 5 gives 4. Any other status puts no
                        // "type" key in the bundle.
                        if (orderType == 1) {
                            bundle.putInt("type", 5);
                        } else if (orderType == 2) {
                            bundle.putInt("type", 1);
                        } else if (orderType == 3) {
                            bundle.putInt("type", 3);
                        } else if (orderType == 4) {
                            bundle.putInt("type", 2);
                        } else if (orderType == 5) {
                            bundle.putInt("type", 4);
                        }
                        bundle.putInt("id", eventId);
                        ActivityCollector.getActivityCollector().toOtherActivity(ProductActivity.class, bundle);
                        break;
                    // The control inside a goods row fetches the service phone the same way as the
                    // header phone icon.
                    case R.id.tv_back_orderdetail:
                        getPhoneCall();
                        break;
                }
            }
        });
    }

    private void getCall() {
        HashMap<String, String> map = HttpManager.getInstance().getMap();
        map.put("id", id + "");
        updateUserToken();
        map.put("code", cityCode);
        // Both callbacks stop the spinner first, so a failed or refused reload never leaves it
        // spinning. A non-success code shows the server message and keeps the previous display.
        HttpManager.getInstance().post(Api.getOrderInfo, map, new MyObserver(this) {
            @Override
            public void success(String data) {
                if (mSwipeRefreshLayoutOrderdetail.isRefreshing()) {
                    mSwipeRefreshLayoutOrderdetail.setRefreshing(false);
                }
                OrderInfoBean orderInfoBean = new Gson().fromJson(data, OrderInfoBean.class);
                if (orderInfoBean.getCode() == Api.SUCCESS) {
                    // getSys is the server's clock and goes with the order's deadline, so the
                    // countdown measures the time left against the server rather than the device.
                    setShow(orderInfoBean.getData(), orderInfoBean.getSys());
                } else {
                    showToast(orderInfoBean.getMsg());
                }
            }

            @Override
            protected void onError(int code, String msg) {
                super.onError(code, msg);
                if (mSwipeRefreshLayoutOrderdetail.isRefreshing()) {
                    mSwipeRefreshLayoutOrderdetail.setRefreshing(false);
                }
            }
        });
    }

    @SuppressLint("SetTextI18n")
    private void setShow(OrderInfoBean.DataBean data, long systemTime) {
        dataBean = data;
        // setNewData replaces the whole goods list, so a reload never duplicates rows.
        orderdetailRecyclerAdapter.setNewData(data.getGoods());
        orderNumber = data.getOrderNum();
        eventId = data.getAid();
        orderType = data.getStatus();
        tvMoneyOrderdetail.setText("\uffe5" + MyUtils.getInstans().doubleTwo(data.getOrderMoney()));
        tvSendpriceOrderdetail.setText("+\uffe5" + MyUtils.getInstans().doubleTwo(data.getFreight()));
        tvCouponOrderdetail.setText("-\uffe5" + MyUtils.getInstans().doubleTwo(data.getDeductible()));
        tvPaymoneyOrderdetail.setText("\uffe5" + MyUtils.getInstans().doubleTwo(data.getPayment()));
        // Pay states 1 to 4 are labelled online payment, by Alipay, WeChat, balance or credit line
        // in that order. State 5 is cash on delivery under offline payment. Any other value leaves
        // both labels as they were.
        if (data.getPayState() == 1) {
            tvPaymentOrderdetail.setText("在线支付");
            tvPaymentshowOrderdetail.setText("支付宝支付");
        } else if (data.getPayState() == 2) {
            tvPaymentOrderdetail.setText("在线支付");
            tvPaymentshowOrderdetail.setText("微信支付");
        } else if (data.getPayState() == 3) {
            tvPaymentOrderdetail.setText("在线支付");
            tvPaymentshowOrderdetail.setText("余额支付");
        } else if (data.getPayState() == 4) {
            tvPaymentOrderdetail.setText("在线支付");
            tvPaymentshowOrderdetail.setText("授信额度支付");
        } else if (data.getPayState() == 5) {
            tvPaymentshowOrderdetail.setText("货到付款");
            tvPaymentOrderdetail.setText("线下支付");
        }
        // An empty remark is shown as 无 (none); the trade number below uses the same placeholder.
        if (StringUtils.isEmpty(data.getMark())) {
            tvRemarkOrderdetail.setText("无");
        } else {
            tvRemarkOrderdetail.setText(data.getMark());
        }
        tvNameOrderdetail.setText("收货人：" + data.getConsignee());
        tvPhoneOrderdetail.setText(data.getContactNumber());
        tvAddressOrderdetail.setText("收货地址：" + data.getAddress());
        // The delivery name and phone are only written when they are non-null; otherwise each view
        // keeps its layout text or the previous load's value.
        if (data.getSendName() != null) {
            tvDeliverymanOrderdetail.setText("配送员：" + data.getSendName());
        }
        if (data.getSendPhone() != null) {
            sendPhone = data.getSendPhone();
            tvTelOrderdetail.setText(sendPhone);
        }
        // Each of the psTime and sdTime rows is hidden when its time is empty. Otherwise the
        // string is parsed by getLongTime and shown by showTimeYMDHM.
        if (StringUtils.isEmpty(data.getPsTime())) {
            rlOrderstartOrderdetail.setVisibility(View.GONE);
        } else {
            rlOrderstartOrderdetail.setVisibility(View.VISIBLE);
            tvOrderstartOrderdetail.setText(MyUtils.getInstans().showTimeYMDHM(MyUtils.getInstans().getLongTime(data.getPsTime())));
        }
        if (StringUtils.isEmpty(data.getSdTime())) {
            rlOrderendOrderdetail.setVisibility(View.GONE);
        } else {
            rlOrderendOrderdetail.setVisibility(View.VISIBLE);
            tvOrderendOrderdetail.setText(MyUtils.getInstans().showTimeYMDHM(MyUtils.getInstans().getLongTime(data.getSdTime())));
        }
        // The create time is shown the same way, but without an empty check, because its row is
        // never hidden.
        long createTime = MyUtils.getInstans().getLongTime(data.getCreateTime());
        tvOrdertimeOrderdetail.setText(MyUtils.getInstans().showTimeYMDHM(createTime));
        tvOrdernumberOrderdetail.setText(data.getOrderNum());
        if (StringUtils.isEmpty(data.getTradeNo())) {
            tvNumberOrderdetail.setText("无");
        } else {
            tvNumberOrderdetail.setText(data.getTradeNo());
        }
        // type and state are kept in fields so that onViewClicked picks the same branch as the
        // display below.
        type = data.getType();
        state = data.getState();
        // Refund display is off by default; only states 3 to 5 of types 1 and 2 switch it back on.
        orderdetailRecyclerAdapter.setShowrefund(false);
        // The countdown of an earlier unpaid load stops here; state 1 starts a new one.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Types 1 and 2 have these states: 1 is the countdown with cancel and pay, 2 is the
        // delivery record, 3 and 4 are the QR code, 5 is evaluate, delete or delivery record, and
        // 6 is cancelled with delete. A state outside 1 to 6 changes no header or button.
        if (type == 1 || type == 2) {
            // Only type 1 in state 2 hides the second button; a reload into another state shows
            // it again.
            tvTouch2Orderdetail.setVisibility(View.VISIBLE);
            switch (state) {
                case 1:
                    ivStateOrderdetail.setVisibility(View.GONE);
                    tvShowOrderdetail.setVisibility(View.VISIBLE);
                    tvStateOrderstate.setText(getResources().getString(R.string.tv_show_time_orderdetail));
                    tvShowOrderdetail.setTextSize(16f);
                    // No text is set on tvShowOrderdetail here, because each tick of the countdown
                    // writes the remaining time into it.
                    initTime(data.getTime(), systemTime);
                    tvTouch1Orderdetail.setVisibility(View.VISIBLE);
                    tvTouch1Orderdetail.setText(getResources().getString(R.string.tv_cancel_order));
                    tvTouch2Orderdetail.setText(getResources().getString(R.string.tv_pay));
                    tvTouch2Orderdetail.setTextColor(ContextCompat.getColor(this, R.color.green));
                    rlDeliverymanOrderdetail.setVisibility(View.GONE);
                    rlPaychooseOrderdetail.setVisibility(View.GONE);
                    rlChoosenumberOrderdetail.setVisibility(View.GONE);
                    break;
                case 6:
                    ivStateOrderdetail.setVisibility(View.VISIBLE);
                    tvShowOrderdetail.setVisibility(View.VISIBLE);
                    tvShowOrderdetail.setTextSize(12f);
                    tvStateOrderstate.setText(getResources().getString(R.string.tv_show_cancel_orderdetail));
                    // The cancel reason is appended to its label; a null reason would be appended
                    // as the text "null".
                    tvShowOrderdetail.setText(getResources().getString(R.string.tv_show_cancelreason_orderdetail) + data.getCancelMark());
                    tvTouch1Orderdetail.setVisibility(View.INVISIBLE);
                    tvTouch2Orderdetail.setText(getResources().getString(R.string.tv_delete_order));
                    tvTouch2Orderdetail.setTextColor(ContextCompat.getColor(this, R.color.textColor1A));
                    rlDeliverymanOrderdetail.setVisibility(View.GONE);
                    rlPaychooseOrderdetail.setVisibility(View.GONE);
                    rlChoosenumberOrderdetail.setVisibility(View.GONE);
                    break;
                case 2:
                    ivStateOrderdetail.setVisibility(View.VISIBLE);
                    tvShowOrderdetail.setVisibility(View.GONE);
                    tvStateOrderstate.setText(getResources().getString(R.string.tv_show_allot_orderdetail));
                    // Type 1 hides both buttons. Type 2 offers the delivery record, which
                    // onViewClicked opens for any type other than 1.
                    if (type == 1) {
                        tvTouch1Orderdetail.setVisibility(View.GONE);
                        tvTouch2Orderdetail.setVisibility(View.GONE);
                        tvTouch2Orderdetail.setTextColor(ContextCompat.getColor(this, R.color.textColor1A));
                        rlDeliverymanOrderdetail.setVisibility(View.GONE);
                    } else if (type == 2) {
                        tvTouch1Orderdetail.setVisibility(View.INVISIBLE);
                        tvTouch2Orderdetail.setVisibility(View.VISIBLE);
                        tvTouch2Orderdetail.setText(getResources().getString(R.string.tv_record_order));
                        tvTouch2Orderdetail.setTextColor(ContextCompat.getColor(this, R.color.textColor1A));
                        rlDeliverymanOrderdetail.setVisibility(View.GONE);
                    }
                    break;
                // States 3 and 4 both offer the QR code. Only state 3 shows the delivery person
                // row; state 4 leaves that row as the layout or an earlier load set it.
                case 3:
                    orderdetailRecyclerAdapter.setShowrefund(true);
                    ivStateOrderdetail.setVisibility(View.VISIBLE);
                    tvStateOrderstate.setText(getResources().getString(R.string.tv_show_send_orderdetail));
                    tvTouch1Orderdetail.setVisibility(View.INVISIBLE);
                    tvTouch2Orderdetail.setVisibility(View.VISIBLE);
                    tvTouch2Orderdetail.setText(getResources().getString(R.string.tv_ercode_order));
                    tvTouch2Orderdetail.setTextColor(ContextCompat.getColor(this, R.color.green));
                    rlDeliverymanOrderdetail.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    orderdetailRecyclerAdapter.setShowrefund(true);
                    ivStateOrderdetail.setVisibility(View.VISIBLE);
                    tvStateOrderstate.setText(getResources().getString(R.string.tv_show_send_orderdetail));
                    tvTouch1Orderdetail.setVisibility(View.INVISIBLE);
                    tvTouch2Orderdetail.setVisibility(View.VISIBLE);
                    tvTouch2Orderdetail.setText(getResources().getString(R.string.tv_ercode_order));
                    tvTouch2Orderdetail.setTextColor(ContextCompat.getColor(this, R.color.green));
                    break;
                case 5:
                    orderdetailRecyclerAdapter.setShowrefund(true);
                    ivStateOrderdetail.setVisibility(View.VISIBLE);
                    tvStateOrderstate.setText(getResources().getString(R.string.tv_show_over_orderdetail));
                    // An isState of 1 offers delete and evaluate, and 2 offers only delete. For
                    // type 2 this holds when isStatus is 1; an isStatus of 2 offers the delivery
                    // record instead. onViewClicked repeats these same checks.
                    if (type == 1) {
                        if (data.getIsState() == 1) {
                            tvTouch1Orderdetail.setVisibility(View.VISIBLE);
                            tvTouch1Orderdetail.setText(getResources().getString(R.string.tv_delete_order));
                            tvTouch2Orderdetail.setText(getResources().getString(R.string.tv_eva_order));
                            tvTouch2Orderdetail.setTextColor(ContextCompat.getColor(this, R.color.green));
                        } else if (data.getIsState() == 2) {
                            tvTouch1Orderdetail.setVisibility(View.INVISIBLE);
                            tvTouch2Orderdetail.setText(getResources().getString(R.string.tv_delete_order));
                            tvTouch2Orderdetail.setTextColor(ContextCompat.getColor(this, R.color.textColor1A));
                        }
                    } else if (type == 2) {
                        if (data.getIsStatus() == 1) {
                            if (data.getIsState() == 1) {
                                tvTouch1Orderdetail.setVisibility(View.VISIBLE);
                                tvTouch1Orderdetail.setText(getResources().getString(R.string.tv_delete_order));
                                tvTouch2Orderdetail.setText(getResources().getString(R.string.tv_eva_order));
                                tvTouch2Orderdetail.setTextColor(ContextCompat.getColor(this, R.color.green));
                            } else if (data.getIsState() == 2) {
                                tvTouch1Orderdetail.setVisibility(View.INVISIBLE);
                                tvTouch2Orderdetail.setText(getResources().getString(R.string.tv_delete_order));
                                tvTouch2Orderdetail.setTextColor(ContextCompat.getColor(this, R.color.textColor1A));
                            }
                        } else if (data.getIsStatus() == 2) {
                            tvTouch1Orderdetail.setVisibility(View.GONE);
                            tvTouch2Orderdetail.setText(getResources().getString(R.string.tv_record_order));
                            tvTouch2Orderdetail.setTextColor(ContextCompat.getColor(this, R.color.green));
                        }
                    }
                    break;
            }
        } else if (type == 3) {
            switch (state) {
                case 1:
                    ivStateOrderdetail.setVisibility(View.GONE);
                    tvStateOrderstate.setText(getResources().getString(R.string.tv_show_allot_orderdetail));
                    tvTouch1Orderdetail.setVisibility(View.VISIBLE);
                    tvTouch1Orderdetail.setText(getResources().getString(R.string.tv_cancel_after_order));
                    tvTouch2Orderdetail.setText(getResources().getString(R.string.tv_ercode_order));
                    tvTouch2Orderdetail.setTextColor(ContextCompat.getColor(this, R.color.green));
                    rlDeliverymanOrderdetail.setVisibility(View.GONE);
                    llMoneyOrderdetail.setVisibility(View.GONE);
                    llPayOrderdetail.setVisibility(View.GONE);
                    break;
                case 2:
                    ivStateOrderdetail.setVisibility(View.GONE);
                    tvStateOrderstate.setText(getResources().getString(R.string.tv_after_claim_orderdetail));
                    tvTouch1Orderdetail.setVisibility(View.VISIBLE);
                    tvTouch1Orderdetail.setText(getResources().getString(R.string.tv_cancel_after_order));
                    tvTouch2Orderdetail.setText(getResources().getString(R.string.tv_ercode_order));
                    tvTouch2Orderdetail.setTextColor(ContextCompat.getColor(this, R.color.green));
                    rlDeliverymanOrderdetail.setVisibility(View.VISIBLE);
                    llMoneyOrderdetail.setVisibility(View.GONE);
                    llPayOrderdetail.setVisibility(View.GONE);
                    break;
                case 3:
                    ivStateOrderdetail.setVisibility(View.GONE);
                    tvShowOrderdetail.setVisibility(View.VISIBLE);
                    tvStateOrderstate.setText(getResources().getString(R.string.tv_after_over_orderdetail));
                    tvShowOrderdetail.setText(getResources().getString(R.string.tv_after_overshow_orderdetail));
                    // Hiding the whole bottom bar removes both buttons for finished after-sales
                    // orders.
                    llBottomOrderdetail.setVisibility(View.GONE);
                    rlDeliverymanOrderdetail.setVisibility(View.VISIBLE);
                    llMoneyOrderdetail.setVisibility(View.GONE);
                    llPayOrderdetail.setVisibility(View.GONE);
                    break;
                case 4:
                    ivStateOrderdetail.setVisibility(View.GONE);
                    tvShowOrderdetail.setVisibility(View.VISIBLE);
                    tvStateOrderstate.setText(getResources().getString(R.string.tv_after_over_orderdetail));
                    tvShowOrderdetail.setText(getResources().getString(R.string.tv_after_overshow_orderdetail));
                    llBottomOrderdetail.setVisibility(View.GONE);
                    rlDeliverymanOrderdetail.setVisibility(View.VISIBLE);
                    llMoneyOrderdetail.setVisibility(View.GONE);
                    llPayOrderdetail.setVisibility(View.GONE);
                    break;
                case 5:
                    ivStateOrderdetail.setVisibility(View.GONE);
                    tvShowOrderdetail.setVisibility(View.VISIBLE);
                    tvStateOrderstate.setText(getResources().getString(R.string.tv_after_defeat_orderdetail));
                    tvShowOrderdetail.setText(getResources().getString(R.string.tv_after_defeatshow_orderdetail) + data.getCancelMark());
                    llBottomOrderdetail.setVisibility(View.GONE);
                    llMoneyOrderdetail.setVisibility(View.GONE);
                    llPayOrderdetail.setVisibility(View.GONE);
                    break;
                case 6:
                    ivStateOrderdetail.setVisibility(View.GONE);
                    tvShowOrderdetail.setVisibility(View.VISIBLE);
                    tvStateOrderstate.setText(getResources().getString(R.string.tv_after_cancel_orderdetail));
                    tvShowOrderdetail.setText(getResources().getString(R.string.tv_after_cancelshow_orderdetail) + data.getCancelMark());
                    llBottomOrderdetail.setVisibility(View.GONE);
                    llMoneyOrderdetail.setVisibility(View.GONE);
                    llPayOrderdetail.setVisibility(View.GONE);
                    break;
            }
        }
    }

    /**
     * Starts a one-second countdown for the span from now to deadline. The span is read as a clock
     * time in GMT+0 from the epoch, so 5,400,000 ms gives 1:30:00. Hours come from HOUR_OF_DAY, so
     * a span of a day or more wraps: 25 hours shows as 1.
     */
    private void initTime(long deadline, long now) {
        // Any running timer is stopped first so two timers never decrement the same counters.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer.onFinish();
        }
        // If the deadline is not after now, the span is zero or negative, and CountDownTimer then
        // calls the empty onFinish without any tick, so the text is not updated and no reload
        // follows.
        long time = deadline - now;
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+0"));
        calendar.setTimeInMillis(0);
        calendar.setTimeInMillis(time);
        hourTime = calendar.get(Calendar.HOUR_OF_DAY);
        mineTime = calendar.get(Calendar.MINUTE);
        secondTime = calendar.get(Calendar.SECOND);
        // The timer runs for the whole span with an empty onFinish. Reaching zero is detected by
        // the hand-kept counters in onTick, not by millisUntilFinished.
        countDownTimer = new CountDownTimer(time, 1000) {

            @SuppressLint("SetTextI18n")
            @Override
            public void onTick(long millisUntilFinished) {
                // Seconds borrow from minutes and minutes from hours, so 1:00:00 becomes 0:59:59
                // on the next tick.
                if (secondTime > 0) {
                    secondTime--;
                } else {
                    secondTime = 59;
                    if (mineTime > 0) {
                        mineTime--;
                    } else {
                        mineTime = 59;
                        if (hourTime > 0) {
                            hourTime--;
                        } else {
                            // Time is up: the display stays at zero and the timer stops until
                            // the reload shows the order's new state.
                            mineTime = 0;
                            secondTime = 0;
                            countDownTimer.cancel();
                            countDownTimer.onFinish();
                            setReflash();
                        }
                    }
                }

                tvShowOrderdetail.setText(
                        MyUtils.getInstans().formatTime(hourTime) + ":"
                                + MyUtils.getInstans().formatTime(mineTime) + ":"
                                + MyUtils.getInstans().formatTime(secondTime));
            }

            @Override
            public void onFinish() {
            }
        };
        countDownTimer.start();
    }

    /**
     * Hours, minutes and seconds left in the countdown; set by initTime and decremented only in
     * its onTick.
     */
    int hourTime, mineTime, secondTime;

    /**
     * Removes the two actions registered in setBroadcast and stops the countdown, so this
     * destroyed screen no longer refreshes.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        BroadcastManager.getInstance(this).destroy("evaOrder");
        BroadcastManager.getInstance(this).destroy("payOrder");
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void setOnclick() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding runs after the base onCreate; the @BindView fields stay null until this line.
        ButterKnife.bind(this);
    }

    @Override
    public void setResume() {

    }

    /**
     * The order number is in this click list but has no case below, so tapping it does nothing.
     */
    @OnClick({R.id.tv_left_orderdetail, R.id.iv_shopping_orderdetail, R.id.iv_phone_orderdetail, R.id.tv_ordernumber_orderdetail, R.id.tv_tel_orderdetail, R.id.tv_touch1_orderdetail, R.id.tv_touch2_orderdetail})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_shopping_orderdetail:
                ActivityCollector.getActivityCollector().toOtherActivity(CartActivity.class);
                break;
            case R.id.iv_phone_orderdetail:
                getPhoneCall();
                break;
            case R.id.tv_left_orderdetail:
                ActivityCollector.getActivityCollector().finishActivity();
                break;
            case R.id.tv_tel_orderdetail:
                // Passes the delivery person's phone to the confirm dialog with hint type 2; when
                // no phone is stored, the dialog is not shown.
                showPhoneDialog(sendPhone, 2);
                break;
            case R.id.tv_touch1_orderdetail:
                // For types 1 and 2, the left button cancels in state 1 and deletes in state 5.
                // For type 3, it cancels the after-sales request in states 1 and 2. Other states
                // do nothing.
                if (type == 1 || type == 2) {
                    switch (state) {
                        case 1:
                            // The confirm texts ask whether to cancel the order, delete the order,
                            // or cancel the after-sales order.
                            showCancelOrderDialog("确定要取消该订单吗？", 1, dataBean, position);
                            break;
                        case 5:
                            showCancelOrderDialog("确定要删除该订单吗？", 2, dataBean, position);
                            break;
                    }
                } else if (type == 3) {
                    switch (state) {
                        case 1:
                            showCancelOrderDialog("确定要取消该售后订单吗？", 3, dataBean, position);
                            break;
                        case 2:
                            showCancelOrderDialog("确定要取消该售后订单吗？", 3, dataBean, position);
                            break;
                    }
                }
                break;
            case R.id.tv_touch2_orderdetail:
                Bundle bundle = new Bundle();
                if (type == 1 || type == 2) {
                    switch (state) {
                        case 1:
                            // Payment gets a new AddOrderBean built from the loaded order's
                            // number, amount, id and parsed create time.
                            AddOrderBean.DataBean orderBean = new AddOrderBean.DataBean();
                            orderBean.setOrder(dataBean.getOrderNum());
                            orderBean.setPay(dataBean.getPayment());
                            orderBean.setId(dataBean.getId());
                            orderBean.setTime(MyUtils.getInstans().getLongTime(dataBean.getCreateTime()));
                            bundle.putSerializable("data", orderBean);
                            ActivityCollector.getActivityCollector().toOtherActivity(PayforActivity.class, bundle);
                            break;
                        // Same branches as setShow's state 5: evaluate or delete depending on
                        // isState, and for type 2 with an isStatus other than 1, the delivery
                        // record.
                        case 5:
                            if (type == 1) {
                                if (dataBean.getIsState() == 1) {
                                    bundle.putInt("id", dataBean.getId());
                                    ActivityCollector.getActivityCollector().toOtherActivity(EvaluateActivity.class, bundle);
                                } else if (dataBean.getIsState() == 2) {
                                    showCancelOrderDialog("确定要删除该订单吗？", 2, dataBean, position);
                                }
                            } else if (type == 2) {
                                if (dataBean.getIsStatus() == 1) {
                                    if (dataBean.getIsState() == 1) {
                                        bundle.putInt("id", dataBean.getId());
                                        ActivityCollector.getActivityCollector().toOtherActivity(EvaluateActivity.class, bundle);
                                    } else if (dataBean.getIsState() == 2) {
                                        showCancelOrderDialog("确定要删除该订单吗？", 2, dataBean, position);
                                    }
                                } else {
                                    bundle.putInt("id", dataBean.getId());
                                    ActivityCollector.getActivityCollector().toOtherActivity(SendHistoryActivity.class, bundle, position);
                                }
                            }
                            break;
                        case 2:
                            // Only type 2 gets here through a visible button, because setShow
                            // hides it for type 1 in state 2.
                            if (type != 1) {
                                bundle.putInt("id", dataBean.getId());
                                ActivityCollector.getActivityCollector().toOtherActivity(SendHistoryActivity.class, bundle);
                            }
                            break;
                        case 6:
                            showCancelOrderDialog("确定要删除该订单吗？", 2, dataBean, position);
                            break;
                        case 3:
                            // The QR code content is Const.qrCodePrefix followed by the order
                            // number.
                            creatErCode(Const.qrCodePrefix + dataBean.getOrderNum());
                            break;
                        case 4:
                            creatErCode(Const.qrCodePrefix + dataBean.getOrderNum());
                            break;
                    }
                } else if (type == 3) {
                    // Reads the state from dataBean, which setShow copies into state. It matches
                    // unless a cancel has set it to 6 before the reload arrives.
                    switch (dataBean.getState()) {
                        case 1:
                            creatErCode(Const.qrCodePrefix + dataBean.getOrderNum());
                            break;
                        case 2:
                            creatErCode(Const.qrCodePrefix + dataBean.getOrderNum());
                            break;
                    }
                }
                break;
        }
    }

    /**
     * The action is 1 to cancel an order, 2 to delete it, and 3 to cancel an after-sales order. 1
     * and 3 both go to the same cancel request.
     */
    private void showCancelOrderDialog(String content, final int action, final OrderInfoBean.DataBean data, int position) {
        // Any open confirm dialog is closed so that only one is on screen.
        if (myDialog != null && myDialog.isShowing()) {
            myDialog.dismiss();
        }
        myDialog = new MyDialog(DistributionOrderDetailActivity.this);
        myDialog.show();
        myDialog.setHintText(content);
        myDialog.setRightButton(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The confirm button closes the dialog before starting the chosen request.
                myDialog.dismiss();
                if (action == 1) {
                    getCancelCall();
                } else if (action == 2) {
                    getDeleteCall();
                } else if (action == 3) {
                    getCancelCall();
                }
            }
        });
    }

    /**
     * Deletes the loaded order by its id through Api.delOrder. On success it broadcasts delOrder
     * with the id and closes this screen; otherwise it shows the server message. Transport
     * failures go to MyObserver's own handling.
     */
    private void getDeleteCall() {
        showDialog();
        HashMap<String, String> map = HttpManager.getInstance().getMap();
        map.put("id", String.valueOf(dataBean.getId()));
        HttpManager.getInstance().post(Api.delOrder, map, new MyObserver(this) {
            @Override
            public void success(String data) {
                BaseBean baseBean = new Gson().fromJson(data, BaseBean.class);
                if (baseBean.getCode() == Api.SUCCESS) {
                    // The toast says the order was deleted.
                    showToast("订单删除成功");
                    BroadcastManager.getInstance(DistributionOrderDetailActivity.this).sendBroadcast("delOrder", dataBean.getId());
                    ActivityCollector.getActivityCollector().finishActivity();
                } else {
                    showToast(baseBean.getMsg());
                }
            }
        });
    }

    /**
     * Cancels through Api.qxOrder, which serves both a normal cancel and an after-sales cancel.
     */
    private void getCancelCall() {
        showDialog();
        HashMap<String, String> map = HttpManager.getInstance().getMap();
        map.put("id", String.valueOf(dataBean.getId()));
        HttpManager.getInstance().post(Api.qxOrder, map, new MyObserver(this) {
            @Override
            public void success(String data) {
                BaseBean baseBean = new Gson().fromJson(data, BaseBean.class);
                // Gson returns null for an empty body, so that case falls through and shows the
                // raw response text.
                if (baseBean != null && baseBean.getCode() == Api.SUCCESS) {
                    showToast("订单取消成功");
                    // The local state is set to 6 at once, and the reload then replaces dataBean
                    // with the server's copy. The cancelOrder broadcast carries the id to other
                    // listeners.
                    dataBean.setState(6);
                    setReflash();
                    BroadcastManager.getInstance(DistributionOrderDetailActivity.this).sendBroadcast("cancelOrder", dataBean.getId());
                } else if (baseBean != null) {
                    showToast(baseBean.getMsg());
                } else {
                    showToast(data);
                }
            }
        });
    }

    /**
     * Encodes the text as a square QR bitmap 150 dp wide, converted to pixels for this screen. It
     * shows the bitmap in a new dialog after closing the previous one; a null bitmap shows a
     * message asking to retry instead.
     */
    private void creatErCode(String content) {
        if (myErcodeDialog != null && myErcodeDialog.isShowing()) {
            myErcodeDialog.dismiss();
        }
        Bitmap bitmap = QRCodeEncoder.syncEncodeQRCode(content, BGAQRCodeUtil.dp2px(this, 150));
        if (bitmap != null) {
            myErcodeDialog = new MyErcodeDialog(this, bitmap);
            myErcodeDialog.show();
        } else {
            showToast("二维码生成失败，请重试");
        }
    }

    /**
     * Types 1 and 2 only choose the hint text, and this screen only passes 2. A phone that
     * StringUtils.isEmpty rejects just closes any open dialog. Confirming dials through
     * Utils.callPhone.
     */
    private void showPhoneDialog(final String phone, int type) {
        if (myTopDialog != null && myTopDialog.isShowing()) {
            myTopDialog.dismiss();
        }
        if (StringUtils.isEmpty(phone)) {
            return;
        }
        myTopDialog = new MyTopDialog(this);
        myTopDialog.show();
        if (type == 1) {
            myTopDialog.setHintText(getResources().getString(R.string.tv_phoneshow_orderdetail));
        } else if (type == 2) {
            myTopDialog.setHintText(getResources().getString(R.string.tv_phonesend_orderdetail));
        }
        myTopDialog.getHintTvTwo().setText(phone);
        myTopDialog.setRightButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myTopDialog.dismiss();
                Utils.callPhone(DistributionOrderDetailActivity.this, phone);
            }
        });
    }

    /**
     * Fetches the service phone data and shows it in MyServiceDialog with type 0; a non-success
     * code shows nothing. uid takes userToken as it was before updateUserToken runs, while code is
     * read after it.
     */
    private void getPhoneCall() {
        showDialog();
        HashMap<String, String> map = HttpManager.getInstance().getMap();
        map.put("uid", userToken);
        updateUserToken();
        map.put("code", cityCode);
        HttpManager.getInstance().post(Api.getPhone, map, new MyObserver(this) {
            @Override
            public void success(String data) {
                PhoneBean phoneBean = new Gson().fromJson(data, PhoneBean.class);
                if (phoneBean.getCode() == Api.SUCCESS) {
                    showServiceDialog(phoneBean.getData(), 0);
                }
            }
        });
    }

    /**
     * Replaces any open service dialog with one built from the fetched data; the parameter shadows
     * the field of the same name, which this method does not read.
     */
    private void showServiceDialog(PhoneBean.DataBean servicePhone, int type) {
        if (myServiceDialog != null && myServiceDialog.isShowing()) {
            myServiceDialog.dismiss();
        }
        myServiceDialog = new MyServiceDialog(this, servicePhone, type);
        myServiceDialog.show();
    }
}
