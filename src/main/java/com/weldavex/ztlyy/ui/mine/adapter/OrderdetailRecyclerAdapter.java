/*
 * Binds the goods lines of one order's detail view: picture, name, total payment, spec with unit,
 * unit price, quantity and an optional refund row. One adapter-wide flag, isShowrefund, decides
 * the refund row for every line. convert reads it at bind time, so rows already on screen change
 * only after the adapter rebinds them. Taps on the product row and the refund button are
 * registered as child clicks.
 */
package com.weldavex.ztlyy.ui.mine.adapter;

import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.weldavex.ztlyy.R;
import com.weldavex.ztlyy.bean.OrderInfoBean;
import com.weldavex.ztlyy.utils.ImageUtils;
import com.weldavex.ztlyy.utils.MyUtils;

public class OrderdetailRecyclerAdapter extends BaseQuickAdapter<OrderInfoBean.DataBean.GoodsBean,BaseViewHolder> {
    /**
     * Defaults to false, so the refund row stays hidden until setShowrefund(true) is called.
     */
    boolean isShowrefund;

    public boolean isShowrefund() {
        return isShowrefund;
    }

    public void setShowrefund(boolean showrefund) {
        isShowrefund = showrefund;
    }

    public OrderdetailRecyclerAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderInfoBean.DataBean.GoodsBean item) {
        //显示图片
        SimpleDraweeView iv_show = helper.getView(R.id.iv_show);
        ImageUtils.loadUri(iv_show,item.getImg());
        //显示名称
        helper.setText(R.id.tv_name,item.getName());
                //显示总价
        helper.setText(R.id.tv_pricetotal,"￥"+MyUtils.getInstans().doubleTwo(item.getPayment()));
        //显示规格 单位
        helper.setText(R.id.tv_type,mContext.getResources().getString(R.string.tv_gui_orderdetail)+item.getGui()+"/"+item.getUnit());
        //显示单价
        SpannableStringBuilder builder=new SpannableStringBuilder();
        // With price 12.5 and unit "份", the text is "单价:￥" plus doubleTwo(12.5), then "/份".
        builder.append("单价:￥").append(MyUtils.getInstans().doubleTwo(item.getPrice()));
        builder.append("/").append(item.getUnit());
        helper.setText(R.id.tv_oldprice,builder);
        //显示购买数量
        helper.setText(R.id.tv_number,mContext.getResources().getString(R.string.tv_buymber_orderdetail)+item.getNumber()+item.getUnit());
        //是否显示我要退款
        RelativeLayout refundRow=helper.getView(R.id.rl_back_orderdetail);
        // Both branches set the visibility, so a reused row always matches the current flag.
        if (isShowrefund){
            refundRow.setVisibility(View.VISIBLE);
        }else {
            refundRow.setVisibility(View.GONE);
        }
        //添加点击事件
        helper.addOnClickListener(R.id.rl_show_orderdetail)
                .addOnClickListener(R.id.tv_back_orderdetail);
    }
}
