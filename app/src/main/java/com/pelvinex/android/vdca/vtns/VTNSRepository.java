/*
 * Loads, caches and edits travel itineraries, and loads the country list for the travel screens.
 * Itineraries are cached on the card objects held in VmcpAppData, while the country list is cached
 * as JSON in shared preferences. panGuid selects the card whose list is read; while it is null,
 * every itinerary read goes to the network and getItinerariesCacheData returns null. Reads observe
 * the network LiveData once and then remove their observer. Add, update and delete wrap the
 * network LiveData with LiveDataUtils.interceptLiveData and a callback that patches the card
 * caches from the returned resource.
 */
package com.pelvinex.android.vdca.vtns;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelvinex.android.appdatastore.sharedpref.NormalSharedPreferences;
import com.pelvinex.android.common.CommonModuleManager;
import com.pelvinex.android.common.datastore.VmcpAppData;
import com.pelvinex.android.common.rest.model.vtns.AddItineraryResponse;
import com.pelvinex.android.common.rest.model.vtns.CountryDetailListResponse;
import com.pelvinex.android.common.rest.model.vtns.CountryDetails;
import com.pelvinex.android.common.rest.model.vtns.Destination;
import com.pelvinex.android.common.rest.model.vtns.Itinerary;
import com.pelvinex.android.common.rest.model.vtns.ItineraryListResponse;
import com.pelvinex.android.common.rest.model.vtns.PrimaryAccountNumber;
import com.pelvinex.android.common.rest.model.vtns.UpdateTravelItineraryResponse;
import com.pelvinex.android.common.security.ISessionKeyManager;
import com.pelvinex.android.common.utils.livedata.LiveDataUtils;
import com.pelvinex.android.network.INetworkManager;
import com.pelvinex.android.network.core.APIParams;
import com.pelvinex.android.network.utils.Resource;
import com.pelvinex.android.vdca.base.BaseRepository;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

public class VTNSRepository extends BaseRepository {
    private static final String TAG = VTNSRepository.class.getSimpleName();

    /**
     * Card whose cached itinerary list the read methods consult, and the card that
     * cacheAddedItinerary adds new itineraries to.
     */
    private String panGuid;

    /**
     * Preference key for the time the country list was cached
     */
    private String CACHED_COUNTRY_TIME = "CACHED_COUNTRY_TIME";
    /*
     Cache time in seven days in milliseconds
     */
    private long SEVEN_DAY_MILLIS = 7 * 24 * 60 * 60 * 1000;
    /**
     * Shared by the country-list cache for both reading and writing JSON.
     */
    private final Gson gson = new Gson();

    @Inject
    public VTNSRepository(INetworkManager networkManager, APIParams apiParams, ISessionKeyManager sessionKeyManager) {
        super(networkManager, apiParams, sessionKeyManager);
    }

    public void setPanGuid(String panGuid){
        this.panGuid = panGuid;
    }

    public LiveData<Resource<List<Itinerary>>> getTravelItineraries() {
        final MutableLiveData<Resource<List<Itinerary>>> result = new MutableLiveData<>();

        // The network path runs when no card is selected or the selected card's list is still
        // null. An empty list counts as loaded.
        if (needsItineraryFetch()) {
            final LiveData<Resource<ItineraryListResponse>> networkResponse = getNetworkManager().getTravelServices().getTravelItineraries();
            // observeForever is not tied to a lifecycle, so the observer removes itself after the
            // first value to avoid leaking.
            networkResponse.observeForever(new Observer<Resource<ItineraryListResponse>>() {
                @Override
                public void onChanged(Resource<ItineraryListResponse> itinerariesListResponse) {
                    if (itinerariesListResponse.status == Resource.Status.SUCCESS && itinerariesListResponse.data != null) {
                        List<Itinerary> itineraryList = itinerariesListResponse.data.getItineraries();
                        // A missing list from the server is treated as empty. In that case no card
                        // gets a list assigned, so the selected card's list can stay null.
                        if (itineraryList == null) {
                            itineraryList = new ArrayList<>();
                        }
                        // Country codes are padded before caching so cached entries always hold
                        // the padded form.
                        correctNumericalCountryCodeLength(itineraryList);
                        assignItinerariesToCards(itineraryList);
                        // The result is the selected card's list after distribution, not the full
                        // server list. Cards absent from the response keep whatever list they had
                        // before.
                        result.setValue(Resource.success(getItinerariesCacheData()));
                    } else {
                        // Any status other than success, and a success with null data, both end up
                        // here as an error carrying the resource's exception.
                        result.setValue(Resource.error(itinerariesListResponse.exception));
                    }
                    networkResponse.removeObserver(this);
                }
            });
        } else {
            // Using cached data.
            result.setValue(Resource.success(getItinerariesCacheData()));
        }
        return result;
    }

