/*
 * Binds one product review per row: image and name, a rating label and icon taken from the score,
 * the creation time and the review text. The time is converted with MyUtils.getLongTime and
 * formatted with showTimeYMDHM.
 */
package com.weldavex.ztlyy.ui.home.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.weldavex.ztlyy.R;
import com.weldavex.ztlyy.bean.EvaListBean;
import com.weldavex.ztlyy.utils.ImageUtils;
import com.weldavex.ztlyy.utils.MyUtils;

public class EvaDetailRecyclerAdater extends BaseQuickAdapter<EvaListBean.DataBean, BaseViewHolder> {
    public EvaDetailRecyclerAdater(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, EvaListBean.DataBean dataBean) {
        ImageUtils.loadUri((SimpleDraweeView) helper.getView(R.id.iv_eva_product), dataBean.getImg());
        helper.setText(R.id.tv_evaname_product, dataBean.getName());
        ImageView iv = helper.getView(R.id.iv_evashow_product);
        String evashow = "";
        // Only scores 1, 2 and 3 are mapped. Any other score leaves the label empty and does not
        // touch the icon, so a recycled row keeps the icon of the review it showed before.
        if (dataBean.getScore() == 1) {
            evashow = "差评";
            iv.setImageResource(R.drawable.com_bad);
        } else if (dataBean.getScore() == 2) {
            evashow = "中评";
            iv.setImageResource(R.drawable.com_mid);
        } else if (dataBean.getScore() == 3) {
            evashow = "好评";
            iv.setImageResource(R.drawable.com_good);
        }
        helper.setText(R.id.tv_evapoint_product, evashow);

        // createTime is turned into a long and then formatted for display; both steps are done by
        // MyUtils.
        long time = MyUtils.getInstans().getLongTime(dataBean.getCreateTime());
        String timeShow = MyUtils.getInstans().showTimeYMDHM(time);
        helper.setText(R.id.tv_evatime_product, timeShow);
        helper.setText(R.id.tv_evadetail_product, dataBean.getContent());
    }
}
