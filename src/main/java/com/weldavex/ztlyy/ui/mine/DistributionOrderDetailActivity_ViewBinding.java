/*
 * Wires the order detail screen's views into fields of a DistributionOrderDetailActivity and sends
 * taps on seven of them to its onViewClicked(View). The constructor looks up each view by resource
 * id inside a source view, checks it against the field's type and stores it on the target. For
 * each clickable view it also keeps the view in a private field here and attaches a debounced
 * click listener. unbind() undoes this once: it nulls every target field, then detaches the
 * listeners through the kept views, and a second call throws. Construction must come after the
 * activity's layout is set, because a lookup on an absent id fails.
 */
package com.weldavex.ztlyy.ui.mine;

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

public class DistributionOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields get filled; unbind() sets this to null, which is how a repeated unbind()
   * is detected.
   */
  private DistributionOrderDetailActivity target;

  /**
   * Kept apart from target.tvLeftOrderdetail because unbind() nulls the target field first and
   * still needs the view to remove its click listener; the six View fields below do the same for
   * the other clickable views.
   */
  private View tvLeftOrderdetailView;

  private View ivShoppingOrderdetailView;

  private View ivPhoneOrderdetailView;

  private View tvTelOrderdetailView;

  private View tvOrdernumberOrderdetailView;

  private View tvTouch1OrderdetailView;

  private View tvTouch2OrderdetailView;

  @UiThread
  public DistributionOrderDetailActivity_ViewBinding(DistributionOrderDetailActivity target) {
    // Uses the window's decor view as the search root, so ids are looked up across the whole
    // window; the content layout must already be set or the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DistributionOrderDetailActivity_ViewBinding(final DistributionOrderDetailActivity target,
      View source) {
    this.target = target;

    // Reused for each clickable view: it holds the raw lookup result long enough to cast it into
    // the field, keep it for unbind() and attach the listener.
    View view;
    // findRequiredView throws an IllegalStateException naming the quoted field and method when the
    // id is missing, so a layout that drops any bound id fails here rather than leaving a null
    // field.
    view = Utils.findRequiredView(source, R.id.tv_left_orderdetail, "field 'tvLeftOrderdetail' and method 'onViewClicked'");
    // castView throws if the found view is not a TextView; the field and the listener end up on
    // the same object.
    target.tvLeftOrderdetail = Utils.castView(view, R.id.tv_left_orderdetail, "field 'tvLeftOrderdetail'", TextView.class);
    tvLeftOrderdetailView = view;
    // The listener hands the tapped view to onViewClicked, so one handler gets taps from all seven
    // clickable views and must tell them apart by the view it receives; taps that arrive before
    // the debouncing listener re-enables itself on the main thread are ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views use findRequiredViewAsType, which does the lookup and the type check in
    // one call and keeps no reference here, since they have no listener to remove.
    target.tvTitleOrderdetail = Utils.findRequiredViewAsType(source, R.id.tv_title_orderdetail, "field 'tvTitleOrderdetail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_shopping_orderdetail, "field 'ivShoppingOrderdetail' and method 'onViewClicked'");
    target.ivShoppingOrderdetail = Utils.castView(view, R.id.iv_shopping_orderdetail, "field 'ivShoppingOrderdetail'", ImageView.class);
    ivShoppingOrderdetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_phone_orderdetail, "field 'ivPhoneOrderdetail' and method 'onViewClicked'");
    target.ivPhoneOrderdetail = Utils.castView(view, R.id.iv_phone_orderdetail, "field 'ivPhoneOrderdetail'", ImageView.class);
    ivPhoneOrderdetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A wrong widget class in the layout for rlTitle or any view below fails here with the quoted
    // field name in the message.
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.tvMoneyOrderdetail = Utils.findRequiredViewAsType(source, R.id.tv_money_orderdetail, "field 'tvMoneyOrderdetail'", TextView.class);
    target.tvSendpriceOrderdetail = Utils.findRequiredViewAsType(source, R.id.tv_sendprice_orderdetail, "field 'tvSendpriceOrderdetail'", TextView.class);
    target.rlSendpriceOrderdetail = Utils.findRequiredViewAsType(source, R.id.rl_sendprice_orderdetail, "field 'rlSendpriceOrderdetail'", RelativeLayout.class);
    target.tvCouponOrderdetail = Utils.findRequiredViewAsType(source, R.id.tv_coupon_orderdetail, "field 'tvCouponOrderdetail'", TextView.class);
    target.tvPaymoneyOrderdetail = Utils.findRequiredViewAsType(source, R.id.tv_paymoney_orderdetail, "field 'tvPaymoneyOrderdetail'", TextView.class);
    target.tvPaymentOrderdetail = Utils.findRequiredViewAsType(source, R.id.tv_payment_orderdetail, "field 'tvPaymentOrderdetail'", TextView.class);
    target.tvRemarkOrderdetail = Utils.findRequiredViewAsType(source, R.id.tv_remark_orderdetail, "field 'tvRemarkOrderdetail'", TextView.class);
    target.tvNameOrderdetail = Utils.findRequiredViewAsType(source, R.id.tv_name_orderdetail, "field 'tvNameOrderdetail'", TextView.class);
    target.tvPhoneOrderdetail = Utils.findRequiredViewAsType(source, R.id.tv_phone_orderdetail, "field 'tvPhoneOrderdetail'", TextView.class);
    target.tvAddressOrderdetail = Utils.findRequiredViewAsType(source, R.id.tv_address_orderdetail, "field 'tvAddressOrderdetail'", TextView.class);
    target.tvDeliverymanOrderdetail = Utils.findRequiredViewAsType(source, R.id.tv_deliveryman_orderdetail, "field 'tvDeliverymanOrderdetail'", TextView.class);
    // Same steps as the other clickable views: look up, cast, keep for unbind(), attach the shared
    // handler.
    view = Utils.findRequiredView(source, R.id.tv_tel_orderdetail, "field 'tvTelOrderdetail' and method 'onViewClicked'");
    target.tvTelOrderdetail = Utils.castView(view, R.id.tv_tel_orderdetail, "field 'tvTelOrderdetail'", TextView.class);
    tvTelOrderdetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlDeliverymanOrderdetail = Utils.findRequiredViewAsType(source, R.id.rl_deliveryman_orderdetail, "field 'rlDeliverymanOrderdetail'", RelativeLayout.class);
    target.tvOrdertimeOrderdetail = Utils.findRequiredViewAsType(source, R.id.tv_ordertime_orderdetail, "field 'tvOrdertimeOrderdetail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_ordernumber_orderdetail, "field 'tvOrdernumberOrderdetail' and method 'onViewClicked'");
    target.tvOrdernumberOrderdetail = Utils.castView(view, R.id.tv_ordernumber_orderdetail, "field 'tvOrdernumberOrderdetail'", TextView.class);
    tvOrdernumberOrderdetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPaymentshowOrderdetail = Utils.findRequiredViewAsType(source, R.id.tv_paymentshow_orderdetail, "field 'tvPaymentshowOrderdetail'", TextView.class);
    target.tvNumberOrderdetail = Utils.findRequiredViewAsType(source, R.id.tv_number_orderdetail, "field 'tvNumberOrderdetail'", TextView.class);
    // tvTouch1Orderdetail and tvTouch2Orderdetail end in the same handler as the rest, so only the
    // view argument separates them.
    view = Utils.findRequiredView(source, R.id.tv_touch1_orderdetail, "field 'tvTouch1Orderdetail' and method 'onViewClicked'");
    target.tvTouch1Orderdetail = Utils.castView(view, R.id.tv_touch1_orderdetail, "field 'tvTouch1Orderdetail'", TextView.class);
    tvTouch1OrderdetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_touch2_orderdetail, "field 'tvTouch2Orderdetail' and method 'onViewClicked'");
    target.tvTouch2Orderdetail = Utils.castView(view, R.id.tv_touch2_orderdetail, "field 'tvTouch2Orderdetail'", TextView.class);
    tvTouch2OrderdetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivStateOrderdetail = Utils.findRequiredViewAsType(source, R.id.iv_state_orderdetail, "field 'ivStateOrderdetail'", ImageView.class);
    target.tvStateOrderstate = Utils.findRequiredViewAsType(source, R.id.tv_state_orderstate, "field 'tvStateOrderstate'", TextView.class);
    target.tvShowOrderdetail = Utils.findRequiredViewAsType(source, R.id.tv_show_orderdetail, "field 'tvShowOrderdetail'", TextView.class);
    // The list and the refresh layout are typed to the support-library RecyclerView and
    // SwipeRefreshLayout, so the layout must use those classes or subclasses of them.
    target.mRecyclerViewOrderdetail = Utils.findRequiredViewAsType(source, R.id.mRecyclerView_orderdetail, "field 'mRecyclerViewOrderdetail'", RecyclerView.class);
    target.llSendOrderdetail = Utils.findRequiredViewAsType(source, R.id.ll_send_orderdetail, "field 'llSendOrderdetail'", LinearLayout.class);
    target.llBottomOrderdetail = Utils.findRequiredViewAsType(source, R.id.ll_bottom_orderdetail, "field 'llBottomOrderdetail'", LinearLayout.class);
    target.rlPaychooseOrderdetail = Utils.findRequiredViewAsType(source, R.id.rl_paychoose_orderdetail, "field 'rlPaychooseOrderdetail'", RelativeLayout.class);
    target.rlChoosenumberOrderdetail = Utils.findRequiredViewAsType(source, R.id.rl_choosenumber_orderdetail, "field 'rlChoosenumberOrderdetail'", RelativeLayout.class);
    target.mSwipeRefreshLayoutOrderdetail = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout_orderdetail, "field 'mSwipeRefreshLayoutOrderdetail'", SwipeRefreshLayout.class);
    target.llMoneyOrderdetail = Utils.findRequiredViewAsType(source, R.id.ll_money_orderdetail, "field 'llMoneyOrderdetail'", LinearLayout.class);
    target.llPayOrderdetail = Utils.findRequiredViewAsType(source, R.id.ll_pay_orderdetail, "field 'llPayOrderdetail'", LinearLayout.class);
    target.tvOrderstartOrderdetail = Utils.findRequiredViewAsType(source, R.id.tv_orderstart_orderdetail, "field 'tvOrderstartOrderdetail'", TextView.class);
    target.rlOrderstartOrderdetail = Utils.findRequiredViewAsType(source, R.id.rl_orderstart_orderdetail, "field 'rlOrderstartOrderdetail'", RelativeLayout.class);
    target.tvOrderendOrderdetail = Utils.findRequiredViewAsType(source, R.id.tv_orderend_orderdetail, "field 'tvOrderendOrderdetail'", TextView.class);
    target.rlOrderendOrderdetail = Utils.findRequiredViewAsType(source, R.id.rl_orderend_orderdetail, "field 'rlOrderendOrderdetail'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DistributionOrderDetailActivity target = this.target;
    // A second call finds target already null and throws, so callers must keep unbind() to a
    // single call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any field is touched, so a later call hits the check above even if this one
    // throws partway.
    this.target = null;

    // Nulls every field the constructor set, the clickable ones included, so the activity keeps no
    // views after unbinding.
    target.tvLeftOrderdetail = null;
    target.tvTitleOrderdetail = null;
    target.ivShoppingOrderdetail = null;
    target.ivPhoneOrderdetail = null;
    target.rlTitle = null;
    target.tvMoneyOrderdetail = null;
    target.tvSendpriceOrderdetail = null;
    target.rlSendpriceOrderdetail = null;
    target.tvCouponOrderdetail = null;
    target.tvPaymoneyOrderdetail = null;
    target.tvPaymentOrderdetail = null;
    target.tvRemarkOrderdetail = null;
    target.tvNameOrderdetail = null;
    target.tvPhoneOrderdetail = null;
    target.tvAddressOrderdetail = null;
    target.tvDeliverymanOrderdetail = null;
    target.tvTelOrderdetail = null;
    target.rlDeliverymanOrderdetail = null;
    target.tvOrdertimeOrderdetail = null;
    target.tvOrdernumberOrderdetail = null;
    target.tvPaymentshowOrderdetail = null;
    target.tvNumberOrderdetail = null;
    target.tvTouch1Orderdetail = null;
    target.tvTouch2Orderdetail = null;
    target.ivStateOrderdetail = null;
    target.tvStateOrderstate = null;
    target.tvShowOrderdetail = null;
    target.mRecyclerViewOrderdetail = null;
    target.llSendOrderdetail = null;
    target.llBottomOrderdetail = null;
    target.rlPaychooseOrderdetail = null;
    target.rlChoosenumberOrderdetail = null;
    target.mSwipeRefreshLayoutOrderdetail = null;
    target.llMoneyOrderdetail = null;
    target.llPayOrderdetail = null;
    target.tvOrderstartOrderdetail = null;
    target.rlOrderstartOrderdetail = null;
    target.tvOrderendOrderdetail = null;
    target.rlOrderendOrderdetail = null;

    // Listeners are removed through the views held in this object, because the target's fields
    // were nulled above; each kept reference is then dropped too.
    tvLeftOrderdetailView.setOnClickListener(null);
    tvLeftOrderdetailView = null;
    ivShoppingOrderdetailView.setOnClickListener(null);
    ivShoppingOrderdetailView = null;
    ivPhoneOrderdetailView.setOnClickListener(null);
    ivPhoneOrderdetailView = null;
    tvTelOrderdetailView.setOnClickListener(null);
    tvTelOrderdetailView = null;
    tvOrdernumberOrderdetailView.setOnClickListener(null);
    tvOrdernumberOrderdetailView = null;
    tvTouch1OrderdetailView.setOnClickListener(null);
    tvTouch1OrderdetailView = null;
    tvTouch2OrderdetailView.setOnClickListener(null);
    tvTouch2OrderdetailView = null;
  }
}
