/*
 * Connects SearchOverActivity's annotated fields to views found by id in the activity's window. It
 * attaches debounced click listeners to the back text, the cart icon and the to-top icon. The back
 * and cart listeners pass the clicked view to onViewClicked(View), which chooses the action by id,
 * while the to-top listener calls the no-argument onViewClicked. Every lookup is required, so a
 * missing id or a mismatched view type fails during binding with the quoted field name. unbind
 * nulls all eight fields, detaches the three listeners, and throws IllegalStateException if the
 * bindings were already cleared.
 */
package com.weldavex.ztlyy.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldavex.ztlyy.R;

public class SearchOverActivity_ViewBinding implements Unbinder {
  private SearchOverActivity target;

  /**
   * The three clickable views are held only so unbind can remove their listeners.
   */
  private View tvBackSearchoverView;

  private View ivCartSearchoverView;

  private View ivTotopRecyclerView;

  @UiThread
  public SearchOverActivity_ViewBinding(SearchOverActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchOverActivity_ViewBinding(final SearchOverActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_back_searchover, "field 'tvBackSearchover' and method 'onViewClicked'");
    target.tvBackSearchover = Utils.castView(view, R.id.tv_back_searchover, "field 'tvBackSearchover'", TextView.class);
    tvBackSearchoverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edtSearchSearchover = Utils.findRequiredViewAsType(source, R.id.edt_search_searchover, "field 'edtSearchSearchover'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_cart_searchover, "field 'ivCartSearchover' and method 'onViewClicked'");
    target.ivCartSearchover = Utils.castView(view, R.id.iv_cart_searchover, "field 'ivCartSearchover'", ImageView.class);
    ivCartSearchoverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.tvNodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tvNodata'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_totop_recycler, "field 'ivTotopRecycler' and method 'onViewClicked'");
    target.ivTotopRecycler = Utils.castView(view, R.id.iv_totop_recycler, "field 'ivTotopRecycler'", ImageView.class);
    ivTotopRecyclerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvNumberCart = Utils.findRequiredViewAsType(source, R.id.tv_number_cart, "field 'tvNumberCart'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchOverActivity target = this.target;
    // target doubles as the bound flag: it is nulled first, so a second unbind fails here instead
    // of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBackSearchover = null;
    target.edtSearchSearchover = null;
    target.ivCartSearchover = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.tvNodata = null;
    target.ivTotopRecycler = null;
    target.tvNumberCart = null;

    // Removing the listeners drops the activity reference captured by the anonymous listener
    // classes.
    tvBackSearchoverView.setOnClickListener(null);
    tvBackSearchoverView = null;
    ivCartSearchoverView.setOnClickListener(null);
    ivCartSearchoverView = null;
    ivTotopRecyclerView.setOnClickListener(null);
    ivTotopRecyclerView = null;
  }
}
