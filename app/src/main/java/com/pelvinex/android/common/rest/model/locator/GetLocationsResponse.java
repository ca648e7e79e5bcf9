/*
 * Carries a location search result: a list of maps from string keys to LocationMetaData, and a
 * list of MatchedLocations. The getters hand back the stored lists directly.
 */
package com.pelvinex.android.common.rest.model.locator;

import androidx.collection.ArrayMap;
import java.util.List;

public class GetLocationsResponse {

    private List<ArrayMap<String, LocationMetaData>> location;
    private List<MatchedLocations> matchedLocations;

    public List<ArrayMap<String, LocationMetaData>> getLocation() {
        return location;
    }

    public List<MatchedLocations> getMatchedLocations() {
        return matchedLocations;
    }
}
