package com.pelvinex.mobileEnablement.ui.textField.textValidator

/** Validates the expiry date of the card to be in format:
 * @param errorMessage is the message we're showing when validation fails
 * For example: 01/18 (January, 2018)
 */
class ExpiresValidator(errorMessage: String = "MM/YY") :
    PatternValidator("^(0[1-9]|1[0-2])/([0-9][0-9])$", errorMessage)
