/*
 * Pairs a TokenInfo with an encryption metadata string; both fields are marked @NullValueValidate
 * and are reached through plain accessors.
 */
package com.pelvinex.android.network.services.cbp.vtsmodels;

public class ReplenishResponse {
	@NullValueValidate
	private TokenInfo tokenInfo;
	/**
	 * This field has the same name as the one in ReplenishRequest, so both map to the same JSON
	 * key.
	 */
	@NullValueValidate
	private String encryptionMetaData;
	public String getEncryptionMetaData() {
		return encryptionMetaData;
	}
	public void setEncryptionMetaData(String encryptionMetaData) {
		this.encryptionMetaData = encryptionMetaData;
	}
	public TokenInfo getTokenInfo() {
		return tokenInfo;
	}
	public void setTokenInfo(TokenInfo tokenInfo) {
		this.tokenInfo = tokenInfo;
	}

}
