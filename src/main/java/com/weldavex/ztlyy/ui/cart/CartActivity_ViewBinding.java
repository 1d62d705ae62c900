/*
 * Binds CartActivity's fields to views in its layout and routes its clicks. The constructor looks
 * up each required id in the source view, casts it to the field's type and assigns it to the
 * activity. For the four click targets (edit toggle, select-all icon, checkout/delete button, back
 * text) it also keeps the view and installs a debouncing listener that calls target.onViewClicked,
 * matching the ids in that method's switch. unbind reverses this: it nulls the ten activity
 * fields, then detaches and drops the four kept views, and a second call throws.
 */
package com.weldavex.ztlyy.ui.cart;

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

public class CartActivity_ViewBinding implements Unbinder {
  private CartActivity target;

  private View tvCompileSort;

  private View ivChoiceCart;

  private View btnClosingCart;

  private View tvBackCart;

  @UiThread
  public CartActivity_ViewBinding(CartActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set on the
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CartActivity_ViewBinding(final CartActivity target, View source) {
    this.target = target;

    View view;
    // Looked up once as a plain View, then cast; a missing id or a wrong widget type throws with
    // the field description.
    view = Utils.findRequiredView(source, R.id.tv_compile_sort, "field 'tvCompileSort' and method 'onViewClicked'");
    target.tvCompileSort = Utils.castView(view, R.id.tv_compile_sort, "field 'tvCompileSort'", TextView.class);
    tvCompileSort = view;
    // The debouncing wrapper drops repeat clicks that arrive before it re-enables itself, so a
    // quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are looked up and cast in one step and are not kept here.
    target.tvNodataCart = Utils.findRequiredViewAsType(source, R.id.tv_nodata_cart, "field 'tvNodataCart'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_choice_cart, "field 'ivChoiceCart' and method 'onViewClicked'");
    target.ivChoiceCart = Utils.castView(view, R.id.iv_choice_cart, "field 'ivChoiceCart'", ImageView.class);
    ivChoiceCart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTotalpriceCart = Utils.findRequiredViewAsType(source, R.id.tv_totalprice_cart, "field 'tvTotalpriceCart'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_closing_cart, "field 'btnClosingCart' and method 'onViewClicked'");
    target.btnClosingCart = Utils.castView(view, R.id.btn_closing_cart, "field 'btnClosingCart'", Button.class);
    btnClosingCart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.tvNodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tvNodata'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_back_cart, "field 'tvBackCart' and method 'onViewClicked'");
    target.tvBackCart = Utils.castView(view, R.id.tv_back_cart, "field 'tvBackCart'", TextView.class);
    tvBackCart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llBottomCart = Utils.findRequiredViewAsType(source, R.id.ll_bottom_cart, "field 'llBottomCart'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CartActivity target = this.target;
    // A cleared target means unbind already ran; the throw stops a second clearing.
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

    // Only the four views with listeners were kept here; the other six need just their activity
    // fields nulled.
    tvCompileSort.setOnClickListener(null);
    tvCompileSort = null;
    ivChoiceCart.setOnClickListener(null);
    ivChoiceCart = null;
    btnClosingCart.setOnClickListener(null);
    btnClosingCart = null;
    tvBackCart.setOnClickListener(null);
    tvBackCart = null;
  }
}
