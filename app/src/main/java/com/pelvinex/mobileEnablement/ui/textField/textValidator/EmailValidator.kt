package com.pelvinex.mobileEnablement.ui.textField.textValidator

import android.util.Patterns

/**
 * Validates if the input value is an email address.
 * @param errorMessage is the message we're showing when validation fails
 */
class EmailValidator(errorMessage: String = "Not a valid email address!") :
    PatternValidator(Patterns.EMAIL_ADDRESS, errorMessage)
