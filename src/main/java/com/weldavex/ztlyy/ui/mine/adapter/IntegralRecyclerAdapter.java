/*
 * Adapter for rows of String items whose convert sets nothing, so each row shows its layout
 * exactly as inflated from layoutRes.
 */
package com.weldavex.ztlyy.ui.mine.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class IntegralRecyclerAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public IntegralRecyclerAdapter(int layoutRes) {
        super(layoutRes);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

    }
}
