/*
 * Contract for field checks: isValid decides pass or fail, and getMessage gives the failure text.
 */
package com.pelvinex.android.common.utils.validations;

import android.content.Context;

public interface Validator<T> {
    boolean isValid(T cellText, Constraints constraints);

    String getMessage(Context context, Constraints constraints);
}
