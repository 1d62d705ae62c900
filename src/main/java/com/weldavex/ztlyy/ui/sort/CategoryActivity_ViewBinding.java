/*
 * Connects CategoryActivity's view fields to the views in its window and sends clicks on the back,
 * cart, search and to-top views to onViewClicked. The four clickable views are also kept in fields
 * so that unbind can remove their listeners after clearing the activity's fields. Every lookup is
 * required, so a layout missing any of these IDs throws during construction. A binding can be
 * unbound only once.
 */
package com.weldavex.ztlyy.ui.sort;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldavex.ztlyy.R;

public class CategoryActivity_ViewBinding implements Unbinder {
  private CategoryActivity target;

  /**
   * These references exist only so unbind can detach the click listeners it set.
   */
  private View tvLeftCategoryView;
  private View ivShoppingCategoryView;
  private View ivSearchCategoryView;
  private View ivTotopRecyclerView;

  @UiThread
  public CategoryActivity_ViewBinding(CategoryActivity target) {
    // With no view given, views are searched in the activity's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CategoryActivity_ViewBinding(final CategoryActivity target, View source) {
    this.target = target;

    View view;
    // The view is looked up once and used both as the field's value and as the click source.
    view = Utils.findRequiredView(source, R.id.tv_left_category, "field 'tvLeftCategory' and method 'onViewClicked'");
    target.tvLeftCategory = Utils.castView(view, R.id.tv_left_category, "field 'tvLeftCategory'", TextView.class);
    tvLeftCategoryView = view;
    // The debouncing listener drops a click that comes while an earlier one is still pending, so a
    // fast double tap does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title view only gets a field; no click is bound to it.
    target.tvTitleCategory = Utils.findRequiredViewAsType(source, R.id.tv_title_category, "field 'tvTitleCategory'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_shopping_category, "field 'ivShoppingCategory' and method 'onViewClicked'");
    target.ivShoppingCategory = Utils.castView(view, R.id.iv_shopping_category, "field 'ivShoppingCategory'", ImageView.class);
    ivShoppingCategoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search_category, "field 'ivSearchCategory' and method 'onViewClicked'");
    target.ivSearchCategory = Utils.castView(view, R.id.iv_search_category, "field 'ivSearchCategory'", ImageView.class);
    ivSearchCategoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title bar, list, refresh layout and empty hint get fields only, with no click handling.
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.tvNodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tvNodata'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_totop_recycler, "field 'ivTotopRecycler' and method 'onViewClicked'");
    target.ivTotopRecycler = Utils.castView(view, R.id.iv_totop_recycler, "field 'ivTotopRecycler'", ImageView.class);
    ivTotopRecyclerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNumberCart = Utils.findRequiredViewAsType(source, R.id.tv_number_cart, "field 'tvNumberCart'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryActivity target = this.target;
    // A second unbind call fails, since the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLeftCategory = null;
    target.tvTitleCategory = null;
    target.ivShoppingCategory = null;
    target.ivSearchCategory = null;
    target.rlTitle = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.tvNodata = null;
    target.ivTotopRecycler = null;
    target.tvNumberCart = null;

    // Removing the listeners means the views no longer hold the listeners that call into the
    // activity.
    tvLeftCategoryView.setOnClickListener(null);
    tvLeftCategoryView = null;
    ivShoppingCategoryView.setOnClickListener(null);
    ivShoppingCategoryView = null;
    ivSearchCategoryView.setOnClickListener(null);
    ivSearchCategoryView = null;
    ivTotopRecyclerView.setOnClickListener(null);
    ivTotopRecyclerView = null;
  }
}
