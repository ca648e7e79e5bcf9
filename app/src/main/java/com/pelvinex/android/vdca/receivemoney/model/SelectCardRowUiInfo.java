/*
 * One card row in a selection list: the payment instrument is fixed at construction, while the
 * selected flag can change later through setSelected.
 */
package com.pelvinex.android.vdca.receivemoney.model;

import com.pelvinex.android.common.rest.model.addcard.PaymentInstrument;

public class SelectCardRowUiInfo {
    private PaymentInstrument paymentInstrument;

    private boolean isSelected;

    public SelectCardRowUiInfo(PaymentInstrument paymentInstrument, boolean isSelected) {
        this.paymentInstrument = paymentInstrument;
        this.isSelected = isSelected;
    }

    public PaymentInstrument getPaymentInstrument() {
        return paymentInstrument;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
