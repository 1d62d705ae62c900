/*
 * Binds search-result goods with the same image, name, mark and two-part price text as the goods
 * lists, adds an add button that reports taps to the adapter's child-click listener, and shows an
 * out-of-stock marker from the inventory count.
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
import com.weldavex.ztlyy.bean.SearchOverBean;
import com.weldavex.ztlyy.utils.ImageUtils;
import com.weldavex.ztlyy.utils.MyUtils;

public class SearchOverRecyclerAdater extends BaseQuickAdapter<SearchOverBean.DataBean, BaseViewHolder> {


    public SearchOverRecyclerAdater(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchOverBean.DataBean item) {
        ImageUtils.loadUri((SimpleDraweeView) helper.getView(R.id.iv_show_searchover), item.getImg());
        helper.setText(R.id.tv_name_searchover, item.getName());
        helper.setText(R.id.tv_type_searchover, item.getMark());
        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        spannableString.append(mContext.getString(R.string.tv_shishow));
        spannableString.append("￥" + MyUtils.getInstans().doubleTwo(item.getMoney()));
        // The whole regular-price text, label included, is struck through.
        spannableString.setSpan(new StrikethroughSpan(), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.tv_oldprice_searchover, spannableString);
        spannableString = new SpannableStringBuilder();
        spannableString.append(mContext.getString(R.string.tv_vipshow));
        spannableString.append("￥" + MyUtils.getInstans().doubleTwo(item.getZkmoney()));
        // The member amount is enlarged from index 4 to two characters before the end, as in the
        // other price adapters.
        spannableString.setSpan(new RelativeSizeSpan(1.5f), 4, spannableString.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.tv_price_searchover, spannableString);
        // The unit text here starts with a space before the slash, unlike the goods lists.
        helper.setText(R.id.tv_unit, " /" + item.getUnits());
        helper.addOnClickListener(R.id.iv_add_searchover);
        TextView tv_show = helper.getView(R.id.tv_show);
        // Stock is read from inventory rather than num; zero or below shows the marker, and both
        // branches set visibility so recycled rows are reset.
        if (item.getInventory() <= 0) {
            tv_show.setVisibility(View.VISIBLE);
        } else {
            tv_show.setVisibility(View.INVISIBLE);
        }
    }
}
