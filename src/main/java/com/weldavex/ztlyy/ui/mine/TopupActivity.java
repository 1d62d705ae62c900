/*
 * Runs the top-up screen: the user picks an amount from a server-loaded grid or types one, chooses
 * WeChat or Alipay, and pays. The pay button creates an order through getTopupCall, which stores
 * the order number and id in fields and in Const and then calls getPayCall for the chosen channel.
 * On the Alipay path, aliPay runs the SDK on a worker thread and posts the result to mHandler. On
 * status "9000" the handler calls getPayResCall, which opens TopupOverActivity and finishes this
 * screen. On the WeChat path, the raw server reply goes to WXPay after Const.pay_state is set to
 * 1.
 */
package com.weldavex.ztlyy.ui.mine;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sinata.xldutils.utils.StringUtils;

import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.weldavex.ztlyy.R;
import com.weldavex.ztlyy.alipay.PayResult;
import com.weldavex.ztlyy.base.MyBaseActivity;
import com.weldavex.ztlyy.bean.AddOrderBean;
import com.weldavex.ztlyy.bean.AlipayBean;
import com.weldavex.ztlyy.bean.HtmlBean;
import com.weldavex.ztlyy.bean.PayResBean;
import com.weldavex.ztlyy.bean.TopupListBean;
import com.weldavex.ztlyy.bean.WechatBean;
import com.weldavex.ztlyy.netUtls.Api;
import com.weldavex.ztlyy.netUtls.HttpManager;
import com.weldavex.ztlyy.netUtls.MyObserver;
import com.weldavex.ztlyy.ui.mine.adapter.TopupRecyclerAdapter;
import com.weldavex.ztlyy.ui.other.WebActivity;
import com.weldavex.ztlyy.utils.ActivityCollector;
import com.weldavex.ztlyy.utils.Const;
import com.weldavex.ztlyy.utils.LogUtil;
import com.weldavex.ztlyy.utils.MyUtils;
import com.weldavex.ztlyy.wxapi.WXPay;

import java.util.HashMap;
import java.util.Map;

/**
 * 充值页面
 */

public class TopupActivity extends MyBaseActivity {

    /**
     * Created in setRecycler and filled by getListCall, so initView must run setRecycler first, as
     * it does.
     */
    TopupRecyclerAdapter topupRecyclerAdapter;
    @BindView(R.id.mRecyclerView_topup)
    RecyclerView mRecyclerViewTopup;
    @BindView(R.id.iv_wechat_topup)
    ImageView ivWechatTopup;
    @BindView(R.id.rl_wechat_topup)
    RelativeLayout rlWechatTopup;
    @BindView(R.id.iv_alipay_topup)
    ImageView ivAlipayTopup;
    @BindView(R.id.rl_alipay_topup)
    RelativeLayout rlAlipayTopup;
    @BindView(R.id.tv_agreement_topup)
    TextView tvAgreementTopup;
    @BindView(R.id.btn_pay_touup)
    Button btnPayTouup;
    @BindView(R.id.tv_endwith_topup)
    TextView tvEndwithTopup;
    @BindView(R.id.edt_money_topup)
    EditText edtMoneyTopup;
    @BindView(R.id.rl_money_topup)
    RelativeLayout rlMoneyTopup;
    @BindView(R.id.tv_money_show)
    TextView tvMoneyShow;

    int topupId;
    /**
     * The amount as text. It is overwritten from the edit field on every text change and again
     * when paying, so the field is what finally gets sent.
     */
    String moneyShow;
    /**
     * Starts at 0, matching initView selecting the WeChat icon; onViewClicked changes it only
     * together with the two icons.
     */
    int chooseOne;//0为微信支付，1为支付宝支付
    /**
     * orderId and orderNumber are filled when getTopupCall succeeds and are read later by
     * getPayCall and getPayResCall, so they are only valid after an order exists.
     */
    int orderId;
    String orderNumber;
    String topupMoney;

    /**
     * Message code shared by the Alipay worker thread in aliPay and the handler below.
     */
    private static final int SDK_PAY_ALIPAY = 1;  //支付宝

