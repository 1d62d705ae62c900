/*
 * Shows coupons in swipeable tabs in one of two modes read from the launch extras. Type 1 lists
 * the user's coupons in three tabs. Type 2 lets the user pick a coupon from two tabs and carries
 * the amounts needed to judge which coupons can be used. initData builds the tab titles, and
 * initView sets the title and calls setFrag, which creates one CouponFragment per title and links
 * the pager to the tab bar. Any other type leaves the screen with no tabs.
 */
package com.weldavex.ztlyy.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.weldavex.ztlyy.R;
import com.weldavex.ztlyy.adapter.FragPagerAdapter;
import com.weldavex.ztlyy.base.MyBaseActivity;
import com.weldavex.ztlyy.ui.mine.fragment.CouponFragment;
import com.weldavex.ztlyy.utils.ActivityCollector;
import com.weldavex.ztlyy.utils.LogUtil;

import java.util.ArrayList;

//优惠券列表
public class CouponActivity extends MyBaseActivity {

    @BindView(R.id.tablayout_coupon)
    SlidingTabLayout tablayoutCoupon;
    @BindView(R.id.viewpager_coupon)
    ViewPager viewpagerCoupon;
    ArrayList<Fragment> fragments;
    ArrayList<String> titles;
    /**
     * type picks the mode and cid comes from the "id" extra; both default to 0, which matches
     * neither mode.
     */
    int type, cid;
    FragPagerAdapter fragPagerAdapter;
    CouponFragment couponFragment;
    private double PtMoney;
    private double FPtMoney;
    double money;

    @Override
    public void initData() {
        type = getBundleInt("type", 0);
        cid = getBundleInt("id", 0);
        fragments = new ArrayList<>();
        titles = new ArrayList<>();
        if (type == 1) {
            //我的优惠券页面
            titles.add(getString(R.string.hint_unused_coupon));
            titles.add(getString(R.string.hint_used_coupon));
            titles.add(getString(R.string.hint_invalid_coupon));
        } else if (type == 2) {
            //选择优惠券
            titles.add(getString(R.string.hint_canuse_coupon));
            titles.add(getString(R.string.hint_cannotuse_coupon));
            // These three amounts are only read in selection mode; in list mode they stay 0.0 but
            // are still passed to every fragment.
            money = getBundleDouble("money");
            PtMoney = getBundleDouble("moneyPt");
            FPtMoney = getBundleDouble("moneyFpt");
            LogUtil.e("msg","pt"+PtMoney+"  "+FPtMoney);
        }

    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_coupon);
    }

    @Override
    public void initView() {
        if (type == 1) {
            //从我的页面
            setTitleText(R.string.title_coupon);
        } else if (type == 2) {
            setTitleText(R.string.title_coupon2);
            setRightText(R.string.hint_no_coupon);
            // In selection mode the right button returns id -1 with RESULT_OK, letting the caller
            // tell "no coupon" apart from a real pick.
            setRightButton(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra("id", -1);
                    setResult(RESULT_OK, intent);
                    ActivityCollector.getActivityCollector().finishActivity();
                }
            });
        }
        setFrag();

    }

    /**
     * Needs initData to have run first, since titles and fragments are created there.
     */
    private void setFrag() {

        for (int i = 0; i < titles.size(); i++) {
            couponFragment = new CouponFragment();
            Bundle b = new Bundle();
            // state is the tab index. In list mode 0, 1 and 2 match the unused, used and invalid
            // titles; in selection mode 0 and 1 match the usable and unusable titles.
            b.putInt("state", i);
            b.putInt("type", type);
            b.putInt("id",cid);
            b.putDouble("money", money);
            b.putDouble("moneyFpt", FPtMoney);
            b.putDouble("moneyPt", PtMoney);
            couponFragment.setArguments(b);
            fragments.add(couponFragment);
        }
        fragPagerAdapter = new FragPagerAdapter(getSupportFragmentManager());
        fragPagerAdapter.setList_title(titles);
        fragPagerAdapter.setList_fragment(fragments);
        viewpagerCoupon.setAdapter(fragPagerAdapter);
        fragPagerAdapter.notifyDataSetChanged();
        tablayoutCoupon.setViewPager(viewpagerCoupon);
        // A limit of 2 keeps up to two pages on each side of the current one, so with three tabs
        // no page is destroyed while swiping.
        viewpagerCoupon.setOffscreenPageLimit(2);
        viewpagerCoupon.setCurrentItem(0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void setOnclick() {

    }

    @Override
    public void setResume() {

    }

}
