package com.weldavex.ztlyy.ui.mine.fragment;

import android.app.Activity;
import android.content.Intent;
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
import com.weldavex.ztlyy.bean.CouponBean;
import com.weldavex.ztlyy.netUtls.Api;
import com.weldavex.ztlyy.netUtls.HttpManager;
import com.weldavex.ztlyy.netUtls.MyObserver;
import com.weldavex.ztlyy.ui.mine.adapter.CouponRecyclerAdapter;

import java.util.HashMap;
import java.util.List;

//优惠券列表：type 1 查看（state 0 未使用/1 已使用/2 已过期），type 2 下单选择（state 0 可用/1 不可用）
public class CouponFragment extends MyBaseFragment {

    View view;
    RecyclerView mRecyclerView;
    SwipeRefreshLayout mSwipeRefreshLayout;
    TextView tvNodata;
    CouponRecyclerAdapter adapter;
    int state, type, cid;
    double money, moneyPt, moneyFpt;

    @Override
    public View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_coupon, container, false);
        return view;
    }

    @Override
    public void initView() {
        Bundle args = getArguments();
        state = args.getInt("state");
        type = args.getInt("type");
        cid = args.getInt("id");
        money = args.getDouble("money");
        moneyPt = args.getDouble("moneyPt");
        moneyFpt = args.getDouble("moneyFpt");
        mRecyclerView = view.findViewById(R.id.mRecyclerView);
        mSwipeRefreshLayout = view.findViewById(R.id.mSwipeRefreshLayout);
        tvNodata = view.findViewById(R.id.tv_nodata);
        adapter = new CouponRecyclerAdapter(R.layout.item_coupon);
        adapter.setType(type);
        adapter.setState(state);
        adapter.setCid(cid);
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
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View v, int position) {
                if (type != 2) {
                    return;
                }
                if (state != 0) {
                    showToast("当前订单不满足该优惠券的使用条件");
                    return;
                }
                CouponBean.DataBean bean = (CouponBean.DataBean) a.getItem(position);
                // SureActivity reads the three values with getIntExtra.
                Intent intent = new Intent();
                intent.putExtra("id", bean.getId());
                intent.putExtra("money", (int) bean.getMoney());
                intent.putExtra("fullMoney", (int) bean.getFullCutMoney());
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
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
        }, mRecyclerView);
    }

    private void getCall() {
        if (page == 1) {
            adapter.setEnableLoadMore(false);
        }
        updateUserToken();
        HashMap<String, String> map = HttpManager.getInstance().getMap();
        map.put("uid", userToken);
        // 1 未使用/可用，2 已使用/不可用，3 已过期
        map.put("state", String.valueOf(state + 1));
        map.put("pageNum", String.valueOf(page));
        map.put("pageSize", String.valueOf(10));
        String action = Api.getCouponRecordList;
        if (type == 2) {
            action = Api.getCouponRecordListSure;
            map.put("code", cityCode);
            map.put("money", String.valueOf(money));
            map.put("ptMoney", String.valueOf(moneyPt));
            map.put("fPtMoney", String.valueOf(moneyFpt));
        }
        HttpManager.getInstance().post(action, map, new MyObserver(this) {
            @Override
            public void success(String s) {
                if (page == 1) {
                    adapter.setEnableLoadMore(true);
                    mSwipeRefreshLayout.setRefreshing(false);
                }
                CouponBean bean = new Gson().fromJson(s, CouponBean.class);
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

    private void setData(List<CouponBean.DataBean> list) {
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
