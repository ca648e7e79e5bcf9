/*
 * An existing alias: the card's guid, last four digits and name on card, and the phone's guid and
 * last three digits. All fields are read-only and serializable. Nothing here sets them, so any
 * field that is absent is null.
 */
package com.pelvinex.android.common.rest.model.receivemoney;

import java.io.Serializable;

public class GetAliasResponse implements Serializable {

    private String panGuid;
    private String panLastFourNumber;
    private String nameOnCard;
    private String phoneGuid;
    private String phoneLastThreeNumber;

    public String getPanGuid() {
        return panGuid;
    }

    public String getPanLastFourNumber() {
        return panLastFourNumber;
    }

    public String getNameOnCard() {
        return nameOnCard;
    }

    public String getPhoneGuid() {
        return phoneGuid;
    }

    public String getPhoneLastThreeNumber() {
        return phoneLastThreeNumber;
    }
}
