// Stand-in for Google Play services' com.google.android.gms.security.ProviderInstaller: the Play
// services host would patch the security provider; here the platform's own provider stays in use.
package com.google.android.gms.security;

import android.content.Context;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

public final class ProviderInstaller {

    private ProviderInstaller() {
    }

    /**
     * The body is empty; Play services would update the security provider or throw.
     */
    public static void installIfNeeded(Context context)
            throws GooglePlayServicesRepairableException, GooglePlayServicesNotAvailableException {
    }
}
