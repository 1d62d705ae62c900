/*
 * Shows the signed-in user's system messages in a paged list with pull-to-refresh and
 * scroll-to-load-more. initView wires the list and listeners, then requests the first page. Each
 * request goes through loadData, which posts the inherited page and userToken and passes the JSON
 * reply to setData. setData either replaces or extends the list and decides whether more pages can
 * be asked for. The pull listener, the load-more listener and setData all read and write the same
 * page counter, so a late reply is checked against it before it is used.
 */
package com.weldavex.ztlyy.ui.home;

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
import com.weldavex.ztlyy.bean.SystemMessBean;
import com.weldavex.ztlyy.netUtls.Api;
import com.weldavex.ztlyy.netUtls.HttpManager;
import com.weldavex.ztlyy.netUtls.MyObserver;
import com.weldavex.ztlyy.ui.home.adapter.SystemRecyclerAdater;

import java.util.HashMap;
import java.util.List;

public class SystemMessActivity extends MyBaseActivity {
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Created in setRecycler and then used by every listener, by loadData and by setData, so
     * setRecycler must run before the first loadData.
     */
    SystemRecyclerAdater systemRecyclerAdater;

    @BindView(R.id.tv_nodata)
    TextView tvNodata;
    @BindView(R.id.tv_nodata_system)
    TextView tvNodataSystem;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_systemmess);
    }

    @Override
    public void initView() {
        setTitleText(R.string.tv_system_message);
        setRecycler();
        // The spinner is shown before the first request and is turned off only when a page-1 reply
        // arrives and is accepted.
        mSwipeRefreshLayout.setRefreshing(true);
        loadData();
    }

    private void setRecycler() {
        systemRecyclerAdater = new SystemRecyclerAdater(R.layout.item_system);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(systemRecyclerAdater);
        systemRecyclerAdater.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull always restarts from the first page, and loadData then turns load-more
                // off until this reply arrives.
                page = 1;
                loadData();

            }
        });
        systemRecyclerAdater.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is advanced before the request is sent; if that page comes back empty,
                // setData steps it back again.
                page++;
                loadData();
            }
        }, mRecyclerView);
    }


    private void loadData() {
        if (page == 1) {
            // With load-more off while page 1 loads, scrolling to the end cannot start a second
            // request that would race the refresh; it is turned back on when the page-1 reply is
            // accepted.
            systemRecyclerAdater.setEnableLoadMore(false);
        }
        HashMap<String, String> map = HttpManager.getInstance().getMap();
        map.put("uid", userToken);
        map.put("pageNum", String.valueOf(page));
        // Must stay equal to the 10 that setData compares against, or a full page would be taken
        // as the last one.
        map.put("pageSize", String.valueOf(10));
        // Snapshot of the page this request asked for, compared with the live counter when the
        // reply arrives.
        final int asked = page;
        HttpManager.getInstance().post(Api.getSystemMess, map, new MyObserver(this) {
            @Override
            public void success(String s) {
                // A load-more answered after a pull reset page to 1 is dropped; the pull's answer
                // fills the list.
                if (asked != page) {
                    return;
                }
                if (page == 1) {
                    systemRecyclerAdater.setEnableLoadMore(true);
                    mSwipeRefreshLayout.setRefreshing(false);
                }
                // The reply body is read as JSON into SystemMessBean before its code is checked.
                SystemMessBean dataBean = new Gson().fromJson(s, SystemMessBean.class);
                // Code 0 is success. Any other code shows the server message and leaves the list
                // unchanged; a refused later page is asked for again on the footer's retry.
                if (dataBean.getCode() == Api.SUCCESS) {
                    setData(dataBean.getData(),systemRecyclerAdater);
                } else {
                    showToast(dataBean.getMsg());
                    loadFailed(mSwipeRefreshLayout, systemRecyclerAdater);
                }

            }
        });


    }

    private void setData(List<SystemMessBean.DataBean> list, SystemRecyclerAdater adater) {
        // A null list is treated as an empty page.
        int size = list == null ? 0 : list.size();
        if (page == 1) {
            if (size == 0) {
                tvNodataSystem.setVisibility(View.VISIBLE);
            } else {
                tvNodataSystem.setVisibility(View.INVISIBLE);
            }
            // Page 1 replaces the whole list, so a refresh drops rows from earlier pages; the
            // no-data text is shown only when this first page is empty.
            adater.setNewData(list);
        } else {
            if (size > 0) {
                adater.addData(list);
            } else {
                // Example: page 3 comes back empty, so page returns to 2 and the next load-more
                // asks for page 3 again.
                page--;
            }
        }
        // Example: 10 rows means there may be more, so the footer is reset and the next scroll
        // asks for page+1. 7 rows or 0 rows ends load-more, and passing false keeps the end footer
        // visible.
        if (size < 10) {
            adater.loadMoreEnd(false);
        } else {
            adater.loadMoreComplete();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields through SystemMessActivity_ViewBinding; those fields stay
        // null until this call.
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
