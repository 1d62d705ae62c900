/*
 * Connects the views of the SureActivity layout to the activity's fields, and sends clicks on six
 * of them to the activity's single onViewClicked handler. The constructor looks up each view by id
 * under a root view, casts it to the field's type and assigns it. The six clickable views are also
 * kept in this object's own fields. unbind must come after construction and may run only once: it
 * nulls the activity's fields, then removes the listeners through those kept references.
 */
package com.weldavex.ztlyy.ui.cart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weldavex.ztlyy.R;

public class SureActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It is set to null by unbind, which is how a second
   * unbind call is detected.
   */
  private SureActivity target;

  /**
   * References to the clickable views, held only so unbind can detach their listeners after the
   * activity's fields have been cleared.
   */
  private View rlAddressSureView;
  private View llGoodsSureView;
  private View rlEvaSureView;
  private View rlPaychooseSureView;
  private View tvUpdateSureView;
  private View rlSendtimeSureView;

  @UiThread
  public SureActivity_ViewBinding(SureActivity target) {
    // Uses the window's decor view as the lookup root. The activity's content view must already be
    // set, or every required lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SureActivity_ViewBinding(final SureActivity target, View source) {
    this.target = target;

    // Each required lookup throws an IllegalStateException when the id is absent under source or
    // the view has the wrong type. The quoted text only names the field in that message.
    target.tvNameSure = Utils.findRequiredViewAsType(source, R.id.tv_name_sure, "field 'tvNameSure'", TextView.class);
    target.tvPhoneSure = Utils.findRequiredViewAsType(source, R.id.tv_phone_sure, "field 'tvPhoneSure'", TextView.class);
    target.tvAddressSure = Utils.findRequiredViewAsType(source, R.id.tv_address_sure, "field 'tvAddressSure'", TextView.class);
    View view;
    // Each clickable view is first found as a plain View and then cast, so one reference serves
    // the field, the kept copy and the listener.
    view = Utils.findRequiredView(source, R.id.rl_address_sure, "field 'rlAddressSure' and method 'onViewClicked'");
    target.rlAddressSure = Utils.castView(view, R.id.rl_address_sure, "field 'rlAddressSure'", RelativeLayout.class);
    rlAddressSureView = view;
    // The debounced listener ignores further clicks until its posted re-enable runs on the main
    // thread, so a quick double tap calls onViewClicked once. All six views share that one
    // handler, which must tell them apart by the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvSendtimeSure = Utils.findRequiredViewAsType(source, R.id.tv_sendtime_sure, "field 'tvSendtimeSure'", TextView.class);
    target.ivOneSure = Utils.findRequiredViewAsType(source, R.id.iv_one_sure, "field 'ivOneSure'", SimpleDraweeView.class);
    target.ivTwoSure = Utils.findRequiredViewAsType(source, R.id.iv_two_sure, "field 'ivTwoSure'", SimpleDraweeView.class);
    target.ivThreeSure = Utils.findRequiredViewAsType(source, R.id.iv_three_sure, "field 'ivThreeSure'", SimpleDraweeView.class);
    view = Utils.findRequiredView(source, R.id.ll_goods_sure, "field 'llGoodsSure' and method 'onViewClicked'");
    target.llGoodsSure = Utils.castView(view, R.id.ll_goods_sure, "field 'llGoodsSure'", LinearLayout.class);
    llGoodsSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvEvaSure = Utils.findRequiredViewAsType(source, R.id.tv_eva_sure, "field 'tvEvaSure'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_eva_sure, "field 'rlEvaSure' and method 'onViewClicked'");
    target.rlEvaSure = Utils.castView(view, R.id.rl_eva_sure, "field 'rlEvaSure'", RelativeLayout.class);
    rlEvaSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvPaychooseSure = Utils.findRequiredViewAsType(source, R.id.tv_paychoose_sure, "field 'tvPaychooseSure'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_paychoose_sure, "field 'rlPaychooseSure' and method 'onViewClicked'");
    target.rlPaychooseSure = Utils.castView(view, R.id.rl_paychoose_sure, "field 'rlPaychooseSure'", RelativeLayout.class);
    rlPaychooseSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvEvaotherSure = Utils.findRequiredViewAsType(source, R.id.tv_evaother_sure, "field 'tvEvaotherSure'", TextView.class);
    target.edtRemarkSure = Utils.findRequiredViewAsType(source, R.id.edt_remark_sure, "field 'edtRemarkSure'", EditText.class);
    target.tvPriceSure = Utils.findRequiredViewAsType(source, R.id.tv_price_sure, "field 'tvPriceSure'", TextView.class);
    target.tvSendpriceSure = Utils.findRequiredViewAsType(source, R.id.tv_sendprice_sure, "field 'tvSendpriceSure'", TextView.class);
    target.tvEvapriceSure = Utils.findRequiredViewAsType(source, R.id.tv_evaprice_sure, "field 'tvEvapriceSure'", TextView.class);
    target.tvEvaotherpriceSure = Utils.findRequiredViewAsType(source, R.id.tv_evaotherprice_sure, "field 'tvEvaotherpriceSure'", TextView.class);
    target.tvTotalSure = Utils.findRequiredViewAsType(source, R.id.tv_total_sure, "field 'tvTotalSure'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_update_sure, "field 'tvUpdateSure' and method 'onViewClicked'");
    target.tvUpdateSure = Utils.castView(view, R.id.tv_update_sure, "field 'tvUpdateSure'", TextView.class);
    tvUpdateSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvDefaultSure = Utils.findRequiredViewAsType(source, R.id.tv_default_sure, "field 'tvDefaultSure'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_sendtime_sure, "field 'rlSendtimeSure' and method 'onViewClicked'");
    target.rlSendtimeSure = Utils.castView(view, R.id.rl_sendtime_sure, "field 'rlSendtimeSure'", RelativeLayout.class);
    rlSendtimeSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTotalnumberSure = Utils.findRequiredViewAsType(source, R.id.tv_totalnumber_sure, "field 'tvTotalnumberSure'", TextView.class);
    target.tvNodataSure = Utils.findRequiredViewAsType(source, R.id.tv_nodata_sure, "field 'tvNodataSure'", TextView.class);
    target.tvIsstateSure = Utils.findRequiredViewAsType(source, R.id.tv_isstate_sure, "field 'tvIsstateSure'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SureActivity target = this.target;
    // A second call throws here, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNameSure = null;
    target.tvPhoneSure = null;
    target.tvAddressSure = null;
    target.rlAddressSure = null;
    target.tvSendtimeSure = null;
    target.ivOneSure = null;
    target.ivTwoSure = null;
    target.ivThreeSure = null;
    target.llGoodsSure = null;
    target.tvEvaSure = null;
    target.rlEvaSure = null;
    target.tvPaychooseSure = null;
    target.rlPaychooseSure = null;
    target.tvEvaotherSure = null;
    target.edtRemarkSure = null;
    target.tvPriceSure = null;
    target.tvSendpriceSure = null;
    target.tvEvapriceSure = null;
    target.tvEvaotherpriceSure = null;
    target.tvTotalSure = null;
    target.tvUpdateSure = null;
    target.tvDefaultSure = null;
    target.rlSendtimeSure = null;
    target.tvTotalnumberSure = null;
    target.tvNodataSure = null;
    target.tvIsstateSure = null;

    // Listeners are removed last, through the kept references, because the activity's fields are
    // already null at this point. Each listener captures the activity, so detaching them stops the
    // views from holding it.
    rlAddressSureView.setOnClickListener(null);
    rlAddressSureView = null;
    llGoodsSureView.setOnClickListener(null);
    llGoodsSureView = null;
    rlEvaSureView.setOnClickListener(null);
    rlEvaSureView = null;
    rlPaychooseSureView.setOnClickListener(null);
    rlPaychooseSureView = null;
    tvUpdateSureView.setOnClickListener(null);
    tvUpdateSureView = null;
    rlSendtimeSureView.setOnClickListener(null);
    rlSendtimeSureView = null;
  }
}
