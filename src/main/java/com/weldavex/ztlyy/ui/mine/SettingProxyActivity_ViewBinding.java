/*
 * Binds SettingProxyActivity's edit text field and routes debounced clicks on the submit button to
 * onViewClicked(View), using the decor view as the search root when no source is given. unbind
 * clears the field and the listener, and throws on a second call.
 */
package com.weldavex.ztlyy.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldavex.ztlyy.R;

public class SettingProxyActivity_ViewBinding implements Unbinder {
  private SettingProxyActivity target;

  /**
   * Only a listener, with no field, is bound for this view, so this reference is what lets unbind
   * detach it.
   */
  private View btSubmitView;

  @UiThread
  public SettingProxyActivity_ViewBinding(SettingProxyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingProxyActivity_ViewBinding(final SettingProxyActivity target, View source) {
    this.target = target;

    View view;
    target.et_proxy = Utils.findRequiredViewAsType(source, R.id.et_proxy, "field 'et_proxy'", EditText.class);
    // Required: if the layout lacks bt_submit, binding fails with this description.
    view = Utils.findRequiredView(source, R.id.bt_submit, "method 'onViewClicked'");
    btSubmitView = view;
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
    SettingProxyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_proxy = null;

    btSubmitView.setOnClickListener(null);
    btSubmitView = null;
  }
}
