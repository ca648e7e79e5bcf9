/*
 * Holds three strings, each marked @NullValueValidate: a service code, a PIN verification field
 * and track 2 discretionary data.
 */
package com.pelvinex.android.network.services.cbp.vtsmodels;

public class Track2DataNotDec {
	/**
	 * This field has the same name and type as the only field of Track2DataDec.
	 */
	@NullValueValidate
	private String svcCode;
	@NullValueValidate
	private String pinVerField;
	@NullValueValidate
	private String track2DiscData;

	public String getSvcCode() {
		return svcCode;
	}
	public void setSvcCode(String svcCode) {
		this.svcCode = svcCode;
	}
	public String getPinVerField() {
		return pinVerField;
	}
	public void setPinVerField(String pinVerField) {
		this.pinVerField = pinVerField;
	}
	public String getTrack2DiscData() {
		return track2DiscData;
	}
	public void setTrack2DiscData(String track2DiscData) {
		this.track2DiscData = track2DiscData;
	}

	
}
