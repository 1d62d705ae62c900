/*
 * Binds flash-sale goods: image, name, mark, a struck-through regular price, an enlarged member
 * price and the unit, plus a marker view shown only when no stock is left. Unlike the presale
 * adapters it keeps the price builder in a local variable, so the adapter holds no per-bind state.
 */
package com.weldavex.ztlyy.ui.home.adapter;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.weldavex.ztlyy.R;
import com.weldavex.ztlyy.bean.RunonBean;
import com.weldavex.ztlyy.utils.ImageUtils;
import com.weldavex.ztlyy.utils.MyUtils;

public class RunOnRecyclerAdater extends BaseQuickAdapter<RunonBean.DataBean.SeckillGoodBean, BaseViewHolder> {

    public RunOnRecyclerAdater(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, RunonBean.DataBean.SeckillGoodBean item) {
        ImageUtils.loadUri((SimpleDraweeView) helper.getView(R.id.iv_show), item.getImg());
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_type, item.getMark());
        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        spannableString.append(mContext.getString(R.string.tv_shishow));
        spannableString.append("￥" + MyUtils.getInstans().doubleTwo(item.getMoney()));
        spannableString.setSpan(new StrikethroughSpan(), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.tv_oldprice, spannableString);
        spannableString = new SpannableStringBuilder();
        spannableString.append(mContext.getString(R.string.tv_vipshow));
        spannableString.append("￥" + MyUtils.getInstans().doubleTwo(item.getZkmoney()));
        // Keeps the same index-4 start as the other price adapters, leaving the last two
        // characters at normal size.
        spannableString.setSpan(new RelativeSizeSpan(1.5f), 4, spannableString.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.tv_price, spannableString);
        helper.setText(R.id.tv_unit, "/" + item.getUnits());
        TextView tv_show = helper.getView(R.id.tv_show);
        // A num of zero or below shows the tv_show marker; otherwise it becomes INVISIBLE, keeping
        // its layout space. Both branches set visibility, so a recycled row never keeps the
        // previous item's state.
        if (item.getNum() <= 0) {
            tv_show.setVisibility(View.VISIBLE);
        } else {
            tv_show.setVisibility(View.INVISIBLE);
        }
    }

}
