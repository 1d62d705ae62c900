/*
 * Presale screen with a countdown to the sale's end and two tabs, one for the current presale
 * goods and one for the user's own, each held in a fragment. initData reads the presale id, end
 * time and title from the launching bundle; initView then starts the countdown and shows the first
 * tab. The countdown keeps hours, minutes and seconds in fields that each one-second tick
 * decreases and writes to the three time labels. Tabs switch by hiding and showing fragments, so
 * each keeps its state, and the second tab first checks for a logged-in user. setResume refreshes
 * the cart badge from shared preferences.
 */
package com.weldavex.ztlyy.ui.home;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sinata.xldutils.utils.StringUtils;

import com.weldavex.ztlyy.R;
import com.weldavex.ztlyy.base.MyBaseActivity;
import com.weldavex.ztlyy.ui.cart.CartActivity;
import com.weldavex.ztlyy.ui.home.adapter.RunOnRecyclerAdater;
import com.weldavex.ztlyy.ui.home.fragment.PresellIngFragment;
import com.weldavex.ztlyy.ui.home.fragment.PresellMeFragment;
import com.weldavex.ztlyy.ui.other.LoginActivity;
import com.weldavex.ztlyy.utils.ActivityCollector;
import com.weldavex.ztlyy.utils.MyUtils;
import com.weldavex.ztlyy.utils.SharedPreferenceUtils;

import java.util.Calendar;
import java.util.TimeZone;

//预售页面
public class PresellActivity extends MyBaseActivity {

