/*
 * Binds each phone entry of the list to the tv_show view of the row layout given to the
 * constructor.
 */
package com.weldavex.ztlyy.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weldavex.ztlyy.R;
import com.weldavex.ztlyy.bean.PhoneBean;

/**
 * One support phone number per row.
 */
public class ServiceRecyclerAdater extends BaseQuickAdapter<PhoneBean.DataBean.KfphoneBean, BaseViewHolder> {

    public ServiceRecyclerAdater(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, PhoneBean.DataBean.KfphoneBean item) {
        // A null phone is shown as empty text.
        helper.setText(R.id.tv_show, item.getPhone() == null ? "" : item.getPhone());
    }
}
