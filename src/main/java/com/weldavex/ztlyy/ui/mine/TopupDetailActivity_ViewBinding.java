/*
 * Finds TopupDetailActivity's list, refresh layout and no-data text under a root view and stores
 * them in its fields. The one-argument constructor uses the window's decor view. No click
 * listeners are set. A missing or wrongly typed view throws during lookup, and unbind clears the
 * three fields and throws if it is called twice.
 */
package com.weldavex.ztlyy.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldavex.ztlyy.R;

public class TopupDetailActivity_ViewBinding implements Unbinder {
    private TopupDetailActivity target;

    @UiThread
    public TopupDetailActivity_ViewBinding(TopupDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TopupDetailActivity_ViewBinding(TopupDetailActivity target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.tvNodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tvNodata'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TopupDetailActivity target = this.target;
        // target is null only after a previous unbind, so a repeat call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mSwipeRefreshLayout = null;
        target.tvNodata = null;
    }
}
