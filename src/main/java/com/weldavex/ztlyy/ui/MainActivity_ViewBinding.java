/*
 * Connects a MainActivity to its layout. The constructor finds six required views and stores them
 * in the activity's fields. It gives the four tabs (tvHome, tvSort, tvCart, tvMine) a debouncing
 * click listener that forwards to target.onViewClicked, and keeps each tab view here so unbind can
 * later remove its listener. unbind nulls everything it set, and it can run only once.
 */
package com.weldavex.ztlyy.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldavex.ztlyy.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View tvHome;

  private View tvSort;

  private View tvCart;

  private View tvMine;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Searches the window's decor view, so the activity's layout must already be set; a missing id
    // makes the lookup throw rather than leave a null field.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    target.tvNumberCarthome = Utils.findRequiredViewAsType(source, R.id.tv_number_carthome, "field 'tvNumberCarthome'", TextView.class);
    target.frameHome = Utils.findRequiredViewAsType(source, R.id.frame_home, "field 'frameHome'", FrameLayout.class);
    View view;
    // One lookup serves both the typed field and the click listener, and the description string
    // names both uses so a failed lookup reports them.
    view = Utils.findRequiredView(source, R.id.tv_home, "field 'tvHome' and method 'onViewClicked'");
    target.tvHome = Utils.castView(view, R.id.tv_home, "field 'tvHome'", TextView.class);
    tvHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sort, "field 'tvSort' and method 'onViewClicked'");
    target.tvSort = Utils.castView(view, R.id.tv_sort, "field 'tvSort'", TextView.class);
    tvSort = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cart, "field 'tvCart' and method 'onViewClicked'");
    target.tvCart = Utils.castView(view, R.id.tv_cart, "field 'tvCart'", TextView.class);
    tvCart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine, "field 'tvMine' and method 'onViewClicked'");
    target.tvMine = Utils.castView(view, R.id.tv_mine, "field 'tvMine'", TextView.class);
    tvMine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Clearing target first makes a second call fail here instead of touching views that were
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNumberCarthome = null;
    target.frameHome = null;
    target.tvHome = null;
    target.tvSort = null;
    target.tvCart = null;
    target.tvMine = null;

    // Each listener is removed before its kept reference is dropped, so the view no longer reaches
    // the activity through the click callback.
    tvHome.setOnClickListener(null);
    tvHome = null;
    tvSort.setOnClickListener(null);
    tvSort = null;
    tvCart.setOnClickListener(null);
    tvCart = null;
    tvMine.setOnClickListener(null);
    tvMine = null;
  }
}
