/*
 * Binds coupon rows from CouponBean.DataBean in one of two modes set on the adapter. View mode
 * stamps each coupon used or expired, and choose mode marks the coupon whose id equals cid. The
 * adapter-wide state picks the left-side background for every row, while each item's isUse value
 * picks its stamp. The setters change only the fields, so rows show new values once they are bound
 * again.
 */
package com.weldavex.ztlyy.ui.mine.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weldavex.ztlyy.R;
import com.weldavex.ztlyy.bean.CouponBean;
import com.weldavex.ztlyy.utils.MyUtils;

public class CouponRecyclerAdapter extends BaseQuickAdapter<CouponBean.DataBean, BaseViewHolder> {

    /**
     * Id of the chosen coupon in choose mode; it is compared with each item's id in convert.
     */
    private int cid;
    private int type;//查看：1；其他：选择
    private int state;//0.未使用；1.已使用；2.已过期


    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public CouponRecyclerAdapter(int layoutRes) {
        super(layoutRes);
    }

    @Override
    protected void convert(BaseViewHolder helper, final CouponBean.DataBean item) {
        // The amount and description are built from the item's values as strings. For example,
        // values printing as 100 and 10 give 每满100元减10元券.
        RelativeLayout rl_type_coupon = helper.getView(R.id.rl_type_coupon);
        //优惠券金额
        helper.setText(R.id.tv_money_coupon, item.getMoney() + "");

        // state is one value for the whole list, not per coupon: 0 gives a green background, and 1
        // and 2 both give gray.
        if (state == 0) {//未使用
            rl_type_coupon.setBackgroundResource(R.drawable.bg_left_green_round5);
        } else if (state == 1) {//已使用
            rl_type_coupon.setBackgroundResource(R.drawable.bg_left_gray_round5);

        } else if (state == 2) {
            rl_type_coupon.setBackgroundResource(R.drawable.bg_left_gray_round5);
        }
        //优惠券描述
        helper.setText(R.id.tv_name_coupon, "每满" + item.getFullCutMoney() + "元减" + item.getMoney() + "元券");
        //有效期至
        long longTime = MyUtils.getInstans().getLongTime(item.getEndDate());//日期转毫秒
        // The end date goes through MyUtils into milliseconds and then back into year-month-day
        // text for display.
        helper.setText(R.id.tv_time_coupon, "有效期至" + MyUtils.getInstans().showTimeYMD(longTime));

        ImageView ivType = helper.getView(R.id.iv_type_coupon);
        ImageView ivChoose = helper.getView(R.id.iv_choose_coupon);
        // The isUse codes run from 1 to 3, while the adapter's state runs from 0 to 2. An isUse
        // outside 1 to 3 sets no stamp in this call.
        if (type == 1) {//查看
            ivChoose.setVisibility(View.INVISIBLE);
            //1.未使用；2.已使用 ; 3.已过期
            if (item.getIsUse() == 1) {
                ivType.setVisibility(View.INVISIBLE);
            } else if (item.getIsUse() == 2) {
                ivType.setVisibility(View.VISIBLE);
                ivType.setImageResource(R.drawable.coupon_used);
            } else if (item.getIsUse() == 3) {
                ivType.setVisibility(View.VISIBLE);
                ivType.setImageResource(R.drawable.coupon_invalid);
            }


        } else {//选择

            // In choose mode the stamp is hidden, and the choice icon's selected state, not its
            // visibility, marks the picked coupon.
            ivType.setVisibility(View.INVISIBLE);
            ivChoose.setVisibility(View.VISIBLE);
            if (cid == item.getId()) {
                ivChoose.setSelected(true);
            } else {
                ivChoose.setSelected(false);
            }
        }

    }
}
