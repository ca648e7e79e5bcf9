/*
 * Response body that Gson fills with a list of CountryDetails entries from the JSON key
 * countryDetailList; the field stays null when the key is absent.
 */
package com.pelvinex.android.common.rest.model.vtns;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CountryDetailListResponse {

    @SerializedName("countryDetailList")
    private List<CountryDetails> countryDetailList;

    public void setCountryDetailList(List<CountryDetails> countryDetailList) {
        this.countryDetailList = countryDetailList;
    }

    public List<CountryDetails> getCountryDetailList() {
        return countryDetailList;
    }

    /**
     * Prints the list through its own toString, wrapped in single quotes.
     */
    @Override
    public String toString() {
        return
                "CountryDetailListResponse{" +
                        "countryDetailList = '" + countryDetailList + '\'' +
                        "}";
    }
}
