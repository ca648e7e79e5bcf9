/*
 * Holds the state of the add or edit itinerary screen and turns user requests into repository
 * calls. saveItinerary, updateItinerary and deleteItinerary each set a progress state and push a
 * value into a trigger LiveData. switchMap turns that value into the repository's LiveData, and
 * mediators route each result to a handler. The handler clears the progress state and publishes
 * the itinerary, the delete status or an error message. Other methods compute date picker limits,
 * validate form input and flatten the destination list.
 */
package com.pelvinex.android.vdca.vtns.add.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.pelvinex.android.common.rest.model.vtns.AddItineraryResponse;
import com.pelvinex.android.common.rest.model.vtns.Destination;
import com.pelvinex.android.common.rest.model.vtns.Itinerary;
import com.pelvinex.android.common.rest.model.vtns.UpdateTravelItineraryResponse;
import com.pelvinex.android.common.utils.DateFormatUtil;
import com.pelvinex.android.network.utils.Resource;
import com.pelvinex.android.vdca.digitalissuance.base.ResourceProvider;
import com.pelvinex.android.vdca.vtns.VTNSRepository;
import com.pelvinex.android.vdca.vtns.model.ItineraryViewEvent;
import com.pelvinex.android.vdca.vtns.model.TravelNoticesProgressState;
import com.pelvinex.android.vdca.vtns.model.UserItinerary;
import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.utils.Util;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

public class AddItineraryViewModel extends ViewModel {

    @Inject
    public VTNSRepository addItineraryRepository;
    /**
     * The itinerary from the latest saveItinerary call; handleAddResult writes the service's id
     * onto it, so a save must come before its add result.
     */
    private Itinerary itinerary;

    private ResourceProvider stringResourceProvider;
    //Serves mutation of loading states such as PROGRESS_ADD_EDIT, PROGRESS_DELETE, PROGRESS_NONE
    private MutableLiveData<TravelNoticesProgressState> loadingState;

    private MutableLiveData<String> errorLiveData;

    private MutableLiveData<ItineraryViewEvent> itineraryViewEvent;

    private MutableLiveData<Itinerary> addItineraryData;

    private MutableLiveData<Itinerary> updateItineraryData;

    private MutableLiveData<String> deleteItineraryData;

    /**
     * One stream carries both add and update outcomes; UserItinerary's boolean is false for an add
     * and true for an update.
     */
    private MediatorLiveData<UserItinerary> itineraryMediatorLiveData;

    private MediatorLiveData<Resource.Status> deleteItineraryMediatorLiveData;

    @Inject
    public AddItineraryViewModel(ResourceProvider resourceProvider) {
        loadingState = new MutableLiveData<>();
        errorLiveData = new MutableLiveData<>();
        itineraryViewEvent = new MutableLiveData<>();
        addItineraryData = new MutableLiveData<>();
        updateItineraryData = new MutableLiveData<>();
        deleteItineraryData = new MutableLiveData<>();
        itineraryMediatorLiveData = new MediatorLiveData<>();
        deleteItineraryMediatorLiveData = new MediatorLiveData<>();
        stringResourceProvider = resourceProvider;

        // switchMap calls the repository each time a new trigger value is set and stops following
        // the previous request's LiveData.
        LiveData addItineraryTransform = Transformations.switchMap(addItineraryData, input -> requestAddItinerary(input));
        LiveData updateItineraryTransform = Transformations.switchMap(updateItineraryData, input -> requestUpdateItinerary(input));
        // The sources use raw LiveData types, hence the casts; each source goes to the handler for
        // its own request type.
        itineraryMediatorLiveData.addSource(addItineraryTransform, data -> handleAddResult((Resource<AddItineraryResponse>) data));
        itineraryMediatorLiveData.addSource(updateItineraryTransform, data -> handleUpdateResult((Resource<UpdateTravelItineraryResponse>) data));
        LiveData deleteItineraryTransform = Transformations.switchMap(deleteItineraryData, input -> requestDeleteItinerary(input));
        deleteItineraryMediatorLiveData.addSource(deleteItineraryTransform, data -> handleDeleteResult((Resource<Void>) data));
    }

    private LiveData requestAddItinerary(Itinerary input) {
        return addItineraryRepository.addTravelItinerary(input);
    }

    private LiveData requestUpdateItinerary(Itinerary input) {
        return addItineraryRepository.updateTravelItinerary(input);
    }

    private LiveData requestDeleteItinerary(String itineraryId) {
        return addItineraryRepository.deleteTravelItinerary(itineraryId);
    }

