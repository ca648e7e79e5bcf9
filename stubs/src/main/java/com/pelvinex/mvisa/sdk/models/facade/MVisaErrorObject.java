// Stand-in for the mVisa QR payment SDK's com.pelvinex.mvisa.sdk.models.facade.MVisaErrorObject: why a
// payment can't go on, as a message for the payer.
package com.pelvinex.mvisa.sdk.models.facade;

public class MVisaErrorObject {

    private String errorMessage;

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
