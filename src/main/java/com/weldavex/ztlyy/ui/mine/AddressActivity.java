/*
 * Shows the user's addresses as a paged list, ten per page, with pull-to-refresh and load-more. It
 * doubles as a picker when it is opened from the cart. initData reads the mode before initView
 * builds the adapter and starts the first load. Each load goes loadData, then getCall, then
 * setData. All three share the inherited page counter with the refresh, load-more and
 * activity-result callbacks. When the add/edit screen returns RESULT_OK for request 1006, the list
 * reloads from page 1. In picker mode, tapping an address whose state is 0 returns its id and
 * closes the screen.
 */
package com.weldavex.ztlyy.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sinata.xldutils.utils.Toast;
import cn.sinata.xldutils.utils.Utils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.weldavex.ztlyy.R;
import com.weldavex.ztlyy.base.MyBaseActivity;
import com.weldavex.ztlyy.bean.AddressBean;
import com.weldavex.ztlyy.netUtls.Api;
import com.weldavex.ztlyy.netUtls.HttpManager;
import com.weldavex.ztlyy.netUtls.MyObserver;
import com.weldavex.ztlyy.ui.mine.adapter.AddressRecyclerAdapter;
import com.weldavex.ztlyy.utils.ActivityCollector;

import java.util.HashMap;
import java.util.List;

