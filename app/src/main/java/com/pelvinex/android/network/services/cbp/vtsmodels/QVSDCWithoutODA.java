/*
 * Holds two strings, afl and aip, each with a plain getter and setter and no other logic.
 */
package com.pelvinex.android.network.services.cbp.vtsmodels;

public class QVSDCWithoutODA {

	private String afl;
	private String aip;

	public String getAfl() {
		return afl;
	}
	public void setAfl(String afl) {
		this.afl = afl;
	}
	public String getAip() {
		return aip;
	}
	public void setAip(String aip) {
		this.aip = aip;
	}

}
