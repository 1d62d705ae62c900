/*
 * Lists discounted products for the current city in a paged, pull-to-refresh RecyclerView.
 * initData reads id and title from the launch bundle. initView builds the adapter and starts the
 * first load inside a post. Refresh resets page to 1 and load-more increments it; both go through
 * getCall, whose response setData uses to replace or append rows. Tapping a row opens
 * ProductActivity with type 3, this screen's id and the product id. setResume shows the cart count
 * kept in preferences.
 */
package com.weldavex.ztlyy.ui.home;

import android.os.Bundle;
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
import com.weldavex.ztlyy.bean.DiscountBean;
import com.weldavex.ztlyy.netUtls.Api;
import com.weldavex.ztlyy.netUtls.HttpManager;
import com.weldavex.ztlyy.netUtls.MyObserver;
import com.weldavex.ztlyy.ui.cart.CartActivity;
import com.weldavex.ztlyy.ui.home.adapter.DiscountRecyclerAdater;
import com.weldavex.ztlyy.utils.ActivityCollector;
import com.weldavex.ztlyy.utils.SharedPreferenceUtils;

import java.util.HashMap;
import java.util.List;

public class DiscountActivity extends MyBaseActivity {

    int id;
    String title;
    @BindView(R.id.ll_back_runon)
    LinearLayout llBackRunon;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.tv_nodata)
    TextView tvNodata;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_title_dis)
    TextView tvTitleDis;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.iv_totop_recycler)
    ImageView ivTotopRecycler;
    @BindView(R.id.tv_number_cart)
    TextView tvNumberCart;
    @BindView(R.id.tv_right)
    TextView tvRight;
    int shopNumber;
    DiscountRecyclerAdater adapter;

    @Override
    public void initData() {
        // id defaults to 0 when the bundle has none; it is passed unchanged to every product
        // opened from this list.
        id = getBundleInt("id",0);
        title = getBundleString("title");
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_discount);
    }

    @Override
    public void initView() {
        showHeader(false);
        showTitle(false);
        tvTitleDis.setText(title);
        setRecycler();
        // Posted so the spinner is switched on and the first request sent only once the layout has
        // been attached.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(true);
                getCall();
            }
        });
    }

    private void getCall() {
        // Load-more is disabled while the first page is fetched, so a scroll cannot start a later
        // page mid-refresh; success turns it back on.
        if (page == 1){
            adapter.setEnableLoadMore(false);
        }
        // Request parameters are the user token, the city code, the current page and a fixed page
        // size of 10.
        HashMap<String, String> map = HttpManager.getInstance().getMap();
        map.put("uid",userToken);
        map.put("code",cityCode);
        map.put("pageNum",String.valueOf(page));
        map.put("pageSize",String.valueOf(10));
        HttpManager.getInstance().post(Api.getDiscount, map, new MyObserver(this) {
            @Override
            public void success(String s) {
                // Only a first-page response re-enables load-more and stops the refresh spinner.
                if (page == 1){
                    adapter.setEnableLoadMore(true);
                    mSwipeRefreshLayout.setRefreshing(false);
                }
                DiscountBean bean = new Gson().fromJson(s, DiscountBean.class);
                if (bean.getCode() == Api.SUCCESS){
                    setData(bean.getData());
                }else {
                    showToast(bean.getMsg());
                }
            }
        });
    }

    private void setData(List<DiscountBean.DataBean> list) {
        // A null list is treated as zero rows.
        int size = list == null?0:list.size();
        if (page == 1){
            if (size == 0){
                tvNodata.setVisibility(View.VISIBLE);
            }else {
                tvNodata.setVisibility(View.INVISIBLE);
            }
            adapter.setNewData(list);
        }else {
            if (size>0){
                adapter.addData(list);
            }else {
                // An empty later page rolls page back, so the next load-more asks for the same
                // page again. Example: page 2 returns nothing, page becomes 1, and the next scroll
                // requests page 2 once more.
                page--;
            }
        }
        // Fewer rows than the page size of 10 means this was the last page; loadMoreEnd(false)
        // stops further load-more calls and keeps the end footer shown.
        if (size<10){
            adapter.loadMoreEnd(false);
        }else {
            adapter.loadMoreComplete();
        }
    }


    private void setRecycler() {
        adapter = new DiscountRecyclerAdater(R.layout.item_discount);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // pid is the tapped row's product id, while id is the one this screen was opened
                // with.
                DiscountBean.DataBean bean = (DiscountBean.DataBean) adapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putInt("type",3);
                bundle.putInt("id",id);
                bundle.putInt("pid",bean.getId());
                ActivityCollector.getActivityCollector().toOtherActivity(ProductActivity.class,bundle);
            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getCall();
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                page++;
                getCall();
            }
        },mRecyclerView);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                if (manager instanceof LinearLayoutManager){
                    LinearLayoutManager linearManager = (LinearLayoutManager) manager;
                    int lastVisibleItem = linearManager.findLastVisibleItemPosition();
                    // Positions are zero-based, so the to-top button appears once the tenth row
                    // (position 9) or a later one is the last visible.
                    if (lastVisibleItem>8){
                        ivTotopRecycler.setVisibility(View.VISIBLE);
                    }else {
                        ivTotopRecycler.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    @Override
    public void setOnclick() {

    }

    @Override
    public void setResume() {
        // The stored count defaults to 0; any value above zero is shown on the cart badge,
        // otherwise the badge is hidden but keeps its space.
        shopNumber = (Integer) SharedPreferenceUtils.get(this,"shopNumber",0);
        if (shopNumber > 0){
            tvNumberCart.setVisibility(View.VISIBLE);
            tvNumberCart.setText(String.valueOf(shopNumber));
        }else {
            tvNumberCart.setVisibility(View.INVISIBLE);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Both title-bar buttons share this handler, which branches on the view id.
     */
    @OnClick({R.id.tv_left, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_left:
                ActivityCollector.getActivityCollector().finishActivity();
                break;
            case R.id.tv_right:
                ActivityCollector.getActivityCollector().toOtherActivity(CartActivity.class);
                break;
        }
    }

    /**
     * No-argument overload, bound only to the to-top image.
     */
    @OnClick(R.id.iv_totop_recycler)
    public void onViewClicked() {
        mRecyclerView.smoothScrollToPosition(0);
    }
}
