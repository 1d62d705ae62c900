/*
 * Binds PayFailActivity's two action texts and sends their clicks to onViewClicked, which tells
 * them apart by view id. The views are kept in private fields, so unbind can remove the listeners
 * after it clears the activity's references.
 */
package com.weldavex.ztlyy.ui.cart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldavex.ztlyy.R;

public class PayFailActivity_ViewBinding implements Unbinder {
  private PayFailActivity target;

  private View tvLookPaysuccView;
  private View tvNextPaysuccView;

  @UiThread
  public PayFailActivity_ViewBinding(PayFailActivity target) {
    // Searches the activity's decor view, so setContentView has to have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayFailActivity_ViewBinding(final PayFailActivity target, View source) {
    this.target = target;

    View view;
    // Throws when the id is missing from the layout; castView throws when the view is not a
    // TextView.
    view = Utils.findRequiredView(source, R.id.tv_look_paysucc, "field 'tvLookPaysucc' and method 'onViewClicked'");
    target.tvLookPaysucc = Utils.castView(view, R.id.tv_look_paysucc, "field 'tvLookPaysucc'", TextView.class);
    tvLookPaysuccView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next_paysucc, "field 'tvNextPaysucc' and method 'onViewClicked'");
    target.tvNextPaysucc = Utils.castView(view, R.id.tv_next_paysucc, "field 'tvNextPaysucc'", TextView.class);
    tvNextPaysuccView = view;
    // The debouncing listener ignores a click until the main thread has moved past the previous
    // one, so a fast double tap on retry sends one order info request.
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
    PayFailActivity target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLookPaysucc = null;
    target.tvNextPaysucc = null;

    // The listeners reference the activity, so they are removed along with the stored views.
    tvLookPaysuccView.setOnClickListener(null);
    tvLookPaysuccView = null;
    tvNextPaysuccView.setOnClickListener(null);
    tvNextPaysuccView = null;
  }
}
