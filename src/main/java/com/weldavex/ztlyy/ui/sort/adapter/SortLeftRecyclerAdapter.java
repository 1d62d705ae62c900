/*
 * Renders the left-hand category list and highlights the single row whose layout position equals
 * choosePosition. That row gets a white background, green text and a visible side bar. Every other
 * row gets a grey background, dark text and a hidden bar.
 */
package com.weldavex.ztlyy.ui.sort.adapter;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weldavex.ztlyy.R;
import com.weldavex.ztlyy.bean.ClassifyTwo;

public class SortLeftRecyclerAdapter extends BaseQuickAdapter<ClassifyTwo.DataBean, BaseViewHolder> {
    /**
     * Defaults to 0, so the first row is highlighted until a caller sets another position. The
     * setter only stores the value, so the list must be notified before rows repaint.
     */
    int choosePosition;

    public int getChoosePosition() {
        return choosePosition;
    }

    public void setChoosePosition(int choosePosition) {
        this.choosePosition = choosePosition;
    }

    /**
     * These are overwritten on every bind, so they hold the views of whichever row was bound last,
     * not those of the selected row.
     */
    RelativeLayout relativeLayout;
    View view_left;

    public SortLeftRecyclerAdapter(int layoutResId) {
        super(layoutResId);
    }


    @Override
    protected void convert(BaseViewHolder helper, ClassifyTwo.DataBean item) {
        TextView nameTV = helper.getView(R.id.tv_show_excleft);
        relativeLayout = helper.getView(R.id.rl_back_excleft);
        nameTV.setText(item.getName());
        view_left = helper.getView(R.id.view_left);
        if (helper.getLayoutPosition()==choosePosition){
            relativeLayout.setBackgroundResource(R.color.white);
            nameTV.setTextColor(ContextCompat.getColor(mContext,R.color.green));
            view_left.setVisibility(View.VISIBLE);
        }else {
            relativeLayout.setBackgroundResource(R.color.gray_f5);
            nameTV.setTextColor(ContextCompat.getColor(mContext,R.color.textColor1A));
            view_left.setVisibility(View.INVISIBLE);
        }
    }


}
