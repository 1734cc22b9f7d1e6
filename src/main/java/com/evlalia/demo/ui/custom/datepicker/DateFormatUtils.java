/*
 * Converts between millisecond timestamps and the two patterns, using a new SimpleDateFormat on
 * each call in the default time zone, so no formatter is shared between threads. The boolean
 * selects the pattern in both directions, so a string must be parsed with the same flag it was
 * formatted with.
 */
package com.evlalia.demo.ui.custom.datepicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期格式转换: yyyy/MM/dd, 带时间时 yyyy/MM/dd HH:mm
 */
public class DateFormatUtils {

    private static final String DATE_FORMAT_PATTERN_YMD = "yyyy/MM/dd";
    private static final String DATE_FORMAT_PATTERN_YMD_HM = "yyyy/MM/dd HH:mm";

    /**
     * 时间戳转字符串
     *
     * @param timestamp     时间戳(毫秒)
     * @param isPreciseTime 是否包含时分
     */
    public static String long2Str(long timestamp, boolean isPreciseTime) {
        return new SimpleDateFormat(getFormatPattern(isPreciseTime), Locale.CHINA).format(new Date(timestamp));
    }

    /**
     * 字符串转时间戳; 格式不符时返回 0
     *
     * @param dateStr       日期字符串
     * @param isPreciseTime 是否包含时分
     */
    public static long str2Long(String dateStr, boolean isPreciseTime) {
        try {
            return new SimpleDateFormat(getFormatPattern(isPreciseTime), Locale.CHINA).parse(dateStr).getTime();
        } catch (ParseException e) {
            // 0 doubles as the failure value, and CustomDatePicker.show treats it as no date.
            return 0;
        }
    }

    private static String getFormatPattern(boolean showSpecificTime) {
        return showSpecificTime ? DATE_FORMAT_PATTERN_YMD_HM : DATE_FORMAT_PATTERN_YMD;
    }
}
