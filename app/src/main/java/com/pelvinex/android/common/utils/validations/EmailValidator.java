/*
 * Passes email checking to Validations.isValidEmail and returns the fixed enter_email message;
 * neither method uses the constraints.
 */
package com.pelvinex.android.common.utils.validations;

import android.content.Context;

import com.pelvinex.android.common.R;
import com.pelvinex.android.common.utils.Validations;

public class EmailValidator implements Validator<String> {
    @Override
    public boolean isValid(String cellText, Constraints constraints) {
        return Validations.isValidEmail(cellText);
    }

    @Override
    public String getMessage(Context context, Constraints constraints) {
        return context.getResources().getString(R.string.enter_email);
    }
}
