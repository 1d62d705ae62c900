/*
 * Connects ShareTwoActivity's two clickable views to its fields. The constructor looks up each id
 * in the source view, stores the view in the activity field and in a private field, and attaches a
 * DebouncingOnClickListener that forwards to onViewClicked. unbind clears both sets of references
 * and removes the listeners, and it can run only once.
 */
package com.weldavex.ztlyy.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldavex.ztlyy.R;

public class ShareTwoActivity_ViewBinding implements Unbinder {
  private ShareTwoActivity target;

  private View tvHistoryShareView;
  private View tvShareHistoryView;

  @UiThread
  public ShareTwoActivity_ViewBinding(ShareTwoActivity target) {
    // Without a given source view, the activity's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareTwoActivity_ViewBinding(final ShareTwoActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_history_share, "field 'tvHistoryShare' and method 'onViewClicked'");
    target.tvHistoryShare = Utils.castView(view, R.id.tv_history_share, "field 'tvHistoryShare'", TextView.class);
    tvHistoryShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_history, "field 'tvShareHistory' and method 'onViewClicked'");
    target.tvShareHistory = view;
    tvShareHistoryView = view;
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
    ShareTwoActivity target = this.target;
    // A second unbind finds target null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHistoryShare = null;
    target.tvShareHistory = null;

    tvHistoryShareView.setOnClickListener(null);
    tvHistoryShareView = null;
    tvShareHistoryView.setOnClickListener(null);
    tvShareHistoryView = null;
  }
}
