/*
 * Runs the travel notices screen. On creation it reads panGuid from the launch extras and passes
 * it to the injected view model. It then subscribes to the model's error, loading and itinerary
 * streams and asks it to fetch the itineraries. Each itinerary state decides what fills the
 * fragment container: an empty-state fragment, a list fragment, or an in-place refresh of the list
 * already on screen. Results from the add, edit and trip details screens come back through
 * onActivityResult and are forwarded to the view model, which then emits new itinerary states that
 * flow back through handleModel.
 */
package com.pelvinex.android.vdca.vtns.travelnotices;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvinex.android.common.analytics.event.constants.ScreenName;
import com.pelvinex.android.common.rest.model.vtns.Itinerary;
import com.pelvinex.android.common.utils.MessageDisplayUtil;
import com.pelvinex.android.vdca.digitalissuance.base.VdcaActivity;
import com.pelvinex.android.vdca.vtns.model.TravelNoticesModel;
import com.pelvinex.android.vdca.vtns.retrieve.view.TravelNoticesFragment;
import com.pelvinex.android.vdca.vtns.retrieve.viewmodel.RetrieveItineraryViewModel;
import com.pelvinex.android.vdca.vtns.tripdetails.TripDetailsActivity;
import com.pelvinex.android.vmcp.R;

import java.util.ArrayList;

import javax.inject.Inject;

public class TravelNoticesActivity extends VdcaActivity {

    /**
     * Request code for the add screen. The no-trips fragment starts that screen through its host
     * activity with this code, so the result arrives in this activity's onActivityResult.
     */
    public static final int REQUEST_CODE_ADD_ITINERARY = 111;
    /**
     * Request code for the edit screen. onActivityResult handles it the same way as the trip
     * details code, with a full refresh.
     */
    public static final int REQUEST_CODE_EDIT_ITINERARY = 112;
    /**
     * Fragment most recently loaded into the container. updateItinerariesView checks its type to
     * choose between refreshing it and replacing it.
     */
    private Fragment currentFragment;
    /**
     * Stays null when the activity is launched without extras. It is copied into the arguments of
     * every fragment this activity creates.
     */
    private String panGuid;

    @BindView(R.id.pbLocatorLoader)
    ProgressBar pbLocatorLoader;

    @Inject
    RetrieveItineraryViewModel retrieveItineraryViewModel;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        super.setContentView(R.layout.activity_travel_notices);
        // Binding has to follow setContentView; otherwise pbLocatorLoader is not in the hierarchy
        // yet and the required-view lookup fails.
        ButterKnife.bind(this);
        configureToolbarWithBackButton(getString(R.string.vtns_travel_notices));
        // Injection must come before the view model is first used below; moving it later would
        // leave retrieveItineraryViewModel null.
        getActivityComponent().inject(this);

        Bundle bundleExtra = getIntent().getExtras();
        // Without extras, init is skipped, but the observers and the fetch below still run.
        if(bundleExtra != null) {
            panGuid = bundleExtra.getString("KEY_PAN_GUID");
            retrieveItineraryViewModel.init(panGuid);
        }

        // The observers are tied to this activity as lifecycle owner and are attached before the
        // fetch starts.
        retrieveItineraryViewModel.observeErrorState().observe(this, v -> showErrorAndFinish(v));
        retrieveItineraryViewModel.observeViewLoadingState().observe(this, show -> setLoaderVisible(show));
        retrieveItineraryViewModel.observeItinerariesData().observe(this, v -> handleModel(v));

        retrieveItineraryViewModel.fetchItinerariesList();
    }

    private void handleModel(TravelNoticesModel travelNoticesModel) {
        switch(travelNoticesModel.getView()) {
            case NO_TRIPS:
                showNoTripsFragment();
                break;
            case WITH_TRIPS:
                showTripsFragment(travelNoticesModel.getItineraries());
                break;
            // Refreshes the list that is already shown. The itineraries passed along are used only
            // if the list fragment is not the one currently displayed.
            case UPDATE_TRIPS:
                updateItinerariesView(travelNoticesModel.getItineraries());
                break;
            default:
                break;
        }
    }

    /**
     * Queues a critical message with MessageDisplayUtil and closes the screen, so any error ends
     * the travel notices flow.
     */
    private void showErrorAndFinish(String errorText) {
        MessageDisplayUtil.addMessage(new MessageDisplayUtil.MessageDetail(errorText, MessageDisplayUtil.MessageType.CRITICAL, false));
        finish();
    }

    private void setLoaderVisible(boolean visible) {
        // GONE rather than INVISIBLE, so the hidden loader takes no layout space.
        pbLocatorLoader.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public ScreenName getScreenName() {
        return ScreenName.VTNS_TRAVEL_NOTICES;
    }

    public static Intent createIntent(Context context, Bundle bundle) {
        Intent intent = new Intent(context, TravelNoticesActivity.class);
        // With CLEAR_TOP and SINGLE_TOP together, an instance already in the task is brought
        // forward and reused, and activities above it are closed, instead of a new instance being
        // stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if(bundle != null) {
            intent.putExtras(bundle);
        }

        return intent;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Results other than RESULT_OK are ignored. Trip details and edit results trigger
        // refreshViews, while an add result triggers updateWithTripsData.
        switch (requestCode) {
            case TripDetailsActivity.REQUEST_CODE_TRIP_DETAILS:
            case REQUEST_CODE_EDIT_ITINERARY:
                if (resultCode == RESULT_OK) {
                    retrieveItineraryViewModel.refreshViews();
                }
                break;
            case REQUEST_CODE_ADD_ITINERARY:
                if (resultCode == RESULT_OK) {
                    retrieveItineraryViewModel.updateWithTripsData();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds new arguments holding panGuid and the itinerary list, then replaces the container
     * with a fresh list fragment.
     */
    private void showTripsFragment(ArrayList<Itinerary> itineraryData) {
        Bundle bundle = new Bundle();
        bundle.putString("KEY_PAN_GUID", panGuid);
        bundle.putParcelableArrayList(TravelNoticesFragment.ITINERARY_DATA, itineraryData);
        currentFragment = TravelNoticesFragment.newInstance(bundle);
        loadFragment(currentFragment, false, R.id.fragment_container);
    }

    private void showNoTripsFragment() {
        Bundle bundle = new Bundle();
        bundle.putString("KEY_PAN_GUID", panGuid);
        currentFragment = TravelNoticesNoTripsFragment.newInstance(bundle);
        loadFragment(currentFragment, false, R.id.fragment_container);
    }

    /**
     * When the list fragment is showing, it refreshes itself and itineraryData is not used.
     * Otherwise, for example while the empty-state fragment is shown after the first trip is
     * added, a new list fragment is built from itineraryData.
     */
    private void updateItinerariesView(ArrayList<Itinerary> itineraryData) {
        if(this.currentFragment instanceof TravelNoticesFragment) {
            ((TravelNoticesFragment)currentFragment).refreshItinerariesView();
        } else {
            showTripsFragment(itineraryData);
        }
    }
}
