/*
 * Checks an amount string against constraints.minRange and maxRange after removing dollar signs
 * and commas, and builds a message that shows both bounds.
 */
package com.pelvinex.android.common.utils.validations;

import android.content.Context;

import com.pelvinex.android.common.R;
import com.pelvinex.android.common.utils.Validations;

public class AmountRangeValidator implements Validator<String> {
    @Override
    public boolean isValid(String cellText, Constraints constraints) {
        // For example, "$1,250.00" becomes "1250.00" before the range check.
        String cell = cellText.replace("$", "");
        cell = cell.replace(",", "");
        return Validations.isAmountInValidRange(cell, constraints);
    }

    @Override
    public String getMessage(Context context, Constraints constraints) {
        return context.getResources()
                .getString(R.string.enter_valid_range, Double.toString(constraints.minRange), Double.toString(
                        constraints.maxRange));
    }
}
