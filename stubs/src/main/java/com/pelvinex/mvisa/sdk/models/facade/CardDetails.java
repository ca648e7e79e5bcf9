// Stand-in for the mVisa QR payment SDK's com.pelvinex.mvisa.sdk.models.facade.CardDetails: a card the
// payer can pay with, as the SDK's screens show it.
package com.pelvinex.mvisa.sdk.models.facade;

import android.graphics.drawable.Drawable;

public class CardDetails {

    private String cardNumberLastFour;
    private String cardNickName;
    private String networkName;
    private Drawable cardArtImageLayer;
    private int cardArtColor;

    public String getCardNumberLastFour() {
        return cardNumberLastFour;
    }

    public void setCardNumberLastFour(String cardNumberLastFour) {
        this.cardNumberLastFour = cardNumberLastFour;
    }

    public void setCardNickName(String cardNickName) {
        this.cardNickName = cardNickName;
    }

    public void setNetworkName(String networkName) {
        this.networkName = networkName;
    }

    public void setCardArtImageLayer(Drawable cardArtImageLayer) {
        this.cardArtImageLayer = cardArtImageLayer;
    }

    public void setCardArtColor(int cardArtColor) {
        this.cardArtColor = cardArtColor;
    }
}
