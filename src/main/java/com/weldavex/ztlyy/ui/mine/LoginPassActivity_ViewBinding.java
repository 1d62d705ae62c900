/*
 * Connects LoginPassActivity to its layout. The constructor looks up each view by id under a root
 * view, stores it in the activity's fields, and routes clicks on the two clickable views to
 * onViewClicked. unbind reverses each of those steps. An instance keeps references to the activity
 * and to the two views that carry listeners until unbind clears them.
 */
package com.weldavex.ztlyy.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldavex.ztlyy.R;

public class LoginPassActivity_ViewBinding implements Unbinder {
  private LoginPassActivity target;

  private View tvFindLoginpassView;
  private View btnSureLoginpassView;

  @UiThread
  public LoginPassActivity_ViewBinding(LoginPassActivity target) {
    // With only the activity given, the window's decor view is the search root, so every id must
    // exist somewhere in the activity's whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginPassActivity_ViewBinding(final LoginPassActivity target, View source) {
    this.target = target;

    View view;
    // These lookups throw when the id is missing or the view has the wrong type; the quoted text
    // names the field in that error.
    target.edtOldpassLoginpass = Utils.findRequiredViewAsType(source, R.id.edt_oldpass_loginpass, "field 'edtOldpassLoginpass'", EditText.class);
    target.edtNewpassLoginpass = Utils.findRequiredViewAsType(source, R.id.edt_newpass_loginpass, "field 'edtNewpassLoginpass'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_find_loginpass, "field 'tvFindLoginpass' and method 'onViewClicked'");
    target.tvFindLoginpass = Utils.castView(view, R.id.tv_find_loginpass, "field 'tvFindLoginpass'", TextView.class);
    tvFindLoginpassView = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a quick double
    // tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sure_loginpass, "field 'btnSureLoginpass' and method 'onViewClicked'");
    target.btnSureLoginpass = Utils.castView(view, R.id.btn_sure_loginpass, "field 'btnSureLoginpass'", Button.class);
    btnSureLoginpassView = view;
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
    LoginPassActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtOldpassLoginpass = null;
    target.edtNewpassLoginpass = null;
    target.tvFindLoginpass = null;
    target.btnSureLoginpass = null;

    // Removing the listeners drops the views' references to the anonymous classes that capture
    // target.
    tvFindLoginpassView.setOnClickListener(null);
    tvFindLoginpassView = null;
    btnSureLoginpassView.setOnClickListener(null);
    btnSureLoginpassView = null;
  }
}