    public void init(String panguid) {
        addItineraryRepository.setPanGuid(panguid);
    }

    /**
     * An entry equal to one in the repository cache only posts an error; the progress state stays
     * unchanged and no request is made.
     */
    public void saveItinerary(Itinerary itineraryentry) {

        if (isDuplicateItinerary(itineraryentry)) {
            errorLiveData.setValue(stringResourceProvider.getString(R.string.vtns_duplicate_itinerary));
            return;
        }

        setProgressState(TravelNoticesProgressState.PROGRESS_ADD_EDIT);

        // Stored before the trigger fires, so handleAddResult can find it when the response
        // arrives.
        this.itinerary = itineraryentry;
        addItineraryData.setValue(itineraryentry);
    }

    public void updateItinerary(Itinerary itineraryentry) {
        if (isDuplicateItinerary(itineraryentry)) {
            errorLiveData.setValue(stringResourceProvider.getString(R.string.vtns_duplicate_itinerary));
            return;
        }

        setProgressState(TravelNoticesProgressState.PROGRESS_ADD_EDIT);

        updateItineraryData.setValue(itineraryentry);
    }

    public LiveData<UserItinerary> observeItineraryChanges() {
        return itineraryMediatorLiveData;
    }

    public LiveData<Resource.Status> observeDeleteItineraryChange() {
        return deleteItineraryMediatorLiveData;
    }

    private void handleAddResult(Resource<AddItineraryResponse> result) {

        //hide loader
        setProgressState(TravelNoticesProgressState.PROGRESS_NONE);

        // Only SUCCESS and ERROR are handled; any other status just hides the loader and leaves
        // both streams unchanged.
        if (result.status == Resource.Status.SUCCESS) {
            // store the itineraryID returned by the service on the saved itinerary
            itinerary.setItineraryID(result.data.getItineraryId());
            UserItinerary userItinerary = new UserItinerary(false, itinerary);
            itineraryMediatorLiveData.setValue(userItinerary);
        } else if (result.status == Resource.Status.ERROR) {
            errorLiveData.setValue(result.exception.getLocalizedMessage());
        }
    }

    private void handleUpdateResult(Resource<UpdateTravelItineraryResponse> result) {
        setProgressState(TravelNoticesProgressState.PROGRESS_NONE);
        if (result.status == Resource.Status.SUCCESS) {
            // Unlike add, an update publishes the itinerary the service returned, not the one that
            // was sent.
            UserItinerary userItinerary = new UserItinerary(true, result.data.getItinerary());
            itineraryMediatorLiveData.setValue(userItinerary);
        } else if (result.status == Resource.Status.ERROR) {
            errorLiveData.setValue(result.exception.getLocalizedMessage());
        }
    }

    private void handleDeleteResult(Resource<Void> result) {
        setProgressState(TravelNoticesProgressState.PROGRESS_NONE);
        if (result.status == Resource.Status.SUCCESS) {
            // Only the status is published, since a delete result has no body.
            deleteItineraryMediatorLiveData.setValue(result.status);
        } else if (result.status == Resource.Status.ERROR) {
            errorLiveData.setValue(result.exception.getLocalizedMessage());
        }
    }

    /**
     * Relies on Itinerary.equals, so that method decides what counts as a duplicate; a null or
     * empty cache never matches.
     */
    private boolean isDuplicateItinerary(Itinerary itineraryentry) {

        boolean isDuplicate = false;

        List<Itinerary> itineraryList = addItineraryRepository.getItinerariesCacheData();

        if(itineraryList != null && !itineraryList.isEmpty()) {
            for (Itinerary itinerary : itineraryList) {
                if ((itineraryentry.equals(itinerary))) {
                    isDuplicate = true;
                    break;
                }
            }
        }
        return isDuplicate;
    }

    public void deleteItinerary(Itinerary itinerary) {
        setProgressState(TravelNoticesProgressState.PROGRESS_DELETE);
        deleteItineraryData.setValue(itinerary.getItineraryID());
    }

