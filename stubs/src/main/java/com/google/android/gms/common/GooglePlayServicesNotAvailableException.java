// Stand-in for Google Play services' com.google.android.gms.common.GooglePlayServicesNotAvailableException:
// the Play services host is missing.
package com.google.android.gms.common;

public class GooglePlayServicesNotAvailableException extends Exception {

    public GooglePlayServicesNotAvailableException(int errorCode) {
        // The code is kept only in the message, unlike the real exception's errorCode field.
        super("Google Play services not available: " + errorCode);
    }
}
