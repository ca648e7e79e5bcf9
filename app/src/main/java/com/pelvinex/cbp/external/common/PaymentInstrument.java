package com.pelvinex.cbp.external.common;

/** The card behind a token, as far as the SDK keeps it: its payment account reference. */
public class PaymentInstrument {
    private String paymentAccountReference;

    public String getPaymentAccountReference() {
        return paymentAccountReference;
    }
}
