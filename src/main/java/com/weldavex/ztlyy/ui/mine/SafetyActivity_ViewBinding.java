/*
 * Binds SafetyActivity's views and clicks. It looks up the two status labels and three clickable
 * rows inside a source view, writes them into the activity's fields, and routes each row's click
 * to onViewClicked. It keeps its own references to the three rows so that unbind can detach their
 * listeners and then clear every field it set.
 */
package com.weldavex.ztlyy.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldavex.ztlyy.R;

public class SafetyActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private SafetyActivity target;

  private View rlPhoneSafetyView;
  private View rlLoginpassSafetyView;
  private View rlPaypassSafetyView;

  @UiThread
  public SafetyActivity_ViewBinding(SafetyActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's layout must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SafetyActivity_ViewBinding(final SafetyActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has a different type, and the message
    // names the field involved.
    target.tvPhoneSafety = Utils.findRequiredViewAsType(source, R.id.tv_phone_safety, "field 'tvPhoneSafety'", TextView.class);
    target.tvPaypassSafety = Utils.findRequiredViewAsType(source, R.id.tv_paypass_safety, "field 'tvPaypassSafety'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_phone_safety, "field 'rlPhoneSafety' and method 'onViewClicked'");
    target.rlPhoneSafety = Utils.castView(view, R.id.rl_phone_safety, "field 'rlPhoneSafety'", RelativeLayout.class);
    rlPhoneSafetyView = view;
    // The debouncing listener drops repeat clicks until it re-enables itself, so a fast double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_loginpass_safety, "field 'rlLoginpassSafety' and method 'onViewClicked'");
    target.rlLoginpassSafety = Utils.castView(view, R.id.rl_loginpass_safety, "field 'rlLoginpassSafety'", RelativeLayout.class);
    rlLoginpassSafetyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_paypass_safety, "field 'rlPaypassSafety' and method 'onViewClicked'");
    target.rlPaypassSafety = Utils.castView(view, R.id.rl_paypass_safety, "field 'rlPaypassSafety'", RelativeLayout.class);
    rlPaypassSafetyView = view;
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
    SafetyActivity target = this.target;
    // A second unbind throws here instead of failing later on the already-cleared references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhoneSafety = null;
    target.tvPaypassSafety = null;
    target.rlPhoneSafety = null;
    target.rlLoginpassSafety = null;
    target.rlPaypassSafety = null;

    // Removing the listeners stops the rows from keeping the activity reachable through the
    // anonymous listeners after unbind.
    rlPhoneSafetyView.setOnClickListener(null);
    rlPhoneSafetyView = null;
    rlLoginpassSafetyView.setOnClickListener(null);
    rlLoginpassSafetyView = null;
    rlPaypassSafetyView.setOnClickListener(null);
    rlPaypassSafetyView = null;
  }
}
