/*
 * Holds one service code string marked @NullValueValidate; Track2DataNotDec has the same field
 * plus two more.
 */
package com.pelvinex.android.network.services.cbp.vtsmodels;

public class Track2DataDec {
	@NullValueValidate
	private String svcCode;

	public String getSvcCode() {
		return svcCode;
	}

	public void setSvcCode(String svcCode) {
		this.svcCode = svcCode;
	}
}
