/*
 * Plain View whose drawing defers entirely to the base View; it adds no state or behaviour.
 */
package com.weldavex.ztlyy.view;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

public class MytimeView extends View {
    public MytimeView(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
