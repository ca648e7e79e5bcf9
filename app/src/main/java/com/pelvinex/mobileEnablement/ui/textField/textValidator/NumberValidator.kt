package com.pelvinex.mobileEnablement.ui.textField.textValidator

/**
 * Only allows digits in the value.
 * @param errorMessage is the message we're showing when validation fails
 */
class NumberValidator(errorMessage: String = "Not a valid number!") :
    PatternValidator("^\\d+$", errorMessage)
