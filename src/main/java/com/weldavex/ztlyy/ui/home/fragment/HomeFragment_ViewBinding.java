/*
 * Looks up HomeFragment's views in the source view passed in, writes them into the fragment's
 * fields and attaches debounced click listeners to four of them; unbind() reverses all of this.
 * Every lookup is required, so a missing id or a view of the wrong type throws
 * IllegalStateException naming the field. The fragment's view fields can be used only after
 * construction has finished.
 */
package com.weldavex.ztlyy.ui.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldavex.ztlyy.R;
import com.weldavex.ztlyy.view.ScrollInterceptScrollView;
import com.youth.banner.Banner;

/**
 * Binds HomeFragment's views. City, search and message go to onViewClicked(View), the to-top
 * image to onViewClicked(). HomeFragment binds twice, so two instances may exist at once.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  private View tvCityHomeView;

  private View tvSearchHomeView;

  private View ivMessHomeView;

  private View ivTotopHomeView;

  /**
   * Only this two-argument form exists, so the caller supplies the view tree to search, and that
   * tree must contain every id looked up below.
   */
  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // Each clickable view is fetched untyped, then cast for the fragment's field, and also kept
    // here so that unbind() can remove its listener.
    view = Utils.findRequiredView(source, R.id.tv_city_home, "field 'tvCityHome' and method 'onViewClicked'");
    target.tvCityHome = Utils.castView(view, R.id.tv_city_home, "field 'tvCityHome'", TextView.class);
    tvCityHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through, so the handler must branch on its id. A new
        // clickable view routed here needs a matching case in that handler.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search_home, "field 'tvSearchHome' and method 'onViewClicked'");
    target.tvSearchHome = Utils.castView(view, R.id.tv_search_home, "field 'tvSearchHome'", TextView.class);
    tvSearchHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_mess_home, "field 'ivMessHome' and method 'onViewClicked'");
    target.ivMessHome = Utils.castView(view, R.id.iv_mess_home, "field 'ivMessHome'", ImageView.class);
    ivMessHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bannerHome = Utils.findRequiredViewAsType(source, R.id.banner_home, "field 'bannerHome'", Banner.class);
    target.recyclerSortHome = Utils.findRequiredViewAsType(source, R.id.recycler_sort_home, "field 'recyclerSortHome'", RecyclerView.class);
    target.recyclerPrefectureHome = Utils.findRequiredViewAsType(source, R.id.recycler_prefecture_home, "field 'recyclerPrefectureHome'", RecyclerView.class);
    target.tvMessageshow = Utils.findRequiredViewAsType(source, R.id.tv_messageshow, "field 'tvMessageshow'", TextView.class);
    // view_isshow_home is bound as a plain View, so any view type in the layout passes the cast.
    target.viewIsshowHome = Utils.findRequiredViewAsType(source, R.id.view_isshow_home, "field 'viewIsshowHome'", View.class);
    target.recyclerBoutiqueHome = Utils.findRequiredViewAsType(source, R.id.recycler_boutique_home, "field 'recyclerBoutiqueHome'", RecyclerView.class);
    target.scrollviewHome = Utils.findRequiredViewAsType(source, R.id.scrollview_home, "field 'scrollviewHome'", ScrollInterceptScrollView.class);
    target.mSwipeRefreshLayoutHome = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout_home, "field 'mSwipeRefreshLayoutHome'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_totop_home, "field 'ivTotopHome' and method 'onViewClicked'");
    target.ivTotopHome = Utils.castView(view, R.id.iv_totop_home, "field 'ivTotopHome'", ImageView.class);
    ivTotopHomeView = view;
    // This listener is debounced like the others: a click on any debounced view that comes before
    // the previous click's posted re-enable runs is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // Unbinding the same instance twice throws, so with two bindings alive, each must be unbound
    // exactly once on its own.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These writes go to fields that both bindings share on the same fragment, so unbinding either
    // one nulls the views that the other set.
    target.tvCityHome = null;
    target.tvSearchHome = null;
    target.ivMessHome = null;
    target.bannerHome = null;
    target.recyclerSortHome = null;
    target.recyclerPrefectureHome = null;
    target.tvMessageshow = null;
    target.viewIsshowHome = null;
    target.recyclerBoutiqueHome = null;
    target.scrollviewHome = null;
    target.mSwipeRefreshLayoutHome = null;
    target.ivTotopHome = null;

    // The kept views lose their listeners because each anonymous listener holds the fragment;
    // nulling only the fragment's fields would leave that link in place.
    tvCityHomeView.setOnClickListener(null);
    tvCityHomeView = null;
    tvSearchHomeView.setOnClickListener(null);
    tvSearchHomeView = null;
    ivMessHomeView.setOnClickListener(null);
    ivMessHomeView = null;
    ivTotopHomeView.setOnClickListener(null);
    ivTotopHomeView = null;
  }
}
