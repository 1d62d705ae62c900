/*
 * Binds order list rows in a RecyclerView, one OrderListBean.DataBean per row. Each row gets an
 * order-number heading, a coloured status text, one or several product pictures, the paid amount,
 * and a bottom bar. The bar holds two buttons and a countdown, chosen from the order's type (1, 2
 * or 3) and state (1 to 6). Row views are reused between orders, so every branch must set the
 * visibility, text and colour of each view it relies on. Taps on both buttons and both picture
 * layouts are registered as child clicks and told apart by view id.
 */
package com.weldavex.ztlyy.ui.mine.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.weldavex.ztlyy.R;
import com.weldavex.ztlyy.bean.OrderListBean;
import com.weldavex.ztlyy.utils.ImageUtils;
import com.weldavex.ztlyy.utils.MyUtils;

public class OrderRecyclerAdapter extends BaseQuickAdapter<OrderListBean.DataBean,BaseViewHolder> {
    /**
     * Used for most colour lookups; the type 2 label colour and the string lookups use the base
     * adapter's mContext instead.
     */
    Context context;
    /**
     * layoutResId is the row layout the base adapter inflates for every item.
     */
    public OrderRecyclerAdapter(int layoutResId,Context context) {
        super(layoutResId);
        this.context=context;
    }
    @SuppressLint("ResourceAsColor")
    @Override
    protected void convert(final BaseViewHolder helper, final OrderListBean.DataBean item) {
        //设置订单编号  和名称
        SpannableStringBuilder builder=new SpannableStringBuilder();
        // Types 1 and 3 give just the number; type 2 puts a coloured label first, so order 123
        // reads "会员套餐 | 订单编号：123". Any other type leaves the heading empty.
        if (item.getType() == 1) {
            builder.append("订单编号：").append(item.getOrderNum());
        } else if (item.getType() == 2) {
            builder.append("会员套餐");
            // The span covers only the four label characters present at this point, and
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps the text appended next from taking the colour.
            builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.FF9500)), 0, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(" | 订单编号：").append(item.getOrderNum());
        }else if (item.getType()==3){
            builder.append("订单编号：").append(item.getOrderNum());
        }
        helper.setText(R.id.tv_number_order,builder);
        // 显示看一下状态
        TextView textView=helper.getView(R.id.tv_status_order);
        textView.setText(item.getOrderState());
        // Type 3 below state 3 is green. Otherwise any state below 5 is green, so type 3 state 4
        // is also green. From state 5 up, the text is green only when isState is 1. For example,
        // type 1, state 5, isState 2 gives textColor6.
        if (item.getType()==3&&item.getState()<3){
            textView.setTextColor(ContextCompat.getColor(context, R.color.green));
        }else {
            if (item.getState()<5){
                textView.setTextColor(ContextCompat.getColor(context, R.color.green));
            }else {
                if (item.getIsState()==1){
                    textView.setTextColor(ContextCompat.getColor(context, R.color.green));
                }else{
                    textView.setTextColor(ContextCompat.getColor(context, R.color.textColor6));
                }
            }
        }

        //显示一张图片 或者多张图片
        RelativeLayout oneLayout = helper.getView(R.id.rl_one_order);
        LinearLayout moreLayout=helper.getView(R.id.ll_more_order);
        // A null image list skips the whole picture block, so neither layout is touched.
        if (item.getImg()!=null){
            int count=item.getImg().size();
            // Two images fill the first two slots and empty the third; three or more fill all three
            // slots and show no more, while the label still gives the full count, e.g. 5 images
            // show three pictures and "共5件".
            if (count>1){
                // Several images use the strip of three slots and hide the single-picture layout.
                moreLayout.setVisibility(View.VISIBLE);
                oneLayout.setVisibility(View.GONE);
                SimpleDraweeView iv_pic1 = helper.getView(R.id.iv_pic1_order);
                SimpleDraweeView iv_pic2 = helper.getView(R.id.iv_pic2_order);
                SimpleDraweeView iv_pic3 = helper.getView(R.id.iv_pic3_order);
                if (count==2){
                    ImageUtils.loadUri(iv_pic1,item.getImg().get(0).getImg());
                    ImageUtils.loadUri(iv_pic2,item.getImg().get(1).getImg());
                    // Clears the third slot so a picture from an order this view showed before
                    // does not stay visible.
                    iv_pic3.setImageURI((String) null);
                }else {
                    ImageUtils.loadUri(iv_pic1,item.getImg().get(0).getImg());
                    ImageUtils.loadUri(iv_pic2,item.getImg().get(1).getImg());
                    ImageUtils.loadUri(iv_pic3,item.getImg().get(2).getImg());
                }
                helper.setText(R.id.tv_nuber_order,"共"+count+"件");
            }else if (count==1) {
                moreLayout.setVisibility(View.GONE);
                oneLayout.setVisibility(View.VISIBLE);
                SimpleDraweeView iv_pic = helper.getView(R.id.iv_pic_order);
                ImageUtils.loadUri(iv_pic,item.getImg().get(0).getImg());
                // Name and spec are shown only in the single-picture layout, e.g. gui "500g" gives
                // "规格：500g".
                helper.setText(R.id.tv_name_order,item.getName());
                helper.setText(R.id.tv_spec_order,"规格："+item.getGui());
            }
        }
        //显示实际支付金额
        helper.setText(R.id.tv_price_order,"￥"+ MyUtils.getInstans().doubleTwo(item.getMoney()));
        //按钮和倒计时 根据状态显示
        TextView touch1=helper.getView(R.id.tv_touch1_order);
        TextView touch2=helper.getView(R.id.tv_touch2_order);
        TextView timeshow=helper.getView(R.id.tv_timeshow_order);
        LinearLayout touchlayout=helper.getView(R.id.ll_bottom_order);
        //设置按钮点击
        helper.addOnClickListener(R.id.tv_touch1_order)
                .addOnClickListener(R.id.tv_touch2_order)
                .addOnClickListener(R.id.rl_one_order)
                .addOnClickListener(R.id.ll_more_order);
        //设置按钮背景和显示
        int status=item.getState();
        // Type 1 state 2 hides this button. Making it visible first stops a reused view from
        // keeping it hidden for the next order.
        touch2.setVisibility(View.VISIBLE);
        //设置按钮背景和显示
        if (item.getType()==1||item.getType()==2){
            // The bar may have been hidden by a type 3 order this row view showed before.
            touchlayout.setVisibility(View.VISIBLE);
            // For types 1 and 2, only state 1 shows the countdown (cancel and pay). INVISIBLE in
            // the other states keeps the countdown's space in the bar.
            switch (item.getState()){
                case 1:
                    timeshow.setVisibility(View.VISIBLE);
                    touch1.setVisibility(View.VISIBLE);
                    touch1.setText(R.string.tv_cancel_order);
                    touch2.setText(R.string.tv_pay_order);
                    touch2.setTextColor(ContextCompat.getColor(context,R.color.green));
                    timeshow.setText(item.getTimeEndShow());
                    break;
                case 2:
                    // Type 1 in state 2 shows no buttons at all, while type 2 offers only the
                    // record button.
                    if (item.getType()==1){
                        timeshow.setVisibility(View.INVISIBLE);
                        touch1.setVisibility(View.GONE);
                        touch2.setVisibility(View.GONE);
                    }else if (item.getType()==2){
                        timeshow.setVisibility(View.INVISIBLE);
                        touch1.setVisibility(View.GONE);
                        touch2.setText(R.string.tv_record_order);
                        touch2.setTextColor(ContextCompat.getColor(context,R.color.green));
                    }
                    break;
                // States 3 and 4 bind identically: a QR-code button, plus a record button for type
                // 2 only.
                case 3:
                    timeshow.setVisibility(View.INVISIBLE);
                    touch2.setText(R.string.tv_ercode_order);
                    touch2.setTextColor(ContextCompat.getColor(context,R.color.green));
                    if (item.getType()==1){
                        touch1.setVisibility(View.GONE);
                    }else if (item.getType()==2){
                        touch1.setVisibility(View.VISIBLE);
                        touch1.setText(R.string.tv_record_order);
                    }
                    break;
                case 4:
                    timeshow.setVisibility(View.INVISIBLE);
                    touch2.setText(R.string.tv_ercode_order);
                    touch2.setTextColor(ContextCompat.getColor(context,R.color.green));
                    if (item.getType()==1){
                        touch1.setVisibility(View.GONE);
                    }else if (item.getType()==2){
                        touch1.setVisibility(View.VISIBLE);
                        touch1.setText(R.string.tv_record_order);
                    }
                    break;
                // State 5 depends on isState: type 1 with isState 1 offers delete and evaluate,
                // and with isState 2 only delete.
                case 5:
                    if (item.getType()==1){
                        timeshow.setVisibility(View.INVISIBLE);
                        //判断是否评价 1.未评价，2已评价
                        if (item.getIsState()==1){
                            touch1.setVisibility(View.VISIBLE);
                            touch1.setText(R.string.tv_delete_order);
                            touch1.setTextColor(ContextCompat.getColor(context,R.color.textColor1A8));
                            touch2.setText(mContext.getString(R.string.tv_eva_order));
                            touch2.setTextColor(ContextCompat.getColor(context,R.color.green));

                        }else if (item.getIsState()==2){
                            touch1.setVisibility(View.GONE);
                            touch2.setText(mContext.getString(R.string.tv_delete_order));
                            touch2.setTextColor(ContextCompat.getColor(context,R.color.textColor1A8));

                        }
                    }else if (item.getType()==2){
                        timeshow.setVisibility(View.INVISIBLE);
                        touch1.setVisibility(View.VISIBLE);
                        // For type 2, isStatus 1 gives a delete button plus either evaluate
                        // (isState 1) or record (isState 2). Any other isStatus leaves only the
                        // record button.
                        if(item.getIsStatus()==1){
                            if (item.getIsState()==1){
                                touch1.setText(mContext.getString(R.string.tv_delete_order));
                                touch1.setTextColor(ContextCompat.getColor(context,R.color.textColor1A8));
                                touch2.setText(mContext.getString(R.string.tv_eva_order));
                                touch2.setTextColor(ContextCompat.getColor(context,R.color.green));
                            }else if (item.getIsState()==2){
                                touch1.setText(mContext.getString(R.string.tv_delete_order));
                                touch1.setTextColor(ContextCompat.getColor(context,R.color.textColor1A8));
                                touch2.setText(mContext.getString(R.string.tv_record_order));
                                touch2.setTextColor(ContextCompat.getColor(context,R.color.green));
                            }
                        }else {
                            touch1.setVisibility(View.GONE);
                            touch2.setText(mContext.getString(R.string.tv_record_order));
                            touch2.setTextColor(ContextCompat.getColor(context,R.color.green));
                        }

                    }
                    break;
                // State 6 offers only delete, in the grey colour, for both types.
                case 6:
                    timeshow.setVisibility(View.INVISIBLE);
                    touch1.setVisibility(View.GONE);
                    touch2.setText(mContext.getString(R.string.tv_delete_order));
                    touch2.setTextColor(ContextCompat.getColor(context,R.color.textColor1A8));
                    break;
            }
        }else if (item.getType()==3){
            // status is the same value as getState. Only states 1 and 2 show the bar, and states 3
            // to 6 hide it whole.
            switch (status){
                case 1:
                    // Type 3 state 1 puts the QR-code button in green on the left and the grey
                    // cancel button on the right.
                    touchlayout.setVisibility(View.VISIBLE);
                    timeshow.setVisibility(View.INVISIBLE);
                    touch1.setVisibility(View.VISIBLE);
                    touch2.setText(mContext.getString(R.string.tv_cancel_after_order));
                    touch2.setTextColor(ContextCompat.getColor(context,R.color.textColor1A8));
                    touch1.setText(R.string.tv_ercode_order);
                    touch1.setTextColor(ContextCompat.getColor(context,R.color.green));
                    break;
                case 2:
                    touchlayout.setVisibility(View.VISIBLE);
                    timeshow.setVisibility(View.INVISIBLE);
                    touch1.setVisibility(View.GONE);
                    touch2.setText(mContext.getString(R.string.tv_ercode_order));
                    touch2.setTextColor(ContextCompat.getColor(context,R.color.textColor1A8));
                    break;
                case 3:
                    touchlayout.setVisibility(View.GONE);
                    break;
                case 4:
                    touchlayout.setVisibility(View.GONE);
                    break;
                case 5:
                    touchlayout.setVisibility(View.GONE);
                    break;
                case 6:
                    touchlayout.setVisibility(View.GONE);
                    break;
            }
        }
    }
}
