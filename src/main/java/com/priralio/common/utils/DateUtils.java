/*
 * Converts between epoch millis, Date and text with SimpleDateFormat. A new formatter is built on
 * each call, using the default time zone and locale.
 */
package com.priralio.common.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {

    public static String l2s(long time, String pattern) {
        return dateToString(new Date(time), pattern);
    }

    public static String dateToString(Date date, String pattern) {
        return new SimpleDateFormat(pattern).format(date);
    }

    /**
     * The parsed date, or null when the text does not match the pattern.
     */
    public static Date stringToDate(String text, String pattern) {
        try {
            return new SimpleDateFormat(pattern).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * Unlike stringToDate, a mismatch here throws ParseException to the caller instead of giving
     * null.
     */
    public static long stringToLong(String text, String pattern) throws ParseException {
        return new SimpleDateFormat(pattern).parse(text).getTime();
    }
}
