package com.pelvinex.android.vdca.vtns.retrieve.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.pelvinex.android.common.rest.model.vtns.Destination;
import com.pelvinex.android.common.rest.model.vtns.Itinerary;
import com.pelvinex.android.vdca.digitalissuance.base.ResourceProvider;
import com.pelvinex.android.vdca.vtns.VTNSRepository;
import com.pelvinex.android.vdca.vtns.util.CountryDetailsMapping;
import com.pelvinex.android.vmcp.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

/**
 * The view model for the Travel Notice
 */

public class TravelNoticesViewModel extends ViewModel {

    private MutableLiveData<List<Itinerary>> listItineraryMutableLiveData = new MutableLiveData<>();
    private MutableLiveData<String> errorLiveData = new MutableLiveData<>();
    /**
     * This holds the result of the last buildCountryText call. The truncate methods read it, so
     * they are only valid right after that call for the same itinerary.
     */
    private ArrayList<String> lsCountries;

    @Inject
    public VTNSRepository repository;

    private ResourceProvider stringResourceProvider;

    /**
     * repository is injected after this constructor runs, so only stringResourceProvider can be
     * used here.
     */
    @Inject
    public TravelNoticesViewModel(ResourceProvider stringResourceProvider) {
        this.stringResourceProvider = stringResourceProvider;
    }

    public void init(String cardGuid){
        repository.setPanGuid(cardGuid);
    }

    /**
     * Loads the itineraries data.
     * @param list List of the itineraries.
     */
    public void loadItinerariesData(List<Itinerary> list) {
        // Without a country mapping the list is never posted; the error is posted instead, and the
        // fragment then closes.
        if(hasCountryMapping())
            listItineraryMutableLiveData.setValue(list);
        else
            errorLiveData.setValue(stringResourceProvider
                    .getString(R.string.technical_error_message));
    }

    /**
     * @return A live data for error state. @{@link LiveData}
     */
    public LiveData<String> observeErrorState() {
        return errorLiveData;
    }

    /**
     * @return The list Live data object for the list of itineraries.
     */
    public LiveData<List<Itinerary>> observeItinerariesData() {
        return listItineraryMutableLiveData;
    }

    /**
     * Refreshes the itinerary data by retrieving data from the repository.
     */
    public void refreshItinerariesData() {
        // This takes data from the cache as it stands, with no mapping check.
        listItineraryMutableLiveData.setValue(repository.getItinerariesCacheData());
    }

    /**
     * Builds & gives you the country text
     * @param destinations - Destinations available for the itinerary
     * @return the sorted, joined names of the destination countries
     */
    private StringBuilder buildCountryText(List<Destination> destinations) {
        StringBuilder countryTextBuilder = new StringBuilder();
        String country;

        // The list is rebuilt on every call, so nothing carries over between itineraries.
        lsCountries = new ArrayList<>();

        int destSize = destinations.size();
        for (int i = 0; i < destSize; i++) {
            // An empty mapped name is dropped and repeats are kept once. getCountry must not
            // return null, or equals throws.
            String destinationIso = destinations.get(i).getNumericalCountryCode();

            //Convert the destination iso to destination country
            country = CountryDetailsMapping.getInstance().getCountry(destinationIso);

            //Check for duplicates
            if (!lsCountries.contains(country) && !country.equals(""))
                lsCountries.add(country);
        }

        //Sort the countries in alphabetical order
        Collections.sort(lsCountries);

        // Example: [France, Italy, Spain] gives "France, Italy & Spain", one name gives "France",
        // and none gives "".
        int lsCountrySize = lsCountries.size();
        for (int i = 0; i < lsCountrySize; i++) {
            String countryName = lsCountries.get(i);

            if (i == lsCountrySize - 2)
                countryTextBuilder.append(countryName).append(" & ");
            else if (i == lsCountrySize - 1)
                countryTextBuilder.append(countryName);
            else
                countryTextBuilder.append(countryName).append(", ");
        }
        return countryTextBuilder;
    }

    /**
     * Provides the country text needed to display based on certain restrictions if any
     * @param itinerary - The itinerary object
     * @param divisor - A number to divide with ScreenWidth parameter
     * @param screenWidth - A screen width for dividing based on some condition
     * @param trimmedCountryText - Any text to be added to the countries before cropping the remaining items.
     * @return The country text to be displayed.
     */
    public String getDisplayCountryText(Itinerary itinerary, int divisor, int screenWidth, String trimmedCountryText) {
        String countriesText = "";

        countriesText += buildCountryText(itinerary.getDestinations());

        // Example: width 1080 with divisor 30 gives 36 characters.
        int maxLengthForMargin = computeMaxLength(divisor, screenWidth);

        // Text that fits is returned whole, without trimmedCountryText.
        if (countriesText.length() <= maxLengthForMargin)
            return countriesText;

        return truncateCountries(maxLengthForMargin, trimmedCountryText);

    }

    private int computeMaxLength(int divisor, int screenWidth) {
        // This is integer division, and a divisor of 0 throws ArithmeticException.
        return (screenWidth / divisor);
    }

    private String truncateCountries(int maxLengthForMargin, String trimmedCountryText) {
        int listLength = lsCountries.size();
        List<String> strList = new ArrayList<>();
        // Names are added while the joined length (toString minus its two brackets) stays within
        // max−4. The first name that overflows is removed and the loop stops. Example: max 20
        // gives a limit of 16. "France, Italy" is 13 characters, but adding Spain makes 20, so
        // Spain is counted as remaining.
        for (int i = 0; i < listLength; i++) {
            strList.add(lsCountries.get(i));
            if ((strList.toString().length() - 2)
                    > maxLengthForMargin - 4) {
                strList.remove(i);
                break;
            }
        }

        String countries = strList.toString()
                .replace("[", "")  //remove the left bracket
                .replace("]", "");  //remove the right bracket

        int remainingCountries = listLength - strList.size();

        // When not even the first name fits, it is shortened instead, and it no longer counts as
        // remaining.
        if (remainingCountries == listLength) {
            remainingCountries--;
            return truncateFirstCountry(maxLengthForMargin, listLength, remainingCountries, trimmedCountryText);
        }
        return countries + " & " + remainingCountries + " " + trimmedCountryText;
    }

    private String truncateFirstCountry(int maxLengthForMargin, int listLength, int remainingCountries, String trimmedCountryText) {
        // An empty list returns "".
        String firstCountry = lsCountries.isEmpty() ? "" : lsCountries.get(0);

        if (firstCountry != null && !firstCountry.isEmpty()) {
            // A single country is returned whole, even past the limit.
            if (listLength == 1) {
                return firstCountry;
            }
            String trimmedString = " & " + remainingCountries + " " + trimmedCountryText;
            // The first name alone was longer than max−4 characters, so max−7 falls inside it.
            // Below max 7 the index is negative and substring throws. Example: "Australia" with
            // max 12 and 2 remaining gives "Austr... & 2 " followed by trimmedCountryText.
            int leftOverLength = maxLengthForMargin - 7;
            return firstCountry.substring(0, leftOverLength) + " ...".trim() + trimmedString;
        }
        return firstCountry;
    }

    private boolean hasCountryMapping() {
        return CountryDetailsMapping.getInstance().checkForCountryMapping();
    }
}
