// Stand-in for Google Play services' com.google.android.gms.common.api.Api: names an API of the Play
// services host that a GoogleApiClient connects to.
package com.google.android.gms.common.api;

public final class Api {

    private final String name;

    public Api(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
