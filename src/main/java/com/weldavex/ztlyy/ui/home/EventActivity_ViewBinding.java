/*
 * Looks up each of EventActivity's views by id in a source view, stores it in the activity's field
 * and attaches debounced click listeners to the three clickable ones; unbind() undoes all of it.
 * Every lookup is required, so a missing id or a view of the wrong type throws
 * IllegalStateException naming the field. The clickable views are also kept in this object's own
 * fields because unbind() still needs them after the target's fields are nulled.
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
import com.youth.banner.Banner;

/**
 * Binds EventActivity's views. The title bar's left and right go to onViewClicked(View), the
 * to-top image to onViewClicked().
 */
public class EventActivity_ViewBinding implements Unbinder {
  private EventActivity target;

  private View tvRightView;

  private View tvLeftView;

  private View ivTotopRecyclerView;

  @UiThread
  public EventActivity_ViewBinding(EventActivity target) {
    // This form searches the window's decor view, so it only finds the layout's views once the
    // activity has called setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EventActivity_ViewBinding(final EventActivity target, View source) {
    this.target = target;

    View view;
    target.llBackRunon = Utils.findRequiredViewAsType(source, R.id.ll_back_runon, "field 'llBackRunon'", LinearLayout.class);
    target.tvTitleEvent = Utils.findRequiredViewAsType(source, R.id.tv_title_event, "field 'tvTitleEvent'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    // The view is fetched untyped first and then cast, rather than fetched with
    // findRequiredViewAsType, because the untyped view is also needed to attach the listener and
    // to keep for unbind().
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    // DebouncingOnClickListener ignores a click on any debounced view that arrives before the
    // previous click's posted re-enable runs, so a fast double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, so onViewClicked(View) has to tell tv_right from tv_left by its
        // id.
        target.onViewClicked(p0);
      }
    });
    target.tvNumberCart = Utils.findRequiredViewAsType(source, R.id.tv_number_cart, "field 'tvNumberCart'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_left, "field 'tvLeft' and method 'onViewClicked'");
    target.tvLeft = Utils.castView(view, R.id.tv_left, "field 'tvLeft'", TextView.class);
    tvLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_totop_recycler, "field 'ivTotopRecycler' and method 'onViewClicked'");
    target.ivTotopRecycler = Utils.castView(view, R.id.iv_totop_recycler, "field 'ivTotopRecycler'", ImageView.class);
    ivTotopRecyclerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvNodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tvNodata'", TextView.class);
    target.bannerEvent = Utils.findRequiredViewAsType(source, R.id.banner_event, "field 'bannerEvent'", Banner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EventActivity target = this.target;
    // A second unbind() throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBackRunon = null;
    target.tvTitleEvent = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.rlTitle = null;
    target.tvRight = null;
    target.tvNumberCart = null;
    target.tvLeft = null;
    target.ivTotopRecycler = null;
    target.tvNodata = null;
    target.bannerEvent = null;

    // Listeners are removed as well, because each anonymous listener captures the activity; a view
    // that outlived the binding would otherwise keep the activity reachable.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    tvLeftView.setOnClickListener(null);
    tvLeftView = null;
    ivTotopRecyclerView.setOnClickListener(null);
    ivTotopRecyclerView = null;
  }
}
