/*
 * Month and year are kept as strings, so neither range nor format is checked.
 */
package com.pelvinex.android.network.services.cbp.vtsmodels;

/** When a certificate expires: month and year as the server sends them. */
public class ExpirationDate {
	private String month;
	private String year;

	public String getMonth() {
		return month;
	}

	public String getYear() {
		return year;
	}
}
