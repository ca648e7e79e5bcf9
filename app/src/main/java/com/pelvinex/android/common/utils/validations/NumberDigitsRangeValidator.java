/*
 * Package-private check that the text's digit count lies between constraints.minDigits and
 * maxDigits, using Validations; the message changes when both bounds are equal.
 */
package com.pelvinex.android.common.utils.validations;

import android.content.Context;

import com.pelvinex.android.common.R;
import com.pelvinex.android.common.utils.Validations;

class NumberDigitsRangeValidator implements Validator<String> {

    @Override
    public boolean isValid(String cellText, Constraints constraints) {
        return Validations.isNumberOfDigitsBetweenMinAndMax(cellText, constraints);
    }

    @Override
    public String getMessage(Context context, Constraints constraints) {
        // With min = max = 4, pin_error_length is formatted with 4; with 4 and 6,
        // pin_error_min_max is formatted with both numbers.
        if (constraints.minDigits == constraints.maxDigits) {
            return context.getResources().getString(R.string.pin_error_length, constraints.minDigits);
        } else {

            return context.getResources()
                          .getString(R.string.pin_error_min_max, constraints.minDigits, constraints.maxDigits);
        }
    }
}
