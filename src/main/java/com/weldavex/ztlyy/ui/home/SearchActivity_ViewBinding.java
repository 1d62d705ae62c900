/*
 * Connects SearchActivity's annotated fields to views found by id in the activity's window and
 * wires the cancel text to onViewClicked through a debounced listener. Each lookup is required, so
 * a missing id or a wrong view type fails at bind time with the quoted field description. unbind
 * reverses this by nulling every field and removing the click listener; calling it a second time
 * throws IllegalStateException.
 */
package com.weldavex.ztlyy.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldavex.ztlyy.R;
import com.weldavex.ztlyy.view.FlowLayout;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  /**
   * Kept only so unbind can detach the cancel listener.
   */
  private View tvCancelSearchView;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    target.edtSearchSearch = Utils.findRequiredViewAsType(source, R.id.edt_search_search, "field 'edtSearchSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel_search, "field 'tvCancelSearch' and method 'onViewClicked'");
    target.tvCancelSearch = Utils.castView(view, R.id.tv_cancel_search, "field 'tvCancelSearch'", TextView.class);
    tvCancelSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.flowSearch = Utils.findRequiredViewAsType(source, R.id.flow_search, "field 'flowSearch'", FlowLayout.class);
    // Only the lookup is made here; the delete icon's click is set by SearchActivity.setOnclick.
    target.ivDelSearch = Utils.findRequiredViewAsType(source, R.id.iv_del_search, "field 'ivDelSearch'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtSearchSearch = null;
    target.tvCancelSearch = null;
    target.flowSearch = null;
    target.ivDelSearch = null;

    tvCancelSearchView.setOnClickListener(null);
    tvCancelSearchView = null;
  }
}
