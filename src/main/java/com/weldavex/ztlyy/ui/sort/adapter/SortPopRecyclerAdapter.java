/*
 * Lists category names in a popup and marks the entry whose id equals sortId with a visible check
 * image and a highlight colour. All other entries hide the image and use the default text colour.
 */
package com.weldavex.ztlyy.ui.sort.adapter;

import android.annotation.SuppressLint;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weldavex.ztlyy.R;
import com.weldavex.ztlyy.bean.ClassifyOne;

public class SortPopRecyclerAdapter extends BaseQuickAdapter<ClassifyOne.DataBean, BaseViewHolder> {

    public SortPopRecyclerAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Compared with each item's id, not its position. It defaults to 0, and the setter does not
     * refresh the list by itself.
     */
    int sortId;

    public int getSortId() {
        return sortId;
    }

    public void setSortId(int sortId) {
        this.sortId = sortId;
    }

    @SuppressLint("ResourceType")
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void convert(BaseViewHolder helper, ClassifyOne.DataBean item) {
        TextView name = helper.getView(R.id.tv_name_pop_sort);
        name.setText(item.getName());
        ImageView iv_choose = helper.getView(R.id.iv_choose_pop_sort);
        // Both branches set the image visibility and the text colour, so a reused row view never
        // keeps the marking from an earlier item.
        if (sortId == item.getId()) {
            iv_choose.setVisibility(View.VISIBLE);
            name.setTextColor(mContext.getResources().getColor(R.color.text_62d));

        } else {
            iv_choose.setVisibility(View.INVISIBLE);
            name.setTextColor(mContext.getResources().getColor(R.color.textColor1A));

        }
    }


}
