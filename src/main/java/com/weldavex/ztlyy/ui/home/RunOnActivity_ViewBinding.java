/*
 * Connects RunOnActivity's view fields and its two click handlers to a view tree, and later
 * disconnects them. The constructor finds each required view by id, casts it to the field's type
 * and stores it on the activity. The three title-bar texts forward clicks to onViewClicked(View),
 * while the back-to-top image calls the no-argument onViewClicked(). Those four clickable views
 * are also kept here, so unbind can remove their listeners after clearing the activity's fields;
 * unbind may run only once.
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

public class RunOnActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private RunOnActivity target;

  /**
   * Clickable views are kept apart from the activity's fields so that unbind can still remove
   * their listeners after those fields are nulled.
   */
  private View tvLeftViewRef;

  private View tvTitleViewRef;

  private View tvRightViewRef;

  private View ivTotopRecyclerViewRef;

  @UiThread
  public RunOnActivity_ViewBinding(RunOnActivity target) {
    // Searches the window's decor view, so each id below must exist in the activity's current
    // content when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RunOnActivity_ViewBinding(final RunOnActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is missing or the view has another type, and the
    // quoted text names the field in that error.
    target.tvHourRunon = Utils.findRequiredViewAsType(source, R.id.tv_hour_runon, "field 'tvHourRunon'", TextView.class);
    target.tvMinRunon = Utils.findRequiredViewAsType(source, R.id.tv_min_runon, "field 'tvMinRunon'", TextView.class);
    target.tvSecondRunon = Utils.findRequiredViewAsType(source, R.id.tv_second_runon, "field 'tvSecondRunon'", TextView.class);
    target.llBackRunon = Utils.findRequiredViewAsType(source, R.id.ll_back_runon, "field 'llBackRunon'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.tvNodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tvNodata'", TextView.class);
    target.llEndtiemRunon = Utils.findRequiredViewAsType(source, R.id.ll_endtiem_runon, "field 'llEndtiemRunon'", LinearLayout.class);
    // A title-bar text is found untyped first because the same view is both cast into its field
    // and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_left, "field 'tvLeft' and method 'onViewClicked'");
    target.tvLeft = Utils.castView(view, R.id.tv_left, "field 'tvLeft'", TextView.class);
    tvLeftViewRef = view;
    // The debouncing listener ignores clicks that arrive before it is re-enabled after the current
    // one, so a quick double tap acts once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onViewClicked'");
    target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    tvTitleViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.tvTitleRunon = Utils.findRequiredViewAsType(source, R.id.tv_title_runon, "field 'tvTitleRunon'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_totop_recycler, "field 'ivTotopRecycler' and method 'onViewClicked'");
    target.ivTotopRecycler = Utils.castView(view, R.id.iv_totop_recycler, "field 'ivTotopRecycler'", ImageView.class);
    ivTotopRecyclerViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This listener calls the overload without arguments, because the back-to-top handler
        // takes no view; changing that handler's signature means changing this call too.
        target.onViewClicked();
      }
    });
    target.tvNumberCart = Utils.findRequiredViewAsType(source, R.id.tv_number_cart, "field 'tvNumberCart'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RunOnActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the views, including the list and the
    // countdown labels.
    target.tvHourRunon = null;
    target.tvMinRunon = null;
    target.tvSecondRunon = null;
    target.llBackRunon = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.tvNodata = null;
    target.llEndtiemRunon = null;
    target.tvLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.rlTitle = null;
    target.tvTitleRunon = null;
    target.ivTotopRecycler = null;
    target.tvNumberCart = null;

    // Listeners are detached through the saved references because the activity fields are already
    // null; this also drops each listener's hold on the activity.
    tvLeftViewRef.setOnClickListener(null);
    tvLeftViewRef = null;
    tvTitleViewRef.setOnClickListener(null);
    tvTitleViewRef = null;
    tvRightViewRef.setOnClickListener(null);
    tvRightViewRef = null;
    ivTotopRecyclerViewRef.setOnClickListener(null);
    ivTotopRecyclerViewRef = null;
  }
}
