/*
 * Acknowledgement body of four nullable strings with plain accessors; it has the same fields as
 * ConfirmRepersoRequest except vNotificationID.
 */
package com.pelvinex.android.network.services.cbp.vtsmodels;

public class ProvisionAckRequest {

    private String api;
    private String failureReason;
    /**
     * Free text; no allowed values are enforced here.
     */
    private String provisioningStatus;
    private String reperso;

    public String getApi() {
        return api;
    }

    public void setApi(String api) {
        this.api = api;
    }


    public String getFailureReason() {
        return failureReason;
    }

    public void setFailureReason(String failureReason) {
        this.failureReason = failureReason;
    }

    public String getProvisioningStatus() {
        return provisioningStatus;
    }

    public void setProvisioningStatus(String provisioningStatus) {
        this.provisioningStatus = provisioningStatus;
    }

    public String getReperso() {
        return reperso;
    }

    public void setReperso(String reperso) {
        this.reperso = reperso;
    }


}