    /**
     * Built as a field while the activity is created on the main thread, so its messages are
     * handled on the main thread, where the toasts and the next request can run.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler(){
        public void handleMessage(Message msg){
            switch (msg.what){
                case SDK_PAY_ALIPAY:
                    // msg.obj is the map returned by PayTask.payV2 in aliPay.
                    PayResult payResult=new PayResult((Map<String, String>) msg.obj);
                    String memo=payResult.getMemo();
                    LogUtil.e(TAG, "handleMessage: 支付结果"+memo );
                    payResult.getResult();
                    // Only result status "9000" is treated as success; any other status shows the
                    // failure toast and leaves the order where it is.
                    if(TextUtils.equals(payResult.getResultStatus(),"9000")){
                        LogUtil.e(TAG, "handleMessage: 跳转订单详情页" );
                        showToast("支付成功");
                        // Asks the server about the order before leaving the screen; the
                        // navigation happens in getPayResCall.
                        getPayResCall();
                    }else{
                        showToast("支付失败");
                    }
                    break;
            }
        }
    };

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_topup);
    }

    @Override
    public void initView() {
        setTitleText(R.string.title_topup);
        // Keeps the icon in step with chooseOne's default of 0.
        ivWechatTopup.setSelected(true);
        setRecycler();
        getListCall();

        edtMoneyTopup.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any text starting with "0" is wiped, so "0", "05" and "0.5" are all rejected.
                // Clearing re-enters this callback with "", which does not start with "0", so the
                // loop stops.
                moneyShow = edtMoneyTopup.getText().toString();
                if(moneyShow.startsWith("0")){
                    edtMoneyTopup.setText("");
                }
            }
        });
    }

    /**
     * 获取充值列表
     */
    private void getListCall() {
        // The list request carries the city code after updateUserToken has run.
        HashMap<String,String> map=HttpManager.getInstance().getMap();
        updateUserToken();
        map.put("code",cityCode);

        HttpManager.getInstance().post(Api.getTopupLiset, map, new MyObserver(this) {
            @Override
            public void success(String s) {
                TopupListBean bean=new Gson().fromJson(s,TopupListBean.class);
                if(bean.getCode() == Api.SUCCESS){
                    // setNewData replaces the whole grid with the server's list.
                    topupRecyclerAdapter.setNewData(bean.getData());
                }else {
                    showToast(bean.getMsg());
                }
            }
        });
    }

    private void setRecycler() {
        topupRecyclerAdapter = new TopupRecyclerAdapter(R.layout.item_topup);

        // Amount options are laid out three per row.
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        mRecyclerViewTopup.setLayoutManager(manager);
        mRecyclerViewTopup.setAdapter(topupRecyclerAdapter);

        topupRecyclerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TopupListBean.DataBean dataBean= (TopupListBean.DataBean) adapter.getItem(position);
                topupId = dataBean.getId();
                // The item's getX value becomes the text, for example 50 becomes "50". setText
                // then triggers the TextWatcher, which would clear a value starting with "0".
                moneyShow = String.valueOf(dataBean.getX());
                edtMoneyTopup.setText(""+moneyShow);

                // Records the tapped position in the adapter, then redraws every cell so the new
                // choice shows.
                topupRecyclerAdapter.setChooseOne(position);
                topupRecyclerAdapter.notifyDataSetChanged();

            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and the onViewClicked listeners for this layout.
        ButterKnife.bind(this);
    }

    @Override
    public void setOnclick() {

    }

    @Override
    public void setResume() {

    }

