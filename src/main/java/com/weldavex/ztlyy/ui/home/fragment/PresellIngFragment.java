/*
 * Shows the goods of one ongoing presell as a paged list that MyListFragment drives. createAdapter
 * supplies the row adapter. getCall posts the page parameters, the presell id and the city code to
 * Api.ingPresell and hands the parsed goods to setData. Tapping a row opens ProductActivity for
 * that product. setMoveId must be called before the first request, because both the request and
 * the click bundle read moveId, which stays 0 otherwise.
 */
package com.weldavex.ztlyy.ui.home.fragment;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.weldavex.ztlyy.R;
import com.weldavex.ztlyy.base.MyListFragment;
import com.weldavex.ztlyy.bean.IngPresellBean;
import com.weldavex.ztlyy.netUtls.Api;
import com.weldavex.ztlyy.netUtls.HttpManager;
import com.weldavex.ztlyy.ui.home.ProductActivity;
import com.weldavex.ztlyy.ui.home.adapter.PresellIngRecyclerAdater;
import com.weldavex.ztlyy.utils.ActivityCollector;

import java.util.HashMap;

//预售页面：进行中的预售商品
public class PresellIngFragment extends MyListFragment<IngPresellBean.DataBean.PresellGoodBean> {

    /**
     * Shared by getCall and the click handler, so both always refer to the same presell.
     */
    int moveId;//预售ID

    public void setMoveId(int moveId) {
        this.moveId = moveId;
    }

    @Override
    protected BaseQuickAdapter<IngPresellBean.DataBean.PresellGoodBean, BaseViewHolder> createAdapter() {
        return new PresellIngRecyclerAdater(R.layout.item_presell, getContext());
    }

    @Override
    public void setOnclick() {
        super.setOnclick();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The listener receives a raw BaseQuickAdapter, so the row has to be cast back to
                // the bean type.
                IngPresellBean.DataBean.PresellGoodBean bean = (IngPresellBean.DataBean.PresellGoodBean) adapter.getItem(position);
                Bundle bundle = new Bundle();
                // PresellMeFragment uses the same type value and keys, so ProductActivity opens
                // items from both lists the same way.
                bundle.putInt("type", 2);
                bundle.putInt("id", moveId);
                // id names the presell and pid names the tapped product within it.
                bundle.putInt("pid", bean.getId());
                ActivityCollector.getActivityCollector().toOtherActivity(ProductActivity.class, bundle);
            }
        });
    }

    @Override
    protected void getCall() {
        // The base class supplies the map, and the presell id and city code are added to it for
        // every page.
        HashMap<String, String> map = pageMap();
        map.put("id", String.valueOf(moveId));
        map.put("code", cityCode);
        HttpManager.getInstance().post(Api.ingPresell, map, new PageObserver() {
            @Override
            public void success(String s) {
                IngPresellBean bean = new Gson().fromJson(s, IngPresellBean.class);
                // When the reply has no data object, null is passed to setData instead of the
                // goods list, so this line does not throw a NullPointerException.
                setData(bean.getCode(), bean.getMsg(), bean.getData() == null ? null : bean.getData().getPresellGood());
            }
        });
    }
}
