/*
 * Extends TokenInfoAbstraction with an encrypted token info string, an app program ID, an Mst
 * object and an HceData block.
 */
package com.pelvinex.android.network.services.cbp.vtsmodels;

public class TokenInfo extends TokenInfoAbstraction {
	@NullValueValidate
	private String encTokenInfo;
	@NullValueValidate
	private String appPrgrmID;
	private Mst mst;
	/**
	 * TokenInfoReperso keeps a field with this same name but of type HceDataReperso.
	 */
	@NullValueValidate
	private HceData hceData;

	public String getEncTokenInfo() {
		return encTokenInfo;
	}
	public void setEncTokenInfo(String encTokenInfo) {
		this.encTokenInfo = encTokenInfo;
	}
	public String getAppPrgrmID() {
		return appPrgrmID;
	}
	public void setAppPrgrmID(String appPrgrmID) {
		this.appPrgrmID = appPrgrmID;
	}
	public Mst getMst() {
		return mst;
	}
	public void setMst(Mst mst) {
		this.mst = mst;
	}	
	public HceData getHceData() {
		return hceData;
	}
	public void setHceData(HceData hceData) {
		this.hceData = hceData;
	}
}
