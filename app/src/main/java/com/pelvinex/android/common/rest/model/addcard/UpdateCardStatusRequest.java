package com.pelvinex.android.common.rest.model.addcard;

import com.pelvinex.android.common.rest.model.enums.CardStatusType;

/**
 * Request object carrying the new card status.
 */
public class UpdateCardStatusRequest {
    private String cardStatus;

    /**
     * Stores the enum's toString() value, so the sent text follows CardStatusType; a null status
     * throws here.
     */
    public UpdateCardStatusRequest(CardStatusType cardStatus) {
        this.cardStatus = cardStatus.toString();
    }

    /**
     * Card status getter method
     * @return cardStatus
     */
    public String getCardStatus() {
        return cardStatus;
    }

    /**
     * Card Status setter method
     * @param cardStatus the new card status
     */
    public void setCardStatus(String cardStatus) {
        this.cardStatus = cardStatus;
    }
}
