/*
 * Accepts a date typed as MM/dd/yyyy only if it has exactly that shape, is a real calendar date,
 * and is not after the current moment.
 */
package com.pelvinex.android.common.utils.validations;

import android.content.Context;
import android.text.TextUtils;

import com.pelvinex.android.common.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FullDateValidator implements Validator<String> {
    @Override
    public boolean isValid(String cellText, Constraints constraints) {
        // Entered date is invalid unless it is exactly 10 characters long and
        // matches the format (numerals only, with '/' after the 2nd and 4th numerals).
        if (cellText == null || cellText.length() != 10 || !cellText.matches("^[0-9]{2}/[0-9]{2}/[0-9]{4}$")) {
            return false;
        }
        DateFormat df = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        // Strict parsing rejects impossible dates such as month 13 or the 30th of February, which
        // the regex above lets through.
        df.setLenient(false);
        boolean future;
        Date today = new Date();
        try {
            Date enteredDateTime = df.parse(cellText);
            // The parsed value is midnight of the entered day, so today's date is before now and
            // passes, while tomorrow's date fails.
            future = enteredDateTime.after(today);
        } catch (ParseException e) {
            return false;
        }
        return !future;
    }

    @Override
    public String getMessage(Context context, Constraints constraints) {
        // An empty or missing patternErrorMessage falls back to the generic prompt followed by
        // constraints.name.
        if (TextUtils.isEmpty(constraints.patternErrorMessage)) {
            return context.getResources().getString(R.string.enter_valid_text) + constraints.name;
        } else {
            return constraints.patternErrorMessage;
        }
    }
}
