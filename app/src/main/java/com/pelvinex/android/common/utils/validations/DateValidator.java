/*
 * Parses the text strictly with constraints.pattern and accepts it only if its year and month are
 * not earlier than the current year and month. Text that fails to parse is logged and rejected.
 * getMessage returns patternErrorMessage when it is set, and otherwise a generic prompt followed
 * by the field name.
 */
package com.pelvinex.android.common.utils.validations;

import android.content.Context;
import android.text.TextUtils;

import com.pelvinex.android.common.R;
import com.pelvinex.android.common.utils.Log;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateValidator implements Validator<String> {
    @Override
    public boolean isValid(String cellText, Constraints constraints) {
        // Locale.US keeps month names and digits the same whatever the device locale; non-lenient
        // parsing rejects out-of-range fields such as month 13 instead of rolling them over.
        DateFormat df = new SimpleDateFormat(constraints.pattern, Locale.US);
        df.setLenient(false);
        boolean isValid = false;
        try {
            Date date = df.parse(cellText);
            Calendar calendarEnteredDate = Calendar.getInstance();
            calendarEnteredDate.setTime(date);
            Calendar calendarToday = Calendar.getInstance();
            calendarToday.setTime(new Date());
            // Only year and month are compared, never the day: with today in month 6 of year Y,
            // month 5 of Y fails, month 6 of Y passes, and any month of a later year passes.
            if (calendarEnteredDate.get(Calendar.YEAR) < calendarToday.get(Calendar.YEAR)) {
                return false;
            } else if (calendarEnteredDate.get(Calendar.YEAR) == calendarToday.get(Calendar.YEAR)) {
                if (calendarEnteredDate.get(Calendar.MONTH) < calendarToday.get(Calendar.MONTH)) {
                    return false;
                } else {
                    isValid = true;
                }
            } else {
                isValid = true;
            }
        } catch (ParseException e) {
            // A parse failure leaves isValid false, so the text is rejected.
            Log.e("ParseException", e.getMessage());
        }
        return isValid;
    }

    @Override
    public String getMessage(Context context, Constraints constraints) {
        if (TextUtils.isEmpty(constraints.patternErrorMessage)) {
            return context.getResources().getString(R.string.enter_valid_text) + constraints.name;
        } else {
            return constraints.patternErrorMessage;
        }
    }
}
