/*
 * Response holding OTP limits and a code expiration, all as strings, which can be written back to
 * JSON through the inherited toJson.
 */
package com.pelvinex.android.network.services.cbp.vtsmodels;

public class IDVResponse extends JsonConverter {

    /**
     * Counts are strings, so callers must parse them, for example Integer.parseInt("3") gives 3,
     * and must handle null or non-numeric values themselves.
     */
    private String maxOTPVerificationAllowed;
    private String maxOTPRequestsAllowed;
    /**
     * Stored unparsed; no unit or format is interpreted here.
     */
    private String codeExpiration;

    public String getMaxOTPVerificationAllowed() {
        return maxOTPVerificationAllowed;
    }

    public void setMaxOTPVerificationAllowed(String maxOTPVerificationAllowed) {
        this.maxOTPVerificationAllowed = maxOTPVerificationAllowed;
    }

    public String getMaxOTPRequestsAllowed() {
        return maxOTPRequestsAllowed;
    }

    public void setMaxOTPRequestsAllowed(String maxOTPRequestsAllowed) {
        this.maxOTPRequestsAllowed = maxOTPRequestsAllowed;
    }

    public String getCodeExpiration() {
        return codeExpiration;
    }

    public void setCodeExpiration(String codeExpiration) {
        this.codeExpiration = codeExpiration;
    }
}
