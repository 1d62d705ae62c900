/*
 * ButterKnife binder for RegisterPersonActivity. The constructor looks up each view by id, stores
 * it in the activity's fields and attaches debouncing click listeners to the four clickable views,
 * all of which forward to onViewClicked. It keeps its own references to those four views so that
 * unbind can remove their listeners. unbind clears the activity's fields and this binder's
 * references, and it may be called only once.
 */
package com.weldavex.ztlyy.ui.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldavex.ztlyy.R;

public class RegisterPersonActivity_ViewBinding implements Unbinder {
  private RegisterPersonActivity target;

  private View tvCodeRegisterView;
  private View ivChoiceRegisterView;
  private View tvAgreementRegisterView;
  private View btnRegisterView;

  @UiThread
  public RegisterPersonActivity_ViewBinding(RegisterPersonActivity target) {
    // Uses the window's decor view as the root in which every id is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterPersonActivity_ViewBinding(final RegisterPersonActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.edtPhoneRegister = Utils.findRequiredViewAsType(source, R.id.edt_phone_register, "field 'edtPhoneRegister'", EditText.class);
    // Clickable views are found as plain View, then cast for the field, and kept in a binder field
    // so unbind can clear their listener.
    view = Utils.findRequiredView(source, R.id.tv_code_register, "field 'tvCodeRegister' and method 'onViewClicked'");
    target.tvCodeRegister = Utils.castView(view, R.id.tv_code_register, "field 'tvCodeRegister'", TextView.class);
    tvCodeRegisterView = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession before
    // passing the view to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edtCodeRegister = Utils.findRequiredViewAsType(source, R.id.edt_code_register, "field 'edtCodeRegister'", EditText.class);
    target.edtPsdRegister = Utils.findRequiredViewAsType(source, R.id.edt_psd_register, "field 'edtPsdRegister'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_choice_register, "field 'ivChoiceRegister' and method 'onViewClicked'");
    target.ivChoiceRegister = Utils.castView(view, R.id.iv_choice_register, "field 'ivChoiceRegister'", ImageView.class);
    ivChoiceRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement_register, "field 'tvAgreementRegister' and method 'onViewClicked'");
    target.tvAgreementRegister = Utils.castView(view, R.id.tv_agreement_register, "field 'tvAgreementRegister'", TextView.class);
    tvAgreementRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'onViewClicked'");
    target.btnRegister = Utils.castView(view, R.id.btn_register, "field 'btnRegister'", Button.class);
    btnRegisterView = view;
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
    RegisterPersonActivity target = this.target;
    // target is nulled before the fields are cleared, so a second unbind call throws instead of
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtPhoneRegister = null;
    target.tvCodeRegister = null;
    target.edtCodeRegister = null;
    target.edtPsdRegister = null;
    target.ivChoiceRegister = null;
    target.tvAgreementRegister = null;
    target.btnRegister = null;

    // Removing the listeners releases the anonymous listeners, each of which holds the activity.
    tvCodeRegisterView.setOnClickListener(null);
    tvCodeRegisterView = null;
    ivChoiceRegisterView.setOnClickListener(null);
    ivChoiceRegisterView = null;
    tvAgreementRegisterView.setOnClickListener(null);
    tvAgreementRegisterView = null;
    btnRegisterView.setOnClickListener(null);
    btnRegisterView = null;
  }
}
