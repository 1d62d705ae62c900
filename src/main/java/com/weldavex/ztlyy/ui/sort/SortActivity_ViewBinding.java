/*
 * Connects SortActivity's view fields to the views in its layout by id, casting each one to the
 * field's type. Five of those views also get a click listener that forwards to onViewClicked.
 * References to the clickable views are kept so that unbind can detach their listeners after
 * nulling every bound field in the activity. The binding works once: a second unbind throws.
 */
package com.weldavex.ztlyy.ui.sort;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldavex.ztlyy.R;

public class SortActivity_ViewBinding implements Unbinder {
  private SortActivity target;

  private View tvLeftSortView;
  private View tvTitleSortView;
  private View ivShoppingSortView;
  private View ivSearchSortView;
  private View rlPopSortView;

  @UiThread
  public SortActivity_ViewBinding(SortActivity target) {
    // This uses the activity window's decor view as the root in which every id is looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SortActivity_ViewBinding(final SortActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent, and the description string names the field and
    // the handler for that error.
    view = Utils.findRequiredView(source, R.id.tv_left_sort, "field 'tvLeftSort' and method 'onViewClicked'");
    target.tvLeftSort = Utils.castView(view, R.id.tv_left_sort, "field 'tvLeftSort'", TextView.class);
    tvLeftSortView = view;
    // DebouncingOnClickListener drops rapid repeat clicks and forwards the rest to onViewClicked,
    // where the view id selects the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title_sort, "field 'tvTitleSort' and method 'onViewClicked'");
    target.tvTitleSort = Utils.castView(view, R.id.tv_title_sort, "field 'tvTitleSort'", TextView.class);
    tvTitleSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in one call, and no reference to them is
    // kept for unbind.
    target.ivStateSort = Utils.findRequiredViewAsType(source, R.id.iv_state_sort, "field 'ivStateSort'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_shopping_sort, "field 'ivShoppingSort' and method 'onViewClicked'");
    target.ivShoppingSort = Utils.castView(view, R.id.iv_shopping_sort, "field 'ivShoppingSort'", ImageView.class);
    ivShoppingSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search_sort, "field 'ivSearchSort' and method 'onViewClicked'");
    target.ivSearchSort = Utils.castView(view, R.id.iv_search_sort, "field 'ivSearchSort'", ImageView.class);
    ivSearchSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.mRecyclerViewLeft = Utils.findRequiredViewAsType(source, R.id.mRecyclerView_left, "field 'mRecyclerViewLeft'", RecyclerView.class);
    target.mRecyclerViewRight = Utils.findRequiredViewAsType(source, R.id.mRecyclerView_right, "field 'mRecyclerViewRight'", RecyclerView.class);
    target.mRecyclerViewPopSort = Utils.findRequiredViewAsType(source, R.id.mRecyclerView_pop_sort, "field 'mRecyclerViewPopSort'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_pop_sort, "field 'rlPopSort' and method 'onViewClicked'");
    target.rlPopSort = Utils.castView(view, R.id.rl_pop_sort, "field 'rlPopSort'", RelativeLayout.class);
    rlPopSortView = view;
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
    SortActivity target = this.target;
    // Clearing target first makes a second unbind fail with this exception instead of repeating
    // the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLeftSort = null;
    target.tvTitleSort = null;
    target.ivStateSort = null;
    target.ivShoppingSort = null;
    target.ivSearchSort = null;
    target.rlTitle = null;
    target.mRecyclerViewLeft = null;
    target.mRecyclerViewRight = null;
    target.mRecyclerViewPopSort = null;
    target.rlPopSort = null;
    target.tvNumberCart = null;

    // The five clickable views are kept in their own fields so their listeners can be removed
    // here, which drops each listener's hold on the activity.
    tvLeftSortView.setOnClickListener(null);
    tvLeftSortView = null;
    tvTitleSortView.setOnClickListener(null);
    tvTitleSortView = null;
    ivShoppingSortView.setOnClickListener(null);
    ivShoppingSortView = null;
    ivSearchSortView.setOnClickListener(null);
    ivSearchSortView = null;
    rlPopSortView.setOnClickListener(null);
    rlPopSortView = null;
  }
}
