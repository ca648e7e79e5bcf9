/*
 * Adds a list of AidInfo entries to the card parameters that it inherits from
 * StaticParamsAbstraction.
 */
package com.pelvinex.android.network.services.cbp.vtsmodels;

import com.pelvinex.cbp.external.common.AidInfo;

import java.util.ArrayList;
import java.util.List;

public class StaticParams extends StaticParamsAbstraction{
	/**
	 * The list starts empty, so getAidInfo returns a non-null list on a new object until
	 * setAidInfo is given null.
	 */
	@NullValueValidate
	private List<AidInfo> aidInfo = new ArrayList<AidInfo>();

	public List<AidInfo> getAidInfo() {
		return aidInfo;
	}

	public void setAidInfo(List<AidInfo> aidInfo) {
		this.aidInfo = aidInfo;
	}
}
