/*
 * Passes when the text has at least constraints.length characters, and reports lengthErrorMessage,
 * or a formatted default that uses the name and the length.
 */
package com.pelvinex.android.common.utils.validations;

import android.content.Context;

import com.pelvinex.android.common.R;
import com.pelvinex.android.common.utils.Utility;

public class MinLengthValidator implements Validator<String> {
    @Override
    public boolean isValid(String cellText, Constraints constraints) {
        // For example, a length of 4 accepts "abcd" and rejects "abc"; a length of 0 accepts an
        // empty string.
        return cellText.length() >= constraints.length;
    }

    @Override
    public String getMessage(Context context, Constraints constraints) {
        if (Utility.isEmpty(constraints.lengthErrorMessage)) {
            return String.format(context.getResources().getString(R.string.should_be_x_characters_long), constraints.name, constraints.length);
        } else {
            return constraints.lengthErrorMessage;
        }
    }
}
