/*
 * Assigns InvateHistoryActivity's recycler, refresh layout and empty-state text from the given
 * root view, checking each one's type. unbind nulls them exactly once.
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

public class InvateHistoryActivity_ViewBinding implements Unbinder {
    private InvateHistoryActivity target;

    @UiThread
    public InvateHistoryActivity_ViewBinding(InvateHistoryActivity target) {
        // Uses the decor view as the root for lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InvateHistoryActivity_ViewBinding(InvateHistoryActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is of the wrong type.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.tvNodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tvNodata'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        InvateHistoryActivity target = this.target;
        // Calling unbind after the bindings are cleared throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mSwipeRefreshLayout = null;
        target.tvNodata = null;
    }
}
