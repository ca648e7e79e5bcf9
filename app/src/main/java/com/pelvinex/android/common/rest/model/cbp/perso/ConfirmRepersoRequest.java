package com.pelvinex.android.common.rest.model.cbp.perso;

/**
 * Request body for confirming a reperso. No constructor sets anything, so any field left unset
 * stays null.
 */
public class ConfirmRepersoRequest {

    private String api;
    private String provisioningStatus;
    private String failureReason;
    private String reperso;
    /**
     * The lowercase v is kept in the accessor names getvNotificationID and setvNotificationID.
     * Renaming the field or its accessors changes the property name that callers and bean-based
     * mappers see.
     */
    private String vNotificationID;

    /**
     * Gets api.
     *
     * @return the api
     */
    public String getApi() {
        return api;
    }

    /**
     * Sets api.
     *
     * @param api the api
     */
    public void setApi(String api) {
        this.api = api;
    }

    /**
     * Gets provisioning status.
     *
     * @return the provisioning status
     */
    public String getProvisioningStatus() {
        return provisioningStatus;
    }

    /**
     * Sets provisioning status.
     *
     * @param provisioningStatus the provisioning status
     */
    public void setProvisioningStatus(String provisioningStatus) {
        this.provisioningStatus = provisioningStatus;
    }

    /**
     * Gets failure reason.
     *
     * @return the failure reason
     */
    public String getFailureReason() {
        return failureReason;
    }

    /**
     * Sets failure reason.
     *
     * @param failureReason the failure reason
     */
    public void setFailureReason(String failureReason) {
        this.failureReason = failureReason;
    }

    /**
     * Gets reperso.
     *
     * @return the reperso
     */
    public String getReperso() {
        return reperso;
    }

    /**
     * Sets reperso.
     *
     * @param reperso the reperso
     */
    public void setReperso(String reperso) {
        this.reperso = reperso;
    }

    /**
     * Gets v notification id.
     *
     * @return the v notification id
     */
    public String getvNotificationID() {
        return vNotificationID;
    }

    /**
     * Sets v notification id.
     *
     * @param vNotificationID the v notification id
     */
    public void setvNotificationID(String vNotificationID) {
        this.vNotificationID = vNotificationID;
    }
}
