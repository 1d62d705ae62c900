/*
 * Lists place search results from the map library's PoiItem, one row per place with its title and
 * address snippet.
 */
package com.weldavex.ztlyy.ui.mine.adapter;

import com.amap.api.services.core.PoiItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weldavex.ztlyy.R;

public class PointRecyclerAdapter extends BaseQuickAdapter<PoiItem, BaseViewHolder> {
    public PointRecyclerAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, PoiItem item) {
        //显示名字
        helper.setText(R.id.tv_name_point,item.getTitle());
        //显示详细地址
        helper.setText(R.id.tv_address_point,item.getSnippet());
    }
}
