/*
 * Wraps a ReplenishODAData object; @SerializedName maps it to the JSON key ODAData, which differs
 * in case from the field oDAData.
 */
package com.pelvinex.android.network.services.cbp.vtsmodels;

import com.google.gson.annotations.SerializedName;

public class ReplenishODAResponse {
	@SerializedName("ODAData")
	@NullValueValidate
	private ReplenishODAData oDAData;

	public ReplenishODAData getODAData() {
		return oDAData;
	}
	public void setODAData(ReplenishODAData oDAData) {
		this.oDAData = oDAData;
	}
}
