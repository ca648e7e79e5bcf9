/*
 * One global card control: whether it is on, whether it declines every transaction, and a decline
 * threshold with its support flag and default amount. Every field has a getter and a setter, so an
 * instance can be read and then changed in place. It is serializable because all of its field
 * types are.
 */
package com.pelvinex.android.common.rest.model.vctc.controls;

import java.io.Serializable;

public class GlobalControl implements Serializable {

    /**
     * Boxed Booleans tell unset (null) apart from false; unboxing a null one, as in an if test,
     * throws NullPointerException.
     */
    private Boolean controlEnabled;
    private Boolean shouldDeclineAll;
    /**
     * The threshold is a string while the default amount is a Long; nothing here converts one into
     * the other.
     */
    private String declineThreshold;
    /**
     * A primitive boolean, so it reads false when it was never set.
     */
    private boolean declineThresholdSupported;
    private Long defaultDeclineThresholdAmount;

    public Boolean getControlEnabled() {
        return controlEnabled;
    }

    public void setControlEnabled(Boolean controlEnabled) {
        this.controlEnabled = controlEnabled;
    }

    public Boolean getShouldDeclineAll() {
        return shouldDeclineAll;
    }

    public void setShouldDeclineAll(Boolean shouldDeclineAll) {
        this.shouldDeclineAll = shouldDeclineAll;
    }

    public String getDeclineThreshold() {
        return declineThreshold;
    }

    public void setDeclineThreshold(String declineThreshold) {
        this.declineThreshold = declineThreshold;
    }

    public boolean isDeclineThresholdSupported() {
        return declineThresholdSupported;
    }

    public void setDeclineThresholdSupported(boolean declineThresholdSupported) {
        this.declineThresholdSupported = declineThresholdSupported;
    }

    public Long getDefaultDeclineThresholdAmount() {
        return defaultDeclineThresholdAmount;
    }

    public void setDefaultDeclineThresholdAmount(Long defaultDeclineThresholdAmount) {
        this.defaultDeclineThresholdAmount = defaultDeclineThresholdAmount;
    }
}
