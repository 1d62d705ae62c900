/*
 * Binds the views of a MyPayforDialog layout to the dialog's fields and sends clicks on the close
 * icon, the box row and the forget link to its onViewClicked method. The constructor resolves each
 * required view by id from the source view, casting it to the declared type. It keeps the three
 * clickable views here with debouncing listeners attached. unbind clears every dialog field, then
 * detaches and drops those listeners, and it may run only once.
 */
package com.weldavex.ztlyy.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldavex.ztlyy.R;

public class MyPayforDialog_ViewBinding implements Unbinder {
  /**
   * The dialog being bound; unbind sets it to null so that a repeat call can be detected.
   */
  private MyPayforDialog target;

  private View ivClosePayforView;
  private View llPayshowView;
  private View tvForgetPayforView;

  @UiThread
  public MyPayforDialog_ViewBinding(MyPayforDialog target) {
    // Lookups search the window's decor view, so the dialog's content view must already be set or
    // the required-view lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyPayforDialog_ViewBinding(final MyPayforDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_close_payfor, "field 'ivClosePayfor' and method 'onViewClicked'");
    target.ivClosePayfor = Utils.castView(view, R.id.iv_close_payfor, "field 'ivClosePayfor'", ImageView.class);
    ivClosePayforView = view;
    // DebouncingOnClickListener ignores repeated clicks that arrive in quick succession, so a fast
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // edtPayGone and the six boxes are bound without listeners; the dialog's own TextWatcher,
    // attached in its onCreate, handles input.
    target.edtPayGone = Utils.findRequiredViewAsType(source, R.id.edt_pay_gone, "field 'edtPayGone'", EditText.class);
    target.tvPass1 = Utils.findRequiredViewAsType(source, R.id.tv_pass1, "field 'tvPass1'", TextView.class);
    target.tvPass2 = Utils.findRequiredViewAsType(source, R.id.tv_pass2, "field 'tvPass2'", TextView.class);
    target.tvPass3 = Utils.findRequiredViewAsType(source, R.id.tv_pass3, "field 'tvPass3'", TextView.class);
    target.tvPass4 = Utils.findRequiredViewAsType(source, R.id.tv_pass4, "field 'tvPass4'", TextView.class);
    target.tvPass5 = Utils.findRequiredViewAsType(source, R.id.tv_pass5, "field 'tvPass5'", TextView.class);
    target.tvPass6 = Utils.findRequiredViewAsType(source, R.id.tv_pass6, "field 'tvPass6'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_payshow, "field 'llPayshow' and method 'onViewClicked'");
    target.llPayshow = Utils.castView(view, R.id.ll_payshow, "field 'llPayshow'", LinearLayout.class);
    llPayshowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_payfor, "field 'tvForgetPayfor' and method 'onViewClicked'");
    target.tvForgetPayfor = Utils.castView(view, R.id.tv_forget_payfor, "field 'tvForgetPayfor'", TextView.class);
    tvForgetPayforView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // llPayfor takes no clicks; the dialog hides it once six characters are entered.
    target.llPayfor = Utils.findRequiredViewAsType(source, R.id.ll_payfor, "field 'llPayfor'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPayforDialog target = this.target;
    // Rejects a second unbind, since the fields below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClosePayfor = null;
    target.edtPayGone = null;
    target.tvPass1 = null;
    target.tvPass2 = null;
    target.tvPass3 = null;
    target.tvPass4 = null;
    target.tvPass5 = null;
    target.tvPass6 = null;
    target.llPayshow = null;
    target.tvForgetPayfor = null;
    target.llPayfor = null;

    ivClosePayforView.setOnClickListener(null);
    ivClosePayforView = null;
    llPayshowView.setOnClickListener(null);
    llPayshowView = null;
    tvForgetPayforView.setOnClickListener(null);
    tvForgetPayforView = null;
  }
}
