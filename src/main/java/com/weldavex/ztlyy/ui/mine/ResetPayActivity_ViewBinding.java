/*
 * Connects ResetPayActivity's annotated fields to views found under a root view and wires six of
 * them to the activity's onViewClicked. The constructor finds each id, checks the view's type and
 * assigns it to the target field. For clickable ids it also keeps the view in its own field and
 * installs a DebouncingOnClickListener that passes the click on. unbind reverses all of this: it
 * releases the target, nulls every bound field and detaches each stored listener, and it can
 * succeed only once per binding.
 */
package com.weldavex.ztlyy.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldavex.ztlyy.R;

public class ResetPayActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null value marks the binding as released.
     */
    private ResetPayActivity target;

    /**
     * Each of the six fields below holds one view that received a click listener, so unbind can
     * remove it: btn_one_resetpay, tv_find_resetpay, tv_get_code, ll_payshow, btn_payshow and
     * btn_next_changephone, in declaration order.
     */
    private View view2131230793;
    private View view2131231346;
    private View view2131231350;
    private View view2131231045;
    private View view2131230796;
    private View view2131230790;

    @UiThread
    public ResetPayActivity_ViewBinding(ResetPayActivity target) {
        // Uses the window's decor view as the root, so ids anywhere in the activity's content can
        // be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ResetPayActivity_ViewBinding(final ResetPayActivity target, View source) {
        this.target = target;

        // Reused as a temporary for each view that is both a field and a click target.
        View view;
        // findRequiredView throws when the id is missing, and the text argument names the field in
        // that error.
        target.viewOne = Utils.findRequiredView(source, R.id.view_one, "field 'viewOne'");
        target.viewPointTwo = Utils.findRequiredView(source, R.id.view_point_two, "field 'viewPointTwo'");
        target.viewTwo = Utils.findRequiredView(source, R.id.view_two, "field 'viewTwo'");
        target.viewThree = Utils.findRequiredView(source, R.id.view_three, "field 'viewThree'");
        target.viewPointThree = Utils.findRequiredView(source, R.id.view_point_three, "field 'viewPointThree'");
        // The AsType lookup also checks that the view is a LinearLayout before assigning it.
        target.llView = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'llView'", LinearLayout.class);
        target.tvShowTwo = Utils.findRequiredViewAsType(source, R.id.tv_show_two, "field 'tvShowTwo'", TextView.class);
        target.tvShowThree = Utils.findRequiredViewAsType(source, R.id.tv_show_three, "field 'tvShowThree'", TextView.class);

        // The description names both the field and the method because this view serves as both.
        view = Utils.findRequiredView(source, R.id.btn_one_resetpay, "field 'btnOneResetpay' and method 'onViewClicked'");
        // castView checks the found view against Button before it is stored.
        target.btnOneResetpay = Utils.castView(view, R.id.btn_one_resetpay, "field 'btnOneResetpay'", Button.class);
        view2131230793 = view;
        //DebouncingOnClickListener避免快速连续点击造成多次响应
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override//回调
            public void doClick(View p0) {
                // Passes the clicked view on, and onViewClicked switches on that view's id.
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_find_resetpay, "field 'tvFindResetpay' and method 'onViewClicked'");
        target.tvFindResetpay = Utils.castView(view, R.id.tv_find_resetpay, "field 'tvFindResetpay'", TextView.class);
        view2131231346 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // Views without click handlers are found and type-checked in one call.
        target.llResetpayone = Utils.findRequiredViewAsType(source, R.id.ll_resetpayone, "field 'llResetpayone'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
        target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
        view2131231350 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.tvPhoneChangephone = Utils.findRequiredViewAsType(source, R.id.tv_phone_changephone, "field 'tvPhoneChangephone'", TextView.class);
        target.edtNewphoneChangephone = Utils.findRequiredViewAsType(source, R.id.edt_newphone_changephone, "field 'edtNewphoneChangephone'", EditText.class);
        target.edtCodeChangephone = Utils.findRequiredViewAsType(source, R.id.edt_code_changephone, "field 'edtCodeChangephone'", EditText.class);
        target.layoutPhone = Utils.findRequiredViewAsType(source, R.id.layout_phone, "field 'layoutPhone'", LinearLayout.class);
        target.tvHintPaypass = Utils.findRequiredViewAsType(source, R.id.tv_hint_paypass, "field 'tvHintPaypass'", TextView.class);
        target.edtPayGone = Utils.findRequiredViewAsType(source, R.id.edt_pay_gone, "field 'edtPayGone'", EditText.class);
        target.tvPass1 = Utils.findRequiredViewAsType(source, R.id.tv_pass1, "field 'tvPass1'", TextView.class);
        target.tvPass2 = Utils.findRequiredViewAsType(source, R.id.tv_pass2, "field 'tvPass2'", TextView.class);
        target.tvPass3 = Utils.findRequiredViewAsType(source, R.id.tv_pass3, "field 'tvPass3'", TextView.class);
        target.tvPass4 = Utils.findRequiredViewAsType(source, R.id.tv_pass4, "field 'tvPass4'", TextView.class);
        target.tvPass5 = Utils.findRequiredViewAsType(source, R.id.tv_pass5, "field 'tvPass5'", TextView.class);
        target.tvPass6 = Utils.findRequiredViewAsType(source, R.id.tv_pass6, "field 'tvPass6'", TextView.class);
        // Clicks on the box row reach the ll_payshow case, which gives focus back to the hidden
        // password field.
        view = Utils.findRequiredView(source, R.id.ll_payshow, "field 'llPayshow' and method 'onViewClicked'");
        target.llPayshow = Utils.castView(view, R.id.ll_payshow, "field 'llPayshow'", LinearLayout.class);
        view2131231045 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // Clicks on this button go through the resetStep branch of onViewClicked.
        view = Utils.findRequiredView(source, R.id.btn_payshow, "field 'btnPayshow' and method 'onViewClicked'");
        target.btnPayshow = Utils.castView(view, R.id.btn_payshow, "field 'btnPayshow'", Button.class);
        view2131230796 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.layoutPaypass = Utils.findRequiredViewAsType(source, R.id.layout_paypass, "field 'layoutPaypass'", LinearLayout.class);
        // Clicks on this button start validation of the SMS code field.
        view = Utils.findRequiredView(source, R.id.btn_next_changephone, "field 'btnNextChangephone' and method 'onViewClicked'");
        target.btnNextChangephone = Utils.castView(view, R.id.btn_next_changephone, "field 'btnNextChangephone'", Button.class);
        view2131230790 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.edtLoginpsdResetpay = Utils.findRequiredViewAsType(source, R.id.edt_loginpsd_resetpay, "field 'edtLoginpsdResetpay'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local so the fields can still be cleared after this.target is nulled.
        ResetPayActivity target = this.target;
        // A second call finds target already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so the binding counts as released from this point on.
        this.target = null;

        // Nulling the view fields drops the activity's references to its layout views.
        target.viewOne = null;
        target.viewPointTwo = null;
        target.viewTwo = null;
        target.viewThree = null;
        target.viewPointThree = null;
        target.llView = null;
        target.tvShowTwo = null;
        target.tvShowThree = null;
        target.btnOneResetpay = null;
        target.tvFindResetpay = null;
        target.llResetpayone = null;
        target.tvGetCode = null;
        target.tvPhoneChangephone = null;
        target.edtNewphoneChangephone = null;
        target.edtCodeChangephone = null;
        target.layoutPhone = null;
        target.tvHintPaypass = null;
        target.edtPayGone = null;
        target.tvPass1 = null;
        target.tvPass2 = null;
        target.tvPass3 = null;
        target.tvPass4 = null;
        target.tvPass5 = null;
        target.tvPass6 = null;
        target.llPayshow = null;
        target.btnPayshow = null;
        target.layoutPaypass = null;
        target.btnNextChangephone = null;
        target.edtLoginpsdResetpay = null;

        // Removes the listener so the view no longer calls into the activity, then drops the
        // stored reference.
        view2131230793.setOnClickListener(null);
        view2131230793 = null;
        view2131231346.setOnClickListener(null);
        view2131231346 = null;
        view2131231350.setOnClickListener(null);
        view2131231350 = null;
        view2131231045.setOnClickListener(null);
        view2131231045 = null;
        view2131230796.setOnClickListener(null);
        view2131230796 = null;
        view2131230790.setOnClickListener(null);
        view2131230790 = null;
    }
}
