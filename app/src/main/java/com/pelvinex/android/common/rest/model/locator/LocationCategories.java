/*
 * Splits location type details into non-issuer and issuer lists; each list is returned as stored,
 * or null if absent.
 */
package com.pelvinex.android.common.rest.model.locator;

import java.io.Serializable;
import java.util.List;

public class LocationCategories implements Serializable {

    private List<LocationTypeDetail> nonIssuerLocations;
    private List<LocationTypeDetail> issuerLocations;

    public List<LocationTypeDetail> getNonIssuerLocations() {
        return nonIssuerLocations;
    }

    public List<LocationTypeDetail> getIssuerLocations() {
        return issuerLocations;
    }
}
