/*
 * Connects UpdatePaypassActivity to its layout. The constructor looks up each required view by id
 * and stores it in the activity's fields. It also wires four clickable views so their clicks go to
 * the activity's single onViewClicked(View) handler, which tells them apart by the view passed in.
 * unbind() reverses all of this once: it drops the activity reference, nulls every bound field and
 * detaches the four listeners, and a second call throws.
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

public class UpdatePaypassActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; it becomes null after unbind(), which is how a repeated
   * unbind is detected.
   */
  private UpdatePaypassActivity target;

  /**
   * The four views that carry click listeners are kept here so unbind() can still remove those
   * listeners after the activity's own fields have been nulled.
   */
  private View llPayshowView;
  private View btnPayshowView;
  private View btnNextChangephoneView;
  private View tvGetCodeView;

  @UiThread
  public UpdatePaypassActivity_ViewBinding(UpdatePaypassActivity target) {
    // Searches the whole window decor view, so every id below must already be in the activity's
    // content view when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdatePaypassActivity_ViewBinding(final UpdatePaypassActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source, and the quoted text names the field. A
    // layout that drops one of these ids therefore fails at bind time instead of leaving a null
    // field.
    target.viewOne = Utils.findRequiredView(source, R.id.view_one, "field 'viewOne'");
    target.viewPointTwo = Utils.findRequiredView(source, R.id.view_point_two, "field 'viewPointTwo'");
    target.viewTwo = Utils.findRequiredView(source, R.id.view_two, "field 'viewTwo'");
    target.viewThree = Utils.findRequiredView(source, R.id.view_three, "field 'viewThree'");
    target.viewPointThree = Utils.findRequiredView(source, R.id.view_point_three, "field 'viewPointThree'");
    target.llView = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'llView'", LinearLayout.class);
    target.tvShowTwo = Utils.findRequiredViewAsType(source, R.id.tv_show_two, "field 'tvShowTwo'", TextView.class);
    target.tvShowThree = Utils.findRequiredViewAsType(source, R.id.tv_show_three, "field 'tvShowThree'", TextView.class);
    target.tvHintPaypass = Utils.findRequiredViewAsType(source, R.id.tv_hint_paypass, "field 'tvHintPaypass'", TextView.class);
    target.edtPayGone = Utils.findRequiredViewAsType(source, R.id.edt_pay_gone, "field 'edtPayGone'", EditText.class);
    target.tvPass1 = Utils.findRequiredViewAsType(source, R.id.tv_pass1, "field 'tvPass1'", TextView.class);
    target.tvPass2 = Utils.findRequiredViewAsType(source, R.id.tv_pass2, "field 'tvPass2'", TextView.class);
    target.tvPass3 = Utils.findRequiredViewAsType(source, R.id.tv_pass3, "field 'tvPass3'", TextView.class);
    target.tvPass4 = Utils.findRequiredViewAsType(source, R.id.tv_pass4, "field 'tvPass4'", TextView.class);
    target.tvPass5 = Utils.findRequiredViewAsType(source, R.id.tv_pass5, "field 'tvPass5'", TextView.class);
    target.tvPass6 = Utils.findRequiredViewAsType(source, R.id.tv_pass6, "field 'tvPass6'", TextView.class);
    // For clickable views the lookup and the cast are split so the raw view can be kept for
    // unbind() and given its listener. The description names both the field and the method, so a
    // missing id reports both.
    View view;
    view = Utils.findRequiredView(source, R.id.ll_payshow, "field 'llPayshow' and method 'onViewClicked'");
    target.llPayshow = Utils.castView(view, R.id.ll_payshow, "field 'llPayshow'", LinearLayout.class);
    llPayshowView = view;
    // DebouncingOnClickListener ignores a further click that arrives before the first one has been
    // processed, so one double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners call the same handler with the clicked view, so the activity has to
        // branch on that view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_payshow, "field 'btnPayshow' and method 'onViewClicked'");
    target.btnPayshow = Utils.castView(view, R.id.btn_payshow, "field 'btnPayshow'", Button.class);
    btnPayshowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutPaypass = Utils.findRequiredViewAsType(source, R.id.layout_paypass, "field 'layoutPaypass'", LinearLayout.class);
    target.tvPhoneChangephone = Utils.findRequiredViewAsType(source, R.id.tv_phone_changephone, "field 'tvPhoneChangephone'", TextView.class);
    target.edtNewphoneChangephone = Utils.findRequiredViewAsType(source, R.id.edt_newphone_changephone, "field 'edtNewphoneChangephone'", EditText.class);
    target.edtCodeChangephone = Utils.findRequiredViewAsType(source, R.id.edt_code_changephone, "field 'edtCodeChangephone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_next_changephone, "field 'btnNextChangephone' and method 'onViewClicked'");
    target.btnNextChangephone = Utils.castView(view, R.id.btn_next_changephone, "field 'btnNextChangephone'", Button.class);
    btnNextChangephoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutPhone = Utils.findRequiredViewAsType(source, R.id.layout_phone, "field 'layoutPhone'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    tvGetCodeView = view;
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
    UpdatePaypassActivity target = this.target;
    // A repeat call ends here with an exception instead of touching views that were already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later unbind() call hits the guard above.
    this.target = null;

    // After this, any activity code that still uses these fields gets null.
    target.viewOne = null;
    target.viewPointTwo = null;
    target.viewTwo = null;
    target.viewThree = null;
    target.viewPointThree = null;
    target.llView = null;
    target.tvShowTwo = null;
    target.tvShowThree = null;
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
    target.tvPhoneChangephone = null;
    target.edtNewphoneChangephone = null;
    target.edtCodeChangephone = null;
    target.btnNextChangephone = null;
    target.layoutPhone = null;
    target.tvGetCode = null;

    // Each anonymous listener holds the target, so removing them keeps the views from holding on
    // to the activity.
    llPayshowView.setOnClickListener(null);
    llPayshowView = null;
    btnPayshowView.setOnClickListener(null);
    btnPayshowView = null;
    btnNextChangephoneView.setOnClickListener(null);
    btnNextChangephoneView = null;
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
  }
}
