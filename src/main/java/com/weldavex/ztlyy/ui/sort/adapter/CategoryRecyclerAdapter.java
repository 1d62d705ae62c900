/*
 * Binds one product per row: image, name, mark, a struck-through original price, an enlarged
 * discounted price, the unit and an out-of-stock marker. Each value is read from the
 * ClassifyGoods.DataBean and written straight into the row, and nothing is kept between binds. The
 * add button's click is registered with the adapter, so the owning screen handles it through the
 * adapter's child-click listener rather than here.
 */
package com.weldavex.ztlyy.ui.sort.adapter;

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
import com.weldavex.ztlyy.bean.ClassifyGoods;
import com.weldavex.ztlyy.utils.ImageUtils;
import com.weldavex.ztlyy.utils.MyUtils;

public class CategoryRecyclerAdapter extends BaseQuickAdapter<ClassifyGoods.DataBean, BaseViewHolder> {
    public CategoryRecyclerAdapter(int layoutResId) {
        super(layoutResId);

    }

    @Override
    protected void convert(BaseViewHolder helper, ClassifyGoods.DataBean item) {
        SimpleDraweeView simpleDraweeView_show = helper.getView(R.id.iv_show_searchover);
        ImageUtils.loadSmallUri(simpleDraweeView_show, item.getImg());
        helper.setText(R.id.tv_name_searchover, item.getName());
        helper.setText(R.id.tv_type_searchover, item.getMark());
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(mContext.getString(R.string.tv_shishow));
        builder.append("￥" + MyUtils.getInstans().doubleTwo(item.getMoney()));
        // The strikethrough covers the whole text, label included, from index 0 to the builder's
        // length at this point.
        builder.setSpan(new StrikethroughSpan(), 0, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.tv_oldprice_searchover, builder);
        SpannableStringBuilder builder3 = new SpannableStringBuilder();
        builder3.append(mContext.getString(R.string.tv_vipshow));
        builder3.append("￥" + MyUtils.getInstans().doubleTwo(item.getZkmoney()));
        // Enlarges the text from offset 4 up to two characters before the end. For a 12-character
        // string the span covers indices 4 to 9, so the first four and the last two characters
        // stay at normal size.
        builder3.setSpan(new RelativeSizeSpan(1.5f), 4, builder3.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.tv_price_searchover, builder3);
        helper.setText(R.id.tv_unit, "/" + item.getUnits());
        TextView textView_show = helper.getView(R.id.tv_show);
        // Zero and negative stock both show the marker. INVISIBLE in the other branch keeps the
        // marker's space in the row.
        if (item.getInventory() <= 0) {
            textView_show.setVisibility(View.VISIBLE);
        } else {
            textView_show.setVisibility(View.INVISIBLE);
        }
        helper.addOnClickListener(R.id.iv_add_searchover);
    }


}
