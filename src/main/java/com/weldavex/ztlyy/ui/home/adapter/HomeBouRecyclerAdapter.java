/*
 * Binds one boutique section per row: a title, a banner image and a nested 3-column grid of that
 * section's goods. Each convert builds a new BotiqueAdapter and layout manager for the section.
 * That inner adapter's item taps and add-button taps are forwarded to two callbacks the owner
 * registers. The callbacks are read when a tap happens, so they can be set before or after rows
 * are bound. The forwarded adapter and position belong to the inner grid, not to this outer list.
 */
package com.weldavex.ztlyy.ui.home.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.weldavex.ztlyy.R;
import com.weldavex.ztlyy.bean.HomeBoutiqueBean;
import com.weldavex.ztlyy.utils.ImageUtils;
import com.weldavex.ztlyy.utils.MyUtils;

import java.util.List;

public class HomeBouRecyclerAdapter extends BaseQuickAdapter<HomeBoutiqueBean.DataBean, BaseViewHolder> {
    /**
     * The layout manager and view fields are overwritten on every bind, so they hold only the most
     * recently bound row's objects.
     */
    GridLayoutManager layoutManager;
    SimpleDraweeView iv_show_botique;
    SimpleDraweeView iv_item_botique;
    OnItemChildClickerForBouri onItemChildClickListenerForBouri;
    OnItemClickerForBouri onItemClickerForBouri;
    Context context;

    public HomeBouRecyclerAdapter(Context context, int layoutResId) {
        super(layoutResId);
        this.context = context;
    }

    /**
     * Overwritten by each convert with the nested list of the row being bound.
     */
    RecyclerView recyclerView;

    @Override
    protected void convert(BaseViewHolder helper, HomeBoutiqueBean.DataBean item) {
        helper.setText(R.id.tv_title_botique, item.getName());
        iv_show_botique = helper.getView(R.id.iv_show_botique);
        ImageUtils.loadUri(iv_show_botique, item.getImg());
        recyclerView = helper.getView(R.id.mRecyclerView_botique);
        // A fresh inner adapter and grid are built on every bind, including rebinds of recycled
        // rows, so no goods list is shared between sections.
        botiqueAdapter = new BotiqueAdapter(R.layout.item_item_botique, item.getGoods());
        layoutManager = new GridLayoutManager(context, 3);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(botiqueAdapter);
        // Taps on the add button, registered in BotiqueAdapter.convert, arrive here and are passed
        // on only if a callback is set; otherwise they are ignored.
        botiqueAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (onItemChildClickListenerForBouri != null) {
                    onItemChildClickListenerForBouri.setOnItemChildClickListenerForBouri(adapter, view, position);
                }
            }
        });
        // Whole-item taps in the grid are forwarded the same way; with no callback set nothing
        // happens.
        botiqueAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (onItemClickerForBouri != null) {
                    onItemClickerForBouri.setOnItemClickListenerForBouri(adapter, view, position);
                }
            }
        });
    }

    public OnItemClickerForBouri getOnItemClickerForBouri() {
        return onItemClickerForBouri;
    }

    public void setOnItemClickerForBouri(OnItemClickerForBouri onItemClickerForBouri) {
        this.onItemClickerForBouri = onItemClickerForBouri;
    }

    /**
     * Holds the adapter of the last bound section only.
     */
    BotiqueAdapter botiqueAdapter;

    public HomeBouRecyclerAdapter.OnItemChildClickerForBouri getOnItemChildClickListenerForBouri() {
        return onItemChildClickListenerForBouri;
    }

    public void setOnItemChildClickListenerForBouri(HomeBouRecyclerAdapter.OnItemChildClickerForBouri onItemChildClickListenerForBouri) {
        this.onItemChildClickListenerForBouri = onItemChildClickListenerForBouri;
    }

    /**
     * Receives add-button taps from a nested grid, given the inner adapter, the tapped view and
     * the position within that section's goods.
     */
    public interface OnItemChildClickerForBouri {
        void setOnItemChildClickListenerForBouri(BaseQuickAdapter adapter, View view, int position);
    }

    /**
     * Non-static inner class, so it can write the outer iv_item_botique field and share the
     * context of its enclosing adapter.
     */
    class BotiqueAdapter extends BaseQuickAdapter<HomeBoutiqueBean.DataBean.GoodsBean, BaseViewHolder> {
        public BotiqueAdapter(int layoutResId, @Nullable List<HomeBoutiqueBean.DataBean.GoodsBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, HomeBoutiqueBean.DataBean.GoodsBean item) {
            helper.setText(R.id.tv_name_item_botique, item.getName());
            iv_item_botique = helper.getView(R.id.iv_item_botique);
            ImageUtils.loadSmallUri(iv_item_botique, item.getImg());
            SpannableStringBuilder builder1 = new SpannableStringBuilder();
            builder1.append(mContext.getString(R.string.tv_vipshow));
            builder1.append("￥" + MyUtils.getInstans().doubleTwo(item.getZkmoney()));
            RelativeSizeSpan relativeSizeSpa = new RelativeSizeSpan(1.5f);
            // The 1.5× span runs from index 4 to two characters before the end. For a text of
            // length 11, characters 4 to 8 are enlarged. The text must be at least 6 characters
            // long or setSpan throws.
            builder1.setSpan(relativeSizeSpa, 4, builder1.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.tv_money_item_botique, builder1);
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append(mContext.getString(R.string.tv_shishow));
            builder.append("￥" + MyUtils.getInstans().doubleTwo(item.getMoney()));
            StrikethroughSpan strikethroughSpan = new StrikethroughSpan();
            // Unlike the other adapters, the strikethrough starts at index 4, so the first four
            // characters are not struck through.
            builder.setSpan(strikethroughSpan, 4, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.tv_oldmoney_item_botique, builder);
            // Makes the add button report through the child-click listener that convert in the
            // outer adapter sets.
            helper.addOnClickListener(R.id.iv_add_item_botique);
        }

    }

    /**
     * Receives whole-item taps from a nested grid, with the inner adapter and the position within
     * that section.
     */
    public interface OnItemClickerForBouri {
        void setOnItemClickListenerForBouri(BaseQuickAdapter adapter, View view, int position);
    }

}
