/*
 * Binds LoginActivity's views to its fields and sends clicks on six of them to the activity's
 * single onViewClicked handler, then undoes all of it in unbind. The constructor finds each
 * required view by id in the source view and casts it into the matching target field. For each
 * clickable view it also keeps a private reference and installs a debouncing listener. unbind must
 * be called only once: it clears the target's fields and removes the listeners through the kept
 * references, and a second call throws IllegalStateException.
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

import com.weldavex.ztlyy.R;

/**
 * 登录
 */
public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which treats null as the sign that the bindings were
   * already cleared.
   */
  private LoginActivity target;
  /**
   * These six references are kept apart from the target's fields so that unbind can still reach
   * each view to remove its listener after it has nulled those fields.
   */
  private View viewIvBackLogin;
  private View viewTvRegisterLogin;
  private View viewTvForgetLogin;
  private View viewBtnLogin;
  private View viewIvWechatLogin;
  private View viewIvQqLogin;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches from the window's decor view, so every bound id must already be in the activity's
    // content view when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent. The description string only names the field and
    // the handler in that error message.
    view = Utils.findRequiredView(source, R.id.iv_back_login, "field 'ivBackLogin' and method 'onViewClicked'");
    target.ivBackLogin = Utils.castView(view, R.id.iv_back_login, "field 'ivBackLogin'", ImageView.class);
    viewIvBackLogin = view;
    // The debouncing listener drops rapid repeat taps. All six listeners call the same method, so
    // onViewClicked must tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edtPhoneLogin = Utils.findRequiredViewAsType(source, R.id.edt_phone_login, "field 'edtPhoneLogin'", EditText.class);
    target.edtPsdLogin = Utils.findRequiredViewAsType(source, R.id.edt_psd_login, "field 'edtPsdLogin'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_register_login, "field 'tvRegisterLogin' and method 'onViewClicked'");
    target.tvRegisterLogin = Utils.castView(view, R.id.tv_register_login, "field 'tvRegisterLogin'", TextView.class);
    viewTvRegisterLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_login, "field 'tvForgetLogin' and method 'onViewClicked'");
    target.tvForgetLogin = Utils.castView(view, R.id.tv_forget_login, "field 'tvForgetLogin'", TextView.class);
    viewTvForgetLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    viewBtnLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wechat_login, "field 'ivWechatLogin' and method 'onViewClicked'");
    target.ivWechatLogin = Utils.castView(view, R.id.iv_wechat_login, "field 'ivWechatLogin'", ImageView.class);
    viewIvWechatLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_qq_login, "field 'ivQqLogin' and method 'onViewClicked'");
    target.ivQqLogin = Utils.castView(view, R.id.iv_qq_login, "field 'ivQqLogin'", ImageView.class);
    viewIvQqLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This layout is only assigned to a field, so no view reference or listener is kept for it.
    target.rlLogin = Utils.findRequiredViewAsType(source, R.id.rl_login, "field 'rlLogin'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the fields can still be cleared after this.target is nulled.
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBackLogin = null;
    target.edtPhoneLogin = null;
    target.edtPsdLogin = null;
    target.tvRegisterLogin = null;
    target.tvForgetLogin = null;
    target.btnLogin = null;
    target.ivWechatLogin = null;
    target.ivQqLogin = null;
    target.rlLogin = null;

    // Detaching each listener matters because the anonymous listeners capture target, and the
    // views would otherwise keep the activity reachable.
    viewIvBackLogin.setOnClickListener(null);
    viewIvBackLogin = null;
    viewTvRegisterLogin.setOnClickListener(null);
    viewTvRegisterLogin = null;
    viewTvForgetLogin.setOnClickListener(null);
    viewTvForgetLogin = null;
    viewBtnLogin.setOnClickListener(null);
    viewBtnLogin = null;
    viewIvWechatLogin.setOnClickListener(null);
    viewIvWechatLogin = null;
    viewIvQqLogin.setOnClickListener(null);
    viewIvQqLogin = null;
  }
}
