/*
 * Fills one row of the account-history list from a FinanBean.DataBean: the creation time, a label
 * chosen from the numeric mode, and a signed, colored amount. The Context passed to the
 * constructor supplies those strings and colors.
 */
package com.weldavex.ztlyy.ui.mine.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weldavex.ztlyy.R;
import com.weldavex.ztlyy.bean.FinanBean;
import com.weldavex.ztlyy.utils.MyUtils;

public class AccountRecyclerAdapter extends BaseQuickAdapter<FinanBean.DataBean, BaseViewHolder> {
    /**
     * Used only for string and color lookups in convert().
     */
    Context context;

    public AccountRecyclerAdapter(Context context, int layoutRes) {
        super(layoutRes);
        this.context = context;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, final FinanBean.DataBean item) {
        //设置时间
        helper.setText(R.id.tv_time_account, item.getCreateTime());

        // Modes 1, 3 and 4 each pick their own label; any other mode sets no label in this call.
        if (item.getMode() == 1) {//消费
            helper.setText(R.id.tv_type_account, context.getString(R.string.tv_hint_expend_account));

        } else if (item.getMode() == 3) {
            helper.setText(R.id.tv_type_account, context.getString(R.string.tv_hint_hui_account));

        } else if (item.getMode() == 4) {
            helper.setText(R.id.tv_type_account, context.getString(R.string.tv_hint_back_account));

        }

        TextView tvNumber = helper.getView(R.id.tv_number_account);
        // State picks the sign and color: 1 puts "-" before the text from doubleTwo and uses
        // textColor1A, while 2 puts "+" and uses FF9500. Other states set neither.
        if (item.getState() == 1) {//减
            tvNumber.setText("-" + MyUtils.getInstans().doubleTwo(item.getMoney()));
            tvNumber.setTextColor(ContextCompat.getColor(context, R.color.textColor1A));
        } else if (item.getState() == 2) {//加
            tvNumber.setText("+" + MyUtils.getInstans().doubleTwo(item.getMoney()));
            tvNumber.setTextColor(ContextCompat.getColor(context, R.color.FF9500));
        }
    }
}
