/*
 * Binds AdvertActivity's image and skip text to its fields and routes clicks on both to
 * onViewClicked. unbind reverses this. The one-argument constructor searches from the window's
 * decor view. findRequiredView throws if an id is absent from the layout. Clicks pass through
 * DebouncingOnClickListener, which drops rapid repeat clicks. The two View fields keep the bound
 * views so unbind can detach their listeners.
 */
package com.weldavex.ztlyy.ui.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weldavex.ztlyy.R;

public class AdvertActivity_ViewBinding implements Unbinder {
    private AdvertActivity target;

    private View view2131230982;
    private View view2131231377;

    @UiThread
    public AdvertActivity_ViewBinding(AdvertActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AdvertActivity_ViewBinding(final AdvertActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_show, "field 'ivShow' and method 'onViewClicked'");
        target.ivShow = Utils.castView(view, R.id.iv_show, "field 'ivShow'", SimpleDraweeView.class);
        // Kept only so unbind can remove this listener later.
        view2131230982 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_jump_advert, "field 'tvJumpAdvert' and method 'onViewClicked'");
        target.tvJumpAdvert = Utils.castView(view, R.id.tv_jump_advert, "field 'tvJumpAdvert'", TextView.class);
        view2131231377 = view;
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
        AdvertActivity target = this.target;
        // unbind may run once; target is nulled below, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivShow = null;
        target.tvJumpAdvert = null;

        // Detaching the listeners drops their captured references to the activity.
        view2131230982.setOnClickListener(null);
        view2131230982 = null;
        view2131231377.setOnClickListener(null);
        view2131231377 = null;
    }
}
