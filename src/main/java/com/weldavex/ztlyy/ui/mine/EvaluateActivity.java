/*
 * Lets the user rate each goods line of one order and submit the ratings. The order id comes from
 * the launch bundle, and the screen fetches that order from Api.getOrderInfo and puts its goods
 * into the adapter. Taps on a row's rating options store a score of 1 to 3 on that goods object
 * and redraw the row, so the adapter's own data list carries the ratings. The submit button turns
 * that list into JSON and posts it to Api.evaOrder. On success it reports RESULT_OK, broadcasts
 * the order id under "evaOrder" and finishes.
 */
package com.weldavex.ztlyy.ui.mine;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.weldavex.ztlyy.R;
import com.weldavex.ztlyy.base.MyBaseActivity;
import com.weldavex.ztlyy.bean.BaseBean;
import com.weldavex.ztlyy.bean.EvaUpdateBean;
import com.weldavex.ztlyy.bean.OrderInfoBean;
import com.weldavex.ztlyy.netUtls.Api;
import com.weldavex.ztlyy.netUtls.HttpManager;
import com.weldavex.ztlyy.netUtls.MyObserver;
import com.weldavex.ztlyy.ui.mine.adapter.EvaluateRecyclerAdapter;
import com.weldavex.ztlyy.utils.ActivityCollector;
import com.weldavex.ztlyy.utils.BroadcastManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EvaluateActivity extends MyBaseActivity {


    @BindView(R.id.mRecyclerView_eva)
    RecyclerView mRecyclerViewEva;
    @BindView(R.id.btn_sure_eva)
    Button btnSureEva;
    EvaluateRecyclerAdapter mAdapter;
    /**
     * Order id from the bundle key "id", 0 when absent; sent as "id" when fetching and as "oid"
     * when submitting.
     */
    int id;
    /**
     * Adapter list taken at submit time; the ratings set by taps live on these objects.
     */
    List<OrderInfoBean.DataBean.GoodsBean> listEva;
    /**
     * Rebuilt on every submit with one entry per goods item, then serialized as the "mark"
     * parameter.
     */
    List<EvaUpdateBean> listUpdate;

    @Override
    public void setResume() {
    }

    @Override
    public void setOnclick() {
    }

    @Override
    public void initData() {
        id = getBundleInt("id", 0);
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_evaluate);
    }

    @Override
    public void initView() {
        setTitleText(R.string.title_evaluate);
        setReycycler();
        getCall();
    }

    private void getCall() {
        showDialog();
        HashMap<String, String> map = HttpManager.getInstance().getMap();
        map.put("id", String.valueOf(id));
        updateUserToken();
        map.put("code", cityCode);
        HttpManager.getInstance().post(Api.getOrderInfo, map, new MyObserver(this) {
            @Override
            public void success(String s) {
                OrderInfoBean bean = new Gson().fromJson(s, OrderInfoBean.class);
                // Only a code equal to Api.SUCCESS fills the list; any other reply leaves the
                // adapter unchanged and shows the server's message.
                if (bean.getCode() == Api.SUCCESS) {
                    setShow(bean.getData());
                } else {
                    showToast(bean.getMsg());
                }
            }
        });
    }

    private void setShow(OrderInfoBean.DataBean dataBean) {
        // Replaces the adapter's whole data set, so ratings tapped before the reply arrives are
        // lost with the old objects.
        mAdapter.setNewData(dataBean.getGoods());
    }

    private void setReycycler() {
        mAdapter = new EvaluateRecyclerAdapter(R.layout.item_evaluate);
        mRecyclerViewEva.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerViewEva.setAdapter(mAdapter);
        // Rating per item: 1 = bad, 2 = middle, 3 = good
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The item is the object held in the adapter's data list, so the score set here is
            // what getSureCall later reads.
            OrderInfoBean.DataBean.GoodsBean item = (OrderInfoBean.DataBean.GoodsBean)
                    adapter.getItem(position);
            // Taps on any other child id of the row fall through and change nothing.
            switch (view.getId()) {
                case R.id.tv_bad_evaluate:
                    item.setPointShow(1);
                    // Passing the item as payload asks the adapter to rebind only this row.
                    mAdapter.notifyItemChanged(position, item);
                    break;
                case R.id.tv_good_evaluate:
                    item.setPointShow(3);
                    mAdapter.notifyItemChanged(position, item);
                    break;
                case R.id.tv_middle_evaluate:
                    item.setPointShow(2);
                    mAdapter.notifyItemChanged(position, item);
                    break;
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.btn_sure_eva)
    public void onViewClicked() {
        getSureCall();
    }

    private void getSureCall() {
        showDialog();
        listUpdate = new ArrayList<>();
        // For an order with no goods the loop adds nothing and mark becomes "[]".
        listEva = mAdapter.getData();
        for (OrderInfoBean.DataBean.GoodsBean dataBean : listEva) {
            // Each entry pairs the goods id with its score and its evaluation text as they stand
            // on the item.
            listUpdate.add(new EvaUpdateBean(dataBean.getId(),
                    dataBean.getPointShow(), dataBean.getEvaShow()));
        }
        String mark = new Gson().toJson(listUpdate);
        HashMap<String, String> map = HttpManager.getInstance().getMap();
        map.put("oid", String.valueOf(id));
        map.put("uid", userToken);
        map.put("mark", mark);
        HttpManager.getInstance().post(Api.evaOrder, map, new MyObserver(this) {
            @Override
            public void success(String s) {
                BaseBean base = new Gson().fromJson(s, BaseBean.class);
                if (base.getCode() == Api.SUCCESS) {
                    showToast("评价成功");
                    // RESULT_OK tells a caller that started this screen for a result that the
                    // order was rated, and the broadcast carries the order id to other listeners
                    // before the screen closes.
                    setResult(RESULT_OK);
                    BroadcastManager.getInstance(EvaluateActivity.this).sendBroadcast("evaOrder",
                            id);
                    ActivityCollector.getActivityCollector().finishActivity();
                } else {
                    showToast(base.getMsg());
                }
            }
        });
    }
}
