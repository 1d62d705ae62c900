/*
 * Fills one row of the order confirmation goods list from a SureGoodsListBean.DataBean: image,
 * name, total payment, spec, unit price per unit, and quantity with its unit. The rows only
 * display data; no click targets are registered.
 */
package com.weldavex.ztlyy.ui.cart.adapter;

import android.text.SpannableStringBuilder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.weldavex.ztlyy.R;
import com.weldavex.ztlyy.bean.SureGoodsListBean;
import com.weldavex.ztlyy.utils.ImageUtils;
import com.weldavex.ztlyy.utils.MyUtils;

public class GoodslistRecyclerAdater extends BaseQuickAdapter<SureGoodsListBean.DataBean, BaseViewHolder> {
    public GoodslistRecyclerAdater(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, SureGoodsListBean.DataBean item) {
        SimpleDraweeView ivShow = helper.getView(R.id.iv_show);
        ImageUtils.loadUri(ivShow,item.getImg());
        helper.setText(R.id.tv_name, item.getName());
        // The row total is the bean's payment value as given. It is not computed here from price
        // times number.
        helper.setText(R.id.tv_pricetotal, "￥" + MyUtils.getInstans().doubleTwo(item.getPayment()));
        helper.setText(R.id.tv_type, "规格：" + item.getGui()+"/"+item.getUnits());
        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        // The unit price is written as the price, a slash, then the unit. No size span is applied,
        // unlike the cart row.
        spannableString.append("单价：￥").append(MyUtils.getInstans().doubleTwo(item.getPrice()));
        spannableString.append("/").append(item.getUnits());
        helper.setText(R.id.tv_oldprice, spannableString);

        helper.setText(R.id.tv_number, "数量："+ item.getNumber()+item.getUnits());
    }
}
