/*
 * Card entry attached to an itinerary, mapped by Gson from the JSON keys panGuid and
 * maskedCardNumber; unlike Itinerary and Destination it is not Parcelable.
 */
package com.pelvinex.android.common.rest.model.vtns;

import com.google.gson.annotations.SerializedName;

public class PrimaryAccountNumber {

    @SerializedName("panGuid")
    private String panGuid;

    @SerializedName("maskedCardNumber")
    private String maskedCardNumber;

    public void setPanGuid(String panGuid) {
        this.panGuid = panGuid;
    }

    public String getPanGuid() {
        return panGuid;
    }

    public void setMaskedCardNumber(String maskedCardNumber) {
        this.maskedCardNumber = maskedCardNumber;
    }

    public Object getMaskedCardNumber() {
        return maskedCardNumber;
    }

    @Override
    public String toString() {
        // Renders both fields, each wrapped in single quotes after its JSON key name.
        return
                "PrimaryAccountNumber{" +
                        "panGuid = '" + panGuid + '\'' +
                        ",maskedCardNumber = '" + maskedCardNumber + '\'' +
                        "}";
    }
}
