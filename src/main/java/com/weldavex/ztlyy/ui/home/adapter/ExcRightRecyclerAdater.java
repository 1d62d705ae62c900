/*
 * Binds one product per row of the right-hand list: image, name, mark, a struck-through original
 * price, a larger discounted price and its unit. The code is the same as in DiscountRecyclerAdater
 * except that it has no discount label and no tv_show view.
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
import com.weldavex.ztlyy.bean.ExclusiveBean;
import com.weldavex.ztlyy.utils.ImageUtils;
import com.weldavex.ztlyy.utils.MyUtils;

//独家特卖界面的右侧recycler的适配器
public class ExcRightRecyclerAdater extends BaseQuickAdapter<ExclusiveBean.DataBean,BaseViewHolder>{

    public ExcRightRecyclerAdater(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExclusiveBean.DataBean dataBean) {
        ImageUtils.loadUri((SimpleDraweeView) helper.getView(R.id.iv_show),dataBean.getImg());
        helper.setText(R.id.tv_name,dataBean.getName());
        helper.setText(R.id.tv_type,dataBean.getMark());
        SpannableStringBuilder builder=new SpannableStringBuilder();
        builder.append(mContext.getString(R.string.tv_shishow));
        builder.append( "￥"+MyUtils.getInstans().doubleTwo(dataBean.getMoney()));
        // The whole old-price text, label included, is struck through.
        builder.setSpan(new StrikethroughSpan(),0,builder.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.tv_oldprice,builder);

        SpannableStringBuilder builder2=new SpannableStringBuilder();
        builder2.append(mContext.getString(R.string.tv_vipshow));
        builder2.append( "￥"+MyUtils.getInstans().doubleTwo(dataBean.getZkmoney()));
        RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(1.5f);
        // Index 4 up to two characters before the end is enlarged 1.5×. For a text of length 12,
        // characters 4 to 9 are enlarged. Fewer than 6 characters make setSpan throw.
        builder2.setSpan(relativeSizeSpan,4,builder2.length()-2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        helper.setText(R.id.tv_price,builder2);
        // No click listeners are added here; taps are handled through whatever the owner sets on
        // this adapter.
        helper.setText(R.id.tv_unit,"/"+dataBean.getUnits());


    }
}
