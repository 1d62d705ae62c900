/*
 * Shows the evaluation list for one product. It reads the product id, a type code, title, image
 * and count from the launching bundle, fills the header, then pages through Api.getEvaList into a
 * RecyclerView. Pull-to-refresh resets the inherited page counter to 1 and load-more raises it.
 * Both go through getCall, whose response feeds setData, which replaces or appends rows and tells
 * the adapter whether more pages remain.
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
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.weldavex.ztlyy.R;
import com.weldavex.ztlyy.base.MyBaseActivity;
import com.weldavex.ztlyy.bean.EvaListBean;
import com.weldavex.ztlyy.netUtls.Api;
import com.weldavex.ztlyy.netUtls.HttpManager;
import com.weldavex.ztlyy.netUtls.MyObserver;
import com.weldavex.ztlyy.ui.home.adapter.EvaDetailRecyclerAdater;
import com.weldavex.ztlyy.utils.ImageUtils;

import java.util.HashMap;
import java.util.List;

public class EvaDetailActivity extends MyBaseActivity {
    @BindView(R.id.iv_show_evadetail)
    SimpleDraweeView ivShowEvadetail;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.tv_nodata)
    TextView tvNodata;
    @BindView(R.id.tv_goodsname_evadetail)
    TextView tvGoodsnameEvadetail;
    EvaDetailRecyclerAdater evaDetailRecyclerAdater;
    int type;
    int id;
    String name;
    String img;
    int plNum;

    @Override
    public void initData() {
        id = getBundleInt("id", 0);
        type = getBundleInt("type", 0);
        name = getBundleString("title");
        img = getBundleString("img");
        plNum = getBundleInt("number", 0);
        // Remaps the incoming type before it is sent as the request's "type" field: 1 becomes 2, 2
        // becomes 4, 4 becomes 5 and 5 becomes 1, and any other value, including the default 0, is
        // sent unchanged. For example, an extra of 2 is posted as type=4. The else-if chain
        // matters, because separate ifs would carry 1 through 2, 4 and 5 back to 1.
        if (type == 1) {
            type = 2;
        } else if (type == 2) {
            type = 4;
        } else if (type == 4) {
            type = 5;
        } else if (type == 5) {
            type = 1;
        }

    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_evadetail);
    }

    @Override
    public void setResume() {

    }

    @Override
    public void initView() {
        // plNum comes from the "number" extra and is shown as given; loading the list never
        // updates it.
        setTitleText("商品评价(" + plNum + ")");
        ImageUtils.loadUri(ivShowEvadetail, img);
        tvGoodsnameEvadetail.setText(name);
        // The adapter must exist before getCall runs, since getCall and setData both use it. The
        // post below queues the first load to run after this setup, with the refresh spinner shown
        // meanwhile.
        setRecycler();
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(true);
                getCall();
            }
        });
    }

    private void getCall() {
        // On a first-page request, load-more is switched off so no page-2 request can start while
        // the list is being replaced; success turns it back on.
        if (page == 1){
            evaDetailRecyclerAdater.setEnableLoadMore(false);
        }
        HashMap<String, String> map = HttpManager.getInstance().getMap();
        map.put("pid", String.valueOf(id));
        map.put("type", String.valueOf(type));
        map.put("pageNum", String.valueOf(page));
        HttpManager.getInstance().post(Api.getEvaList, map, new MyObserver(this) {
            @Override
            public void success(String jsonStr) {
                // The spinner is stopped and load-more re-enabled before the response code is
                // checked, so a failed first page still ends the refresh.
                if (page == 1){
                    evaDetailRecyclerAdater.setEnableLoadMore(true);
                    mSwipeRefreshLayout.setRefreshing(false);
                }
                EvaListBean evaListBean = new Gson().fromJson(jsonStr, EvaListBean.class);
                if (evaListBean.getCode() == Api.SUCCESS) {
                    setData(evaListBean.getData());
                } else {
                    showToast(evaListBean.getMsg());
                }
            }
        });
    }

    private void setData(List<EvaListBean.DataBean> list) {
        // A null data list counts as empty, so page 1 then shows the no-data text and ends
        // load-more.
        int size = list == null ? 0 : list.size();
        if (page == 1) {
            if (size == 0) {
                tvNodata.setVisibility(View.VISIBLE);
            } else {
                tvNodata.setVisibility(View.INVISIBLE);
            }
            evaDetailRecyclerAdater.setNewData(list);
        } else {
            if (size > 0) {
                evaDetailRecyclerAdater.addData(list);
            } else {
                // An empty later page undoes the increment made in onLoadMoreRequested. For
                // example, a request for page 3 that returns nothing sets page back to 2.
                page--;
            }
        }

        // Fewer than 10 items ends load-more, while exactly 10 leaves it ready for the next page.
        // With 7 items on page 1, loadMoreEnd is called and page 2 is never requested.
        if (size < 10) {
            evaDetailRecyclerAdater.loadMoreEnd(false);
        } else {
            evaDetailRecyclerAdater.loadMoreComplete();
        }
    }

    private void setRecycler() {
        evaDetailRecyclerAdater = new EvaDetailRecyclerAdater(R.layout.item_evadetail);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(evaDetailRecyclerAdater);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getCall();
            }
        });
        evaDetailRecyclerAdater.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                page++;
                getCall();
            }
        }, mRecyclerView);
    }

    @Override
    public void setOnclick() {


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The @BindView fields stay null until ButterKnife.bind runs, so any code reading them
        // depends on this order.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

}
