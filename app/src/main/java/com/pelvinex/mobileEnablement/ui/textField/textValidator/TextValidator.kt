package com.pelvinex.mobileEnablement.ui.textField.textValidator

/**
 * Callers must treat both null and "" as a pass.
 */
interface TextValidator {
    /***
     * Validates the value
     * @param value the value to be validated
     * @return null or an empty string if value is valid, errorMessage if invalid
     */
    fun verify(value: String?): String?
}
