/*
 * Looks up the list and phone-text views of a MyServiceDialog by id and assigns them to its
 * fields; unbind nulls both fields. Either lookup throws if its id is missing or has the wrong
 * type. unbind may run only once, because the target is cleared first and a second call finds it
 * null and throws.
 */
package com.weldavex.ztlyy.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldavex.ztlyy.R;

public class MyServiceDialog_ViewBinding implements Unbinder {
  private MyServiceDialog target;

  @UiThread
  public MyServiceDialog_ViewBinding(MyServiceDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyServiceDialog_ViewBinding(MyServiceDialog target, View source) {
    this.target = target;

    target.mRecyclerViewService = Utils.findRequiredViewAsType(source, R.id.mRecyclerView_service, "field 'mRecyclerViewService'", RecyclerView.class);
    target.tvPhoneService = Utils.findRequiredViewAsType(source, R.id.tv_phone_service, "field 'tvPhoneService'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyServiceDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerViewService = null;
    target.tvPhoneService = null;
  }
}
