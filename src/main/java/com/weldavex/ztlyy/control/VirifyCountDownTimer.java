/*
 * Counts down on a TextView: each tick disables clicks and shows the remaining whole seconds, and
 * on finish clicks are enabled again and the get-again text from resources is shown.
 */
package com.weldavex.ztlyy.control;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.weldavex.ztlyy.R;

public class VirifyCountDownTimer extends CountDownTimer {
    private TextView tvCountDown;

    public VirifyCountDownTimer(TextView tvCountDown, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.tvCountDown = tvCountDown;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        //设置按钮不能点击
        tvCountDown.setClickable(false);
        // Integer division truncates, so 59999 ms left reads "59 S".
        tvCountDown.setText(millisUntilFinished / 1000 + " S");
    }

    @Override
    public void onFinish() {
        //重新给Button设置文字
        tvCountDown.setClickable(true);
        tvCountDown.setText(R.string.tv_getagain_code);
    }
}
