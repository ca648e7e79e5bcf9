package com.pelvinex.mobileEnablement.ui.textField.textValidator

/**
 * Restricts the digits length.
 * @param min is the minimum length limit included in the pattern, optional
 * @param max is the maximum length limit included in the pattern, required
 * @param errorMessage is the message we're showing when the validation fails
 */
class DigitLengthValidator(
    min: Int? = null,
    max: Int,
    errorMessage: String = if (min == null) {
        "$max-digit limit"
    } else {
        "$min to $max digits limit"
    }
) : PatternValidator(
    if (min == null) {
        "^[0-9]{0,$max}$"
    } else {
        "^[0-9]{$min,$max}$"
    },
    errorMessage
)
