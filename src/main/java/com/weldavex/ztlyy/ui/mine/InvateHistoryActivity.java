/*
 * Shows the user's invitation history as a list loaded ten items at a time. Pull-to-refresh sets
 * the inherited page counter to 1, and scrolling to the end increments it. Both paths call
 * loadData, which checks the network and calls getCall to post uid, page number and page size. The
 * reply goes to setData, which replaces or appends rows, toggles the empty-state text and tells
 * the adapter whether more pages exist. The refresh spinner is shown at start and stopped when the
 * first page's reply arrives.
 */
package com.weldavex.ztlyy.ui.mine;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.sinata.xldutils.utils.Toast;
import cn.sinata.xldutils.utils.Utils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.weldavex.ztlyy.R;
import com.weldavex.ztlyy.base.MyBaseActivity;
import com.weldavex.ztlyy.bean.InvateHistoryBean;
import com.weldavex.ztlyy.netUtls.Api;
import com.weldavex.ztlyy.netUtls.HttpManager;
import com.weldavex.ztlyy.netUtls.MyObserver;
import com.weldavex.ztlyy.ui.mine.adapter.InvateRecyclerAdapter;

import java.util.HashMap;
import java.util.List;

/**
 * Description: 邀请记录
 * <p>
 */
public class InvateHistoryActivity extends MyBaseActivity {
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_nodata)
    TextView tvNodata;
    /**
     * Row adapter using item_invatehistory; setData fills it.
     */
    InvateRecyclerAdapter invateRecyclerAdapter;

    @Override
    public void setContentView() {
        setContentView(R.layout.layout_recycler);
    }

    @Override
    public void initView() {
        setTitleText(R.string.tv_record_invite);

        setRecycler();
    }

    private void setRecycler() {
        invateRecyclerAdapter = new InvateRecyclerAdapter(R.layout.item_invatehistory);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(invateRecyclerAdapter);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts from the first page; setData then replaces the list instead of
                // appending.
                page = 1;
                loadData();
            }
        });
        invateRecyclerAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load-more moves to the next page before requesting it.
                page++;
                loadData();
            }
        }, mRecyclerView);
        // Posting defers setRefreshing until the layout has been attached, so the spinner actually
        // appears when the screen opens.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(true);
            }
        });
        loadData();
    }

    /**
     * 加载数据请求
     */
    private void loadData() {
        // Without a network, no request is sent; a toast is shown and loadFailed gets the refresh
        // layout and adapter.
        if (!Utils.isNetworkAvailable(this)) {
            Toast.create(this).show("网络异常，请稍后再试");
            loadFailed(mSwipeRefreshLayout, invateRecyclerAdapter);
            return;
        }
        if (page == 1) {
            // Load-more is turned off while the first page loads, so a scroll cannot start a
            // second request. success turns it back on.
            invateRecyclerAdapter.setEnableLoadMore(false);
        }
        getCall();
    }


    private void getCall() {
        HashMap<String, String> map = HttpManager.getInstance().getMap();
        // uid is taken from the inherited userToken field.
        map.put("uid", userToken);
        map.put("pageNum", String.valueOf(page));
        // Page size 10 matches the size < 10 check in setData that ends paging.
        map.put("pageSize", String.valueOf(10));
        HttpManager.getInstance().post(Api.getInavteHistory, map, new MyObserver(this) {
            @Override
            public void success(String data) {
                // For the first page, load-more is re-enabled and the spinner stopped on any
                // reply, before the result code is checked.
                if (page == 1) {
                    invateRecyclerAdapter.setEnableLoadMore(true);
                    if (mSwipeRefreshLayout != null) {
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                }
                InvateHistoryBean bean = new Gson().fromJson(data, InvateHistoryBean.class);
                if (bean.getCode() == Api.SUCCESS) {
                    setData(bean.getData());
                } else {
                    showToast(bean.getMsg());
                    loadFailed(mSwipeRefreshLayout, invateRecyclerAdapter);
                }
            }

            // Network or HTTP errors also end the loading state through loadFailed.
            @Override
            protected void onError(int code, String msg) {
                super.onError(code, msg);
                loadFailed(mSwipeRefreshLayout, invateRecyclerAdapter);
            }
        });
    }


    /**
     * 数据处理
     */
    private void setData(List<InvateHistoryBean.DataBean> list) {
        int size = 0;
        // A null list counts as zero items.
        if (list == null) {
            size = 0;
        } else {
            size = list.size();
        }
        // The first page replaces the list and shows the empty-state text only when it has no
        // items.
        if (page == 1) {
            if (size == 0) {
                tvNodata.setVisibility(View.VISIBLE);
            } else {
                tvNodata.setVisibility(View.INVISIBLE);
            }
            invateRecyclerAdapter.setNewData(list);
        } else {
            if (size > 0) {
                invateRecyclerAdapter.addData(list);
            } else {
                // An empty later page steps page back, so the next load-more asks for the same
                // page again.
                page--;
            }
        }

        // For example, with 23 invitations, pages 1 and 2 return 10 each and call
        // loadMoreComplete; page 3 returns 3, and loadMoreEnd(false) ends paging with the end
        // footer shown.
        if (size < 10) {
            invateRecyclerAdapter.loadMoreEnd(false);
        } else {
            invateRecyclerAdapter.loadMoreComplete();
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void setOnclick() {

    }

    @Override
    public void setResume() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
