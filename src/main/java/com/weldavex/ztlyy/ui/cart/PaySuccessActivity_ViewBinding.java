/*
 * Binds PaySuccessActivity's four text views, two of which also forward clicks to onViewClicked.
 * The two clickable views are kept here as well, so unbind can detach their listeners, while the
 * amount and payment method views only have their fields set and later cleared.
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

public class PaySuccessActivity_ViewBinding implements Unbinder {
  private PaySuccessActivity target;

  private View tvLookPaysuccView;
  private View tvNextPaysuccView;

  @UiThread
  public PaySuccessActivity_ViewBinding(PaySuccessActivity target) {
    // The window's decor view is the search root, so the content view has to be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaySuccessActivity_ViewBinding(final PaySuccessActivity target, View source) {
    this.target = target;

    View view;
    // Lookup and cast are split here because the view is needed both as a field and as a click
    // source; findRequiredView throws on a missing id and castView on a wrong type.
    view = Utils.findRequiredView(source, R.id.tv_look_paysucc, "field 'tvLookPaysucc' and method 'onViewClicked'");
    target.tvLookPaysucc = Utils.castView(view, R.id.tv_look_paysucc, "field 'tvLookPaysucc'", TextView.class);
    tvLookPaysuccView = view;
    // The debouncing listener ignores clicks until the main thread has moved past the current one,
    // so a double tap opens one next screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next_paysucc, "field 'tvNextPaysucc' and method 'onViewClicked'");
    target.tvNextPaysucc = Utils.castView(view, R.id.tv_next_paysucc, "field 'tvNextPaysucc'", TextView.class);
    tvNextPaysuccView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The display-only views are looked up and cast in one call and get no listener.
    target.tvMoneyPaysucc = Utils.findRequiredViewAsType(source, R.id.tv_money_paysucc, "field 'tvMoneyPaysucc'", TextView.class);
    target.tvPaychoosePaysuccess = Utils.findRequiredViewAsType(source, R.id.tv_paychoose_paysuccess, "field 'tvPaychoosePaysuccess'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaySuccessActivity target = this.target;
    // A null target means unbind already ran, and throwing here stops a second pass.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLookPaysucc = null;
    target.tvNextPaysucc = null;
    target.tvMoneyPaysucc = null;
    target.tvPaychoosePaysuccess = null;

    // The listeners hold the activity, so they are removed to drop that reference before the views
    // are released.
    tvLookPaysuccView.setOnClickListener(null);
    tvLookPaysuccView = null;
    tvNextPaysuccView.setOnClickListener(null);
    tvNextPaysuccView = null;
  }
}
