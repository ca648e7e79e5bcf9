package com.pelvinex.android.vdca.vtns.retrieve.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.pelvinex.android.common.rest.model.vtns.Itinerary;
import com.pelvinex.android.network.utils.Resource;
import com.pelvinex.android.vdca.vtns.VTNSRepository;
import com.pelvinex.android.vdca.vtns.model.TravelNoticesModel;
import com.pelvinex.android.vdca.vtns.model.TravelNoticesView;

import java.util.List;

import javax.inject.Inject;

/**
 * This loads the country list first and then the itineraries, both as sources of one
 * MediatorLiveData.
 */
public class RetrieveItineraryViewModel extends ViewModel {

    private MediatorLiveData<TravelNoticesModel> itinerariesMediatorLiveData = new MediatorLiveData<>();
    private MutableLiveData<String> errorLiveData = new MutableLiveData<>();
    private MutableLiveData<Boolean> loadingState = new MutableLiveData<>();

    @Inject
    public VTNSRepository vtnsRepository;

    @Inject
    public RetrieveItineraryViewModel() {
    }

    /**
     * Fetch the itinerary list first finish up fetching the country list.
     */
    public void fetchItinerariesList() {
        // setValue needs the main thread, so this and every callback below must run there.
        setLoading(true);
        // The country list content is ignored; its arrival only starts the itinerary load.
        itinerariesMediatorLiveData.addSource(vtnsRepository.fetchCountryList(), this::onCountryListFetched);
    }

    /**
     * Once country list is fetched we need to load the itinerary details.
     * @param list The list of countries object.
     */
    private void onCountryListFetched(List list) {
        loadTravelItineraries();
    }

    /**
     * Retrieve the travel itineraries details.
     */
    private void loadTravelItineraries(){
        itinerariesMediatorLiveData.addSource(vtnsRepository.getTravelItineraries(), this::onItinerariesResult);
    }

    /**
     * This stores the card guid on the repository; it has to come before fetchItinerariesList.
     */
    public void init(String cardGuid) {
        vtnsRepository.setPanGuid(cardGuid);
    }

    /**
     * Process the result for the itineraries.
     * @param result The resource object of itineraries.
     */
    private void onItinerariesResult(Resource<List<Itinerary>> result) {
        // Loading is cleared for every result. Statuses other than SUCCESS and ERROR post nothing.
        setLoading(false);
        if (result.status == Resource.Status.SUCCESS) {
            List<Itinerary> list = result.data;
            postItineraries(list);
        } else if (result.status == Resource.Status.ERROR) {
            // On ERROR, exception is assumed to be non-null.
            String message = result.exception.getLocalizedMessage();
            errorLiveData.setValue(message);
        }
    }

    /**
     * @return A live data for error state {@link LiveData}
     */
    public LiveData<String> observeErrorState() {
        return errorLiveData;
    }

    /**
     * @return Itineraries Model view to be observed on the UI. {@link TravelNoticesModel}
     */
    public LiveData<TravelNoticesModel> observeItinerariesData() {
        return itinerariesMediatorLiveData;
    }

    /**
     * Post the itineraries based on the size of the result coming.
     * @param list List of itineraries.
     */
    private void postItineraries(List<Itinerary> list) {
        // A null or empty list posts NO_TRIPS; any other list posts WITH_TRIPS with the list.
        if (list != null && list.size() != 0) {
            if (list.size() > 0) {
                itinerariesMediatorLiveData.setValue(
                        new TravelNoticesModel(TravelNoticesView.WITH_TRIPS, list));
            }
        } else {
            itinerariesMediatorLiveData.setValue(new TravelNoticesModel(TravelNoticesView.NO_TRIPS));
        }
    }

    /**
     * @return Loading state as LiveData.
     */
    public LiveData<Boolean> observeViewLoadingState() {
        return loadingState;
    }

    private void setLoading(boolean enabled) {
        loadingState.setValue(enabled);
    }

    /**
     * Unlike refreshViews, this posts UPDATE_TRIPS with the cached data and no empty check.
     */
    public void updateWithTripsData() {
        TravelNoticesModel travelNoticesModel = new TravelNoticesModel(TravelNoticesView.UPDATE_TRIPS,
                vtnsRepository.getItinerariesCacheData());
        itinerariesMediatorLiveData.setValue(travelNoticesModel);
    }

    public void refreshViews() {
        List<Itinerary> itinerariesCacheData = vtnsRepository.getItinerariesCacheData();
        postItineraries(itinerariesCacheData);
    }
}
