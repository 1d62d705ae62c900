/*
 * Lists coupons in two modes chosen by arguments: browsing the user's coupons, or choosing one for
 * an order. createAdapter reads every argument into fields before getCall and the click handler
 * use them. Choose mode posts to a different endpoint along with the city code and the order
 * amounts. Tapping a usable coupon returns its id and amounts to the calling activity and finishes
 * it.
 */
package com.weldavex.ztlyy.ui.mine.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.weldavex.ztlyy.R;
import com.weldavex.ztlyy.base.MyListFragment;
import com.weldavex.ztlyy.bean.CouponBean;
import com.weldavex.ztlyy.netUtls.Api;
import com.weldavex.ztlyy.netUtls.HttpManager;
import com.weldavex.ztlyy.ui.mine.adapter.CouponRecyclerAdapter;

import java.util.HashMap;

//优惠券列表：type 1 查看（state 0 未使用/1 已使用/2 已过期），type 2 下单选择（state 0 可用/1 不可用）
public class CouponFragment extends MyListFragment<CouponBean.DataBean> {

    /**
     * All of these are read from the arguments in createAdapter. cid comes from the "id" argument
     * and is passed to the adapter.
     */
    int state, type, cid;
    /**
     * The order amounts are sent only in choose mode.
     */
    double money, moneyPt, moneyFpt;

    @Override
    protected BaseQuickAdapter<CouponBean.DataBean, BaseViewHolder> createAdapter() {
        Bundle args = getArguments();
        state = args.getInt("state");
        type = args.getInt("type");
        cid = args.getInt("id");
        money = args.getDouble("money");
        moneyPt = args.getDouble("moneyPt");
        moneyFpt = args.getDouble("moneyFpt");
        // The adapter gets the same mode, tab and id, so rows are drawn to match the list being
        // shown.
        CouponRecyclerAdapter couponAdapter = new CouponRecyclerAdapter(R.layout.item_coupon);
        couponAdapter.setType(type);
        couponAdapter.setState(state);
        couponAdapter.setCid(cid);
        return couponAdapter;
    }

    @Override
    public void setOnclick() {
        super.setOnclick();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View v, int position) {
                // In browse mode tapping a coupon does nothing.
                if (type != 2) {
                    return;
                }
                // In choose mode only the state-0 tab holds coupons that can be applied.
                if (state != 0) {
                    showToast("当前订单不满足该优惠券的使用条件");
                    return;
                }
                CouponBean.DataBean bean = (CouponBean.DataBean) a.getItem(position);
                // SureActivity reads the three values with getIntExtra.
                Intent intent = new Intent();
                intent.putExtra("id", bean.getId());
                // The (int) casts drop fractions, so for example 9.5 becomes 9.
                intent.putExtra("money", (int) bean.getMoney());
                intent.putExtra("fullMoney", (int) bean.getFullCutMoney());
                // The result goes to the hosting activity, which then finishes and hands the
                // result back to its own caller.
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
            }
        });
    }

    @Override
    protected void getCall() {
        HashMap<String, String> map = pageMap();
        // 1 未使用/可用，2 已使用/不可用，3 已过期
        map.put("state", String.valueOf(state + 1));
        // The browse endpoint is the default, and choose mode replaces it below.
        String action = Api.getCouponRecordList;
        if (type == 2) {
            action = Api.getCouponRecordListSure;
            map.put("code", cityCode);
            // String.valueOf(double) always includes a decimal part, so an amount of 100 is sent
            // as "100.0".
            map.put("money", String.valueOf(money));
            map.put("ptMoney", String.valueOf(moneyPt));
            map.put("fPtMoney", String.valueOf(moneyFpt));
        }
        HttpManager.getInstance().post(action, map, new PageObserver() {
            @Override
            public void success(String s) {
                CouponBean bean = new Gson().fromJson(s, CouponBean.class);
                setData(bean.getCode(), bean.getMsg(), bean.getData());
            }
        });
    }
}
