/*
 * Plain mutable holder of five string fields, each null until its setter is called, with one
 * getter and setter per field; none of them checks, converts or serializes a value, so callers
 * fill in only the fields a given request needs.
 */
package com.pelvinex.android.network.services.cbp.vtsmodels;

public class ConfirmRepersoRequest {


    private String api;
    /**
     * Stored as free text; no set of allowed status values is enforced here.
     */
    private String provisioningStatus;
    private String failureReason;
    private String reperso;
    private String vNotificationID;




    public String getApi() {
        return api;
    }

    public void setApi(String api) {
        this.api = api;
    }

    public String getProvisioningStatus() {
        return provisioningStatus;
    }

    public void setProvisioningStatus(String provisioningStatus) {
        this.provisioningStatus = provisioningStatus;
    }

    public String getFailureReason() {
        return failureReason;
    }

    public void setFailureReason(String failureReason) {
        this.failureReason = failureReason;
    }

    public String getReperso() {
        return reperso;
    }

    public void setReperso(String reperso) {
        this.reperso = reperso;
    }

    public String getvNotificationID() {
        return vNotificationID;
    }

    public void setvNotificationID(String vNotificationID) {
        this.vNotificationID = vNotificationID;
    }
}
