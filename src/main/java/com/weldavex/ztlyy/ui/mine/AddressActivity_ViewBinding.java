/*
 * Binds the address list screen's recycler, refresh layout, no-data text and to-top button to the
 * activity's fields, and undoes that on unbind. Only the to-top button gets a click listener; it
 * calls the activity's handler with no arguments and is kept in a field so unbind can remove that
 * listener. Each required lookup throws if its id is missing or the view has the wrong type.
 * unbind clears the four fields and works once only.
 */
package com.weldavex.ztlyy.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldavex.ztlyy.R;

public class AddressActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind then throws.
   */
  private AddressActivity target;

  private View ivTotopView;

  @UiThread
  public AddressActivity_ViewBinding(AddressActivity target) {
    // Searches the ids across the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressActivity_ViewBinding(final AddressActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.tvNodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tvNodata'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_totop_recycler, "field 'ivTotopRecycler' and method 'onViewClicked'");
    target.ivTotopRecycler = Utils.castView(view, R.id.iv_totop_recycler, "field 'ivTotopRecycler'", ImageView.class);
    ivTotopView = view;
    // The debouncing listener ignores extra taps that arrive before the main thread re-enables
    // clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.tvNodata = null;
    target.ivTotopRecycler = null;

    // The listener is removed before the reference is dropped, so the button no longer calls into
    // the unbound activity.
    ivTotopView.setOnClickListener(null);
    ivTotopView = null;
  }
}
