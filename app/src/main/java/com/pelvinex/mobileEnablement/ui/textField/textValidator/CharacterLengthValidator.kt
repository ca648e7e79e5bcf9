package com.pelvinex.mobileEnablement.ui.textField.textValidator

/**
 * Restricts a pattern length. Can be used instead of a PatternValidator.
 * The pattern length is not bound, thus also works with multiline string pattern.
 * @param min is the minimum length limit included in the pattern, optional
 * @param max is the maximum length limit included in the pattern, required
 * @param errorMessage is the message we're showing when the validation fails
 */
class CharacterLengthValidator(
    min: Int? = null,
    max: Int,
    errorMessage: String = if (min == null) {
        "$max-character limit"
    } else {
        "$min to $max characters limit"
    }
) : PatternValidator(
    if (min == null) {
        "^[\\s\\S]{0,$max}$"
    } else {
        "^[\\s\\S]{$min,$max}$"
    },
    errorMessage
)
