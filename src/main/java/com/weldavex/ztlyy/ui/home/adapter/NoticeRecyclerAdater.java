/*
 * Fills each notice row with its creation time, cover image and title, setting the time string
 * exactly as the bean supplies it, with no formatting here.
 */
package com.weldavex.ztlyy.ui.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.weldavex.ztlyy.R;
import com.weldavex.ztlyy.bean.NoticeMessBean;
import com.weldavex.ztlyy.utils.ImageUtils;

public class NoticeRecyclerAdater extends BaseQuickAdapter<NoticeMessBean.DataBean, BaseViewHolder> {
    public NoticeRecyclerAdater(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, NoticeMessBean.DataBean item) {
        helper.setText(R.id.tv_time_notice, item.getCreateTime());
        // The cover image goes to a Fresco SimpleDraweeView through the shared ImageUtils helper.
        ImageUtils.loadUri((SimpleDraweeView) helper.getView(R.id.iv_show_notice), item.getCoverPlan());
        helper.setText(R.id.tv_title_notice, item.getTitle());
    }
}
