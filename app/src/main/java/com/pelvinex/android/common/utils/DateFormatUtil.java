/*
 * Wraps one SimpleDateFormat, built from a date style or a pattern in the locale from
 * LocaleUtils.resolveSupportedLocale, to format, parse and convert date strings between patterns.
 * Most conversion methods parse with a new formatter for the other pattern and then format with
 * sdf. convertDateFormatTo does the reverse. Every conversion method returns the input unchanged
 * on any failure. The instance is stateful: convertDateFormatIntoLocalTimezone sets sdf's time
 * zone to the device zone, and that zone then applies to every later call.
 */
package com.pelvinex.android.common.utils;

import android.text.TextUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class DateFormatUtil {

    private static final String TAG = DateFormatUtil.class.getSimpleName();

    public static final String PATTERN_SHORT_MONTH_DATE_COMMA_YEAR = "MMM dd, yyyy";
    public static final String PATTERN_YYYY_MM_DD = "yyyy-MM-dd";

    /**
     * Shared by all methods; SimpleDateFormat keeps mutable state, so one instance is not meant
     * for concurrent use from several threads.
     */
    private final SimpleDateFormat sdf;

    public DateFormatUtil(int dateStyle) {
        sdf = (SimpleDateFormat) SimpleDateFormat.getDateInstance(dateStyle, LocaleUtils.resolveSupportedLocale());
    }

    public DateFormatUtil(String pattern) {
        sdf = new SimpleDateFormat(pattern, LocaleUtils.resolveSupportedLocale());
    }

    public String format(Date date) {
        return sdf.format(date);
    }

    public Date parse(String text) throws ParseException {
        return sdf.parse(text);
    }

    public String convertTypedDateFormat(String typedPattern, String toConvert) {
        // Only for this pattern are spaces and single quotes stripped from the input first, so
        // text with the T quoted or padded by spaces still matches. Empty or null input becomes
        // "", fails to parse, and comes back as "".
        if ("yyyy-MM-dd'T'HH:mm".equals(typedPattern)) {
            if (TextUtils.isEmpty(toConvert)) {
                toConvert = "";
            } else {
                toConvert = toConvert.replaceAll("(\\s|')", "");
            }
        }
        return convertDateFormat(typedPattern, toConvert);
    }

    /**
     * Does the same cleanup as the two-argument form, but converts the time from the given zone
     * into the device zone.
     */
    public String convertTypedDateFormat(String typedPattern, String toConvert, String timeZone) {
        if ("yyyy-MM-dd'T'HH:mm".equals(typedPattern)) {
            if (TextUtils.isEmpty(toConvert)) {
                toConvert = "";
            } else {
                toConvert = toConvert.replaceAll("(\\s|')", "");
            }
        }
        return convertDateFormatIntoLocalTimezone(typedPattern, toConvert, timeZone);
    }

    public String convertDateFormat(String typedPattern, String toConvert) {
        try {
            DateFormat sourceDateFormat = new SimpleDateFormat(typedPattern, LocaleUtils.resolveSupportedLocale());
            // parse reads only as much as the pattern matches, so any trailing text is ignored.
            Date d = sourceDateFormat.parse(toConvert);
            return sdf.format(d);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return toConvert;
    }

    public String convertDateFormatIntoLocalTimezone(String typedPattern, String toConvert, String timezone) {
        try {
            DateFormat sourceDateFormat = new SimpleDateFormat(typedPattern, LocaleUtils.resolveSupportedLocale());
            // TimeZone.getTimeZone returns GMT for an unknown ID, so a misspelled zone is
            // converted as GMT rather than failing.
            sourceDateFormat.setTimeZone(TimeZone.getTimeZone(timezone));
            // This permanently changes sdf, so later format, parse and convert calls on this
            // instance also use the device zone.
            sdf.setTimeZone(Calendar.getInstance().getTimeZone());
            Date d = sourceDateFormat.parse(toConvert);
            return sdf.format(d);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return toConvert;
    }

    public String convertDateFormatTo(String typedPattern, String toConvert) {
        try {
            SimpleDateFormat targetDateFormat = new SimpleDateFormat(typedPattern, LocaleUtils.resolveSupportedLocale());
            // The text must match sdf's pattern, and the result is written in typedPattern.
            Date d = sdf.parse(toConvert);
            return targetDateFormat.format(d);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return toConvert;
    }

    /**
     * Checks if the date value provided is before the current device date.
     *
     * @param date formatted according to the pattern
     * @return true if the given date is before the current date at midnight.
     */
    public boolean isBeforeCurrentDate(String date) {
        try {
            // For example, with pattern yyyy-MM-dd, today's date parses to today's 00:00, which is
            // not before midnight, so the method returns false; yesterday's date returns true.
            // Unparsable text also returns false.
            Date providedDate = sdf.parse(date);
            Calendar today = Calendar.getInstance();
            today.set(Calendar.HOUR_OF_DAY, 0);
            today.set(Calendar.MINUTE, 0);
            today.set(Calendar.SECOND, 0);
            today.set(Calendar.MILLISECOND, 0);
            return providedDate.before(today.getTime());
        } catch (ParseException e) {
            Log.e(TAG, "Failed to parse dates");
        }
        return false;
    }
}
