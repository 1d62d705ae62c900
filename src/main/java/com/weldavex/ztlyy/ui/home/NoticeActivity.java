/*
 * Shows the user's notice messages as a pull-to-refresh list that loads ten more at a time on
 * scroll. initView sets up the adapter and listeners, then starts the first request. A swipe
 * resets page to 1, load-more raises it, and both call loadData, which posts uid, pageNum and
 * pageSize and passes the parsed list to setData. The page counter and userToken come from the
 * base activity and are shared by all three paths, so setData reads page to choose between
 * replacing and appending rows. Tapping a row opens WebActivity with that notice's content and
 * title.
 */
package com.weldavex.ztlyy.ui.home;

import android.content.Intent;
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
import com.weldavex.ztlyy.bean.NoticeMessBean;
import com.weldavex.ztlyy.netUtls.Api;
import com.weldavex.ztlyy.netUtls.HttpManager;
import com.weldavex.ztlyy.netUtls.MyObserver;
import com.weldavex.ztlyy.ui.home.adapter.NoticeRecyclerAdater;
import com.weldavex.ztlyy.ui.other.WebActivity;
import com.weldavex.ztlyy.utils.ActivityCollector;

import java.util.HashMap;
import java.util.List;

//通知消息页面
public class NoticeActivity extends MyBaseActivity {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.tv_nodata)
    TextView tvNodata;

    /**
     * Holds NoticeMessBean.DataBean rows; the click handler casts items back to that type.
     */
    NoticeRecyclerAdater adater;

    @Override
    public void initData() {
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.layout_recycler_top);
    }

    @Override
    public void initView() {
        setTitleText(R.string.tv_notice_message);
        setRecycler();
        // The spinner is turned on by hand because this first load is not started by a swipe; a
        // successful page-1 response turns it off.
        mSwipeRefreshLayout.setRefreshing(true);
        loadData();
    }

    private void setRecycler() {
        adater = new NoticeRecyclerAdater(R.layout.item_notice);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(adater);
        adater.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row's content, not a separate link field, is passed to WebActivity under the
                // "url" key.
                NoticeMessBean.DataBean bean = (NoticeMessBean.DataBean) adapter.getItem(position);
                Intent intent = new Intent();
                intent.putExtra("type", 888);
                intent.putExtra("url", bean.getContent());
                intent.putExtra("title", bean.getTitle());
                ActivityCollector.getActivityCollector().toOtherActivity(WebActivity.class, intent);
            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Going back to page 1 makes setData replace the list instead of appending to it.
                page = 1;
                loadData();
            }
        });
        adater.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The counter moves forward before the request; setData moves it back if that page
                // comes back empty.
                page++;
                loadData();
            }
        }, mRecyclerView);
    }

    private void loadData() {
        // While page 1 loads, load-more is off, so a scroll to the bottom cannot start a page-2
        // request during a refresh; success turns it back on.
        if (page == 1) {
            adater.setEnableLoadMore(false);
        }
        HashMap<String, String> map = HttpManager.getInstance().getMap();
        map.put("uid", userToken);
        map.put("pageNum", String.valueOf(page));
        // This page size of 10 must match the "size < 10" end test in setData.
        map.put("pageSize", String.valueOf(10));
        HttpManager.getInstance().post(Api.getNoticeMess, map, new MyObserver(this) {
            @Override
            public void success(String data) {
                // This runs before the code check, so the spinner stops even when the server
                // answers with an error code.
                if (page == 1) {
                    adater.setEnableLoadMore(true);
                    mSwipeRefreshLayout.setRefreshing(false);
                }
                NoticeMessBean bean = new Gson().fromJson(data, NoticeMessBean.class);
                if (bean.getCode() == Api.SUCCESS) {
                    setData(bean.getData());
                } else {
                    showToast(bean.getMsg());
                    // A refused later page is asked for again on the footer's retry.
                    loadFailed(mSwipeRefreshLayout, adater);
                }
            }
        });
    }

    private void setData(List<NoticeMessBean.DataBean> list) {
        // A null list counts as zero rows.
        int size = list == null ? 0 : list.size();
        if (page == 1) {
            // On page 1 the no-data text shows only when nothing came back; INVISIBLE hides it but
            // keeps its layout space.
            if (size == 0) {
                tvNodata.setVisibility(View.VISIBLE);
            } else {
                tvNodata.setVisibility(View.INVISIBLE);
            }
            adater.setNewData(list);
        } else {
            if (size > 0) {
                adater.addData(list);
            } else {
                // An empty later page rolls the counter back, so page still names the last page
                // that held rows. Example: pages 1 and 2 are full, page 3 is empty, so page goes
                // from 3 back to 2.
                page--;
            }
        }
        // Fewer than 10 rows means this was the last page, and loadMoreEnd(false) stops further
        // load-more; a full page only ends the current load. Example: 23 notices arrive as 10, 10
        // and 3, and the third response ends load-more.
        if (size < 10) {
            adater.loadMoreEnd(false);
        } else {
            adater.loadMoreComplete();
        }
    }

    @Override
    public void setOnclick() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from the content view; each lookup is required, so the layout
        // must already be set when this runs.
        ButterKnife.bind(this);
    }

    @Override
    public void setResume() {

    }
}
