/*
 * Holds a driver license number with its state code and country code. All three are set only in
 * the constructor and read through getters, and none of them is checked or normalized here.
 */
package com.pelvinex.android.vdca.digitalissuance.verification.service;

@Deprecated
public class DriverLicense {
    private String driverLicenseNumber;
    private String stateCode;
    private String countryCode;

    public DriverLicense(String driverLicenseNumber, String stateCode, String countryCode) {
        this.driverLicenseNumber = driverLicenseNumber;
        this.stateCode = stateCode;
        this.countryCode = countryCode;
    }

    public String getDriverLicenseNumber() {
        return driverLicenseNumber;
    }

    public String getStateCode() {
        return stateCode;
    }

    public String getCountryCode() {
        return countryCode;
    }
}
