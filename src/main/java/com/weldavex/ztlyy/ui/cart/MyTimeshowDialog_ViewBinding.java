/*
 * Wires MyTimeshowDialog's close icon and text view to its fields and sends their clicks to
 * onViewClicked. Each view is also kept in a private field, so unbind can detach its listener
 * after it clears the dialog's fields.
 */
package com.weldavex.ztlyy.ui.cart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldavex.ztlyy.R;

public class MyTimeshowDialog_ViewBinding implements Unbinder {
  private MyTimeshowDialog target;

  private View closeTimeshowView;
  private View showTimeshowView;

  @UiThread
  public MyTimeshowDialog_ViewBinding(MyTimeshowDialog target) {
    // Uses the dialog window's decor view as the search root, so the dialog's content view must be
    // set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyTimeshowDialog_ViewBinding(final MyTimeshowDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and castView then throws if the view is not an
    // ImageView.
    view = Utils.findRequiredView(source, R.id.iv_close_timeshow, "field 'ivCloseTimeshow' and method 'onViewClicked'");
    target.ivCloseTimeshow = Utils.castView(view, R.id.iv_close_timeshow, "field 'ivCloseTimeshow'", ImageView.class);
    closeTimeshowView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has moved past the
    // current one, so a fast double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_show_timeshow, "field 'tvShowTimeshow' and method 'onViewClicked'");
    target.tvShowTimeshow = Utils.castView(view, R.id.tv_show_timeshow, "field 'tvShowTimeshow'", TextView.class);
    showTimeshowView = view;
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
    MyTimeshowDialog target = this.target;
    // Clearing target first makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCloseTimeshow = null;
    target.tvShowTimeshow = null;

    // The listeners hold the dialog, so they are removed before the view references are dropped.
    closeTimeshowView.setOnClickListener(null);
    closeTimeshowView = null;
    showTimeshowView.setOnClickListener(null);
    showTimeshowView = null;
  }
}
