/*
 * Adds a check on the model itself, throwing InvalidInputException with INVALID_INPUT_FIELDS,
 * before the non-null model goes to NullAndEmptyValueValidator for its field checks.
 */
package com.pelvinex.cbp.external.common;

import com.pelvinex.cbp.sdk.facade.error.SDKErrorType;
import com.pelvinex.cbp.sdk.facade.exception.InvalidInputException;

/** Checks that a server model is there and meets its field marks (see NullAndEmptyValueValidator). */
public final class NullAndLengthValidator {
    private NullAndLengthValidator() {
    }

    public static void processAnnotations(Object model) {
        // Rejected here first, because the field checker starts by calling getClass on the model.
        if (model == null) {
            throw new InvalidInputException(SDKErrorType.INVALID_INPUT_FIELDS);
        }
        NullAndEmptyValueValidator.processAnnotations(model);
    }
}
