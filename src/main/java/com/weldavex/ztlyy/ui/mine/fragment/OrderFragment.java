/*
 * Shows one tab of the user's order list, chosen by the "state" argument, and loads it from the
 * order-list API ten rows a page with swipe-to-refresh and load-more paging. Unpaid normal orders
 * get a countdown. A Timer ticks it once a second on the main thread through a Handler, which
 * redraws those rows and either marks expired ones cancelled or drops them. Row buttons open the
 * detail, payment, evaluation or history screens, show a QR code, or confirm a cancel or delete
 * request. Cancel, pay, evaluate and delete results reach every open tab through named broadcasts,
 * and two Const flags make the paid and cancelled tabs reload when they are next shown.
 */
package com.weldavex.ztlyy.ui.mine.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil;
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.weldavex.ztlyy.R;
import com.weldavex.ztlyy.base.MyBaseFragment;
import com.weldavex.ztlyy.bean.AddOrderBean;
import com.weldavex.ztlyy.bean.BaseBean;
import com.weldavex.ztlyy.bean.OrderListBean;
import com.weldavex.ztlyy.netUtls.Api;
import com.weldavex.ztlyy.netUtls.HttpManager;
import com.weldavex.ztlyy.netUtls.MyObserver;
import com.weldavex.ztlyy.ui.cart.PayforActivity;
import com.weldavex.ztlyy.ui.mine.EvaluateActivity;
import com.weldavex.ztlyy.ui.mine.OrderDetailActivity;
import com.weldavex.ztlyy.ui.mine.SendHistoryActivity;
import com.weldavex.ztlyy.ui.mine.adapter.OrderRecyclerAdapter;
import com.weldavex.ztlyy.utils.ActivityCollector;
import com.weldavex.ztlyy.utils.BroadcastManager;
import com.weldavex.ztlyy.utils.Const;
import com.weldavex.ztlyy.utils.LogUtil;
import com.weldavex.ztlyy.utils.MyUtils;
import com.weldavex.ztlyy.view.MyDialog;
import com.weldavex.ztlyy.view.MyErcodeDialog;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

public class OrderFragment extends MyBaseFragment {
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    Unbinder unbinder;
    OrderRecyclerAdapter orderRecyclerAdapter;
    /**
     * Tab index taken from the arguments; broadcast handling, countdown expiry and the
     * refresh-on-visible checks all branch on it.
     */
    int state;
    /**
     * Order type sent to the list API, derived from state in initView.
     */
    int type;
    @BindView(R.id.iv_totop_recycler)
    ImageView ivTotopRecycler;
    @BindView(R.id.tv_nodata)
    TextView tvNodata;
    /**
     * Only one QR dialog and one confirm dialog are kept, so opening a new one can first dismiss
     * the one still showing.
     */
    MyErcodeDialog myErcodeDialog;
    MyDialog myDialog;

