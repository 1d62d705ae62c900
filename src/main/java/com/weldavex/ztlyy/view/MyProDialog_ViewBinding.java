/*
 * Finds the views of a MyProDialog by id inside a root view and stores them in the dialog's
 * fields. It also routes clicks on the close, minus and plus views to the dialog's onViewClicked.
 * The three clickable views are kept in their own fields so that unbind can detach their
 * listeners. The constructor does all the binding. unbind then nulls every field and listener, and
 * it may succeed only once for each binding object.
 */
package com.weldavex.ztlyy.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weldavex.ztlyy.R;

public class MyProDialog_ViewBinding implements Unbinder {
  /**
   * The dialog being bound; it is set to null by unbind, which marks this binding as spent.
   */
  private MyProDialog target;

  /**
   * Holds the close view so unbind can remove its click listener.
   */
  private View view2131230942;

  /**
   * Holds the minus view for the same listener cleanup.
   */
  private View view2131231385;

  /**
   * Holds the plus view for the same listener cleanup.
   */
  private View view2131231275;

  @UiThread
  public MyProDialog_ViewBinding(MyProDialog target) {
    // Uses the dialog window's decor view as the search root, so every id must be somewhere in the
    // dialog's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyProDialog_ViewBinding(final MyProDialog target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field if the id is absent or the view
    // has the wrong type, so a layout change surfaces here rather than as a later null.
    target.ivShowProduct = Utils.findRequiredViewAsType(source, R.id.iv_show_product, "field 'ivShowProduct'", SimpleDraweeView.class);
    target.tvPriDialogProduct = Utils.findRequiredViewAsType(source, R.id.tv_pri_dialog_product, "field 'tvPriDialogProduct'", TextView.class);
    // The view is fetched once and then cast, so the same instance serves both as the field and as
    // the click source.
    view = Utils.findRequiredView(source, R.id.iv_close_dialog_product, "field 'ivCloseDialogProduct' and method 'onViewClicked'");
    target.ivCloseDialogProduct = Utils.castView(view, R.id.iv_close_dialog_product, "field 'ivCloseDialogProduct'", ImageView.class);
    view2131230942 = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All three clickable views share one handler, which must tell them apart by the view
        // passed in.
        target.onViewClicked(v);
      }
    });
    target.tvGuiDialogProduct = Utils.findRequiredViewAsType(source, R.id.tv_gui_dialog_product, "field 'tvGuiDialogProduct'", TextView.class);
    target.idGuiDialogProduct = Utils.findRequiredViewAsType(source, R.id.id_gui_dialog_product, "field 'idGuiDialogProduct'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_less_dialog_product, "field 'tvLessDialogProduct' and method 'onViewClicked'");
    target.tvLessDialogProduct = Utils.castView(view, R.id.tv_less_dialog_product, "field 'tvLessDialogProduct'", TextView.class);
    view2131231385 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvNumberDialogProduct = Utils.findRequiredViewAsType(source, R.id.tv_number_dialog_product, "field 'tvNumberDialogProduct'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_dialog_product, "field 'tvAddDialogProduct' and method 'onViewClicked'");
    target.tvAddDialogProduct = Utils.castView(view, R.id.tv_add_dialog_product, "field 'tvAddDialogProduct'", TextView.class);
    view2131231275 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.btnBuyDialogProduct = Utils.findRequiredViewAsType(source, R.id.btn_buy_dialog_product, "field 'btnBuyDialogProduct'", Button.class);
    target.tvUnitDialogProduct = Utils.findRequiredViewAsType(source, R.id.tv_unit_dialog_product, "field 'tvUnitDialogProduct'", TextView.class);
    target.tvChoosenumberDialogProduct = Utils.findRequiredViewAsType(source, R.id.tv_choosenumber_dialog_product, "field 'tvChoosenumberDialogProduct'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyProDialog target = this.target;
    // A second unbind call lands here and fails instead of clearing nulls.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a repeated call is detected even if a later step throws.
    this.target = null;

    target.ivShowProduct = null;
    target.tvPriDialogProduct = null;
    target.ivCloseDialogProduct = null;
    target.tvGuiDialogProduct = null;
    target.idGuiDialogProduct = null;
    target.tvLessDialogProduct = null;
    target.tvNumberDialogProduct = null;
    target.tvAddDialogProduct = null;
    target.btnBuyDialogProduct = null;
    target.tvUnitDialogProduct = null;
    target.tvChoosenumberDialogProduct = null;

    // Removing the listener matters because the anonymous listener captures the dialog, and the
    // view would otherwise keep it reachable.
    view2131230942.setOnClickListener(null);
    view2131230942 = null;
    view2131231385.setOnClickListener(null);
    view2131231385 = null;
    view2131231275.setOnClickListener(null);
    view2131231275 = null;
  }
}
