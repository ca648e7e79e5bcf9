/*
 * Plain mutable holder: its getters and setters store and return the same references they receive,
 * with no copying or checks, and every field stays null until its setter runs.
 */
package com.pelvinex.android.vdca.addEditCard.model;

import com.pelvinex.android.common.rest.model.addcard.PaymentInstrument;
import com.pelvinex.cbp.external.common.StepUpRequest;

import java.util.ArrayList;

/**
 * This class is a model class which holds step-up options, a provision id and a payment instrument.
 */
public class PaymentInstrumentData {

    /**
     * Typed as ArrayList rather than List, so callers must supply and expect that concrete class.
     */
    private ArrayList<StepUpRequest> stepUpOptions;

    private String provisionID;
    private PaymentInstrument paymentInstrument;

    public PaymentInstrument getPaymentInstrument() {
        return paymentInstrument;
    }

    public void setPaymentInstrument(PaymentInstrument paymentInstrument) {
        this.paymentInstrument = paymentInstrument;
    }

    public String getProvisionID() {
        return provisionID;
    }

    public void setProvisionID(String provisionID) {
        this.provisionID = provisionID;
    }

    public ArrayList<StepUpRequest> getStepUpOptions() {
        return stepUpOptions;
    }

    public void setStepUpOptions(ArrayList<StepUpRequest> stepUpOptions) {
        this.stepUpOptions = stepUpOptions;
    }

}
