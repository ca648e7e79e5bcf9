package com.pelvinex.mobileEnablement.ui.textField.textValidator

/**
 * Validates if the value is not empty.
 * @param errorMessage is the message we're showing when validation fails
 */
class NotEmptyValidator(private val errorMessage: String) : TextValidator {
    /**
     * Success is returned as "" rather than null, which TextValidator also treats as valid.
     */
    override fun verify(value: String?): String? {
        return if (value.isNullOrEmpty()) errorMessage else ""
    }
}
