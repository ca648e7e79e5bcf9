/*
 * Checks a value with Validations.isValidRange after removing only dollar signs, and reports the
 * minRange to maxRange bounds.
 */
package com.pelvinex.android.common.utils.validations;

import android.content.Context;

import com.pelvinex.android.common.R;
import com.pelvinex.android.common.utils.Validations;

public class RangeValidator implements Validator<String> {
    @Override
    public boolean isValid(String cellText, Constraints constraints) {
        // Commas are kept, so "$1,250" becomes "1,250" before the range check.
        String cell = cellText.replace("$", "");
        return Validations.isValidRange(cell, constraints);
    }

    @Override
    public String getMessage(Context context, Constraints constraints) {
        return context.getResources()
                .getString(R.string.enter_valid_range, Double.toString(constraints.minRange), Double.toString(
                        constraints.maxRange));
    }
}
