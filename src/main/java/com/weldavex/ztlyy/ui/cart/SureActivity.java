/*
 * Order confirmation screen. It reads the purchase context from the launch bundle, then makes two
 * parallel requests: one for the goods list and one for the freight, address, coupon and price
 * summary. The summary response fills the address, coupon and price fields and computes the
 * payable total from priceOne, sendPrice and couponPrice. Results from the address screen (1001)
 * re-run the summary request with the new did, and results from the coupon screen (1002) update
 * cid and couponPrice and recompute the total. Submitting checks the address, creates the order,
 * and then either opens the payment screen or, for pay on delivery, calls the pay endpoint and
 * opens the success screen. A type of 5 selects the cart endpoints, which take ids; every other
 * type selects the single-goods endpoints, which take gid, num and type.
 */
package com.weldavex.ztlyy.ui.cart;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sinata.xldutils.utils.StringUtils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.weldavex.ztlyy.R;
import com.weldavex.ztlyy.base.MyBaseActivity;
import com.weldavex.ztlyy.bean.AddOrderBean;
import com.weldavex.ztlyy.bean.BaseBean;
import com.weldavex.ztlyy.bean.SureBean;
import com.weldavex.ztlyy.bean.SureGoodsListBean;
import com.weldavex.ztlyy.netUtls.Api;
import com.weldavex.ztlyy.netUtls.HttpManager;
import com.weldavex.ztlyy.netUtls.MyObserver;
import com.weldavex.ztlyy.ui.mine.AddressActivity;
import com.weldavex.ztlyy.ui.mine.CouponActivity;
import com.weldavex.ztlyy.utils.ActivityCollector;
import com.weldavex.ztlyy.utils.BroadcastManager;
import com.weldavex.ztlyy.utils.Const;
import com.weldavex.ztlyy.utils.ImageUtils;
import com.weldavex.ztlyy.utils.LogUtil;
import com.weldavex.ztlyy.utils.MyUtils;
import com.weldavex.ztlyy.utils.SharedPreferenceUtils;
import com.weldavex.ztlyy.view.MyPayChooseDialog;

import java.util.HashMap;

/**
 * @Description:    订单确认页
 */
public class SureActivity extends MyBaseActivity {
    
    @BindView(R.id.edt_remark_sure)
    EditText edtRemarkSure;
    @BindView(R.id.iv_one_sure)
    SimpleDraweeView ivOneSure;
    @BindView(R.id.iv_three_sure)
    SimpleDraweeView ivThreeSure;
    @BindView(R.id.iv_two_sure)
    SimpleDraweeView ivTwoSure;
    @BindView(R.id.ll_goods_sure)
    LinearLayout llGoodsSure;
    @BindView(R.id.rl_address_sure)
    RelativeLayout rlAddressSure;
    @BindView(R.id.rl_eva_sure)
    RelativeLayout rlEvaSure;
    @BindView(R.id.rl_paychoose_sure)
    RelativeLayout rlPaychooseSure;
    @BindView(R.id.rl_sendtime_sure)
    RelativeLayout rlSendtimeSure;
    @BindView(R.id.tv_address_sure)
    TextView tvAddressSure;
    @BindView(R.id.tv_default_sure)
    TextView tvDefaultSure;
    @BindView(R.id.tv_eva_sure)
    TextView tvEvaSure;
    @BindView(R.id.tv_evaother_sure)
    TextView tvEvaotherSure;
    @BindView(R.id.tv_evaotherprice_sure)
    TextView tvEvaotherpriceSure;
    @BindView(R.id.tv_evaprice_sure)
    TextView tvEvapriceSure;
    @BindView(R.id.tv_isstate_sure)
    TextView tvIsstateSure;
    @BindView(R.id.tv_name_sure)
    TextView tvNameSure;
    @BindView(R.id.tv_nodata_sure)
    TextView tvNodataSure;
    @BindView(R.id.tv_paychoose_sure)
    TextView tvPaychooseSure;
    @BindView(R.id.tv_phone_sure)
    TextView tvPhoneSure;
    @BindView(R.id.tv_price_sure)
    TextView tvPriceSure;
    @BindView(R.id.tv_sendprice_sure)
    TextView tvSendpriceSure;
    @BindView(R.id.tv_sendtime_sure)
    TextView tvSendtimeSure;
    @BindView(R.id.tv_total_sure)
    TextView tvTotalSure;
    @BindView(R.id.tv_totalnumber_sure)
    TextView tvTotalnumberSure;
    @BindView(R.id.tv_update_sure)
    TextView tvUpdateSure;
    
