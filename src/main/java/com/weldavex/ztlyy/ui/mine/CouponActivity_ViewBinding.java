/*
 * Finds the tab bar and the view pager under a root view and stores them in a CouponActivity;
 * unbind clears them and throws if called a second time.
 */
package com.weldavex.ztlyy.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.weldavex.ztlyy.R;

public class CouponActivity_ViewBinding implements Unbinder {
  private CouponActivity target;

  @UiThread
  public CouponActivity_ViewBinding(CouponActivity target) {
    // Without an explicit root, lookups use the window's decor view, so the layout must be set
    // first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponActivity_ViewBinding(CouponActivity target, View source) {
    this.target = target;

    // Fails with the description naming the field if the id is missing or the view is not a
    // SlidingTabLayout.
    target.tablayoutCoupon = Utils.findRequiredViewAsType(source, R.id.tablayout_coupon, "field 'tablayoutCoupon'", SlidingTabLayout.class);
    target.viewpagerCoupon = Utils.findRequiredViewAsType(source, R.id.viewpager_coupon, "field 'viewpagerCoupon'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tablayoutCoupon = null;
    target.viewpagerCoupon = null;
  }
}
