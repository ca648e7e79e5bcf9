/*
 * Resolves numeric country codes and state codes to display names from a country list cached as
 * JSON in the normal shared preferences. A lazily created singleton reads that JSON once with Gson
 * and flattens every country and every state into a single code-to-name map. getCountry, getState
 * and getStateCommaCountry then answer from that map, so names reflect the cache as it stood when
 * getInstance was first called.
 */
package com.pelvinex.android.vdca.vtns.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelvinex.android.common.CommonModuleManager;
import com.pelvinex.android.common.rest.model.vtns.CountryDetails;
import com.pelvinex.android.common.rest.model.vtns.State;
import com.pelvinex.android.vmcp.utils.Util;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CountryDetailsMapping {
    private static CountryDetailsMapping instance;
    /**
     * Holds country codes and state codes together; a later put with an existing code replaces the
     * earlier name.
     */
    private HashMap<String, String> countryMap;

    private CountryDetailsMapping() {
        loadCountryMap();
    }

    /**
     * Synchronized so concurrent first calls build only one instance; the first call reads and
     * parses the preferences on the calling thread.
     */
    public static synchronized CountryDetailsMapping getInstance() {
        if (instance == null) {
            instance = new CountryDetailsMapping();
        }
        return instance;
    }

    /**
     * Leaves an empty map when nothing is cached, so lookups then return empty strings instead of
     * failing.
     */
    private void loadCountryMap() {
        List<CountryDetails> country = readCachedCountryList();
        String countryName;
        String countryCode;
        String stateName;
        String stateCode;
        countryMap = new HashMap<>();
        if (country == null) {
            return;
        }
        List<State> state;
        for (CountryDetails countryData : country) {
            countryCode = countryData.getCountryNumericalCode();
            countryName = countryData.getCountryName();
            state = countryData.getStates();
            // Countries are put before their states, so a state sharing a country's code
            // overwrites that country's name.
            countryMap.put(countryCode, countryName);
            if (state != null && !state.isEmpty()) {
                for (State stateData : state) {
                    stateCode = stateData.getStateCode();
                    stateName = stateData.getStateName();
                    countryMap.put(stateCode, stateName);
                }
            }
        }
    }

    public String getCountry(String countryCode) {
        if (!Util.isNotNullOrEmpty(countryCode)) {
            return null;
        }
        String countryName;

        if (countryMap == null) {
            loadCountryMap();
        }
        countryName = countryMap.get(countryCode);

        if(Util.isNotNullOrEmpty(countryName)){
            return countryName;
        }
    return "";
    }

    /**
     * Returns an empty string both for a blank code and for a code with no name.
     */
    public String getState(String stateCode) {
        if (!Util.isNotNullOrEmpty(stateCode)) {
            return "";
        }
        String stateName;

        if (countryMap == null) {
            loadCountryMap();
        }
         stateName = countryMap.get(stateCode);
        if(Util.isNotNullOrEmpty(stateName)){
            return stateName;
        }
        return "";
    }

    /**
     * Builds "state, country": with both found, names "Bavaria" and "Germany" give "Bavaria,
     * Germany"; with only the country found, just "Germany"; with neither, an empty string.
     */
    public String getStateCommaCountry(String stateCode, String countryCode) {
        String stateAndCounty = "";

        if (countryMap == null) {
            loadCountryMap();
        }
        // getState and getCountry are used only as found-checks; the text itself comes from the
        // map directly.
        if(Util.isNotNullOrEmpty(getState(stateCode))) {
            stateAndCounty = countryMap.get(stateCode) + ", ";
        }
        if(Util.isNotNullOrEmpty(getCountry(countryCode))) {
            stateAndCounty += countryMap.get(countryCode);
        }
        return  stateAndCounty;
    }


    /**
     * The TypeToken subclass keeps the generic ArrayList<CountryDetails> type, which Gson needs to
     * build CountryDetails elements. Returns null when the key is missing or empty; malformed JSON
     * makes Gson throw.
     */
    private List<CountryDetails> readCachedCountryList() {
        String jsonString;
        List<CountryDetails> countryDetails;
        Type listType = new TypeToken<ArrayList<CountryDetails>>() {
        }.getType();
        jsonString = CommonModuleManager.getNormalSharedPreferences().getString("KEY_CACHED_COUNTRY_LIST");

        if (jsonString == null || jsonString.isEmpty()) {
            return null;
        }

        Gson gson = new Gson();
        countryDetails = gson.fromJson(jsonString, listType);

        return countryDetails;
    }
    /**
     * Reports whether a non-empty cached country list is present under the same key, without
     * parsing it.
     */
    public boolean checkForCountryMapping(){
        String jsonString;
        jsonString = CommonModuleManager.getNormalSharedPreferences().getString("KEY_CACHED_COUNTRY_LIST");
        if (jsonString == null || jsonString.isEmpty()) {
            return false;
        }
        return true;
    }
}
