/*
 * Backs NONE: accepts any input, including null, and returns an empty message.
 */
package com.pelvinex.android.common.utils.validations;

import android.content.Context;

public class DefaultValidator implements Validator<Object> {
    @Override
    public String getMessage(Context context, Constraints constraints) {
        return "";
    }

    @Override
    public boolean isValid(Object o, Constraints constraints) {
        return true;
    }
}
