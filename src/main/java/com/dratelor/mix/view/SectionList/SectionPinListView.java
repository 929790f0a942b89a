package com.dratelor.mix.view.SectionList;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A ListView that draws the title of the section being scrolled over at its top, where the next
 * section's title pushes it up. It pins only with a SectionPinAdapter set directly.
 */
public class SectionPinListView extends ListView {
    private View mPinnedView;
    private int mPinnedPosition = -1;

    public SectionPinListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void handleDataChanged() {
        super.handleDataChanged();
        // The title rows may have changed: build the pinned one again on the next draw.
        mPinnedView = null;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        ListAdapter adapter = getAdapter();
        if (!(adapter instanceof SectionPinAdapter) || getChildCount() == 0) {
            return;
        }
        SectionPinAdapter pinAdapter = (SectionPinAdapter) adapter;
        int first = getFirstVisiblePosition();
        int section = first;
        while (section >= 0 && !pinAdapter.isSection(section)) {
            section--;
        }
        // Nothing to pin above the first section, or while its own row is fully in view.
        if (section < 0 || (section == first && getChildAt(0).getTop() >= getPaddingTop())) {
            return;
        }
        if (section != mPinnedPosition || mPinnedView == null) {
            mPinnedView = pinAdapter.getView(section, null, this);
            mPinnedPosition = section;
        }
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        mPinnedView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int height = mPinnedView.getMeasuredHeight();
        mPinnedView.layout(0, 0, width, height);

        int offset = getPaddingTop();
        for (int i = 1; i < getChildCount(); i++) {
            if (pinAdapter.isSection(first + i)) {
                int top = getChildAt(i).getTop();
                if (top < offset + height) {
                    offset = top - height;
                }
                break;
            }
        }
        canvas.save();
        canvas.translate(getPaddingLeft(), offset);
        mPinnedView.draw(canvas);
        canvas.restore();
    }
}
