/*
 * Accepts text made only of ASCII letters, digits, spaces and accented Latin-1 letters; because
 * the pattern uses *, an empty string also passes.
 */
package com.pelvinex.android.common.utils.validations;

import android.content.Context;

import com.pelvinex.android.common.R;

public class MaidenNameValidator implements Validator<String> {
    @Override
    public boolean isValid(String maidenName, Constraints constraints) {
        return maidenName.matches("^[a-zA-Z\u00c0-\u00d6\u00d8-\u00f6\u00f8-\u00ff0-9 ]*$");
    }

    @Override
    public String getMessage(Context context, Constraints constraints) {
        return context.getResources().getString(R.string.di_verify_identity_error_no_maiden_name);
    }
}
