package com.pelvinex.android.vdca.cbp.model;

/**
 * The step up request methods that a provisioning response may offer
 */
public enum StepUpRequestType {

    /**
     * Names must match the response's method strings exactly, because ProvisionData maps them with
     * valueOf.
     */
    OTPSMS, OTPEMAIL, CUSTOMERSERVICE

}
