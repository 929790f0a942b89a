/*
 * A View that draws a 270-degree arc in the paint's white stroke, starting at mStartAngle, inside
 * the padded area. While the view is shown, each draw moves the start angle on by 18 degrees and
 * asks for another draw 50 ms later. A full turn therefore takes 20 frames, or one second. Once
 * the view is not shown, no further frame is scheduled, and the arc stays at its last angle until
 * something redraws it.
 */
package com.dratelor.base.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.dratelor.base.R;

/**
 * The loading mark of the play screens: an arc that turns while the view is shown.
 */
public class GifView extends View {

    private static final long FRAME_MS = 50;
    private static final int STEP_DEGREES = 18;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private int mStartAngle = 0;

    public GifView(Context context) {
        super(context);
        init();
    }

    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GifView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        mPaint.setStyle(Paint.Style.STROKE);
        // A 4dp stroke, scaled by the screen density.
        mPaint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        mPaint.setColor(getResources().getColor(R.color.white));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Insetting by the stroke width keeps the stroke inside the padding; the stroke is centred
        // on the oval's edge.
        float inset = mPaint.getStrokeWidth();
        mOval.set(getPaddingLeft() + inset, getPaddingTop() + inset,
                getWidth() - getPaddingRight() - inset, getHeight() - getPaddingBottom() - inset);
        // false draws only the curve, with no lines to the centre.
        canvas.drawArc(mOval, mStartAngle, 270, false, mPaint);
        if (isShown()) {
            // The modulo keeps the angle in 0 to 359; after 342 it wraps to 0.
            mStartAngle = (mStartAngle + STEP_DEGREES) % 360;
            postInvalidateDelayed(FRAME_MS);
        }
    }
}