    /**
     * Launch values from initData. type 5 means cart checkout; pid and buyNumber are sent as gid
     * and num on the single-goods path; aid is sent only when an order is created on that path.
     */
    int type, buyNumber, pid, totalNumber, aid;
    String img;
    /**
     * Null until the goods request succeeds. The goods row checks it before passing it on to the
     * goods list screen.
     */
    SureGoodsListBean sureGoodsListBean;
    //            收货地址id
    int did;
    //            优惠券id
    int cid;
    //            商品价格,派送费用,优惠价格,付款总价
    double priceOne, sendPrice, couponPrice, totalPrice;
    /**
     * Both amounts come from the summary response and are only forwarded to the coupon screen, as
     * moneyPt and moneyFpt.
     */
    private double PtMoney;
    private double FPtMoney;
    //            支付方式  0 立即支付  1:货到付款
    int payChoose;
    /**
     * Read again from preferences on each pay-method click. Only the value 2 opens the pay dialog.
     */
    int userType;
    /**
     * 支付方式选择弹窗
     */
    MyPayChooseDialog myPayChooseDialog;
    
    /**
     * timeString comes from the summary response and is shown by the delivery-time dialog. ids
     * comes from the bundle and is sent only on the cart path.
     */
    String timeString, ids;
    //            收货地址是否超出配送范围  1:超出
    int isState;
    
    @Override
    public void initData() {
        // Missing extras fall back to 0, except totalNumber, which falls back to 1. A missing type
        // therefore means the single-goods path.
        type = getBundleInt("type", 0);
        buyNumber = getBundleInt("number", 0);
        pid = getBundleInt("pid", 0);
        img = getBundleString("img");
        totalNumber = getBundleInt("totalNumber", 1);
        aid = getBundleInt("id", 0);
        ids = getBundleString("ids");
    }
    
    @Override
    public void setContentView() {
        setContentView(R.layout.activity_sure);
    }
    
    @Override
    public void setResume() {
        
    }
    
    @Override
    public void setOnclick() {
        
    }
    
    @Override
    public void initView() {
        // The two requests run independently and their responses may arrive in either order.
        // Neither response depends on the other.
        setTitleText(R.string.title_sure);
//        获取商品列表
        getGoodsCall();
//        收货地址信息
        getAddressCall();
    }
    
    private void getGoodsCall() {
        HashMap<String, String> map = HttpManager.getInstance().getMap();
        // cid is still 0 here because no coupon has been chosen yet when initView calls this
        // method.
        map.put("cid", String.valueOf(cid));
        String URL;
        if (type == 5) {
//            购物车付款
            map.put("uid", userToken);
            map.put("code", cityCode);
            map.put("ids", ids);
            URL = Api.goodsCar;
        } else {
            map.put("uid", userToken);
            map.put("code", cityCode);
            map.put("gid", String.valueOf(pid));
//            购买数量
            map.put("num", String.valueOf(buyNumber));
            map.put("type", String.valueOf(type));
            URL = Api.goodsBuy;
        }
        HttpManager.getInstance().post(URL, map, new MyObserver(this) {
            @Override
            public void success(String data) {
                sureGoodsListBean = new Gson().fromJson(data, SureGoodsListBean.class);
                if (sureGoodsListBean.getCode() == Api.SUCCESS) {
                    // Up to three thumbnails are filled. The count label shows the number of list
                    // entries, not the bought quantity. An empty list matches no branch, so the
                    // images and label stay unchanged.
                    int goodsCount = sureGoodsListBean.getData().size();
                    if (goodsCount == 1) {
                        ImageUtils.loadUri(ivOneSure, sureGoodsListBean.getData().get(0).getImg());
                        tvTotalnumberSure.setText("共" + goodsCount + "件");
                    } else if (goodsCount == 2) {
                        ImageUtils.loadUri(ivOneSure, sureGoodsListBean.getData().get(0).getImg());
                        ImageUtils.loadUri(ivTwoSure, sureGoodsListBean.getData().get(1).getImg());
                        tvTotalnumberSure.setText("共" + goodsCount + "件");
                    } else if (goodsCount >= 3) {
                        ImageUtils.loadUri(ivOneSure, sureGoodsListBean.getData().get(0).getImg());
                        ImageUtils.loadUri(ivTwoSure, sureGoodsListBean.getData().get(1).getImg());
                        ImageUtils.loadUri(ivThreeSure, sureGoodsListBean.getData().get(2).getImg());
                        tvTotalnumberSure.setText("共" + goodsCount + "件");
                    }
                } else {
                    showToast(sureGoodsListBean.getMsg());
                }
            }
        });
    }
    
