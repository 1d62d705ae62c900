/*
 * Connects AccountActivity's annotated fields to the views in its layout and routes topup button
 * clicks to onViewClicked. The constructors look up every view and assign the target's fields.
 * unbind reverses this: it nulls those fields and detaches the click listener, and it may run only
 * once per binding.
 */
package com.weldavex.ztlyy.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.weldavex.ztlyy.R;

public class AccountActivity_ViewBinding implements Unbinder {
  private AccountActivity target;

  /**
   * Kept separately so unbind can remove the click listener after the target's field has been
   * cleared.
   */
  private View btnTopupAccountView;

  @UiThread
  public AccountActivity_ViewBinding(AccountActivity target) {
    // Uses the activity's decor view as the search root, so lookups succeed only after the layout
    // has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountActivity_ViewBinding(final AccountActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has the wrong type, so a
    // layout change shows up here at binding time.
    target.tvBalanceAccount = Utils.findRequiredViewAsType(source, R.id.tv_balance_account, "field 'tvBalanceAccount'", TextView.class);
    target.tvShowAccount = Utils.findRequiredViewAsType(source, R.id.tv_show_account, "field 'tvShowAccount'", TextView.class);
    target.tablayoutAccount = Utils.findRequiredViewAsType(source, R.id.tablayout_account, "field 'tablayoutAccount'", SlidingTabLayout.class);
    target.viewpagerAccount = Utils.findRequiredViewAsType(source, R.id.viewpager_account, "field 'viewpagerAccount'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.btn_topup_account, "field 'btnTopupAccount' and method 'onViewClicked'");
    target.btnTopupAccount = Utils.castView(view, R.id.btn_topup_account, "field 'btnTopupAccount'", Button.class);
    btnTopupAccountView = view;
    // The debouncing listener drops a click that follows too closely after another, so a quick
    // double tap opens the top-up screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.rlAccount = Utils.findRequiredViewAsType(source, R.id.rl_account, "field 'rlAccount'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBalanceAccount = null;
    target.tvShowAccount = null;
    target.tablayoutAccount = null;
    target.viewpagerAccount = null;
    target.btnTopupAccount = null;
    target.rlAccount = null;

    btnTopupAccountView.setOnClickListener(null);
    btnTopupAccountView = null;
  }
}
