/*
 * Looks up each widget of the order-detail layout under a root view, casts it to its declared type
 * and assigns it to the matching field of the given OrderDetailActivity. Seven of those widgets
 * also get a debouncing click listener that forwards every tap to the activity's single
 * onViewClicked method. The binding keeps the activity and those seven clickable views so that
 * unbind can later null the activity's widget fields and detach the listeners. The constructor
 * must run before the activity reads any bound field, and unbind may run only once.
 */
package com.weldavex.ztlyy.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps2d.MapView;
import com.weldavex.ztlyy.R;

/**
 * Acts as the Unbinder the activity holds, so the activity's teardown can undo every assignment
 * made in the constructor.
 */
public class OrderDetailActivity_ViewBinding implements Unbinder {
    /**
     * Stays non-null from construction until the first unbind call, and unbind uses it as the
     * marker of whether bindings are still live.
     */
    private OrderDetailActivity target;

    /**
     * These seven fields keep the views that received click listeners, because unbind must reach
     * the same instances again to clear their listeners.
     */
    private View view2131231380;
    private View view2131230980;
    private View view2131230964;
    private View view2131231552;
    private View view2131231454;
    private View view2131231579;
    private View view2131231581;

    /**
     * Binds against the window's decor view, so every ID lookup searches the activity's whole view
     * hierarchy, and the content view must already be set when this runs.
     */
    @UiThread
    public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each bound field is filled in turn, and the first required view that is missing or of the
     * wrong type throws, leaving the fields after it unassigned.
     */
    @UiThread
    public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
        this.target = target;

