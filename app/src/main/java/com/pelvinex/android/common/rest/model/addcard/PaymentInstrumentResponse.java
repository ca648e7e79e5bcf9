/*
 * Carries an array of payment instruments together with a ResponseType that tags them as
 * PARTNER_PI or PI. The two values are set independently and each stays null until its setter
 * runs.
 */
package com.pelvinex.android.common.rest.model.addcard;

public class PaymentInstrumentResponse {
    public static enum ResponseType {
        PARTNER_PI,
        PI
    };

    private PaymentInstrument[] paymentInstruments;
    private ResponseType responseType;

    public void setPaymentInstruments(PaymentInstrument[] paymentInstruments) {
        this.paymentInstruments = paymentInstruments;
    }

    public void setResponseType(ResponseType responseType) {
        this.responseType = responseType;
    }

    public PaymentInstrument[] getPaymentInstruments() {
        return paymentInstruments;
    }

    public ResponseType getResponseType() {
        return responseType;
    }
}
