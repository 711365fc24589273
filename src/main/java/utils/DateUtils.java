/*
 * Builds yyyy-MM-dd strings for the current month so far: its first day and today, in the device's
 * default time zone.
 */
package utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    /**
     * 本月第一天
     */
    public static String getStartDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return formatDate(calendar.getTime(), "yyyy-MM-dd");
    }

    /**
     * 今天
     */
    public static String getEndDate() {
        return formatDate(new Date(), "yyyy-MM-dd");
    }

    public static String formatDate(Date date, String pattern) {
        // A new SimpleDateFormat is made per call, so no instance is shared between threads.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }
}
