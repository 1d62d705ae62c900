/*
 * Connects CityChooseActivity's five @BindView fields to views in its layout and later clears
 * them. The one-argument constructor searches the window's decor view. Each lookup uses
 * findRequiredViewAsType, which fails with the quoted field description when the id is missing or
 * the view has another type. unbind is meant to run once.
 */
package com.weldavex.ztlyy.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldavex.ztlyy.R;
import com.weldavex.ztlyy.view.FlowLayout;

public class CityChooseActivity_ViewBinding implements Unbinder {
  private CityChooseActivity target;

  @UiThread
  public CityChooseActivity_ViewBinding(CityChooseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CityChooseActivity_ViewBinding(CityChooseActivity target, View source) {
    this.target = target;

    target.tvCitynowCitychoose = Utils.findRequiredViewAsType(source, R.id.tv_citynow_citychoose, "field 'tvCitynowCitychoose'", TextView.class);
    target.tvShowCitychoose = Utils.findRequiredViewAsType(source, R.id.tv_show_citychoose, "field 'tvShowCitychoose'", TextView.class);
    target.flowHistoryCitychoose = Utils.findRequiredViewAsType(source, R.id.flow_history_citychoose, "field 'flowHistoryCitychoose'", FlowLayout.class);
    target.flowOtherCitychoose = Utils.findRequiredViewAsType(source, R.id.flow_other_citychoose, "field 'flowOtherCitychoose'", FlowLayout.class);
    target.tvNodataCitychoose = Utils.findRequiredViewAsType(source, R.id.tv_nodata_citychoose, "field 'tvNodataCitychoose'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CityChooseActivity target = this.target;
    // target doubles as the bound flag: it is nulled before the fields are cleared, so a second
    // unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCitynowCitychoose = null;
    target.tvShowCitychoose = null;
    target.flowHistoryCitychoose = null;
    target.flowOtherCitychoose = null;
    target.tvNodataCitychoose = null;
  }
}
