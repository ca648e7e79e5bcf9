/*
 * Adds a list of strings, a Signature and an encryption metadata string to the fields it inherits
 * from ReplenishAckRequest.
 */
package com.pelvinex.android.network.services.cbp.vtsmodels;

import com.pelvinex.cbp.external.aam.Signature;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ReplenishRequest extends ReplenishAckRequest{

	/**
	 * The JSON key is tvl, in the singular, although the field and its accessors use tvls.
	 */
	@SerializedName("tvl")
	private List<String> tvls;
	private Signature signature;
	private String encryptionMetaData;
	
	public List<String> getTvls() {
		// An empty list is created and stored on first access, so callers can add entries straight
		// to the result. This also replaces a list that setTvls(null) cleared.
		if(tvls == null){
			tvls = new ArrayList<>();
		}
		return tvls;
	}
	public void setTvls(List<String> tvls) {
		this.tvls = tvls;
	}
	public Signature getSignature() {
		return signature;
	}
	public void setSignature(Signature signature) {
		this.signature = signature;
	}
	public String getEncryptionMetaData() {
		return encryptionMetaData;
	}
	public void setEncryptionMetaData(String encryptionMetaData) {
		this.encryptionMetaData = encryptionMetaData;
	}

}
