/*
 * Draws count dots of 4 dp radius spaced 10 dp apart, centred in the view, with the current one
 * opaque white and the rest half-transparent white. initData changes the count and so asks for a
 * new layout as well as a redraw, while setCurrentPage only redraws. Pixel sizes are fixed from
 * the screen density in the constructor.
 */
package com.weldavex.ztlyy.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of page dots, centered; the current page's dot is filled white, the others translucent.
 */
public class Xcircleindicator extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private final float gap;
    private int count;
    private int current;

    public Xcircleindicator(Context context) {
        this(context, null);
    }

    public Xcircleindicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        // e.g. a density of 2 gives a radius of 8 px and a gap of 20 px.
        radius = 4 * density;
        gap = 10 * density;
    }

    public void initData(int count, int current) {
        this.count = count;
        this.current = current;
        requestLayout();
        invalidate();
    }

    public void setCurrentPage(int current) {
        this.current = current;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Count diameters plus one gap fewer than dots: at density 2 with 3 dots, 3 times 16 plus
        // 2 times 20 gives 88 px, plus padding; a count of 0 leaves only the padding.
        int w = (int) (count * 2 * radius + Math.max(0, count - 1) * gap) + getPaddingLeft() + getPaddingRight();
        int h = (int) (2 * radius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (count <= 0) return;
        float total = count * 2 * radius + (count - 1) * gap;
        // Centres the whole row in the view's width and starts at the first dot's centre; padding
        // is not taken into account here.
        float x = (getWidth() - total) / 2 + radius;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            // A current index outside 0 to count minus 1 leaves every dot translucent.
            paint.setColor(i == current ? Color.WHITE : 0x80FFFFFF);
            canvas.drawCircle(x, y, radius, paint);
            x += 2 * radius + gap;
        }
    }
}
