/*
 * Lists the goods of one third-level category in a paged list with pull-to-refresh and load-more.
 * The page counter is shared between getCall, which requests a page of 10, and setData, which
 * replaces, appends or rolls back the list depending on which page came back and how many items it
 * held. Taps open the product screen, and the add button puts one unit in the cart after checking
 * login and phone number. A badge shows the cart count stored in preferences and is refreshed on
 * every resume and after each successful add.
 */
package com.weldavex.ztlyy.ui.sort;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sinata.xldutils.utils.StringUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.weldavex.ztlyy.R;
import com.weldavex.ztlyy.base.MyBaseActivity;
import com.weldavex.ztlyy.bean.BaseBean;
import com.weldavex.ztlyy.bean.ClassifyGoods;
import com.weldavex.ztlyy.netUtls.Api;
import com.weldavex.ztlyy.netUtls.HttpManager;
import com.weldavex.ztlyy.netUtls.MyObserver;
import com.weldavex.ztlyy.ui.cart.CartActivity;
import com.weldavex.ztlyy.ui.home.ProductActivity;
import com.weldavex.ztlyy.ui.home.SearchActivity;
import com.weldavex.ztlyy.ui.other.LoginActivity;
import com.weldavex.ztlyy.ui.sort.adapter.CategoryRecyclerAdapter;
import com.weldavex.ztlyy.utils.ActivityCollector;
import com.weldavex.ztlyy.utils.Const;
import com.weldavex.ztlyy.utils.SharedPreferenceUtils;

import java.util.HashMap;
import java.util.List;

public class CategoryActivity extends MyBaseActivity {


