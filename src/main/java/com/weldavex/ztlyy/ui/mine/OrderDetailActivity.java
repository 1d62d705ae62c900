/*
 * Shows one order: it loads the order by id from the server, fills the price, payment, consignee
 * and time rows, and sets the two bottom buttons from the order's type and state. getCall is the
 * single load path, and the swipe gesture, both broadcast receivers, the countdown and a cancel
 * all end in it. Each successful load goes through setShowDistribution and then setShow, and
 * setShow stores dataBean, type and state, which the click handlers read later. In state 4 a map
 * shows the delivery person's marker and a riding route, and a Timer polls the position. initView
 * prepares the map and list before getCall; the map follows the activity lifecycle.
 */
package com.weldavex.ztlyy.ui.mine;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil;
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;
import cn.sinata.xldutils.utils.StringUtils;
import cn.sinata.xldutils.utils.Utils;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RidePath;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.weldavex.ztlyy.R;
import com.weldavex.ztlyy.amap.AMapUtil;
import com.weldavex.ztlyy.amap.DrivingRouteOverLay;
import com.weldavex.ztlyy.amap.RideRouteOverlay;
import com.weldavex.ztlyy.base.MyBaseActivity;
import com.weldavex.ztlyy.bean.AddOrderBean;
import com.weldavex.ztlyy.bean.BaseBean;
import com.weldavex.ztlyy.bean.OrderInfoBean;
import com.weldavex.ztlyy.bean.PSingBean;
import com.weldavex.ztlyy.bean.PhoneBean;
import com.weldavex.ztlyy.bean.QSBean;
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
import com.weldavex.ztlyy.utils.LogUtil;
import com.weldavex.ztlyy.utils.MyUtils;
import com.weldavex.ztlyy.utils.SharedPreferenceUtils;
import com.weldavex.ztlyy.view.MyDialog;
import com.weldavex.ztlyy.view.MyErcodeDialog;
import com.weldavex.ztlyy.view.MyServiceDialog;
import com.weldavex.ztlyy.view.MyTopDialog;

import java.util.Calendar;
import java.util.HashMap;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 订单详情页
 */
public class OrderDetailActivity extends MyBaseActivity {


    @BindView(R.id.tv_left_orderdetail)
    TextView tvLeftOrderdetail;
    @BindView(R.id.tv_title_orderdetail)
    TextView tvTitleOrderdetail;
    @BindView(R.id.iv_shopping_orderdetail)
    ImageView ivShoppingOrderdetail;
    @BindView(R.id.iv_phone_orderdetail)
    ImageView ivPhoneOrderdetail;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    /**
     * Holds the goods of the order; setShow replaces its rows with setNewData on every successful
     * load.
     */
    @BindView(R.id.mRecyclerView_orderdetail)
    RecyclerView mRecyclerViewOrderdetail;
    /**
     * Shows the remaining-payment countdown at 16sp for unpaid orders, or a cancel or after-sale
     * reason at 12sp in the states that show one.
     */
    @BindView(R.id.tv_show_orderdetail)
    TextView tvShowOrderdetail;
    @BindView(R.id.iv_state_orderdetail)
    ImageView ivStateOrderdetail;
    @BindView(R.id.tv_state_orderstate)
    TextView tvStateOrderstate;
    @BindView(R.id.ll_send_orderdetail)
    LinearLayout llSendOrderdetail;
    @BindView(R.id.tv_name_orderdetail)
    TextView tvNameOrderdetail;
    @BindView(R.id.tv_phone_orderdetail)
    TextView tvPhoneOrderdetail;
    @BindView(R.id.tv_address_orderdetail)
    TextView tvAddressOrderdetail;
    @BindView(R.id.tv_deliveryman_orderdetail)
    TextView tvDeliverymanOrderdetail;
    @BindView(R.id.tv_tel_orderdetail)
    TextView tvTelOrderdetail;
    @BindView(R.id.rl_deliveryman_orderdetail)
    RelativeLayout rlDeliverymanOrderdetail;
    @BindView(R.id.ll_money_orderdetail)
    LinearLayout llMoneyOrderdetail;
    @BindView(R.id.rl_sendprice_orderdetail)
    RelativeLayout rlSendpriceOrderdetail;
    @BindView(R.id.rl_paychoose_orderdetail)
    RelativeLayout rlPaychooseOrderdetail;
    @BindView(R.id.rl_choosenumber_orderdetail)
    RelativeLayout rlChoosenumberOrderdetail;
    @BindView(R.id.tv_remark_orderdetail)
    TextView tvRemarkOrderdetail;
    /**
     * The left bottom button; setShow sets its text and visibility and onViewClicked picks its
     * action from the same type and state, so the two switches must change together.
     */
    @BindView(R.id.tv_touch1_orderdetail)
    TextView tvTouch1Orderdetail;
    /**
     * The right bottom button, driven like the left one by type and state; it can open payment, a
     * QR code, evaluation, delivery history or a delete dialog.
     */
    @BindView(R.id.tv_touch2_orderdetail)
    TextView tvTouch2Orderdetail;
    @BindView(R.id.ll_bottom_orderdetail)
    LinearLayout llBottomOrderdetail;
    @BindView(R.id.rl_orderstart_orderdetail)
    RelativeLayout rlOrderstartOrderdetail;
    @BindView(R.id.rl_orderend_orderdetail)
    RelativeLayout rlOrderendOrderdetail;
    @BindView(R.id.tv_orderstart_orderdetail)
    TextView tvOrderstartOrderdetail;
    @BindView(R.id.tv_orderend_orderdetail)
    TextView tvOrderendOrderdetail;
    @BindView(R.id.tv_money_orderdetail)
    TextView tvMoneyOrderdetail;
    @BindView(R.id.tv_sendprice_orderdetail)
    TextView tvSendpriceOrderdetail;
    @BindView(R.id.tv_coupon_orderdetail)
    TextView tvCouponOrderdetail;
    @BindView(R.id.tv_paymoney_orderdetail)
    TextView tvPaymoneyOrderdetail;
    @BindView(R.id.tv_payment_orderdetail)
    TextView tvPaymentOrderdetail;
    @BindView(R.id.tv_paymentshow_orderdetail)
    TextView tvPaymentshowOrderdetail;
    @BindView(R.id.tv_ordertime_orderdetail)
    TextView tvOrdertimeOrderdetail;
    @BindView(R.id.tv_ordernumber_orderdetail)
    TextView tvOrdernumberOrderdetail;
    @BindView(R.id.tv_number_orderdetail)
    TextView tvNumberOrderdetail;
    /**
     * Every request callback that can end a reload clears the spinner only when it is refreshing,
     * so a reload without the gesture leaves the layout unchanged.
     */
    @BindView(R.id.mSwipeRefreshLayout_orderdetail)
    SwipeRefreshLayout mSwipeRefreshLayoutOrderdetail;
    @BindView(R.id.ll_pay_orderdetail)
    LinearLayout llPayOrderdetail;
    /**
     * Created in setRecycler; setShow feeds it the goods and toggles the refund control through
     * setShowrefund.
     */
    OrderdetailRecyclerAdapter orderdetailRecyclerAdapter;
    /**
     * type and state are copied from the order in setShow, and orderType from its status field.
     * All are 0 before the first load, which matches no case in onViewClicked, so the bottom
     * buttons do nothing until data arrives.
     */
    int id, type, state, orderType;//type代表订单类型，1代表到店，2代表拿取，3代表售后
    /**
     * Passed to the cancel/delete dialog and to SendHistoryActivity; the shown code never assigns
     * it a value other than 0.
     */
    int position = 0;//点击的item位置
    /**
     * The unpaid-order countdown; setShow cancels the last one and initTime starts a new one only
     * for state 1.
     */
    CountDownTimer countDownTimer;
    Timer timer;//配送员位置轮询
    /**
     * Remaining hours, minutes and seconds, set once in initTime and then stepped down by onTick
     * rather than rebuilt from millisUntilFinished.
     */
    int secondTime, hourTime, mineTime;
    MyTopDialog myTopDialog;//顶部弹出的dialog
    /**
     * Set only when a load carries a non-null phone, so a later load without one keeps the earlier
     * number; the phone-number click reads it.
     */
    String sendPhone;//配送员电话
    /**
     * The order's aid, passed as "id" to ProductActivity when a goods row is clicked.
     */
    private int eventId;//关联的主键id
    String orderNumber;
    /**
     * Destination point set by getGainAddress; drawMarker snippets measure the straight-line
     * distance from the delivery person to it.
     */
    LatLng endLatlng;
    @BindView(R.id.ll_distribution_map)
    RelativeLayout ll_Distribution_map;
    @BindView(R.id.mapview_plan)
    MapView mapviewPlan;
    @BindView(R.id.pb_mapview_plan)
    ProgressBar pb_mapview_plan;
    /**
     * Built once in setLocation with its result listener, so a route request made before initView
     * has run would fail.
     */
    RouteSearch routeSearch;
    /**
     * The single delivery-person marker; drawMarker removes it before adding a new one so position
     * updates do not pile up.
     */
    Marker marker;
    /**
     * The last order loaded; it stays null until the first successful getCall, and the broadcast
     * receivers and every action handler read its id.
     */
    OrderInfoBean.DataBean dataBean;
    /**
     * Taken from mapviewPlan in setLocation; drawMarker and the route overlays draw into it.
     */
    AMap aMap;
    @BindView(R.id.relative_layout)
    RelativeLayout relative_layout;
    /**
     * getGainAddress requests the riding route only while this holds.
     */
    boolean isFirst = true;//是否启动

