package com.pelvinex.android.common.utils;

import android.content.Context;

import java.text.DateFormat;
import java.text.DateFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Utility class to format words.
 */
public class WordUtils {
    public static final String STRING_AM = "am";
    public static final String STRING_PM = "pm";

    public static final String TIMESTAMP_DATE_HH_MM = "yyyy-MM-dd'T'HH:mm";
    public static final String TIMESTAMP_LONG_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";
    public static final String TIMESTAMP_SHORT_FORMAT = "MMM dd";

    public static final String TIME_MMM_DD_FORMAT = "MMM d";
    public static final String TIME_HH_MM_FORMAT = "h:mma";

    private static boolean isNullOrEmpty(final String text) {
        if ((text == null) || (text.length() == 0))
            return true;
        return false;
    }

    /**
     * This will Capitalize First Letter of each word in a given String on the
     * basis of Space,Periods and Quotes.
     */
    public static String capitalizeString(final String str) {
        // Null or empty input gives "", never null.
        if (isNullOrEmpty(str))
            return "";

        // The whole string is lowercased first, so only word starts stay uppercase: o'NEIL
        // mc.donald becomes O'Neil Mc.Donald. Hyphens do not start a new word (jean-luc becomes
        // Jean-luc), and a leading digit does not use up the capital (3rd becomes 3Rd).
        final char[] chars = str.toLowerCase().toCharArray();
        boolean found = false;
        for (int i = 0; i < chars.length; i++) {
            if (!found && Character.isLetter(chars[i])) {
                chars[i] = Character.toUpperCase(chars[i]);
                found = true;
            } else if (Character.isWhitespace(chars[i]) || chars[i] == '.'
                    || chars[i] == '\'') { // You can add other chars here
                found = false;
            }
        }
        return String.valueOf(chars);
    }

    /**
     * format the Double amount to USD.
     */
    public static String getFormattedCurrency(final double dUSD) {
        // Always US formatting, e.g. 1234.5 becomes $1,234.50.
        return getFormattedCurrency(Locale.US, dUSD);
    }

    /**
     * format the Double amount to selected Locale.
     */
    public static String getFormattedCurrency(final Locale locale, final double dValue) {
        final NumberFormat currencyFormatter = NumberFormat
                .getCurrencyInstance(locale);
        return currencyFormatter.format(dValue);
    }

    /**
     * sanitize the timestamp by cutting it to the length of the date and minutes part.
     */
    public static String sanitizeTimestampString(final String resultTs) {
        if (isNullOrEmpty(resultTs)) {
            return "";
        }

        // The cut length is the pattern without its quotes, 16 characters (yyyy-MM-ddTHH:mm).
        // Seconds, milliseconds and zone are dropped so the result fits the strict parser. Shorter
        // input is returned whole.
        final String strDateFormat = TIMESTAMP_DATE_HH_MM.replace("'", "");
        return resultTs.substring(0,
                Math.min(resultTs.length(), strDateFormat.length()));
    }

    /**
     * Get the formatted Date object from the timestamp.
     */
    public static Date getFormattedDate(final String resultTs) {
        DateFormat receivedFormat;
        Date myDate = null;
        try {
            // A new formatter is created per call, so no SimpleDateFormat instance is shared. The
            // zone has been cut off, so the time is read in the device default zone. Returns null
            // for null, empty or malformed input.
            receivedFormat = new SimpleDateFormat(TIMESTAMP_DATE_HH_MM,
                    Locale.US);
            receivedFormat.setLenient(false);
            myDate = receivedFormat
                    .parse(sanitizeTimestampString(resultTs));
        } catch (final ParseException e) {
            Log.e("getFormattedDate", e.toString());
        }
        return myDate;
    }

    /**
     * returns the timestamp in short format, eg Aug 04.
     */
    public static String getRelativeTimestamp(final Context context, final String timeStamp) {
        final Date myDate = getFormattedDate(timeStamp);
        if (myDate == null)
            return "";
        return getDateInParticularFormat(myDate, TIMESTAMP_SHORT_FORMAT);
    }

    public static String getDateInHourFormat(final Date date) {
        return getDateInParticularFormat(date, TIME_HH_MM_FORMAT);
    }

    /**
     * @return true if the given date falls on today (dayShift 0) or yesterday (dayShift -1)
     */
    public static boolean compareDateYesterdayOrToday(final Date date, final int dayShift)
    {
        // Only 0 and -1 are supported. Any other shift returns false.
        if (dayShift != 0 && dayShift != -1)
        {
            return false; // dayShift support has been requested, but is
                            // unsupported
        }

        if (date == null)
        {
            return false;
        }

        final Calendar indicatedDate = Calendar.getInstance();
        indicatedDate.add(Calendar.DAY_OF_YEAR, dayShift);

        final Calendar givenDate = Calendar.getInstance();
        givenDate.setTime(date);

        // Compared by year and day of year in the default zone. Adding -1 on the first day of a
        // year rolls back into the previous year.
        return (indicatedDate.get(Calendar.YEAR) == givenDate.get(Calendar.YEAR)) &&
                (indicatedDate.get(Calendar.DAY_OF_YEAR) == givenDate.get(Calendar.DAY_OF_YEAR));
    }

    // formats the date with the given pattern, using lowercase am/pm markers.
    public static String getDateInParticularFormat(final Date date, final String timeStamp) {

        if (date == null)
            return "";
        String result = "";
        final Locale inquiredlocale = Locale.US;
        // Locale.US keeps month names in English. The replaced symbols give lowercase markers, so
        // h:mma yields 3:05pm rather than 3:05PM.
        final SimpleDateFormat dateFormatter = new SimpleDateFormat(timeStamp,
                inquiredlocale);
        final DateFormatSymbols dfSymbol = new DateFormatSymbols(inquiredlocale);
        final String[] amPmStrings = {STRING_AM, STRING_PM};
        dfSymbol.setAmPmStrings(amPmStrings);
        dateFormatter.setDateFormatSymbols(dfSymbol);
        dateFormatter.setLenient(false);
        try {
            result = dateFormatter.format(date);
        } catch (Exception exception) {
            Log.e("WordUtils", exception.getMessage());
        }
        return result;
    }

}
