/*
 * Connects a ChangePhoneActivity to its layout by finding each required view under a root and
 * storing it in the matching activity field. These include the progress lines, dots and labels and
 * the inputs that the activity toggles between stages. The code link and the Next button both
 * forward clicks to the activity's single onViewClicked, which tells them apart by view id. unbind
 * clears every field and both listeners, and throws if called twice.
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

public class ChangePhoneActivity_ViewBinding implements Unbinder {
  private ChangePhoneActivity target;

  private View tvGetCodeView;

  private View btnNextView;

  @UiThread
  public ChangePhoneActivity_ViewBinding(ChangePhoneActivity target) {
    // With no root passed, views are looked up in the window's decor view, so the layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePhoneActivity_ViewBinding(final ChangePhoneActivity target, View source) {
    this.target = target;

    View view;
    // Plain View lookups need no cast. The typed lookups below also check the view's class and
    // fail with the description text if it differs.
    target.viewOne = Utils.findRequiredView(source, R.id.view_one, "field 'viewOne'");
    target.viewPointTwo = Utils.findRequiredView(source, R.id.view_point_two, "field 'viewPointTwo'");
    target.viewTwo = Utils.findRequiredView(source, R.id.view_two, "field 'viewTwo'");
    target.viewThree = Utils.findRequiredView(source, R.id.view_three, "field 'viewThree'");
    target.viewPointThree = Utils.findRequiredView(source, R.id.view_point_three, "field 'viewPointThree'");
    target.llView = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'llView'", LinearLayout.class);
    target.tvShowTwo = Utils.findRequiredViewAsType(source, R.id.tv_show_two, "field 'tvShowTwo'", TextView.class);
    target.tvShowThree = Utils.findRequiredViewAsType(source, R.id.tv_show_three, "field 'tvShowThree'", TextView.class);
    // Looked up as a plain view first, so the same reference can be cast into the field and also
    // given a listener.
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    // Kept so unbind can remove the listener after the activity's field is cleared.
    tvGetCodeView = view;
    // The debouncing listener ignores a second click arriving in quick succession, so one tap
    // cannot start two code requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPhoneChangephone = Utils.findRequiredViewAsType(source, R.id.tv_phone_changephone, "field 'tvPhoneChangephone'", TextView.class);
    target.edtNewphoneChangephone = Utils.findRequiredViewAsType(source, R.id.edt_newphone_changephone, "field 'edtNewphoneChangephone'", EditText.class);
    target.edtCodeChangephone = Utils.findRequiredViewAsType(source, R.id.edt_code_changephone, "field 'edtCodeChangephone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_next_changephone, "field 'btnNextChangephone' and method 'onViewClicked'");
    target.btnNextChangephone = Utils.castView(view, R.id.btn_next_changephone, "field 'btnNextChangephone'", Button.class);
    // Held apart from the activity's button field for the same reason as tvGetCodeView.
    btnNextView = view;
    // Routes to the same handler as the code link; a double tap on Next is filtered, so the code
    // is not checked twice at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutPhone = Utils.findRequiredViewAsType(source, R.id.layout_phone, "field 'layoutPhone'", LinearLayout.class);
    target.tvChangeoverChangephone = Utils.findRequiredViewAsType(source, R.id.tv_changeover_changephone, "field 'tvChangeoverChangephone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later call fail at the check above.
    this.target = null;

    target.viewOne = null;
    target.viewPointTwo = null;
    target.viewTwo = null;
    target.viewThree = null;
    target.viewPointThree = null;
    target.llView = null;
    target.tvShowTwo = null;
    target.tvShowThree = null;
    target.tvGetCode = null;
    target.tvPhoneChangephone = null;
    target.edtNewphoneChangephone = null;
    target.edtCodeChangephone = null;
    target.btnNextChangephone = null;
    target.layoutPhone = null;
    target.tvChangeoverChangephone = null;

    // Listeners are detached so the views no longer reference the activity through their click
    // callbacks.
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
