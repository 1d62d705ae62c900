/*
 * Binds the views of a PayforActivity layout to that activity's fields and sends clicks from eight
 * of them to the activity's single onViewClicked handler. The constructor looks up each view id
 * under a root view, casts it, stores it in the activity, and attaches a listener where a click is
 * wanted. The eight clickable views are also kept here, so unbind can detach their listeners after
 * it has cleared the activity's fields. The order is: construct once after the layout exists, then
 * call unbind exactly once.
 */
package com.weldavex.ztlyy.ui.cart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldavex.ztlyy.R;

/**
 * Each instance serves one target; after unbind it cannot be rebound and must be replaced by a new
 * instance.
 */
public class PayforActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind runs; a null value is how unbind detects that it has
     * already been called.
     */
    private PayforActivity target;

    /**
     * These eight views are the only ones given click listeners; keeping them here lets unbind
     * reach them without reading the activity's fields, which unbind nulls first.
     */
    private View rlBalanceView;
    private View rlWechatView;
    private View rlAlipayView;
    private View btnPayforView;
    private View ivClosePayforView;
    private View llPayshowView;
    private View tvForgetPayforView;
    private View rlAftermoneyView;

    @UiThread
    public PayforActivity_ViewBinding(PayforActivity target) {
        // Searches from the window's decor view, so the activity's content must already be set;
        // otherwise every required lookup below throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PayforActivity_ViewBinding(final PayforActivity target, View source) {
        this.target = target;

        // If the id is absent or the view is not a TextView, findRequiredViewAsType throws
        // IllegalStateException naming the field. Every id in this constructor must therefore
        // exist in the layout with the expected type.
        target.tvPricePayfor = Utils.findRequiredViewAsType(source, R.id.tv_price_payfor, "field 'tvPricePayfor'", TextView.class);
        target.tvBalanceshowPayfor = Utils.findRequiredViewAsType(source, R.id.tv_balanceshow_payfor, "field 'tvBalanceshowPayfor'", TextView.class);
        target.ivBalancePayfor = Utils.findRequiredViewAsType(source, R.id.iv_balance_payfor, "field 'ivBalancePayfor'", ImageView.class);
        // Lookup and cast happen in two steps here, so that the same View object fills the field,
        // is kept for unbind, and receives the listener. The description text covers both the
        // field and the method, so an error message points to both.
        View view1 = Utils.findRequiredView(source, R.id.rl_balance_payfor, "field 'rlBalancePayfor' and method 'onViewClicked'");
        target.rlBalancePayfor = Utils.castView(view1, R.id.rl_balance_payfor, "field 'rlBalancePayfor'", RelativeLayout.class);
        rlBalanceView = view1;
        // ButterKnife's debouncing listener shares one enabled flag across all its instances. A
        // second tap, on this view or on any of the other seven, is dropped until the flag is
        // re-enabled on the main thread.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All eight listeners call the same method with the clicked view, so onViewClicked
                // must tell them apart, for example by v.getId().
                target.onViewClicked(v);
            }
        });
        target.ivWechatPayfor = Utils.findRequiredViewAsType(source, R.id.iv_wechat_payfor, "field 'ivWechatPayfor'", ImageView.class);
        View view2 = Utils.findRequiredView(source, R.id.rl_wechat_payfor, "field 'rlWechatPayfor' and method 'onViewClicked'");
        target.rlWechatPayfor = Utils.castView(view2, R.id.rl_wechat_payfor, "field 'rlWechatPayfor'", RelativeLayout.class);
        rlWechatView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivAlipayPayfor = Utils.findRequiredViewAsType(source, R.id.iv_alipay_payfor, "field 'ivAlipayPayfor'", ImageView.class);
        View view3 = Utils.findRequiredView(source, R.id.rl_alipay_payfor, "field 'rlAlipayPayfor' and method 'onViewClicked'");
        target.rlAlipayPayfor = Utils.castView(view3, R.id.rl_alipay_payfor, "field 'rlAlipayPayfor'", RelativeLayout.class);
        rlAlipayView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view4 = Utils.findRequiredView(source, R.id.btn_payfor, "field 'btnPayfor' and method 'onViewClicked'");
        target.btnPayfor = Utils.castView(view4, R.id.btn_payfor, "field 'btnPayfor'", Button.class);
        btnPayforView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view5 = Utils.findRequiredView(source, R.id.iv_close_payfor, "field 'ivClosePayfor' and method 'onViewClicked'");
        target.ivClosePayfor = Utils.castView(view5, R.id.iv_close_payfor, "field 'ivClosePayfor'", ImageView.class);
        ivClosePayforView = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // edtPayGone and the six tvPass views below are bound as plain fields with no listener;
        // any input or click handling for them lives in the activity.
        target.edtPayGone = Utils.findRequiredViewAsType(source, R.id.edt_pay_gone, "field 'edtPayGone'", EditText.class);
        target.tvPass1 = Utils.findRequiredViewAsType(source, R.id.tv_pass1, "field 'tvPass1'", TextView.class);
        target.tvPass2 = Utils.findRequiredViewAsType(source, R.id.tv_pass2, "field 'tvPass2'", TextView.class);
        target.tvPass3 = Utils.findRequiredViewAsType(source, R.id.tv_pass3, "field 'tvPass3'", TextView.class);
        target.tvPass4 = Utils.findRequiredViewAsType(source, R.id.tv_pass4, "field 'tvPass4'", TextView.class);
        target.tvPass5 = Utils.findRequiredViewAsType(source, R.id.tv_pass5, "field 'tvPass5'", TextView.class);
        target.tvPass6 = Utils.findRequiredViewAsType(source, R.id.tv_pass6, "field 'tvPass6'", TextView.class);
        View view6 = Utils.findRequiredView(source, R.id.ll_payshow, "field 'llPayshow' and method 'onViewClicked'");
        target.llPayshow = Utils.castView(view6, R.id.ll_payshow, "field 'llPayshow'", LinearLayout.class);
        llPayshowView = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view7 = Utils.findRequiredView(source, R.id.tv_forget_payfor, "field 'tvForgetPayfor' and method 'onViewClicked'");
        target.tvForgetPayfor = Utils.castView(view7, R.id.tv_forget_payfor, "field 'tvForgetPayfor'", TextView.class);
        tvForgetPayforView = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // These three lookups, like the others, have no listener, so only rlAftermoneyPayfor in
        // this group reacts to clicks.
        target.llPayfor = Utils.findRequiredViewAsType(source, R.id.ll_payfor, "field 'llPayfor'", LinearLayout.class);
        target.tvAftermoneyPayfor = Utils.findRequiredViewAsType(source, R.id.tv_aftermoney_payfor, "field 'tvAftermoneyPayfor'", TextView.class);
        target.ivAftermoneyPayfor = Utils.findRequiredViewAsType(source, R.id.iv_aftermoney_payfor, "field 'ivAftermoneyPayfor'", ImageView.class);
        View view8 = Utils.findRequiredView(source, R.id.rl_aftermoney_payfor, "field 'rlAftermoneyPayfor' and method 'onViewClicked'");
        target.rlAftermoneyPayfor = Utils.castView(view8, R.id.rl_aftermoney_payfor, "field 'rlAftermoneyPayfor'", RelativeLayout.class);
        rlAftermoneyView = view8;
        view8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PayforActivity target = this.target;
        // A second unbind call fails fast here instead of reaching the already-nulled click views
        // below and throwing a NullPointerException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first, so any later call sees null even if a step below throws.
        this.target = null;

        // All 23 fields set in the constructor are nulled, so the activity stops referencing its
        // views.
        target.tvPricePayfor = null;
        target.tvBalanceshowPayfor = null;
        target.ivBalancePayfor = null;
        target.rlBalancePayfor = null;
        target.ivWechatPayfor = null;
        target.rlWechatPayfor = null;
        target.ivAlipayPayfor = null;
        target.rlAlipayPayfor = null;
        target.btnPayfor = null;
        target.ivClosePayfor = null;
        target.edtPayGone = null;
        target.tvPass1 = null;
        target.tvPass2 = null;
        target.tvPass3 = null;
        target.tvPass4 = null;
        target.tvPass5 = null;
        target.tvPass6 = null;
        target.llPayshow = null;
        target.tvForgetPayfor = null;
        target.llPayfor = null;
        target.tvAftermoneyPayfor = null;
        target.ivAftermoneyPayfor = null;
        target.rlAftermoneyPayfor = null;

        // The anonymous listeners capture the final target parameter. Removing them stops these
        // views from keeping the activity reachable, and nulling each field drops this binding's
        // own reference to the view.
        rlBalanceView.setOnClickListener(null);
        rlBalanceView = null;
        rlWechatView.setOnClickListener(null);
        rlWechatView = null;
        rlAlipayView.setOnClickListener(null);
        rlAlipayView = null;
        btnPayforView.setOnClickListener(null);
        btnPayforView = null;
        ivClosePayforView.setOnClickListener(null);
        ivClosePayforView = null;
        llPayshowView.setOnClickListener(null);
        llPayshowView = null;
        tvForgetPayforView.setOnClickListener(null);
        tvForgetPayforView = null;
        rlAftermoneyView.setOnClickListener(null);
        rlAftermoneyView = null;
    }
}