    /**
     * Upper bound for the departure picker: one year from now, or the return date when one is
     * given, so departure cannot fall after return. If parsing fails, the one-year default stays.
     */
    public long getMaxDepartureDate(DateFormatUtil dateFormatUtil, String returnDate) {
        Calendar currentDate = Calendar.getInstance();
        currentDate.add(Calendar.YEAR, 1);
        if (!returnDate.isEmpty()) {
            try {
                currentDate.setTime(dateFormatUtil.parse(returnDate));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return currentDate.getTimeInMillis();
    }

    public long getMinDepartureDate() {
        return Calendar.getInstance().getTimeInMillis();
    }

    public ArrayList<String> getDestinationList(ArrayList<Destination> destinationList) {
        ArrayList<String> stateCodeList = new ArrayList<>();
        // Stops one short of the end because the last element is the adapter's add prompt. Each
        // destination gives its state code if present, else its numeric country code; for example,
        // three elements yield two codes.
        for (int destPos = 0; destPos < destinationList.size() - 1; destPos++) {
            Destination destination = destinationList.get(destPos);
            if (Util.isNotNullOrEmpty(destination.getStateCode())) {
                stateCodeList.add(destination.getStateCode());
            } else {
                stateCodeList.add(destination.getNumericalCountryCode());
            }
        }
        return stateCodeList;
    }

    /**
     * With a departure date, return may be up to one year after it; with none, up to one year from
     * now. If parsing fails, the second add is skipped and the limit stays at now plus one year.
     */
    public long getMaxReturnDate(DateFormatUtil dateFormatUtil, String departureDate) {
        Calendar currentDate = Calendar.getInstance();
        currentDate.add(Calendar.YEAR, 1);
        if (!departureDate.isEmpty()) {
            try {
                currentDate.setTime(dateFormatUtil.parse(departureDate));
                currentDate.add(Calendar.YEAR, 1);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return currentDate.getTimeInMillis();
    }

    /**
     * Return cannot come before departure; with an empty or unparsable departure date, the minimum
     * is the current time.
     */
    public long getMinReturnDate(DateFormatUtil dateFormatUtil, String departureDate) {
        Calendar currentDate = Calendar.getInstance();
        if (!departureDate.isEmpty()) {
            try {
                currentDate.setTime(dateFormatUtil.parse(departureDate));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            return currentDate.getTimeInMillis();
        }
        return currentDate.getTimeInMillis();
    }

    /**
     * Both codes are set to empty strings rather than left null.
     */
    public Destination getEmptyDestination() {
        Destination destination = new Destination();
        destination.setNumericalCountryCode("");
        destination.setStateCode("");
        return destination;
    }

    public void postItineraryViewState(ItineraryViewEvent itineraryViewState) {
        itineraryViewEvent.setValue(itineraryViewState);
    }

    /**
     * Every check runs, so each missing field gets its own event, set in the order return,
     * departure, destination.
     */
    public boolean changeErrorState(int destinationListsize, String departureDate, String returnDate) {
        boolean isErrorState = false;

        if (returnDate.isEmpty()) {
            isErrorState = true;
            postItineraryViewState(ItineraryViewEvent.RETURN_DATE_NOT_SET);
        }

        if (departureDate.isEmpty()) {
            isErrorState = true;
            postItineraryViewState(ItineraryViewEvent.DEPARTURE_DATE_NOT_SET);
        }

        // A size of 1 means only the add prompt row is present, so no destination has been chosen.
        if (destinationListsize == 1) {
            isErrorState = true;
            postItineraryViewState(ItineraryViewEvent.DESTINATION_ITINERARY_EMPTY);
        }

        return isErrorState;
    }

    public LiveData<TravelNoticesProgressState> observeViewLoadingState() {
        return loadingState;
    }

    public LiveData<String> observeErrorState() {
        return errorLiveData;
    }

    public LiveData<ItineraryViewEvent> observeItineraryViewEvent() {
        return itineraryViewEvent;
    }

    /**
     * Sets the picked day at local midnight, then clamps it into the min to max range. For
     * example, a day before minDepartureDate returns minDepartureDate exactly, including its time
     * of day. The method works for any pair of bounds, such as the return range.
     */
    public Calendar recalibratePickedDate(long minDepartureDate, long maxDepartureDate,
                                          int year, int month, int dayOfMonth) {
        Calendar checkDate = Calendar.getInstance();
        checkDate.set(year, month, dayOfMonth, 0, 0, 0);
        checkDate.set(Calendar.MILLISECOND, 0);
        long timeMilli = checkDate.getTimeInMillis();

        if (timeMilli < minDepartureDate) {
            checkDate.setTimeInMillis(minDepartureDate);
        } else if (timeMilli > maxDepartureDate) {
            checkDate.setTimeInMillis(maxDepartureDate);
        }

        return checkDate;
    }

    /**
     * LiveData.setValue must run on the main thread, so every method that reaches this must be
     * called from it.
     */
    private void setProgressState(TravelNoticesProgressState progressState) {
        loadingState.setValue(progressState);
    }
}
