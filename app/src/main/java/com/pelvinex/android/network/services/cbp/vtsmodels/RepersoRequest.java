/*
 * Carries a single notification ID string; with Gson's default naming, its JSON key is the field
 * name vNotificationID.
 */
package com.pelvinex.android.network.services.cbp.vtsmodels;

public class RepersoRequest {

	private String vNotificationID;

	public String getvNotificationID() {
		return vNotificationID;
	}

	public void setvNotificationID(String vNotificationID) {
		this.vNotificationID = vNotificationID;
	}
	
}
