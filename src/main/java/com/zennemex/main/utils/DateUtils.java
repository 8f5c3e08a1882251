/*
 * Formats timestamps and dates as text and tests whether a moment falls on the current calendar
 * day. The one-argument format methods share DATE_FORMAT, which is built once when the class loads
 * with a decoded pattern and the locale from LocaleHelper. The two-argument forms accept any
 * DateFormat. isToday builds a Calendar for now and compares it with the given time through
 * isSameDay.
 */
package com.zennemex.main.utils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期时间格式化
 *
 */
public final class DateUtils {

    /**
     * Shared by every default-format call and created only once, when the class loads.
     */
    private static final DateFormat DATE_FORMAT = new SimpleDateFormat(StringDecoder.decode(""), LocaleHelper.get());

    static {
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
    }

    public static Date toDate(long timestamp) {
        return new Date(timestamp);
    }

    public static String format(long timestamp, DateFormat format) {
        return format.format(new Date(timestamp));
    }

    /**
     * 使用默认格式格式化时间
     */
    public static String format(Date d) {
        return format(d, DATE_FORMAT);
    }

    /**
     * 时间格式化
     *
     * @param d      要格式化的时间
     * @param format 格式化对象
     * @return 时间字符串
     */
    public static String format(Date d, DateFormat format) {
        return format.format(d);
    }

    /**
     * 判断时间是否是今天
     *
     * @param timestamp 要判断的时间戳
     * @return true表示是今天
     */
    public static boolean isToday(long timestamp) {
        // Calendar.getInstance uses the default time zone and locale, so today follows the
        // device's current setting.
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(timestamp);
        return isToday(c);
    }

    /**
     * 判断时间是否是今天
     *
     * @param c 要判断的时间
     * @return true表示是今天
     */
    public static boolean isToday(Calendar c) {
        return isSameDay(Calendar.getInstance(), c);
    }

    /**
     * 判断两个时间是否是同一天。
     *
     * @return 如果是同一天返回true
     */
    public static boolean isSameDay(Calendar c1, Calendar c2) {
        // Compares year, month and day of month in each calendar's own time zone. So 23:59 on one
        // date and 00:01 on the next give false, even though they are two minutes apart.
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)
                && c1.get(Calendar.MONTH) == c2.get(Calendar.MONTH)
                && c1.get(Calendar.DAY_OF_MONTH) == c2.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * 时间戳格式化
     *
     * @param timestamp 长整型时间戳
     * @return 时间字符串
     */
    public static String format(long timestamp) {
        return format(timestamp, DATE_FORMAT);
    }
}
