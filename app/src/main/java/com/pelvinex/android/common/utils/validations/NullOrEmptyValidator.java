/*
 * Rejects null text and text that is only whitespace.
 */
package com.pelvinex.android.common.utils.validations;

import android.content.Context;

import com.pelvinex.android.common.R;
import com.pelvinex.android.common.utils.Utility;

public class NullOrEmptyValidator implements Validator<String> {
    @Override
    public boolean isValid(String cellText, Constraints constraints) {
        // For example, "  " trims to an empty string and fails.
        return cellText != null && cellText.trim().length() > 0;
    }

    @Override
    public String getMessage(Context context, Constraints constraints) {
        // A custom empty message wins; otherwise a non-default locale gets the bare name, and the
        // default locale adds the enter_text prefix unless the name already contains it.
        if (constraints.emptyErrorMessage != null) {
            return constraints.emptyErrorMessage;
        }
        if (!Utility.isDefaultLocale()) {
            return constraints.name;
        } else if (constraints.name.contains(context.getResources().getString(R.string.enter_text))) {
            return constraints.name;
        }
        return context.getResources().getString(R.string.enter_text) + constraints.name;
    }
}
