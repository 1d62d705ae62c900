/*
 * Connects a BandPhoneActivity to its layout. It looks up the code link, the two input fields and
 * the confirm button under the given root view and stores them in the activity's fields. Clicks on
 * the link and on the button both go to the one onViewClicked method. unbind reverses all of this
 * and may run only once.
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

public class BandPhoneActivity_ViewBinding implements Unbinder {
  private BandPhoneActivity target;

  private View tvGetCodeView;

  private View btnSureBandView;

  @UiThread
  public BandPhoneActivity_ViewBinding(BandPhoneActivity target) {
    // With no root given, the lookup runs against the window's decor view, so the activity's
    // content must already be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BandPhoneActivity_ViewBinding(final BandPhoneActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception when the id is missing from the layout, and the
    // description text names the field and method in its message, so a missing view never becomes
    // a null field.
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    // Kept so unbind can still detach the listener after the activity's own field has been nulled.
    tvGetCodeView = view;
    // The debouncing listener drops a second click that arrives in quick succession, so a double
    // tap does not fire onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edtCodeBand = Utils.findRequiredViewAsType(source, R.id.edt_code_band, "field 'edtCodeBand'", EditText.class);
    target.edtPsdBand = Utils.findRequiredViewAsType(source, R.id.edt_psd_band, "field 'edtPsdBand'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_sure_band, "field 'btnSureBand' and method 'onViewClicked'");
    target.btnSureBand = Utils.castView(view, R.id.btn_sure_band, "field 'btnSureBand'", Button.class);
    btnSureBandView = view;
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
    BandPhoneActivity target = this.target;
    // A second call fails here, because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGetCode = null;
    target.edtCodeBand = null;
    target.edtPsdBand = null;
    target.btnSureBand = null;

    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    btnSureBandView.setOnClickListener(null);
    btnSureBandView = null;
  }
}
