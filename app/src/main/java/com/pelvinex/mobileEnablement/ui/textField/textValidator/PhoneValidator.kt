package com.pelvinex.mobileEnablement.ui.textField.textValidator

import android.util.Patterns

/**
 * Validates if the value is a phone number.
 * @param errorMessage is the message we're showing when validation fails
 */
class PhoneValidator(errorMessage: String = "Not a valid phone number!") :
    PatternValidator(Patterns.PHONE, errorMessage)
