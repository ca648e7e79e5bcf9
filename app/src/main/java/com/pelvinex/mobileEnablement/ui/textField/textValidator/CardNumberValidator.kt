package com.pelvinex.mobileEnablement.ui.textField.textValidator

import com.pelvinex.mobileEnablement.ui.textField.textFormat.AMEX_CARD_LENGTH_PLUS_SPACES
import com.pelvinex.mobileEnablement.ui.textField.textFormat.CREDIT_CARD_LENGTH_PLUS_SPACES
import com.pelvinex.mobileEnablement.ui.textField.textFormat.isAmexCard

/** Validates the card number to conform to certain conditions:
 * @param emptyErrorMessage is the message we're showing if the number is empty
 * @param invalidErrorMessage is the message we're showing if the number is invalid
 */
class CardNumberValidator(
    private val emptyErrorMessage: String = "Enter card number",
    private val invalidErrorMessage: String = "Enter a valid card number"
) : TextValidator {
    /**
     * Only the formatted length is checked, spaces included: 17 characters for Amex and 19 for
     * other cards. Success is returned as "", not null.
     */
    override fun verify(value: String?): String? {
        val errorMessage: String = when {
            value.isNullOrEmpty() -> emptyErrorMessage
            // isAmexCard removes spaces, so only the digit prefix decides which length applies.
            isAmexCard(value) && value.length == AMEX_CARD_LENGTH_PLUS_SPACES -> ""
            !isAmexCard(value) && value.length == CREDIT_CARD_LENGTH_PLUS_SPACES -> ""
            else -> invalidErrorMessage
        }
        return errorMessage
    }
}