    @Override
    public void initData() {
        // Reads the order id from the launch bundle, falling back to 0 when absent, and the saved
        // service phone from preferences under "phoneP".
        id = getBundleInt("id", 0);//订单id
        servicePhone = (String) SharedPreferenceUtils.get(this, "phoneP", "");
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_orderdetail);
    }

    @Override
    public void initView() {
        // setLocation must run before any load reply arrives because getGainAddress uses
        // routeSearch and aMap; the adapter is likewise set before getCall so setShow has a list
        // to fill.
        setLocation();
        showTitle(false);
        tvTitleOrderdetail.setText(getResources().getString(R.string.title_orderdetail));
        setRecycler();//设置列表
        showDialog();
        getCall();
        setBroadcast();
    }

    /**
     * 列表下拉刷新刷新
     */
    private void setReflash() {
        // Posting to the layout runs the refresh on the UI thread after its pending work, so
        // callers such as the countdown tick and network callbacks can use it; it shows the
        // spinner and then reloads.
        mSwipeRefreshLayoutOrderdetail.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayoutOrderdetail.setRefreshing(true);
                getCall();
            }
        });
    }

    /**
     * 设置广播
     */
    private void setBroadcast() {
        // Both receivers reload only when the broadcast "data" extra equals the shown order's id;
        // before the first load dataBean is null and the event is ignored.
        BroadcastManager.getInstance(this).addAction("evaOrder" , new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                //评价完成，刷新订单信息
                int data = intent.getIntExtra("data" , 0);
                // A missing extra reads as 0, which reloads only if the loaded order's id is also
                // 0.
                if (dataBean != null && data == dataBean.getId()){
                    setReflash();
                }
            }
        });
        BroadcastManager.getInstance(this).addAction("payOrder" , new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                //支付，刷新订单信息
                int data = intent.getIntExtra("data" , 0);
                if (dataBean != null && data == dataBean.getId()){
                    setReflash();
                }
            }
        });
    }

    /**
     * 设置列表
     */
    private void setRecycler() {
        // Rows use item_orderdetail; the list stays empty until setShow supplies goods.
        orderdetailRecyclerAdapter = new OrderdetailRecyclerAdapter(R.layout.item_orderdetail);
        mRecyclerViewOrderdetail.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerViewOrderdetail.setAdapter(orderdetailRecyclerAdapter);
        //设置下拉刷新
        mSwipeRefreshLayoutOrderdetail.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getCall();
            }
        });
        //点击退款
        orderdetailRecyclerAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int pos) {
                // The row item is read before the switch, though only the row click uses it.
                OrderInfoBean.DataBean.GoodsBean goodsBean = (OrderInfoBean.DataBean.GoodsBean) adapter.getItem(pos);
                switch (view.getId()) {
                    case R.id.tv_back_orderdetail:
                        // The refund control opens the service-phone dialog instead of a refund
                        // screen.
                        getPhoneCall();
                        break;
                    case R.id.rl_show_orderdetail://列表条目点击
                        Bundle bundle = new Bundle();
                        bundle.putInt("pid", goodsBean.getId());
                        //服务类型放进去，以区分不同类型服务项目
                        if (orderType == 1) {
                            bundle.putInt("type" , 5);
                        } else if (orderType == 2) {
                                bundle.putInt("type" , 1);
                            } else if (orderType == 3) {
                                bundle.putInt("type" , 3);
                            } else if (orderType == 4) {
                                bundle.putInt("type" , 2);
                            } else if (orderType == 5) {
                                bundle.putInt("type" ,4);
                                }
                        bundle.putInt("id", eventId);
                        // The product screen gets the goods id as "pid" and the order's aid as
                        // "id".
                        ActivityCollector.getActivityCollector().toOtherActivity(ProductActivity.class, bundle);
                        break;

                }
            }
        });
    }

    /**
     * 查看订单详情
     */
    private void getCall() {
        // Posts the order id as a string; the map comes from HttpManager's getMap.
        HashMap<String, String> map = HttpManager.getInstance().getMap();
        map.put("id", String.valueOf(id));
        // updateUserToken runs before cityCode is read, so the request carries the value current
        // after that refresh.
        updateUserToken();
        map.put("code", cityCode);
        HttpManager.getInstance().post(Api.getOrderInfo, map, new MyObserver(this) {
            @Override
            public void success(String json) {
                // The spinner is stopped before parsing, so a response that parses but fails still
                // ends the refresh.
                if (mSwipeRefreshLayoutOrderdetail.isRefreshing()) {
                    mSwipeRefreshLayoutOrderdetail.setRefreshing(false);
                }
                OrderInfoBean orderInfoBean = new Gson().fromJson(json, OrderInfoBean.class);
                if (orderInfoBean.getCode() == Api.SUCCESS) {
                    // The map panel is switched first, so in state 4 the position request starts
                    // before the text rows are filled.
                    setShowDistribution(orderInfoBean);
                    // Each successful load replaces the Timer that polls the rider position for
                    // getSendId (onDestroy cancels the last one). The first poll is after 4 s, then
                    // one every 10 s. The task runs on the Timer's own thread and only starts the
                    // request.
                    if (timer != null) {
                        timer.cancel();
                    }
                    timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            getQSAddress("" + orderInfoBean.getData().getSendId());
                        }
                    }, 4000, 10000);
                    // The response's sys field is the server's current time; passing it lets the
                    // countdown use server time instead of the device clock.
                    setShow(orderInfoBean.getData(), orderInfoBean.getSys());
                } else {
                    // A non-success code shows the server message and leaves the previous display,
                    // timers and dataBean unchanged.
                    showToast(orderInfoBean.getMsg());
                }
            }

            @Override
            protected void onError(int code, String message) {
                super.onError(code, message);
                if (mSwipeRefreshLayoutOrderdetail.isRefreshing()) {
                    mSwipeRefreshLayoutOrderdetail.setRefreshing(false);
                }
            }
        });
    }

    /**
     * 如果配送中则显示，否则不显示
     *
     * @param orderInfoBean
     */
    private void setShowDistribution(OrderInfoBean orderInfoBean) {
        // Only state 4 shows the map panel and hides relative_layout; every other state reverses
        // both, so a reload out of delivery hides the map again.
        if (orderInfoBean.getData().getState() == 4) {
            ll_Distribution_map.setVisibility(View.VISIBLE);
            relative_layout.setVisibility(View.GONE);
            // The order number, not the id, is the key for the address request.
            getGainAddress(orderInfoBean.getData().getOrderNum());
        } else {
            relative_layout.setVisibility(View.VISIBLE);
            ll_Distribution_map.setVisibility(View.GONE);
        }
    }

    private void getGainAddress(String orderNum) {
        // The spinner stays up until a successful ride route reply hides it.
        if (pb_mapview_plan.getVisibility() != View.VISIBLE) {
            pb_mapview_plan.setVisibility(View.VISIBLE);
        }
        HashMap<String, String> map = HttpManager.getInstance().getMap();
        map.put("orderNum", orderNum);
        HttpManager.getInstance().post(Api.getOrderGainAddress, map, new MyObserver(this) {
            @Override
            public void success(String json) {
                LogUtil.e("OrderDetailActivity", "-OrderDetailActivity->" + json);
                // The reply is first read as BaseBean to check the code, and the full PSingBean
                // parse is done only on success.
                BaseBean baseBean = new Gson().fromJson(json, BaseBean.class);
                if (baseBean.getCode() == Api.SUCCESS) {
                    PSingBean pSingBean = new Gson().fromJson(json, PSingBean.class);
                    PSingBean.DataBean.BeginAddressBean beginAddressBean = pSingBean.getData().getBeginAddress();
                    // LatLonPoint takes latitude first, so orgAddX is read as latitude and orgAddY
                    // as longitude; the end point uses wd as latitude and jd as longitude.
                    LatLonPoint latLonStart = new LatLonPoint(Double.valueOf(beginAddressBean.getOrgAddX()), Double.valueOf(beginAddressBean.getOrgAddY()));
                    PSingBean.DataBean.DeliveryAddressBean deliveryAddressBean = pSingBean.getData().getDeliveryAddress();
                    PSingBean.DataBean.EndAddressBean endAddressBean = pSingBean.getData().getEndAddress();
                    LatLonPoint latLonEnd = new LatLonPoint(Double.valueOf(endAddressBean.getWd()), Double.valueOf(endAddressBean.getJd()));
                    // Kept in a field so the later position polls can measure distance to the same
                    // destination.
                    endLatlng = new LatLng(Double.valueOf(endAddressBean.getWd()), Double.valueOf(endAddressBean.getJd()));
                    // Straight-line distance in meters from the destination to the delivery
                    // position in this reply, used only for the marker text.
                    float distance = AMapUtils.calculateLineDistance(endLatlng, new LatLng(Double.valueOf(deliveryAddressBean.getWd()), Double.valueOf(deliveryAddressBean.getJd())));
                    Gson gson = new Gson();
                    // The delivery address bean is converted to QSBean.DataBean through a JSON
                    // round trip, so drawMarker can take the same type as the position poll; both
                    // depend on matching field names.
                    String deliveryJson = gson.toJson(deliveryAddressBean);
                    QSBean.DataBean deliveryAddress = gson.fromJson(deliveryJson, QSBean.DataBean.class);
                    drawMarker(deliveryAddress, distance);
                    // The route request is asynchronous; its result is handled in
                    // onRideRouteSearched set up by setLocation.
                    if (isFirst)
                        routeSearch.calculateRideRouteAsyn(new RouteSearch.RideRouteQuery(new RouteSearch.FromAndTo(latLonStart, latLonEnd)));
                } else
                    showToast(baseBean.getMsg());
            }

            @Override
            protected void onError(int code, String message) {
                // A failure here only stops the pull-to-refresh spinner; the map spinner stays
                // shown.
                super.onError(code, message);
                if (mSwipeRefreshLayoutOrderdetail.isRefreshing()) {
                    mSwipeRefreshLayoutOrderdetail.setRefreshing(false);
                }
            }
        });
    }

    private void getQSAddress(String sendId) {
        HashMap<String, String> map = HttpManager.getInstance().getMap();
        map.put("sendId", sendId);
        HttpManager.getInstance().post(Api.getPosition, map, new MyObserver(this) {
            @Override
            public void success(String json) {
                // The reply carries the delivery person's latest wd/jd and name.
                QSBean qsBean = new Gson().fromJson(json, QSBean.class);
                if (qsBean.getCode() == Api.SUCCESS) {
                    // An empty payload leaves the current marker as it is.
                    if (qsBean.getData() == null)
                        return;
                    // Uses the endLatlng stored by getGainAddress as the reference point.
                    float distance = AMapUtils.calculateLineDistance(endLatlng, new LatLng(Double.valueOf(qsBean.getData().getWd()), Double.valueOf(qsBean.getData().getJd())));
                    drawMarker(qsBean.getData(), distance);
                } else
                    showToast(qsBean.getMsg());
            }

            @Override
            protected void onError(int code, String message) {
                super.onError(code, message);
                if (mSwipeRefreshLayoutOrderdetail.isRefreshing()) {
                    mSwipeRefreshLayoutOrderdetail.setRefreshing(false);
                }
            }
        });
    }

    /**
     * 绘制图标
     *
     * @param data
     */
    private void drawMarker(QSBean.DataBean data, float distance) {
        // Removing first keeps one marker on the map; on the first call there is none to remove.
        if (marker != null)
            marker.remove();
        LatLng latLng = new LatLng(Double.valueOf(data.getWd()), Double.valueOf(data.getJd()));
        String title = data.getName();
        // The distance is truncated to whole meters before formatting, for example 1234.7 becomes
        // 1234.
        String des = "距离:" + AMapUtil.getFriendlyLength((int) distance);
        // The marker uses the qishou drawable, the person's name as title and the distance text as
        // snippet.
        marker = aMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.drawable.qishou)).position(latLng).title(title).snippet(des).draggable(true));
        // Opens the info window right away so the name and distance show without a tap.
        marker.showInfoWindow();
    }

    private void getLatlon(String position) {
        GeocodeSearch geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
                if (rCode == AMapException.CODE_AMAP_SUCCESS) {
                    if (geocodeResult != null && geocodeResult.getGeocodeAddressList() != null && geocodeResult.getGeocodeAddressList().size() > 0) {
                        GeocodeAddress address = geocodeResult.getGeocodeAddressList().get(0);
                        double latitude = address.getLatLonPoint().getLatitude();//纬度
                        double longititude = address.getLatLonPoint().getLongitude();//经度

                        Log.e("geo地理编码", "" + address.getAdcode());
                        Log.e("geo纬度latitude", latitude + "");
                        Log.e("geo经度longititude", longititude + "");
                        Log.i("geo", "dddwww====" + longititude);
                    } else {
                        //地址参数错误
                        Log.e("-->", "地名出错");
                    }
                }
            }

            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

            }
        });

        GeocodeQuery geocodeQuery = new GeocodeQuery(position.trim(), "29");
        geocodeSearch.getFromLocationNameAsyn(geocodeQuery);
    }

    /**
     * 设置地图初始状态
     */
    private void setLocation() {
        // The map is taken only once, so calling this again reuses the same AMap.
        if (aMap == null) {
            aMap = mapviewPlan.getMap();
        }
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.getUiSettings().setMyLocationButtonEnabled(false);//关闭点击回到中心位置

        // Starts at zoom level 16 until a route's zoomToSpan moves the camera.
        CameraUpdate cameraUpdate = CameraUpdateFactory.zoomTo(16);//设置缩放级别
        aMap.moveCamera(cameraUpdate);
        MyLocationStyle myLocationStyle = new MyLocationStyle();//初始化定位蓝点样式类myLocationStyle.
        // The style is applied with a 2000 ms interval, but location display is switched off right
        // after, so no blue dot is drawn.
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_FOLLOW_NO_CENTER);//定位蓝点展现模式
        myLocationStyle.interval(2000);//代表定位间隔
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMyLocationEnabled(false);// 设置为false表示不显示定位点

        aMap.setOnMyLocationChangeListener(new AMap.OnMyLocationChangeListener() {
            @Override
            public void onMyLocationChange(Location location) {
                LogUtil.e("OrderDetailActivity", "-OrderDetailActivity->" + location.toString());
            }
        });

        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_SHOW);//只定位一次。
        myLocationStyle.showMyLocation(true);
        // One RouteSearch serves every route request, so this listener receives all of their
        // results.
        routeSearch = new RouteSearch(this);
        routeSearch.setRouteSearchListener(new RouteSearch.OnRouteSearchListener() {
            @Override
            public void onBusRouteSearched(BusRouteResult busRouteResult, int errorCode) {

            }

            /**
             * 自驾
             * @param driveRouteResult
             * @param errorCode
             */
            @Override
            public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int errorCode) {
                if (errorCode == AMapException.CODE_AMAP_SUCCESS) {
                    if (pb_mapview_plan.getVisibility() == View.VISIBLE) {
                        pb_mapview_plan.setVisibility(View.GONE);
                    }
                    if (driveRouteResult != null && driveRouteResult.getPaths() != null) {
                        if (driveRouteResult.getPaths().size() > 0) {
                            final DrivePath drivePath = driveRouteResult.getPaths()
                                    .get(0);
                            DrivingRouteOverLay drivingRouteOverlay = new DrivingRouteOverLay(
                                    mContext, aMap, drivePath,
                                    driveRouteResult.getStartPos(),
                                    driveRouteResult.getTargetPos(), null);
                            drivingRouteOverlay.setNodeIconVisibility(false);//设置节点marker是否显示
                            drivingRouteOverlay.setIsColorfulline(false);//是否用颜色展示交通拥堵情况，默认true
                            drivingRouteOverlay.addToMap();
                            drivingRouteOverlay.zoomToSpan();
                        } else if (driveRouteResult != null &&
                                driveRouteResult.getPaths() == null) {
                            showToast("对不起，没有搜索到相关数据！");
                        }
                    } else {
                        showToast("对不起，没有搜索到相关数据！");
                    }
                } else {
                    showToast(errorCode + "线路规划失败，请重试");
                }

            }

            //骑车
            @Override
            public void onRideRouteSearched(RideRouteResult rideRouteResult, int errorCode) {
                // Only a success code continues; any other code is shown in a toast prefixed with
                // the code, and the map spinner stays visible.
                if (errorCode == AMapException.CODE_AMAP_SUCCESS) {
                    if (pb_mapview_plan.getVisibility() == View.VISIBLE) {
                        pb_mapview_plan.setVisibility(View.GONE);
                    }
                    if (rideRouteResult != null && rideRouteResult.getPaths() != null) {
                        // An empty but non-null path list shows no toast and draws nothing.
                        if (rideRouteResult.getPaths().size() > 0) {
                            // Only the first path returned is drawn.
                            RidePath ridePath = rideRouteResult.getPaths().get(0);
                            RideRouteOverlay rideRouteOverlay = new RideRouteOverlay(mContext, aMap, ridePath, rideRouteResult.getStartPos(), rideRouteResult.getTargetPos());
                            //也画线
                            int dis = (int) ridePath.getDistance();
                            int dur = (int) ridePath.getDuration();
                            String des = AMapUtil.getFriendlyTime(dur) + "(" + AMapUtil.getFriendlyLength(dis) + ")";
                            // removeFromMap runs on the fresh overlay before addToMap; a route
                            // drawn by an earlier call is not removed by it.
                            rideRouteOverlay.removeFromMap();
                            rideRouteOverlay.addToMap();
                            // Moves the camera so the whole route fits on screen.
                            rideRouteOverlay.zoomToSpan();
                            LogUtil.e("OrderDetailActivity", "-dis->" + dis + "-dur->" + dur + "-des->" + des);

                        } else if (rideRouteResult != null &&
                                rideRouteResult.getPaths() == null) {
                            showToast("对不起，没有搜索到相关数据！");
                        }
                    } else {
                        showToast("对不起，没有搜索到相关数据！");
                    }

                } else {
                    showToast(errorCode + "线路规划失败，请重试");
                }
            }

            @Override
            public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int errorCode) {

            }
        });
    }

    /**
     * 设置显示
     *
     * @param dataBean
     * @param currentTime 当前时间，用来求差值
     */
    @SuppressLint("SetTextI18n")
    private void setShow(OrderInfoBean.DataBean dataBean, long currentTime) {
        // The order is stored first so the broadcast checks and the click handlers see the new
        // data.
        this.dataBean = dataBean;
        orderdetailRecyclerAdapter.setNewData(dataBean.getGoods());
        orderNumber = dataBean.getOrderNum();
        // aid and status are kept for the product navigation in the list click handler.
        eventId = dataBean.getAid();
        orderType = dataBean.getStatus();
        //价格信息
        tvMoneyOrderdetail.setText("￥" + MyUtils.getInstans().doubleTwo(dataBean.getOrderMoney()));//订单金额
        tvSendpriceOrderdetail.setText("+￥" + MyUtils.getInstans().doubleTwo(dataBean.getFreight()));//配送金额
        tvCouponOrderdetail.setText("-￥" + MyUtils.getInstans().doubleTwo(dataBean.getDeductible()));//优惠金额
        tvPaymoneyOrderdetail.setText("￥" + MyUtils.getInstans().doubleTwo(dataBean.getPayment()));//实付金额
        //支付信息
        if (dataBean.getPayState() == 1) {
            tvPaymentOrderdetail.setText("在线支付");//支付方式
            tvPaymentshowOrderdetail.setText("支付宝支付");//支付详细方式
        } else if (dataBean.getPayState() == 2) {
            tvPaymentOrderdetail.setText("在线支付");//支付方式
            tvPaymentshowOrderdetail.setText("微信支付");//支付详细方式
        } else if (dataBean.getPayState() == 3) {
            tvPaymentOrderdetail.setText("在线支付");//支付方式
            tvPaymentshowOrderdetail.setText("余额支付");//支付详细方式
        } else if (dataBean.getPayState() == 4) {
            tvPaymentOrderdetail.setText("在线支付");//支付方式
            tvPaymentshowOrderdetail.setText("授信额度支付");//支付详细方式
        } else if (dataBean.getPayState() == 5) {
            tvPaymentshowOrderdetail.setText("货到付款");//支付详细方式
            tvPaymentOrderdetail.setText("线下支付");//支付方式
        }

        // An empty remark shows "无" instead of a blank row.
        if (StringUtils.isEmpty(dataBean.getMark())) {
            tvRemarkOrderdetail.setText("无");
        } else {
            tvRemarkOrderdetail.setText(dataBean.getMark());
        }
        //收货信息
        tvNameOrderdetail.setText("收货人：" + dataBean.getConsignee());
        tvPhoneOrderdetail.setText(dataBean.getContactNumber());
        tvAddressOrderdetail.setText("收货地址：" + dataBean.getAddress());
        // Name and phone are only overwritten when present, so null values leave earlier text in
        // place.
        if (dataBean.getSendName() != null) {
            tvDeliverymanOrderdetail.setText("配送员：" + dataBean.getSendName());
        }
        if (dataBean.getSendPhone() != null) {
            sendPhone = dataBean.getSendPhone();
            tvTelOrderdetail.setText(sendPhone);
        }
        // The delivery-start and arrival rows show only when the server sent those times, parsed
        // by getLongTime and shown to the minute.
        if (StringUtils.isEmpty(dataBean.getPsTime())) {
            rlOrderstartOrderdetail.setVisibility(View.GONE);
        } else {
            rlOrderstartOrderdetail.setVisibility(View.VISIBLE);//配送时间
            tvOrderstartOrderdetail.setText(MyUtils.getInstans().showTimeYMDHM(MyUtils.getInstans().getLongTime(dataBean.getPsTime())));
        }

        if (StringUtils.isEmpty(dataBean.getSdTime())) {
            rlOrderendOrderdetail.setVisibility(View.GONE);
        } else {
            rlOrderendOrderdetail.setVisibility(View.VISIBLE);//送达时间
            tvOrderendOrderdetail.setText(MyUtils.getInstans().showTimeYMDHM(MyUtils.getInstans().getLongTime(dataBean.getSdTime())));
        }
        // The creation time string is parsed to milliseconds and shown as year to minute.
        long createTime = MyUtils.getInstans().getLongTime(dataBean.getCreateTime());
        tvOrdertimeOrderdetail.setText(MyUtils.getInstans().showTimeYMDHM(createTime));//订单时间
        tvOrdernumberOrderdetail.setText(dataBean.getOrderNum());//订单号
        if (StringUtils.isEmpty(dataBean.getTradeNo())) {
            tvNumberOrderdetail.setText("无");
        } else {
            tvNumberOrderdetail.setText(dataBean.getTradeNo());//流水号
        }
        // Only type 1 or 2 takes the first branch and 3 the second; any other type leaves the
        // buttons and headers as they were.
        type = dataBean.getType();//到店为1，拿取为2
        state = dataBean.getState();//活动状态
        // Reset here so only states 3, 4 and 5 of types 1 and 2 show the refund control.
        orderdetailRecyclerAdapter.setShowrefund(false);
        // The countdown of an earlier unpaid load stops here; state 1 starts a new one.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        //处理订单信息
        if (type == 1 || type == 2) {//到店，拿取
            // Only type 1 in state 2 hides the second button; a reload into another state shows
            // it again.
            tvTouch2Orderdetail.setVisibility(View.VISIBLE);
            switch (state) {
                case 1://待支付
                    ivStateOrderdetail.setVisibility(View.GONE);
                    tvShowOrderdetail.setVisibility(View.VISIBLE);
                    tvStateOrderstate.setText(getResources().getString(R.string.tv_show_time_orderdetail));
                    tvShowOrderdetail.setTextSize(16);
                    // The deadline and the server time both come from this load, so the remaining
                    // time does not depend on the device clock.
                    initTime(dataBean.getTime(), currentTime);
                    tvTouch1Orderdetail.setVisibility(View.VISIBLE);
                    tvTouch1Orderdetail.setText(getResources().getString(R.string.tv_cancel_order));
                    tvTouch2Orderdetail.setText(getResources().getString(R.string.tv_pay));
                    tvTouch2Orderdetail.setTextColor(ContextCompat.getColor(this, R.color.green));
                    rlDeliverymanOrderdetail.setVisibility(View.GONE);
                    rlPaychooseOrderdetail.setVisibility(View.GONE);
                    rlChoosenumberOrderdetail.setVisibility(View.GONE);
                    break;
                case 2://待服务
                    ivStateOrderdetail.setVisibility(View.VISIBLE);
                    tvShowOrderdetail.setVisibility(View.GONE);
                    tvStateOrderstate.setText(getResources().getString(R.string.tv_show_allot_orderdetail));
                    // A store order waiting for service has no actions; a pickup order keeps only
                    // the history button.
                    if (type == 1) {//到店
                        tvTouch1Orderdetail.setVisibility(View.GONE);
                        tvTouch2Orderdetail.setVisibility(View.GONE);
                        tvTouch2Orderdetail.setTextColor(ContextCompat.getColor(this, R.color.textColor1A));
                        rlDeliverymanOrderdetail.setVisibility(View.GONE);
                    } else if (type == 2) {//拿取
                        tvTouch1Orderdetail.setVisibility(View.INVISIBLE);
                        tvTouch2Orderdetail.setVisibility(View.VISIBLE);
                        tvTouch2Orderdetail.setText(getResources().getString(R.string.tv_record_order));
                        tvTouch2Orderdetail.setTextColor(ContextCompat.getColor(this, R.color.textColor1A));
                        rlDeliverymanOrderdetail.setVisibility(View.GONE);
                    }
                    break;
                case 3://待配送
                    // From waiting for delivery onward the goods rows show the refund control, and
                    // the right button shows the QR code.
                    orderdetailRecyclerAdapter.setShowrefund(true);
                    ivStateOrderdetail.setVisibility(View.VISIBLE);
                    tvStateOrderstate.setText(getResources().getString(R.string.tv_show_send_orderdetail));
                    tvTouch1Orderdetail.setVisibility(View.INVISIBLE);
                    tvTouch2Orderdetail.setVisibility(View.VISIBLE);
                    tvTouch2Orderdetail.setText(getResources().getString(R.string.tv_ercode_order));
                    tvTouch2Orderdetail.setTextColor(ContextCompat.getColor(this, R.color.green));
                    rlDeliverymanOrderdetail.setVisibility(View.VISIBLE);
                    break;
                case 4://配送中
                    orderdetailRecyclerAdapter.setShowrefund(true);
                    ivStateOrderdetail.setVisibility(View.VISIBLE);
                    tvStateOrderstate.setText(getResources().getString(R.string.tv_show_send_orderdetail));
                    tvTouch1Orderdetail.setVisibility(View.INVISIBLE);
                    tvTouch2Orderdetail.setVisibility(View.VISIBLE);
                    tvTouch2Orderdetail.setText(getResources().getString(R.string.tv_ercode_order));
                    tvTouch2Orderdetail.setTextColor(ContextCompat.getColor(this, R.color.green));
                    break;
                case 5://待评论
                    orderdetailRecyclerAdapter.setShowrefund(true);
                    ivStateOrderdetail.setVisibility(View.VISIBLE);
                    tvStateOrderstate.setText(getResources().getString(R.string.tv_show_over_orderdetail));
                    if (type == 1) {//到店
                        // For store orders isState decides: 1 offers delete plus evaluate, 2
                        // offers only delete on the right button.
                        if (dataBean.getIsState() == 1) {//可评价
                            tvTouch1Orderdetail.setVisibility(View.VISIBLE);
                            tvTouch1Orderdetail.setText(getResources().getString(R.string.tv_delete_order));
                            tvTouch2Orderdetail.setText(getResources().getString(R.string.tv_eva_order));
                            tvTouch2Orderdetail.setTextColor(ContextCompat.getColor(this, R.color.green));
                        } else if (dataBean.getIsState() == 2) {//已评价
                            tvTouch1Orderdetail.setVisibility(View.INVISIBLE);
                            tvTouch2Orderdetail.setText(getResources().getString(R.string.tv_delete_order));
                            tvTouch2Orderdetail.setTextColor(ContextCompat.getColor(this, R.color.textColor1A));
                        }
                    } else if (type == 2) {//拿取
                        // For pickup orders isStatus is checked first: 1 means received and then
                        // follows the isState rule, 2 shows the history button.
                        if (dataBean.getIsStatus() == 1) {//已收货
                            if (dataBean.getIsState() == 1) {//可评价
                                tvTouch1Orderdetail.setVisibility(View.VISIBLE);
                                tvTouch1Orderdetail.setText(getResources().getString(R.string.tv_delete_order));
                                tvTouch2Orderdetail.setText(getResources().getString(R.string.tv_eva_order));
                                tvTouch2Orderdetail.setTextColor(ContextCompat.getColor(this, R.color.green));
                            } else if (dataBean.getIsState() == 2) {//已评价
                                tvTouch1Orderdetail.setVisibility(View.INVISIBLE);
                                tvTouch2Orderdetail.setText(getResources().getString(R.string.tv_delete_order));
                                tvTouch2Orderdetail.setTextColor(ContextCompat.getColor(this, R.color.textColor1A));
                            }
                        } else if (dataBean.getIsStatus() == 2) {//待收货
                            tvTouch1Orderdetail.setVisibility(View.GONE);
                            tvTouch2Orderdetail.setText(getResources().getString(R.string.tv_record_order));
                            tvTouch2Orderdetail.setTextColor(ContextCompat.getColor(this, R.color.green));
                        }
                    }
                    break;
                case 6://已取消
                    ivStateOrderdetail.setVisibility(View.VISIBLE);
                    tvShowOrderdetail.setVisibility(View.VISIBLE);
                    // The smaller size fits the cancel reason, which is appended to the label
                    // text.
                    tvShowOrderdetail.setTextSize(12);
                    tvStateOrderstate.setText(getResources().getString(R.string.tv_show_cancel_orderdetail));
                    tvShowOrderdetail.setText(getResources().getString(R.string.tv_show_cancelreason_orderdetail) + dataBean.getCancelMark());
                    tvTouch1Orderdetail.setVisibility(View.INVISIBLE);
                    tvTouch2Orderdetail.setText(getResources().getString(R.string.tv_delete_order));
                    tvTouch2Orderdetail.setTextColor(ContextCompat.getColor(this, R.color.textColor1A));
                    rlDeliverymanOrderdetail.setVisibility(View.GONE);
                    rlPaychooseOrderdetail.setVisibility(View.GONE);
                    rlChoosenumberOrderdetail.setVisibility(View.GONE);
                    break;
            }
        } else if (type == 3) {//售后
            // After-sale orders hide the money and payment blocks in every listed state.
            switch (state) {
                case 1://待核单
                    ivStateOrderdetail.setVisibility(View.GONE);
                    tvStateOrderstate.setText(getResources().getString(R.string.tv_show_allot_orderdetail));
                    tvTouch1Orderdetail.setVisibility(View.VISIBLE);
                    tvTouch1Orderdetail.setText(getResources().getString(R.string.tv_cancel_after_order));//售后取消
                    tvTouch2Orderdetail.setText(getResources().getString(R.string.tv_ercode_order));//二维码
                    tvTouch2Orderdetail.setTextColor(ContextCompat.getColor(this, R.color.green));
                    rlDeliverymanOrderdetail.setVisibility(View.GONE);
                    // States 1 and 2 keep the cancel and QR buttons; states 3 to 6 hide the bottom
                    // bar.
                    llMoneyOrderdetail.setVisibility(View.GONE);
                    llPayOrderdetail.setVisibility(View.GONE);
                    break;
                case 2://待服务
                    ivStateOrderdetail.setVisibility(View.GONE);
                    tvStateOrderstate.setText(getResources().getString(R.string.tv_after_claim_orderdetail));
                    tvTouch1Orderdetail.setVisibility(View.VISIBLE);
                    tvTouch1Orderdetail.setText(getResources().getString(R.string.tv_cancel_after_order));//售后取消
                    tvTouch2Orderdetail.setText(getResources().getString(R.string.tv_ercode_order));//二维码
                    tvTouch2Orderdetail.setTextColor(ContextCompat.getColor(this, R.color.green));
                    rlDeliverymanOrderdetail.setVisibility(View.VISIBLE);
                    llMoneyOrderdetail.setVisibility(View.GONE);
                    llPayOrderdetail.setVisibility(View.GONE);
                    break;
                case 3://已完成
                    ivStateOrderdetail.setVisibility(View.GONE);
                    tvShowOrderdetail.setVisibility(View.VISIBLE);
                    tvStateOrderstate.setText(getResources().getString(R.string.tv_after_over_orderdetail));
                    tvShowOrderdetail.setText(getResources().getString(R.string.tv_after_overshow_orderdetail));
                    llBottomOrderdetail.setVisibility(View.GONE);
                    rlDeliverymanOrderdetail.setVisibility(View.VISIBLE);
                    llMoneyOrderdetail.setVisibility(View.GONE);
                    llPayOrderdetail.setVisibility(View.GONE);
                    break;
                // State 4 shows the same completed texts and layout as state 3.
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
                    tvShowOrderdetail.setText(getResources().getString(R.string.tv_after_defeatshow_orderdetail) + dataBean.getCancelMark());
                    llBottomOrderdetail.setVisibility(View.GONE);
                    llMoneyOrderdetail.setVisibility(View.GONE);
                    llPayOrderdetail.setVisibility(View.GONE);
                    break;
                case 6://已取消
                    ivStateOrderdetail.setVisibility(View.GONE);
                    tvShowOrderdetail.setVisibility(View.VISIBLE);
                    tvStateOrderstate.setText(getResources().getString(R.string.tv_after_cancel_orderdetail));
                    tvShowOrderdetail.setText(getResources().getString(R.string.tv_after_cancelshow_orderdetail) + dataBean.getCancelMark());
                    llBottomOrderdetail.setVisibility(View.GONE);
                    llMoneyOrderdetail.setVisibility(View.GONE);
                    llPayOrderdetail.setVisibility(View.GONE);
                    break;
            }
        }
    }

    /**
     * 设置时间
     *
     * @param deadline
     * @param currentTime
     */
    private void initTime(long deadline, long currentTime) {
        // Clears a running countdown; the empty onFinish has no effect.
        if (countDownTimer != null) {//如果不为空，那么就先结束，先清除
            countDownTimer.cancel();
            countDownTimer.onFinish();
        }
        // Remaining milliseconds between the order deadline and the server time.
        long leftTime = deadline - currentTime;
        // Reading a duration as a GMT+0 time gives its hour, minute and second directly, for
        // example 905000 ms gives 0 h 15 min 5 s; a duration of 24 hours or more wraps, so 25
        // hours reads as hour 1.
        Calendar localTime = Calendar.getInstance(TimeZone.getTimeZone("GMT+0"));//设置标准时间
        localTime.setTimeInMillis(0);//初始化毫秒为0
        localTime.setTimeInMillis(leftTime);
        hourTime = localTime.get(Calendar.HOUR_OF_DAY);//剩余小时
        mineTime = localTime.get(Calendar.MINUTE);//剩余分钟
        secondTime = localTime.get(Calendar.SECOND);//剩余秒
        // Ticks every second for leftTime milliseconds; Android's CountDownTimer fires its first
        // onTick right after start, so the display begins one second below the computed value.
        countDownTimer = new CountDownTimer(leftTime, 1000) {

            @SuppressLint("SetTextI18n")
            @Override
            public void onTick(long millisUntilFinished) {
                // Works like a clock counting down: seconds go first, and at 0 they wrap to 59
                // while a minute is taken, and the same carries from minutes to hours.
                if (secondTime > 0) {//秒数会先减
                    secondTime--;
                } else {
                    secondTime = 59;
                    if (mineTime > 0) {//分钟会再减，会随着秒钟的减到0，从而递减
                        mineTime--;
                    } else {
                        mineTime = 59;
                        if (hourTime > 0) {//小时会随着分钟的减到0，从而递减
                            hourTime--;
                        } else {
                            // When hours, minutes and seconds are all 0, the tick triggers a
                            // reload so the server's new state replaces the countdown.
                            countDownTimer.onFinish();//倒计时结束
                            setReflash();
                        }
                    }
                }
                // Each part is passed through formatTime and joined as hours:minutes:seconds.
                tvShowOrderdetail.setText(MyUtils.getInstans().formatTime(hourTime) + ":" + MyUtils.getInstans().formatTime(mineTime) + ":" + MyUtils.getInstans().formatTime(secondTime));
            }

            @Override
            public void onFinish() {

            }
        };
        countDownTimer.start();
    }


    @Override
    public void setResume() {
        // MapView needs the activity lifecycle forwarded to it; resume and pause here, create and
        // destroy in onCreate and onDestroy.
        mapviewPlan.onResume();
    }


    @Override
    public void onPause() {
        super.onPause();
        mapviewPlan.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops both receivers registered in setBroadcast and stops both timers.
        BroadcastManager.getInstance(this).destroy("evaOrder");
        BroadcastManager.getInstance(this).destroy("payOrder");
        if (timer != null) {
            timer.cancel();
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // The map is destroyed after the timers stop.
        mapviewPlan.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler; mapviewPlan must be bound before
        // its onCreate call on the next line.
        ButterKnife.bind(this);
        // Forwards the saved state so the MapView can create its map.
        mapviewPlan.onCreate(savedInstanceState);
    }

    @Override
    public void setOnclick() {

    }

    @OnClick({R.id.tv_left_orderdetail, R.id.iv_shopping_orderdetail, R.id.iv_phone_orderdetail,R.id.tv_tel_orderdetail, R.id.tv_touch1_orderdetail, R.id.tv_touch2_orderdetail})
    public void onViewClicked(View view) {
        // Every click outside the two bottom buttons needs no loaded order; the bottom buttons act
        // on type and state from the last setShow.
        switch (view.getId()) {
            case R.id.tv_left_orderdetail:
                ActivityCollector.getActivityCollector().finishActivity();
                break;
            case R.id.iv_shopping_orderdetail://购物车
                ActivityCollector.getActivityCollector().toOtherActivity(CartActivity.class);
                break;
            case R.id.iv_phone_orderdetail:
                getPhoneCall();
                break;
            case R.id.tv_tel_orderdetail://配送员号码
                // showPhoneDialog ignores an empty number, so this does nothing before a delivery
                // phone has been loaded.
                showPhoneDialog(sendPhone, 2);
                break;
            case R.id.tv_touch1_orderdetail:
                // Only unpaid and finished orders of types 1 and 2 act on the left button, as do
                // after-sale states 1 and 2; elsewhere it is hidden or does nothing.
                if (type == 1 || type == 2) {
                    switch (state) {
                        case 1://待支付
                            showCancelOrderDialog("确定要取消该订单吗？", 1, dataBean, position);
                            break;
                        case 5://已完成
                            showCancelOrderDialog("确定要删除该订单吗？", 2, dataBean, position);
                            break;
                    }
                } else if (type == 3) {
                    switch (state) {
                        case 1://待核单
                            showCancelOrderDialog("确定要取消该售后订单吗？", 3, dataBean, position);
                            break;
                        case 2://待服务
                            showCancelOrderDialog("确定要取消该售后订单吗？", 3, dataBean, position);
                            break;
                    }
                }
                break;
            case R.id.tv_touch2_orderdetail://售后和配送显示二维码
                Bundle bundle = new Bundle();
                // Each case matches the right button label set in setShow for the same type and
                // state.
                if (type == 1 || type == 2) {
                    switch (state) {
                        case 1://待支付
                            // Builds a payment bean from the order's number, amount, id and
                            // creation time and passes it as "data" to the payment screen.
                            AddOrderBean.DataBean payBean = new AddOrderBean.DataBean();//为了传递数据而设计的
                            payBean.setOrder(dataBean.getOrderNum());
                            payBean.setPay(dataBean.getPayment());
                            payBean.setId(dataBean.getId());
                            payBean.setTime(MyUtils.getInstans().getLongTime(dataBean.getCreateTime()));
                            bundle.putSerializable("data", payBean);
                            ActivityCollector.getActivityCollector().toOtherActivity(PayforActivity.class, bundle);
                            break;
                        case 2://待服务
                            // Store orders waiting for service have no right button action.
                            if (type == 1) {//到店
                                break;
                            }
                            bundle.putInt("id", dataBean.getId());
                            ActivityCollector.getActivityCollector().toOtherActivity(SendHistoryActivity.class, bundle);
                            break;
                        case 3://待配送
                            // The QR content is Const.qrCodePrefix followed by the order number.
                            creatErCode(Const.qrCodePrefix + dataBean.getOrderNum());
                            break;
                        case 4://配送中
                            creatErCode(Const.qrCodePrefix + dataBean.getOrderNum());
                            break;
                        case 5://已完成
                            // isState 1 opens evaluation with the order id, and 2 asks to delete
                            // the order.
                            if (type == 1) {//去评价
                                if (dataBean.getIsState() == 1) {//可评价
                                    bundle.putInt("id", dataBean.getId());
                                    ActivityCollector.getActivityCollector().toOtherActivity(EvaluateActivity.class, bundle);
                                } else if (dataBean.getIsState() == 2) {//删除订单
                                    showCancelOrderDialog("确定要删除该订单吗？", 2, dataBean, position);
                                }
                            } else if (type == 2) {//拿取
                                if (dataBean.getIsStatus() == 1) {//已收货
                                    if (dataBean.getIsState() == 1) {//去评价
                                        bundle.putInt("id", dataBean.getId());
                                        ActivityCollector.getActivityCollector().toOtherActivity(EvaluateActivity.class, bundle);
                                    } else if (dataBean.getIsState() == 2) {//删除订单
                                        showCancelOrderDialog("确定要删除该订单吗？", 2, dataBean, position);
                                    }
                                } else {//待收货
                                    // A pickup order not yet received opens the delivery history,
                                    // passing position as well.
                                    bundle.putInt("id", dataBean.getId());
                                    ActivityCollector.getActivityCollector().toOtherActivity(SendHistoryActivity.class, bundle, position);
                                }
                            }
                            break;
                        case 6://已取消
                            showCancelOrderDialog("确定要删除该订单吗？", 2, dataBean, position);
                            break;
                    }
                } else if (type == 3) {
                    // Reads the state straight from the order; setShow has already copied the same
                    // value into state.
                    switch (dataBean.getState()) {
                        case 1://待核单
                            creatErCode(Const.qrCodePrefix + dataBean.getOrderNum());
                            break;
                        case 2://待服务
                            creatErCode(Const.qrCodePrefix + dataBean.getOrderNum());
                            break;
                    }
                }
                break;

        }

    }

    MyDialog myDialog;

    /**
     * 取消订单的dialog，action:1到店和拿取的取消订单，2是进行了评价可以删除订单，3是取消售后订单
     *
     * @param message
     */
    private void showCancelOrderDialog(String message, int action, OrderInfoBean.DataBean dataBean, int position) {
        // Only one confirm dialog is kept; a showing one is closed first.
        if (myDialog != null && myDialog.isShowing())
            myDialog.dismiss();
        myDialog = new MyDialog(this);
        myDialog.show();
        myDialog.setHintText(message);
        myDialog.setRightButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the request starts; action picks the request.
                myDialog.dismiss();
                // 1 and 3 both cancel, 2 deletes.
                if (action == 1) {//1到店和拿取的取消订单
                    getCancelCall();
                } else if (action == 2) {//2是进行了评价可以删除订单
                    getDeleteCall();
                } else if (action == 3) {//3是取消售后订单
                    getCancelCall();
                }
            }
        });
    }

    /**
     * 删除订单，放在了广播中
     */
    private void getDeleteCall() {
        // Shows the loading dialog before the request.
        showDialog();
        HashMap<String, String> map = HttpManager.getInstance().getMap();
        map.put("id", String.valueOf(dataBean.getId()));
        HttpManager.getInstance().post(Api.delOrder, map, new MyObserver(this) {
            @Override
            public void success(String json) {
                BaseBean baseBean = new Gson().fromJson(json, BaseBean.class);
                if (baseBean.getCode() == Api.SUCCESS) {
                    showToast("订单删除成功");
                    // Announces the deleted id so other screens listening for "delOrder" can
                    // update, then closes this screen.
                    BroadcastManager.getInstance(OrderDetailActivity.this).sendBroadcast("delOrder", dataBean.getId());
                    ActivityCollector.getActivityCollector().finishActivity();
                } else {
                    showToast(baseBean.getMsg());
                }
            }
        });
    }

    /**
     * 取消订单
     */
    private void getCancelCall() {
        // Both order cancellation and after-sale cancellation use this same request.
        showDialog();
        HashMap<String, String> map = HttpManager.getInstance().getMap();
        map.put("id", String.valueOf(dataBean.getId()));
        HttpManager.getInstance().post(Api.qxOrder, map, new MyObserver(OrderDetailActivity.this) {
            @Override
            public void success(String json) {
                BaseBean baseBean = new Gson().fromJson(json, BaseBean.class);
                // An unparsable or null reply shows the raw JSON text.
                if (baseBean != null && baseBean.getCode() == Api.SUCCESS) {
                    showToast("订单取消成功");
                    // The local state is set to 6 before the reload, so code running before the
                    // reply sees a cancelled order.
                    dataBean.setState(6);
                    setReflash();
                    // Sends the cancelled id under "cancelOrder" for other listeners.
                    BroadcastManager.getInstance(OrderDetailActivity.this).sendBroadcast("cancelOrder", dataBean.getId());
                } else if (baseBean != null) {
                    showToast(baseBean.getMsg());
                } else
                    showToast(json);
            }
        });
    }

    MyErcodeDialog myErcodeDialog;

    /**
     * 生成二维码
     *
     * @param content
     */
    private void creatErCode(String content) {
        // A showing QR dialog is closed so only one stays open.
        if (myErcodeDialog != null && myErcodeDialog.isShowing())
            myErcodeDialog.dismiss();
        // Encodes the content synchronously on the calling thread into a 150dp square bitmap; a
        // null result shows an error toast.
        Bitmap qrCode = QRCodeEncoder.syncEncodeQRCode(content, BGAQRCodeUtil.dp2px(OrderDetailActivity.this, 150));
        if (qrCode != null) {
            myErcodeDialog = new MyErcodeDialog(this, qrCode);
            myErcodeDialog.show();
        } else {
            showToast("二维码生成失败，请重试");
        }
    }


    /**
     * 顶部弹出的dialog
     *
     * @param phone
     * @param type
     */
    private void showPhoneDialog(final String phone, int type) {
        // The old dialog is closed even when the new number is empty and nothing else is shown.
        if (myTopDialog != null && myTopDialog.isShowing())
            myTopDialog.dismiss();
        if (StringUtils.isEmpty(phone)) {
            return;
        }
        myTopDialog = new MyTopDialog(this);
        myTopDialog.show();
        // type 1 shows the service hint and 2 the delivery hint; other values keep the dialog's
        // default text.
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
                // Confirming closes the dialog and places the call through Utils.callPhone.
                Utils.callPhone(OrderDetailActivity.this, phone);
            }
        });
    }

    /**
     * Filled in initData from the saved "phoneP" preference.
     */
    String servicePhone;

    /**
     * 获取客服电话
     */
    private void getPhoneCall() {
        // Loads the service phone from the server each time rather than using servicePhone.
        showDialog();
        HashMap<String, String> map = HttpManager.getInstance().getMap();
        // uid takes userToken before updateUserToken runs, while code takes cityCode after it.
        map.put("uid", userToken);
        updateUserToken();
        map.put("code", cityCode);
        HttpManager.getInstance().post(Api.getPhone, map, new MyObserver(this) {
            @Override
            public void success(String json) {
                // A non-success code shows nothing to the user.
                PhoneBean phoneBean = new Gson().fromJson(json, PhoneBean.class);
                if (phoneBean.getCode() == Api.SUCCESS) {
                    showServiceDialog(phoneBean.getData(), 0);
                }
            }
        });
    }

    /**
     * 客服电话Dialog
     */
    MyServiceDialog myServiceDialog;

    /**
     * phoneType is passed straight to MyServiceDialog; this class always passes 0, and a showing
     * dialog is replaced.
     */
    private void showServiceDialog(PhoneBean.DataBean phone, int phoneType) {
        if (myServiceDialog != null && myServiceDialog.isShowing())
            myServiceDialog.dismiss();
        myServiceDialog = new MyServiceDialog(this, phone, phoneType);
        myServiceDialog.show();
    }


}
