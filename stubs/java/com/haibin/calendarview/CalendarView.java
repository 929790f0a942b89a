/*
 * Stand-in for the CalendarView library (no registry here serves it), written from the app's
 * callers: a month grid of days (Sunday first, blank cells before the 1st) that reports the day
 * the user picks; the year view is a grid of the twelve months of a year, picking one shows its
 * days and selects its first day (reported with isClick false), as a month change does. The app
 * shows the picked date itself.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * The library's CalendarView is a FrameLayout holding month pages, a week bar and a year view;
 * this stub is itself one GridView whose cells switch between days and months.
 */
public class CalendarView extends GridView {

    public interface OnCalendarSelectListener {
        /**
         * This stub never calls it, since it has no date range; the library calls it when a day
         * outside its set range is picked.
         */
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnYearChangeListener {
        void onYearChange(int year);
    }

    private final CellAdapter mAdapter = new CellAdapter();
    private OnCalendarSelectListener mSelectListener;
    private OnYearChangeListener mYearListener;
    private int mSelectedBg = Color.BLUE;
    private int mSelectedText = Color.WHITE;
    private int mShownYear;
    private int mShownMonth;
    private boolean mYearMode;
    private Calendar mSelected;
    /** Cells of the grid: days (0 = blank) or months 1..12 in the year view. */
    private final List<Integer> mCells = new ArrayList<>();

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNumColumns(7);
        setAdapter(mAdapter);
        setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onCellClick(mCells.get(position));
            }
        });
        showMonth(getCurYear(), getCurMonth());
    }

    private static java.util.Calendar today() {
        return java.util.Calendar.getInstance();
    }

    public int getCurYear() {
        return today().get(java.util.Calendar.YEAR);
    }

    public int getCurMonth() {
        return today().get(java.util.Calendar.MONTH) + 1;
    }

    public int getCurDay() {
        return today().get(java.util.Calendar.DAY_OF_MONTH);
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        mSelectListener = listener;
    }

    public void setOnYearChangeListener(OnYearChangeListener listener) {
        mYearListener = listener;
    }

    /**
     * The third argument, which the library uses for the lunar text colour, is ignored here, as
     * this stub shows no lunar text.
     */
    public void setSelectedColor(int selectedThemeColor, int selectedTextColor, int selectedLunarTextColor) {
        mSelectedBg = selectedThemeColor;
        mSelectedText = selectedTextColor;
        mAdapter.notifyDataSetChanged();
    }

    /** Shows the twelve months of the year. */
    public void showYearSelectLayout(int year) {
        mYearMode = true;
        mShownYear = year;
        setNumColumns(4);
        mCells.clear();
        for (int m = 1; m <= 12; m++) {
            mCells.add(m);
        }
        mAdapter.notifyDataSetChanged();
        if (mYearListener != null) {
            mYearListener.onYearChange(year);
        }
    }

    /** Shows the current month and selects today. */
    public void scrollToCurrent() {
        showMonth(getCurYear(), getCurMonth());
        select(getCurDay(), false);
    }

    private void showMonth(int year, int month) {
        mYearMode = false;
        mShownYear = year;
        mShownMonth = month;
        setNumColumns(7);
        mCells.clear();
        GregorianCalendar first = new GregorianCalendar(year, month - 1, 1);
        int blanks = first.get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.SUNDAY;
        for (int i = 0; i < blanks; i++) {
            mCells.add(0);
        }
        int days = first.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        for (int d = 1; d <= days; d++) {
            mCells.add(d);
        }
        mAdapter.notifyDataSetChanged();
    }

    private void onCellClick(int value) {
        if (value == 0) {
            return;
        }
        if (mYearMode) {
            showMonth(mShownYear, value);
            select(1, false);
        } else {
            select(value, true);
        }
    }

    private void select(int day, boolean isClick) {
        Calendar calendar = new Calendar();
        calendar.setYear(mShownYear);
        calendar.setMonth(mShownMonth);
        calendar.setDay(day);
        mSelected = calendar;
        mAdapter.notifyDataSetChanged();
        if (mSelectListener != null) {
            mSelectListener.onCalendarSelect(calendar, isClick);
        }
    }

    private class CellAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mCells.size();
        }

        @Override
        public Object getItem(int position) {
            return mCells.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView cell = convertView instanceof TextView ? (TextView) convertView : new TextView(getContext());
            cell.setGravity(Gravity.CENTER);
            cell.setPadding(0, 24, 0, 24);
            int value = mCells.get(position);
            cell.setText(value == 0 ? "" : mYearMode ? value + "月" : String.valueOf(value));
            boolean selected = !mYearMode && mSelected != null && mSelected.getYear() == mShownYear
                    && mSelected.getMonth() == mShownMonth && mSelected.getDay() == value;
            cell.setBackgroundColor(selected ? mSelectedBg : Color.TRANSPARENT);
            cell.setTextColor(selected ? mSelectedText : Color.BLACK);
            return cell;
        }
    }
}
