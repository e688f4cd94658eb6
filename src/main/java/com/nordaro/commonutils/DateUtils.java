package com.nordaro.commonutils;

import com.nordaro.wpad.utils.DateUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Date helpers for relative time labels. Like DateUtil, "this year/hour/minute" is decided by
 * formatting both dates with a pattern and comparing the strings; a null date is never "this".
 */
public class DateUtils {

    /**
     * Returns null when the text is null or does not match the pattern.
     */
    public static Date converToDate(String text, String pattern) {
        if (text == null) {
            return null;
        }
        try {
            return new SimpleDateFormat(pattern).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    public static boolean isThisYear(Date date) {
        return isThisTime(date, "yyyy");
    }

    public static boolean isToday(Date date) {
        return date != null && DateUtil.isToday(date.getTime());
    }

    public static boolean isThisHour(Date date) {
        return isThisTime(date, "yyyy-MM-dd HH");
    }

    public static boolean isThisMinutes(Date date) {
        return isThisTime(date, "yyyy-MM-dd HH:mm");
    }

    /**
     * Whole units between the two times, e.g. minutes for unitMs 60000.
     */
    public static long getOffsetTime(long from, long to, long unitMs) {
        return (to - from) / unitMs;
    }

    public static String getFormat(Date date, String pattern) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat(pattern).format(date);
    }

    private static boolean isThisTime(Date date, String pattern) {
        if (date == null) {
            return false;
        }
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        return sdf.format(date).equals(sdf.format(new Date()));
    }
}
