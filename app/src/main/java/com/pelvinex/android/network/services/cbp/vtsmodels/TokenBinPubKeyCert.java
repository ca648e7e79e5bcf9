/*
 * Groups the parts of a public key certificate: a certificate string, an exponent string, a
 * remainder string and an ExpirationDate object.
 */
package com.pelvinex.android.network.services.cbp.vtsmodels;

public class TokenBinPubKeyCert {
	@NullValueValidate
	private String certificate;
	@NullValueValidate
	private String exponent;
	private String remainder;
	@NullValueValidate
	private ExpirationDate expirationDate;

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