    @OnClick({R.id.rl_wechat_topup,
            R.id.rl_alipay_topup,
            R.id.tv_agreement_topup,
            R.id.btn_pay_touup,
            R.id.rl_money_topup})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_pay_touup:
                getTopupCall();
                break;
            case R.id.rl_alipay_topup:
                //将微信的投钩选中状态清除，并将支付宝的选中
                if(chooseOne!=1){
                    chooseOne=1;
                    ivWechatTopup.setSelected(false);
                    ivAlipayTopup.setSelected(true);
                }
                break;
            case R.id.rl_money_topup:
                // Moves the cursor to the end of the amount, then calls MyUtils' showOrHahe with
                // this activity.
                edtMoneyTopup.setSelection(edtMoneyTopup.getText().length());
                MyUtils.getInstans().showOrHahe(this);
                break;
            case R.id.rl_wechat_topup:
                //将微信的投钩选中，并将支付宝的选中状态清除
                if(chooseOne!=0){
                    chooseOne=0;
                    ivWechatTopup.setSelected(true);
                    ivAlipayTopup.setSelected(false);
                }
                break;
            case R.id.tv_agreement_topup:
                // Type 3 asks the server for the agreement page.
                getHtmlCall(3);
                break;
        }
    }

    private void getHtmlCall(int type){
        showDialog();
        HashMap<String,String> map=HttpManager.getInstance().getMap();
        map.put("type",String.valueOf(type));
        HttpManager.getInstance().post(Api.getHtml, map, new MyObserver(this) {
            @Override
            public void success(String s) {
                HtmlBean bean=new Gson().fromJson(s,HtmlBean.class);
                if(bean.getCode() == Api.SUCCESS){
                    Intent intent=new Intent();
                    // Only type 3 leads anywhere; the returned content is passed to WebActivity as
                    // the "url" extra.
                    if(type == 3){
                        intent.putExtra("type",3);
                        intent.putExtra("url",bean.getData().getContent());
                        ActivityCollector.getActivityCollector().toOtherActivity(WebActivity.class,intent);
                    }
                }else {
                    showToast(bean.getMsg());
                }
            }
        });
    }

    /**
     * 创建充值订单
     */
    private void getTopupCall() {
        // Reads the field again, so a typed amount overrides an earlier grid pick. Empty text
        // stops here with a toast and no request.
        moneyShow = edtMoneyTopup.getText().toString();
        if(StringUtils.isEmpty(moneyShow)){
            showToast("请选择或输入充值金额");
            return;
        }
        HashMap<String,String> map= HttpManager.getInstance().getMap();
        map.put("uid",userToken);
        map.put("code",cityCode);
        map.put("money",moneyShow);
        HttpManager.getInstance().post(Api.topUpOrder, map, new MyObserver(this) {
            @Override
            public void success(String s) {
                AddOrderBean bean=new Gson().fromJson(s,AddOrderBean.class);
                if(bean.getCode() == Api.SUCCESS){
                    // The order is kept locally for the pay calls and also copied to Const's
                    // static fields, so code outside this activity can read it.
                    orderNumber = bean.getData().getOrder();
                    orderId = bean.getData().getId();
                    Const.orderId = orderId;
                    Const.orderNumber = bean.getData().getOrder();
                    // The channel numbers are swapped relative to chooseOne: chooseOne 0 (WeChat)
                    // sends payType 2, and chooseOne 1 (Alipay) sends payType 1.
                    if(chooseOne==0){
                        //微信支付
                        getPayCall(2);
                    }else if(chooseOne==1){
                        getPayCall(1);
                    }
                }else{
                    showToast(bean.getMsg());
                }
            }
        });
    }

    /**
     * 开始支付
     */
    private void getPayCall(int payType){

        // payType is sent to the server: 1 parses an Alipay reply, 2 parses a WeChat
        // reply.
        showDialog();
        HashMap<String,String> map=HttpManager.getInstance().getMap();
        map.put("type",String.valueOf(payType));
        map.put("uid",userToken);
        map.put("OrderNum",orderNumber);
        HttpManager.getInstance().post(Api.payFor, map, new MyObserver(this) {
            @Override
            public void success(String s) {

                if(payType==1){
                    AlipayBean bean = new Gson().fromJson(s, AlipayBean.class);
                    if (bean.getCode() == Api.SUCCESS) {
                        // Alipay needs only the orderInfo string from the parsed reply.
                        aliPay(bean.getData().getOrderInfo());
                    }
                }else if(payType==2){
                    WechatBean bean = new Gson().fromJson(s, WechatBean.class);
                    if(bean.getCode() == Api.SUCCESS){
                        // WeChat is handed the whole response string s rather than the parsed
                        // bean.
                        weixinPay(s);
                    }
                }
            }
        });
    }

    /**
     * 微信支付
     */
    private void weixinPay(String s) {
        // Set before WXPay starts, so Const shows that a WeChat payment is in progress.
        Const.pay_state = 1;
        WXPay wxPay=new WXPay();
        wxPay.payWX(s);
    }

    /**
     * 支付宝支付
     */
    private void aliPay(final String orderInfo) {
        try {
            /**
             * 需要异步调用
             */
            Thread thread = new Thread() {
                @Override
                public void run() {
                    // payV2 blocks until the Alipay flow ends, so it runs on this worker thread;
                    // its second argument true asks the SDK to show its loading view.
                    PayTask payTask = new PayTask(TopupActivity.this);
                    Map<String, String> map;
                    map = payTask.payV2(orderInfo, true);
                    LogUtil.e("msg", map.toString());
                    // The result map goes back through mHandler because the toast and the
                    // follow-up request must run on the main thread.
                    Message message = new Message();
                    message.what = SDK_PAY_ALIPAY;
                    message.obj = map;
                    mHandler.sendMessage(message);
                }
            };
            thread.start();
        } catch (Exception e) {
            showToast("拉取支付宝支付失败");
        }
    }

    /**
     * Reached only from the Alipay success branch of mHandler. It sends the stored id and order
     * number; on a success code it opens TopupOverActivity and then asks the collector to finish
     * the current activity.
     */
    private void getPayResCall() {
        showDialog();
        HashMap<String,String> map=HttpManager.getInstance().getMap();
        map.put("id",String.valueOf(orderId));
        map.put("orderNum",orderNumber);
        HttpManager.getInstance().post(Api.userInfo, map, new MyObserver(this) {
            @Override
            public void success(String s) {
                PayResBean bean=new Gson().fromJson(s,PayResBean.class);
                if(bean.getCode() == Api.SUCCESS){
                    ActivityCollector.getActivityCollector().toOtherActivity(TopupOverActivity.class);
                    ActivityCollector.getActivityCollector().finishActivity();
                }else {
                    showToast(bean.getMsg());
                }
            }
        });

    }
}
