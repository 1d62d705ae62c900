/*
 * Shows the user's top-up records as a paged list with pull-to-refresh and load-more. initView
 * starts the spinner and loads the first page. A refresh resets page to 1 and load-more increments
 * it, and both go through getCall, which sends the page number with a page size of 10. setData
 * replaces the list for page 1 and appends for later pages. It rolls page back when a later page
 * comes back empty, and it ends load-more once a page has fewer than 10 items.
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.weldavex.ztlyy.R;
import com.weldavex.ztlyy.base.MyBaseActivity;
import com.weldavex.ztlyy.bean.TopupDetailBean;
import com.weldavex.ztlyy.netUtls.Api;
import com.weldavex.ztlyy.netUtls.HttpManager;
import com.weldavex.ztlyy.netUtls.MyObserver;
import com.weldavex.ztlyy.ui.mine.adapter.TopupDetailRecyclerAdapter;

import java.util.HashMap;
import java.util.List;

public class TopupDetailActivity extends MyBaseActivity {
    TopupDetailRecyclerAdapter topupDetailRecyclerAdapter;

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.tv_nodata)
    TextView tvNodata;

    @Override
    public void setContentView() {
        setContentView(R.layout.layout_recycler);
    }

    @Override
    public void initView() {
        setTitleText("充值明细");
        setReycler();
        if (mSwipeRefreshLayout != null) {
            // Posted so the spinner is turned on after the layout is attached, and the first
            // request starts with it.
            mSwipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    mSwipeRefreshLayout.setRefreshing(true);
                    getCall();
                }
            });
        }
    }

    private void setReycler() {
        topupDetailRecyclerAdapter = new TopupDetailRecyclerAdapter(this, R.layout.item_account);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(topupDetailRecyclerAdapter);

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull restarts from the first page; setData will then replace rather than
                // append.
                page = 1;
                getCall();
            }
        });

        topupDetailRecyclerAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // page is advanced before the request; setData rolls it back if the page comes
                // back empty.
                page++;
                getCall();
            }
        }, mRecyclerView);
    }

    private void getCall(){
        // Load-more is switched off while page 1 loads, so a scroll cannot request page 2 at the
        // same time.
        if(page==1){
            topupDetailRecyclerAdapter.setEnableLoadMore(false);
        }
        HashMap<String,String> map= HttpManager.getInstance().getMap();
        map.put("uid",userToken);
        map.put("pageNum",String.valueOf(page));
        // Must stay equal to the 10 in setData's size check, or the end of the list is misjudged.
        map.put("pageSize", String.valueOf(10));
        HttpManager.getInstance().post(Api.getUserRecharge, map, new MyObserver(this) {
            @Override
            public void success(String s) {
                if(page==1){
                    // Re-enables load-more and stops the spinner on any server reply for page 1,
                    // before the code is checked.
                    topupDetailRecyclerAdapter.setEnableLoadMore(true);
                    if (mSwipeRefreshLayout != null) {
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                }
                TopupDetailBean bean=new Gson().fromJson(s,TopupDetailBean.class);
                if(bean.getCode() == Api.SUCCESS){
                    setData(bean.getData());
                }else{
                    showToast(bean.getMsg());
                    loadFailed(mSwipeRefreshLayout, topupDetailRecyclerAdapter);
                }
            }

            @Override
            protected void onError(int code, String msg) {
                super.onError(code, msg);
                // Network or parse errors go through the same loadFailed handling as a non-success
                // code.
                loadFailed(mSwipeRefreshLayout, topupDetailRecyclerAdapter);
            }
        });

    }

    private void setData(List<TopupDetailBean.DataBean> beanList) {

        // A null list counts as empty, so page 1 shows the no-data text.
        int size = beanList == null ? 0 : beanList.size();
        if (page == 1) {
            //如果是第一页的数据，那么就对该页面的UI进行显示出来，并将adapter中的数据全部清掉
            if (size == 0) {
                tvNodata.setVisibility(View.VISIBLE);
            } else {
                tvNodata.setVisibility(View.INVISIBLE);
            }
            topupDetailRecyclerAdapter.setNewData(beanList);
        } else {
            if (size > 0) {
                //如果不是第一页的数据，那么就说明不需要清掉adapter中的数据，直接加载最新添加进去的数据
                topupDetailRecyclerAdapter.addData(beanList);
            } else {
                //如果走的这一步，就说明已经加载到底了，没有下一页的数据，那么就把当前页设置回上一页码
                page--;
            }
        }
        // For example, 10 items call loadMoreComplete so the next scroll asks for the next page,
        // while 7 items call loadMoreEnd(false), which stops paging and keeps the end-of-list
        // footer visible.
        if (size < 10) {
            //如果返回的数据的长度是小于10的，那么就证明是没有下一页的
            topupDetailRecyclerAdapter.loadMoreEnd(false);
        } else {
            //如果执行到这一步，说明还存在下一页数据，那么就将原本加载更多显示的加载数据隐藏，显示加载更多
            topupDetailRecyclerAdapter.loadMoreComplete();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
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
}
