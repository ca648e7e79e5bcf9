/*
 * Checks a card number's checksum with Validations after removing spaces, and returns a fixed
 * invalid-card message; Constraints are not used.
 */
package com.pelvinex.android.common.utils.validations;

import android.content.Context;

import com.pelvinex.android.common.R;
import com.pelvinex.android.common.utils.Validations;

public class CardChecksumValidator implements Validator<String> {
    @Override
    public boolean isValid(String cellText, Constraints constraints) {
        // For example, "1234 5678" becomes "12345678"; other separators such as dashes are kept.
        String cell = cellText.replace(" ", "");
        return Validations.isValidCardCheckSum(cell);
    }

    @Override
    public String getMessage(Context context, Constraints constraints) {
        return context.getResources().getString(R.string.card_number_invalid);
    }
}
