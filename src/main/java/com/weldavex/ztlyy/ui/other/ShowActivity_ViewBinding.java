/*
 * ButterKnife binder that finds ShowActivity's swipe-refresh layout and RecyclerView by id and
 * stores them in the activity's fields; unbind sets both fields to null and may be called only
 * once.
 */
package com.weldavex.ztlyy.ui.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldavex.ztlyy.R;

public class ShowActivity_ViewBinding implements Unbinder {
  private ShowActivity target;

  @UiThread
  public ShowActivity_ViewBinding(ShowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShowActivity_ViewBinding(ShowActivity target, View source) {
    this.target = target;

    // Throws if either id is missing from the layout or names a view of another type.
    target.mSwipeRefreshLayoutShow = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout_show, "field 'mSwipeRefreshLayoutShow'", SwipeRefreshLayout.class);
    target.mRecyclerViewShow = Utils.findRequiredViewAsType(source, R.id.mRecyclerView_show, "field 'mRecyclerViewShow'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayoutShow = null;
    target.mRecyclerViewShow = null;
  }
}