        // One local slot is reused for each clickable view: it is looked up once, cast into the
        // field, stored for unbind and then given its listener.
        View view;
        // The description string names both the field and the click method, so the exception
        // thrown for a missing view says which binding failed.
        view = Utils.findRequiredView(source, R.id.tv_left_orderdetail, "field 'tvLeftOrderdetail' and method 'onViewClicked'");
        // The cast checks the found view against TextView and throws with the field name if the
        // layout holds another type.
        target.tvLeftOrderdetail = Utils.castView(view, R.id.tv_left_orderdetail, "field 'tvLeftOrderdetail'", TextView.class);
        view2131231380 = view;
        // All seven listeners call the same onViewClicked, so the activity must tell the sources
        // apart by the passed view, such as by its ID; the debouncing base class drops rapid
        // repeat clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views that only show data need no stored copy, so lookup and cast happen in one call and
        // the result goes straight into the activity field.
        target.tvTitleOrderdetail = Utils.findRequiredViewAsType(source, R.id.tv_title_orderdetail, "field 'tvTitleOrderdetail'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_shopping_orderdetail, "field 'ivShoppingOrderdetail' and method 'onViewClicked'");
        target.ivShoppingOrderdetail = Utils.castView(view, R.id.iv_shopping_orderdetail, "field 'ivShoppingOrderdetail'", ImageView.class);
        view2131230980 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_phone_orderdetail, "field 'ivPhoneOrderdetail' and method 'onViewClicked'");
        target.ivPhoneOrderdetail = Utils.castView(view, R.id.iv_phone_orderdetail, "field 'ivPhoneOrderdetail'", ImageView.class);
        view2131230964 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // A run of display-only bindings for the title bar, the price, fee, coupon and payment
        // rows, and the recipient details.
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
        // The telephone text doubles as a button, so it follows the same find, cast, store and
        // listen steps as the title-bar icons.
        view = Utils.findRequiredView(source, R.id.tv_tel_orderdetail, "field 'tvTelOrderdetail' and method 'onViewClicked'");
        target.tvTelOrderdetail = Utils.castView(view, R.id.tv_tel_orderdetail, "field 'tvTelOrderdetail'", TextView.class);
        view2131231552 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rlDeliverymanOrderdetail = Utils.findRequiredViewAsType(source, R.id.rl_deliveryman_orderdetail, "field 'rlDeliverymanOrderdetail'", RelativeLayout.class);
        target.tvOrdertimeOrderdetail = Utils.findRequiredViewAsType(source, R.id.tv_ordertime_orderdetail, "field 'tvOrdertimeOrderdetail'", TextView.class);
        // The order number text is clickable too, and its taps reach onViewClicked like those of
        // the other six clickable views.
        view = Utils.findRequiredView(source, R.id.tv_ordernumber_orderdetail, "field 'tvOrdernumberOrderdetail' and method 'onViewClicked'");
        target.tvOrdernumberOrderdetail = Utils.castView(view, R.id.tv_ordernumber_orderdetail, "field 'tvOrdernumberOrderdetail'", TextView.class);
        view2131231454 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvPaymentshowOrderdetail = Utils.findRequiredViewAsType(source, R.id.tv_paymentshow_orderdetail, "field 'tvPaymentshowOrderdetail'", TextView.class);
        target.tvNumberOrderdetail = Utils.findRequiredViewAsType(source, R.id.tv_number_orderdetail, "field 'tvNumberOrderdetail'", TextView.class);
        // The two touch text views are bound one after the other in the same way, and each is kept
        // in its own field for unbind.
        view = Utils.findRequiredView(source, R.id.tv_touch1_orderdetail, "field 'tvTouch1Orderdetail' and method 'onViewClicked'");
        target.tvTouch1Orderdetail = Utils.castView(view, R.id.tv_touch1_orderdetail, "field 'tvTouch1Orderdetail'", TextView.class);
        view2131231579 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_touch2_orderdetail, "field 'tvTouch2Orderdetail' and method 'onViewClicked'");
        target.tvTouch2Orderdetail = Utils.castView(view, R.id.tv_touch2_orderdetail, "field 'tvTouch2Orderdetail'", TextView.class);
        view2131231581 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // From here to the end of the constructor all bindings are display-only, covering the
        // state row, the item list, the map area, the payment and quantity rows, and the start and
        // end rows.
        target.ivStateOrderdetail = Utils.findRequiredViewAsType(source, R.id.iv_state_orderdetail, "field 'ivStateOrderdetail'", ImageView.class);
        target.tvStateOrderstate = Utils.findRequiredViewAsType(source, R.id.tv_state_orderstate, "field 'tvStateOrderstate'", TextView.class);
        target.tvShowOrderdetail = Utils.findRequiredViewAsType(source, R.id.tv_show_orderdetail, "field 'tvShowOrderdetail'", TextView.class);
        target.mRecyclerViewOrderdetail = Utils.findRequiredViewAsType(source, R.id.mRecyclerView_orderdetail, "field 'mRecyclerViewOrderdetail'", RecyclerView.class);
        target.llSendOrderdetail = Utils.findRequiredViewAsType(source, R.id.ll_send_orderdetail, "field 'llSendOrderdetail'", LinearLayout.class);
        target.llBottomOrderdetail = Utils.findRequiredViewAsType(source, R.id.ll_bottom_orderdetail, "field 'llBottomOrderdetail'", LinearLayout.class);
        // The cast type here is RelativeLayout, so the layout element with this ID must be a
        // RelativeLayout or the binding throws at construction.
        target.ll_Distribution_map = Utils.findRequiredViewAsType(source, R.id.ll_distribution_map, "field 'll_Distribution_map'", RelativeLayout.class);
        target.pb_mapview_plan = Utils.findRequiredViewAsType(source, R.id.pb_mapview_plan, "field 'pb_mapview_plan'", ProgressBar.class);
        // Only the MapView reference is assigned here; the binding makes no lifecycle calls on the
        // map.
        target.mapviewPlan = Utils.findRequiredViewAsType(source, R.id.mapview_plan, "field 'mapviewPlan'", MapView.class);
        target.rlPaychooseOrderdetail = Utils.findRequiredViewAsType(source, R.id.rl_paychoose_orderdetail, "field 'rlPaychooseOrderdetail'", RelativeLayout.class);
        target.rlChoosenumberOrderdetail = Utils.findRequiredViewAsType(source, R.id.rl_choosenumber_orderdetail, "field 'rlChoosenumberOrderdetail'", RelativeLayout.class);
        // The refresh layout is only stored here; refresh listeners and colors are not set in this
        // class.
        target.mSwipeRefreshLayoutOrderdetail = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout_orderdetail, "field 'mSwipeRefreshLayoutOrderdetail'", SwipeRefreshLayout.class);
        target.relative_layout = Utils.findRequiredViewAsType(source, R.id.relative_layout, "field 'relative_layout'", RelativeLayout.class);
        target.llMoneyOrderdetail = Utils.findRequiredViewAsType(source, R.id.ll_money_orderdetail, "field 'llMoneyOrderdetail'", LinearLayout.class);
        target.llPayOrderdetail = Utils.findRequiredViewAsType(source, R.id.ll_pay_orderdetail, "field 'llPayOrderdetail'", LinearLayout.class);
        target.tvOrderstartOrderdetail = Utils.findRequiredViewAsType(source, R.id.tv_orderstart_orderdetail, "field 'tvOrderstartOrderdetail'", TextView.class);
        target.rlOrderstartOrderdetail = Utils.findRequiredViewAsType(source, R.id.rl_orderstart_orderdetail, "field 'rlOrderstartOrderdetail'", RelativeLayout.class);
        target.tvOrderendOrderdetail = Utils.findRequiredViewAsType(source, R.id.tv_orderend_orderdetail, "field 'tvOrderendOrderdetail'", TextView.class);
        target.rlOrderendOrderdetail = Utils.findRequiredViewAsType(source, R.id.rl_orderend_orderdetail, "field 'rlOrderendOrderdetail'", RelativeLayout.class);
    }

    /**
     * Clears in two phases: first every widget field on the activity, then the listeners on the
     * seven stored views, so no view or listener keeps a path to the activity.
     */
    @Override
    @CallSuper
    public void unbind() {
        // A local copy lets the field be nulled at once while the rest of the method still writes
        // through to the activity.
        OrderDetailActivity target = this.target;
        // A second call finds target already null and throws, so unbind may run only once per
        // binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling the field before clearing means that if a later step fails, a retry still ends
        // in the already-cleared exception rather than a partial second pass.
        this.target = null;

        // Every field the constructor assigned is set back to null in the same order, so the
        // activity drops its hold on the views.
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
        target.ll_Distribution_map = null;
        target.pb_mapview_plan = null;
        target.mapviewPlan = null;
        target.rlPaychooseOrderdetail = null;
        target.rlChoosenumberOrderdetail = null;
        target.mSwipeRefreshLayoutOrderdetail = null;
        target.relative_layout = null;
        target.llMoneyOrderdetail = null;
        target.llPayOrderdetail = null;
        target.tvOrderstartOrderdetail = null;
        target.rlOrderstartOrderdetail = null;
        target.tvOrderendOrderdetail = null;
        target.rlOrderendOrderdetail = null;

        // Each anonymous listener captured the activity, so removing it breaks the link from the
        // still-living view back to the activity; the stored reference is then dropped too.
        view2131231380.setOnClickListener(null);
        view2131231380 = null;
        view2131230980.setOnClickListener(null);
        view2131230980 = null;
        view2131230964.setOnClickListener(null);
        view2131230964 = null;
        view2131231552.setOnClickListener(null);
        view2131231552 = null;
        view2131231454.setOnClickListener(null);
        view2131231454 = null;
        view2131231579.setOnClickListener(null);
        view2131231579 = null;
        // The last of the seven clickable views is released, leaving the binding with no
        // references to the activity or its views.
        view2131231581.setOnClickListener(null);
        view2131231581 = null;
    }
}
