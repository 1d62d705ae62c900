/*
 * Binds one discounted product per row. It shows the image, name and mark, a struck-through
 * original price, a larger discounted price with its unit, and a discount label. When getNum is
 * zero or below, an extra tv_show view is revealed.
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
import com.weldavex.ztlyy.bean.DiscountBean;
import com.weldavex.ztlyy.utils.ImageUtils;
import com.weldavex.ztlyy.utils.MyUtils;

public class DiscountRecyclerAdater extends BaseQuickAdapter<DiscountBean.DataBean,BaseViewHolder>{

    public DiscountRecyclerAdater(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, DiscountBean.DataBean dataBean) {
        ImageUtils.loadUri((SimpleDraweeView) helper.getView(R.id.iv_show),dataBean.getImg());
        helper.setText(R.id.tv_name,dataBean.getName());
        helper.setText(R.id.tv_type,dataBean.getMark());
        SpannableStringBuilder builder=new SpannableStringBuilder();
        builder.append(mContext.getString(R.string.tv_shishow));
        builder.append("￥"+MyUtils.getInstans().doubleTwo(dataBean.getMoney()));
        // The strikethrough covers the whole text, label included, from index 0 to the end.
        builder.setSpan(new StrikethroughSpan(),0,builder.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.tv_oldprice,builder);

        SpannableStringBuilder builder2=new SpannableStringBuilder();
        builder2.append(mContext.getString(R.string.tv_vipshow));
        builder2.append("￥"+ MyUtils.getInstans().doubleTwo(dataBean.getZkmoney()));
        RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(1.5f);
        // Characters 0–3 and the last two keep normal size. For example, with a text of length 11,
        // characters 4 to 8 are drawn 1.5× larger. A text shorter than 6 characters gives an
        // invalid span range, and setSpan throws.
        builder2.setSpan(relativeSizeSpan,4,builder2.length()-2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        helper.setText(R.id.tv_price,builder2);
        helper.setText(R.id.tv_unit,"/"+dataBean.getUnits());
        helper.setText(R.id.tv_dis,dataBean.getDiscount()+"折");
        TextView tvShow = helper.getView(R.id.tv_show);
        // Both branches set visibility, so a recycled row never keeps the state of the product
        // bound before it.
        if (dataBean.getNum()<=0){
            tvShow.setVisibility(View.VISIBLE);
        }else {
            tvShow.setVisibility(View.INVISIBLE);
        }
    }
}
