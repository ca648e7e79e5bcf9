/*
 * Collects a trip's destinations and departure and return dates, validates them through the
 * injected view model, and saves a new itinerary or updates or deletes an existing one. The
 * arguments choose the mode: with "KEY_EDIT", the passed itinerary fills the list and dates, and
 * the delete button is shown. Live data from the view model drives the screen. Validation events
 * toggle error labels, progress states toggle the overlay and loaders, and errors show a critical
 * message. A saved or deleted itinerary finishes the host with RESULT_OK and the itinerary under
 * "KEY_ITINERARY". The destination list keeps a placeholder entry last, which buildItinerary
 * leaves out.
 */
package com.pelvinex.android.vdca.vtns.add.view;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvinex.android.common.analytics.Analytics;
import com.pelvinex.android.common.analytics.event.ButtonTapEvent;
import com.pelvinex.android.common.analytics.event.LinkTapEvent;
import com.pelvinex.android.common.analytics.event.ModalLoadEvent;
import com.pelvinex.android.common.analytics.event.constants.ButtonLabel;
import com.pelvinex.android.common.analytics.event.constants.EventLabel;
import com.pelvinex.android.common.analytics.event.constants.LinkLabel;
import com.pelvinex.android.common.analytics.event.constants.ScreenName;
import com.pelvinex.android.common.analytics.event.params.ButtonTapParams;
import com.pelvinex.android.common.analytics.event.params.LinkTapParams;
import com.pelvinex.android.common.analytics.event.params.ModalLoadParams;
import com.pelvinex.android.common.rest.model.vtns.Destination;
import com.pelvinex.android.common.rest.model.vtns.Itinerary;
import com.pelvinex.android.common.rest.model.vtns.PrimaryAccountNumber;
import com.pelvinex.android.common.utils.AccessibilityUtil;
import com.pelvinex.android.common.utils.DateFormatUtil;
import com.pelvinex.android.common.utils.MessageDisplayUtil;
import com.pelvinex.android.dependencyinjection.component.VdcaComponent;
import com.pelvinex.android.network.utils.Resource;
import com.pelvinex.android.vdca.vtns.add.view.adapter.DestinationAdapter;
import com.pelvinex.android.vdca.vtns.add.viewmodel.AddItineraryViewModel;
import com.pelvinex.android.vdca.vtns.model.ItineraryViewEvent;
import com.pelvinex.android.vdca.vtns.model.TravelNoticesProgressState;
import com.pelvinex.android.vdca.vtns.model.UserItinerary;
import com.pelvinex.android.vdca.vtns.travelnotices.TravelNoticesActivity;
import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.fragments.BaseFragment;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

/**
 * The host activity must implement AddDestinationListener; onAttach enforces this and the adapter
 * uses it for the add-destination row.
 */
public class AddItineraryFragment extends BaseFragment {

    @BindView(R.id.destination_tv)
    TextView destination_tv;
    @BindView(R.id.add_departure_tv)
    TextView add_departure_tv;
    @BindView(R.id.add_return_tv)
    TextView add_return_tv;
    @BindView(R.id.error_departure_tv)
    TextView error_departure_tv;
    @BindView(R.id.error_return_tv)
    TextView error_return_tv;
    @BindView(R.id.add_destination_rl)
    RelativeLayout departure_rl;
    @BindView(R.id.add_return_rl)
    RelativeLayout return_rl;
    @BindView(R.id.destination_rcv)
    RecyclerView destination_rcv;
    @BindView(R.id.view_overlay)
    View overlay;
    @BindView(R.id.bt_delete_trip)
    Button btDeleteTrip;
    @BindView(R.id.pb_loader)
    ProgressBar pbLoader;

    @BindString(R.string.vtns_departure_date)
    String vtns_departure_date;
    @BindString(R.string.vtns_return_date)
    String vtns_return_date;
    @BindString(R.string.vtns_add_departure_date)
    String vtns_add_departure_date;
    @BindString(R.string.vtns_add_return_date)
    String vtns_add_return_date;

