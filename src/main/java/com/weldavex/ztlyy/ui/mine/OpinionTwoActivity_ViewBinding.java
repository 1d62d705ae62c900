/*
 * Wires the views of the OpinionTwoActivity layout into the activity's fields and sends taps on
 * thirteen of them to the activity's single onViewClicked handler. The two-argument constructor
 * does the following for each view: it looks the view up under a root, checks its type and stores
 * it on the target. For each clickable view it also keeps a private reference and attaches a
 * debouncing listener. unbind reverses this: it nulls the target's fields and detaches every
 * listener through the kept references. It works once per binding, because a second call finds no
 * target and throws.
 */
package com.weldavex.ztlyy.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weldavex.ztlyy.R;

public class OpinionTwoActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it back to null, which is how a repeated
   * unbind is detected.
   */
  private OpinionTwoActivity target;

  /**
   * Each ...OpinionView field keeps a clickable view found in the constructor. unbind clears the
   * target's own fields first, so these fields are what it uses afterwards to remove the
   * listeners.
   */
  private View tvAns1OpinionView;

  private View tvAns2OpinionView;

  private View tvAns3OpinionView;

  private View tvAns4OpinionView;

  private View tvAns5OpinionView;

  private View tvAns6OpinionView;

  private View ivShow1OpinionView;

  private View ivShow2OpinionView;

  private View ivShow3OpinionView;

  private View edtAns4OpinionView;

  private View ivShow4OpinionView;

  private View ivShow5OpinionView;

  private View ivShow6OpinionView;

  @UiThread
  public OpinionTwoActivity_ViewBinding(OpinionTwoActivity target) {
    // Uses the window's decor view as the search root, so every id below must exist in the
    // activity's content. Call this only after the content view is set, or the required lookups
    // throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpinionTwoActivity_ViewBinding(final OpinionTwoActivity target, View source) {
    this.target = target;

    // Reused temporary for each clickable view: the view is looked up once, then cast into the
    // target field, saved for unbind and given a listener.
    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not a TextView. The quoted
    // text names the field in that error.
    target.tvOverOpinion = Utils.findRequiredViewAsType(source, R.id.tv_over_opinion, "field 'tvOverOpinion'", TextView.class);
    target.tvReason1Opinion = Utils.findRequiredViewAsType(source, R.id.tv_reason1_opinion, "field 'tvReason1Opinion'", TextView.class);
    // The description names both the field and onViewClicked, so a failed lookup reports both uses
    // of the view.
    view = Utils.findRequiredView(source, R.id.tv_ans1_opinion, "field 'tvAns1Opinion' and method 'onViewClicked'");
    target.tvAns1Opinion = Utils.castView(view, R.id.tv_ans1_opinion, "field 'tvAns1Opinion'", TextView.class);
    tvAns1OpinionView = view;
    // All thirteen listeners call the same target.onViewClicked with the tapped view, so the
    // activity must tell them apart by view id. DebouncingOnClickListener drops further taps on
    // any such listener until a runnable it posts to the view has run, so a quick double tap
    // yields one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ans2_opinion, "field 'tvAns2Opinion' and method 'onViewClicked'");
    target.tvAns2Opinion = Utils.castView(view, R.id.tv_ans2_opinion, "field 'tvAns2Opinion'", TextView.class);
    tvAns2OpinionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ans3_opinion, "field 'tvAns3Opinion' and method 'onViewClicked'");
    target.tvAns3Opinion = Utils.castView(view, R.id.tv_ans3_opinion, "field 'tvAns3Opinion'", TextView.class);
    tvAns3OpinionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvReason2Opinion = Utils.findRequiredViewAsType(source, R.id.tv_reason2_opinion, "field 'tvReason2Opinion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_ans4_opinion, "field 'tvAns4Opinion' and method 'onViewClicked'");
    target.tvAns4Opinion = Utils.castView(view, R.id.tv_ans4_opinion, "field 'tvAns4Opinion'", TextView.class);
    tvAns4OpinionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ans5_opinion, "field 'tvAns5Opinion' and method 'onViewClicked'");
    target.tvAns5Opinion = Utils.castView(view, R.id.tv_ans5_opinion, "field 'tvAns5Opinion'", TextView.class);
    tvAns5OpinionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ans6_opinion, "field 'tvAns6Opinion' and method 'onViewClicked'");
    target.tvAns6Opinion = Utils.castView(view, R.id.tv_ans6_opinion, "field 'tvAns6Opinion'", TextView.class);
    tvAns6OpinionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // tvReason3Opinion and edtAns3Opinion get no listener, so taps on them never reach
    // onViewClicked.
    target.tvReason3Opinion = Utils.findRequiredViewAsType(source, R.id.tv_reason3_opinion, "field 'tvReason3Opinion'", TextView.class);
    target.edtAns3Opinion = Utils.findRequiredViewAsType(source, R.id.edt_ans3_opinion, "field 'edtAns3Opinion'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_show1_opinion, "field 'ivShow1Opinion' and method 'onViewClicked'");
    target.ivShow1Opinion = Utils.castView(view, R.id.iv_show1_opinion, "field 'ivShow1Opinion'", SimpleDraweeView.class);
    ivShow1OpinionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_show2_opinion, "field 'ivShow2Opinion' and method 'onViewClicked'");
    target.ivShow2Opinion = Utils.castView(view, R.id.iv_show2_opinion, "field 'ivShow2Opinion'", SimpleDraweeView.class);
    ivShow2OpinionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_show3_opinion, "field 'ivShow3Opinion' and method 'onViewClicked'");
    target.ivShow3Opinion = Utils.castView(view, R.id.iv_show3_opinion, "field 'ivShow3Opinion'", SimpleDraweeView.class);
    ivShow3OpinionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvReason4Opinion = Utils.findRequiredViewAsType(source, R.id.tv_reason4_opinion, "field 'tvReason4Opinion'", TextView.class);
    // Unlike edtAns3Opinion above, this text field also gets a click listener, so onViewClicked
    // must handle its id too.
    view = Utils.findRequiredView(source, R.id.edt_ans4_opinion, "field 'edtAns4Opinion' and method 'onViewClicked'");
    target.edtAns4Opinion = Utils.castView(view, R.id.edt_ans4_opinion, "field 'edtAns4Opinion'", EditText.class);
    edtAns4OpinionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_show4_opinion, "field 'ivShow4Opinion' and method 'onViewClicked'");
    target.ivShow4Opinion = Utils.castView(view, R.id.iv_show4_opinion, "field 'ivShow4Opinion'", SimpleDraweeView.class);
    ivShow4OpinionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_show5_opinion, "field 'ivShow5Opinion' and method 'onViewClicked'");
    target.ivShow5Opinion = Utils.castView(view, R.id.iv_show5_opinion, "field 'ivShow5Opinion'", SimpleDraweeView.class);
    ivShow5OpinionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // This is the last binding. After a constructor that completes, every View field that unbind
    // dereferences has been assigned.
    view = Utils.findRequiredView(source, R.id.iv_show6_opinion, "field 'ivShow6Opinion' and method 'onViewClicked'");
    target.ivShow6Opinion = Utils.castView(view, R.id.iv_show6_opinion, "field 'ivShow6Opinion'", SimpleDraweeView.class);
    ivShow6OpinionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OpinionTwoActivity target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields stops the activity from holding views after unbinding. Code that reads
    // them afterwards gets null.
    target.tvOverOpinion = null;
    target.tvReason1Opinion = null;
    target.tvAns1Opinion = null;
    target.tvAns2Opinion = null;
    target.tvAns3Opinion = null;
    target.tvReason2Opinion = null;
    target.tvAns4Opinion = null;
    target.tvAns5Opinion = null;
    target.tvAns6Opinion = null;
    target.tvReason3Opinion = null;
    target.edtAns3Opinion = null;
    target.ivShow1Opinion = null;
    target.ivShow2Opinion = null;
    target.ivShow3Opinion = null;
    target.tvReason4Opinion = null;
    target.edtAns4Opinion = null;
    target.ivShow4Opinion = null;
    target.ivShow5Opinion = null;
    target.ivShow6Opinion = null;

    // Removing each listener drops the anonymous listener's reference to target, so the views no
    // longer keep the activity reachable through their click handlers.
    tvAns1OpinionView.setOnClickListener(null);
    tvAns1OpinionView = null;
    tvAns2OpinionView.setOnClickListener(null);
    tvAns2OpinionView = null;
    tvAns3OpinionView.setOnClickListener(null);
    tvAns3OpinionView = null;
    tvAns4OpinionView.setOnClickListener(null);
    tvAns4OpinionView = null;
    tvAns5OpinionView.setOnClickListener(null);
    tvAns5OpinionView = null;
    tvAns6OpinionView.setOnClickListener(null);
    tvAns6OpinionView = null;
    ivShow1OpinionView.setOnClickListener(null);
    ivShow1OpinionView = null;
    ivShow2OpinionView.setOnClickListener(null);
    ivShow2OpinionView = null;
    ivShow3OpinionView.setOnClickListener(null);
    ivShow3OpinionView = null;
    edtAns4OpinionView.setOnClickListener(null);
    edtAns4OpinionView = null;
    ivShow4OpinionView.setOnClickListener(null);
    ivShow4OpinionView = null;
    ivShow5OpinionView.setOnClickListener(null);
    ivShow5OpinionView = null;
    ivShow6OpinionView.setOnClickListener(null);
    ivShow6OpinionView = null;
  }
}