    private void getAddressCall() {
        // Also called after an address pick. It then sends the chosen did and the current cid, and
        // the response replaces the prices and may replace the coupon.
        showDialog();
        HashMap<String, String> map = HttpManager.getInstance().getMap();
        String url;
        map.put("uid", userToken);
        map.put("cid", String.valueOf(cid));
        map.put("code", cityCode);
        // did is 0 on the first call and holds the picked address id after a result from the
        // address screen.
        map.put("did", String.valueOf(did));
        if (type == 5) {
            url = Api.freightCar;
            map.put("ids", ids);
        } else {
            url = Api.freight;
            map.put("gid", String.valueOf(pid));
            map.put("num", String.valueOf(buyNumber));
            map.put("type", String.valueOf(type));
        }
        HttpManager.getInstance().post(url, map, new MyObserver(this) {
            @SuppressLint("SetTextI18n")
            @Override
            public void success(String data) {
                SureBean sureBean = new Gson().fromJson(data, SureBean.class);
                if (sureBean.getCode() == Api.SUCCESS) {
//                    预计派送时间和派送费用
                    PtMoney = sureBean.getData().getPtMoney();
                    FPtMoney = sureBean.getData().getFPtMoney();
                    LogUtil.e("msg", "pt" + PtMoney + "fpt" + FPtMoney);
                    timeString = sureBean.getData().getTsy();
                    tvSendtimeSure.setText(sureBean.getData().getTs());
                    
                    tvPriceSure.setText("￥" + MyUtils.getInstans().doubleTwo(sureBean.getData().getPice()));
//                    派送费用
                    tvSendpriceSure.setText("+￥" + MyUtils.getInstans().doubleTwo(sureBean.getData().getYf()));
//                    收货地址
                    if (sureBean.getData().getAddres() != null) {
                        initAddress(sureBean.getData().getAddres(), sureBean.getData().getIsState());
                    }
//                    优惠券
                    if (sureBean.getData().getCoupons() != null) {
                        initCoupons(sureBean.getData().getCoupons());
                    }
//                    计算出付款总数
                    priceOne = sureBean.getData().getPice();
                    sendPrice = sureBean.getData().getYf();
                    initTotalPrice();
                } else {
                    showToast(sureBean.getMsg());
                }
            }
        });
    }
    
