/*
 * Links SortFragment's fields to the views in source and connects its click handlers, then undoes
 * both in unbind. The constructor finds each required view by id, casts it to its field type and
 * stores it in the target. Five clickable views get debouncing listeners, and those views are also
 * kept here so unbind can remove the listeners later. unbind nulls the target's fields and
 * listeners, and it may be called only once.
 */
package com.weldavex.ztlyy.ui.sort.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldavex.ztlyy.R;
import com.youth.banner.Banner;

/**
 * Binds SortFragment's views. The search icon goes to onViewClicked(); city, search, message and
 * bt_city_over (no field) go to onViewClicked(View).
 */
public class SortFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks these bindings as cleared.
   */
  private SortFragment target;

  /**
   * Kept so unbind can remove the listener, and the same holds for the other View fields here.
   */
  private View ivSearchSortView;

  private View ivMessSureView;

  private View tvCitySureView;

  private View tvSearchSureView;

  private View btCityOverView;

  @UiThread
  public SortFragment_ViewBinding(final SortFragment target, View source) {
    this.target = target;

    View view;
    // Throws when the id is missing from source, with an error message that includes this
    // description.
    view = Utils.findRequiredView(source, R.id.iv_search_sort, "field 'ivSearchSort' and method 'onViewClicked'");
    target.ivSearchSort = Utils.castView(view, R.id.iv_search_sort, "field 'ivSearchSort'", ImageView.class);
    ivSearchSortView = view;
    // The debouncing listener ignores repeated clicks until the main thread re-enables it, so a
    // double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Only the search icon calls the no-argument overload.
        target.onViewClicked();
      }
    });
    // Finds the view and casts it to the given type in one step, failing when the id is absent.
    target.mSwipeRefreshLayoutSort = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout_sort, "field 'mSwipeRefreshLayoutSort'", SwipeRefreshLayout.class);
    target.tvNodataSort = Utils.findRequiredViewAsType(source, R.id.tv_nodata_sort, "field 'tvNodataSort'", TextView.class);
    target.tvCallSort = Utils.findRequiredViewAsType(source, R.id.tv_call_sort, "field 'tvCallSort'", TextView.class);
    target.rlNodataSort = Utils.findRequiredViewAsType(source, R.id.rl_nodata_sort, "field 'rlNodataSort'", RelativeLayout.class);
    target.mRecyclerViewSort = Utils.findRequiredViewAsType(source, R.id.mRecyclerView_sort, "field 'mRecyclerViewSort'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_mess_sure, "field 'ivMessSure' and method 'onViewClicked'");
    target.ivMessSure = Utils.castView(view, R.id.iv_mess_sure, "field 'ivMessSure'", ImageView.class);
    ivMessSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMessageshow = Utils.findRequiredViewAsType(source, R.id.tv_messageshow, "field 'tvMessageshow'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_city_sure, "field 'tvCitySure' and method 'onViewClicked'");
    target.tvCitySure = Utils.castView(view, R.id.tv_city_sure, "field 'tvCitySure'", TextView.class);
    tvCitySureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search_sure, "field 'tvSearchSure' and method 'onViewClicked'");
    target.tvSearchSure = Utils.castView(view, R.id.tv_search_sure, "field 'tvSearchSure'", TextView.class);
    tvSearchSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlOneSure = Utils.findRequiredViewAsType(source, R.id.rl_one_sure, "field 'rlOneSure'", RelativeLayout.class);
    target.llTwoSure = Utils.findRequiredViewAsType(source, R.id.ll_two_sure, "field 'llTwoSure'", LinearLayout.class);
    target.bannerSort = Utils.findRequiredViewAsType(source, R.id.banner_sort, "field 'bannerSort'", Banner.class);
    // This button has no field in the fragment, so only its view is kept here for unbind.
    view = Utils.findRequiredView(source, R.id.bt_city_over, "method 'onViewClicked'");
    btCityOverView = view;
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
    SortFragment target = this.target;
    // A second unbind fails here instead of calling setOnClickListener on views that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail at the check above.
    this.target = null;

    // Nulling the fields lets the fragment release its views once they are gone.
    target.ivSearchSort = null;
    target.mSwipeRefreshLayoutSort = null;
    target.tvNodataSort = null;
    target.tvCallSort = null;
    target.rlNodataSort = null;
    target.mRecyclerViewSort = null;
    target.ivMessSure = null;
    target.tvMessageshow = null;
    target.tvCitySure = null;
    target.tvSearchSure = null;
    target.rlOneSure = null;
    target.llTwoSure = null;
    target.bannerSort = null;

    // The listeners capture target, so each one is removed before its view reference is dropped.
    ivSearchSortView.setOnClickListener(null);
    ivSearchSortView = null;
    ivMessSureView.setOnClickListener(null);
    ivMessSureView = null;
    tvCitySureView.setOnClickListener(null);
    tvCitySureView = null;
    tvSearchSureView.setOnClickListener(null);
    tvSearchSureView = null;
    btCityOverView.setOnClickListener(null);
    btCityOverView = null;
  }
}
