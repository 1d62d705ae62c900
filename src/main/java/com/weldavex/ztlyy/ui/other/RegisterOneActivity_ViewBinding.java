/*
 * Binds the two selectable rows of a RegisterOneActivity and sends their clicks to its
 * onViewClicked method, which tells them apart by id. Both rows must exist under the given root,
 * or construction throws. unbind clears the fields and listeners and works only once.
 */
package com.weldavex.ztlyy.ui.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldavex.ztlyy.R;

public class RegisterOneActivity_ViewBinding implements Unbinder {
  private RegisterOneActivity target;

  /**
   * Kept only so unbind can remove the listeners from the two rows.
   */
  private View view2131231163;

  private View view2131231188;

  @UiThread
  public RegisterOneActivity_ViewBinding(RegisterOneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterOneActivity_ViewBinding(final RegisterOneActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_one_rigister, "field 'rlOneRigister' and method 'onViewClicked'");
    target.rlOneRigister = Utils.castView(view, R.id.rl_one_rigister, "field 'rlOneRigister'", RelativeLayout.class);
    view2131231163 = view;
    // Debounced, so a quick double tap on a row starts the next screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_two_rigister, "field 'rlTwoRigister' and method 'onViewClicked'");
    target.rlTwoRigister = Utils.castView(view, R.id.rl_two_rigister, "field 'rlTwoRigister'", RelativeLayout.class);
    view2131231188 = view;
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
    RegisterOneActivity target = this.target;
    // Calling unbind twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlOneRigister = null;
    target.rlTwoRigister = null;

    // Removing the listeners drops the rows' hold on the activity captured by the anonymous
    // listeners.
    view2131231163.setOnClickListener(null);
    view2131231163 = null;
    view2131231188.setOnClickListener(null);
    view2131231188 = null;
  }
}
