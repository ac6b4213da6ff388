package cn.selletia.heartsafetymerchant.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Text and date helpers for what screens show and send.
 * Date formats by number: 0 "yyyy-MM-dd HH:mm:ss", 1 "yyyy-MM-dd", 4 "HH:mm", 5 "yyyy年MM月dd日".
 */
public class StringUtil {

    /**
     * True for null, blank and the text "null".
     */
    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0 || s.equals("null");
    }

    /**
     * The value as text, or "-" when it is empty.
     */
    public static String setIsEmpty(Object value) {
        return setIsEmptyResult(value, "-");
    }

    /**
     * The value as text, or "暂无" when it is empty.
     */
    public static String setIsEmpty2(Object value) {
        return setIsEmptyResult(value, "暂无");
    }

    /**
     * The value as text, or defaultText when it is empty.
     */
    public static String setIsEmptyResult(Object value, String defaultText) {
        return value == null || isEmpty(value.toString()) ? defaultText : value.toString();
    }

    private static SimpleDateFormat format(int type) {
        switch (type) {
            case 0:
                return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            case 4:
                return new SimpleDateFormat("HH:mm");
            case 5:
                return new SimpleDateFormat("yyyy年MM月dd日");
            default:
                return new SimpleDateFormat("yyyy-MM-dd");
        }
    }

    /**
     * The date (now when null) in format type.
     */
    public static String getDate(Date date, int type) {
        return format(type).format(date == null ? new Date() : date);
    }

    /**
     * The date that text in format type stands for, null when it is not one.
     */
    public static Date getDateById(String text, int type) {
        try {
            return format(type).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * A part of the date: 1 "yyyy-MM-dd", 2 the year, 3 the month (01-12), 4 the day.
     */
    public static String getTime(int part, Date date) {
        switch (part) {
            case 2:
                return new SimpleDateFormat("yyyy").format(date);
            case 3:
                return new SimpleDateFormat("MM").format(date);
            case 4:
                return new SimpleDateFormat("dd").format(date);
            default:
                return new SimpleDateFormat("yyyy-MM-dd").format(date);
        }
    }

    /**
     * The date as people read it: "yyyy年MM月dd日".
     */
    public static String getTime(Date date) {
        return getDate(date, 5);
    }

    /**
     * A part (as getTime) of today.
     */
    public static String getNewTime(int part) {
        return getTime(part, new Date());
    }

    /**
     * A part (as getTime) of the day a week before today, where date ranges start by default.
     */
    public static String getNewTime1(int part) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, -7);
        return getTime(part, calendar.getTime());
    }

    /**
     * Days from today to day (both "yyyy-MM-dd"), negative for a day before today.
     */
    public static int calculateTimeGapDay(String today, String day) {
        long from = getDateById(today, 1).getTime();
        long to = getDateById(day, 1).getTime();
        return (int) Math.round((to - from) / (24 * 60 * 60 * 1000.0));
    }
}
