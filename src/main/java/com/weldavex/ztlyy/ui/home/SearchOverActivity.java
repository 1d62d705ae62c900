/*
 * Shows paged product results for a query and category ids from the launching bundle, with
 * add-to-cart and a cart badge. initView sets up the adapter, reads the city code and history,
 * then fetches page 1. A new search from the field resets page to 1, updates the shared
 * "searchList" history the same way the search screen does, and fetches again. getCall posts the
 * query, and setData either replaces or appends rows and tells the adapter whether more pages
 * exist, while the load-more listener increments page and calls getCall. Adding to cart requires a
 * login token and a stored phone number, then refreshes the badge count stored under "shopNumber".
 */
package com.weldavex.ztlyy.ui.home;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.weldavex.ztlyy.bean.SearchOverBean;
import com.weldavex.ztlyy.bean.ShopNumberBean;
import com.weldavex.ztlyy.netUtls.Api;
import com.weldavex.ztlyy.netUtls.HttpManager;
import com.weldavex.ztlyy.netUtls.MyObserver;
import com.weldavex.ztlyy.ui.cart.CartActivity;
import com.weldavex.ztlyy.ui.home.adapter.SearchOverRecyclerAdater;
import com.weldavex.ztlyy.ui.other.LoginActivity;
import com.weldavex.ztlyy.utils.ActivityCollector;
import com.weldavex.ztlyy.utils.Const;
import com.weldavex.ztlyy.utils.SharedPreferenceUtils;

import java.util.HashMap;
import java.util.List;

public class SearchOverActivity extends MyBaseActivity {
    @BindView(R.id.tv_back_searchover)
    TextView tvBackSearchover;
    @BindView(R.id.edt_search_searchover)
    EditText edtSearchSearchover;
    @BindView(R.id.iv_cart_searchover)
    ImageView ivCartSearchover;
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
     * searchString is the query sent to the server as "goodsName"; cityCode is read once in
     * initView and sent as "code".
     */
    String searchString, cityCode;
    int sortId, sortTwoId, sortThreeId;
    int shopNumber;
    String searchHistory;
    String[] strings;
    SearchOverRecyclerAdater searchOverRecyclerAdater;

