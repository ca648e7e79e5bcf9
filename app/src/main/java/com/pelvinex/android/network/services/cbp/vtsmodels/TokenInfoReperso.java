/*
 * Extends TokenInfoAbstraction with a single HceDataReperso block and none of the other fields
 * that TokenInfo adds.
 */
package com.pelvinex.android.network.services.cbp.vtsmodels;

public class TokenInfoReperso extends TokenInfoAbstraction {
	@NullValueValidate
	private HceDataReperso hceData;

	public HceDataReperso getHceData() {
		return hceData;
	}

	public void setHceData(HceDataReperso hceData) {
		this.hceData = hceData;
	}
}
