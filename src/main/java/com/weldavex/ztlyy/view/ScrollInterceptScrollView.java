/*
 * ScrollView that takes over a touch gesture from its children once the finger has moved
 * vertically by more than the touch slop. It also reports every scroll-position change to an
 * optional listener. A down event records where the touch started, and later move events measure
 * the vertical distance from that point.
 */
package com.weldavex.ztlyy.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

public class ScrollInterceptScrollView extends ScrollView {
    /**
     * Recorded on down but never compared; only the vertical distance decides interception.
     */
    private int downX;
    private int downY;
    private int mTouchSlop;

    public interface OnObservableScrollViewListener{
        void onObservableScrollViewListener(int l, int t, int oldl, int oldt);
    }
    private OnObservableScrollViewListener mOnObservableScrollViewListener;

    public ScrollInterceptScrollView(Context context) {
        this(context, null);
    }

    public ScrollInterceptScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollInterceptScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Minimum distance in pixels, scaled for screen density, before a movement counts as a
        // drag.
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ScrollInterceptScrollView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()){
            case MotionEvent.ACTION_DOWN:

                // Raw screen coordinates, so the distance does not depend on which child is under
                // the finger.
                downX = (int) ev.getRawX();
                downY = (int) ev.getRawY();

                break;
            case MotionEvent.ACTION_MOVE:
                // Take over vertical drags beyond the touch slop
                int moveY = (int) ev.getRawY();
                int distanceY = Math.abs(moveY-downY);
                // With a slop of 24, a down at y=500 and a move to y=530 gives 30, which is more
                // than 24, so the gesture is taken. A move to y=510 gives 10 and falls through to
                // ScrollView's own decision.
                if (distanceY> mTouchSlop)
                    return true;
        }
        // Other actions and short moves defer to ScrollView's normal interception.
        return super.onInterceptTouchEvent(ev);
    }

    public void setOnObservableScrollViewListener(OnObservableScrollViewListener onObservableScrollViewListener) {
        mOnObservableScrollViewListener = onObservableScrollViewListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Without a registered listener the scroll change is only handled by the base class.
        if (mOnObservableScrollViewListener!=null)
            mOnObservableScrollViewListener.onObservableScrollViewListener(l,t,oldl,oldt);

    }
}
