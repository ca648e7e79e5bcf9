/*
 * Passes the state-code check to Validations.isValidStateCode and returns a fixed error message;
 * neither method uses the constraints.
 */
package com.pelvinex.android.common.utils.validations;

import android.content.Context;

import com.pelvinex.android.common.R;
import com.pelvinex.android.common.utils.Validations;

public class StateCodeValidator implements Validator<String> {
    @Override
    public boolean isValid(String cellText, Constraints constraints) {
        return Validations.isValidStateCode(cellText);
    }

    @Override
    public String getMessage(Context context, Constraints constraints) {
        return context.getResources().getString(R.string.error_enter_valid_state_code);
    }
}
