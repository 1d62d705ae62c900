/*
 * Lists the deliveries of a meal order, one SendListBean.DataBean per row. Each row shows the meal
 * number, a delivery state with its colour, and the creation time formatted for display.
 */
package com.weldavex.ztlyy.ui.mine.adapter;

import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import cn.sinata.xldutils.utils.StringUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weldavex.ztlyy.R;
import com.weldavex.ztlyy.bean.SendListBean;
import com.weldavex.ztlyy.utils.MyUtils;

public class SendHistoryRecyclerAdapter extends BaseQuickAdapter<SendListBean.DataBean,BaseViewHolder> {
    int chooseOne=-1;

    public SendHistoryRecyclerAdapter(int layoutResId) {
        super(layoutResId);
    }

    public int getChooseOne() {
        return chooseOne;
    }

    public void setChooseOne(int chooseOne) {
        this.chooseOne = chooseOne;
    }

    @Override
    protected void convert(BaseViewHolder helper, SendListBean.DataBean item) {
        //显示第几份餐
        helper.setText(R.id.tv_show_sendhistory,"第"+item.getNum()+"餐");
        //显示配送状态 1：等待配送，2：配送中，3：配送完成
        TextView tv_state=helper.getView(R.id.tv_type_sendhistory);
        // Types 1 and 2 are shown in green and type 3 in A1A4. Any other type leaves the text and
        // colour as set before.
        if (item.getType()==1){
            tv_state.setText("等待配送");
            tv_state.setTextColor(ContextCompat.getColor(mContext,R.color.green));
        }else if (item.getType()==2){
            tv_state.setText("配送中");
            tv_state.setTextColor(ContextCompat.getColor(mContext,R.color.green));
        }else if (item.getType()==3){
            tv_state.setText("配送完成");
            tv_state.setTextColor(ContextCompat.getColor(mContext,R.color.A1A4));
        }
        //显示时间
        if (!StringUtils.isEmpty(item.getCreateTime())){
            long time= MyUtils.getInstans().getLongTime(item.getCreateTime());
            helper.setText(R.id.tv_time_sendhistory,MyUtils.getInstans().showTimeYMDHM(time));
        }
    }
}
