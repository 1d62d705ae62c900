/*
 * Shows a list of goods handed to this screen in its launching bundle and lets the user open any
 * of them. initData reads a SureGoodsListBean stored under "data", setRecycler puts its getData()
 * list into a GoodslistRecyclerAdater, and a tap on a row starts ProductActivity with that row's
 * id. The list is not fetched here, so the bean read in initData has to be in place before
 * initView builds the recycler.
 */
package com.weldavex.ztlyy.ui.cart;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.weldavex.ztlyy.R;
import com.weldavex.ztlyy.base.MyBaseActivity;
import com.weldavex.ztlyy.bean.SureGoodsListBean;
import com.weldavex.ztlyy.ui.cart.adapter.GoodslistRecyclerAdater;
import com.weldavex.ztlyy.ui.home.ProductActivity;
import com.weldavex.ztlyy.utils.ActivityCollector;

public class GoodsListActivity extends MyBaseActivity {


    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    GoodslistRecyclerAdater mAdapter;
    @BindView(R.id.tv_nodata)
    TextView tvNodata;

    /**
     * Holds the whole list on display; nothing in this class reloads it after the screen is built.
     */
    SureGoodsListBean sureGoodsListBean;

    @Override
    public void initData() {
        sureGoodsListBean = (SureGoodsListBean) getBundleSerializable("data");
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.layout_recycler);

    }

    @Override
    public void initView() {
        setTitleText(R.string.title_goodslist);
        setRecycler();

    }

    private void setRecycler() {
        mAdapter = new GoodslistRecyclerAdater(R.layout.item_goodslist);
        mAdapter.setNewData(sureGoodsListBean.getData());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        // The data is already local, so the refresh spinner is switched off rather than left
        // waiting for a load.
        mSwipeRefreshLayout.setRefreshing(false);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem returns the element at the clicked adapter position, cast to the bean's
                // row type.
                SureGoodsListBean.DataBean data = (SureGoodsListBean.DataBean) adapter.getItem(position);
                Bundle bundle = new Bundle();
                // Every row sends the same "type" value of 5; only "pid", the row's id, changes
                // from row to row.
                bundle.putInt("type", 5);
                bundle.putInt("pid",data.getId());
                ActivityCollector.getActivityCollector().toOtherActivity(ProductActivity.class, bundle);

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void setOnclick() {

    }

    @Override
    public void setResume() {

    }
}
