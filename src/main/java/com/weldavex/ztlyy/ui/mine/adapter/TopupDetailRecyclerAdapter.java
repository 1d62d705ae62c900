/*
 * Lists top-up records, one TopupDetailBean.DataBean per row. Each row shows the server's time
 * string unchanged, a kind label for types 1 and 2, and the recharged amount with a plus sign in
 * FF9500.
 */
package com.weldavex.ztlyy.ui.mine.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weldavex.ztlyy.R;
import com.weldavex.ztlyy.bean.TopupDetailBean;
import com.weldavex.ztlyy.utils.MyUtils;

public class TopupDetailRecyclerAdapter extends BaseQuickAdapter<TopupDetailBean.DataBean,BaseViewHolder> {
    /**
     * Used for the string and colour lookups in convert.
     */
    Context context;

    public TopupDetailRecyclerAdapter(Context context,int layoutResId) {
        super(layoutResId);
        this.context=context;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, TopupDetailBean.DataBean item) {
        //显示充值时间
        helper.setText(R.id.tv_time_account,item.getCreateTime());
        //1 代表充值
        if (item.getType()==1){
            // Only types 1 and 2 set a label; any other type leaves the previous text in place.
            helper.setText(R.id.tv_type_account,context.getString(R.string.tv_hint_topup_account));
        } else if (item.getType()==2) {
            helper.setText(R.id.tv_type_account,context.getString(R.string.tv_hint_topupsend_account));
        }
        //显示充值金额
        TextView tv=helper.getView(R.id.tv_number_account);
        // rechargeMoney is formatted by doubleTwo and prefixed with "+", so every record reads as
        // money added.
        tv.setText("+"+MyUtils.getInstans().doubleTwo(item.getRechargeMoney()));
        tv.setTextColor(ContextCompat.getColor(context,R.color.FF9500));
    }
}
