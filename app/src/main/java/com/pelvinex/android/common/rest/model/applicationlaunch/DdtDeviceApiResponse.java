/*
 * A plain holder of the device API result fields, all public, with no methods or checks of its
 * own.
 */
package com.pelvinex.android.common.rest.model.applicationlaunch;

import com.pelvinex.android.common.rest.model.cloning.SBoxRow;

/**
 * DeviceApi response returned from DDT
 *
 */
public class DdtDeviceApiResponse {

	public String staticDeviceId;
	public SBoxRow[] nonceSBoxDetails;
	public String lludhn;
	public int deviceSecureLevel;
	public String encryptedMontonicCounter;
	public String deviceIDFlag;

}