    public LiveData<Resource<AddItineraryResponse>> addTravelItinerary(Itinerary itinerary) {

        final LiveData<Resource<AddItineraryResponse>> networkResponse = getNetworkManager().getTravelServices().addTravelItinerary(itinerary);
        // The callback receives the network resource and, on success, stores the new itinerary in
        // the card caches.
        return LiveDataUtils.interceptLiveData(networkResponse, resource-> onItineraryAdded(itinerary,resource));
    }

    /**
     * Returns Void so it fits the function type that interceptLiveData expects.
     */
    private Void onItineraryAdded(Itinerary itinerary, Resource resource){
        return cacheAddedItinerary(itinerary, resource);
    }

    public LiveData<Resource<UpdateTravelItineraryResponse>> updateTravelItinerary(Itinerary itinerary) {

        final LiveData<Resource<UpdateTravelItineraryResponse>> networkResponse = getNetworkManager().getTravelServices().updateTravelItinerary(itinerary);
        // The cache is updated from the itinerary the server returns, not from the argument passed
        // in.
        return LiveDataUtils.interceptLiveData(networkResponse, resource-> cacheUpdatedItinerary(resource));
    }

    public LiveData<Resource<Void>> deleteTravelItinerary(String itineraryID) {
        final LiveData<Resource<Void>> networkResponse = getNetworkManager().getTravelServices().deleteTravelItinerary(itineraryID);
        // On success, the itinerary with this ID is removed from every card cache it was filed
        // under.
        return LiveDataUtils.interceptLiveData(networkResponse, resource-> onItineraryDeleted(itineraryID, resource));
    }

    private Void onItineraryDeleted(String itineraryID, Resource resource){
        return removeCachedItinerary(itineraryID, resource);
    }

    /**
     * Gets the list of all the countries, from the cache or from the network.
     *
     * @return List of {@link CountryDetails}
     */
    public LiveData<List<CountryDetails>> fetchCountryList() {
        // Holds the JSON form of the list, written by the observer below together with
        // CACHED_COUNTRY_TIME.
        final String KEY_CACHED_COUNTRY_LIST = "KEY_CACHED_COUNTRY_LIST";
        final NormalSharedPreferences normalPreference = CommonModuleManager.getNormalSharedPreferences();
        final LiveData<Resource<CountryDetailListResponse>> countriesLiveData;
        boolean needCountryListRefresh;
        MutableLiveData<List<CountryDetails>> result;
        String jsonCountryList;

        jsonCountryList = normalPreference.getString(KEY_CACHED_COUNTRY_LIST);

        // Any non-empty cached JSON is returned at once, without looking at its age, so the
        // seven-day check below is reached only when nothing is cached.
        if (jsonCountryList != null && !jsonCountryList.isEmpty()) {
            // The anonymous TypeToken subclass keeps the generic element type so Gson builds
            // CountryDetails objects rather than maps.
            Type listType = new TypeToken<ArrayList<CountryDetails>>() {
            }.getType();
            result = new MutableLiveData<>();
            result.setValue(gson.fromJson(jsonCountryList, listType));
            return result;
        }

        // A missing timestamp defaults to "0", the epoch, which always exceeds seven days and so
        // counts as stale.
        String cachedTimeStr = normalPreference.getString(CACHED_COUNTRY_TIME, "0");
        // Throws NumberFormatException if the stored value is not a decimal long. The value
        // written below is always System.currentTimeMillis() in decimal.
        long cachedTime = Long.parseLong(cachedTimeStr);

        needCountryListRefresh = (System.currentTimeMillis() - cachedTime) >
                SEVEN_DAY_MILLIS;
        result=new MutableLiveData<>();
        // The network LiveData is requested before the condition is tested.
        countriesLiveData = getNetworkManager().getTravelServices().getCountriesList();
        // At this point jsonCountryList is always null or empty, so this condition holds on every
        // path that reaches it.
        if (jsonCountryList == null || jsonCountryList.isEmpty() || needCountryListRefresh) {
            final MutableLiveData<List<CountryDetails>> countriesResult = result;
            countriesLiveData.observeForever(new Observer<Resource<CountryDetailListResponse>>() {
                @Override
                public void onChanged(Resource<CountryDetailListResponse> countryDetailListResponseResource) {

                    CountryDetailListResponse countryDetailListResponses = countryDetailListResponseResource.data;
                    // An empty or missing list gives the caller an empty list and writes nothing
                    // to the cache, so the next call goes to the network again.
                    if (countryDetailListResponses != null && countryDetailListResponses.getCountryDetailList() != null
                            && countryDetailListResponses.getCountryDetailList().size() > 0) {
                        List<CountryDetails> countryDetailsList = countryDetailListResponseResource.data.getCountryDetailList();
                        countriesResult.setValue(countryDetailsList);
                        // The list and its timestamp are written together, so the timestamp
                        // matches the cached JSON.
                        CommonModuleManager.getNormalSharedPreferences().putString(KEY_CACHED_COUNTRY_LIST, gson.toJson(countryDetailsList));
                        CommonModuleManager.getNormalSharedPreferences().putString(CACHED_COUNTRY_TIME, "" + System.currentTimeMillis());
                    } else {
                        countriesResult.setValue(new ArrayList<>());
                    }
                    countriesLiveData.removeObserver(this);
                }
            });
        }
        return result;
    }


