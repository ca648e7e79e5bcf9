/*
 * Passes the phone-number check to Validations.isValidPhoneNumber and returns a fixed phone error
 * message; neither method uses the constraints.
 */
package com.pelvinex.android.common.utils.validations;

import android.content.Context;

import com.pelvinex.android.common.R;
import com.pelvinex.android.common.utils.Validations;

public class MobileNumberValidator implements Validator<String> {
    @Override
    public boolean isValid(String cellText, Constraints constraints) {
        return Validations.isValidPhoneNumber(cellText);
    }

    @Override
    public String getMessage(Context context, Constraints constraints) {
        return context.getResources().getString(R.string.enter_valid_phone);
    }
}
