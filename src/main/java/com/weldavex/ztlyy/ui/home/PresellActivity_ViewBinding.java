/*
 * Connects PresellActivity's @BindView fields to views found under a root view and sends clicks on
 * seven ids to its single onViewClicked, which switches on the view id. Each clickable view is
 * also kept in a private field so that unbind can detach its listener. unbind first nulls the
 * activity's fields, then removes those listeners. Lookups are required and typed, so a missing id
 * or a view of the wrong class throws while binding.
 */
package com.weldavex.ztlyy.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldavex.ztlyy.R;

public class PresellActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value means the bindings are already cleared.
   */
  private PresellActivity target;

  /**
   * Despite its name, it holds the tv_mine view; tv_me_presell is kept in tvMePresellView.
   */
  private View tvMeView;
  private View tvSecondView;
  private View tvIngView;
  private View tvMePresellView;
  private View tvLeftView;
  private View tvRightView;
  private View tvTitleView;

  @UiThread
  public PresellActivity_ViewBinding(PresellActivity target) {
    // The default root is the decor view, so ids are looked up anywhere in the window, including
    // the custom title bar.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PresellActivity_ViewBinding(final PresellActivity target, View source) {
    this.target = target;

    View view;
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.tvHour = Utils.findRequiredViewAsType(source, R.id.tv_hour, "field 'tvHour'", TextView.class);
    // One lookup serves both as the field's view and as the click target; castView checks that it
    // is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_mine, "field 'tvMine' and method 'onViewClicked'");
    target.tvMine = Utils.castView(view, R.id.tv_mine, "field 'tvMine'", TextView.class);
    tvMeView = view;
    // Sends the click on to onViewClicked; as ButterKnife's debouncing listener, it drops further
    // clicks until its posted re-enable runs after the first click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_second, "field 'tvSecond' and method 'onViewClicked'");
    target.tvSecond = Utils.castView(view, R.id.tv_second, "field 'tvSecond'", TextView.class);
    tvSecondView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llBackRunon = Utils.findRequiredViewAsType(source, R.id.ll_back_runon, "field 'llBackRunon'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_ing_presell, "field 'tvIngPresell' and method 'onViewClicked'");
    target.tvIngPresell = Utils.castView(view, R.id.tv_ing_presell, "field 'tvIngPresell'", TextView.class);
    tvIngView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_me_presell, "field 'tvMePresell' and method 'onViewClicked'");
    target.tvMePresell = Utils.castView(view, R.id.tv_me_presell, "field 'tvMePresell'", TextView.class);
    tvMePresellView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llTimePresell = Utils.findRequiredViewAsType(source, R.id.ll_time_presell, "field 'llTimePresell'", LinearLayout.class);
    target.framePresell = Utils.findRequiredViewAsType(source, R.id.frame_presell, "field 'framePresell'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_left, "field 'tvLeft' and method 'onViewClicked'");
    target.tvLeft = Utils.castView(view, R.id.tv_left, "field 'tvLeft'", TextView.class);
    tvLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitlePresell = Utils.findRequiredViewAsType(source, R.id.tv_title_presell, "field 'tvTitlePresell'", TextView.class);
    target.tvNumberCart = Utils.findRequiredViewAsType(source, R.id.tv_number_cart, "field 'tvNumberCart'", TextView.class);
    // tv_title gets a listener but no field; onViewClicked has no case for its id, so these clicks
    // do nothing.
    view = Utils.findRequiredView(source, R.id.tv_title, "method 'onViewClicked'");
    tvTitleView = view;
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
    PresellActivity target = this.target;
    // Calling unbind twice throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlTitle = null;
    target.tvHour = null;
    target.tvMine = null;
    target.tvSecond = null;
    target.llBackRunon = null;
    target.tvIngPresell = null;
    target.tvMePresell = null;
    target.llTimePresell = null;
    target.framePresell = null;
    target.tvLeft = null;
    target.tvRight = null;
    target.tvTitlePresell = null;
    target.tvNumberCart = null;

    // Removing each listener drops the reference from the view back to the activity through the
    // listener.
    tvMeView.setOnClickListener(null);
    tvMeView = null;
    tvSecondView.setOnClickListener(null);
    tvSecondView = null;
    tvIngView.setOnClickListener(null);
    tvIngView = null;
    tvMePresellView.setOnClickListener(null);
    tvMePresellView = null;
    tvLeftView.setOnClickListener(null);
    tvLeftView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    tvTitleView.setOnClickListener(null);
    tvTitleView = null;
  }
}
