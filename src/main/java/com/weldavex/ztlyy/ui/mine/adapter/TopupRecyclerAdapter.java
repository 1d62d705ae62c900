/*
 * Lists top-up packages, one TopupListBean.DataBean per row. Each package is shown as "充X送Y", so x
 * 100 and y 20 read "充100送20".
 */
package com.weldavex.ztlyy.ui.mine.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weldavex.ztlyy.R;
import com.weldavex.ztlyy.bean.TopupListBean;

public class TopupRecyclerAdapter extends BaseQuickAdapter<TopupListBean.DataBean, BaseViewHolder> {
    int chooseOne = -1;

    public TopupRecyclerAdapter(int layoutResId) {
        super(layoutResId);
    }

    public int getChooseOne() {
        return chooseOne;
    }

    public void setChooseOne(int chooseOne) {
        this.chooseOne = chooseOne;
    }

    @Override
    protected void convert(BaseViewHolder helper, TopupListBean.DataBean item) {
        //充多少 送多少
        helper.setText(R.id.tv_show_topup, "充" + item.getX() + "送" + item.getY());
    }
}
