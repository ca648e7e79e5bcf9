/*
 * Matches the whole text against constraints.pattern; getMessage returns patternErrorMessage, or
 * "Enter valid " followed by the field name when it is empty.
 */
package com.pelvinex.android.common.utils.validations;

import android.content.Context;
import android.text.TextUtils;

import com.pelvinex.android.common.utils.Log;

import java.util.regex.PatternSyntaxException;

public class PatternValidator implements Validator<String> {
    private static final String TAG = PatternValidator.class.getSimpleName();

    @Override
    public boolean isValid(String cellText, Constraints constraints) {
        try {
            // String.matches needs the whole string to match, so the pattern "[0-9]+" rejects
            // "12a".
            return cellText.matches(constraints.pattern);
        } catch (PatternSyntaxException exception) {
            Log.e(TAG, "Invalid Pattern - " + constraints.pattern, exception);
        }
        // Only a malformed pattern reaches this line; it has been logged, and the text passes
        // instead of failing.
        return true;
    }

    @Override
    public String getMessage(Context context, Constraints constraints) {
        if (TextUtils.isEmpty(constraints.patternErrorMessage)) {
            return "Enter valid " + constraints.name;
        } else {
            return constraints.patternErrorMessage;
        }
    }
}
