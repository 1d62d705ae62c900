/*
 * Connects PointMapActivity's fields to the views in its window and routes clicks on the back and
 * search texts to onViewClicked. The one-argument constructor searches the activity's decor view.
 * unbind reverses all of this and may be called only once, because a second call throws.
 */
package com.weldavex.ztlyy.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps2d.MapView;
import com.weldavex.ztlyy.R;

public class PointMapActivity_ViewBinding implements Unbinder {
  private PointMapActivity target;

  /**
   * Kept only so unbind can remove the click listeners set here.
   */
  private View tvBackPointmapView;
  private View tvSearchPointmapView;

  @UiThread
  public PointMapActivity_ViewBinding(PointMapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PointMapActivity_ViewBinding(final PointMapActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout; the string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.tv_back_pointmap, "field 'tvBackPointmap' and method 'onViewClicked'");
    target.tvBackPointmap = Utils.castView(view, R.id.tv_back_pointmap, "field 'tvBackPointmap'", TextView.class);
    tvBackPointmapView = view;
    // A debouncing listener ignores further clicks until the first has been handled, so a double
    // tap does not finish twice or open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search_pointmap, "field 'tvSearchPointmap' and method 'onViewClicked'");
    target.tvSearchPointmap = Utils.castView(view, R.id.tv_search_pointmap, "field 'tvSearchPointmap'", TextView.class);
    tvSearchPointmapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three views get no listener, so they are only looked up and cast to the expected
    // class.
    target.mapviewPointmap = Utils.findRequiredViewAsType(source, R.id.mapview_pointmap, "field 'mapviewPointmap'", MapView.class);
    target.recyclerPointmap = Utils.findRequiredViewAsType(source, R.id.recycler_pointmap, "field 'recyclerPointmap'", RecyclerView.class);
    target.ivPointPointmap = Utils.findRequiredViewAsType(source, R.id.iv_point_pointmap, "field 'ivPointPointmap'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PointMapActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a later call fails the null check above.
    this.target = null;

    target.tvBackPointmap = null;
    target.tvSearchPointmap = null;
    target.mapviewPointmap = null;
    target.recyclerPointmap = null;
    target.ivPointPointmap = null;

    tvBackPointmapView.setOnClickListener(null);
    tvBackPointmapView = null;
    tvSearchPointmapView.setOnClickListener(null);
    tvSearchPointmapView = null;
  }
}
