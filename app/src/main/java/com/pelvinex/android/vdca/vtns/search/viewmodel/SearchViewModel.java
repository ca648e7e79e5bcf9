/*
 * Turns the repository's country details into the search data shown by the country picker.
 * fetchCountryListForSearchFragment waits for the repository's first country list and converts it
 * with buildCountryList into Country objects. That step drops disabled countries and states and
 * adds sub text and extra search terms for three named countries, and the list is published once.
 * makeSearchListForSearchAdapter then flattens those countries into one DisplayResult per state,
 * or one per country without states, with lowercased search strings for the adapter's filter. The
 * repository is injected into a public field after construction, so it is unset inside the
 * constructor.
 */
package com.pelvinex.android.vdca.vtns.search.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.pelvinex.android.common.rest.model.vtns.CountryDetails;
import com.pelvinex.android.common.rest.model.vtns.State;
import com.pelvinex.android.common.utils.Constants;
import com.pelvinex.android.vdca.vtns.VTNSRepository;
import com.pelvinex.android.vdca.vtns.model.Country;
import com.pelvinex.android.vdca.vtns.model.StateSearchModel;
import com.pelvinex.android.vdca.vtns.search.view.DisplayResult;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import javax.inject.Inject;

public class SearchViewModel extends ViewModel {

    @Inject
    public VTNSRepository vtnsRepository;

    @Inject
    public SearchViewModel() {

    }

    /**
     * Returns the repository's LiveData unchanged, for callers that need the raw details.
     */
    public LiveData<List<CountryDetails>> fetchCountryList() {
        return vtnsRepository.fetchCountryList();
    }

    public LiveData<List<Country>> fetchCountryListForSearchFragment(final HashSet<String> disabledCountries, final String ukSubText,
                                                                     final String franceSubText, final String finlandSubText) {
        final MutableLiveData<List<Country>> result = new MutableLiveData<>();
        LiveData<List<CountryDetails>> source = vtnsRepository.fetchCountryList();
        // Observes without a lifecycle owner, so the observer removes itself after its first
        // value. Later repository updates therefore never reach the result, and the source is not
        // held open.
        source.observeForever(new Observer<List<CountryDetails>>() {
            @Override
            public void onChanged(List<CountryDetails> vtnsCountries) {
                // setValue is used because LiveData delivers observer callbacks on the main
                // thread.
                result.setValue(buildCountryList(disabledCountries, vtnsCountries, ukSubText, franceSubText, finlandSubText));
                source.removeObserver(this);
            }
        });
        return result;
    }

