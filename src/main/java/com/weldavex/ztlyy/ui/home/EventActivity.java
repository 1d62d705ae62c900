/*
 * Shows a banner carousel and a paged goods list for one id passed in the bundle, with an
 * add-to-cart button on each row and a cart-count badge. initView posts one task that calls
 * getBanner and getCall together. The banner is filled once, while the list pages through getCall
 * and setData, driven by pull-to-refresh and load-more. Adding to the cart first checks for a user
 * token and a stored phone, then posts the item and refetches the cart count. That count is saved
 * to SharedPreferences under "shopNumber" and read back by updateNumber for the badge.
 */
package com.weldavex.ztlyy.ui.home;

import android.content.Intent;
import android.net.Uri;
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

import cn.sinata.xldutils.utils.StringUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.weldavex.ztlyy.R;
import com.weldavex.ztlyy.base.MyBaseActivity;
import com.weldavex.ztlyy.bean.BannerBean;
import com.weldavex.ztlyy.bean.BaseBean;
import com.weldavex.ztlyy.bean.EventBean;
import com.weldavex.ztlyy.bean.ShopNumberBean;
import com.weldavex.ztlyy.control.GlideImageLoader;
import com.weldavex.ztlyy.netUtls.Api;
import com.weldavex.ztlyy.netUtls.HttpManager;
import com.weldavex.ztlyy.netUtls.MyObserver;
import com.weldavex.ztlyy.ui.cart.CartActivity;
import com.weldavex.ztlyy.ui.home.adapter.EventRecyclerAdater;
import com.weldavex.ztlyy.ui.mine.TopupActivity;
import com.weldavex.ztlyy.ui.other.LoginActivity;
import com.weldavex.ztlyy.ui.other.WebActivity;
import com.weldavex.ztlyy.utils.ActivityCollector;
import com.weldavex.ztlyy.utils.Const;
import com.weldavex.ztlyy.utils.SharedPreferenceUtils;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EventActivity extends MyBaseActivity {
    @BindView(R.id.ll_back_runon)
    LinearLayout llBackRunon;
    @BindView(R.id.tv_title_event)
    TextView tvTitleEvent;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_number_cart)
    TextView tvNumberCart;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.iv_totop_recycler)
    ImageView ivTotopRecycler;
    @BindView(R.id.tv_nodata)
    TextView tvNodata;
    @BindView(R.id.banner_event)
    Banner bannerEvent;

    String title;
    int id;
    /**
     * Holds the cart count, but the badge shows the value stored in preferences, which
     * updateNumber reads back into this field.
     */
    int shopNumber;

    EventRecyclerAdater mAdapter;


    /**
     * Holds the banner image URLs in the same order as the banner's data list, so a clicked
     * position indexes both.
     */
    List<String> list_path;

    @Override
    public void initData() {
        id = getBundleInt("id", 0);
        title = getBundleString("title");
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_event);
    }

    @Override
    public void initView() {
        // The base header and title are hidden; tvTitleEvent shows the bundle title instead.
        showHeader(false);
        showTitle(false);

        tvTitleEvent.setText(title);

        setRecycler();

        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(true);
                // The banner and the first list page are requested together; their responses are
                // independent and may arrive in either order.
                getBanner();
                getCall();
            }
        });
    }

    private void getBanner() {
        HashMap<String, String> map = HttpManager.getInstance().getMap();
        map.put("id", String.valueOf(id));
        map.put("code", cityCode);
        HttpManager.getInstance().post(Api.fLbranner, map, new MyObserver(this) {
            @Override
            public void success(String jsonStr) {
                BannerBean bannerBean = new Gson().fromJson(jsonStr, BannerBean.class);
                // A non-success code leaves the banner unset and shows no message.
                if (bannerBean.getCode() == Api.SUCCESS) {
                    initBanner(bannerBean.getData());
                }

            }
        });
    }

    private void initBanner(List<BannerBean.DataBean> list) {
        list_path = new ArrayList<>();
        // Each entry contributes one image URL in order, so image i belongs to entry i.
        for (BannerBean.DataBean bean : list) {
            list_path.add(bean.getImgUrl());
        }
        setBanner(list_path, list);
    }

    private void setBanner(List<String> list, final List<BannerBean.DataBean> finalList) {
        bannerEvent.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);               //设置指示器样式
        bannerEvent.setImageLoader(new GlideImageLoader());
        bannerEvent.setImages(list);                 //设置轮播要显示的图片
        bannerEvent.setBannerAnimation(Transformer.Default);//设置轮播效果
        bannerEvent.isAutoPlay(true);                //设置自动轮播
        bannerEvent.setDelayTime(3000);               //设置轮播的时间间隔
        bannerEvent.setIndicatorGravity(BannerConfig.CENTER);          //设置指示器的位置
        bannerEvent.start();
        // A click passes the shown position straight into finalList, relying on the order kept in
        // initBanner.
        bannerEvent.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                BannerBean.DataBean dataBean = finalList.get(position);
                Intent intent = new Intent();
                // urlType picks the action. 1 does nothing; 2 opens urlHtml with ACTION_VIEW
                // through the system; 3 opens it in WebActivity with type 888 and the entry's
                // title; 4 opens TopupActivity. Any other value does nothing.
                switch (dataBean.getUrlType()) {
                    case 1:
                        break;
                    case 2:
                        intent.setData(Uri.parse(dataBean.getUrlHtml()));
                        intent.setAction(Intent.ACTION_VIEW);
                        startActivity(intent);
                        break;
                    case 3:
                        intent.putExtra("type", 888);
                        intent.putExtra("url", dataBean.getUrlHtml());
                        intent.putExtra("title", dataBean.getTitle());
                        ActivityCollector.getActivityCollector().toOtherActivity(WebActivity.class, intent);
                        break;
                    case 4:
                        //充值
                        ActivityCollector.getActivityCollector().toOtherActivity(TopupActivity.class);
                        break;
                }
            }
        });
    }

    private void getCall() {
        if (page == 1){
            // Load-more is off while the first page loads, so a pull cannot be joined by a
            // load-more; success re-enables it.
            mAdapter.setEnableLoadMore(false);
        }
        HashMap<String, String> map = HttpManager.getInstance().getMap();
        map.put("uid", userToken);
        map.put("id", String.valueOf(id));
        map.put("code", cityCode);
        map.put("pageNum", String.valueOf(page));
        // The page size of 10 matches the size < 10 end-of-list test in setData.
        map.put("pageSize", String.valueOf(10));
        final int asked = page;
        HttpManager.getInstance().post(Api.getBannerGoodList, map, new MyObserver(this) {
            @Override
            public void success(String jsonStr) {
                // A load-more answered after a pull reset page to 1 is dropped; the pull's answer
                // fills the list.
                if (asked != page) {
                    return;
                }
                // Because of the check above, page is 1 here only for a first-page request. Then
                // the spinner stops and load-more is re-enabled, before the response code is
                // checked.
                if (page == 1) {
                    mSwipeRefreshLayout.setRefreshing(false);
                    mAdapter.setEnableLoadMore(true);
                }
                EventBean eventBean = new Gson().fromJson(jsonStr, EventBean.class);
                if (eventBean.getCode() == Api.SUCCESS) {
                    setData(eventBean.getData());
                } else {
                    showToast(eventBean.getMsg());
                }

            }
        });
    }

    private void setData(List<EventBean.DataBean> list) {
        int size = list == null ? 0 : list.size();
        if (page == 1) {
            if (size == 0) {
                tvNodata.setVisibility(View.VISIBLE);
            } else {
                tvNodata.setVisibility(View.INVISIBLE);
            }
            mAdapter.setNewData(list);
        } else {
            if (size > 0) {
                mAdapter.addData(list);
            } else {
                // An empty later page undoes the increment made in onLoadMoreRequested. For
                // example, a request for page 4 that returns nothing leaves page at 3.
                page--;
            }
        }

        // With pageSize 10, a page of 6 items ends load-more and exactly 10 keeps it open. So a
        // total that is a multiple of 10 costs one extra request, which returns empty and is
        // undone above.
        if (size < 10) {
            mAdapter.loadMoreEnd(false);
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    private void setRecycler() {
        mAdapter = new EventRecyclerAdater(R.layout.item_searchover);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                EventBean.DataBean dataBean = (EventBean.DataBean) adapter.getItem(position);
                Bundle bundle = new Bundle();
                // Opens the product screen with type 5 and the row's id as pid.
                bundle.putInt("type", 5);
                bundle.putInt("pid", dataBean.getId());
                ActivityCollector.getActivityCollector().toOtherActivity(ProductActivity.class, bundle);
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                EventBean.DataBean dataBean = (EventBean.DataBean) adapter.getItem(position);
                // Only the add button is handled; it adds one unit of that row's goods.
                switch (view.getId()) {
                    case R.id.iv_add_searchover:
                        getAddCartCall(dataBean.getId());
                        break;
                }
            }
        });

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getCall();
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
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
                    LinearLayoutManager llManager = (LinearLayoutManager) layoutManager;
                    int lastPosition = llManager.findLastVisibleItemPosition();
                    // Positions count from 0, so the back-to-top button appears once the last
                    // visible row is the tenth or later (position 9) and hides again above it.
                    if (lastPosition > 8) {
                        ivTotopRecycler.setVisibility(View.VISIBLE);
                    } else {
                        ivTotopRecycler.setVisibility(View.GONE);
                    }

                }
            }
        });
    }

    private void getAddCartCall(int gid) {
        // Refreshes userToken before checking it. With no token, the user is sent to login and
        // nothing is posted.
        updateUserToken();
        if (StringUtils.isEmpty(userToken)) {
            ActivityCollector.getActivityCollector().toOtherActivity(LoginActivity.class);
            return;
        }
        // A missing stored phone stops the add and shows the phone dialog instead.
        String phone = (String) SharedPreferenceUtils.get(this, Const.User.PHONE, "");
        if (StringUtils.isEmpty(phone)) {
            showMyPhoneDialog();
            return;
        }
        showDialog();
        HashMap<String, String> map = HttpManager.getInstance().getMap();
        map.put("uid", userToken);
        map.put("gid", String.valueOf(gid));
        map.put("num", "1");
        HttpManager.getInstance().post(Api.addCart, map, new MyObserver(this) {
            @Override
            public void success(String jsonStr) {
                BaseBean baseBean = new Gson().fromJson(jsonStr, BaseBean.class);
                if (baseBean.getCode() == Api.SUCCESS) {
                    showToast("添加购物车成功");
                    // The badge is not bumped locally; the count is refetched so it matches the
                    // server's cart.
                    getCartNumberOverCall();
                } else {
                    showToast(baseBean.getMsg());
                }
            }
        });
    }

    /**
     * 重新获取购物车数量
     */
    private void getCartNumberOverCall() {
        HashMap<String, String> map = HttpManager.getInstance().getMap();
        map.put("uid", userToken);
        HttpManager.getInstance().post(Api.ShoppingCart, map, new MyObserver(this) {
            @Override
            public void success(String jsonStr) {
                ShopNumberBean shopNumberBean = new Gson().fromJson(jsonStr, ShopNumberBean.class);
                if (shopNumberBean.getCode() == Api.SUCCESS) {
                    // The count is stored before updateNumber runs, because updateNumber reads it
                    // back from preferences and not from this field.
                    shopNumber = shopNumberBean.getData().getNum();
                    SharedPreferenceUtils.put(EventActivity.this, "shopNumber", shopNumber);
                    updateNumber();
                }
            }
        });
    }

    @Override
    public void setResume() {
        // Re-reads the stored count on resume, so a count saved while this screen was hidden shows
        // on return.
        updateNumber();
    }

    @Override
    public void setOnclick() {

    }

    private void updateNumber() {
        shopNumber = (int) SharedPreferenceUtils.get(this, "shopNumber", 0);
        // A count of zero or less hides the badge but keeps its space, since INVISIBLE is used
        // rather than GONE.
        if (shopNumber > 0) {
            tvNumberCart.setVisibility(View.VISIBLE);
            tvNumberCart.setText(String.valueOf(shopNumber));
        } else {
            tvNumberCart.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Autoplay runs only while the screen is started: it begins in onStart and stops in
        // onStop.
        bannerEvent.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        bannerEvent.stopAutoPlay();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    /**
     * tv_left closes this screen through ActivityCollector, and tv_right opens the cart.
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

    @OnClick(R.id.iv_totop_recycler)
    public void onViewClicked() {
        mRecyclerView.smoothScrollToPosition(0);
    }
}
