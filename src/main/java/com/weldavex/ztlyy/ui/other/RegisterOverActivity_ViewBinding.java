/*
 * Binds the message text view of a RegisterOverActivity and clears it again on unbind, which may
 * be called only once.
 */
package com.weldavex.ztlyy.ui.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldavex.ztlyy.R;

public class RegisterOverActivity_ViewBinding implements Unbinder {
  private RegisterOverActivity target;

  @UiThread
  public RegisterOverActivity_ViewBinding(RegisterOverActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterOverActivity_ViewBinding(RegisterOverActivity target, View source) {
    this.target = target;

    // Optional lookup: a layout without this id leaves the field null instead of throwing,
    // matching the @Nullable field.
    target.tvShowOver = Utils.findOptionalViewAsType(source, R.id.tv_show_over, "field 'tvShowOver'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterOverActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvShowOver = null;
  }
}