    /**
     * Converts the repository's country details into searchable countries, leaving out
     * disabled countries and disabled states.
     */
    private List<Country> buildCountryList(HashSet<String> disabledCountries, List<CountryDetails> vtnsCountries,
                                           String ukSubText, String franceSubText, String finlandSubText) {

        List<Country> countryList = new ArrayList<>();

        for(int i=0, n=vtnsCountries.size(); i<n; i++) {
            Country country = new Country();
            country.setCountryName(vtnsCountries.get(i).getCountryName());
            country.setCountryCode(vtnsCountries.get(i).getCountryCode());
            country.setVtnsCountryNumericalCode(vtnsCountries.get(i).getVtnsCountryNumericalCode());
            country.setCountryNumericalCode(vtnsCountries.get(i).getCountryNumericalCode());
            country.setCountrySubText("");
            // The base search string is the name plus the code; for example "Canada" and "CA" give
            // "Canada CA". appendStateNames may add more terms.
            country.setSearchString(country.getCountryName() + " " + country.getCountryCode());

            List<State> stateArrayList = vtnsCountries.get(i).getStates();
            if(stateArrayList == null || stateArrayList.isEmpty()) {
                // Don't add disabled countries
                country.setHasStates(false);
                country.setStateSearchModels(null);
                // Sub text and extra terms are set only for countries without a state list, so
                // countries with states keep sub text "".
                appendStateNames(country.getCountryName().toLowerCase(), country, ukSubText, franceSubText, finlandSubText);
                // For a country without states, the disabled set is checked against its numerical
                // VTNS code.
                if(!disabledCountries.contains(country.getVtnsCountryNumericalCode())) {
                    countryList.add(country);
                }
            } else {
                int size = stateArrayList.size();
                List<StateSearchModel> stateSearchModels = new ArrayList<>();
                for(int j=0; j<size; j++) {
                    // For states, the same set is checked against the state code, so one set holds
                    // both kinds of key.
                    if(!disabledCountries.contains(stateArrayList.get(j).getStateCode())) {
                        StateSearchModel searchModel = new StateSearchModel();
                        searchModel.setStateName(stateArrayList.get(j).getStateName());
                        searchModel.setStateCode(stateArrayList.get(j).getStateCode());
                        // For example, state "Texas" with code "TX" in "United States" gives the
                        // display "Texas, United States" and the search string "TX Texas United
                        // States".
                        searchModel.setStateDisplayName(searchModel.getStateName() + ", " + country.getCountryName());
                        searchModel.setSearchString(searchModel.getStateCode() + " " + searchModel.getStateName() + " " + country.getCountryName());
                        stateSearchModels.add(searchModel);
                    }
                }

                country.setHasStates(true);
                country.setStateSearchModels(stateSearchModels);

                // A country with states is added even when every state was filtered out. It then
                // yields no rows in makeSearchListForSearchAdapter.
                countryList.add(country);
            }
        }

        return countryList;
    }

    private void appendStateNames(final String countryName, Country country,
                                  final String ukSubText, final String franceSubText, final String finlandSubText) {
        // Matches the lowercased country name. Any other name falls through unchanged, leaving sub
        // text "" and the search string as built.
        switch (countryName) {
            case "united kingdom":

                country.setCountrySubText(ukSubText);

                for(int i=0; i<Constants.COUNTRY_UK_STATES.length; i++) {
                    // Each listed term is appended after a space, so typing any one of them
                    // matches this country's row.
                    country.setSearchString(country.getSearchString() + " " + Constants.COUNTRY_UK_STATES[i]);
                }
                break;
            case "france":

                country.setCountrySubText(franceSubText);

                for(int i=0; i<Constants.COUNTRY_FRANCE_STATES.length; i++) {
                    country.setSearchString(country.getSearchString() + " " + Constants.COUNTRY_FRANCE_STATES[i]);
                }
                break;
            case "finland":

                country.setCountrySubText(finlandSubText);
                for(int i=0; i<Constants.COUNTRY_FINLAND_STATES.length; i++) {
                    country.setSearchString(country.getSearchString() + " " + Constants.COUNTRY_FINLAND_STATES[i]);
                }
                break;
        }

    }

    public List<DisplayResult> makeSearchListForSearchAdapter(List<Country> vtnsCountriesList) {
        List<DisplayResult> finalSearchResultsList = new ArrayList<>();
        for(Country c : vtnsCountriesList) {
            if(c.isHasStates()) {
                // Each state becomes its own row carrying the state code, and the country itself
                // gets no row.
                for(StateSearchModel state : c.getStateSearchModels()) {
                    finalSearchResultsList.add(DisplayResult.createDefault(state.getStateDisplayName(),
                            state.getSearchString().toLowerCase(), c.getCountrySubText(),
                            c.getVtnsCountryNumericalCode(), c.getCountryCode(), state.getStateCode()));
                }
            } else {
                // A country without states gets exactly one row, with a null state code.
                finalSearchResultsList.add(DisplayResult.createDefault(c.getCountryName(),
                        c.getSearchString().toLowerCase(), c.getCountrySubText(),
                        c.getVtnsCountryNumericalCode(), c.getCountryCode(), null));
            }
        }
        return finalSearchResultsList;
    }
}
