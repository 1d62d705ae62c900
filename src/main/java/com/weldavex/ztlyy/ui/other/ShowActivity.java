/*
 * Paged list screen showing ShowListAdapter rows in a RecyclerView. loadData either resets the
 * page to 1 (refresh) or advances it (load more), turns off load-more during a refresh, and then
 * calls getCall to fetch data. setData applies a result: it replaces the rows on refresh, appends
 * them on load-more, steps the page back when a load-more returns nothing, and ends paging when
 * fewer than 3 items arrive. The adapter's load-more callback feeds back into loadData(false).
 */
package com.weldavex.ztlyy.ui.other;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.sinata.xldutils.utils.Toast;
import cn.sinata.xldutils.utils.Utils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.weldavex.ztlyy.R;
import com.weldavex.ztlyy.adapter.ShowListAdapter;
import com.weldavex.ztlyy.base.MyBaseActivity;

import java.util.ArrayList;
import java.util.List;

public class ShowActivity extends MyBaseActivity {


    @BindView(R.id.mSwipeRefreshLayout_show)
    SwipeRefreshLayout mSwipeRefreshLayoutShow;
    @BindView(R.id.mRecyclerView_show)
    RecyclerView mRecyclerViewShow;
    ShowListAdapter adapter;

    List<String> list = new ArrayList<>();
    int page;
    boolean isRefresh;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_show);
    }

    @Override
    public void initData() {
        list.add("1");
        list.add("2");
        list.add("3");

        list.add("4");
        list.add("5");
        list.add("6");
    }

    @Override
    public void initView() {
        adapter = new ShowListAdapter(R.layout.item_show);
        mRecyclerViewShow.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerViewShow.setAdapter(adapter);

        // Tied to mRecyclerViewShow so the adapter triggers this when the list is scrolled to its
        // end.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                list.add("1");
                list.add("2");
                list.add("3");
                loadData(false);
            }
        }, mRecyclerViewShow);
        loadData(true);
    }


    private void loadData(boolean refresh) {
        // When offline the method returns before page or isRefresh change, so a later retry asks
        // for the same page.
        if (!Utils.isNetworkAvailable(this)) {
            Toast.create(this).show("网络异常，请稍后再试");
            return;
        }
        isRefresh = refresh;
        // For example, a refresh sets page to 1, and the next load-more moves it to 2.
        page = refresh ? 1 : page + 1;
        if (page == 1) {//在刷新
            adapter.setEnableLoadMore(false);//这里的作用是防止下拉刷新的时候还可以上拉加载
        }
        getCall();
    }

    private void getCall() {
    }

    /**
     * A null list counts as size 0. If load-more page 2 comes back empty, page goes back to 1, so
     * the next load-more asks for page 2 again.
     */
    private void setData( List datas) {
        final int size = datas == null ? 0 : datas.size();
        if (isRefresh) {
            adapter.setNewData(datas);

        } else {
            if (size > 0) {
                adapter.addData(datas);
            } else {
                page--;
            }
        }
        // With a threshold of 3, a result of 2 items ends paging; passing isRefresh hides the
        // load-more footer when the short result came from a refresh.
        if (size < 3) {//完全加载完成
            adapter.loadMoreEnd(isRefresh);
        } else {
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void setOnclick() {

    }

    @Override
    public void setResume() {

    }
}
