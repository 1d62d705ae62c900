/*
 * Fills one cart row from a CartListBean.DataBean: image, check state, name, spec, unit price,
 * quantity, line subtotal and an out-of-stock marker. Both prices show the currency sign with an
 * enlarged middle part. The minus, plus and check views are registered as child click targets, so
 * quantity changes and selection go to the adapter's item-child-click listener rather than to row
 * clicks.
 */
package com.weldavex.ztlyy.ui.cart.adapter;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.weldavex.ztlyy.R;
import com.weldavex.ztlyy.bean.CartListBean;
import com.weldavex.ztlyy.utils.ImageUtils;
import com.weldavex.ztlyy.utils.MyUtils;

public class CartRecyclerAdapter extends BaseQuickAdapter<CartListBean.DataBean, BaseViewHolder> {
    public CartRecyclerAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, CartListBean.DataBean item) {
        SimpleDraweeView ivShow = helper.getView(R.id.iv_show_cart);
        ImageView ivChoice = helper.getView(R.id.iv_choice_item_cart);

        ImageUtils.loadSmallUri(ivShow, item.getImg());
        //是否选中
        if (item.isCheck()) {
            ivChoice.setSelected(true);
        } else {
            ivChoice.setSelected(false);
        }
        helper.setText(R.id.tv_name_cart, item.getName());
        helper.setText(R.id.tv_spec_cart, "规格：" + item.getGui() + "/" + item.getUnits());
        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        spannableString.append("￥" + MyUtils.getInstans().doubleTwo(item.getMoney()));
        // The span runs from just after the currency sign to two characters before the end. For
        // "￥12.50" (length 6) that is indices 1 to 4, so "12." is drawn 1.5 times larger and "50"
        // stays normal. This relies on doubleTwo returning two digits after the point.
        spannableString.setSpan(new RelativeSizeSpan(1.5f), 1,
                spannableString.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.tv_price_cart, spannableString);
        helper.setText(R.id.tv_number, "" + item.getNum());
        // The subtotal is quantity times unit price, computed as a double before formatting. For
        // example, 3 × 12.5 gives 37.5, which is formatted into the text.
        String subtotalStr=MyUtils.getInstans().doubleTwo(item.getNum() * item.getMoney());
        TextView tvOut = helper.getView(R.id.tv_out_cart);

        // The marker shows when remaining stock is zero or negative. INVISIBLE, rather than GONE,
        // keeps its space so the row layout does not shift.
        if (item.getSurplusNum() <= 0) {
            tvOut.setVisibility(View.VISIBLE);
        } else {
            tvOut.setVisibility(View.INVISIBLE);
        }
        SpannableStringBuilder spannableNums = new SpannableStringBuilder();
        spannableNums.append("￥" + subtotalStr);
        spannableNums.setSpan(new RelativeSizeSpan(1.5f), 1,
                spannableNums.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.tv_subtotal_cart, spannableNums);
        // These are registered on every bind. Clicks on them reach the child-click listener, not
        // the row's item click.
        helper.addOnClickListener(R.id.tv_less);
        helper.addOnClickListener(R.id.tv_add);
        helper.addOnClickListener(R.id.iv_choice_item_cart);
    }
}
