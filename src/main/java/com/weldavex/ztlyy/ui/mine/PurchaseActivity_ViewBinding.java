/*
 * Looks up each of PurchaseActivity's bound views in the given root, stores them in its fields,
 * and sends clicks on the top-up button to onViewClicked. The one-argument constructor uses the
 * activity's decor view as the root. unbind sets every field back to null and detaches the
 * listener; a second call throws because target has already been cleared.
 */
package com.weldavex.ztlyy.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weldavex.ztlyy.R;

public class PurchaseActivity_ViewBinding implements Unbinder {
  private PurchaseActivity target;

  /**
   * Held only so unbind can remove the click listener set on this button.
   */
  private View btnTopupPurchaseView;

  @UiThread
  public PurchaseActivity_ViewBinding(PurchaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PurchaseActivity_ViewBinding(final PurchaseActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is of another class; the
    // string names the field in that message.
    target.ivShowPurchase = Utils.findRequiredViewAsType(source, R.id.iv_show_purchase, "field 'ivShowPurchase'", SimpleDraweeView.class);
    target.tvNamePurchase = Utils.findRequiredViewAsType(source, R.id.tv_name_purchase, "field 'tvNamePurchase'", TextView.class);
    target.tvPricePurchase = Utils.findRequiredViewAsType(source, R.id.tv_price_purchase, "field 'tvPricePurchase'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_topup_purchase, "field 'btnTopupPurchase' and method 'onViewClicked'");
    target.btnTopupPurchase = Utils.castView(view, R.id.btn_topup_purchase, "field 'btnTopupPurchase'", Button.class);
    btnTopupPurchaseView = view;
    // The debouncing listener drops extra taps on the button until the first is handled, so one
    // burst of taps opens TopupActivity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes no View argument, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
    target.tvAftermoneyPurchase = Utils.findRequiredViewAsType(source, R.id.tv_aftermoney_purchase, "field 'tvAftermoneyPurchase'", TextView.class);
    target.tvSendmoneyPurchase = Utils.findRequiredViewAsType(source, R.id.tv_sendmoney_purchase, "field 'tvSendmoneyPurchase'", TextView.class);
    target.tvHasmoneyPurchase = Utils.findRequiredViewAsType(source, R.id.tv_hasmoney_purchase, "field 'tvHasmoneyPurchase'", TextView.class);
    target.tvTotalmoneyPurchase = Utils.findRequiredViewAsType(source, R.id.tv_totalmoney_purchase, "field 'tvTotalmoneyPurchase'", TextView.class);
    target.tvTotalnumberPurchase = Utils.findRequiredViewAsType(source, R.id.tv_totalnumber_purchase, "field 'tvTotalnumberPurchase'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PurchaseActivity target = this.target;
    // Guards against a second unbind, since target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivShowPurchase = null;
    target.tvNamePurchase = null;
    target.tvPricePurchase = null;
    target.btnTopupPurchase = null;
    target.tvAftermoneyPurchase = null;
    target.tvSendmoneyPurchase = null;
    target.tvHasmoneyPurchase = null;
    target.tvTotalmoneyPurchase = null;
    target.tvTotalnumberPurchase = null;

    btnTopupPurchaseView.setOnClickListener(null);
    btnTopupPurchaseView = null;
  }
}
