/*
 * Looks up GuideActivity's pager and indicator by id, assigns them to its fields, and clears them
 * in unbind. findRequiredViewAsType throws if a view is missing or has another class, so the
 * layout must hold both ids with these types.
 */
package com.weldavex.ztlyy.ui.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldavex.ztlyy.R;
import com.weldavex.ztlyy.view.Xcircleindicator;

public class GuideActivity_ViewBinding implements Unbinder {
    private GuideActivity target;

    @UiThread
    public GuideActivity_ViewBinding(GuideActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GuideActivity_ViewBinding(GuideActivity target, View source) {
        this.target = target;

        target.viewpagerGuide = Utils.findRequiredViewAsType(source, R.id.viewpager_guide, "field 'viewpagerGuide'", ViewPager.class);
        target.xcircleGuide = Utils.findRequiredViewAsType(source, R.id.xcircle_guide, "field 'xcircleGuide'", Xcircleindicator.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GuideActivity target = this.target;
        // A second unbind throws because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewpagerGuide = null;
        target.xcircleGuide = null;
    }
}
