// Stand-in for Samsung Pay's com.samsung.android.sdk.samsungpay.v2.card.Card: a card kept in the
// wallet, with its id, status and details.
package com.samsung.android.sdk.samsungpay.v2.card;

import android.os.Bundle;

public class Card {

    private final String cardId;
    private final String cardStatus;
    private final Bundle cardInfo;

    Card(String cardId, String cardStatus, Bundle cardInfo) {
        this.cardId = cardId;
        this.cardStatus = cardStatus;
        this.cardInfo = cardInfo;
    }

    public Bundle getCardInfo() {
        return cardInfo;
    }

    @Override
    public String toString() {
        return "Card{id=" + cardId + ", status=" + cardStatus + ", info=" + cardInfo + "}";
    }
}
