/*
 * Shows the presells the user has joined as a paged list that MyListFragment drives. getCall posts
 * the page parameters, the presell id and the city code to Api.mePresell and passes the parsed
 * rows to setData. A tap on a row's child views opens ProductActivity with the same bundle keys
 * the ongoing presell list uses. setMoveId must be called before loading, because moveId stays 0
 * otherwise.
 */
package com.weldavex.ztlyy.ui.home.fragment;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.weldavex.ztlyy.R;
import com.weldavex.ztlyy.base.MyListFragment;
import com.weldavex.ztlyy.bean.MePresellBean;
import com.weldavex.ztlyy.netUtls.Api;
import com.weldavex.ztlyy.netUtls.HttpManager;
import com.weldavex.ztlyy.ui.home.ProductActivity;
import com.weldavex.ztlyy.ui.home.adapter.PresellMeRecyclerAdater;
import com.weldavex.ztlyy.utils.ActivityCollector;

import java.util.HashMap;

//预售页面：我参与的预售
public class PresellMeFragment extends MyListFragment<MePresellBean.DataBean> {

    /**
     * Read by both the request and the click bundle.
     */
    int moveId;//预售ID

    public void setMoveId(int moveId) {
        this.moveId = moveId;
    }

    /**
     * This list reuses the item_presell row layout with its own adapter, which is responsible for
     * binding the joined-presell fields.
     */
    @Override
    protected BaseQuickAdapter<MePresellBean.DataBean, BaseViewHolder> createAdapter() {
        return new PresellMeRecyclerAdater(R.layout.item_presell, getContext());
    }

    @Override
    public void setOnclick() {
        // The base class registers its own listeners first, then the child click listener is added
        // on top.
        super.setOnclick();
        // rl_pro_me and tv_order_me both lead to the presell product, where the order is paid.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            // The handler never checks view.getId(), so every child view the adapter registers for
            // clicks takes the same path.
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The listener receives a raw BaseQuickAdapter, so the row is cast back to the
                // bean type.
                MePresellBean.DataBean bean = (MePresellBean.DataBean) adapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putInt("type", 2);
                bundle.putInt("id", moveId);
                bundle.putInt("pid", bean.getId());
                ActivityCollector.getActivityCollector().toOtherActivity(ProductActivity.class, bundle);
            }
        });
    }

    @Override
    protected void getCall() {
        HashMap<String, String> map = pageMap();
        map.put("id", String.valueOf(moveId));
        map.put("code", cityCode);
        HttpManager.getInstance().post(Api.mePresell, map, new PageObserver() {
            @Override
            public void success(String s) {
                MePresellBean bean = new Gson().fromJson(s, MePresellBean.class);
                // getData() is already the row list, so there is no nested object to unwrap, and a
                // null list goes to setData unchanged.
                setData(bean.getCode(), bean.getMsg(), bean.getData());
            }
        });
    }
}
