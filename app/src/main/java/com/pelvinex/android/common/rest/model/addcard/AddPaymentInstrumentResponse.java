/*
 * Serializable, read-only result of adding a payment instrument, exposing its pan guid and card
 * art image.
 */
package com.pelvinex.android.common.rest.model.addcard;

import java.io.Serializable;

public class AddPaymentInstrumentResponse implements Serializable {

    private String panGuid;
    private String cardArtImage;

    public String getPanGuid() {
        return panGuid;
    }

    public String getCardArtImage() {
        return cardArtImage;
    }
}
