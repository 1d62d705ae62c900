/*
 * Fills each system-message row with three plain text fields from the bean, creation time, title
 * and content, set as supplied with no formatting, images or click handling.
 */
package com.weldavex.ztlyy.ui.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weldavex.ztlyy.R;
import com.weldavex.ztlyy.bean.SystemMessBean;

public class SystemRecyclerAdater extends BaseQuickAdapter<SystemMessBean.DataBean, BaseViewHolder> {

    public SystemRecyclerAdater(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, SystemMessBean.DataBean item) {
        helper.setText(R.id.tv_time_system, item.getCreateTime());
        helper.setText(R.id.tv_title_system, item.getTitle());
        helper.setText(R.id.tv_detail_system, item.getContent());
    }
}
