/*
 * Turns an itinerary's destinations into one display row per country and formats those rows for a
 * trip details screen. makeHashAndList refills the caller's list in place, grouping state names
 * under their numeric country code in a TreeMap, so rows come out in ascending code order with
 * each row's names sorted. The other methods are read-only helpers the view calls per row, looking
 * names up through the shared CountryDetailsMapping singleton.
 */
package com.pelvinex.android.vdca.vtns.tripdetails.viewmodel;

import androidx.lifecycle.ViewModel;

import com.pelvinex.android.common.rest.model.vtns.Destination;
import com.pelvinex.android.common.rest.model.vtns.Itinerary;
import com.pelvinex.android.vdca.vtns.tripdetails.TripDetailsDisplayResult;
import com.pelvinex.android.vdca.vtns.util.CountryDetailsMapping;
import com.pelvinex.android.vmcp.utils.Util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.inject.Inject;

public class TripDetailsViewModel extends ViewModel {

    @Inject
    public TripDetailsViewModel() {
    }

    /**
     * Clears and refills the given list, so the caller keeps the same list object. Expects
     * tripDetails and its destination list to be non-null. Example: destinations (B, s1), (A, s2),
     * (B, s3) give row A with [name of s2], then row B with the names of s1 and s3 in sorted
     * order.
     */
    public void makeHashAndList(ArrayList<TripDetailsDisplayResult> list, Itinerary tripDetails) {
        list.clear();
        List<Destination> destinations = tripDetails.getDestinations();
        int count = destinations.size();
        // Each destination needs a non-null country code, because a TreeMap with natural ordering
        // rejects null keys.
        Map<String, ArrayList<String>> hashMap = new TreeMap<>();
        for (int i = 0; i < count; i++) {
            String countryCode = destinations.get(i).getNumericalCountryCode();
            String stateCode = destinations.get(i).getStateCode();
            ArrayList<String> stateNames;
            // A repeat country appends without the blank check below, so a blank state code here
            // adds the empty string that getState returns.
            if (hashMap.containsKey(countryCode)) {
                stateNames = hashMap.get(countryCode);
                CountryDetailsMapping countryDetailsMapping = CountryDetailsMapping.getInstance();
                stateNames.add(countryDetailsMapping.getState(stateCode));
            } else {
                stateNames = new ArrayList<>();
                // A first-seen country with no state code still gets a row, just with an empty
                // name list.
                if (Util.isNotNullOrEmpty(stateCode)) {
                    CountryDetailsMapping countryDetailsMapping = CountryDetailsMapping.getInstance();
                    stateNames.add(countryDetailsMapping.getState(stateCode));
                }
                hashMap.put(countryCode, stateNames);
            }
            // Re-sorted after every add, so each list is in name order once the loop ends.
            Collections.sort(stateNames);
        }
        // TreeMap iterates keys in ascending string order, so "036" comes before "124".
        for (String key : hashMap.keySet()) {
            list.add(TripDetailsDisplayResult.create(key, hashMap.get(key)));
        }
    }

    public boolean isCountryCodeNotEmpty(TripDetailsDisplayResult destination) {
        return Util.isNotNullOrEmpty(destination.getCountryCode());
    }

    /**
     * Returns null for a blank code and an empty string for a code missing from the mapping.
     */
    public String getCountry(TripDetailsDisplayResult destination) {
        return CountryDetailsMapping.getInstance().getCountry(destination.getCountryCode());
    }

    public boolean isStateCodeListNotEmpty(TripDetailsDisplayResult countryModel) {
        return countryModel.getStateCodeList() != null && countryModel.getStateCodeList().size() > 0;
    }

    /**
     * Joins the row's names with commas and an ampersand before the last: [X] gives "X", [X, Y]
     * gives "X & Y", [X, Y, Z] gives "X, Y & Z". The list must be non-null; an empty list yields
     * an empty string.
     */
    public String subText(TripDetailsDisplayResult countryModel) {
        int count = countryModel.getStateCodeList().size();
        StringBuilder sb = new StringBuilder();

        for (int y = 0; y < count; y++) {
            String stateCode = countryModel.getStateCodeList().get(y);

            if (y == 0) {
                // The first entry replaces the builder, so no separator comes before it.
                sb = new StringBuilder(stateCode);
            } else if (y != (count - 1)) {
                sb.append(", ");
                sb.append(stateCode);
            } else {
                sb.append(" & ");
                sb.append(stateCode);
            }
        }
        return sb.toString();
    }

    /**
     * Only the row at position 0 shows the pin.
     */
    public boolean shouldDisplayLocationPin(int pos){
        return pos == 0;
    }

}
