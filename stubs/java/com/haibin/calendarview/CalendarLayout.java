/*
 * Stand-in for the CalendarView library (no registry here serves it): the container of a
 * CalendarView. The calendar always shows its whole month here, so it is always expanded.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class CalendarLayout extends LinearLayout {
    private boolean mExpand = true;

    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public boolean isExpand() {
        return mExpand;
    }
}
