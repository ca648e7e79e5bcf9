/*
 * Ties each rule constant to the string held in its ruleValue.
 */
package com.pelvinex.android.vdca.inappmessages.model

/**
 * The stored strings differ from the constant names, so match on ruleValue, not name.
 */
enum class InAppMessageRules(val ruleValue: String) {
    QUICK_ALERTS("VTA_Debit_Card"),
    PAY_IN_STORE_ELIGIBLE("Card_Eligible_PayIn-Store"),
    PAY_IN_STORE_NOT_SETUP("Card_NOT_setup_PayIn-Store"),
    PAY_IN_STORE_CARD_TOKENIZED("Card_tokenized_PayIn-Store"),
    CARD_CONTROLS_ELIGIBLE("Card_Controls"),
    CARD_CONTROLS_NOT_VIEWED("Card_Controls_NOT_VIEWED"),
    NOT_DEFAULT_APP("App_NOT_default_paymentApp")
}
