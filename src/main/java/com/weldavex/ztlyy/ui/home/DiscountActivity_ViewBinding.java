/*
 * Binds DiscountActivity's ten @BindView fields and attaches its two @OnClick handlers, then
 * undoes both in unbind. Views that carry a click handler are found with findRequiredView, cast
 * separately and kept in the view2131231378, view2131231505 and view2131231007 fields, so unbind
 * can remove their listeners. Views without handlers are only assigned to the activity. Clicks go
 * through ButterKnife's DebouncingOnClickListener, which ignores rapid repeated clicks.
 */
package com.weldavex.ztlyy.ui.home;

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

public class DiscountActivity_ViewBinding implements Unbinder {
  private DiscountActivity target;

  private View view2131231378;

  private View view2131231505;

  private View view2131231007;

  @UiThread
  public DiscountActivity_ViewBinding(DiscountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiscountActivity_ViewBinding(final DiscountActivity target, View source) {
    this.target = target;

    View view;
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.llBackRunon = Utils.findRequiredViewAsType(source, R.id.ll_back_runon, "field 'llBackRunon'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.tvNodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tvNodata'", TextView.class);
    // tv_left and tv_right both call onViewClicked(View), which picks the action by view id.
    view = Utils.findRequiredView(source, R.id.tv_left, "field 'tvLeft' and method 'onViewClicked'");
    target.tvLeft = Utils.castView(view, R.id.tv_left, "field 'tvLeft'", TextView.class);
    view2131231378 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    view2131231505 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitleDis = Utils.findRequiredViewAsType(source, R.id.tv_title_dis, "field 'tvTitleDis'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_totop_recycler, "field 'ivTotopRecycler' and method 'onViewClicked'");
    target.ivTotopRecycler = Utils.castView(view, R.id.iv_totop_recycler, "field 'ivTotopRecycler'", ImageView.class);
    view2131231007 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The to-top image calls the no-argument onViewClicked overload instead.
        target.onViewClicked();
      }
    });
    target.tvNumberCart = Utils.findRequiredViewAsType(source, R.id.tv_number_cart, "field 'tvNumberCart'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target doubles as the bound flag; nulling it first makes a second unbind throw instead of
    // clearing twice.
    DiscountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlTitle = null;
    target.llBackRunon = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.tvNodata = null;
    target.tvLeft = null;
    target.tvRight = null;
    target.tvTitleDis = null;
    target.ivTotopRecycler = null;
    target.tvNumberCart = null;

    // Listeners are removed so the views stop referring to the activity through the anonymous
    // listeners that capture target.
    view2131231378.setOnClickListener(null);
    view2131231378 = null;
    view2131231505.setOnClickListener(null);
    view2131231505 = null;
    view2131231007.setOnClickListener(null);
    view2131231007 = null;
  }
}