    private void initTotalPrice() {
        // Goods plus freight minus coupon. For example, 100 + 8 − 10 gives 98.
        totalPrice = priceOne + sendPrice - couponPrice;
        SpannableStringBuilder priceBuilder = new SpannableStringBuilder();
        priceBuilder.append("￥" + MyUtils.getInstans().doubleTwo(totalPrice));
        // The span runs from index 1 to length minus 2. For "￥98.00" (length 6) it enlarges
        // indexes 1 to 3, "98.", and leaves the symbol and the last two characters at normal size.
        priceBuilder.setSpan(new RelativeSizeSpan(1.5f), 1, priceBuilder.length() - 2,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvTotalSure.setText(priceBuilder);
    }
    
    @SuppressLint("SetTextI18n")
    private void initCoupons(SureBean.DataBean.CouponsBean couponsBean) {
        cid = couponsBean.getId();
        // An id of 0 means no coupon: a coupon shown before is cleared from the amount and the
        // labels, as a "none" pick on the coupon screen does.
        if (cid == 0) {
//            说明不使用优惠券
            if (couponPrice != 0) {
                couponPrice = 0;
                tvEvaSure.setText("无");
                tvEvapriceSure.setText("-￥0.00");
            }
            return;
        }
        // Only couponPrice and the labels change here. The caller recomputes the total afterwards.
        couponPrice = couponsBean.getMoney();
        tvEvaSure.setText("满" + MyUtils.getInstans().doubleTwo(couponsBean.getFullCutMoney()) + "减" + MyUtils
                .getInstans().doubleTwo(couponPrice));
        tvEvapriceSure.setText("-￥" + MyUtils.getInstans().doubleTwo(couponPrice));
    }
    
    @SuppressLint("SetTextI18n")
    private void initAddress(SureBean.DataBean.AddresBean addressBean, int isState) {
        // isState is stored even when no address exists, and getOrderCall later checks it.
        this.isState = isState;
        did = addressBean.getId();
        // An id of 0 shows the add-address prompt and returns early, so any name, phone and
        // address text from an earlier response stays on screen.
        if (did == 0) {
            tvNodataSure.setText("请添加收货地址");
            tvNodataSure.setVisibility(View.VISIBLE);
            return;
        } else {
            tvNodataSure.setVisibility(View.INVISIBLE);
        }
        tvNameSure.setText("收货人：" + addressBean.getName());
        tvPhoneSure.setText(addressBean.getPhone());
        tvAddressSure.setText("收货地址：" + addressBean.getArea() + addressBean.getDetailedAddress());
        // Only 0 and 1 change the warning's visibility. Any other value leaves it as it was.
        if (isState == 0) {
//            收货地址在配送范围内
            tvIsstateSure.setVisibility(View.GONE);
        } else if (isState == 1) {
            tvIsstateSure.setVisibility(View.VISIBLE);
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }
    
    @SuppressLint("SetTextI18n")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored, so a cancelled pick keeps the current address
        // and coupon.
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    // Request codes 1001 and 1002 match the ones passed when the address and
                    // coupon screens are opened in onViewClicked.
                    case 1001:
//                    收货地址的返回
                        if (data != null) {
                            did = data.getIntExtra("id", 0);
                            // The summary request is re-run rather than updating the labels
                            // locally, so freight, price and range state come from the server for
                            // the new address.
                            getAddressCall();
                        }
                        break;
                    case 1002:
//                    优惠券的返回
                        if (data != null) {
                            cid = data.getIntExtra("id", 0);
                            // The amount is read as an int extra and defaults to 0 when absent.
                            couponPrice = data.getIntExtra("money", 0);
                            int fullMoney = data.getIntExtra("fullMoney", 0);
                            // Both -1 and 0 are treated as no coupon and shown as "无". The amount
                            // line still shows whatever amount was returned.
                            if (cid != -1 && cid != 0) {
                                // fullMoney is an int and couponPrice a double, so a 10 coupon on
                                // 100 reads "全场满100减10.0".
                                tvEvaSure.setText("全场满" + fullMoney + "减" + couponPrice);
                            } else {
                                tvEvaSure.setText("无");
                            }
                            tvEvapriceSure.setText("-￥" + MyUtils.getInstans().doubleTwo(couponPrice));
                            initTotalPrice();
                        }
                        break;
                }
        }
    }
    
    @OnClick({R.id.ll_goods_sure, R.id.rl_address_sure, R.id.rl_sendtime_sure, R.id.rl_eva_sure, R.id.rl_paychoose_sure, R.id.tv_update_sure})
    public void onViewClicked(View view) {
        // One bundle is built per click and is filled only by the branch that needs it.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.ll_goods_sure:
//                处理商品列表问题
                if (sureGoodsListBean != null && sureGoodsListBean.getData() != null) {
                    bundle.putSerializable("data", sureGoodsListBean);
                    ActivityCollector.getActivityCollector().toOtherActivity(GoodsListActivity.class, bundle);
                }
                break;
            case R.id.rl_address_sure:
//                收货地址选择
                bundle.putInt("id", did);
                bundle.putInt("type", 1);
                ActivityCollector.getActivityCollector().toOtherActivity(AddressActivity.class, bundle, 1001);
                break;
            case R.id.rl_sendtime_sure:
//                跳转预计派送时间弹窗
                MyTimeshowDialog myTimeshowDialog = new MyTimeshowDialog(this);
                myTimeshowDialog.show();
                myTimeshowDialog.setShowTime(timeString);
                break;
            case R.id.rl_eva_sure:
//                优惠券
                bundle.putInt("type", 2);
                bundle.putInt("id", cid);
                bundle.putDouble("money", priceOne);
                bundle.putDouble("moneyPt", PtMoney);
                bundle.putDouble("moneyFpt", FPtMoney);
                ActivityCollector.getActivityCollector().toOtherActivity(CouponActivity.class, bundle, 1002);
                break;
            case R.id.rl_paychoose_sure:
                userType = (Integer) SharedPreferenceUtils.get(this, Const.User.TYPE, 0);
//                只有商户才能使用此功能
                if (userType == 2) {
                    showMyPayDialog();
                }
                break;
            case R.id.tv_update_sure:
                // An empty stored phone number opens the bind-phone dialog instead of submitting
                // the order.
                if (StringUtils.isEmpty((String) SharedPreferenceUtils.get(this, Const.User.PHONE, ""))) {
//                    请绑定手机号
                    showMyPhoneDialog();
                } else {
//                完成订单确认的数据交互了
                    getOrderCall();
                }
                break;
        }
    }
    
    /**
     * 支付方式选择
     */
    private void showMyPayDialog() {
        // Dismisses any dialog that is still open so that only one pay dialog is shown at a time.
        if (myPayChooseDialog != null && myPayChooseDialog.isShowing()) {
            myPayChooseDialog.dismiss();
        }
        // The dialog starts with the current payChoose. The field changes only when the confirm
        // button is clicked.
        myPayChooseDialog = new MyPayChooseDialog(this, payChoose);
        myPayChooseDialog.show();
        myPayChooseDialog.setSureClicker(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payChoose = myPayChooseDialog.getChooseOne();
                myPayChooseDialog.dismiss();
                if (payChoose == 0) {
                    tvPaychooseSure.setText(getResources().getString(R.string.tv_now_sure));
                } else if (payChoose == 1) {
                    tvPaychooseSure.setText(getResources().getString(R.string.tv_after_sure));
                }
            }
        });
    }
    
    private void getOrderCall() {
        // The address check comes first. An address marked out of range (isState 1) also blocks
        // submission.
        if (did == 0) {
            showToast("请选择收货地址");
            return;
        } else if (isState == 1) {
            showToast("当前地址超出配送范围");
            return;
        }
        showDialog();
        HashMap<String, String> map = HttpManager.getInstance().getMap();
        // The remark is sent as typed and may be empty.
        String reamrk = edtRemarkSure.getText().toString();
        map.put("uid", userToken);
        map.put("code", cityCode);
        map.put("did", String.valueOf(did));
        map.put("cid", String.valueOf(cid));
        map.put("mark", reamrk);
        String URL;
        if (type == 5) {
            map.put("ids", ids);
            URL = Api.addOrderByCar;
        } else {
            map.put("gid", String.valueOf(pid));
            map.put("num", String.valueOf(buyNumber));
            map.put("aid", String.valueOf(aid));
            map.put("type", String.valueOf(type));
            URL = Api.addOrder;
        }
        HttpManager.getInstance().post(URL, map, new MyObserver(this) {
            @Override
            public void success(String data) {
                AddOrderBean sureBean = new Gson().fromJson(data, AddOrderBean.class);
                if (sureBean.getCode() == Api.SUCCESS) {
                    // The cart flag, the OK result and the "addCart" broadcast are all issued
                    // before branching on the pay method.
                    Const.cart_state = true;
                    setResult(RESULT_OK);
                    BroadcastManager.getInstance(SureActivity.this).sendBroadcast("addCart");
                    // 0 opens the payment screen with the created order and closes this screen. 1
                    // pays on delivery through getPayCall. Any other value only issues the
                    // notifications above.
                    if (payChoose == 0) {
//                        1.立即支付,点击之后跳转到正常订单支付方式
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("data", sureBean.getData());
                        bundle.putInt("type", payChoose);
                        ActivityCollector.getActivityCollector().toOtherActivity(PayforActivity.class, bundle);
                        ActivityCollector.getActivityCollector().finishActivity();
                    } else if (payChoose == 1) {
//                        2.货到付款,则直接在这里调用支付接口/payFor   type=5
                        getPayCall(5, sureBean);
                    }
                } else {
                    showToast(sureBean.getMsg());
                }
            }
        });
    }
    
    /**
     * The type parameter shadows the field and is always 5 when called from getOrderCall.
     */
    private void getPayCall(int type, AddOrderBean sureBean) {
        showDialog();
        HashMap<String, String> map = HttpManager.getInstance().getMap();
        map.put("type", String.valueOf(type));
        map.put("uid", userToken);
        // The order number comes from the order-creation response passed in by getOrderCall.
        map.put("OrderNum", sureBean.getData().getOrder());
        HttpManager.getInstance().post(Api.payFor, map, new MyObserver(this) {
            @Override
            public void success(String data) {
                BaseBean baseBean = new Gson().fromJson(data, BaseBean.class);
                if (baseBean.getCode() == Api.SUCCESS) {
                    Bundle bundle = new Bundle();
                    // The success screen gets the order's pay amount and a pay-on-delivery label.
                    // The order id is stored in Const.orderId before this screen is closed.
                    bundle.putDouble("money", sureBean.getData().getPay());
                    bundle.putString("data", "货到付款");
                    Const.orderId = sureBean.getData().getId();
                    ActivityCollector.getActivityCollector().toOtherActivity(PaySuccessActivity.class, bundle);
                    ActivityCollector.getActivityCollector().finishActivity();
                } else {
                    showToast(baseBean.getMsg());
                }
            }
        });
    }
}
