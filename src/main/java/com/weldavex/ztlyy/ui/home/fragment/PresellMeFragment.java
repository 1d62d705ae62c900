package com.weldavex.ztlyy.ui.home.fragment;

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
import com.weldavex.ztlyy.bean.MePresellBean;
import com.weldavex.ztlyy.netUtls.Api;
import com.weldavex.ztlyy.netUtls.HttpManager;
import com.weldavex.ztlyy.netUtls.MyObserver;
import com.weldavex.ztlyy.ui.home.ProductActivity;
import com.weldavex.ztlyy.ui.home.adapter.PresellMeRecyclerAdater;
import com.weldavex.ztlyy.utils.ActivityCollector;

import java.util.HashMap;
import java.util.List;

//预售页面：我参与的预售
public class PresellMeFragment extends MyBaseFragment {

    int moveId;//预售ID
    View view;
    RecyclerView mRecyclerView;
    SwipeRefreshLayout mSwipeRefreshLayout;
    TextView tvNodata;
    PresellMeRecyclerAdater adater;

    public void setMoveId(int moveId) {
        this.moveId = moveId;
    }

    @Override
    public View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_presell_me, container, false);
        return view;
    }

    @Override
    public void initView() {
        mRecyclerView = view.findViewById(R.id.mRecyclerView);
        mSwipeRefreshLayout = view.findViewById(R.id.mSwipeRefreshLayout);
        tvNodata = view.findViewById(R.id.tv_nodata);
        adater = new PresellMeRecyclerAdater(R.layout.item_presell, getContext());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(adater);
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
        // rl_pro_me and tv_order_me both lead to the presell product, where the order is paid.
        adater.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                MePresellBean.DataBean bean = (MePresellBean.DataBean) adapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putInt("type", 2);
                bundle.putInt("id", moveId);
                bundle.putInt("pid", bean.getId());
                ActivityCollector.getActivityCollector().toOtherActivity(ProductActivity.class, bundle);
            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getCall();
            }
        });
        adater.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                page++;
                getCall();
            }
        }, mRecyclerView);
    }

    private void getCall() {
        if (page == 1) {
            adater.setEnableLoadMore(false);
        }
        updateUserToken();
        HashMap<String, String> map = HttpManager.getInstance().getMap();
        map.put("uid", userToken);
        map.put("id", String.valueOf(moveId));
        map.put("code", cityCode);
        map.put("pageNum", String.valueOf(page));
        map.put("pageSize", String.valueOf(10));
        HttpManager.getInstance().post(Api.mePresell, map, new MyObserver(this) {
            @Override
            public void success(String s) {
                if (page == 1) {
                    adater.setEnableLoadMore(true);
                    mSwipeRefreshLayout.setRefreshing(false);
                }
                MePresellBean bean = new Gson().fromJson(s, MePresellBean.class);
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

    private void setData(List<MePresellBean.DataBean> list) {
        int size = list == null ? 0 : list.size();
        if (page == 1) {
            tvNodata.setVisibility(size == 0 ? View.VISIBLE : View.INVISIBLE);
            adater.setNewData(list);
        } else if (size > 0) {
            adater.addData(list);
        } else {
            page--;
        }
        if (size < 10) {
            adater.loadMoreEnd(false);
        } else {
            adater.loadMoreComplete();
        }
    }

    @Override
    public void setResume() {

    }
}
