/*
 * Binds each BannerBean entry's title to tv_sort_home and its image URL to a SimpleDraweeView
 * through ImageUtils, with no click handling or state of its own.
 */
package com.weldavex.ztlyy.ui.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.weldavex.ztlyy.R;
import com.weldavex.ztlyy.bean.BannerBean;
import com.weldavex.ztlyy.utils.ImageUtils;

public class HomeSortRecyclerAdater extends BaseQuickAdapter<BannerBean.DataBean, BaseViewHolder> {

    public HomeSortRecyclerAdater(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, BannerBean.DataBean item) {
        helper.setText(R.id.tv_sort_home, item.getTitle());
        // Uses the small-image loader, unlike the other adapters here, which all call loadUri for
        // their pictures.
        ImageUtils.loadSmallUri((SimpleDraweeView) helper.getView(R.id.iv_sort_home), item.getImgUrl());
    }
}