    @Override
    public View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_recycler_top, container, false);
    }

    @Override
    public void initView() {
        // getArguments() must carry "state"; if the fragment was created without arguments this
        // line throws.
        state = getArguments().getInt("state");
        // 把页签位置换算成接口的订单类型
        type = state;
        // Tabs 0 to 2 pass through unchanged, while state 3 becomes type 4, 4 becomes 6 and 5
        // becomes 7.
        if (state == 3) {
            type = 4;
        } else if (state == 4) {
            type = 6;
        } else if (state == 5) {
            type = 7;
        }
        setRecycler();
        // The countdown reads remaining milliseconds as a time of day, so the calendar must be in
        // GMT+0: 3,725,000 ms reads as hour 1, minute 2, second 5. Only the hour-of-day field is
        // read, so the label covers spans under 24 hours.
        calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+0"));
        // Receivers are registered for each fragment under fixed action names and removed again in
        // onDestroy.
        addBroadcast();
    }

    /**
     * Keeps this tab's rows in step with order changes made elsewhere. Each receiver reads the
     * order id from the int extra "data", where 0 means no id, and acts only on the first row with
     * that id.
     */
    private void addBroadcast() {
        //订单评价成功
        String evaOrder = "evaOrder";
        BroadcastManager.getInstance(getContext()).addAction(evaOrder, new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                int id = intent.getIntExtra("data", 0);
                if (id == 0) {
                    return;
                }
                // Only tab 0 reacts; isState 2 is the evaluated value that setListClicker checks.
                if (state != 0) {
                    return;
                }
                List<OrderListBean.DataBean> data = orderRecyclerAdapter.getData();
                for (int i = 0; i < data.size(); i++) {
                    OrderListBean.DataBean bean = data.get(i);
                    if (bean.getId() == id) {
                        bean.setIsState(2);
                        orderRecyclerAdapter.notifyItemChanged(i, bean);
                        break;
                    }
                }
            }
        });
        //订单支付成功
        String payOrder = "payOrder";
        BroadcastManager.getInstance(getContext()).addAction(payOrder, new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                int id = intent.getIntExtra("data", 0);
                if (id == 0) {
                    return;
                }
                // Only tabs 0 and 1 react: tab 0 keeps the row and shows it in state 2, and tab 1
                // drops it.
                if (state != 0 && state != 1) {
                    return;
                }
                List<OrderListBean.DataBean> data = orderRecyclerAdapter.getData();
                for (int i = 0; i < data.size(); i++) {
                    OrderListBean.DataBean bean = data.get(i);
                    if (bean.getId() == id) {
                        // Set only when this tab holds the row; onVisibleToUser then reloads tab 2
                        // the next time it is shown.
                        Const.reflashFenOrder = true;

                        if (state == 0) {
                            bean.setState(2);
                            orderRecyclerAdapter.notifyItemChanged(i, bean);
                        } else if (state == 1) {
                            orderRecyclerAdapter.remove(i);
                        }
                        break;
                    }
                }
            }
        });

        //订单取消成功
        String cancelOrder = "cancelOrder";
        BroadcastManager.getInstance(getContext()).addAction(cancelOrder, new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                int id = intent.getIntExtra("data", 0);
                if (id == 0) {
                    return;
                }
                // Tabs 3 and 4 ignore cancels; tab 4 instead reloads through
                // Const.reflashCancelOrder when it is next shown.
                if (state != 0 && state != 1 && state != 2 && state != 5) {
                    return;
                }
                List<OrderListBean.DataBean> data = orderRecyclerAdapter.getData();
                for (int i = 0; i < data.size(); i++) {
                    OrderListBean.DataBean bean = data.get(i);
                    if (bean.getId() == id) {
                        Const.reflashCancelOrder = true;

                        // Tabs 0 and 5 keep the row and show it in state 6, while tabs 1 and 2
                        // remove it.
                        if (state == 0 || state == 5) {
                            bean.setState(6);
                            orderRecyclerAdapter.notifyItemChanged(i, bean);
                        } else {
                            bean.setState(6);
                            orderRecyclerAdapter.remove(i);
                        }
                        break;
                    }
                }
            }
        });

        //删除订单
        String delOrder = "delOrder";
        BroadcastManager.getInstance(getContext()).addAction(delOrder, new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                int id = intent.getIntExtra("data", 0);
                if (id == 0) {
                    return;
                }
                // Deletes apply to every tab, with no state check.
                List<OrderListBean.DataBean> data = orderRecyclerAdapter.getData();
                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i).getId() == id) {
                        orderRecyclerAdapter.remove(i);
                        return;
                    }
                }
            }
        });

    }

    @Override
    protected void onFirstVisibleToUser() {
        super.onFirstVisibleToUser();
        // The first load waits until the tab is first shown instead of running in initView.
        setRefresh();
    }

    private void setRefresh() {
        page = 1;
        // Posting queues the spinner and the request on the layout's message queue, so they run
        // after the current pass. page is reset first so getCall fetches page 1.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(true);
                getCall();
            }
        });
    }

    @Override
    protected void onVisibleToUser() {
        super.onVisibleToUser();
        // Each flag is cleared by the one tab that reloads for it, so a batch of pay or cancel
        // broadcasts causes a single reload.
        if (state == 2 && Const.reflashFenOrder) {
            Const.reflashFenOrder = false;
            setRefresh();
        } else if (state == 4 && Const.reflashCancelOrder) {
            Const.reflashCancelOrder = false;
            setRefresh();
        }
    }

    private void setRecycler() {
        // Child clicks go to setListClicker with the row's bean, pull-to-refresh reloads page 1,
        // and load-more fetches the next page.
        orderRecyclerAdapter = new OrderRecyclerAdapter(R.layout.item_order, getContext());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(orderRecyclerAdapter);
        //点击事件
        orderRecyclerAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                OrderListBean.DataBean dataBean = (OrderListBean.DataBean) adapter.getItem(position);
                setListClicker(dataBean, view, position);
            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting page before getCall makes it turn load-more off until the first page
                // comes back.
                page = 1;
                getCall();
            }
        });

        //加载更多
        orderRecyclerAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // page is advanced before the request. setData steps it back if the page comes
                // back empty, and getCall if the request fails.
                page++;
                getCall();
            }
        }, mRecyclerView);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
                    int lastPosition = linearManager.findLastVisibleItemPosition();
                    // The to-top button shows once any row past index 8, meaning the tenth row or
                    // later, is on screen.
                    if (lastPosition > 8) {
                        ivTotopRecycler.setVisibility(View.VISIBLE);
                    } else {
                        ivTotopRecycler.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Maps the tapped child view and the order's type, state, isState and isStatus to one action;
     * combinations not listed here do nothing.
     */
    private void setListClicker(OrderListBean.DataBean dataBean, View view, int position) {
        Bundle bundle = new Bundle();
        // 1 and 2 are normal orders, and 3 is an after-sale order with its own button meanings.
        int orderType = dataBean.getType();
        switch (view.getId()) {
            case R.id.ll_more_order://订单详情
            case R.id.rl_one_order://订单详情
                bundle.putInt("id", dataBean.getId());
                ActivityCollector.getActivityCollector().toOtherActivity(OrderDetailActivity.class, bundle);
                break;
            // First button. For normal orders, state 1 cancels, state 2 cancels only type 2,
            // states 3 and 4 open history for type 2, and state 5 deletes. For after-sale orders
            // it shows the QR code.
            case R.id.tv_touch1_order:
                if (orderType == 1 || orderType == 2) {
                    switch (dataBean.getState()) {
                        case 1://取消订单
                            showCancelOrderDialog("确定要取消该订单吗？", 1, dataBean, position);
                            break;
                        case 2:
                            if (orderType == 2) {//取消订单
                                showCancelOrderDialog("确定要取消该订单吗？", 1, dataBean, position);
                            }
                            break;
                        case 3:
                            if (orderType == 2) {//查看历史
                                bundle.putInt("id", dataBean.getId());
                                ActivityCollector.getActivityCollector().toOtherActivity(SendHistoryActivity.class, bundle, position);
                            }
                            break;
                        case 4://查看历史
                            if (orderType == 2) {
                                bundle.putInt("id", dataBean.getId());
                                ActivityCollector.getActivityCollector().toOtherActivity(SendHistoryActivity.class, bundle, position);
                            }
                            break;
                        case 5:
                            showCancelOrderDialog("确定要删除该订单吗？", 2, dataBean, position);
                            break;
                    }
                } else if (orderType == 3) {  //售后订单
                    // The QR payload is the QR code prefix followed by the order number.
                    creatErCode(Const.qrCodePrefix + dataBean.getOrderNum());
                }

                break;
            // Second button. State 1 pays; 2 cancels type 1 or shows history for type 2; 3 and 4
            // show the QR code; 5 evaluates, deletes or shows history; 6 deletes. After-sale
            // orders cancel in state 1 and show the QR code in state 2.
            case R.id.tv_touch2_order:
                if (orderType == 1 || orderType == 2) {
                    switch (dataBean.getState()) {
                        case 1:
                            //跳转到支付
                            AddOrderBean.DataBean beanPay = new AddOrderBean.DataBean();
                            beanPay.setOrder(dataBean.getOrderNum());
                            beanPay.setPay(dataBean.getMoney());
                            beanPay.setId(dataBean.getId());
                            beanPay.setTime(MyUtils.getInstans().getLongTime(dataBean.getCreateTime()));
                            bundle.putSerializable("data", beanPay);
                            ActivityCollector.getActivityCollector().toOtherActivity(PayforActivity.class, bundle);
                            break;
                        case 2:
                            if (orderType == 1) {//取消订单
                                showCancelOrderDialog("确定要取消该订单吗？", 1, dataBean, position);
                            } else if (orderType == 2) {//查看历史
                                bundle.putInt("id", dataBean.getId());
                                ActivityCollector.getActivityCollector().toOtherActivity(SendHistoryActivity.class, bundle);
                            }
                            break;
                        case 3:
                            //创建一个二维码
                            creatErCode(Const.qrCodePrefix + dataBean.getOrderNum());
                            break;

                        case 4:
                            //创建一个二维码
                            creatErCode(Const.qrCodePrefix + dataBean.getOrderNum());
                            break;
                        case 5:
                            if (orderType == 1) {//评价 或删除订单

                                // For type 1, the isState value alone picks evaluate or delete.
                                if (dataBean.getIsState() == 1) {//1：待评价  2：已评价
                                    bundle.putInt("id", dataBean.getId());
                                    ActivityCollector.getActivityCollector().toOtherActivity(EvaluateActivity.class, bundle);
                                } else if (dataBean.getIsState() == 2) {
                                    //删除订单
                                    showCancelOrderDialog("确定要删除该订单吗？", 2, dataBean, position);
                                }

                            } else if (orderType == 2) {

                                // For type 2, isStatus 1 lets isState choose between evaluate and
                                // history, and isStatus 2 always shows history.
                                if (dataBean.getIsStatus() == 1) {
                                    if (dataBean.getIsState() == 1) {
                                        bundle.putInt("id", dataBean.getId());
                                        ActivityCollector.getActivityCollector().toOtherActivity(EvaluateActivity.class, bundle);

                                    } else if (dataBean.getIsState() == 2) {//查看历史
                                        bundle.putInt("id", dataBean.getId());
                                        ActivityCollector.getActivityCollector().toOtherActivity(SendHistoryActivity.class, bundle, position);
                                    }

                                } else if (dataBean.getIsStatus() == 2) {//查看历史
                                    bundle.putInt("id", dataBean.getId());
                                    ActivityCollector.getActivityCollector().toOtherActivity(SendHistoryActivity.class, bundle, position);

                                }
                            }
                            break;
                        case 6:
                            //删除订单
                            showCancelOrderDialog("确定要删除该订单吗？", 2, dataBean, position);
                            break;
                    }

                } else if (orderType == 3) {//售后订单
                    switch (dataBean.getState()) {
                        case 1:
                            // Action 3 goes through the same cancel request as action 1; only the
                            // prompt text differs.
                            showCancelOrderDialog("确定要取消该售后订单吗？", 3, dataBean, position);
                            break;
                        case 2:
                            //创建一个二维码
                            creatErCode(Const.qrCodePrefix + dataBean.getOrderNum());
                            break;
                    }
                }

                break;
        }
    }

    /**
     * Encodes the text synchronously into a QR bitmap 150 dp wide in pixels and shows it in a new
     * dialog after dismissing any open one. A null bitmap shows a retry toast instead.
     */
    private void creatErCode(String data) {
        if (myErcodeDialog != null && myErcodeDialog.isShowing()) {
            myErcodeDialog.dismiss();
        }
        Bitmap mBitmap = QRCodeEncoder.syncEncodeQRCode(data, BGAQRCodeUtil.dp2px(getContext(), 150));
        if (mBitmap != null) {
            myErcodeDialog = new MyErcodeDialog(getContext(), mBitmap);
            myErcodeDialog.show();
        } else {
            showToast("二维码生成失败，请重试");
        }
    }

    /**
     * Only the right button is wired. Actions 1 and 3 send the cancel request, 2 sends the delete
     * request, and any other value just closes the dialog.
     */
    private void showCancelOrderDialog(String text, final int action, final OrderListBean.DataBean dataBean, final int position) {
        if (myDialog != null && myDialog.isShowing()) myDialog.dismiss();
        myDialog = new MyDialog(getContext());
        myDialog.show();
        myDialog.setHintText(text);
        myDialog.setRightButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
                if (action == 1) {
                    getCancelCall(dataBean, position);
                } else if (action == 2) {
                    getDeleteCall(dataBean, position);
                } else if (action == 3) {
                    getCancelCall(dataBean, position);
                }
            }
        });
    }

    /**
     * Unlike cancel, delete removes the deleted order's row itself, wherever it is by then, and
     * sends no broadcast.
     */
    private void getDeleteCall(final OrderListBean.DataBean dataBean, final int position) {
        showDialog();
        HashMap<String, String> map = HttpManager.getInstance().getMap();
        map.put("id", String.valueOf(dataBean.getId()));
        HttpManager.getInstance().post(Api.delOrder, map, new MyObserver(this) {
            @Override
            public void success(String data) {
                BaseBean bean = new Gson().fromJson(data, BaseBean.class);
                if (bean.getCode() == Api.SUCCESS) {
                    showToast("订单删除成功");
                    int at = orderRecyclerAdapter.getData().indexOf(dataBean);
                    if (at >= 0) {
                        orderRecyclerAdapter.remove(at);
                    }
                } else {
                    showToast(bean.getMsg());
                }
            }
        });
    }

    /**
     * Sends the cancel request. On success it makes no row change itself and leaves that to the
     * cancelOrder broadcast, which this fragment also receives, so the row changes the same way on
     * every tab.
     */
    private void getCancelCall(final OrderListBean.DataBean dataBean, final int position) {

        showDialog();
        HashMap<String, String> map = HttpManager.getInstance().getMap();
        map.put("id", String.valueOf(dataBean.getId()));

        HttpManager.getInstance().post(Api.qxOrder, map, new MyObserver(this) {
            @Override
            public void success(String data) {
                BaseBean bean = new Gson().fromJson(data, BaseBean.class);
                if (bean != null && bean.getCode() == Api.SUCCESS) {
                    showToast("订单取消成功");
                    String cancelOrder = "cancelOrder";
                    BroadcastManager.getInstance(OrderFragment.this.getContext()).sendBroadcast(cancelOrder, dataBean.getId());
                } else {
                    // Falls back to the raw response text when it could not be parsed into a bean.
                    if (bean != null)
                        showToast(bean.getMsg());
                    else
                        showToast(data);
                }
            }
        });
    }

    /**
     * Requests page number page with ten rows for this tab's type, and setData consumes the
     * result. On a failed load-more, both the refused-response branch and onError step page back,
     * so the next attempt asks for the same page.
     */
    private void getCall() {
        if (page == 1) {
            // Load-more is switched off during a first-page load so it cannot fire mid-refresh; a
            // successful response turns it back on.
            orderRecyclerAdapter.setEnableLoadMore(false);
        }

        HashMap<String, String> map = HttpManager.getInstance().getMap();
        map.put("uid", userToken);
        map.put("pageNum", String.valueOf(page));
        // The page size of 10 must match the size < 10 end-of-list check in setData.
        map.put("pageSize", String.valueOf(10));
        map.put("type", String.valueOf(type));
        updateUserToken();
        map.put("code", cityCode);
        HttpManager.getInstance().post(Api.getOrderList, map, new MyObserver(this) {
            @Override
            public void success(String data) {
                // The spinner is cleared only for first-page results; load-more uses the adapter's
                // footer instead.
                if (page == 1) {
                    orderRecyclerAdapter.setEnableLoadMore(true);
                    mSwipeRefreshLayout.setRefreshing(false);
                }
                OrderListBean bean = new Gson().fromJson(data, OrderListBean.class);
                if (bean.getCode() == Api.SUCCESS) {
                    setData(bean.getData(), bean.getSys());
                } else {
                    showToast(bean.getMsg());
                    if (page > 1) {
                        page--;
                        orderRecyclerAdapter.loadMoreFail();
                    }
                }
            }

            @Override
            protected void onError(int code, String msg) {
                super.onError(code, msg);
                if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing())
                    mSwipeRefreshLayout.setRefreshing(false);
                if (page > 1) {
                    page--;
                    orderRecyclerAdapter.loadMoreFail();
                }

            }
        });
    }

    /**
     * Adds countdown fields to unpaid normal orders. It then replaces the list on page 1 or
     * appends on later pages, and sets the load-more state from the row count.
     */
    private void setData(List<OrderListBean.DataBean> data, long sys) {

        int size = data == null ? 0 : data.size();
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                if (data.get(i).getType() == 1 || data.get(i).getType() == 2) {
                    // 计算剩余时间并格式化为 时:分:秒
                    if (data.get(i).getState() == 1) {
                        // Remaining ms is the order's time minus the server time sys, so the
                        // countdown follows the server clock and not the device's. For example,
                        // time 1,000,600,000 and sys 1,000,000,000 leave 600,000 ms, read as hour
                        // 0, minute 10, second 0.
                        long endTime = data.get(i).getTime() - sys;
                        data.get(i).setEndTimeLong(endTime);
                        calendar.setTimeInMillis(0);
                        calendar.setTimeInMillis(endTime);
                        StringBuffer time = new StringBuffer()
                                .append(MyUtils.getInstans().formatTime(calendar.get(Calendar.HOUR_OF_DAY)))
                                .append(":")
                                .append(MyUtils.getInstans().formatTime(calendar.get(Calendar.MINUTE)))
                                .append(":")
                                .append(MyUtils.getInstans().formatTime(calendar.get(Calendar.SECOND)));
                        data.get(i).setTimeEndShow(time.toString());
                    }
                }
            }
        }

        // Only a first-page result sets the no-data label and restarts the countdown timer.
        if (page == 1) {
            if (size == 0) {
                tvNodata.setVisibility(View.VISIBLE);
            } else {
                tvNodata.setVisibility(View.INVISIBLE);
            }
            orderRecyclerAdapter.setNewData(data);
            initTimeShow();
        } else {
            if (size > 0) {
                orderRecyclerAdapter.addData(data);
            } else {
                // An empty later page undoes the page++ from load-more, so page again names the
                // last page actually held.
                page--;
            }
        }
        // dataTime is pointed at the adapter's current list for the handler to walk.
        dataTime = orderRecyclerAdapter.getData();
        // Fewer than 10 rows means this is the last page. For example, 4 rows on page 3 are
        // appended and load-more ends, while exactly 10 rows leave it open for another request.
        if (size < 10) {
            orderRecyclerAdapter.loadMoreEnd(false);
        } else {
            orderRecyclerAdapter.loadMoreComplete();
        }
    }

    @Override
    public void setOnclick() {

    }

    @Override
    public void setResume() {

    }

    //获取时间
    Calendar calendar;
    /**
     * One Timer at a time; initTimeShow cancels the previous one before creating the next.
     */
    Timer timer;
    /**
     * The list the handler walks; it is set from the adapter in setData and on each tick.
     */
    List<OrderListBean.DataBean> dataTime;

    /**
     * Restarted on every first-page load; ticks begin one second after the call and repeat every
     * second.
     */
    private void initTimeShow() {
        // The task only changes the beans; adapter updates are left to the handler. The Timer
        // posts each run to the handler, so it runs on the main thread like the loads and
        // removals that change the same list, beans and calendar.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                dataTime = orderRecyclerAdapter.getData();
                if (dataTime == null) return;
                for (int i = 0; i < dataTime.size(); i++) {
                    if (dataTime.get(i).getType() == 1 || dataTime.get(i).getType() == 2) {
                        // 每秒递减剩余时间
                        if (dataTime.get(i).getState() == 1) {
                            long endL = dataTime.get(i).getEndTimeLong();
                            // Rows with at least a second left lose 1000 ms and get a new label.
                            // Anything under a second, including a negative start, is set to 0,
                            // which the handler treats as expired.
                            if (endL >= 1000) {
                                dataTime.get(i).setEndTimeLong(endL - 1000);
                                calendar.setTimeInMillis(0);
                                calendar.setTimeInMillis(endL);
                                StringBuffer time = new StringBuffer()
                                        .append(MyUtils.getInstans().formatTime(calendar.get(Calendar.HOUR_OF_DAY)))
                                        .append(":")
                                        .append(MyUtils.getInstans().formatTime(calendar.get(Calendar.MINUTE)))
                                        .append(":")
                                        .append(MyUtils.getInstans().formatTime(calendar.get(Calendar.SECOND)));
                                dataTime.get(i).setTimeEndShow(time.toString());
                            } else {
                                dataTime.get(i).setEndTimeLong(0);
                            }
                        }
                    }
                }
                // Message 1 tells the handler to redraw the countdown rows once every row has been
                // updated.
                handler.sendEmptyMessage(1);
            }
        };
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(task);
            }
        }, 1000, 1000);
    }

    /**
     * Created with the fragment, so it is bound to the looper of the thread that builds the
     * fragment, and both the tick task and message 1 run there.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            if (message.what == 1) {
                for (int i = 0; i < dataTime.size(); i++) {
                    OrderListBean.DataBean dataBean = dataTime.get(i);
                    if (dataBean.getType() == 1 || dataBean.getType() == 2) {
                        // 倒计时结束的订单：全部页标记为已取消，其他页移除
                        if (dataBean.getState() == 1) {
                            // Rows still counting are redrawn with the bean as payload; a row at 0
                            // has expired.
                            if (dataTime.get(i).getEndTimeLong() > 0) {
                                orderRecyclerAdapter.notifyItemChanged(i, dataBean);
                            } else {
                                LogUtil.e("endtime", "" + dataTime.get(i).getEndTimeLong());
                                if (state == 0) {
                                    dataBean.setState(6);
                                    orderRecyclerAdapter.notifyItemChanged(i, dataBean);
                                } else {
                                    // Removing a row shifts later rows up, so i steps back to
                                    // check the row that moved into slot i.
                                    orderRecyclerAdapter.remove(i);
                                    i--;
                                }
                            }
                        }
                    }
                }
            }
            // Returning false lets the Handler also call its own handleMessage, which does nothing
            // unless overridden.
            return false;
        }
    });

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the four actions added in addBroadcast. The timer and queued ticks are then
        // stopped so that no task touches the adapter after the fragment is destroyed.
        BroadcastManager.getInstance(getContext()).destroy("evaOrder");
        BroadcastManager.getInstance(getContext()).destroy("payOrder");
        BroadcastManager.getInstance(getContext()).destroy("cancelOrder");
        BroadcastManager.getInstance(getContext()).destroy("delOrder");
        if (timer != null) {
            timer.cancel();
        }
        // A null token clears every pending tick and message 1 on this handler.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The bound views stay usable until unbind runs in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.iv_totop_recycler)
    public void onViewClicked() {
        // Smoothly scrolls back to the first row.
        mRecyclerView.smoothScrollToPosition(0);
    }
}
