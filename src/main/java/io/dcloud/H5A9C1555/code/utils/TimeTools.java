/*
 * Formats a millisecond span as days, hours, minutes and seconds, dropping leading zero units:
 * 90061000 ms gives "1天1小时1分1秒" and 65000 ms gives "1分5秒".
 */
package io.dcloud.H5A9C1555.code.utils;

/**
 * 时间格式化：把剩余毫秒数显示成"x天x小时x分x秒"
 */
public class TimeTools {

    public static String getDayTime(long millis) {
        // The sub-second remainder is truncated, so 1999 ms shows "1秒".
        long seconds = millis / 1000;
        long day = seconds / (24 * 3600);
        long hour = seconds % (24 * 3600) / 3600;
        long minute = seconds % 3600 / 60;
        long second = seconds % 60;
        StringBuilder text = new StringBuilder();
        if (day > 0) {
            text.append(day).append("天");
        }
        if (day > 0 || hour > 0) {
            text.append(hour).append("小时");
        }
        if (day > 0 || hour > 0 || minute > 0) {
            text.append(minute).append("分");
        }
        text.append(second).append("秒");
        return text.toString();
    }
}
