/*
 * The quick access cards of a response. Nothing here sets the list, so it may be null.
 */
package com.pelvinex.android.common.rest.model.quickaccess;

import java.util.List;

public class QuickAccessResponse {

    private List<QuickAccessPaymentInstrument> paymentInstruments;

    public List<QuickAccessPaymentInstrument> getPaymentInstruments() {
        return paymentInstruments;
    }
}