    @BindView(R.id.tv_left_category)
    TextView tvLeftCategory;
    @BindView(R.id.tv_title_category)
    TextView tvTitleCategory;
    @BindView(R.id.iv_shopping_category)
    ImageView ivShoppingCategory;
    @BindView(R.id.iv_search_category)
    ImageView ivSearchCategory;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.tv_nodata)
    TextView tvNodata;
    @BindView(R.id.iv_totop_recycler)
    ImageView ivTotopRecycler;
    @BindView(R.id.tv_number_cart)
    TextView tvNumberCart;
    /**
     * The three category levels come from the launching bundle; only sortThreeId filters the
     * request, while all three are passed on to search.
     */
    int sortId;
    int sortTwoId;
    String titleShow;
    CategoryRecyclerAdapter categoryRecyclerAdapter;
    int shopNumber;
    int sortThreeId;

    @Override
    public void initData() {
        sortId = getBundleInt("sort_one", 0);
        sortTwoId = getBundleInt("sort_two", 0);
        sortThreeId = getBundleInt("sort_three", 0);
        titleShow = getBundleString("title");
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_category);
    }

    @Override
    public void initView() {
        showTitle(false);
        tvTitleCategory.setText(titleShow);

        setRecycler();
        // The first load is posted so it runs after layout, where the refresh spinner actually
        // appears.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(true);
                getCall();
            }
        });
    }


    /**
     * Requests the page in the shared page field; callers set page (1 on refresh, +1 on load-more)
     * before calling.
     */
    private void getCall() {
        if (page == 1) {
            // Load-more is turned off during a first-page load so that a scroll cannot start a
            // second request at the same time.
            categoryRecyclerAdapter.setEnableLoadMore(false);
        }
        HashMap<String, String> map = HttpManager.getInstance().getMap();
        map.put("uid", userToken);
        map.put("trid", String.valueOf(sortThreeId));
        map.put("code", cityCode);
        map.put("pageNum", String.valueOf(page));
        map.put("pageSize", String.valueOf(10));
        HttpManager.getInstance().post(Api.classifyGoods, map, new MyObserver(this) {
            @Override
            public void success(String json) {
                // Only a first-page response turns load-more back on and stops the spinner.
                if (page == 1) {
                    categoryRecyclerAdapter.setEnableLoadMore(true);
                    mSwipeRefreshLayout.setRefreshing(false);
                }
                ClassifyGoods classifyGoods = new Gson().fromJson(json, ClassifyGoods.class);
                if (classifyGoods.getCode() == Api.SUCCESS) {
                    setData(classifyGoods.getData());
                } else {
                    showToast(classifyGoods.getMsg());
                }
            }
        });
    }

    private void setData(List<ClassifyGoods.DataBean> list) {
        // A null list counts as empty, so a missing data array behaves like zero results.
        int size = 0;
        if (list == null) {
            size = 0;
        } else {
            size = list.size();
        }
        if (page == 1) {
            // The empty hint depends only on the first page; INVISIBLE keeps its space in the
            // layout.
            if (size == 0) {
                tvNodata.setVisibility(View.VISIBLE);
            } else {
                tvNodata.setVisibility(View.INVISIBLE);
            }
            categoryRecyclerAdapter.setNewData(list);
        } else {
            if (size > 0) {
                categoryRecyclerAdapter.addData(list);
            } else {
                // An empty later page undoes the increment from the load-more listener, so the
                // next attempt asks for the same page again.
                page--;
            }
        }
        // A page with fewer than 10 items is taken as the last one. Example: 23 goods arrive as
        // 10, 10 and 3; only the 3-item page ends load-more.
        if (size < 10) {
            // true hides the end-of-list footer instead of showing it.
            categoryRecyclerAdapter.loadMoreEnd(true);
        } else {
            categoryRecyclerAdapter.loadMoreComplete();
        }
    }

    private void setRecycler() {
        categoryRecyclerAdapter = new CategoryRecyclerAdapter(R.layout.item_searchover);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(categoryRecyclerAdapter);
        //子项点击事件
        categoryRecyclerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ClassifyGoods.DataBean dataBean = (ClassifyGoods.DataBean) adapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putInt("type", 5);
                bundle.putInt("pid", dataBean.getId());//把商品id传递过去
                ActivityCollector.getActivityCollector().toOtherActivity(ProductActivity.class, bundle);
            }
        });
        //子控件点击事件
        categoryRecyclerAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ClassifyGoods.DataBean dataBean = (ClassifyGoods.DataBean) adapter.getItem(position);
                switch (view.getId()) {
                    // Only the add button has a handler; other child clicks fall through.
                    case R.id.iv_add_searchover://增加按钮
                        addCartCall(dataBean.getId());
                        break;
                }
            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh always restarts from the first page.
                page = 1;
                getCall();
            }
        });
        categoryRecyclerAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                page++;
                getCall();
            }
        }, mRecyclerView);
        //recyclerView滚动时显示或隐藏totop
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    int lastItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                    // Positions start at 0, so the button appears once item 10 (position 9) or
                    // later is on screen.
                    if (lastItemPosition > 8) {
                        ivTotopRecycler.setVisibility(View.VISIBLE);
                    } else {
                        ivTotopRecycler.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * 加入购物车
     *
     * @param gid 商品id
     */
    private void addCartCall(int gid) {
        // The token is refreshed first, so a login made elsewhere is picked up.
        updateUserToken();
        if (StringUtils.isEmpty(userToken)) {
            ActivityCollector.getActivityCollector().toOtherActivity(LoginActivity.class);
            return;
        }
        // A stored phone number is required as well; without it a dialog asks for one and no
        // request is sent.
        String phone = (String) SharedPreferenceUtils.get(this, Const.User.PHONE, "");
        if (StringUtils.isEmpty(phone)) {
            showMyPhoneDialog();
            return;
        }
        showDialog();
        HashMap<String, String> map = HttpManager.getInstance().getMap();
        map.put("uid", userToken);
        map.put("gid", String.valueOf(gid));
        // Each tap adds exactly one unit.
        map.put("num", String.valueOf(1));
        HttpManager.getInstance().post(Api.addCart, map, new MyObserver(this) {
            @Override
            public void success(String json) {
                BaseBean baseBean = new Gson().fromJson(json, BaseBean.class);
                if (baseBean.getCode() == Api.SUCCESS) {
                    showToast("添加购物车成功");
                    // The server count is requested, then the badge is redrawn from the stored
                    // count.
                    getCartNumberCall();
                    updateNumber();
                } else {
                    showToast(baseBean.getMsg());
                }
            }
        });
    }
    @Override
    public void setOnclick() {

    }

    @Override
    public void setResume() {
        // The badge is redrawn on every resume, so changes made on other screens show up here.
        updateNumber();
    }

    /**
     * 刷新购物车件数
     */
    private void updateNumber() {
        // The count is read from the "shopNumber" preference, with 0 when it has never been set.
        shopNumber = (int) SharedPreferenceUtils.get(this, "shopNumber", 0);
        if (shopNumber > 0) {
            tvNumberCart.setVisibility(View.VISIBLE);
            tvNumberCart.setText(String.valueOf(shopNumber));
        } else {
            tvNumberCart.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @OnClick({R.id.tv_left_category, R.id.iv_shopping_category, R.id.iv_search_category, R.id.iv_totop_recycler})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_left_category://返回按钮
                ActivityCollector.getActivityCollector().finishActivity();
                break;
            case R.id.iv_shopping_category://跳转购物车
                ActivityCollector.getActivityCollector().toOtherActivity(CartActivity.class);
                break;
            case R.id.iv_search_category://搜索；传参过去
                Bundle bundle = new Bundle();
                bundle.putInt("sort_one", sortId);
                bundle.putInt("sort_two", sortTwoId);
                bundle.putInt("sort_three", sortThreeId);
                ActivityCollector.getActivityCollector().toOtherActivity(SearchActivity.class, bundle);
                break;
            case R.id.iv_totop_recycler://回到顶部
                mRecyclerView.smoothScrollToPosition(0);
                break;

        }
    }
}
