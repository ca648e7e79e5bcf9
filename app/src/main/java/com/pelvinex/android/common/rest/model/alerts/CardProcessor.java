/*
 * Plain holder for a processor code and description. AlertsPreference.isPrepaidCategory compares
 * the code with DPS, ignoring case; both fields stay null until set.
 */
package com.pelvinex.android.common.rest.model.alerts;

public class CardProcessor {
    private String cardProcessorCode;
    private String cardProcessorDescription;

    public String getCardProcessorCode() {
        return cardProcessorCode;
    }

    public void setCardProcessorCode(String cardProcessorCode) {
        this.cardProcessorCode = cardProcessorCode;
    }

    public String getCardProcessorDescription() {
        return cardProcessorDescription;
    }

    public void setCardProcessorDescription(String cardProcessorDescription) {
        this.cardProcessorDescription = cardProcessorDescription;
    }
}