    @Override
    public void initData() {
        searchString = getBundleString("search");
        sortId = getBundleInt("sort_one", 0);
        sortTwoId = getBundleInt("sort_two", 0);
        sortThreeId = getBundleInt("sort_three", 0);
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_searchover);
    }

    @Override
    public void initView() {
        showTitle(false);
        // The adapter must exist before getCall, which toggles its load-more state.
        setRecycler();
        cityCode = (String) SharedPreferenceUtils.get(this, "cityCode", "");
        getCall();
        // Loads the history so setSearch can check for duplicates and evict the oldest entry.
        getHistory();
        edtSearchSearchover.setText(searchString);
        edtSearchSearchover.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    setSearch();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Leaves strings untouched when nothing is stored; setSearch then treats the query as the
     * first entry.
     */
    private void getHistory() {
        searchHistory = (String) SharedPreferenceUtils.get(this, "searchList", "");
        if (!StringUtils.isEmpty(searchHistory)) {
            strings = searchHistory.split(",,,m,,,");
        }
    }

    private void setSearch() {
        String s = edtSearchSearchover.getText().toString();
        if (StringUtils.isEmpty(s)) {
            showToast("请输入商品名称");
            return;
        }
        if (StringUtils.isEmpty(searchHistory)) {
            searchHistory = s;
        } else {
            boolean isHaving = false;
            for (int i = 0; i < strings.length; i++) {
                if (strings[i].equals(s)) {
                    isHaving = true;
                }
            }
            if (!isHaving) {
                // Same ten-entry limit as on the search screen: the first (oldest) term plus one
                // separator is cut from the front before appending.
                if (strings.length >= 10) {
                    int pos = strings[0].length() + ",,,m,,,".length();
                    searchHistory = searchHistory.substring(pos);
                }
                searchHistory = searchHistory + ",,,m,,," + s;
            }
        }
        SharedPreferenceUtils.put(SearchOverActivity.this, "searchList", searchHistory);
        // Re-splitting keeps strings in step with the saved history, so the next search here
        // checks duplicates and the limit against it.
        strings = searchHistory.split(",,,m,,,");
        searchString = s;
        // A new query starts from the first page, which replaces the list in setData.
        page = 1;
        if (mSwipeRefreshLayout != null) {
            // Posted so the spinner shows even though pull-to-refresh is disabled; it is stopped
            // in getCall's success handler for page 1.
            mSwipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    mSwipeRefreshLayout.setRefreshing(true);
                }
            });
        }
        getCall();
    }


    /**
     * pageSize is sent as 10, and setData uses the same number to detect the last page.
     */
    private void getCall() {
        showDialog();
        if (page == 1) {
            // Load-more is switched off while page 1 loads, so a scroll cannot request page 2 at
            // the same time; success turns it back on.
            searchOverRecyclerAdater.setEnableLoadMore(false);
        }
        HashMap<String, String> map = HttpManager.getInstance().getMap();
        map.put("uid", userToken);
        map.put("goodsName", searchString);
        map.put("code", cityCode);
        map.put("pageNum", String.valueOf(page));
        map.put("pageSize", String.valueOf(10));
        // A category id of 0 means unset, so its key is left out of the request.
        if (sortId != 0) {
            map.put("oid", String.valueOf(sortId));
        }
        if (sortTwoId != 0) {
            map.put("tid", String.valueOf(sortTwoId));
        }
        if (sortThreeId != 0) {
            map.put("ThreeID", String.valueOf(sortThreeId));
        }
        HttpManager.getInstance().post(Api.searchGoods, map, new MyObserver(SearchOverActivity.this) {
            @Override
            public void success(String json) {
                if (page == 1) {
                    searchOverRecyclerAdater.setEnableLoadMore(true);
                    if (mSwipeRefreshLayout != null) {
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                }
                SearchOverBean bean = new Gson().fromJson(json, SearchOverBean.class);
                if (bean.getCode() == Api.SUCCESS) {
                    setData(bean.getData());
                } else {
                    showToast(bean.getMsg());
                }
            }
        });
    }

    /**
     * Example with 23 matches: pages 1 and 2 bring 10 rows each and call loadMoreComplete; page 3
     * brings 3 rows, which are appended, and loadMoreEnd stops further loading.
     */
    private void setData(List<SearchOverBean.DataBean> mList) {
        int size = mList == null ? 0 : mList.size();
        if (page == 1) {
            if (size == 0) {
                // The empty label depends only on page 1; later pages never change it.
                tvNodata.setVisibility(View.VISIBLE);
            } else {
                tvNodata.setVisibility(View.INVISIBLE);
            }
            searchOverRecyclerAdater.setNewData(mList);
        } else {
            if (size > 0) {
                searchOverRecyclerAdater.addData(mList);
            } else {
                // An empty later page steps page back, so the counter names the last page that had
                // rows.
                --page;
            }
        }
        if (size < 10) {
            searchOverRecyclerAdater.loadMoreEnd(false);
        } else {
            searchOverRecyclerAdater.loadMoreComplete();
        }
    }


    @Override
    public void setResume() {
        updateNumber();
    }

    private void updateNumber() {
        // The count is read from preferences on each setResume, so the badge shows whatever value
        // was last stored under "shopNumber".
        shopNumber = (Integer) SharedPreferenceUtils.get(this, "shopNumber", 0);
        if (shopNumber > 0) {
            tvNumberCart.setVisibility(View.VISIBLE);
            tvNumberCart.setText(String.valueOf(shopNumber));
        } else {
            tvNumberCart.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void setOnclick() {

    }

    private void setRecycler() {
        searchOverRecyclerAdater = new SearchOverRecyclerAdater(R.layout.item_searchover);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(searchOverRecyclerAdater);
        searchOverRecyclerAdater.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the product screen with type 5 and the product id as pid.
                SearchOverBean.DataBean dataBean = (SearchOverBean.DataBean) adapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putInt("type", 5);
                bundle.putInt("pid", dataBean.getId());
                ActivityCollector.getActivityCollector().toOtherActivity(ProductActivity.class, bundle);
            }
        });
        searchOverRecyclerAdater.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                SearchOverBean.DataBean dataBean = (SearchOverBean.DataBean) adapter.getItem(position);
                // Only the add icon inside a row triggers a cart call; other child clicks are
                // ignored.
                if (view.getId() == R.id.iv_add_searchover) {
                    addCartCall(dataBean.getId());
                }
            }
        });
        // Pull-to-refresh is off; the layout is used only to show the spinner from code.
        mSwipeRefreshLayout.setEnabled(false);
        searchOverRecyclerAdater.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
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
                    LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
                    // 获取最后一个可见view的位置
                    int lastItemPosition = manager.findLastVisibleItemPosition();
                    // Index 8 is the ninth row, so the to-top button appears once the tenth row or
                    // a later one is the last visible row.
                    if (lastItemPosition > 8) {
                        ivTotopRecycler.setVisibility(View.VISIBLE);
                    } else {
                        ivTotopRecycler.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    private void addCartCall(int id) {
        // The token is refreshed first so a login done on another screen is seen here.
        updateUserToken();
        if (StringUtils.isEmpty(userToken)) {
            ActivityCollector.getActivityCollector().toOtherActivity(LoginActivity.class);
            return;
        }
        // Without a stored phone number the phone dialog is shown and nothing is added.
        if (StringUtils.isEmpty((String) SharedPreferenceUtils.get(this, Const.User.PHONE, ""))) {
            showMyPhoneDialog();
            return;
        }
        showDialog();
        HashMap<String, String> map = HttpManager.getInstance().getMap();
        map.put("uid", userToken);
        map.put("gid", String.valueOf(id));
        // Each tap adds a quantity of one.
        map.put("num", "1");
        HttpManager.getInstance().post(Api.addCart, map, new MyObserver(this) {
            @Override
            public void success(String json) {
                BaseBean baseBean = new Gson().fromJson(json, BaseBean.class);
                if (baseBean.getCode() == Api.SUCCESS) {
                    showToast("添加购物车成功");
                    if (!StringUtils.isEmpty(userToken)) {
                        getCartNumberOverCall();
                    }
                } else {
                    showToast(baseBean.getMsg());
                }
            }
        });
    }

    /**
     * Fetches the cart total after an add; the new number is saved before updateNumber re-reads it
     * from preferences.
     */
    private void getCartNumberOverCall() {
        HashMap<String, String> map = HttpManager.getInstance().getMap();
        map.put("uid", userToken);
        HttpManager.getInstance().post(Api.ShoppingCart, map, new MyObserver(SearchOverActivity.this) {
            @Override
            public void success(String json) {
                ShopNumberBean shopNumberBean = new Gson().fromJson(json, ShopNumberBean.class);
                if (shopNumberBean.getCode() == Api.SUCCESS) {
                    shopNumber = shopNumberBean.getData().getNum();
                    SharedPreferenceUtils.put(SearchOverActivity.this, "shopNumber", shopNumber);
                    updateNumber();
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * The back and cart views share this handler, which dispatches on view id; the to-top button
     * uses the no-argument overload below.
     */
    @OnClick({R.id.iv_cart_searchover, R.id.tv_back_searchover})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_cart_searchover:
                ActivityCollector.getActivityCollector().toOtherActivity(CartActivity.class);
                break;
            case R.id.tv_back_searchover:
                ActivityCollector.getActivityCollector().finishActivity();
                break;
        }
    }

    @OnClick(R.id.iv_totop_recycler)
    public void onViewClicked() {
        mRecyclerView.smoothScrollToPosition(0);
    }
}
