/*
 * Pairs a certificate ID with a usage string; the fields can be filled through init or through the
 * separate setters.
 */
package com.pelvinex.android.network.services.cbp.vtsmodels;

public class VtsCert {

    private String vCertificateID;
    
    private String certUsage;

	/**
	 * Sets both fields in one call, with the same result as calling the two setters. The class has
	 * only the implicit no-argument constructor.
	 */
	public void init(String vCertificateID, String certUsage){
    	this.vCertificateID = vCertificateID;
    	this.certUsage = certUsage;
    }
    
    public String getVCertificateID() {
        return vCertificateID;
    }

    public void setVCertificateID(String vCertificateID) {
        this.vCertificateID = vCertificateID;
    }

    public String getCertUsage() {
        return certUsage;
    }

    public void setCertUsage(String certUsage) {
        this.certUsage = certUsage;
    }
}
