/*
 * Binds each top-level category in the grid to its name text and to a thumbnail loaded into a
 * Fresco drawee through ImageUtils.loadSmallUri. Click handling is attached by the screen that
 * owns the adapter.
 */
package com.weldavex.ztlyy.ui.sort.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.weldavex.ztlyy.R;
import com.weldavex.ztlyy.bean.ClassifyOne;
import com.weldavex.ztlyy.utils.ImageUtils;

public class SortRecyclerAdapter extends BaseQuickAdapter<ClassifyOne.DataBean, BaseViewHolder> {
    public SortRecyclerAdapter(int layoutResId) {
        super(layoutResId);

    }

    @Override
    protected void convert(BaseViewHolder helper, ClassifyOne.DataBean item) {
        helper.setText(R.id.tv_name_sort,item.getName());
        SimpleDraweeView imageView = helper.getView(R.id.iv_header_sort);
        ImageUtils.loadSmallUri(imageView,item.getImg());
    }


}
