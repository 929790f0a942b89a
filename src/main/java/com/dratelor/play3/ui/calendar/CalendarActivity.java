/*
 * Shows a month calendar for picking a day and returns the picked day, formatted yyyy-MM-dd, to
 * the caller on confirm. The caller's CALENDAR_KEY value seeds selectTime and the top bar title,
 * and each pick in onCalendarSelect replaces both. onClick returns selectTime with result code 2,
 * or result code 1 with no data on back. onCalendarSelect, onYearChange and the month-day click
 * handler keep the header labels above the calendar in step.
 */
package com.dratelor.play3.ui.calendar;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.jovetech.CloudSee.play3.R;
import com.dratelor.base.view.TopBarLayout;
import com.dratelor.play3.base.BaseActivity;

/**
 * 简单日历
 */
public class CalendarActivity extends BaseActivity implements
        CalendarView.OnCalendarSelectListener, CalendarView.OnYearChangeListener, View.OnClickListener {


    /**
     * Shows the selection's month and day, or a bare year while years are being browsed.
     */
    TextView mTextMonthDay;

    TextView mTextYear;

    TextView mTextLunar;

    RelativeLayout mRelativeTool;
    CalendarView mCalendarView;
    TextView mTextCurrentDay;

    CalendarLayout mCalendarLayout;

    private TopBarLayout mTopBarView;
    private String selectTime;
    /**
     * Passed to showYearSelectLayout; it starts at the current year and follows each selected
     * date.
     */
    private int mYear;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple);
        // Null when the caller sends no CALENDAR_KEY, and then selectTime stays null until a day
        // is picked.
        selectTime = getIntent().getStringExtra("CALENDAR_KEY");
        initView();
        initData();
    }

    private void initView() {
        mTopBarView = (TopBarLayout) findViewById(R.id.topbar);
        mTopBarView.setTopBar(R.drawable.selector_back_icon, -1, selectTime, CalendarActivity.this);
        mTopBarView.setRightTextResAndColor(R.string.sure, getResources().getColor(R.color.text));
        mTextMonthDay = (TextView) findViewById(R.id.tv_month_day);
        mTextYear = (TextView) findViewById(R.id.tv_year);
        mTextLunar = (TextView) findViewById(R.id.tv_lunar);
        mRelativeTool = (RelativeLayout) findViewById(R.id.rl_tool);
        mCalendarView = (CalendarView) findViewById(R.id.calendarView);
        mTextCurrentDay = (TextView) findViewById(R.id.tv_current_day);
        mTextMonthDay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the layout is collapsed, only the year picker opens and the labels stay.
                // When it is expanded, the lunar and year labels are also hidden and the year
                // replaces the month-day text. mCalendarLayout is read only on click, after it is
                // assigned below.
                if (!mCalendarLayout.isExpand()) {
                    mCalendarView.showYearSelectLayout(mYear);
                    return;
                }
                mCalendarView.showYearSelectLayout(mYear);
                mTextLunar.setVisibility(View.GONE);
                mTextYear.setVisibility(View.GONE);
                mTextMonthDay.setText(String.valueOf(mYear));
            }
        });
        findViewById(R.id.fl_current).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCalendarView.scrollToCurrent();
            }
        });


        mCalendarLayout = (CalendarLayout) findViewById(R.id.calendarLayout);
        mCalendarView.setOnYearChangeListener(this);
        mCalendarView.setOnCalendarSelectListener(this);
        // The labels start on today: the year, then month 月 day 日, with 今日 in the lunar slot.
        mTextYear.setText(String.valueOf(mCalendarView.getCurYear()));
        mYear = mCalendarView.getCurYear();
        mTextMonthDay.setText(mCalendarView.getCurMonth() + "月" + mCalendarView.getCurDay() + "日");

        mTextLunar.setText("今日");
        mTextCurrentDay.setText(String.valueOf(mCalendarView.getCurDay()));
    }

    @Override
    protected void initUi() {

    }

    protected void initData() {
        // The selected day's background uses selector_bg, and both white values colour its text.
        mCalendarView.setSelectedColor(getResources().getColor(R.color.selector_bg), Color.WHITE, Color.WHITE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initSettings() {

    }

    @Override
    protected void saveSettings() {

    }

    @Override
    protected void freeMe() {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Back returns code 1 with an empty intent. Confirm returns code 2 with selectTime under
        // CALENDAR_KEY, the same key used to receive it.
        if (id == R.id.left_btn) {
            setResult(1, new Intent());
            finish();
        } else if (id == R.id.right_btn) {
            Intent intent = new Intent();
            intent.putExtra("CALENDAR_KEY", selectTime);
            setResult(2, intent);
            finish();
        }
    }

    @Override
    public void finish() {
        // Every finish, including both result paths, plays the close animation with no enter
        // animation.
        super.finish();
        overridePendingTransition(0, R.anim.activity_close);
    }

    /**
     * 获取标记
     */
    private Calendar getSchemeCalendar(int year, int month, int day, int color, String text) {
        // Builds a day carrying a scheme colour and text so the calendar can mark it.
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);//如果单独标记颜色、则会使用这个颜色
        calendar.setScheme(text);
        return calendar;
    }


    @Override
    public void onCalendarOutOfRange(Calendar calendar) {

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        // Restores the labels that the month-day click handler hides.
        mTextLunar.setVisibility(View.VISIBLE);
        mTextYear.setVisibility(View.VISIBLE);
        mTextMonthDay.setText(calendar.getMonth() + "月" + calendar.getDay() + "日");
        mTextYear.setText(String.valueOf(calendar.getYear()));
        mTextLunar.setText(calendar.getLunar());
        mYear = calendar.getYear();
        // Month and day are zero-padded to two digits: month 3 becomes "03" and day 14 stays "14",
        // giving year-03-14.
        String y = calendar.getMonth() < 10 ? "0" + String.valueOf(calendar.getMonth()) : String.valueOf(calendar.getMonth());
        String x = calendar.getDay() < 10 ? "0" + String.valueOf(calendar.getDay()) : String.valueOf(calendar.getDay());
        selectTime = calendar.getYear() + "-" + y + "-" + x;
        mTopBarView.setTitle(selectTime);
    }

    @Override
    public void onYearChange(int year) {
        // While years are browsed, the month-day label shows only the year until the next
        // selection rewrites it.
        mTextMonthDay.setText(String.valueOf(year));
    }
}
