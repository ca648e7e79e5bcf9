/*
 * Request body wrapping the single PaymentInstrument sent to add a card.
 */
package com.pelvinex.android.common.rest.model.addcard;

public class AddCardRequest {
    public PaymentInstrument paymentInstrument;
}
