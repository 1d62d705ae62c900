/*
 * Shows a paged list of timed-sale goods under a countdown to the sale's end, with
 * pull-to-refresh, load-more paging and a cart badge. initView sets up the list and posts the
 * first request. Refresh and load-more change the inherited page counter and call getCall, whose
 * reply feeds setData and, for page 1 only, initTime. setData replaces or appends rows and tells
 * the adapter whether more pages remain, stepping page back when a later page comes back empty.
 * initTime rebuilds a one-second CountDownTimer that counts hours, minutes and seconds down in
 * fields, and onDestroy stops that timer.
 */
package com.weldavex.ztlyy.ui.home;

import android.os.Bundle;
import android.os.CountDownTimer;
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.weldavex.ztlyy.R;
import com.weldavex.ztlyy.base.MyBaseActivity;
import com.weldavex.ztlyy.bean.RunonBean;
import com.weldavex.ztlyy.netUtls.Api;
import com.weldavex.ztlyy.netUtls.HttpManager;
import com.weldavex.ztlyy.netUtls.MyObserver;
import com.weldavex.ztlyy.ui.cart.CartActivity;
import com.weldavex.ztlyy.ui.home.adapter.RunOnRecyclerAdater;
import com.weldavex.ztlyy.utils.ActivityCollector;
import com.weldavex.ztlyy.utils.MyUtils;
import com.weldavex.ztlyy.utils.SharedPreferenceUtils;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

