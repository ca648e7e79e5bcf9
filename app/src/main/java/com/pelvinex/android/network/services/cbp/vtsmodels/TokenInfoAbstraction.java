/*
 * Common base for token info types, holding the shared fields. All of them are read-only through
 * getters except the payment account reference, which setPaymentAccountReference can overwrite
 * after the object is filled.
 */
package com.pelvinex.android.network.services.cbp.vtsmodels;

/**
 * What a token's info holds whether it comes from provisioning or re-personalisation: the token's
 * status, last four digits, expiry and requestor, and the payment account reference that the SDK
 * stores with it.
 */
public abstract class TokenInfoAbstraction {
	private String tokenStatus;
	private String last4;
	/**
	 * Kept as the nested ExpirationDate object of month and year strings; null if absent.
	 */
	private ExpirationDate expirationDate;
	private String tokenRequestorID;
	private String paymentAccountReference;

	public String getTokenStatus() {
		return tokenStatus;
	}

	public String getLast4() {
		return last4;
	}

	public ExpirationDate getExpirationDate() {
		return expirationDate;
	}

	public String getTokenRequestorID() {
		return tokenRequestorID;
	}

	public String getPaymentAccountReference() {
		return paymentAccountReference;
	}

	public void setPaymentAccountReference(String paymentAccountReference) {
		this.paymentAccountReference = paymentAccountReference;
	}
}
