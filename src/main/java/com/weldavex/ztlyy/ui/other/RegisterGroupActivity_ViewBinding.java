/*
 * Connects the group-registration screen's layout to the fields of a RegisterGroupActivity and
 * routes clicks from five of its views to that activity's onViewClicked method. The constructor
 * looks up each view by id under a root view and writes it into the activity's field. Where a view
 * is clickable, it also attaches a listener and keeps a private reference to that view. unbind
 * reverses this and may be called only once per binding.
 */
package com.weldavex.ztlyy.ui.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weldavex.ztlyy.R;

public class RegisterGroupActivity_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can clear the activity's fields; unbind sets it to null, which is also how
   * a second call is detected.
   */
  private RegisterGroupActivity target;

  /**
   * Each of these five keeps one clickable view solely so unbind can detach its listener.
   */
  private View view2131230998;

  private View view2131230939;

  private View view2131231284;

  private View view2131231495;

  private View view2131230797;

  @UiThread
  public RegisterGroupActivity_ViewBinding(RegisterGroupActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterGroupActivity_ViewBinding(final RegisterGroupActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw an IllegalStateException naming the quoted field when the id is
    // absent or the view has another type, so the activity never receives a null here.
    target.edtNameRegister = Utils.findRequiredViewAsType(source, R.id.edt_name_register, "field 'edtNameRegister'", EditText.class);
    target.edtPersolnameRegister = Utils.findRequiredViewAsType(source, R.id.edt_persolname_register, "field 'edtPersolnameRegister'", EditText.class);
    target.edtPersolphoneRegister = Utils.findRequiredViewAsType(source, R.id.edt_persolphone_register, "field 'edtPersolphoneRegister'", EditText.class);
    target.edtLoginpsdRegister = Utils.findRequiredViewAsType(source, R.id.edt_loginpsd_register, "field 'edtLoginpsdRegister'", EditText.class);
    target.edtRecPhoneRegister = Utils.findRequiredViewAsType(source, R.id.edt_rec_phone_register, "field 'edtRecPhoneRegister'", EditText.class);
    // Clickable views are found first as a plain View, cast to the field type, then stored for
    // unbind before the listener is attached.
    view = Utils.findRequiredView(source, R.id.iv_show_register, "field 'ivShowRegister' and method 'onViewClicked'");
    target.ivShowRegister = Utils.castView(view, R.id.iv_show_register, "field 'ivShowRegister'", SimpleDraweeView.class);
    view2131230998 = view;
    // The debouncing listener drops a further click that arrives before the main loop has run
    // again after the current one, so a quick double tap calls onViewClicked once. The anonymous
    // class captures target, which is why unbind must remove it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_choice_register, "field 'ivChoiceRegister' and method 'onViewClicked'");
    target.ivChoiceRegister = Utils.castView(view, R.id.iv_choice_register, "field 'ivChoiceRegister'", ImageView.class);
    view2131230939 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement_register, "field 'tvAgreementRegister' and method 'onViewClicked'");
    target.tvAgreementRegister = Utils.castView(view, R.id.tv_agreement_register, "field 'tvAgreementRegister'", TextView.class);
    view2131231284 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qushijigou, "field 'tv_qushijigou' and method 'onViewClicked'");
    target.tv_qushijigou = Utils.castView(view, R.id.tv_qushijigou, "field 'tv_qushijigou'", TextView.class);
    view2131231495 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'onViewClicked'");
    target.btnRegister = Utils.castView(view, R.id.btn_register, "field 'btnRegister'", Button.class);
    view2131230797 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three views are only bound to fields and get no listener.
    target.rlPasswordRegister = Utils.findRequiredViewAsType(source, R.id.rl_password_register, "field 'rlPasswordRegister'", RelativeLayout.class);
    target.tvShowoneRegister = Utils.findRequiredViewAsType(source, R.id.tv_showone_register, "field 'tvShowoneRegister'", TextView.class);
    target.rlPhoneRegister = Utils.findRequiredViewAsType(source, R.id.rl_phone_register, "field 'rlPhoneRegister'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterGroupActivity target = this.target;
    // A second unbind fails fast rather than touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtNameRegister = null;
    target.edtPersolnameRegister = null;
    target.edtPersolphoneRegister = null;
    target.edtLoginpsdRegister = null;
    target.edtRecPhoneRegister = null;
    target.ivShowRegister = null;
    target.ivChoiceRegister = null;
    target.tvAgreementRegister = null;
    target.tv_qushijigou = null;
    target.btnRegister = null;
    target.rlPasswordRegister = null;
    target.tvShowoneRegister = null;
    target.rlPhoneRegister = null;

    // Detaching the listeners stops the views from keeping the activity reachable through the
    // captured target.
    view2131230998.setOnClickListener(null);
    view2131230998 = null;
    view2131230939.setOnClickListener(null);
    view2131230939 = null;
    view2131231284.setOnClickListener(null);
    view2131231284 = null;
    view2131231495.setOnClickListener(null);
    view2131231495 = null;
    view2131230797.setOnClickListener(null);
    view2131230797 = null;
  }
}
