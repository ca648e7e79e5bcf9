/*
 * Wraps one IccPubKeyCert object, which is marked @NullValueValidate and exposed through a plain
 * getter and setter.
 */
package com.pelvinex.android.network.services.cbp.vtsmodels;

public class ReplenishODAData {
	@NullValueValidate
	private IccPubKeyCert iccPubKeyCert;

	public IccPubKeyCert getIccPubKeyCert() {
		return iccPubKeyCert;
	}

	public void setIccPubKeyCert(IccPubKeyCert iccPubKeyCert) {
		this.iccPubKeyCert = iccPubKeyCert;
	}
	
}
