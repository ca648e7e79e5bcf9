package com.pelvinex.android.network.services.cbp.vtsmodels;

/**
 * What a token's info holds whether it comes from provisioning or re-personalisation: the token's
 * status and the payment account reference that the SDK stores with it.
 */
public abstract class TokenInfoAbstraction {
	private String tokenStatus;
	private String paymentAccountReference;

	public String getTokenStatus() {
		return tokenStatus;
	}

	public void setPaymentAccountReference(String paymentAccountReference) {
		this.paymentAccountReference = paymentAccountReference;
	}
}
