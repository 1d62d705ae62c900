/*
 * Binds the category names of the left-hand list and marks one row as chosen with a white
 * background and a visible left bar. All other rows get a grey background with the bar hidden.
 */
package com.weldavex.ztlyy.ui.home.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weldavex.ztlyy.R;

//独家特卖界面的左侧recycler的适配器
public class ExcLeftRecyclerAdater extends BaseQuickAdapter<String,BaseViewHolder>{
    //标记选中的item，初始化的时候选中第一个
    int chooseOne;

    /**
     * Defaults to 0, which is a layout position. Setting it only changes which row is drawn as
     * chosen the next time rows are bound; the caller must notify the adapter to repaint.
     */
    public int getChooseOne() {
        return chooseOne;
    }

    public void setChooseOne(int chooseOne) {
        this.chooseOne = chooseOne;
    }

    public ExcLeftRecyclerAdater(int layoutResId) {
        super(layoutResId);
    }

    @Override
    @SuppressLint("ResourceAsColor")
    protected void convert(BaseViewHolder helper, String s) {
        helper.setText(R.id.tv_show_excleft,s);
        //获取item的layout
        RelativeLayout rlLayout = helper.getView(R.id.rl_back_excleft);
        //获取左侧标记
        View view = helper.getView(R.id.view_left);

        //判断是否是选中的那个，并设置颜色和左侧标记是否可见
        if (chooseOne==helper.getLayoutPosition()){
            // Both branches set the background and the bar, so recycled rows never keep a stale
            // highlight.
            rlLayout.setBackgroundResource(R.color.white);
            view.setVisibility(View.VISIBLE);
        }else {
            rlLayout.setBackgroundResource(R.color.gray_f5);
            view.setVisibility(View.INVISIBLE);
        }
    }
}