public class RunOnActivity extends MyBaseActivity {
    @BindView(R.id.tv_hour_runon)
    TextView tvHourRunon;
    @BindView(R.id.tv_min_runon)
    TextView tvMinRunon;
    @BindView(R.id.tv_second_runon)
    TextView tvSecondRunon;
    @BindView(R.id.ll_back_runon)
    LinearLayout llBackRunon;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.tv_nodata)
    TextView tvNodata;
    @BindView(R.id.ll_endtiem_runon)
    LinearLayout llEndtiemRunon;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_title_runon)
    TextView tvTitleRunon;
    @BindView(R.id.iv_totop_recycler)
    ImageView ivTotopRecycler;
    @BindView(R.id.tv_number_cart)
    TextView tvNumberCart;
    RunOnRecyclerAdater runOnRecyclerAdater;
    /**
     * Sale id from the launch bundle, passed on with each product opened from the list; it is 0
     * when the bundle lacks it.
     */
    int id;
    CountDownTimer countDownTimer;
    /**
     * Countdown state the timer decrements each tick; hourTime can exceed 23 because whole days
     * are folded into it.
     */
    int hourTime;
    int mineTime;
    int secondTime;
    String title;
    int shopNumber;
    String cityCode;

    @Override
    public void initData() {
        id = getBundleInt("id", 0);
        title = getBundleString("title");
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_runon);
        setBlcakShow(false);
    }

    @Override
    public void initView() {
        showHeader(false);
        showTitle(false);
        tvTitleRunon.setText(title);
        setRecycler();
        cityCode = (String) SharedPreferenceUtils.get(this, "cityCode", "");
        // Posting defers the first load until the layout is attached, so the refresh spinner set
        // here is actually shown while page 1 loads.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(true);
                getCall();
            }
        });
    }


    /**
     * Requests the current page, ten rows at a time, and hands the reply to setData; page is read
     * again inside the callback because refresh or load-more may have changed it while the request
     * was pending.
     */
    private void getCall() {
        // While page 1 loads, load-more is turned off so that scrolling to the bottom cannot
        // request page 2 for a list that is about to be replaced; the success path turns it back
        // on.
        if (page==1){
            runOnRecyclerAdater.setEnableLoadMore(false);
        }
        HashMap<String, String> map = HttpManager.getInstance().getMap();
        map.put("uid", userToken);
        map.put("pageNum", String.valueOf(page));
        map.put("pageSize", String.valueOf(10));
        // The page this request was made for, compared with the current page when the reply
        // arrives.
        final int asked = page;
        HttpManager.getInstance().post(Api.runonList, map, new MyObserver(this) {
            @Override
            public void success(String data) {
                // A load-more answered after a pull reset page to 1 is dropped; the pull's answer
                // fills the list.
                if (asked != page) {
                    return;
                }
                // Only a page-1 reply ends the pull spinner and re-enables load-more, undoing what
                // the start of this method turned off.
                if (page==1){
                    runOnRecyclerAdater.setEnableLoadMore(true);
                    mSwipeRefreshLayout.setRefreshing(false);
                }
                RunonBean bean = new Gson().fromJson(data, RunonBean.class);
                if (bean.getCode() == Api.SUCCESS) {
                    // The countdown is rebuilt only from the first page's times, so paging further
                    // through the list does not restart it.
                    if (page==1){
                        String startTime=bean.getData().getStartTime();
                        String endTime=bean.getData().getEndTime();
                        initTime(startTime,endTime);
                    }
                    setData(bean.getData().getSeckillGood());
                } else {
                    showToast(bean.getMsg());
                    // A refused later page is asked for again on the footer's retry.
                    loadFailed(mSwipeRefreshLayout, runOnRecyclerAdater);
                }
            }
        });
    }

    /**
     * Example: a refresh returning 4 rows replaces the list, hides the no-data label and, being
     * under 10, ends load-more; a page 3 returning 0 rows steps page back to 2, so the next
     * load-more asks for page 3 again.
     */
    private void setData(final List<RunonBean.DataBean.SeckillGoodBean> list) {
        int number=0;
        // A null list is counted as zero rows.
        if (list==null){
            number=0;
        }else {
            number=list.size();
        }
        if (page==1){
            if (number==0){
                tvNodata.setVisibility(View.VISIBLE);
            }else {
                tvNodata.setVisibility(View.INVISIBLE);
            }
            runOnRecyclerAdater.setNewData(list);
        }else {
            if (number > 0) {
                runOnRecyclerAdater.addData(list);
            }else {
                // Undoes the increment made by the load-more listener, so the next request repeats
                // this page number instead of skipping past it.
                page--;
            }
        }

        // Fewer rows than the page size of 10 means the last page was reached; loadMoreEnd stops
        // further requests, and with its argument false the end-of-list footer is not hidden.
        if (number < 10) {
            runOnRecyclerAdater.loadMoreEnd(false);
        } else {
            runOnRecyclerAdater.loadMoreComplete();
        }
    }

    /**
     * Wires the adapter, row clicks, pull-to-refresh, load-more and the back-to-top button; it
     * runs in initView before the first request, since getCall uses the adapter.
     */
    private void setRecycler() {
        runOnRecyclerAdater = new RunOnRecyclerAdater(R.layout.item_runon);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(RunOnActivity.this));
        mRecyclerView.setAdapter(runOnRecyclerAdater);

        runOnRecyclerAdater.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the product page with type 1, this sale's id and the tapped row's product
                // id.
                RunonBean.DataBean.SeckillGoodBean seckillGoodBean = (RunonBean.DataBean.SeckillGoodBean) adapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                bundle.putInt("id", id);
                bundle.putInt("pid", seckillGoodBean.getId());
                ActivityCollector.getActivityCollector().toOtherActivity(ProductActivity.class, bundle);
            }
        });


        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull always restarts from page 1; a load-more reply still in flight is then
                // discarded by the page check in getCall.
                page = 1;
                getCall();
            }
        });

        runOnRecyclerAdater.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is advanced before the request; setData steps it back if that page
                // comes back empty.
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
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                    //获取最后一个可见的ItemPosition
                    int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                    // Position 8 is the ninth row, so the button appears once the tenth row
                    // (position 9) or a later one is on screen, and hides again above that.
                    if (lastVisibleItem > 8) {
                        ivTotopRecycler.setVisibility(View.VISIBLE);
                    } else {
                        ivTotopRecycler.setVisibility(View.GONE);
                    }
                }
            }
        });

    }

    /**
     * Example: with 90,061,000 ms left, the calendar reads day of year 2 at 01:01:01, which gives
     * hourTime 1 + 1 * 24 = 25, mineTime 1 and secondTime 1.
     */
    private void initTime(String startTime, String endTime) {
        // An earlier timer is stopped before a refresh builds a new one, so two timers never
        // decrement the shared fields at once.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer.onFinish();
        }
        long endMs = MyUtils.getInstans().getLongTime(endTime, "yyyy-MM-dd HH:mm:ss");
        long currentTime = System.currentTimeMillis();
        long totalTime = endMs - currentTime;
        llEndtiemRunon.setVisibility(View.VISIBLE);
        // Reading the remaining milliseconds as a time at GMT+0 splits them into days, hours,
        // minutes and seconds; DAY_OF_YEAR starts at 1 for the first day, which is why one is
        // subtracted.
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+0"));
        calendar.setTimeInMillis(0);
        calendar.setTimeInMillis(totalTime);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int min = calendar.get(Calendar.MINUTE);
        int second = calendar.get(Calendar.SECOND);
        int dayOfYear=calendar.get(Calendar.DAY_OF_YEAR);
        hourTime=hour+(dayOfYear-1)*24;
        mineTime=min;
        secondTime=second;
        // The timer spans the whole remaining time and ticks once a second; the shown time comes
        // from the three fields, not from millisUntilFinished.
        countDownTimer = new CountDownTimer(totalTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Counts down like a clock. A second at 0 wraps to 59 and takes one minute, and a
                // minute at 0 takes one hour, so 1:00:00 becomes 0:59:59. At 0:00:00 the finish
                // call stops the timer and holds the labels at zero.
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
                            countDownTimer.onFinish();
                        }
                    }
                }
                tvSecondRunon.setText(MyUtils.getInstans().formatTime(secondTime));
                tvMinRunon.setText(MyUtils.getInstans().formatTime(mineTime));
                tvHourRunon.setText(MyUtils.getInstans().formatTime(hourTime));
            }

            @Override
            public void onFinish() {
                // Cancelling inside onFinish lets initTime, onTick and onDestroy use it as a stop
                // call, not only as the timer's end callback; the fields are zeroed so the labels
                // show zero the next time they are set.
                cancel();
                hourTime = mineTime = secondTime = 0;
            }
        };
        countDownTimer.start();
    }

    @Override
    public void setResume() {
        // Reads the stored cart count each time this runs; a count of 0 or less makes the badge
        // invisible, so it still takes its place in the layout.
        shopNumber = (int) SharedPreferenceUtils.get(this, "shopNumber", 0);
        if (shopNumber > 0) {
            tvNumberCart.setVisibility(View.VISIBLE);
            tvNumberCart.setText(String.valueOf(shopNumber));
        } else {
            tvNumberCart.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so that its ticks no longer write to the views of a destroyed
        // screen.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer.onFinish();
        }
    }

    @Override
    public void setOnclick() {}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding fills the @BindView fields and attaches the @OnClick handlers through the
        // matching binding class.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tv_left, R.id.tv_title, R.id.tv_right})
    public void onViewClicked(View view) {
        // The title bar's left text closes this screen through the activity collector, the right
        // text opens the cart, and a tap on the title does nothing.
        switch (view.getId()) {
            case R.id.tv_left:
                ActivityCollector.getActivityCollector().finishActivity();
                break;
            case R.id.tv_title:
                break;
            case R.id.tv_right:
                ActivityCollector.getActivityCollector().toOtherActivity(CartActivity.class);
                break;
        }
    }

    @OnClick(R.id.iv_totop_recycler)
    public void onViewClicked() {
        mRecyclerView.smoothScrollToPosition(0);
    }
}
