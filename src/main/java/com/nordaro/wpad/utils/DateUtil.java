/*
 * Tests whether a millisecond timestamp falls in the current week, day or month, judged in the
 * device's default time zone and locale. Day and month are checked by formatting both instants
 * with the same pattern and comparing the strings. The week check compares Calendar week numbers.
 */
package com.nordaro.wpad.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtil {

    /**
     * 输入的时间是否是本周
     * @param time
     * @return
     */
    public static boolean isThisWeek(long time){
        // The current week and instant must be read before setTime below replaces the calendar's
        // time, because the same Calendar object is reused.
        Calendar calendar = Calendar.getInstance();
        int currentWeek = calendar.get(Calendar.WEEK_OF_YEAR);
        long now = calendar.getTimeInMillis();

        calendar.setTime(new Date(time));
        int paramWeek = calendar.get(Calendar.WEEK_OF_YEAR);
        // 同一周的两个时间相差不足两周，以此排除其他年份中周数相同的时间
        if(paramWeek == currentWeek && Math.abs(time - now) < 14L * 24 * 60 * 60 * 1000){
            return true;
        }
        return false;
    }

    /**
     * 输入的时间是否是今天
     * @param time
     * @return
     */
    public static boolean isToday(long time){
        return isThisTime(time,"yyyy-MM-dd");
    }

    /**
     * 输入的时间是否是本月
     * @param time
     * @return
     */
    public static boolean isThisMonth(long time){
        return isThisTime(time,"yyyy-MM");
    }

    /**
     * 判断输入的时间是否与当前时间同一天或者同一个月，判断方法：通过对时间格式化字符串比较，判断时间是否相等
     * @param time 时间
     * @param pattern 时间格式化字符串
     * @return
     */
    private static boolean isThisTime(long time,String pattern){
        Date date = new Date(time);
        // A new SimpleDateFormat is built on each call, since instances are not thread-safe. With
        // yyyy-MM-dd, equal strings mean the same calendar day; with yyyy-MM, the same month.
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        String param = sdf.format(date);//参数时间
        String now = sdf.format(new Date());//当前时间
        if(param.equals(now)){
            return true;
        }
        return false;
    }

}
