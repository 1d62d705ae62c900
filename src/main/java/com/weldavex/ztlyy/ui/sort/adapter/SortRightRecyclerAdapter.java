/*
 * Binds each ClassifyThree entry to a name text and a small image loaded into a Fresco drawee
 * through ImageUtils.loadSmallUri. It keeps no selection state and wires no clicks of its own.
 */
package com.weldavex.ztlyy.ui.sort.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.weldavex.ztlyy.R;
import com.weldavex.ztlyy.bean.ClassifyThree;
import com.weldavex.ztlyy.utils.ImageUtils;

public class SortRightRecyclerAdapter extends BaseQuickAdapter<ClassifyThree.DataBean, BaseViewHolder> {
    public SortRightRecyclerAdapter(int layoutResId) {
        super(layoutResId);

    }



    @Override
    protected void convert(BaseViewHolder helper, ClassifyThree.DataBean item) {
        helper.setText(R.id.tv_name_classifythree,item.getName());
        SimpleDraweeView imageView = helper.getView(R.id.iv_show_classifythree);
        ImageUtils.loadSmallUri(imageView,item.getImg());
    }


}
