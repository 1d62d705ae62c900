/*
 * Binds the user's own presale entries with the same image, name, mark and two-part price text as
 * the in-progress list, then styles the status label and progress bar from the item's state code
 * and registers two child views for taps. States 2, 3 and 4 each pick a label string and colour,
 * and only state 2 shows progress.
 */
package com.weldavex.ztlyy.ui.home.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.weldavex.ztlyy.R;
import com.weldavex.ztlyy.bean.MePresellBean;
import com.weldavex.ztlyy.utils.ImageUtils;
import com.weldavex.ztlyy.utils.MyUtils;

public class PresellMeRecyclerAdater extends BaseQuickAdapter<MePresellBean.DataBean, BaseViewHolder> {

    Context context;

    public PresellMeRecyclerAdater(int layoutResId, Context context) {
        super(layoutResId);
        this.context = context;
    }

    SpannableStringBuilder spannableString;

    @Override
    protected void convert(BaseViewHolder helper, MePresellBean.DataBean item) {
        ImageUtils.loadUri((SimpleDraweeView) helper.getView(R.id.iv_show), item.getImg());
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_type, item.getMark());
        // Both price labels are rebuilt from scratch into the shared builder field on each bind.
        spannableString = new SpannableStringBuilder();
        spannableString.append(mContext.getString(R.string.tv_shishow));
        spannableString.append("￥" + MyUtils.getInstans().doubleTwo(item.getMoney()));
        spannableString.setSpan(new StrikethroughSpan(), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.tv_oldprice, spannableString);
        spannableString = new SpannableStringBuilder();
        spannableString.append(mContext.getString(R.string.tv_vipshow));
        spannableString.append("￥" + MyUtils.getInstans().doubleTwo(item.getZkmoney()));
        // Same fixed-offset enlargement as the in-progress adapter: characters from index 4 up to
        // the last two.
        spannableString.setSpan(new RelativeSizeSpan(1.5f), 4, spannableString.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.tv_price, spannableString);
        helper.setText(R.id.tv_unit, "/" + item.getUnits());
        int state = item.getState();
        TextView tv_add = helper.getView(R.id.tv_add);
        TextView tv_endshow_presell = helper.getView(R.id.tv_endshow_presell);
        ProgressBar pro_presell = helper.getView(R.id.pro_presell);
        // State 2 shows a live bar whose progress is the taken portions, maxNum minus num; 50 of
        // 80 left gives 30.
        if (state == 2) {
            pro_presell.setVisibility(View.VISIBLE);
            pro_presell.setMax(item.getMaxNum());
            pro_presell.setProgress(item.getMaxNum() - item.getNum());
            tv_add.setText(mContext.getString(R.string.tv_ing_presell));
            tv_add.setTextColor(ContextCompat.getColor(mContext, R.color.green));
            tv_endshow_presell.setText("剩余" + item.getNum() + "份达成");
        } else if (state == 3) {
            pro_presell.setVisibility(View.INVISIBLE);
            tv_add.setText(mContext.getString(R.string.tv_sure_presell));
            tv_add.setTextColor(ContextCompat.getColor(mContext, R.color.orange));
            tv_endshow_presell.setText("");
        } else if (state == 4) {
            pro_presell.setVisibility(View.INVISIBLE);
            tv_add.setText(mContext.getString(R.string.tv_over_presell));
            tv_add.setTextColor(ContextCompat.getColor(mContext, R.color.textColor9));
            tv_endshow_presell.setText("");
        }
        // Registers both child ids with BaseQuickAdapter so taps on them reach the adapter's
        // item-child click listener rather than only the row click.
        helper.addOnClickListener(R.id.rl_pro_me).addOnClickListener(R.id.tv_order_me);
    }

}
