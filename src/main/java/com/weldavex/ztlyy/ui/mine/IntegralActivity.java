/*
 * Shows the user's integral count, read from shared preferences, above a RecyclerView list. It
 * binds the views in onCreate, sets title and right-hand texts in initView, and attaches the list
 * adapter plus refresh and load-more listeners. No network request is made here.
 */
package com.weldavex.ztlyy.ui.mine;

import android.annotation.SuppressLint;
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
import com.weldavex.ztlyy.ui.mine.adapter.IntegralRecyclerAdapter;
import com.weldavex.ztlyy.utils.SharedPreferenceUtils;

/**
 * Description: 积分
 * <p>
 */
public class IntegralActivity extends MyBaseActivity {
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_nodata)
    TextView tvNodata;
    @BindView(R.id.tv_integral)
    TextView tvIntegral;
    /**
     * Adapter created with the item_coupon row layout in setRecycler.
     */
    IntegralRecyclerAdapter integralRecyclerAdapter;
    int integral;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_integral);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initView() {
        setTitleText(R.string.title_integral);
        setRightText(R.string.tv_explain_integral);
        setRightButton(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        // The cast requires the stored "integral" value to be an Integer; when the key is absent,
        // the default 0 is used.
        integral = (Integer) SharedPreferenceUtils.get(this, "integral", 0);
        // Concatenating with an empty string passes a String; setText(int) would instead treat the
        // number as a string-resource id.
        tvIntegral.setText("" + integral);

        setRecycler();
    }

    private void setRecycler() {
        integralRecyclerAdapter = new IntegralRecyclerAdapter(R.layout.item_coupon);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(integralRecyclerAdapter);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

            }
        });
        // Passing mRecyclerView lets the adapter detect when the list is scrolled to its end.
        integralRecyclerAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {

            }
        }, mRecyclerView);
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields through IntegralActivity_ViewBinding.
        ButterKnife.bind(this);
    }
}
