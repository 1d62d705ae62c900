/*
 * Shows each string of the list in the tv_show view of the row layout passed to the constructor.
 */
package com.weldavex.ztlyy.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weldavex.ztlyy.R;

/**
 * Plain text rows.
 */
public class ShowListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ShowListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_show, item);
    }
}