    @BindView(R.id.tv_hour)
    TextView tvHour;
    @BindView(R.id.tv_mine)
    TextView tvMine;
    @BindView(R.id.tv_second)
    TextView tvSecond;
    @BindView(R.id.ll_back_runon)
    LinearLayout llBackRunon;
    @BindView(R.id.tv_ing_presell)
    TextView tvIngPresell;
    @BindView(R.id.tv_me_presell)
    TextView tvMePresell;
    @BindView(R.id.ll_time_presell)
    LinearLayout llTimePresell;
    @BindView(R.id.frame_presell)
    FrameLayout framePresell;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_title_presell)
    TextView tvTitlePresell;
    @BindView(R.id.tv_number_cart)
    TextView tvNumberCart;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;


    int id;//预售ID
    /**
     * Hours left, not capped at 23, because whole days are folded into it.
     */
    int hourTime;
    int mineTime;
    int secondTime;
    /**
     * It is subtracted from System.currentTimeMillis, so it is in epoch milliseconds; it is 0 when
     * the bundle has no "time".
     */
    long timeShow;//结束时间
    PresellIngFragment ingFragment;
    PresellMeFragment meFragment;
    /**
     * The fragment now shown; switchfragment uses it to skip a repeated switch and to know which
     * fragment to hide.
     */
    private Fragment mCurrentFragment;
    int shopNumber;
    CountDownTimer countDownTimer;
    boolean isCanShow;//显示倒计时
    RunOnRecyclerAdater runOnRecyclerAdater;

    String title;

    @Override
    public void initData() {
        id = getBundleInt("id", 0);
        timeShow = getBundleLong("time", 0);
        title = getBundleString("title");
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_presell);
    }

    @Override
    public void initView() {
        showHeader(false);
        showTitle(false);
        setBlcakShow(false);
        tvTitlePresell.setText(title);
        initTime();
        setFrag();
    }

    private void initTime() {
        long remainingMs = timeShow - System.currentTimeMillis();
        isCanShow = true;
        // Reading the remaining milliseconds as a UTC instant after the epoch splits them into
        // day, hour, minute and second parts with no time-zone offset.
        Calendar calendar1 = Calendar.getInstance(TimeZone.getTimeZone("GMT+0"));
        calendar1.setTimeInMillis(0);
        calendar1.setTimeInMillis(remainingMs);
        hourTime = calendar1.get(Calendar.HOUR_OF_DAY);
        mineTime = calendar1.get(Calendar.MINUTE);
        secondTime = calendar1.get(Calendar.SECOND);
        int day = calendar1.get(Calendar.DAY_OF_YEAR);
        // Day 1 of the year means less than a day is left. Example: 90061000 ms is Jan 2 01:01:01
        // UTC, so day is 2, hourTime = 1 + 24 = 25, mineTime is 1 and secondTime is 1.
        hourTime = hourTime + (day - 1) * 24;
        // The timer lasts remainingMs with a 1000 ms interval, but the tick ignores
        // millisUntilFinished and counts the fields down by itself.
        countDownTimer = new CountDownTimer(remainingMs, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Seconds borrow from minutes and minutes borrow from hours. Example: 1:00:00
                // becomes 0:59:59.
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
                            countDownTimer.onFinish();
                        }
                    }
                }
                // All three labels are rewritten on every tick.
                tvSecond.setText(MyUtils.getInstans().formatTime(secondTime));
                tvMine.setText(MyUtils.getInstans().formatTime(mineTime));
                tvHour.setText(MyUtils.getInstans().formatTime(hourTime));
            }

            @Override
            public void onFinish() {
            }
        };
        countDownTimer.start();
    }

    private void setFrag() {
        // Created once; setMoveId gives it the presale id, and later tab taps reuse the same
        // instance.
        if (ingFragment == null) {
            ingFragment = new PresellIngFragment();
            ingFragment.setMoveId(id);
            ingFragment.setUserVisibleHint(true);
        }
        tvIngPresell.setSelected(true);
        switchfragment(ingFragment);
    }

    private void switchfragment(Fragment targetFragment) {
        // Choosing the fragment already shown does nothing and starts no transaction.
        if (mCurrentFragment == targetFragment) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (mCurrentFragment != null) {
            transaction.hide(mCurrentFragment);
        }
        // A fragment that is already added is only shown again; a new one is added to
        // frame_presell with its class name as the tag.
        if (targetFragment.isAdded()) {
            transaction.show(targetFragment);
        } else {
            transaction.add(R.id.frame_presell, targetFragment, targetFragment.getClass().getName());
        }
        transaction.commit();
        // Recorded right after commit, so the next switch hides this fragment.
        mCurrentFragment = targetFragment;
    }

    @Override
    public void setResume() {
        // The cast expects an Integer under "shopNumber"; the default of 0 hides the badge.
        shopNumber = (Integer) SharedPreferenceUtils.get(this, "shopNumber", 0);
        if (shopNumber > 0) {
            tvNumberCart.setVisibility(View.VISIBLE);
            tvNumberCart.setText(String.valueOf(shopNumber));
        } else {
            tvNumberCart.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            // Cancelling stops further ticks from writing to the labels after destroy; onFinish is
            // then called, and it is empty here.
            countDownTimer.cancel();
            countDownTimer.onFinish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tv_ing_presell, R.id.tv_left, R.id.tv_me_presell, R.id.tv_right, R.id.tv_title, R.id.tv_second,R.id.tv_mine})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // These two labels are wired to this handler but ignore clicks.
            case R.id.tv_second:
            case R.id.tv_mine:
                break;
            case R.id.tv_ing_presell:
                if (ingFragment == null) {
                    ingFragment = new PresellIngFragment();
                    ingFragment.setMoveId(id);
                    ingFragment.setUserVisibleHint(true);
                }
                switchfragment(ingFragment);
                tvIngPresell.setSelected(true);
                tvMePresell.setSelected(false);
                // The countdown bar comes back only if isCanShow was set, which initTime does.
                if (isCanShow) {
                    llTimePresell.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_me_presell:
                // The token is re-read before the check, so a login made after the screen opened
                // is counted.
                updateUserToken();
                if (StringUtils.isEmpty(userToken)) {
                    // With no user, LoginActivity opens with code 1009 and the tab stays
                    // unchanged.
                    ActivityCollector.getActivityCollector().toOtherActivity(LoginActivity.class, 1009);
                    return;
                }
                if (meFragment == null) {
                    meFragment = new PresellMeFragment();
                    meFragment.setMoveId(id);
                    meFragment.setUserVisibleHint(true);
                }
                switchfragment(meFragment);
                tvIngPresell.setSelected(false);
                tvMePresell.setSelected(true);
                // GONE removes the countdown bar from the layout while the user's own presales are
                // shown.
                llTimePresell.setVisibility(View.GONE);
                break;
            case R.id.tv_left:
                ActivityCollector.getActivityCollector().finishActivity();
                break;
            case R.id.tv_right:
                ActivityCollector.getActivityCollector().toOtherActivity(CartActivity.class);
                break;
        }
    }

    @Override
    public void setOnclick() {

    }
}
