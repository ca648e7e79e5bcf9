/*
 * Carries only an AID list, without any of the fields that StaticParams inherits from
 * StaticParamsAbstraction.
 */
package com.pelvinex.android.network.services.cbp.vtsmodels;

import com.pelvinex.cbp.external.common.AidInfo;

import java.util.ArrayList;
import java.util.List;

public class StaticParamsReperso{
	/**
	 * The list starts empty, so the getter returns a non-null list until the setter is given null.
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
