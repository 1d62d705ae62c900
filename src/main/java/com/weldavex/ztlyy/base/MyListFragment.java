package com.weldavex.ztlyy.base;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weldavex.ztlyy.R;
import com.weldavex.ztlyy.netUtls.HttpManager;
import com.weldavex.ztlyy.netUtls.MyObserver;

import java.util.HashMap;
import java.util.List;

/**
 * A tab listing one server list ten rows a page: pull to refresh from page 1, load more on scroll, a
 * no-data text when page 1 is empty, and paging ends on a short page.
 */
public abstract class MyListFragment<T> extends MyBaseFragment {
    protected View view;
    protected RecyclerView mRecyclerView;
    protected SwipeRefreshLayout mSwipeRefreshLayout;
    protected TextView tvNodata;
    protected BaseQuickAdapter<T, BaseViewHolder> adapter;

    protected abstract BaseQuickAdapter<T, BaseViewHolder> createAdapter();

    /** Posts the request of the current page, with a PageObserver that hands the rows to setData. */
    protected abstract void getCall();

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_list, container, false);
        return view;
    }

    @Override
    public void initView() {
        mRecyclerView = view.findViewById(R.id.mRecyclerView);
        mSwipeRefreshLayout = view.findViewById(R.id.mSwipeRefreshLayout);
        tvNodata = view.findViewById(R.id.tv_nodata);
        adapter = createAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(adapter);
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(true);
                getCall();
            }
        });
    }

    @Override
    public void setOnclick() {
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
        }, mRecyclerView);
    }

    @Override
    public void setResume() {

    }

    /** The form of the current page's request, with the user and the paging. */
    protected HashMap<String, String> pageMap() {
        if (page == 1) {
            adapter.setEnableLoadMore(false);
        }
        updateUserToken();
        HashMap<String, String> map = HttpManager.getInstance().getMap();
        map.put("uid", userToken);
        map.put("pageNum", String.valueOf(page));
        map.put("pageSize", String.valueOf(10));
        return map;
    }

    /** Ends the pull-to-refresh when the request fails. */
    protected abstract class PageObserver extends MyObserver {
        protected PageObserver() {
            super(MyListFragment.this);
        }

        @Override
        protected void onError(int code, String msg) {
            super.onError(code, msg);
            if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        }
    }

    /** Shows a page's reply: the rows on code 0, else the server's message. */
    protected void setData(int code, String msg, List<T> list) {
        if (page == 1) {
            adapter.setEnableLoadMore(true);
            mSwipeRefreshLayout.setRefreshing(false);
        }
        if (code != 0) {
            showToast(msg);
            return;
        }
        int size = list == null ? 0 : list.size();
        if (page == 1) {
            tvNodata.setVisibility(size == 0 ? View.VISIBLE : View.INVISIBLE);
            adapter.setNewData(list);
        } else if (size > 0) {
            adapter.addData(list);
        } else {
            page--;
        }
        if (size < 10) {
            adapter.loadMoreEnd(false);
        } else {
            adapter.loadMoreComplete();
        }
    }
}
