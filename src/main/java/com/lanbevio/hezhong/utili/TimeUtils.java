/*
 * Formats and parses dates with SimpleDateFormat and Calendar in the device's default time zone
 * and locale. Date-time strings use the pattern yyyy-MM-dd HH:mm:ss; isCurrentBetween builds one
 * from the current time and passes it to timeCompare along with the caller's bounds. A new
 * SimpleDateFormat or Calendar is made on every call, so no formatter state is shared between
 * threads. Parse failures are printed and turned into false or an empty string instead of being
 * thrown.
 */
package com.lanbevio.hezhong.utili;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeUtils {

    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    private static final String DATE = "yyyy-MM-dd";
    /**
     * Indexed by Calendar.DAY_OF_WEEK minus one, so Sunday must stay first.
     */
    private static final String[] WEEKS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    public static String getStringDate(Date date, String pattern) {
        return new SimpleDateFormat(pattern).format(date);
    }

    /**
     * time is in milliseconds since the Unix epoch.
     */
    public static String longToString(long time, String pattern) {
        return getStringDate(new Date(time), pattern);
    }

    /**
     * 当前时间 yyyy-MM-dd HH:mm:ss
     */
    public static String getThisDateTime() {
        return getStringDate(new Date(), DATE_TIME);
    }

    /**
     * now是否在[start, end)之间，格式均为 yyyy-MM-dd HH:mm:ss
     */
    public static boolean timeCompare(String start, String end, String now) {
        SimpleDateFormat format = new SimpleDateFormat(DATE_TIME);
        try {
            Date date = format.parse(now);
            // The start bound is inclusive and the end exclusive: now equal to start gives true,
            // now equal to end gives false. If any of the three strings fails to parse, the result
            // is false.
            return !date.before(format.parse(start)) && date.before(format.parse(end));
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 当前时间是否在[start, end)之间
     */
    public static boolean isCurrentBetween(String start, String end) {
        return timeCompare(start, end, getThisDateTime());
    }

    public static int getCurrentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * 当前月份，1-12
     */
    public static int getCurrentMonth() {
        // Calendar.MONTH counts from 0, so January returns 1.
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    /**
     * 某年某月（1-12，0为上一年12月）的天数
     */
    public static int getDaysOfMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        // clear() resets all fields, so only the year, the month and day 1 decide the result. The
        // default lenient Calendar rolls month index -1 back to the previous year's December,
        // which gives 31 for month 0, while month 2 of a leap year gives 29.
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * 本月第一天
     */
    public static Date getFirstDayOfMonth() {
        Calendar calendar = Calendar.getInstance();
        // Only the day changes; the hours, minutes and seconds stay at the current time.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return calendar.getTime();
    }

    public static String dateFormat(Date date) {
        return getStringDate(date, DATE);
    }

    /**
     * 日期 yyyy-MM-dd 是星期几，如"星期日"
     */
    public static String getWeek(String date) {
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(new SimpleDateFormat(DATE).parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
            // Unparseable input yields an empty string rather than an exception.
            return "";
        }
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, which matches the array once one
        // is subtracted.
        return WEEKS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }
}
