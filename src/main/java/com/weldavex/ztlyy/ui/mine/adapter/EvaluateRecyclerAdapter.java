/*
 * Lets the user rate and comment on each product of an order, one GoodsBean per row. The three
 * rating labels are child-click targets, and convert shows the item's pointShow (3, 2 or 1) as the
 * selected label. A rating stored in the item therefore survives rebinds. A text watcher writes
 * typed comments straight back into the item, so the list data keeps the text after rows scroll
 * away.
 */
package com.weldavex.ztlyy.ui.mine.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.weldavex.ztlyy.R;
import com.weldavex.ztlyy.bean.OrderInfoBean;
import com.weldavex.ztlyy.utils.ImageUtils;

public class EvaluateRecyclerAdapter extends BaseQuickAdapter<OrderInfoBean.DataBean.GoodsBean, BaseViewHolder> {
    public EvaluateRecyclerAdapter(int layoutRes) {
        super(layoutRes);
    }

    int chooseOne = -1;

    public int getChooseOne() {
        return chooseOne;
    }

    public void setChooseOne(int chooseOne) {
        this.chooseOne = chooseOne;
    }

    @Override
    protected void convert(BaseViewHolder helper, final OrderInfoBean.DataBean.GoodsBean item) {
        //显示图片
        SimpleDraweeView ivShow = helper.getView(R.id.iv_show_eva);
        ImageUtils.loadUri(ivShow, item.getImg());

        //商品名称
        helper.setText(R.id.tv_name_eva, item.getName());

        //点击三个区域
        final TextView tvGood = helper.getView(R.id.tv_good_evaluate);
        final TextView tvMiddle = helper.getView(R.id.tv_middle_evaluate);
        final TextView tvBad = helper.getView(R.id.tv_bad_evaluate);

        // These ids go to the adapter's child-click listener, which receives the clicked view and
        // the row position.
        helper.addOnClickListener(R.id.tv_good_evaluate)
                .addOnClickListener(R.id.tv_middle_evaluate)
                .addOnClickListener(R.id.tv_bad_evaluate);

        // Values other than 1 to 3 leave all three labels' selection unchanged in this call.
        int pointShow = item.getPointShow();
        if (pointShow == 3) {//好评
            tvGood.setSelected(true);
            tvMiddle.setSelected(false);
            tvBad.setSelected(false);
        } else if (pointShow == 2) {
            tvGood.setSelected(false);
            tvMiddle.setSelected(true);
            tvBad.setSelected(false);
        } else if (pointShow == 1) {//差评
            tvGood.setSelected(false);
            tvMiddle.setSelected(false);
            tvBad.setSelected(true);
        }

        final EditText edtShowEva = helper.getView(R.id.edt_show_eva);
        // The watcher of the item this view showed before (kept in its tag) goes first, so it
        // neither takes this item's text nor piles up.
        edtShowEva.removeTextChangedListener((TextWatcher) edtShowEva.getTag());
        // The text is set after the old watcher is removed and before the new one is added, so
        // this setText writes into neither item.
        edtShowEva.setText(item.getEvaShow());

        // The watcher captures this item and this EditText, so edits go to the item the row shows
        // now.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit copies the whole current text into the item; for example, typing a
                // third letter stores all three letters.
                item.setEvaShow(edtShowEva.getText().toString());


            }
        };
        edtShowEva.addTextChangedListener(watcher);
        // The tag keeps this watcher so the next bind of the same view can remove it first.
        edtShowEva.setTag(watcher);
    }

}