    /**
     * getCard(panGuid) is dereferenced directly, so a non-null panGuid must name a card present in
     * VmcpAppData.
     */
    private boolean needsItineraryFetch() {
        return panGuid == null ||
                VmcpAppData.getInstance().getUserOwnedData().getCard(panGuid).getItineraryList() == null;
    }

    public List<Itinerary> getItinerariesCacheData() {
        if (panGuid == null) {
            return null;
        }
        return VmcpAppData.getInstance().getUserOwnedData().getCard(panGuid).getItineraryList();
    }

    /**
     * Groups itineraries by card. For example, itinerary A on cards p1 and p2 and itinerary B on
     * p1 give p1:[A, B] and p2:[A]. Each card present in VmcpAppData gets its group as its new
     * list, replacing the old one. Cards missing from VmcpAppData are skipped, and cards with no
     * itineraries in the response are left untouched.
     */
    private void assignItinerariesToCards(List<Itinerary> itineraryList) {
        Map<String, List<Itinerary>> cardGuidItineraryMap = new HashMap<>();
        for (Itinerary itinerary : itineraryList) {
            List<PrimaryAccountNumber> primaryAccountNumbers = itinerary.getPrimaryAccountNumbers();
            for(PrimaryAccountNumber primaryAccountNumber: primaryAccountNumbers){
                List<Itinerary> itineraries = cardGuidItineraryMap.get(primaryAccountNumber.getPanGuid());
                if (itineraries == null)
                    itineraries = new ArrayList<>();
                itineraries.add(itinerary);
                cardGuidItineraryMap.put(primaryAccountNumber.getPanGuid(), itineraries);
            }
        }
        Set<String> panSet = cardGuidItineraryMap.keySet();
        for (String pan : panSet) {
            List<Itinerary> itineraries = cardGuidItineraryMap.get(pan);
            if(VmcpAppData.getInstance().getUserOwnedData().getCard(pan) != null) {
                VmcpAppData.getInstance().getUserOwnedData().getCard(pan).setItineraryList(itineraries);
                // Collections.sort uses Itinerary's natural ordering, so every cached card list
                // stays sorted.
                Collections.sort(VmcpAppData.getInstance().getUserOwnedData().getCard(pan).getItineraryList());
            }
        }
    }

    public boolean isItineraryListEmpty() {
        // The short-circuit makes sure isEmpty is called only when the selected card's list is
        // non-null.
        return needsItineraryFetch() || VmcpAppData.getInstance().getUserOwnedData().getCard(panGuid).getItineraryList().isEmpty();
    }

    private Void cacheAddedItinerary(Itinerary itinerary, Resource<AddItineraryResponse> response) {
        if (response.status == Resource.Status.SUCCESS && response.data != null) {
            // The server-assigned ID is written onto the caller's object, which is the object that
            // goes into the cache.
            itinerary.setItineraryID(response.data.getItineraryId());
            if (needsItineraryFetch()) {
                VmcpAppData.getInstance().getUserOwnedData().getCard(panGuid).setItineraryList(new ArrayList<>());
            }
            // Adds the itinerary to the selected card's list.
            VmcpAppData.getInstance().getUserOwnedData().getCard(panGuid).getItineraryList().add(itinerary);
            Collections.sort(VmcpAppData.getInstance().getUserOwnedData().getCard(panGuid).getItineraryList());
            // For each card on the itinerary, this removes any entry with the same ID and then
            // adds it again. If the selected card is among those cards, it ends up with one copy,
            // not two.
            cacheItineraryOnCards(itinerary);
        }
        return null;
    }

