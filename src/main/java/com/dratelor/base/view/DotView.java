/*
 * A View that draws mNum dots in a row centred across its width, in the vertical middle. setNum
 * and setSelected store their values and invalidate, and onDraw works out the size and place of
 * each dot from the current width, height and density.
 */
package com.dratelor.base.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.dratelor.base.R;

/**
 * A page indicator: one dot per page, centred in a row, the selected page's dot in the accent
 * colour.
 */
public class DotView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mNum = 0;
    private int mSelected = 0;

    public DotView(Context context) {
        super(context);
    }

    public DotView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DotView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setNum(int num) {
        // A negative count becomes 0, which draws nothing.
        mNum = Math.max(0, num);
        invalidate();
    }

    public void setSelected(int index) {
        // Not range-checked: an index outside 0 to mNum - 1 highlights no dot.
        mSelected = index;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mNum == 0) {
            return;
        }
        // The radius is 4dp, capped at half the height, and centres are 3 radii apart. For
        // example, at density 2, height 20 and width 200 with 5 dots, the radius is 8, the gap 24
        // and the first centre (200 - 96) / 2 = 52, giving centres 52 to 148 around 100.
        float radius = Math.min(getHeight() / 2f, 4 * getResources().getDisplayMetrics().density);
        float gap = radius * 3;
        float start = (getWidth() - (mNum - 1) * gap) / 2f;
        for (int i = 0; i < mNum; i++) {
            mPaint.setColor(getResources().getColor(i == mSelected ? R.color.main1 : R.color.base_dot_normal));
            canvas.drawCircle(start + i * gap, getHeight() / 2f, radius, mPaint);
        }
    }
}
