/*
 * Connects FindPassActivity's annotated fields to views in its layout and sends clicks on three of
 * them to the activity's onViewClicked. The constructor looks up each view by id and stores it in
 * the activity's field. Clickable views are also kept here so that unbind can later detach their
 * listeners and clear every field it set.
 */
package com.weldavex.ztlyy.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldavex.ztlyy.R;

public class FindPassActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the bindings as already cleared.
     */
    private FindPassActivity target;

    /**
     * The three clickable views are kept only so that unbind can remove their listeners.
     */
    private View btnNextFindpassView;
    private View tvGetCodeView;
    private View btnSureFindpassView;

    @UiThread
    public FindPassActivity_ViewBinding(FindPassActivity target) {
        // Uses the window's decor view as the root, so lookups search the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FindPassActivity_ViewBinding(final FindPassActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with this description if the id is absent, and castView throws
        // if the view is not a Button.
        view = Utils.findRequiredView(source, R.id.btn_next_findpass, "field 'btnNextFindpass' and method 'onViewClicked'");
        target.btnNextFindpass = Utils.castView(view, R.id.btn_next_findpass, "field 'btnNextFindpass'", Button.class);
        btnNextFindpassView = view;
        // DebouncingOnClickListener ignores a second click that arrives before the first one is
        // handled, so a double tap does not fire two requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views without click handlers are only looked up and type-checked; they get no listener.
        target.llFindFindpass = Utils.findRequiredViewAsType(source, R.id.ll_find_findpass, "field 'llFindFindpass'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
        target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
        tvGetCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.edtCodeFindpass = Utils.findRequiredViewAsType(source, R.id.edt_code_findpass, "field 'edtCodeFindpass'", EditText.class);
        target.edtNewpassFindpass = Utils.findRequiredViewAsType(source, R.id.edt_newpass_findpass, "field 'edtNewpassFindpass'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_sure_findpass, "field 'btnSureFindpass' and method 'onViewClicked'");
        target.btnSureFindpass = Utils.castView(view, R.id.btn_sure_findpass, "field 'btnSureFindpass'", Button.class);
        btnSureFindpassView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.edtPhoneFindpass = Utils.findRequiredViewAsType(source, R.id.edt_phone_findpass, "field 'edtPhoneFindpass'", EditText.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        FindPassActivity target = this.target;
        // A second unbind call throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnNextFindpass = null;
        target.llFindFindpass = null;
        target.tvGetCode = null;
        target.edtCodeFindpass = null;
        target.edtNewpassFindpass = null;
        target.btnSureFindpass = null;
        target.edtPhoneFindpass = null;

        // Removing the listeners stops the views from keeping a reference to the activity after
        // unbinding.
        btnNextFindpassView.setOnClickListener(null);
        btnNextFindpassView = null;
        tvGetCodeView.setOnClickListener(null);
        tvGetCodeView = null;
        btnSureFindpassView.setOnClickListener(null);
        btnSureFindpassView = null;
    }
}
