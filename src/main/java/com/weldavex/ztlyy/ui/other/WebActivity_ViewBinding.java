/*
 * Connects WebActivity's view fields to the views in its window and clears them again on unbind.
 * Every view is required and throws when its ID is absent, except the price button, which is
 * optional.
 */
package com.weldavex.ztlyy.ui.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldavex.ztlyy.R;

public class WebActivity_ViewBinding implements Unbinder {
  private WebActivity target;

  @UiThread
  public WebActivity_ViewBinding(WebActivity target) {
    // With no view given, views are searched in the activity's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebActivity_ViewBinding(WebActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.llLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'llLoading'", LinearLayout.class);
    target.tvShowForus = Utils.findRequiredViewAsType(source, R.id.tv_show_forus, "field 'tvShowForus'", TextView.class);
    // Optional lookup: the field stays null when the layout has no such view, unlike the required
    // lookups above.
    target.tvPriceOpenmember = Utils.findOptionalViewAsType(source, R.id.tv_price_openmember, "field 'tvPriceOpenmember'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebActivity target = this.target;
    // A second unbind call fails, since the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.llLoading = null;
    target.tvShowForus = null;
    target.tvPriceOpenmember = null;
  }
}
