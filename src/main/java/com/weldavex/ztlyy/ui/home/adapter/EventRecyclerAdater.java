/*
 * Binds one product per search-result row: small image, name, mark, a struck-through original
 * price, a larger discounted price and its unit. Taps on the add button are reported through the
 * adapter's child-click listener.
 */
package com.weldavex.ztlyy.ui.home.adapter;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.weldavex.ztlyy.R;
import com.weldavex.ztlyy.bean.EventBean;
import com.weldavex.ztlyy.utils.ImageUtils;
import com.weldavex.ztlyy.utils.MyUtils;

public class EventRecyclerAdater extends BaseQuickAdapter<EventBean.DataBean,BaseViewHolder>{

    public EventRecyclerAdater(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, EventBean.DataBean dataBean) {
        ImageUtils.loadSmallUri((SimpleDraweeView) helper.getView(R.id.iv_show_searchover),dataBean.getImg());
        helper.setText(R.id.tv_name_searchover,dataBean.getName());
        helper.setText(R.id.tv_type_searchover,dataBean.getMark());
        SpannableStringBuilder builder=new SpannableStringBuilder();
        // The label and "￥" are appended separately, but the strikethrough set next still covers
        // all of the text.
        builder.append(mContext.getString(R.string.tv_shishow)).append( "￥");
        builder.append(MyUtils.getInstans().doubleTwo(dataBean.getMoney()));
        builder.setSpan(new StrikethroughSpan(),0,builder.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.tv_oldprice_searchover,builder);

        SpannableStringBuilder builder2=new SpannableStringBuilder();
        builder2.append(mContext.getString(R.string.tv_vipshow));
        builder2.append( "￥").append(MyUtils.getInstans().doubleTwo(dataBean.getZkmoney()));
        RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(1.5f);
        // The size span starts at fixed index 4 and stops two characters before the end. For a
        // text of length 10, characters 4 to 7 are drawn 1.5× larger. The text needs at least 6
        // characters or setSpan throws.
        builder2.setSpan(relativeSizeSpan,4,builder2.length()-2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        helper.setText(R.id.tv_price_searchover,builder2);
        // The unit is prefixed with "/" and follows the price in its own view.
        helper.setText(R.id.tv_unit,"/"+dataBean.getUnits());

        //设置添加按钮的点击事件
        helper.addOnClickListener(R.id.iv_add_searchover);
    }
}
