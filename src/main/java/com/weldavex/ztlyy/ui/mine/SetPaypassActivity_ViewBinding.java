/*
 * Connects SetPaypassActivity's fields and click handlers to its inflated layout. The constructor
 * looks up each view by id, casts it to the field's type and assigns it straight to the activity's
 * package-visible fields. It then attaches debouncing click listeners to the four clickable views;
 * unbind reverses all of this, and only once. The four saved view references exist so that unbind
 * can detach those listeners.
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

public class SetPaypassActivity_ViewBinding implements Unbinder {
  private SetPaypassActivity target;

  private View tvGetCodeView;
  private View btnNextSetpaypassView;
  private View btnPayshowView;
  private View llPayshowView;

  @UiThread
  public SetPaypassActivity_ViewBinding(SetPaypassActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's hierarchy can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetPaypassActivity_ViewBinding(final SetPaypassActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is absent, so every bound id
    // must exist in the inflated layout.
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    tvGetCodeView = view;
    // The debouncing listener drops a repeated click that arrives before the first has been
    // dispatched. It forwards to the View overload, whose switch branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Fields without click handlers are looked up and cast in one step.
    target.edtPhoneSetpaypass = Utils.findRequiredViewAsType(source, R.id.edt_phone_setpaypass, "field 'edtPhoneSetpaypass'", EditText.class);
    target.edtCodeSetpaypass = Utils.findRequiredViewAsType(source, R.id.edt_code_setpaypass, "field 'edtCodeSetpaypass'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_next_setpaypass, "field 'btnNextSetpaypass' and method 'onViewClicked'");
    target.btnNextSetpaypass = Utils.castView(view, R.id.btn_next_setpaypass, "field 'btnNextSetpaypass'", Button.class);
    btnNextSetpaypassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvHintPaypass = Utils.findRequiredViewAsType(source, R.id.tv_hint_paypass, "field 'tvHintPaypass'", TextView.class);
    target.edtPayGone = Utils.findRequiredViewAsType(source, R.id.edt_pay_gone, "field 'edtPayGone'", EditText.class);
    target.tvPass1 = Utils.findRequiredViewAsType(source, R.id.tv_pass1, "field 'tvPass1'", TextView.class);
    target.tvPass2 = Utils.findRequiredViewAsType(source, R.id.tv_pass2, "field 'tvPass2'", TextView.class);
    target.tvPass3 = Utils.findRequiredViewAsType(source, R.id.tv_pass3, "field 'tvPass3'", TextView.class);
    target.tvPass4 = Utils.findRequiredViewAsType(source, R.id.tv_pass4, "field 'tvPass4'", TextView.class);
    target.tvPass5 = Utils.findRequiredViewAsType(source, R.id.tv_pass5, "field 'tvPass5'", TextView.class);
    target.tvPass6 = Utils.findRequiredViewAsType(source, R.id.tv_pass6, "field 'tvPass6'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_payshow, "field 'btnPayshow' and method 'onViewClicked'");
    target.btnPayshow = Utils.castView(view, R.id.btn_payshow, "field 'btnPayshow'", Button.class);
    btnPayshowView = view;
    // Only this button forwards to the no-argument onViewClicked overload, which drives the
    // two-press password entry.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.layoutPhoneVerfy = Utils.findRequiredViewAsType(source, R.id.layout_phone_verfy, "field 'layoutPhoneVerfy'", LinearLayout.class);
    target.layoutPaypass = Utils.findRequiredViewAsType(source, R.id.layout_paypass, "field 'layoutPaypass'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_payshow, "field 'llPayshow' and method 'onViewClicked'");
    target.llPayshow = Utils.castView(view, R.id.ll_payshow, "field 'llPayshow'", LinearLayout.class);
    llPayshowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llBackSetpaypass = Utils.findRequiredViewAsType(source, R.id.ll_back_setpaypass, "field 'llBackSetpaypass'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetPaypassActivity target = this.target;
    // A second unbind throws, because target is cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each view field so the activity no longer holds views after unbinding.
    target.tvGetCode = null;
    target.edtPhoneSetpaypass = null;
    target.edtCodeSetpaypass = null;
    target.btnNextSetpaypass = null;
    target.tvHintPaypass = null;
    target.edtPayGone = null;
    target.tvPass1 = null;
    target.tvPass2 = null;
    target.tvPass3 = null;
    target.tvPass4 = null;
    target.tvPass5 = null;
    target.tvPass6 = null;
    target.btnPayshow = null;
    target.layoutPhoneVerfy = null;
    target.layoutPaypass = null;
    target.llPayshow = null;
    target.llBackSetpaypass = null;

    // Removing the listeners drops each view's reference to the anonymous listener that captures
    // the activity.
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    btnNextSetpaypassView.setOnClickListener(null);
    btnNextSetpaypassView = null;
    btnPayshowView.setOnClickListener(null);
    btnPayshowView = null;
    llPayshowView.setOnClickListener(null);
    llPayshowView = null;
  }
}
