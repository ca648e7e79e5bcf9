/*
 * Accepts text that Validations.isNumeric treats as numeric and returns a fixed numbers-only
 * message; neither method uses the constraints.
 */
package com.pelvinex.android.common.utils.validations;

import android.content.Context;

import com.pelvinex.android.common.R;
import com.pelvinex.android.common.utils.Validations;

public class NumberValidator implements Validator<String> {
    @Override
    public boolean isValid(String cellText, Constraints constraints) {
        return Validations.isNumeric(cellText);
    }

    @Override
    public String getMessage(Context context, Constraints constraints) {
        return context.getResources().getString(R.string.only_numbers_allowed);
    }
}
