/*
 * A customer id and an sso token for RDC, read-only; both stay null until filled by reflection.
 */
package com.pelvinex.android.common.rest.model.rdc;

public class RdcParams {

    private String customerId;
    private String ssoToken;

    public String getCustomerId() {
        return customerId;
    }

    public String getSsoToken() {
        return ssoToken;
    }
}
