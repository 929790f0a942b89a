/*
 * A View that fills a rectangle from its left edge across mProgress percent of its width, in the
 * base_progress colour. setProgress clamps the value and invalidates, and onDraw sizes the
 * rectangle from the current width.
 */
package com.dratelor.base.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.dratelor.base.R;

/**
 * A thin bar at the top of a web page that fills from left to right with the page's load
 * progress (0 to 100).
 */
public class PageProgressView extends View {

    private final Paint mPaint = new Paint();
    private int mProgress = 0;

    public PageProgressView(Context context) {
        super(context);
        init();
    }

    public PageProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PageProgressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        mPaint.setColor(getResources().getColor(R.color.base_progress));
    }

    public void setProgress(int progress) {
        // Values outside 0 to 100 are clamped; for example, 120 draws a full bar and -5 draws
        // nothing.
        mProgress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Dividing by 100f keeps fractions of a pixel; for example, width 720 at progress 45 gives
        // a fill 324 pixels wide.
        canvas.drawRect(0, 0, getWidth() * mProgress / 100f, getHeight(), mPaint);
    }
}
