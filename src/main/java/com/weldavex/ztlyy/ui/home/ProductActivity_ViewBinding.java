/*
 * Connects ProductActivity's view fields and its click handling to a view tree, and later
 * disconnects them. The constructor looks up each required view by id, casts it to the field's
 * type and stores it on the activity. Five of those views also get a click listener that forwards
 * to the activity's onViewClicked(View). Those five views are also kept in this object, so unbind
 * can detach their listeners after it clears every field on the activity. Construct it on the UI
 * thread once per view tree; unbind may run only once.
 */
package com.weldavex.ztlyy.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weldavex.ztlyy.R;
import com.weldavex.ztlyy.view.ScrollInterceptScrollView;
import com.youth.banner.Banner;

public class ProductActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; a null target marks the bindings as already cleared.
   */
  private ProductActivity target;

  /**
   * Clickable views are kept apart from the activity's fields so that unbind can still reach them
   * to remove listeners after those fields have been set to null.
   */
  private View llChooseProductViewRef;

  private View tvEvanumberProductViewRef;

  private View tvAllevaProductViewRef;

  private View btnBuyProductViewRef;

  private View ivTotopProductViewRef;

  @UiThread
  public ProductActivity_ViewBinding(ProductActivity target) {
    // Uses the window's decor view as the search root, so every id below must exist somewhere in
    // the activity's current content; called before the layout is set, the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductActivity_ViewBinding(final ProductActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is absent or the view has a different type; the
    // quoted text names the field in that error.
    target.bannerProduct = Utils.findRequiredViewAsType(source, R.id.banner_product, "field 'bannerProduct'", Banner.class);
    target.rlShowprice = Utils.findRequiredViewAsType(source, R.id.rl_showprice, "field 'rlShowprice'", RelativeLayout.class);
    target.tvChooseProduct = Utils.findRequiredViewAsType(source, R.id.tv_choose_product, "field 'tvChooseProduct'", TextView.class);
    // A clickable view is found untyped first because the same object is both cast into its field
    // and given a listener; the description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.ll_choose_product, "field 'llChooseProduct' and method 'onViewClicked'");
    target.llChooseProduct = Utils.castView(view, R.id.ll_choose_product, "field 'llChooseProduct'", LinearLayout.class);
    llChooseProductViewRef = view;
    // The debouncing listener ignores further clicks that arrive before it is re-enabled after the
    // current one, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five clickable views call the same handler and pass the clicked view, so the
        // activity has to tell them apart by the view it receives.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_evanumber_product, "field 'tvEvanumberProduct' and method 'onViewClicked'");
    target.tvEvanumberProduct = Utils.castView(view, R.id.tv_evanumber_product, "field 'tvEvanumberProduct'", TextView.class);
    tvEvanumberProductViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivEvaProduct = Utils.findRequiredViewAsType(source, R.id.iv_eva_product, "field 'ivEvaProduct'", SimpleDraweeView.class);
    target.tvEvanameProduct = Utils.findRequiredViewAsType(source, R.id.tv_evaname_product, "field 'tvEvanameProduct'", TextView.class);
    target.tvEvapointProduct = Utils.findRequiredViewAsType(source, R.id.tv_evapoint_product, "field 'tvEvapointProduct'", TextView.class);
    target.ivEvashowProduct = Utils.findRequiredViewAsType(source, R.id.iv_evashow_product, "field 'ivEvashowProduct'", ImageView.class);
    target.tvEvatimeProduct = Utils.findRequiredViewAsType(source, R.id.tv_evatime_product, "field 'tvEvatimeProduct'", TextView.class);
    target.tvEvadetailProduct = Utils.findRequiredViewAsType(source, R.id.tv_evadetail_product, "field 'tvEvadetailProduct'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_alleva_product, "field 'tvAllevaProduct' and method 'onViewClicked'");
    target.tvAllevaProduct = Utils.castView(view, R.id.tv_alleva_product, "field 'tvAllevaProduct'", TextView.class);
    tvAllevaProductViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.webviewProduct = Utils.findRequiredViewAsType(source, R.id.webview_product, "field 'webviewProduct'", WebView.class);
    view = Utils.findRequiredView(source, R.id.btn_buy_product, "field 'btnBuyProduct' and method 'onViewClicked'");
    target.btnBuyProduct = Utils.castView(view, R.id.btn_buy_product, "field 'btnBuyProduct'", Button.class);
    btnBuyProductViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_totop_product, "field 'ivTotopProduct' and method 'onViewClicked'");
    target.ivTotopProduct = Utils.castView(view, R.id.iv_totop_product, "field 'ivTotopProduct'", ImageView.class);
    ivTotopProductViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The scroll view is typed as ScrollInterceptScrollView; if the layout holds any other view
    // class at this id, the typed lookup throws.
    target.scrollviewProduct = Utils.findRequiredViewAsType(source, R.id.scrollview_product, "field 'scrollviewProduct'", ScrollInterceptScrollView.class);
    target.llEvaProduct = Utils.findRequiredViewAsType(source, R.id.ll_eva_product, "field 'llEvaProduct'", LinearLayout.class);
    target.tvNoevaProduct = Utils.findRequiredViewAsType(source, R.id.tv_noeva_product, "field 'tvNoevaProduct'", TextView.class);
    target.tvBannerNumber = Utils.findRequiredViewAsType(source, R.id.tv_banner_number, "field 'tvBannerNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductActivity target = this.target;
    // A second unbind throws instead of silently doing nothing, because the first call already set
    // target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes any later call fail at the check above.
    this.target = null;

    // Nulling the activity's fields drops its references to the views, so the views can be
    // collected even if the activity object is still held.
    target.bannerProduct = null;
    target.rlShowprice = null;
    target.tvChooseProduct = null;
    target.llChooseProduct = null;
    target.tvEvanumberProduct = null;
    target.ivEvaProduct = null;
    target.tvEvanameProduct = null;
    target.tvEvapointProduct = null;
    target.ivEvashowProduct = null;
    target.tvEvatimeProduct = null;
    target.tvEvadetailProduct = null;
    target.tvAllevaProduct = null;
    target.webviewProduct = null;
    target.btnBuyProduct = null;
    target.ivTotopProduct = null;
    target.scrollviewProduct = null;
    target.llEvaProduct = null;
    target.tvNoevaProduct = null;
    target.tvBannerNumber = null;

    // Listeners are detached through the saved references because the activity fields are already
    // null; this also drops each listener's hold on the activity.
    llChooseProductViewRef.setOnClickListener(null);
    llChooseProductViewRef = null;
    tvEvanumberProductViewRef.setOnClickListener(null);
    tvEvanumberProductViewRef = null;
    tvAllevaProductViewRef.setOnClickListener(null);
    tvAllevaProductViewRef = null;
    btnBuyProductViewRef.setOnClickListener(null);
    btnBuyProductViewRef = null;
    ivTotopProductViewRef.setOnClickListener(null);
    ivTotopProductViewRef = null;
  }
}
