/*
 * Binds the evaluation screen's list and submit button into EvaluateActivity fields and sends
 * submit taps to onViewClicked(). The one-argument constructor searches the window's decor view,
 * so the layout must be set first, and a missing id or wrong widget type throws during
 * construction. unbind() nulls both fields and removes the button's listener through the reference
 * kept here; it may run only once.
 */
package com.weldavex.ztlyy.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldavex.ztlyy.R;

public class EvaluateActivity_ViewBinding implements Unbinder {
  private EvaluateActivity target;

  /**
   * Kept so unbind() can detach the listener after target.btnSureEva has been nulled.
   */
  private View btnSureEvaView;

  @UiThread
  public EvaluateActivity_ViewBinding(EvaluateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EvaluateActivity_ViewBinding(final EvaluateActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerViewEva = Utils.findRequiredViewAsType(source, R.id.mRecyclerView_eva, "field 'mRecyclerViewEva'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_sure_eva, "field 'btnSureEva' and method 'onViewClicked'");
    target.btnSureEva = Utils.castView(view, R.id.btn_sure_eva, "field 'btnSureEva'", Button.class);
    btnSureEvaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is not passed on, since the target's handler takes no arguments.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluateActivity target = this.target;
    // A repeated unbind() finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerViewEva = null;
    target.btnSureEva = null;

    btnSureEvaView.setOnClickListener(null);
    btnSureEvaView = null;
  }
}
