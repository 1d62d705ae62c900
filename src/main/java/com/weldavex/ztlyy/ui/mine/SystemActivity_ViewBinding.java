/*
 * Connects SystemActivity's seven clickable views to its fields. The constructor finds each id in
 * the source view, casts it to the field's type, keeps a private reference and attaches a
 * DebouncingOnClickListener that calls onViewClicked. Every bound view therefore shares one click
 * handler that switches on the id. unbind clears the activity fields first, then detaches each
 * listener through the private references, and throws if called twice.
 */
package com.weldavex.ztlyy.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldavex.ztlyy.R;

public class SystemActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null marks bindings that are already released.
   */
  private SystemActivity target;

  /**
   * Private copies of the views let unbind remove the listeners after the activity's fields are
   * already null.
   */
  private View ivPushSysytemView;
  private View tvCleanSystemView;
  private View rlCleanSystemView;
  private View tvOpinionSystemView;
  private View tvAgreementSystemView;
  private View tvForusSystemView;
  private View tvExitSystemView;

  @UiThread
  public SystemActivity_ViewBinding(SystemActivity target) {
    // Searches the window's decor view, so the content layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SystemActivity_ViewBinding(final SystemActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the layout lacks the id, naming the field
    // and method that need it.
    view = Utils.findRequiredView(source, R.id.iv_push_sysytem, "field 'ivPushSysytem' and method 'onViewClicked'");
    // castView checks the found view against ImageView and throws on a mismatch instead of putting
    // a wrong type in the field.
    target.ivPushSysytem = Utils.castView(view, R.id.iv_push_sysytem, "field 'ivPushSysytem'", ImageView.class);
    ivPushSysytemView = view;
    // The debouncing listener drops a repeat tap that arrives before it re-enables itself on the
    // next main-thread pass, so a double tap starts only one action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement_system, "field 'tvAgreementSystem' and method 'onViewClicked'");
    target.tvAgreementSystem = Utils.castView(view, R.id.tv_agreement_system, "field 'tvAgreementSystem'", TextView.class);
    tvAgreementSystemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forus_system, "field 'tvForusSystem' and method 'onViewClicked'");
    target.tvForusSystem = Utils.castView(view, R.id.tv_forus_system, "field 'tvForusSystem'", TextView.class);
    tvForusSystemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_opinion_system, "field 'tvOpinionSystem' and method 'onViewClicked'");
    target.tvOpinionSystem = Utils.castView(view, R.id.tv_opinion_system, "field 'tvOpinionSystem'", TextView.class);
    tvOpinionSystemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_clean_system and rl_clean_system both forward to onViewClicked, which branches on the id
    // of the view that was tapped.
    view = Utils.findRequiredView(source, R.id.tv_clean_system, "field 'tvCleanSystem' and method 'onViewClicked'");
    target.tvCleanSystem = Utils.castView(view, R.id.tv_clean_system, "field 'tvCleanSystem'", TextView.class);
    tvCleanSystemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_clean_system, "field 'rlCleanSystem' and method 'onViewClicked'");
    target.rlCleanSystem = Utils.castView(view, R.id.rl_clean_system, "field 'rlCleanSystem'", RelativeLayout.class);
    rlCleanSystemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exit_system, "field 'tvExitSystem' and method 'onViewClicked'");
    target.tvExitSystem = Utils.castView(view, R.id.tv_exit_system, "field 'tvExitSystem'", TextView.class);
    tvExitSystemView = view;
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
    SystemActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the activity's views be collected once the binding is released.
    target.ivPushSysytem = null;
    target.tvAgreementSystem = null;
    target.tvForusSystem = null;
    target.tvOpinionSystem = null;
    target.tvCleanSystem = null;
    target.rlCleanSystem = null;
    target.tvExitSystem = null;

    // Each listener is detached so that no tap reaches the activity after unbind.
    ivPushSysytemView.setOnClickListener(null);
    ivPushSysytemView = null;
    tvAgreementSystemView.setOnClickListener(null);
    tvAgreementSystemView = null;
    tvForusSystemView.setOnClickListener(null);
    tvForusSystemView = null;
    tvOpinionSystemView.setOnClickListener(null);
    tvOpinionSystemView = null;
    tvCleanSystemView.setOnClickListener(null);
    tvCleanSystemView = null;
    rlCleanSystemView.setOnClickListener(null);
    rlCleanSystemView = null;
    tvExitSystemView.setOnClickListener(null);
    tvExitSystemView = null;
  }
}
