/*
 * Mutable pair of certificate ids, each set on its own, with no check that both are present.
 */
package com.pelvinex.android.network.services.cbp.vtsmodels;

/** The ids of the certificates the device uses with the token service. */
public class EnrollDeviceCerts {
    /**
     * Each id stays null until it is set or filled from a response.
     */
    private String visaConfidentialityCertId;
    private String visaIntegrityCertId;

    public String getVisaConfidentialityCertId() {
        return visaConfidentialityCertId;
    }

    public void setVisaConfidentialityCertId(String visaConfidentialityCertId) {
        this.visaConfidentialityCertId = visaConfidentialityCertId;
    }

    public String getVisaIntegrityCertId() {
        return visaIntegrityCertId;
    }

    public void setVisaIntegrityCertId(String visaIntegrityCertId) {
        this.visaIntegrityCertId = visaIntegrityCertId;
    }
}
