/*
 * Converts second-based server timestamps and durations into display strings. The pattern-based
 * formatters share one private parser that trims the text, parses it and multiplies by 1000.
 * Relative, countdown and clock texts are computed from raw seconds, with fomatData for padding.
 * Formatters use the default locale and time zone, and each call makes its own SimpleDateFormat.
 */
package io.dcloud.H5A9C1555.code.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具类：服务器时间戳均为秒
 */
public class MyDateUtils {

    //当前时间戳（秒），作为接口请求的timestamp
    public static long getCurrentTimeMillis() {
        // Integer division drops the milliseconds, e.g. 1999 ms -> 1.
        return System.currentTimeMillis() / 1000;
    }

    //秒级时间戳字符串转 yyyy-MM-dd HH:mm，空或非数字返回null
    public static String time(String seconds) {
        return format(seconds, "yyyy-MM-dd HH:mm");
    }

    //秒级时间戳字符串转 yyyy/MM/dd HH:mm，空或非数字返回null
    public static String timeslash(String seconds) {
        return format(seconds, "yyyy/MM/dd HH:mm");
    }

    //秒级时间戳字符串转 yyyy/MM/dd（只有日期），空或非数字返回null
    public static String timeslashData(String seconds) {
        return format(seconds, "yyyy/MM/dd");
    }

    //秒级时间戳字符串转 HH:mm:ss，空或非数字返回null
    public static String timehms(String seconds) {
        return format(seconds, "HH:mm:ss");
    }

    //当前时间 yyyy-MM-dd HH:mm:ss
    public static String getTodayDateTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
    }

    //秒级时间戳转相对时间：刚刚、N分钟前、N小时前、昨天，更早显示日期（今年MM-dd，往年yyyy-MM-dd）
    public static String getTimeFormatText(long seconds) {
        long millis = seconds * 1000;
        // Difference in whole seconds; a future timestamp gives a negative diff and so shows "刚刚".
        long diff = (System.currentTimeMillis() - millis) / 1000;
        if (diff < 60) {
            return "刚刚";
        }
        if (diff < 60 * 60) {
            // e.g. a diff of 3599 gives "59分钟前", and 7300 gives "2小时前".
            return diff / 60 + "分钟前";
        }
        if (diff < 24 * 60 * 60) {
            return diff / (60 * 60) + "小时前";
        }
        // Start of yesterday at 00:00. Reached only when diff is at least a day, so at 10:00 a
        // time 25 hours back (yesterday 09:00) shows "昨天", while 35 hours back shows a date.
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        yesterday.set(Calendar.HOUR_OF_DAY, 0);
        yesterday.set(Calendar.MINUTE, 0);
        yesterday.set(Calendar.SECOND, 0);
        yesterday.set(Calendar.MILLISECOND, 0);
        if (millis >= yesterday.getTimeInMillis()) {
            return "昨天";
        }
        Calendar target = Calendar.getInstance();
        target.setTimeInMillis(millis);
        String pattern = target.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR) ? "MM-dd" : "yyyy-MM-dd";
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    //剩余秒数转倒计时文字，如7500 -> "剩02小时05分自动关闭"，超过一天带天数，不足一分钟显示"剩不足1分钟自动关闭"
    public static String formatTimeS(long seconds) {
        if (seconds < 60) {
            return "剩不足1分钟自动关闭";
        }
        // 90061 s -> 1 day, 1 hour, 1 minute -> "剩1天01小时01分自动关闭"; leftover seconds are dropped and
        // the day count is not padded.
        long day = seconds / (24 * 60 * 60);
        long hour = (seconds % (24 * 60 * 60)) / (60 * 60);
        long minute = (seconds % (60 * 60)) / 60;
        StringBuilder sb = new StringBuilder("剩");
        if (day > 0) {
            sb.append(day).append("天");
        }
        // Hours appear whenever there are days, even at zero: 86520 -> "剩1天00小时02分自动关闭", while 300
        // -> "剩05分自动关闭".
        if (day > 0 || hour > 0) {
            sb.append(fomatData(hour)).append("小时");
        }
        sb.append(fomatData(minute)).append("分自动关闭");
        return sb.toString();
    }

    //秒数转 HH:mm:ss 倒计时，如59 -> "00:00:59"，空或负数按0处理
    public static String formatLongToTimeStr(Long seconds) {
        long total = seconds == null || seconds < 0 ? 0 : seconds;
        // 3725 -> "01:02:05"; hours are not capped, so 360000 -> "100:00:00".
        return fomatData(total / 3600) + ":" + fomatData(total % 3600 / 60) + ":" + fomatData(total % 60);
    }

    //不足两位补0，如5 -> "05"
    public static String fomatData(long num) {
        // Negative numbers are not padded: -5 -> "-5".
        return num >= 0 && num < 10 ? "0" + num : String.valueOf(num);
    }

    //秒级时间戳字符串按pattern格式化，空或非数字返回null
    private static String format(String seconds, String pattern) {
        if (seconds == null || seconds.trim().isEmpty()) return null;
        try {
            // Surrounding spaces are trimmed first; text like "12a" throws NumberFormatException
            // and yields null.
            long value = Long.parseLong(seconds.trim());
            return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(value * 1000));
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
