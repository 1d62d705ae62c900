/*
 * Fills and clears EvaDetailActivity's annotated view fields. The one-argument constructor
 * searches the activity's window decor view. The two-argument constructor looks up each id under
 * the given root and casts the view to the field's type, failing with the quoted field description
 * if a view is missing or has another type. unbind nulls the same fields and the stored target, so
 * a second call throws IllegalStateException.
 */
package com.weldavex.ztlyy.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weldavex.ztlyy.R;

public class EvaDetailActivity_ViewBinding implements Unbinder {
  private EvaDetailActivity target;

  @UiThread
  public EvaDetailActivity_ViewBinding(EvaDetailActivity target) {
    // Uses the whole window as the search root, so the layout must already be in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EvaDetailActivity_ViewBinding(EvaDetailActivity target, View source) {
    this.target = target;

    target.ivShowEvadetail = Utils.findRequiredViewAsType(source, R.id.iv_show_evadetail, "field 'ivShowEvadetail'", SimpleDraweeView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.tvNodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tvNodata'", TextView.class);
    target.tvGoodsnameEvadetail = Utils.findRequiredViewAsType(source, R.id.tv_goodsname_evadetail, "field 'tvGoodsnameEvadetail'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first is what the check above detects on a repeated unbind.
    this.target = null;

    target.ivShowEvadetail = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.tvNodata = null;
    target.tvGoodsnameEvadetail = null;
  }
}
