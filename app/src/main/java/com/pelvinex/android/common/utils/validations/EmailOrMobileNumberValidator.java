/*
 * Accepts text that is a valid email or a valid phone number; the phone check runs only when the
 * email check fails.
 */
package com.pelvinex.android.common.utils.validations;

import android.content.Context;

import com.pelvinex.android.common.R;
import com.pelvinex.android.common.utils.Validations;

public class EmailOrMobileNumberValidator implements Validator<String> {
    @Override
    public boolean isValid(String cellText, Constraints constraints) {
        return Validations.isValidEmail(cellText) || Validations.isValidPhoneNumber(cellText);
    }

    @Override
    public String getMessage(Context context, Constraints constraints) {
        return context.getResources().getString(R.string.error_enter_valid_email_phone_format);
    }
}
