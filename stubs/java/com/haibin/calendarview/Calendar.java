/*
 * Stand-in for the CalendarView library (no registry here serves it): one day of the calendar,
 * with its Chinese lunar date computed by the platform's ICU Chinese calendar.
 */
package com.haibin.calendarview;

import android.icu.util.ChineseCalendar;

import java.io.Serializable;
import java.util.GregorianCalendar;

/**
 * Unlike the library's Calendar, which holds a lunar text that the view fills in when it builds
 * its days, this stub works it out anew from ICU on each getLunar call.
 */
public class Calendar implements Serializable {
    private static final String[] LUNAR_MONTHS = {"正月", "二月", "三月", "四月", "五月", "六月",
            "七月", "八月", "九月", "十月", "冬月", "腊月"};
    private static final String[] DAY_TENS = {"初", "十", "廿", "三"};
    private static final String[] DIGITS = {"十", "一", "二", "三", "四", "五", "六", "七", "八", "九"};

    private int year;
    private int month;
    private int day;
    private int schemeColor;
    private String scheme;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    /** 1 to 12. */
    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getSchemeColor() {
        return schemeColor;
    }

    public void setSchemeColor(int schemeColor) {
        this.schemeColor = schemeColor;
    }

    public String getScheme() {
        return scheme;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    /** The lunar day, or the lunar month's name on its first day. */
    public String getLunar() {
        ChineseCalendar lunar = new ChineseCalendar(new GregorianCalendar(year, month - 1, day).getTime());
        int lunarDay = lunar.get(ChineseCalendar.DAY_OF_MONTH);
        if (lunarDay == 1) {
            String name = LUNAR_MONTHS[lunar.get(ChineseCalendar.MONTH)];
            return lunar.get(ChineseCalendar.IS_LEAP_MONTH) == 1 ? "闰" + name : name;
        }
        if (lunarDay == 10) {
            return "初十";
        }
        if (lunarDay == 20) {
            return "二十";
        }
        if (lunarDay == 30) {
            return "三十";
        }
        return DAY_TENS[lunarDay / 10] + DIGITS[lunarDay % 10];
    }
}
