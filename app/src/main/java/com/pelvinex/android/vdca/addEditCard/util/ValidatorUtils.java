/*
 * Runs a field's text through an ordered list of validations and reports the first failure, either
 * as the failing Validator or as that validator's message text.
 */
package com.pelvinex.android.vdca.addEditCard.util;

import com.pelvinex.android.common.CommonModuleManager;
import com.pelvinex.android.common.utils.Utility;
import com.pelvinex.android.common.utils.validations.Constraints;
import com.pelvinex.android.common.utils.validations.Validation;
import com.pelvinex.android.common.utils.validations.Validator;

import java.util.List;

public class ValidatorUtils {
    public static Validator validateField(String text, List<Validation> validations,
             Constraints constraints) {
        // A list rejected by Utility.isListValid counts as passing, and null is returned.
        if (Utility.isListValid(validations)) {
            for (Validation validation : validations) {
                Validator validator = validation.getValidator();
                // Stops at the first failing validator in list order, so the validators after it
                // are not run.
                if (!validator.isValid(text, constraints)) {
                    return validator;
                }
            }
        }
        return null;
    }

    public static String validateFieldAndGetErrorMessage(String text, List<Validation> validations,
                                                         Constraints constraints) {
        Validator validator = validateField(text, validations, constraints);
        // An empty string means the text is valid. Otherwise the message is built from the
        // application context from CommonModuleManager, using the same constraints.
        return validator == null ? "" : validator.getMessage(CommonModuleManager.getContext(), constraints);
    }
}
