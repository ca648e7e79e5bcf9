/*
 * Read-only response wrapping one PaymentInstrument, null until deserialization fills it.
 */
package com.pelvinex.android.common.rest.model.addcard;

public class GetPaymentInstrumentResponse {

    private PaymentInstrument paymentInstrument;

    public PaymentInstrument getPaymentInstrument() {
        return paymentInstrument;
    }

}
