/*
 * Lists a record history fetched by id. initData reads the id from the bundle, and initView sets
 * up the list and starts the first request with the refresh indicator showing; pull-to-refresh
 * repeats the request. Each response is parsed with Gson and passed to setData. setData replaces
 * or appends rows depending on the page counter inherited from MyBaseActivity, and shows a no-data
 * label when the first page is empty.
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

import com.google.gson.Gson;
import com.weldavex.ztlyy.R;
import com.weldavex.ztlyy.base.MyBaseActivity;
import com.weldavex.ztlyy.bean.SendListBean;
import com.weldavex.ztlyy.netUtls.Api;
import com.weldavex.ztlyy.netUtls.HttpManager;
import com.weldavex.ztlyy.netUtls.MyObserver;
import com.weldavex.ztlyy.ui.mine.adapter.SendHistoryRecyclerAdapter;

import java.util.HashMap;
import java.util.List;

public class SendHistoryActivity extends MyBaseActivity {


    @BindView(R.id.tv_nodata)
    TextView tvNodata;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Read from the "id" bundle extra by initData, defaulting to 0 when absent, and sent as the
     * request's id parameter.
     */
    int id;
    SendHistoryRecyclerAdapter sendHistoryRecyclerAdapter;
    @Override
    public void setContentView() {
        setContentView(R.layout.layout_recycler_top);
    }

    @Override
    public void initView() {
        setTitleText(R.string.title_sendhistory);
        setRecycler();
        // Posting defers the call until the layout is attached, so setRefreshing(true) shows the
        // spinner before the first request starts.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(true);
                getCall();
            }
        });
    }

    private void setRecycler() {
        sendHistoryRecyclerAdapter = new SendHistoryRecyclerAdapter(R.layout.item_sendhistory);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(sendHistoryRecyclerAdapter);


        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull resets paging so that the response replaces the list instead of being
                // appended to it.
                page=1;
                getCall();
            }
        });
    }

    /**
     * Posts the id to Api.recordOrder. Both the success and error paths stop the refresh spinner.
     * Only a response code equal to Api.SUCCESS reaches setData; any other code shows the server's
     * message.
     */
    private void getCall() {
        HashMap<String, String> map = HttpManager.getInstance().getMap();
        map.put("id", String.valueOf(id));
        HttpManager.getInstance().post(Api.recordOrder, map, new MyObserver(this) {
            @Override
            public void success(String message) {
                if (mSwipeRefreshLayout.isRefreshing()) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
                SendListBean sendListBean = new Gson().fromJson(message, SendListBean.class);
                if (sendListBean.getCode() == Api.SUCCESS) {
                  setData(sendListBean.getData());
                } else {
                    showToast(sendListBean.getMsg());
                }
            }

            @Override
            protected void onError(int code, String msg) {
                super.onError(code, msg);
                // The null check covers an error that arrives after unbind has cleared the bound
                // fields.
                if (mSwipeRefreshLayout!=null&&mSwipeRefreshLayout.isRefreshing()){
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    /**
     * A null list counts as empty. On page 1 the list replaces the adapter data and the no-data
     * label is toggled. On later pages the rows are appended, and an empty page steps the counter
     * back: for example, page 3 returning nothing leaves page at 2.
     */
    private void setData(List<SendListBean.DataBean> list) {
        int length=list==null?0:list.size();
        if (page==1){
            if (length==0){
                tvNodata.setVisibility(View.VISIBLE);
            }else {
                tvNodata.setVisibility(View.INVISIBLE);
            }
            sendHistoryRecyclerAdapter.setNewData(list);
        }else {
            if (length>0){
                sendHistoryRecyclerAdapter.addData(list);
            }else {
                page--;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        id=getBundleInt("id",0);
    }

    @Override
    public void setOnclick() {

    }

    @Override
    public void setResume() {

    }

}
