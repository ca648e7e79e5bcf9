/*
 * One per-type transaction control: its type as a string and whether it is enabled and declines
 * everything. It is mutable and serializable.
 */
package com.pelvinex.android.common.rest.model.vctc.controls;

import java.io.Serializable;

public class TransactionControl implements Serializable {

    private String controlType;
    /**
     * Boxed, so null means not set; a caller that tests the value in a condition needs a null
     * check first.
     */
    private Boolean controlEnabled;
    private Boolean shouldDeclineAll;

    public String getControlType() {
        return controlType;
    }

    public void setControlType(String controlType) {
        this.controlType = controlType;
    }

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
}
