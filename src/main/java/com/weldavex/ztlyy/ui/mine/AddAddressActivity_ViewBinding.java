/*
 * Binds the address-editing screen's views to the activity's fields and sends their clicks to its
 * handler. The constructor finds each required view by id in the source view, casts it to the
 * field's type and stores it on the target. It also keeps the four clickable views in private
 * fields, because unbind needs them to remove their listeners. Three of those views call
 * onViewClicked with the clicked view; the delete button calls the overload with no arguments.
 * unbind clears everything and works once only.
 */
package com.weldavex.ztlyy.ui.mine;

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

public class AddAddressActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null afterwards, which is how a second unbind is
   * detected.
   */
  private AddAddressActivity target;

  /**
   * Kept only so unbind can remove the click listener set on this view.
   */
  private View rlPointView;
  private View ivDefaultView;
  private View ivPositionView;
  private View btnDelView;

  @UiThread
  public AddAddressActivity_ViewBinding(AddAddressActivity target) {
    // Uses the window's decor view as the source, so every id is searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddAddressActivity_ViewBinding(final AddAddressActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.edtNameAddaddress = Utils.findRequiredViewAsType(source, R.id.edt_name_addaddress, "field 'edtNameAddaddress'", EditText.class);
    target.edtPhoneAddaddress = Utils.findRequiredViewAsType(source, R.id.edt_phone_addaddress, "field 'edtPhoneAddaddress'", EditText.class);
    target.tvPointAddaddress = Utils.findRequiredViewAsType(source, R.id.tv_point_addaddress, "field 'tvPointAddaddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_point_addaddress, "field 'rlPointAddaddress' and method 'onViewClicked'");
    target.rlPointAddaddress = Utils.castView(view, R.id.rl_point_addaddress, "field 'rlPointAddaddress'", RelativeLayout.class);
    rlPointView = view;
    // Butter Knife's debouncing listener drops extra clicks that arrive before the main thread
    // re-enables clicks, so a fast double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edtAddressAddaddress = Utils.findRequiredViewAsType(source, R.id.edt_address_addaddress, "field 'edtAddressAddaddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_default_addaddress, "field 'ivDefaultAddaddress' and method 'onViewClicked'");
    target.ivDefaultAddaddress = Utils.castView(view, R.id.iv_default_addaddress, "field 'ivDefaultAddaddress'", ImageView.class);
    ivDefaultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_position_addaddress, "field 'ivPositionAddaddress' and method 'onViewClicked'");
    target.ivPositionAddaddress = Utils.castView(view, R.id.iv_position_addaddress, "field 'ivPositionAddaddress'", ImageView.class);
    ivPositionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_del_addaddress, "field 'btnDelAddaddress' and method 'onViewClicked'");
    target.btnDelAddaddress = Utils.castView(view, R.id.btn_del_addaddress, "field 'btnDelAddaddress'", Button.class);
    btnDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the three listeners above, the delete button passes no view to the handler.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddAddressActivity target = this.target;
    // A second unbind fails here instead of silently touching null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtNameAddaddress = null;
    target.edtPhoneAddaddress = null;
    target.tvPointAddaddress = null;
    target.rlPointAddaddress = null;
    target.edtAddressAddaddress = null;
    target.ivDefaultAddaddress = null;
    target.ivPositionAddaddress = null;
    target.btnDelAddaddress = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the unbound activity.
    rlPointView.setOnClickListener(null);
    rlPointView = null;
    ivDefaultView.setOnClickListener(null);
    ivDefaultView = null;
    ivPositionView.setOnClickListener(null);
    ivPositionView = null;
    btnDelView.setOnClickListener(null);
    btnDelView = null;
  }
}
