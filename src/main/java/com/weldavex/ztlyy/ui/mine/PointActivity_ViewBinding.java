/*
 * Assigns PointActivity's four view fields from its layout. Clicks on the back label, with repeat
 * clicks dropped, go to onViewClicked. unbind may run once; it nulls the fields and removes that
 * listener.
 */
package com.weldavex.ztlyy.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldavex.ztlyy.R;

public class PointActivity_ViewBinding implements Unbinder {
  private PointActivity target;

  /**
   * Kept so unbind can detach the back label's listener.
   */
  private View tvBackPointView;

  @UiThread
  public PointActivity_ViewBinding(PointActivity target) {
    // The decor view is the search root for the lookups below.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PointActivity_ViewBinding(final PointActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_back_point, "field 'tvBackPoint' and method 'onViewClicked'");
    target.tvBackPoint = Utils.castView(view, R.id.tv_back_point, "field 'tvBackPoint'", TextView.class);
    tvBackPointView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.edtSearchPoint = Utils.findRequiredViewAsType(source, R.id.edt_search_point, "field 'edtSearchPoint'", EditText.class);
    target.mRecyclerViewPoint = Utils.findRequiredViewAsType(source, R.id.mRecyclerView_point, "field 'mRecyclerViewPoint'", RecyclerView.class);
    target.tvNodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tvNodata'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PointActivity target = this.target;
    // Throws on a second call, when target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBackPoint = null;
    target.edtSearchPoint = null;
    target.mRecyclerViewPoint = null;
    target.tvNodata = null;

    tvBackPointView.setOnClickListener(null);
    tvBackPointView = null;
  }
}
