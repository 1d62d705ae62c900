/*
 * Binds the views of a MyPayChooseDialog layout to the dialog's fields and sends clicks to its
 * onViewClicked method. The constructor looks up each required view by id in the source view,
 * casts it, and stores it on the dialog. For the four clickable views, it also keeps a reference
 * here and attaches a debouncing click listener. unbind reverses this: it clears the dialog's
 * fields, then detaches and drops the kept listeners, and it may be called only once.
 */
package com.weldavex.ztlyy.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldavex.ztlyy.R;

public class MyPayChooseDialog_ViewBinding implements Unbinder {
  /**
   * The dialog being bound; unbind sets it to null, which is how a second unbind call is detected.
   */
  private MyPayChooseDialog target;

  /**
   * The four clickable views are kept here only so unbind can remove their listeners after the
   * dialog's own fields have been cleared.
   */
  private View tvCancelPaychooseView;
  private View tvSurePaychooseView;
  private View rlNowPaychooseView;
  private View rlAfterPaychooseView;

  @UiThread
  public MyPayChooseDialog_ViewBinding(MyPayChooseDialog target) {
    // With no source given, lookups search the dialog window's decor view, so the content view
    // must already be set or the required-view lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyPayChooseDialog_ViewBinding(final MyPayChooseDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_cancel_paychoose, "field 'tvCancelPaychoose' and method 'onViewClicked'");
    target.tvCancelPaychoose = Utils.castView(view, R.id.tv_cancel_paychoose, "field 'tvCancelPaychoose'", TextView.class);
    tvCancelPaychooseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure_paychoose, "field 'tvSurePaychoose' and method 'onViewClicked'");
    target.tvSurePaychoose = Utils.castView(view, R.id.tv_sure_paychoose, "field 'tvSurePaychoose'", TextView.class);
    tvSurePaychooseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two inner text views get no listener; taps on those rows reach onViewClicked with the
    // rl_now or rl_after layout as the clicked view.
    target.tvNowPaychoose = Utils.findRequiredViewAsType(source, R.id.tv_now_paychoose, "field 'tvNowPaychoose'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_now_paychoose, "field 'rlNowPaychoose' and method 'onViewClicked'");
    target.rlNowPaychoose = Utils.castView(view, R.id.rl_now_paychoose, "field 'rlNowPaychoose'", RelativeLayout.class);
    rlNowPaychooseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAfterPaychoose = Utils.findRequiredViewAsType(source, R.id.tv_after_paychoose, "field 'tvAfterPaychoose'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_after_paychoose, "field 'rlAfterPaychoose' and method 'onViewClicked'");
    target.rlAfterPaychoose = Utils.castView(view, R.id.rl_after_paychoose, "field 'rlAfterPaychoose'", RelativeLayout.class);
    rlAfterPaychooseView = view;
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
    MyPayChooseDialog target = this.target;
    // A second call fails here rather than working on fields that were already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCancelPaychoose = null;
    target.tvSurePaychoose = null;
    target.tvNowPaychoose = null;
    target.rlNowPaychoose = null;
    target.tvAfterPaychoose = null;
    target.rlAfterPaychoose = null;

    tvCancelPaychooseView.setOnClickListener(null);
    tvCancelPaychooseView = null;
    tvSurePaychooseView.setOnClickListener(null);
    tvSurePaychooseView = null;
    rlNowPaychooseView.setOnClickListener(null);
    rlNowPaychooseView = null;
    rlAfterPaychooseView.setOnClickListener(null);
    rlAfterPaychooseView = null;
  }
}
