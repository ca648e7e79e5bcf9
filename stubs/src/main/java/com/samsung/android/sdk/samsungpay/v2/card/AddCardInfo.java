// Stand-in for Samsung Pay's com.samsung.android.sdk.samsungpay.v2.card.AddCardInfo: a card that a
// partner asks the wallet to add: its type, its token provider and its details (the encrypted
// provisioning payload under "provisionPayload").
package com.samsung.android.sdk.samsungpay.v2.card;

import android.os.Bundle;

public class AddCardInfo {

    public static final String EXTRA_PROVISION_PAYLOAD = "provisionPayload";

    private final String cardType;
    private final String tokenizationProvider;
    private final Bundle cardDetail;

    public AddCardInfo(String cardType, String tokenizationProvider, Bundle cardDetail) {
        this.cardType = cardType;
        this.tokenizationProvider = tokenizationProvider;
        this.cardDetail = cardDetail;
    }

    public String getCardType() {
        return cardType;
    }

    public String getTokenizationProvider() {
        return tokenizationProvider;
    }

    public Bundle getCardDetail() {
        return cardDetail;
    }
}
