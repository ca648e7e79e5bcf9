/*
 * Certificate data whose validation markers differ by field: certificate and exponent must be
 * non-null and non-empty, expirationDate need only be non-null, and remainder carries no marker.
 */
package com.pelvinex.android.network.services.cbp.vtsmodels;

public class IccPubKeyCert{
    /**
     * An empty string "" fails NullAndEmptyValueValidate, while it would pass a NullValueValidate
     * check on its own.
     */
    @NullAndEmptyValueValidate
    private String certificate;
    @NullValueValidate
    private ExpirationDate expirationDate;
    @NullAndEmptyValueValidate
    private String exponent;
    /**
     * Unannotated, so a null or empty remainder passes any check driven by the two validation
     * annotations.
     */
    private String remainder;

    public String getCertificate() {
        return certificate;
    }

    public void setCertificate(String certificate) {
        this.certificate = certificate;
    }

    public String getExponent() {
        return exponent;
    }

    public void setExponent(String exponent) {
        this.exponent = exponent;
    }

    public String getRemainder() {
        return remainder;
    }

    public void setRemainder(String remainder) {
        this.remainder = remainder;
    }

    public ExpirationDate getExpirationDate() {
        return expirationDate;
    }

    public void setExpirationDate(ExpirationDate expirationDate) {
        this.expirationDate = expirationDate;
    }
}
