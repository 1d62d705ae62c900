/*
 * Connects TopupActivity's view fields to the views found under a root view and sends clicks on
 * its five clickable views to onViewClicked. The one-argument constructor uses the window's decor
 * view as the root. Each clickable view is also kept in its own field so that unbind can remove
 * its listener. unbind nulls the activity's fields and detaches all listeners, and it may run only
 * once.
 */
package com.weldavex.ztlyy.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldavex.ztlyy.R;

public class TopupActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private TopupActivity target;

    /**
     * One field per clickable view, so that unbind can detach exactly the listeners set in the
     * constructor.
     */
    private View view2131231191;
    private View view2131231135;
    private View view2131231286;
    private View view2131230794;
    private View view2131231156;

    @UiThread
    public TopupActivity_ViewBinding(TopupActivity target) {
        // Uses the whole window content as the root, so every id below must exist somewhere in the
        // activity's layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TopupActivity_ViewBinding(final TopupActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is not found or the view is not of the given
        // class. The quoted text names the field in that error.
        target.tvMoneyShow = Utils.findRequiredViewAsType(source, R.id.tv_money_show, "field 'tvMoneyShow'", TextView.class);
        target.mRecyclerViewTopup = Utils.findRequiredViewAsType(source, R.id.mRecyclerView_topup, "field 'mRecyclerViewTopup'", RecyclerView.class);
        target.ivWechatTopup = Utils.findRequiredViewAsType(source, R.id.iv_wechat_topup, "field 'ivWechatTopup'", ImageView.class);
        // The view is looked up first and then cast, because the same instance is stored in the
        // activity field, in the field above, and given the listener.
        view = Utils.findRequiredView(source, R.id.rl_wechat_topup, "field 'rlWechatTopup' and method 'onViewClicked'");
        target.rlWechatTopup = Utils.castView(view, R.id.rl_wechat_topup, "field 'rlWechatTopup'", RelativeLayout.class);
        view2131231191 = view;
        // DebouncingOnClickListener drops further clicks that arrive before the main thread has
        // finished handling one, so a double tap on pay starts only one order.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivAlipayTopup = Utils.findRequiredViewAsType(source, R.id.iv_alipay_topup, "field 'ivAlipayTopup'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_alipay_topup, "field 'rlAlipayTopup' and method 'onViewClicked'");
        target.rlAlipayTopup = Utils.castView(view, R.id.rl_alipay_topup, "field 'rlAlipayTopup'", RelativeLayout.class);
        view2131231135 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_agreement_topup, "field 'tvAgreementTopup' and method 'onViewClicked'");
        target.tvAgreementTopup = Utils.castView(view, R.id.tv_agreement_topup, "field 'tvAgreementTopup'", TextView.class);
        view2131231286 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_pay_touup, "field 'btnPayTouup' and method 'onViewClicked'");
        target.btnPayTouup = Utils.castView(view, R.id.btn_pay_touup, "field 'btnPayTouup'", Button.class);
        view2131230794 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.edtMoneyTopup = Utils.findRequiredViewAsType(source, R.id.edt_money_topup, "field 'edtMoneyTopup'", EditText.class);
        target.tvEndwithTopup = Utils.findRequiredViewAsType(source, R.id.tv_endwith_topup, "field 'tvEndwithTopup'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_money_topup, "field 'rlMoneyTopup' and method 'onViewClicked'");
        target.rlMoneyTopup = Utils.castView(view, R.id.rl_money_topup, "field 'rlMoneyTopup'", RelativeLayout.class);
        view2131231156 = view;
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
        TopupActivity target = this.target;
        // Calling unbind a second time throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears every field the constructor set, so the activity holds no views after unbind.
        target.tvMoneyShow = null;
        target.mRecyclerViewTopup = null;
        target.ivWechatTopup = null;
        target.rlWechatTopup = null;
        target.ivAlipayTopup = null;
        target.rlAlipayTopup = null;
        target.tvAgreementTopup = null;
        target.btnPayTouup = null;
        target.edtMoneyTopup = null;
        target.tvEndwithTopup = null;
        target.rlMoneyTopup = null;

        // Removing each listener drops the views' reference back to the activity through the click
        // callbacks.
        view2131231191.setOnClickListener(null);
        view2131231191 = null;
        view2131231135.setOnClickListener(null);
        view2131231135 = null;
        view2131231286.setOnClickListener(null);
        view2131231286 = null;
        view2131230794.setOnClickListener(null);
        view2131230794 = null;
        view2131231156.setOnClickListener(null);
        view2131231156 = null;
    }
}
