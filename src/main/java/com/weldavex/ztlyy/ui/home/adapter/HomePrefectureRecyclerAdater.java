package com.weldavex.ztlyy.ui.home.adapter;

import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.weldavex.ztlyy.R;
import com.weldavex.ztlyy.bean.PrefecurreBean;
import com.weldavex.ztlyy.utils.ImageUtils;
import com.weldavex.ztlyy.utils.LogUtil;
import com.weldavex.ztlyy.utils.MyUtils;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Binds one prefecture tile. The name colour depends on type, and type 1 also runs a per-second
 * countdown to the item's end time.
 */
public class HomePrefectureRecyclerAdater extends BaseQuickAdapter<PrefecurreBean.DataBean, BaseViewHolder> {

    CountDownTimer countDownTimer;
    int hourTime;
    int mineTime;
    int secondTime;

    public HomePrefectureRecyclerAdater(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, PrefecurreBean.DataBean item) {
        TextView tv_name_home = helper.getView(R.id.tv_name_home);
        tv_name_home.setText(item.getName());
        // Types 1 to 4 each pick a colour. Any other type keeps the text colour the view already
        // had.
        if (item.getType() == 1) {
            tv_name_home.setTextColor(ContextCompat.getColor(mContext, R.color.text_red));
        } else if (item.getType() == 2) {
            tv_name_home.setTextColor(ContextCompat.getColor(mContext, R.color.green));
        } else if (item.getType() == 3) {
            tv_name_home.setTextColor(ContextCompat.getColor(mContext, R.color.blue));
        } else if (item.getType() == 4) {
            tv_name_home.setTextColor(ContextCompat.getColor(mContext, R.color.orange));
        }
        TextView tv_smool_home = helper.getView(R.id.tv_smool_home);
        tv_smool_home.setText(item.getMark());
        ImageUtils.loadUri((SimpleDraweeView) helper.getView(R.id.iv_pre_home), item.getImg());
        // The countdown a recycled view was given for an earlier item stops before this one binds.
        LinearLayout ll_time_home = helper.getView(R.id.ll_time_home);
        if (ll_time_home.getTag() != null) {
            ((CountDownTimer) ll_time_home.getTag()).cancel();
        }
        // Type 1 hides the mark text and shows the hour, minute and second boxes in its place;
        // other types show the mark and hide the boxes.
        if (item.getType() == 1) {
            TextView tv_hour_home = helper.getView(R.id.tv_hour_home);
            TextView tv_min_home = helper.getView(R.id.tv_min_home);
            TextView tv_second_home = helper.getView(R.id.tv_second_home);
            tv_smool_home.setVisibility(View.GONE);
            ll_time_home.setVisibility(View.VISIBLE);
            // Remaining milliseconds until the end time. This is negative once the end time has
            // passed.
            long remainingMs = item.getEndTime() - System.currentTimeMillis();
            //计算还有多久才结束活动
            //将地市转换为安照格林尼治标准时间GMT+0得到时间,然后再以毫秒时间去赋值
            LogUtil.e("时间", item.getEndTime() + " 123");
            // A GMT+0 calendar set to a duration reads out as epoch plus that duration, so no
            // local offset shifts the hour field.
            Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+0"));
            calendar.setTimeInMillis(0);
            calendar.setTimeInMillis(remainingMs);
            //计算剩余时间
            hourTime = calendar.get(Calendar.HOUR_OF_DAY);
            mineTime = calendar.get(Calendar.MINUTE);
            secondTime = calendar.get(Calendar.SECOND);
            int day = calendar.get(Calendar.DAY_OF_YEAR);
            // Each whole day beyond the first is added as 24 hours. Example: 90,061,000 ms gives
            // day 2, 1 h, 1 m, 1 s, so 25:01:01. This holds for spans under one year, since
            // DAY_OF_YEAR restarts after that.
            hourTime = hourTime + ((day - 1) * 24);
            // The timer ticks every 1000 ms until the end time. Each timer decrements its own copy
            // of the counters by hand, and millisUntilFinished is not used.
            countDownTimer = new CountDownTimer(remainingMs, 1000) {
                int hourTime = HomePrefectureRecyclerAdater.this.hourTime;
                int mineTime = HomePrefectureRecyclerAdater.this.mineTime;
                int secondTime = HomePrefectureRecyclerAdater.this.secondTime;

                @Override
                public void onTick(long millisUntilFinished) {
                    // Seconds borrow from minutes, and minutes borrow from hours. Once hours are
                    // zero, the borrow calls onFinish, which holds the display at zero.
                    if (secondTime > 0) {
                        secondTime--;
                    } else {
                        secondTime = 59;
                        if (mineTime > 0) {
                            mineTime--;
                        } else {
                            mineTime = 59;
                            if (hourTime > 0) {
                                hourTime--;
                            } else {
                                onFinish();
                            }
                        }
                    }
                    tv_hour_home.setText(MyUtils.getInstans().formatTime(hourTime));
                    tv_min_home.setText(MyUtils.getInstans().formatTime(mineTime));
                    tv_second_home.setText(MyUtils.getInstans().formatTime(secondTime));
                }

                @Override
                public void onFinish() {
                    cancel();
                    hourTime = mineTime = secondTime = 0;
                }
            };
            countDownTimer.start();
            ll_time_home.setTag(countDownTimer);

        } else {
            tv_smool_home.setVisibility(View.VISIBLE);
            ll_time_home.setVisibility(View.GONE);
        }
    }
}
