package com.weldavex.ztlyy.ui.mine.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.weldavex.ztlyy.R;
import com.weldavex.ztlyy.base.MyBaseFragment;
import com.weldavex.ztlyy.bean.FinanBean;
import com.weldavex.ztlyy.netUtls.Api;
import com.weldavex.ztlyy.netUtls.HttpManager;
import com.weldavex.ztlyy.netUtls.MyObserver;
import com.weldavex.ztlyy.ui.mine.adapter.AccountRecyclerAdapter;

import java.util.HashMap;
import java.util.List;

//账户明细：state 0 全部，1 收入，2 支出
public class AccountFragment extends MyBaseFragment {

    View view;
    RecyclerView mRecyclerView;
    SwipeRefreshLayout mSwipeRefreshLayout;
    TextView tvNodata;
    AccountRecyclerAdapter adapter;
    int state;

    @Override
    public View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_account, container, false);
        return view;
    }

    @Override
    public void initView() {
        state = getArguments().getInt("state");
        mRecyclerView = view.findViewById(R.id.mRecyclerView);
        mSwipeRefreshLayout = view.findViewById(R.id.mSwipeRefreshLayout);
        tvNodata = view.findViewById(R.id.tv_nodata);
        adapter = new AccountRecyclerAdapter(getContext(), R.layout.item_account);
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

    private void getCall() {
        if (page == 1) {
            adapter.setEnableLoadMore(false);
        }
        updateUserToken();
        HashMap<String, String> map = HttpManager.getInstance().getMap();
        map.put("uid", userToken);
        map.put("type", String.valueOf(state));
        map.put("pageNum", String.valueOf(page));
        map.put("pageSize", String.valueOf(10));
        HttpManager.getInstance().post(Api.getFinanca, map, new MyObserver(this) {
            @Override
            public void success(String s) {
                if (page == 1) {
                    adapter.setEnableLoadMore(true);
                    mSwipeRefreshLayout.setRefreshing(false);
                }
                FinanBean bean = new Gson().fromJson(s, FinanBean.class);
                if (bean.getCode() == 0) {
                    setData(bean.getData());
                } else {
                    showToast(bean.getMsg());
                }
            }

            @Override
            protected void onError(int code, String msg) {
                super.onError(code, msg);
                if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    private void setData(List<FinanBean.DataBean> list) {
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

    @Override
    public void setResume() {

    }
}
