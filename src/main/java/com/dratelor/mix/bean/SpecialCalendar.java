/*
 * Calendar helpers for building a month view: a leap-year test, the day count of a month, and the
 * weekday of a month's first day. The last two also write their result into fields, so concurrent
 * calls on one instance share that state.
 */
package com.dratelor.mix.bean;

import java.util.Calendar;

public class SpecialCalendar
{

    private int daysOfMonth = 0;
    private int dayOfWeek = 0;

    //是否为闰年
    public boolean isLeapYear(int year)
    {
        // Gregorian rule: 2000 is leap (divisible by 400), 1900 is not, and 2024 is.
        return (year % 100 == 0 && year % 400 == 0) || (year % 100 != 0 && year % 4 == 0);
    }

    //获取每个月天数
    public int getDaysOfMonth(boolean isLeapYear, int month)
    {
        switch (month)
        {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                daysOfMonth = 31;
                break;
            case 4:
            case 6:
            case 9:
            case 11:
                daysOfMonth = 30;
                break;
            case 2:
                if (isLeapYear)
                {
                    daysOfMonth = 29;
                }
                else
                {
                    daysOfMonth = 28;
                }
        }
        // A month outside 1 to 12 matches no case, so the value left by the previous call is
        // returned, or 0 on a fresh instance.
        return daysOfMonth;
    }

    //获取每个月第一天是星期几
    public int getWeekdayOfMonth(int year, int month)
    {
        Calendar cal = Calendar.getInstance();
        cal.set(year, month - 1, 1);
        // Calendar reports Sunday as 1, so this gives 0 for Sunday through 6 for Saturday; the
        // month argument is 1-based, so one is subtracted above.
        dayOfWeek = cal.get(Calendar.DAY_OF_WEEK) - 1;

        return dayOfWeek;
    }


}
