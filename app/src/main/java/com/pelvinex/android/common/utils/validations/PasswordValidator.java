/*
 * Checks a password with Validations.isValidPassword and keeps the last value checked, so
 * getMessage can report the first error that validatePassword finds for that value.
 */
package com.pelvinex.android.common.utils.validations;

import android.content.Context;

import com.pelvinex.android.common.R;
import com.pelvinex.android.common.utils.Utility;
import com.pelvinex.android.common.utils.Validations;

public class PasswordValidator implements Validator<String> {
    /**
     * getMessage depends on the value from the most recent isValid call, so the two calls must be
     * made in that order.
     */
    private String value;

    @Override
    public boolean isValid(String value, Constraints constraints) {
        this.value = value;
        return Validations.isValidPassword(value);
    }

    @Override
    public String getMessage(Context context, Constraints constraints) {
        if (value != null) {
            return Utility.getFirstErrorString(Validations.validatePassword(context, value));
        } else {
            return context.getString(R.string.enroll_error_password_required);
        }
    }
}
