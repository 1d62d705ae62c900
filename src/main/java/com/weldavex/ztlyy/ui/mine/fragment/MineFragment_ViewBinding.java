/*
 * Binds the views of a fragment layout into fields of MineFragment and sends clicks on eighteen of
 * them to the fragment's onViewClicked. The constructor finds each view by resource id under the
 * source view and casts it to the field's type. For each clickable view it also keeps a private
 * reference and attaches a debouncing listener. unbind then nulls all twenty-nine fragment fields
 * and detaches every listener through those kept references. It must be called once, after the
 * constructor; a second call throws.
 */
package com.weldavex.ztlyy.ui.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weldavex.ztlyy.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the views; unbind sets it to null, and that null is what marks the
   * bindings as cleared.
   */
  private MineFragment target;

  /**
   * Each viewNN field keeps one of the eighteen clickable views, so unbind can still reach it to
   * remove its listener after the matching fragment field has been nulled.
   */
  private View view54;

  private View view56;

  private View view58;

  private View view60;

  private View view75;

  private View view78;

  private View view81;

  private View view84;

  private View view87;

  private View view90;

  private View view93;

  private View view96;

  private View view99;

  private View view101;

  private View view103;

  private View view105;

  private View view107;

  private View view110;

  /**
   * Must run on the UI thread, as annotated, since it reads and changes views. findRequiredView
   * throws if the id is not found under source, and castView throws if the view is not of the
   * expected class. The quoted text names the field and method so that such an error points to the
   * binding that failed.
   */
  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // One local is reused for every clickable view: it is cast into the fragment field and also
    // kept in a viewNN field.
    View view;
    // Steps for every clickable view: look it up, cast it into the fragment field, keep it in a
    // viewNN field, then attach the listener. Skipping the kept reference would leave unbind no
    // way to detach the listener.
    view = Utils.findRequiredView(source, R.id.iv_set_mine, "field 'ivSetMine' and method 'onViewClicked'");
    target.ivSetMine = Utils.castView(view, R.id.iv_set_mine, "field 'ivSetMine'", ImageView.class);
    view54 = view;
    // The debouncing listener ignores further clicks until a re-enable posted to the main thread
    // has run, so a fast double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All eighteen listeners call the same method and pass the clicked view. The fragment can
        // tell the sources apart only from v.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_header_mine, "field 'ivHeaderMine' and method 'onViewClicked'");
    target.ivHeaderMine = Utils.castView(view, R.id.iv_header_mine, "field 'ivHeaderMine'", SimpleDraweeView.class);
    view56 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // A display-only view is bound in one step with findRequiredViewAsType, which finds and casts
    // it. It gets no listener and so no viewNN field.
    target.tvNameMine = Utils.findRequiredViewAsType(source, R.id.tv_name_mine, "field 'tvNameMine'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_grade_mine, "field 'tvGradeMine' and method 'onViewClicked'");
    target.tvGradeMine = Utils.castView(view, R.id.tv_grade_mine, "field 'tvGradeMine'", TextView.class);
    view58 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The coupon and point rows follow the same shape: a plain text view for the value, then the
    // enclosing RelativeLayout as the click target.
    target.tvCouponMine = Utils.findRequiredViewAsType(source, R.id.tv_coupon_mine, "field 'tvCouponMine'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_coupon, "field 'rlCoupon' and method 'onViewClicked'");
    target.rlCoupon = Utils.castView(view, R.id.rl_coupon, "field 'rlCoupon'", RelativeLayout.class);
    view60 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvPointMine = Utils.findRequiredViewAsType(source, R.id.tv_point_mine, "field 'tvPointMine'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_point, "field 'rlPoint' and method 'onViewClicked'");
    target.rlPoint = Utils.castView(view, R.id.rl_point, "field 'rlPoint'", RelativeLayout.class);
    view75 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The order row has no separate text or icon; the whole layout is the click target.
    view = Utils.findRequiredView(source, R.id.rl_order_mine, "field 'rlOrderMine' and method 'onViewClicked'");
    target.rlOrderMine = Utils.castView(view, R.id.rl_order_mine, "field 'rlOrderMine'", RelativeLayout.class);
    view78 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Each of the payment, send, get and eva groups binds an icon and a count text with no
    // listener, then the enclosing layout with one. A tap anywhere in the group therefore arrives
    // with the layout as v.
    target.ivPaymentMine = Utils.findRequiredViewAsType(source, R.id.iv_payment_mine, "field 'ivPaymentMine'", ImageView.class);
    target.tvNumberPayment = Utils.findRequiredViewAsType(source, R.id.tv_number_payment, "field 'tvNumberPayment'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_payment_mine, "field 'rlPaymentMine' and method 'onViewClicked'");
    target.rlPaymentMine = Utils.castView(view, R.id.rl_payment_mine, "field 'rlPaymentMine'", RelativeLayout.class);
    view81 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivSendMine = Utils.findRequiredViewAsType(source, R.id.iv_send_mine, "field 'ivSendMine'", ImageView.class);
    target.tvNumberSend = Utils.findRequiredViewAsType(source, R.id.tv_number_send, "field 'tvNumberSend'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_send_mine, "field 'rlSendMine' and method 'onViewClicked'");
    target.rlSendMine = Utils.castView(view, R.id.rl_send_mine, "field 'rlSendMine'", RelativeLayout.class);
    view84 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivGetMine = Utils.findRequiredViewAsType(source, R.id.iv_get_mine, "field 'ivGetMine'", ImageView.class);
    target.tvNumberGet = Utils.findRequiredViewAsType(source, R.id.tv_number_get, "field 'tvNumberGet'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_get_mine, "field 'rlGetMine' and method 'onViewClicked'");
    target.rlGetMine = Utils.castView(view, R.id.rl_get_mine, "field 'rlGetMine'", RelativeLayout.class);
    view87 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivEvaMine = Utils.findRequiredViewAsType(source, R.id.iv_eva_mine, "field 'ivEvaMine'", ImageView.class);
    target.tvNumberEva = Utils.findRequiredViewAsType(source, R.id.tv_number_eva, "field 'tvNumberEva'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_eva_mine, "field 'rlEvaMine' and method 'onViewClicked'");
    target.rlEvaMine = Utils.castView(view, R.id.rl_eva_mine, "field 'rlEvaMine'", RelativeLayout.class);
    view90 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // From here on, the text views themselves take clicks, so v is the TextView.
    view = Utils.findRequiredView(source, R.id.tv_account, "field 'tvAccount' and method 'onViewClicked'");
    target.tvAccount = Utils.castView(view, R.id.tv_account, "field 'tvAccount'", TextView.class);
    view93 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_procurement, "field 'tvProcurement' and method 'onViewClicked'");
    target.tvProcurement = Utils.castView(view, R.id.tv_procurement, "field 'tvProcurement'", TextView.class);
    view96 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_safety_mine, "field 'tvSafetyMine' and method 'onViewClicked'");
    target.tvSafetyMine = Utils.castView(view, R.id.tv_safety_mine, "field 'tvSafetyMine'", TextView.class);
    view99 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_address_mine, "field 'tvAddressMine' and method 'onViewClicked'");
    target.tvAddressMine = Utils.castView(view, R.id.tv_address_mine, "field 'tvAddressMine'", TextView.class);
    view101 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_mine, "field 'tvShareMine' and method 'onViewClicked'");
    target.tvShareMine = Utils.castView(view, R.id.tv_share_mine, "field 'tvShareMine'", TextView.class);
    view103 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_service_mine, "field 'tvServiceMine' and method 'onViewClicked'");
    target.tvServiceMine = Utils.castView(view, R.id.tv_service_mine, "field 'tvServiceMine'", TextView.class);
    view105 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_serviceone_mine, "field 'tvServiceoneMine' and method 'onViewClicked'");
    target.tvServiceoneMine = Utils.castView(view, R.id.tv_serviceone_mine, "field 'tvServiceoneMine'", TextView.class);
    view107 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ismember_mine, "field 'tvIsmemberMine' and method 'onViewClicked'");
    target.tvIsmemberMine = Utils.castView(view, R.id.tv_ismember_mine, "field 'tvIsmemberMine'", TextView.class);
    view110 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * CallSuper means any override of unbind must still call this one, or the fields and listeners
   * stay bound.
   */
  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // On a second call target is already null, so unbind can succeed only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the views are released, so any later call fails at the check
    // above.
    this.target = null;

    // Nulling these fields drops the fragment's references to the view hierarchy. Fragment code
    // that reads them after unbind will see null.
    target.ivSetMine = null;
    target.ivHeaderMine = null;
    target.tvNameMine = null;
    target.tvGradeMine = null;
    target.tvCouponMine = null;
    target.rlCoupon = null;
    target.tvPointMine = null;
    target.rlPoint = null;
    target.rlOrderMine = null;
    target.ivPaymentMine = null;
    target.tvNumberPayment = null;
    target.rlPaymentMine = null;
    target.ivSendMine = null;
    target.tvNumberSend = null;
    target.rlSendMine = null;
    target.ivGetMine = null;
    target.tvNumberGet = null;
    target.rlGetMine = null;
    target.ivEvaMine = null;
    target.tvNumberEva = null;
    target.rlEvaMine = null;
    target.tvAccount = null;
    target.tvProcurement = null;
    target.tvSafetyMine = null;
    target.tvAddressMine = null;
    target.tvShareMine = null;
    target.tvServiceMine = null;
    target.tvServiceoneMine = null;
    target.tvIsmemberMine = null;

    // Listeners are removed through the kept references, because the fragment fields were just
    // nulled. Each anonymous listener captured target, so detaching it also stops the view from
    // holding the fragment.
    view54.setOnClickListener(null);
    view54 = null;
    view56.setOnClickListener(null);
    view56 = null;
    view58.setOnClickListener(null);
    view58 = null;
    view60.setOnClickListener(null);
    view60 = null;
    view75.setOnClickListener(null);
    view75 = null;
    view78.setOnClickListener(null);
    view78 = null;
    view81.setOnClickListener(null);
    view81 = null;
    view84.setOnClickListener(null);
    view84 = null;
    view87.setOnClickListener(null);
    view87 = null;
    view90.setOnClickListener(null);
    view90 = null;
    view93.setOnClickListener(null);
    view93 = null;
    view96.setOnClickListener(null);
    view96 = null;
    view99.setOnClickListener(null);
    view99 = null;
    view101.setOnClickListener(null);
    view101 = null;
    view103.setOnClickListener(null);
    view103 = null;
    view105.setOnClickListener(null);
    view105 = null;
    view107.setOnClickListener(null);
    view107 = null;
    view110.setOnClickListener(null);
    view110 = null;
  }
}