    private Void cacheUpdatedItinerary(Resource<UpdateTravelItineraryResponse> response) {
        if (response.status == Resource.Status.SUCCESS && response.data != null) {
            Itinerary itinerary = response.data.getItinerary();
            // A one-element list lets the padding routine be reused for a single itinerary.
            List<Itinerary> list = new ArrayList<>();
            list.add(itinerary);
            correctNumericalCountryCodeLength(list);
            // The loop below calls size() on this list, so a list must already be cached for the
            // selected card.
            List<Itinerary> listToUpdate = getItinerariesCacheData();
            int index = -1;
            for (int i = 0; i < listToUpdate.size(); i++) {
                if (itinerary.getItineraryID().equals(listToUpdate.get(i).getItineraryID())) {
                    // Removing by index and then breaking straight away prevents the loop from
                    // continuing over a list that has just changed.
                    listToUpdate.remove(i);
                    // The replacement goes on the end. Order is restored by the sort
                    // below.
                    listToUpdate.add(itinerary);
                    index = i;
                    break;
                }
            }
            // index stays -1 when the selected card's list has no itinerary with this ID. In that
            // case no cache changes, including the caches of the other cards.
            if (index >= 0) {
                //IF Itinerary available with panGuid then assign it proper card.
                Collections.sort(listToUpdate);
                cacheItineraryOnCards(itinerary);
            }

        }
        return null;
    }

    private Void removeCachedItinerary(String itineraryID, Resource<Void> response) {
        if (response.status == Resource.Status.SUCCESS && getItinerariesCacheData() != null) {
            // Iterates over the selected card's list. The break after the removal prevents the
            // loop from going on over a modified list, which would throw
            // ConcurrentModificationException.
            for (Itinerary itinerary : getItinerariesCacheData()) {
                if (itineraryID.equals(itinerary.getItineraryID())) {
                    for (PrimaryAccountNumber primaryAccountNumber : itinerary.getPrimaryAccountNumbers()) {
                        // Clears the itinerary from every card it names, which can include the
                        // selected card.
                        removeItineraryFromCard(primaryAccountNumber.getPanGuid(), itineraryID);
                    }
                    // Also removes it from the selected card's list. If that card was among the
                    // cards handled above, the entry is already gone and this has no further
                    // effect.
                    getItinerariesCacheData().remove(itinerary);
                    break;
                }
            }
        }
        return null;
    }

    private void removeItineraryFromCard(String pan, String itineraryID) {
        if (VmcpAppData.getInstance().getUserOwnedData().getCard(pan) == null) {
            return;
        }
        List<Itinerary> cached = VmcpAppData.getInstance().getUserOwnedData().getCard(pan).getItineraryList();
        if (cached == null) {
            return;
        }
        // Iterating backwards keeps index removals from skipping elements. Going forwards over [X,
        // X], removing index 0 shifts the second X to index 0 while i moves on to 1, so the second
        // X would be missed.
        for (int i = cached.size() - 1; i >= 0; i--) {
            if (itineraryID.equals(cached.get(i).getItineraryID())) {
                cached.remove(i);
            }
        }
    }

    /**
     * Each card ends with at most one entry per itinerary ID. Cards whose list is still null are
     * left as they are, so needsItineraryFetch still reports a fetch is needed when such a card is
     * selected.
     */
    private void cacheItineraryOnCards(Itinerary itinerary) {
        for (PrimaryAccountNumber primaryAccountNumber : itinerary.getPrimaryAccountNumbers()) {
            String pan = primaryAccountNumber.getPanGuid();
            removeItineraryFromCard(pan, itinerary.getItineraryID());
            if (VmcpAppData.getInstance().getUserOwnedData().getCard(pan) != null
                    && VmcpAppData.getInstance().getUserOwnedData().getCard(pan).getItineraryList() != null) {
                VmcpAppData.getInstance().getUserOwnedData().getCard(pan).getItineraryList().add(itinerary);
                Collections.sort(VmcpAppData.getInstance().getUserOwnedData().getCard(pan).getItineraryList());
            }
        }
    }

    /**
     * Pads each destination's numeric country code in place to three characters when it is one or
     * two long. For example, "40" becomes "040" and "4" becomes "004". Any length other than 2 or
     * 3 gets "00" in front, so "1234" becomes "001234". A null code or a null destinations list
     * throws NullPointerException.
     */
    public void correctNumericalCountryCodeLength(List<Itinerary> list) {

        for(Itinerary itinerary : list){

            for(Destination destination : itinerary.getDestinations()){

                int codeLength = destination.getNumericalCountryCode().length();
                if (codeLength != 3) {

                    if(codeLength == 2){
                        destination.setNumericalCountryCode("0" + destination.getNumericalCountryCode());
                    }else{
                        destination.setNumericalCountryCode("00" + destination.getNumericalCountryCode());
                    }

                }

            }
        }
        
    }
}
