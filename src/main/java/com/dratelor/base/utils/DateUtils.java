package com.dratelor.base.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    private DateUtils() {
    }

    /**
     * Now, in the given SimpleDateFormat pattern, for example "yyyy-MM-dd".
     */
    public static String getCurrentDate(String format) {
        return new SimpleDateFormat(format, Locale.getDefault()).format(new Date());
    }

    /**
     * A count of seconds as hours, minutes and seconds in a format with three int fields, for
     * example 3725 with "%02d:%02d:%02d" gives "01:02:05".
     */
    public static String getTimeBySeconds(int seconds, String format) {
        int hours = seconds / 3600;
        int minutes = seconds % 3600 / 60;
        int secs = seconds % 60;
        return String.format(Locale.US, format, hours, minutes, secs);
    }

    /**
     * True when both dates fall on the same calendar day in the default time zone.
     */
    public static boolean isTheSameDay(Date d1, Date d2) {
        Calendar c1 = Calendar.getInstance();
        c1.setTime(d1);
        Calendar c2 = Calendar.getInstance();
        c2.setTime(d2);
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)
                && c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR);
    }
}