    /**
     * Created in onCreate with the MEDIUM style; the date text views hold dates in this display
     * format, while the itinerary model uses "yyyy-MM-dd".
     */
    private DateFormatUtil dateFormatUtil;

    /**
     * Real destinations followed by one placeholder from the view model. New destinations go in at
     * index 0, so the placeholder stays last, and a size of 1 means no destination has been
     * chosen.
     */
    private final ArrayList<Destination> destinationList = new ArrayList<>();
    private DestinationAdapter adapter;
    /**
     * Read from "KEY_LAUNCH_TRAVEL_NOTICES"; when true, adding a trip or closing an unchanged form
     * opens the travel notices screen for the same PAN GUID.
     */
    private boolean shouldLaunchTravelNotices = false;

    @Inject
    AddItineraryViewModel viewModel;

    private AddDestinationListener mListener;
    private String panGuid;
    private boolean isEditItinerary;
    private Itinerary editItinerary; // init this only if we're editing an existing itinerary.

    public static AddItineraryFragment newInstance(Bundle bundle) {
        AddItineraryFragment fragment = new AddItineraryFragment();
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // This makes sure that the container activity has implemented
        // the callback interface. If not, it throws an exception
        try {
            // The activity is cast rather than the passed context; a host that does not implement
            // the listener fails here at attach time with a descriptive ClassCastException.
            mListener = (AddDestinationListener) getActivity();
        } catch (ClassCastException e) {
            throw new ClassCastException(getActivity().toString()
                    + " must implement AddDestinationListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come before the observers below, because viewModel is null until it
        // runs.
        getComponent(VdcaComponent.class).inject(this);
        dateFormatUtil = new DateFormatUtil(DateFormat.MEDIUM);

        // Each observer is bound to this fragment's lifecycle, so view-model updates reach the
        // handlers only while the fragment is active.
        viewModel.observeItineraryViewEvent().observe(this, event -> handleItineraryViewEvent(event));
        viewModel.observeViewLoadingState().observe(this, state -> updateProgressState(state));
        viewModel.observeErrorState().observe(this, errorMessage -> showErrorMessage(errorMessage));
        viewModel.observeItineraryChanges().observe(this, itinerary -> onUserItineraryChanged(itinerary));
        viewModel.observeDeleteItineraryChange().observe(this, deletionStatus -> onDeleteStatusChanged(deletionStatus));
    }

    /**
     * Any delivered status finishes the screen as a deletion; the status value is not inspected.
     */
    private void onDeleteStatusChanged(Resource.Status deletionStatus) {
        finishAfterDelete();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.fragment_add_itinerary, null);
        ButterKnife.bind(this, view);

        final Bundle arguments = getArguments();
        if (arguments != null) {
            panGuid = arguments.getString("KEY_PAN_GUID");
            // The view model is initialised only when arguments exist; without them panGuid stays
            // null and the built itinerary carries a null GUID.
            viewModel.init(panGuid);
            shouldLaunchTravelNotices = arguments.getBoolean("KEY_LAUNCH_TRAVEL_NOTICES", false);
            isEditItinerary = arguments.getBoolean("KEY_EDIT", false);
            btDeleteTrip.setVisibility(View.GONE); // initially hide, and then configure if needed
            if (isEditItinerary) {
                btDeleteTrip.setVisibility(View.VISIBLE);
                // The itinerary to edit is read from "KEY_ITINERARY". Its destinations fill the
                // list, and its dates are converted from "yyyy-MM-dd" to the display format.
                editItinerary = arguments.getParcelable("KEY_ITINERARY");
                destinationList.addAll(editItinerary.getDestinations());
                add_departure_tv.setText(dateFormatUtil.convertDateFormat("yyyy-MM-dd", editItinerary.getDepartureDate()));
                add_return_tv.setText(dateFormatUtil.convertDateFormat("yyyy-MM-dd", editItinerary.getReturnDate()));
            }
        }
        // Runs after any prefill, so the accessibility descriptions read the prefilled dates
        // instead of the add prompts.
        updateDepartureDescription();
        updateReturnDescription();
        // Added after any edited destinations, so an itinerary with two saved destinations yields
        // three list entries, the last being the placeholder.
        destinationList.add(viewModel.getEmptyDestination()); // Dummy item for adding

        adapter = new DestinationAdapter(getActivity(), destinationList, mListener);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        destination_rcv.setLayoutManager(layoutManager);
        destination_rcv.setNestedScrollingEnabled(false);
        destination_rcv.setHasFixedSize(false);
        destination_rcv.setAdapter(adapter);

        return view;
    }

    @OnClick(R.id.bt_primary)
    public void btPrimaryActionClick() {
        ButtonTapParams params = new ButtonTapParams.Builder()
                .buttonLabel(ButtonLabel.VTNS_SAVE_TRIP)
                .screenName(getScreenName())
                .build();
        Analytics.log(new ButtonTapEvent(params));

        // The list size passed here includes the placeholder. A true result means validation
        // failed and nothing is saved; error labels update separately through the view events.
        if (viewModel.changeErrorState(destinationList.size(), add_departure_tv.getText().toString(), add_return_tv.getText().toString())) {
           return; // Error, don't continue
        }

        Itinerary itinerary = buildItinerary();
        if (isEditItinerary) {
            // Edit itinerary
            submitEditedItinerary(itinerary);
        } else {
            // Add new itinerary
            saveNewItinerary(itinerary);
        }
    }

    private void submitEditedItinerary(Itinerary itinerary) {
        // An unchanged edit closes the screen with no request and no result set.
        if (editItinerary.equals(itinerary)) {
            // No changes done, ignore this as no itinerary actually changed.
            getActivity().finish();
            return;
        }

        // A rebuilt itinerary has no ID, so the original ID is copied in for the update to target
        // the same trip.
        itinerary.setItineraryID(editItinerary.getItineraryID());
        viewModel.updateItinerary(itinerary);
    }

    private void saveNewItinerary(Itinerary itinerary) { viewModel.saveItinerary(itinerary); }

    private void deleteItinerary(Itinerary itinerary) { viewModel.deleteItinerary(itinerary); }

    /**
     * Edits only queue the update message. New trips may first open travel notices and then queue
     * the add message. Both finish the host with the returned itinerary.
     */
    private void onUserItineraryChanged(UserItinerary updatedItinerary) {
        if (updatedItinerary.isEditItinerary()) {
            showSuccessMessage(getString(R.string.vtns_update_trip_success));
        } else {
            if (shouldLaunchTravelNotices) {
                openTravelNotices();
            }
            showSuccessMessage(getString(R.string.vtns_add_trip_success));
        }
        finishWithResult(updatedItinerary.getItinerary());
    }

    private void finishAfterDelete() {
        // A deletion returns an itinerary holding only the ID "ITINERARY_DELETED", which lets the
        // caller tell a deletion from a save.
        Itinerary dummyItinerary = new Itinerary();
        dummyItinerary.setItineraryID("ITINERARY_DELETED");
        finishWithResult(dummyItinerary);
        showSuccessMessage(getString(R.string.vtns_delete_trip_success));
    }

    /**
     * The result is set before finish so the calling activity receives the itinerary in
     * onActivityResult.
     */
    private void finishWithResult(Itinerary itinerary) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("KEY_ITINERARY", itinerary);

        Intent intent = new Intent();
        intent.putExtras(bundle);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    /**
     * PROGRESS_ADD_EDIT shows the overlay and puts the primary button into its loading state.
     * PROGRESS_DELETE shows the overlay and the progress bar. PROGRESS_NONE hides the overlay and
     * bar and clears the button's loading state.
     */
    private void updateProgressState(TravelNoticesProgressState progressState) {
        switch (progressState) {
            case PROGRESS_NONE:
                setLoadingVisibility(false, false);
                break;
            case PROGRESS_ADD_EDIT:
                setLoadingVisibility(true,false);
                break;
            case PROGRESS_DELETE:
                setLoadingVisibility(true,true);
                break;
        }
    }

    private void setLoadingVisibility(boolean isLoading, boolean isDeleteOperation) {
        overlay.setVisibility( isLoading? View.VISIBLE : View.GONE);
        // In delete mode the primary button's loading state is left as it was.
        if (isDeleteOperation) {
            pbLoader.setVisibility(View.VISIBLE);
        } else {
            pbLoader.setVisibility(View.GONE);
            btPrimaryAction.setLoadingState(isLoading);
        }
    }

    private void showErrorMessage(String errorMessage) {
        MessageDisplayUtil.showMessage(getActivity(), errorMessage, MessageDisplayUtil.MessageType.CRITICAL, false);
    }

    /**
     * Success messages are queued with addMessage instead of shown on this screen, which finishes
     * right after.
     */
    private void showSuccessMessage(String successMessage) {
        MessageDisplayUtil.addMessage(new MessageDisplayUtil.MessageDetail(successMessage, MessageDisplayUtil.MessageType.SUCCESS, false));
    }

    private void handleItineraryViewEvent(ItineraryViewEvent event) {
        switch (event) {
            case DESTINATION_ITINERARY_EMPTY:
                setDestinationError(true);
                break;
            case DESTINATION_ITINERARY_SET:
                setDestinationError(false);
                break;
            case DEPARTURE_DATE_NOT_SET:
                setDepartureDateError(true);
                break;
            case DEPARTURE_DATE_SET:
                setDepartureDateError(false);
                break;
            case RETURN_DATE_NOT_SET:
                setReturnDateError(true);
                break;
            case RETURN_DATE_SET:
                setReturnDateError(false);
                break;
        }
    }

    private void setReturnDateError(boolean enable) {
        error_return_tv.setVisibility(enable ? View.VISIBLE : View.GONE);
        if (enable) {
            // The description reads label, prompt and error text in the form "label: prompt.
            // error". The accessibility event makes the error get announced; clearing the error
            // only hides the label.
            return_rl.setContentDescription(String.format("%s: %s. %s", vtns_return_date, vtns_add_return_date, error_return_tv.getText()));
            AccessibilityUtil.sendAccessibilityEvent(return_rl);
        }
    }

    private void setDepartureDateError(boolean enable) {
        error_departure_tv.setVisibility(enable ? View.VISIBLE : View.GONE);
        if (enable) {
            departure_rl.setContentDescription(String.format("%s: %s. %s", vtns_departure_date, vtns_add_departure_date, error_departure_tv.getText()));
            AccessibilityUtil.sendAccessibilityEvent(departure_rl);
        }
    }

    private void setDestinationError(boolean enable) {
        // Destination errors appear inside the list rows, so the adapter handles them.
        adapter.setDestinationError(enable);
    }

    private Itinerary buildItinerary() {
        List<Destination> destinations = new ArrayList<>();
        // The loop stops at size minus one to drop the placeholder; for [A, B, placeholder] only A
        // and B are sent.
        for (int i = 0; i < destinationList.size() - 1; i++) {
            destinations.add(destinationList.get(i));
        }
        Itinerary itinerary = new Itinerary();
        itinerary.setDestinations(destinations);
        // Display-format text from the labels is converted back to "yyyy-MM-dd" for the model.
        itinerary.setDepartureDate(dateFormatUtil.convertDateFormatTo("yyyy-MM-dd", add_departure_tv.getText().toString()));
        itinerary.setReturnDate(dateFormatUtil.convertDateFormatTo("yyyy-MM-dd", add_return_tv.getText().toString()));

        // The itinerary is tied to one account entry carrying the PAN GUID from the arguments.
        PrimaryAccountNumber pan = new PrimaryAccountNumber();
        pan.setPanGuid(panGuid);
        List<PrimaryAccountNumber> pans = new ArrayList<>();
        pans.add(pan);
        itinerary.setPrimaryAccountNumbers(pans);
        return itinerary;
    }

    @OnClick(R.id.bt_delete_trip)
    public void deleteTripClicked() {
        ButtonTapParams btParams = new ButtonTapParams.Builder()
                .buttonLabel(ButtonLabel.VTNS_DELETE_TRIP)
                .screenName(getScreenName())
                .build();
        Analytics.log(new ButtonTapEvent(btParams));

        // Deletion happens only after the user confirms; "No" just dismisses the dialog.
        new AlertDialog.Builder(getActivity())
                .setMessage(R.string.vtns_delete_trip_confirm)
                .setNegativeButton(R.string.common_bt_no, (dialog, which) -> {
                    LinkTapParams params = new LinkTapParams.Builder()
                            .linkLabel(LinkLabel.VTNS_DELETE_TRIP_NO)
                            .screenName(ScreenName.TERMS_AND_CONDITIONS)
                            .build();
                    Analytics.log(new LinkTapEvent(params));
                    dialog.dismiss();
                })
                .setPositiveButton(R.string.common_bt_yes, (dialog, which) -> {
                    LinkTapParams params = new LinkTapParams.Builder()
                            .linkLabel(LinkLabel.VTNS_DELETE_TRIP_YES)
                            .screenName(ScreenName.TERMS_AND_CONDITIONS)
                            .build();
                    Analytics.log(new LinkTapEvent(params));
                    // editItinerary is set only in edit mode, which is also the only mode where
                    // the delete button is visible.
                    deleteItinerary(editItinerary);
                }).create().show();

        // The modal-load event is logged once the confirmation dialog has been shown.
        ModalLoadParams modalLoadParams = new ModalLoadParams.Builder().
                screenName(getScreenName()).
                eventLabel(EventLabel.VTNS_DELETE_TRIP).
                build();
        Analytics.log(new ModalLoadEvent(modalLoadParams));
    }

    @OnClick(R.id.add_destination_rl)
    public void onAddDepartureClicked() {
        // The departure picker's upper bound is computed from the current return-date text, so the
        // two dates constrain each other.
        showDatePicker(departureDatePickerListener, viewModel.getMinDepartureDate(), viewModel.getMaxDepartureDate(dateFormatUtil, add_return_tv.getText().toString()), add_departure_tv.getText().toString());
    }

    @OnClick(R.id.add_return_rl)
    public void onAddReturnClicked() {
        // Both bounds of the return picker are derived from the current departure-date text.
        showDatePicker(returnDatePickerListener, viewModel.getMinReturnDate(dateFormatUtil, add_departure_tv.getText().toString()), viewModel.getMaxReturnDate(dateFormatUtil, add_departure_tv.getText().toString()), add_return_tv.getText().toString());
    }

    private DatePickerDialog.OnDateSetListener departureDatePickerListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            // The picked date is adjusted by the view model against the picker's own min and max
            // before being displayed.
            Calendar calendar = viewModel.recalibratePickedDate(view.getMinDate(), view.getMaxDate(), year, monthOfYear, dayOfMonth);
            add_departure_tv.setText(dateFormatUtil.format(calendar.getTime()));
            // The event comes back through handleItineraryViewEvent and hides the departure error
            // label.
            viewModel.postItineraryViewState(ItineraryViewEvent.DEPARTURE_DATE_SET);
            updateDepartureDescription();
        }
    };

    private DatePickerDialog.OnDateSetListener returnDatePickerListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            Calendar calendar = viewModel.recalibratePickedDate(view.getMinDate(), view.getMaxDate(), year, monthOfYear, dayOfMonth);
            add_return_tv.setText(dateFormatUtil.format(calendar.getTime()));
            viewModel.postItineraryViewState(ItineraryViewEvent.RETURN_DATE_SET);
            updateReturnDescription();
        }
    };

    /**
     * The picker opens on the previously shown date, or on today when the text is empty or cannot
     * be parsed; a parse failure is only printed.
     */
    private void showDatePicker(DatePickerDialog.OnDateSetListener listener, long minDate, long maxDate, String prevDateStr) {
        Calendar calendar = Calendar.getInstance();
        try {
            if (!TextUtils.isEmpty(prevDateStr)) {
                calendar.setTime(dateFormatUtil.parse(prevDateStr));
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), listener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.getDatePicker().setMinDate(minDate);
        datePickerDialog.getDatePicker().setMaxDate(maxDate);
        datePickerDialog.show();
    }

    /**
     * Allow to add a new destination country to the first place of destination list
     */
    protected void addDestinationCountry(Destination destination) {
        // Inserting at index 0 puts the newest destination first and keeps the placeholder last.
        destinationList.add(0, destination);
        // Clears any destination error shown in the list.
        viewModel.postItineraryViewState(ItineraryViewEvent.DESTINATION_ITINERARY_SET);
        adapter.notifyDataSetChanged();
    }

    public ArrayList<String> getDestinationList() {
        // The view model converts the destinations, placeholder included, into the string list
        // sent to the search screen.
        return viewModel.getDestinationList(destinationList);
    }

    public void onBackPressed() {
        // With unsaved changes, confirming finishes the activity without a result and without
        // opening travel notices; declining keeps the form.
        if (hasUnsavedChanges()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setMessage(R.string.vtns_update_trip_confirm);
            builder.setPositiveButton(R.string.common_bt_yes, (dialog, which) -> {
                ButtonTapParams params = new ButtonTapParams.Builder()
                        .buttonLabel(ButtonLabel.VTNS_DISCARD_EDIT_TRIP_CHANGES_YES)
                        .screenName(getScreenName())
                        .build();
                Analytics.log(new ButtonTapEvent(params));
                getActivity().finish();
            });
            builder.setNegativeButton(R.string.common_bt_no, (dialog, which) -> {
                ButtonTapParams params = new ButtonTapParams.Builder()
                        .buttonLabel(ButtonLabel.VTNS_DISCARD_EDIT_TRIP_CHANGES_NO)
                        .screenName(getScreenName())
                        .build();
                Analytics.log(new ButtonTapEvent(params));
                dialog.dismiss();
            });
            builder.create().show();

            ModalLoadParams modalLoadParams = new ModalLoadParams.Builder().
                    screenName(getScreenName()).
                    eventLabel(EventLabel.VTNS_DISCARD_EDIT_TRIP_CHANGES).
                    build();
            Analytics.log(new ModalLoadEvent(modalLoadParams));
        } else {
            closeScreen();
        }
    }

    private boolean hasUnsavedChanges() {
        if (isEditItinerary) {
            // In edit mode, changes are detected by comparing a freshly built itinerary with the
            // original.
            return !buildItinerary().equals(editItinerary);
        }
        // In new mode, any destination besides the placeholder or any entered date counts as an
        // unsaved change.
        return destinationList.size() != 1 ||
                !TextUtils.isEmpty(add_departure_tv.getText()) ||
                !TextUtils.isEmpty(add_return_tv.getText());
    }

    private void updateDepartureDescription() {
        // For Accessibility
        String departureDescription = add_departure_tv.getText().toString().isEmpty() ?
                String.format("%s: %s", vtns_departure_date, vtns_add_departure_date) :
                String.format("%s: %s", vtns_departure_date, add_departure_tv.getText().toString());
        departure_rl.setContentDescription(departureDescription);
    }

    private void updateReturnDescription() {
        // For Accessibility
        String returnDescription = add_return_tv.getText().toString().isEmpty() ?
                String.format("%s: %s", vtns_return_date, vtns_add_return_date) :
                String.format("%s: %s", vtns_return_date, add_return_tv.getText().toString());
        return_rl.setContentDescription(returnDescription);
    }

    private void closeScreen() {
        // Both branches finish the activity; the travel-notices branch also starts
        // TravelNoticesActivity with the PAN GUID.
        if (shouldLaunchTravelNotices) {
            getActivity().finish();
            openTravelNotices();
        } else {
            getActivity().finish();
        }
    }

    private void openTravelNotices() {
        Bundle bundle = new Bundle();
        bundle.putString("KEY_PAN_GUID", panGuid);
        startActivity(TravelNoticesActivity.createIntent(getActivity(), bundle));
    }

    /**
     * Implemented by the host activity, which opens the country search when the add row is tapped.
     */
    public interface AddDestinationListener {
        void onAddDestinationClicked();
    }
}
