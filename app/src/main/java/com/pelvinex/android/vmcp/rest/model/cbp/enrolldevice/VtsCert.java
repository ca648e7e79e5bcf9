/*
 * Holds one VTS certificate's id and usage. VtsSecurityContext in this package keeps a list of
 * these.
 */
package com.pelvinex.android.vmcp.rest.model.cbp.enrolldevice;

public class VtsCert {


    private String vCertificateID;
    private String certUsage;

    /**
     * Sets both fields in one call as an alternative to the two setters. The vCertId argument is
     * stored as vCertificateID.
     */
    public void init(String vCertId, String certUsage) {
        this.vCertificateID = vCertId;
        this.certUsage = certUsage;
    }

    /**
     * @return The vCertificateID
     */
    public String getVCertificateID() {
        return vCertificateID;
    }

    /**
     * @param vCertificateID The vCertificateID
     */
    public void setVCertificateID(String vCertificateID) {
        this.vCertificateID = vCertificateID;
    }

    /**
     * @return The certUsage
     */
    public String getCertUsage() {
        return certUsage;
    }

    /**
     * @param certUsage The certUsage
     */
    public void setCertUsage(String certUsage) {
        this.certUsage = certUsage;
    }

}