public class AddressActivity extends MyBaseActivity {
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.tv_nodata)
    TextView tvNodata;
    @BindView(R.id.iv_totop_recycler)
    ImageView ivTotopRecycler;
    AddressRecyclerAdapter addressRecyclerAdapter;

    int type=0;//0是地址管理，1购物车进入
    /**
     * In picker mode, the id of the currently chosen address; it is given to the adapter and
     * replaced when the user picks another row.
     */
    int did;

    @Override
    public void initData() {
        // setRecycler reads type and did, so both must be set before initView runs.
        type=getBundleInt("type",0);
        if(type==1){
            did=getBundleInt("id",0);
        }
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.layout_recycler);
    }

    @Override
    public void initView() {
        setTitleText(R.string.tv_address_mine);
        setRightText(R.string.tv_add_address);
        setRightButton(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Request code 1006 is the one onActivityResult checks before reloading the list.
                ActivityCollector.getActivityCollector().toOtherActivity(AddAddressActivity.class,1006);
            }
        });
        tvNodata.setText(getString(R.string.tv_nodata));
        setRecycler();
    }

    private void setRecycler() {
        addressRecyclerAdapter = new AddressRecyclerAdapter(this, R.layout.item_address);
        if(type==1){
            addressRecyclerAdapter.setDid(did);
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(addressRecyclerAdapter);
        addressRecyclerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps on a row do nothing in address-management mode; only picker mode reacts.
                if(type==1){
                    AddressBean.DataBean bean= (AddressBean.DataBean) adapter.getItem(position);
                    // Only state 0 can be chosen; any other state shows a toast and keeps the
                    // screen open.
                    if(bean.getState()==0){
                        did=bean.getId();
                        Intent intent=new Intent();
                        intent.putExtra("id",did);
                        setResult(RESULT_OK,intent);
                        ActivityCollector.getActivityCollector().finishActivity();
                    }else {
                        showToast("该地址超出配送范围");
                    }
                }
            }
        });
        addressRecyclerAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the edit icon is handled. It opens the editor with update=1 and the row's
                // bean, under the same request code 1006, so a successful edit reloads the list.
                if(view.getId()==R.id.iv_change_address){
                    AddressBean.DataBean bean= (AddressBean.DataBean) adapter.getItem(position);
                    Bundle mBundle=new Bundle();
                    mBundle.putInt("update",1);
                    mBundle.putSerializable("data", bean);
                    ActivityCollector.getActivityCollector().toOtherActivity(AddAddressActivity.class,mBundle,1006);
                }
            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 1 also makes any load-more still in flight stale; getCall's
                // snapshot check then ignores its answer.
                page = 1;
                loadData();
            }
        });
        addressRecyclerAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is advanced before the request; setData steps it back if the new page
                // comes back empty.
                page++;
                loadData();
            }
        }, mRecyclerView);
        // Posted so the spinner is turned on after the layout has been laid out, rather than
        // during initView.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(true);
            }
        });

        loadData();
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearlayoutManager = (LinearLayoutManager) layoutManager;
                    int lastPosition = linearlayoutManager.findLastVisibleItemPosition();
                    // Positions are 0-based, so the to-top button appears once position 9 (the
                    // tenth row) or later is the last visible row.
                    if (lastPosition > 8) {
                        ivTotopRecycler.setVisibility(View.VISIBLE);
                    }else {
                        ivTotopRecycler.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    private void loadData() {
        // Offline, no request is sent; a toast is shown and the load counts as failed.
        if (!Utils.isNetworkAvailable(this)) {
            Toast.create(this).show("网络异常，请稍后再试");
            loadFailed(mSwipeRefreshLayout, addressRecyclerAdapter);
            return;
        }
        // While page 1 loads, load-more is switched off so the user cannot page during a refresh;
        // both callbacks switch it back on.
        if (page == 1) {
            addressRecyclerAdapter.setEnableLoadMore(false);
        }
        getCall();
    }

    private void getCall() {
        HashMap<String,String> map= HttpManager.getInstance().getMap();
        map.put("uid",userToken);
        String url=Api.getAddress;
        // Picker mode uses a different endpoint and also sends the city code under "codes".
        if(type==1){
            map.put("codes",cityCode);
            url=Api.getShoppingAddress;
        }
        map.put("pageNum",String.valueOf(page));
        // The page size of 10 must match the num < 10 test in setData, which decides whether more
        // pages exist.
        map.put("pageSize",String.valueOf(10));
        // Snapshot of the page this request asks for. For example, a load-more is sent with asked
        // = 3, then a pull resets page to 1; when the answer arrives, 3 != 1, so it is ignored.
        final int asked = page;
        HttpManager.getInstance().post(url, map, new MyObserver(this) {
            @Override
            public void success(String result) {
                // A load-more answered after a pull reset page to 1 is dropped; the pull's answer
                // fills the list.
                if (asked != page) {
                    return;
                }
                // Only page 1 owns the spinner; later pages finish through
                // loadMoreEnd/loadMoreComplete in setData, or loadFailed.
                if (page == 1) {
                    addressRecyclerAdapter.setEnableLoadMore(true);
                    mSwipeRefreshLayout.setRefreshing(false);
                }
                // The body is parsed as AddressBean; any code other than Api.SUCCESS is shown as a
                // toast and counted as a failed load.
                AddressBean bean=new Gson().fromJson(result,AddressBean.class);
                if(bean.getCode() == Api.SUCCESS){
                    setData(bean.getData());
                }else {
                    showToast(bean.getMsg());
                    loadFailed(mSwipeRefreshLayout, addressRecyclerAdapter);
                }
            }

            @Override
            protected void onError(int errorCode, String msg) {
                super.onError(errorCode, msg);
                if (asked != page) {
                    return;
                }
                if (page == 1) {
                    addressRecyclerAdapter.setEnableLoadMore(true);
                    mSwipeRefreshLayout.setRefreshing(false);
                }
                loadFailed(mSwipeRefreshLayout, addressRecyclerAdapter);
            }
        });
    }


    private void setData(List<AddressBean.DataBean> data) {
        // A null list is treated as empty.
        int num = data == null ? 0 : data.size();
        if (page == 1) {
            // On page 1, the no-data text is shown only when nothing came back; INVISIBLE keeps
            // its space in the layout.
            if (num == 0) {
                tvNodata.setVisibility(View.VISIBLE);
            } else {
                tvNodata.setVisibility(View.INVISIBLE);
            }
            // Page 1 replaces the whole list, so refreshed rows don't pile up on top of the old
            // ones.
            addressRecyclerAdapter.setNewData(data);
        } else {
            if (num > 0) {
                addressRecyclerAdapter.addData(data);
            } else {
                // An empty later page rolls the counter back, so the next load-more asks for the
                // same page again (for example page 3 comes back empty, so page becomes 2).
                page--;
            }
        }
        // Fewer than 10 rows means this was the last page, so further load-more is stopped. A
        // final page of exactly 10 rows allows one more request, which comes back empty and ends
        // the list here.
        if (num < 10) {
            addressRecyclerAdapter.loadMoreEnd(false);
        } else {
            addressRecyclerAdapter.loadMoreComplete();
        }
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
        // Binds the @BindView fields and the @OnClick handler through AddressActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when the add/edit screen opened from here reports success.
        if(resultCode==RESULT_OK&&requestCode==1006){
            // Posted like the first load, so the spinner shows before page 1 is fetched again.
            mSwipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    mSwipeRefreshLayout.setRefreshing(true);
                    page = 1;
                    loadData();
                }
            });
        }
    }

    @OnClick(R.id.iv_totop_recycler)
    public void onViewClicked() {
        mRecyclerView.smoothScrollToPosition(0);
    }
}
