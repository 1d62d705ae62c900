/*
 * Connects PersonalActivity's annotated view fields and its click handler to the views of its
 * layout, and later releases them. The constructor finds each view by id, casts it to its field's
 * type and assigns it to the activity. The seven clickable views also get a listener that forwards
 * to onViewClicked. They are kept in this object so unbind can remove those listeners. unbind may
 * run only once, after construction, and leaves every bound field of the activity null.
 */
package com.weldavex.ztlyy.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weldavex.ztlyy.R;

public class PersonalActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks the bindings as already released.
   */
  private PersonalActivity target;

  /**
   * Each clickable view is kept here, apart from the activity's fields, so unbind can still reach
   * it after those fields are nulled.
   */
  private View ivHeaderPersonalView;
  private View tvNamePersonalView;
  private View rlManPersonalView;
  private View rlWomanPersonalView;
  private View rlBirthdayPersonalView;
  private View rlYesPersonalView;
  private View rlNoPersonalView;

  @UiThread
  public PersonalActivity_ViewBinding(PersonalActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalActivity_ViewBinding(final PersonalActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws when the id is absent from the layout, and the quoted text names
    // the field in that error. A view of the wrong class fails the cast the same way.
    target.tvBirthdayPersonal = Utils.findRequiredViewAsType(source, R.id.tv_birthday_personal, "field 'tvBirthdayPersonal'", TextView.class);
    // Clickable views are found and cast in two steps, so the plain View can be stored for unbind
    // and given a listener.
    view = Utils.findRequiredView(source, R.id.iv_header_personal, "field 'ivHeaderPersonal' and method 'onViewClicked'");
    target.ivHeaderPersonal = Utils.castView(view, R.id.iv_header_personal, "field 'ivHeaderPersonal'", SimpleDraweeView.class);
    ivHeaderPersonalView = view;
    // The debouncing listener drops clicks that arrive while an earlier one is still being
    // handled. It passes the view on, so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_name_personal, "field 'tvNamePersonal' and method 'onViewClicked'");
    target.tvNamePersonal = Utils.castView(view, R.id.tv_name_personal, "field 'tvNamePersonal'", TextView.class);
    tvNamePersonalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edtNicknamePersonal = Utils.findRequiredViewAsType(source, R.id.edt_nickname_personal, "field 'edtNicknamePersonal'", EditText.class);
    target.ivManPersonal = Utils.findRequiredViewAsType(source, R.id.iv_man_personal, "field 'ivManPersonal'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_man_personal, "field 'rlManPersonal' and method 'onViewClicked'");
    target.rlManPersonal = Utils.castView(view, R.id.rl_man_personal, "field 'rlManPersonal'", RelativeLayout.class);
    rlManPersonalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivWomanPersonal = Utils.findRequiredViewAsType(source, R.id.iv_woman_personal, "field 'ivWomanPersonal'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_woman_personal, "field 'rlWomanPersonal' and method 'onViewClicked'");
    target.rlWomanPersonal = Utils.castView(view, R.id.rl_woman_personal, "field 'rlWomanPersonal'", RelativeLayout.class);
    rlWomanPersonalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_birthday_personal, "field 'rlBirthdayPersonal' and method 'onViewClicked'");
    target.rlBirthdayPersonal = Utils.castView(view, R.id.rl_birthday_personal, "field 'rlBirthdayPersonal'", RelativeLayout.class);
    rlBirthdayPersonalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivYesPersonal = Utils.findRequiredViewAsType(source, R.id.iv_yes_personal, "field 'ivYesPersonal'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_yes_personal, "field 'rlYesPersonal' and method 'onViewClicked'");
    target.rlYesPersonal = Utils.castView(view, R.id.rl_yes_personal, "field 'rlYesPersonal'", RelativeLayout.class);
    rlYesPersonalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivNoPersonal = Utils.findRequiredViewAsType(source, R.id.iv_no_personal, "field 'ivNoPersonal'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_no_personal, "field 'rlNoPersonal' and method 'onViewClicked'");
    target.rlNoPersonal = Utils.castView(view, R.id.rl_no_personal, "field 'rlNoPersonal'", RelativeLayout.class);
    rlNoPersonalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls the activity's fields first, then detaches each stored listener and drops the view, so
   * these references hold neither the views nor the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    PersonalActivity target = this.target;
    // A second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBirthdayPersonal = null;
    target.ivHeaderPersonal = null;
    target.tvNamePersonal = null;
    target.edtNicknamePersonal = null;
    target.ivManPersonal = null;
    target.rlManPersonal = null;
    target.ivWomanPersonal = null;
    target.rlWomanPersonal = null;
    target.rlBirthdayPersonal = null;
    target.ivYesPersonal = null;
    target.rlYesPersonal = null;
    target.ivNoPersonal = null;
    target.rlNoPersonal = null;

    ivHeaderPersonalView.setOnClickListener(null);
    ivHeaderPersonalView = null;
    tvNamePersonalView.setOnClickListener(null);
    tvNamePersonalView = null;
    rlManPersonalView.setOnClickListener(null);
    rlManPersonalView = null;
    rlWomanPersonalView.setOnClickListener(null);
    rlWomanPersonalView = null;
    rlBirthdayPersonalView.setOnClickListener(null);
    rlBirthdayPersonalView = null;
    rlYesPersonalView.setOnClickListener(null);
    rlYesPersonalView = null;
    rlNoPersonalView.setOnClickListener(null);
    rlNoPersonalView = null;
  }
}
