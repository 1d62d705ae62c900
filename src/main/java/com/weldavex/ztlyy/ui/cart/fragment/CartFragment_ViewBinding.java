/*
 * Connects CartFragment's annotated fields and click handler to the views in its inflated layout.
 * The constructor looks up each id in source and assigns the view to the matching fragment field,
 * failing with a message naming the field if the view is missing or of the wrong type. The four
 * clickable views get DebouncingOnClickListener instances that forward to onViewClicked. Those
 * views are kept here so unbind can detach their listeners. unbind nulls every field and listener
 * and may run only once per binding.
 */
package com.weldavex.ztlyy.ui.cart.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldavex.ztlyy.R;

public class CartFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here means the bindings are already cleared.
   */
  private CartFragment target;

  private View tvCompileSortView;

  private View ivChoiceCartView;

  private View btnClosingCartView;

  private View tvBackCartView;

  @UiThread
  public CartFragment_ViewBinding(final CartFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_compile_sort, "field 'tvCompileSort' and method 'onViewClicked'");
    target.tvCompileSort = Utils.castView(view, R.id.tv_compile_sort, "field 'tvCompileSort'", TextView.class);
    tvCompileSortView = view;
    // The debouncing listener drops further clicks until the main thread re-enables it. It then
    // forwards to the fragment's shared click method, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without a click handler are found and cast in one step, and nothing is kept here for
    // them.
    target.tvNodataCart = Utils.findRequiredViewAsType(source, R.id.tv_nodata_cart, "field 'tvNodataCart'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_choice_cart, "field 'ivChoiceCart' and method 'onViewClicked'");
    target.ivChoiceCart = Utils.castView(view, R.id.iv_choice_cart, "field 'ivChoiceCart'", ImageView.class);
    ivChoiceCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTotalpriceCart = Utils.findRequiredViewAsType(source, R.id.tv_totalprice_cart, "field 'tvTotalpriceCart'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_closing_cart, "field 'btnClosingCart' and method 'onViewClicked'");
    target.btnClosingCart = Utils.castView(view, R.id.btn_closing_cart, "field 'btnClosingCart'", Button.class);
    btnClosingCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.tvNodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tvNodata'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_back_cart, "field 'tvBackCart' and method 'onViewClicked'");
    target.tvBackCart = Utils.castView(view, R.id.tv_back_cart, "field 'tvBackCart'", TextView.class);
    tvBackCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llBottomCart = Utils.findRequiredViewAsType(source, R.id.ll_bottom_cart, "field 'llBottomCart'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CartFragment target = this.target;
    // A second call to unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCompileSort = null;
    target.tvNodataCart = null;
    target.ivChoiceCart = null;
    target.tvTotalpriceCart = null;
    target.btnClosingCart = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.tvNodata = null;
    target.tvBackCart = null;
    target.llBottomCart = null;

    // Removing the listeners means the views no longer hold a reference back to the fragment
    // through them.
    tvCompileSortView.setOnClickListener(null);
    tvCompileSortView = null;
    ivChoiceCartView.setOnClickListener(null);
    ivChoiceCartView = null;
    btnClosingCartView.setOnClickListener(null);
    btnClosingCartView = null;
    tvBackCartView.setOnClickListener(null);
    tvBackCartView = null;
  }
}
