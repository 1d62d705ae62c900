/*
 * Binds in-progress presale goods: image, name, mark, a struck-through regular price, an enlarged
 * member price and the unit, then a progress bar and button whose look depends on how many
 * portions remain. The price text is rebuilt in one SpannableStringBuilder field that each bind
 * replaces, so nothing carries over between rows.
 */
package com.weldavex.ztlyy.ui.home.adapter;

import android.content.Context;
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
import com.weldavex.ztlyy.bean.IngPresellBean;
import com.weldavex.ztlyy.utils.ImageUtils;
import com.weldavex.ztlyy.utils.MyUtils;

public class PresellIngRecyclerAdater extends BaseQuickAdapter<IngPresellBean.DataBean.PresellGoodBean, BaseViewHolder> {

    /**
     * Context given by the caller; only the button label reads strings from it, while the price
     * labels use the adapter's own mContext.
     */
    Context context;

    public PresellIngRecyclerAdater(int layoutResId, Context context) {
        super(layoutResId);
        this.context = context;
    }

    SpannableStringBuilder spannableString;

    @Override
    protected void convert(BaseViewHolder helper, IngPresellBean.DataBean.PresellGoodBean item) {
        ImageUtils.loadUri((SimpleDraweeView) helper.getView(R.id.iv_show), item.getImg());
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_type, item.getMark());
        spannableString = new SpannableStringBuilder();
        spannableString.append(mContext.getString(R.string.tv_shishow));
        spannableString.append("￥" + MyUtils.getInstans().doubleTwo(item.getMoney()));
        // The strikethrough covers the whole built text, label and amount alike.
        spannableString.setSpan(new StrikethroughSpan(), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.tv_oldprice, spannableString);
        spannableString = new SpannableStringBuilder();
        spannableString.append(mContext.getString(R.string.tv_vipshow));
        spannableString.append("￥" + MyUtils.getInstans().doubleTwo(item.getZkmoney()));
        // Enlarges from fixed offset 4 to two characters before the end, so the range depends on
        // the length of the tv_vipshow text; setSpan rejects a range whose end falls before offset
        // 4.
        spannableString.setSpan(new RelativeSizeSpan(1.5f), 4, spannableString.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.tv_price, spannableString);
        helper.setText(R.id.tv_unit, "/" + item.getUnits());
        int num = item.getNum();
        TextView tv_add = helper.getView(R.id.tv_add);
        ProgressBar pro_presell = helper.getView(R.id.pro_presell);
        if (num > 0) {
            pro_presell.setVisibility(View.VISIBLE);
            pro_presell.setMax(item.getMaxNum());
            // Progress counts portions already taken: maxNum 100 with num 30 left gives progress
            // 70, and the label reports 30 remaining.
            pro_presell.setProgress(item.getMaxNum() - item.getNum());
            tv_add.setText(context.getString(R.string.tv_add_presell));
            tv_add.setBackgroundResource(R.drawable.bg_round2_62d);
            helper.setText(R.id.tv_endshow_presell, "剩余" + item.getNum() + "份达成");
        } else {
            // Zero or negative num counts as sold out; INVISIBLE keeps the bar's space.
            pro_presell.setVisibility(View.INVISIBLE);
            tv_add.setText(context.getString(R.string.tv_addover_runon));
            tv_add.setBackgroundResource(R.drawable.bg_round2_gray);
            helper.setText(R.id.tv_endshow_presell, item.getMaxNum() + "件抢光啦");
        }


    }

}
