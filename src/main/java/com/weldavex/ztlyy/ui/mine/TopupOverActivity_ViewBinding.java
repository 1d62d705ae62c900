/*
 * Connects TopupOverActivity's annotated fields to the views in its layout and routes clicks on
 * the look view to onViewClicked. The constructor fills every field, and unbind clears them all
 * and detaches the click listener, so the views stop referencing the activity.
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

public class TopupOverActivity_ViewBinding implements Unbinder {
  private TopupOverActivity target;

  private View view7f08029b;

  @UiThread
  public TopupOverActivity_ViewBinding(TopupOverActivity target) {
    // Uses the window's decor view as the lookup root, so ids are searched across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopupOverActivity_ViewBinding(final TopupOverActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent. The description string only feeds that error
    // message.
    view = Utils.findRequiredView(source, R.id.tv_look_topupvoer, "field 'tvLookTopupvoer' and method 'onViewClicked'");
    target.tvLookTopupvoer = Utils.castView(view, R.id.tv_look_topupvoer, "field 'tvLookTopupvoer'", TextView.class);
    // The view is kept so that unbind can remove its listener later.
    view7f08029b = view;
    // The debouncing listener ignores repeat taps in quick succession, so a double tap does not
    // run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvMoneyTopupover = Utils.findRequiredViewAsType(source, R.id.tv_money_topupover, "field 'tvMoneyTopupover'", TextView.class);
    target.tvSendTopupover = Utils.findRequiredViewAsType(source, R.id.tv_send_topupover, "field 'tvSendTopupover'", TextView.class);
    target.tvAllTopupover = Utils.findRequiredViewAsType(source, R.id.tv_all_topupover, "field 'tvAllTopupover'", TextView.class);
    target.tvPaychooseTopupover = Utils.findRequiredViewAsType(source, R.id.tv_paychoose_topupover, "field 'tvPaychooseTopupover'", TextView.class);
    target.tvLeftTopupover = Utils.findRequiredViewAsType(source, R.id.tv_left_topupover, "field 'tvLeftTopupover'", TextView.class);
    target.tvTitleTopupover = Utils.findRequiredViewAsType(source, R.id.tv_title_topupover, "field 'tvTitleTopupover'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopupOverActivity target = this.target;
    // A second unbind finds target already null and throws, rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLookTopupvoer = null;
    target.tvMoneyTopupover = null;
    target.tvSendTopupover = null;
    target.tvAllTopupover = null;
    target.tvPaychooseTopupover = null;
    target.tvLeftTopupover = null;
    target.tvTitleTopupover = null;

    // Detaching the listener drops the anonymous class's hold on the activity.
    view7f08029b.setOnClickListener(null);
    view7f08029b = null;
  }
}
