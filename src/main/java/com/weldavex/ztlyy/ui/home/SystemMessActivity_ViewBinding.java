/*
 * Generated ButterKnife binder that looks up the four views of SystemMessActivity by id and stores
 * them in its package-visible fields. unbind clears them and allows only one call.
 */
package com.weldavex.ztlyy.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldavex.ztlyy.R;

public class SystemMessActivity_ViewBinding implements Unbinder {
  private SystemMessActivity target;

  @UiThread
  public SystemMessActivity_ViewBinding(SystemMessActivity target) {
    // Uses the window's decor view as the root, so every id is searched in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SystemMessActivity_ViewBinding(SystemMessActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not of the given type; the quoted field name
    // appears in the error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.tvNodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tvNodata'", TextView.class);
    target.tvNodataSystem = Utils.findRequiredViewAsType(source, R.id.tv_nodata_system, "field 'tvNodataSystem'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SystemMessActivity target = this.target;
    // Clearing target first makes a second unbind fail here instead of running twice; the fields
    // are then nulled so the activity no longer holds its views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.tvNodata = null;
    target.tvNodataSystem = null;
  }
}
