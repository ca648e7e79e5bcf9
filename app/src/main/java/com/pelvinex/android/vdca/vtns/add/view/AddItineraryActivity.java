/*
 * Hosts the trip add/edit form in one fragment container and routes destination picking through a
 * country search screen. onCreate reads the "KEY_EDIT" extra to pick the toolbar title and edit
 * flag. It then creates the fragment from the intent extras, or after recreation finds the
 * existing one in the container. When the fragment asks for a destination, the activity starts the
 * search with the current destination list. On an OK result it builds a Destination from the
 * returned codes and passes it back to the fragment. Back presses are logged and then handed to
 * the fragment.
 */
package com.pelvinex.android.vdca.vtns.add.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.pelvinex.android.common.analytics.Analytics;
import com.pelvinex.android.common.analytics.event.ButtonTapEvent;
import com.pelvinex.android.common.analytics.event.constants.ButtonLabel;
import com.pelvinex.android.common.analytics.event.constants.ScreenName;
import com.pelvinex.android.common.analytics.event.params.ButtonTapParams;
import com.pelvinex.android.common.rest.model.vtns.Destination;
import com.pelvinex.android.vdca.digitalissuance.base.VdcaActivity;
import com.pelvinex.android.vdca.vtns.search.view.SearchCountryActivity;
import com.pelvinex.android.vmcp.R;

public class AddItineraryActivity extends VdcaActivity implements AddItineraryFragment.AddDestinationListener {

    /**
     * Request code checked in onActivityResult so that only results from the country search are
     * turned into destinations.
     */
    private static final int REQUEST_CODE_SEARCH_ACTIVITY = 0;
    private AddItineraryFragment addItineraryFragment;

    private boolean isEditItinerary;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_general);

        // A missing extras bundle is treated as a new trip, so the toolbar shows the new-trip
        // title and getScreenName reports VTNS_NEW_TRIP.
        if (getIntent().getExtras() != null && getIntent().getExtras().getBoolean("KEY_EDIT", false)) {
            configureToolbarWithCloseButton(getString(R.string.vtns_edit_trip));
            isEditItinerary = true;
        } else {
            configureToolbarWithCloseButton(getString(R.string.vtns_new_trip));
            isEditItinerary = false;
        }

        // The fragment is created only on a fresh start; after recreation the fragment manager has
        // restored it, so the field is reattached by looking it up in the container.
        if (savedInstanceState == null) {
            addItineraryFragment = AddItineraryFragment.newInstance(getIntent().getExtras());
            loadFragment(addItineraryFragment, true, R.id.fragment_container);
        } else {
            addItineraryFragment = (AddItineraryFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.fragment_container);
        }
    }

    @Override
    public ScreenName getScreenName() {
        if (isEditItinerary) {
            return ScreenName.VTNS_EDIT_TRIP;
        }
        return ScreenName.VTNS_NEW_TRIP;
    }

    public static Intent createIntent(Context context, Bundle bundle) {
        Intent intent = new Intent(context, AddItineraryActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        return intent;
    }

    @Override
    public void onAddDestinationClicked() {
        Bundle bundle = new Bundle();
        // The fragment supplies its destinations as a list of strings, passed to the search screen
        // under "KEY_SELECTED_COUNTRY".
        bundle.putSerializable("KEY_SELECTED_COUNTRY", addItineraryFragment.getDestinationList());
        startActivityForResult(SearchCountryActivity.createIntent(this, bundle), REQUEST_CODE_SEARCH_ACTIVITY);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled searches, other request codes and a missing fragment reference are all
        // ignored; only a country and state code are read from the result.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_SEARCH_ACTIVITY && addItineraryFragment != null) {
            // received the result from Search country activity
            Destination destination = new Destination();
            destination.setNumericalCountryCode(data.getStringExtra("KEY_SELECTED_NUMERICAL_COUNTRY_CODE"));
            destination.setStateCode(data.getStringExtra("KEY_SELECTED_STATE_CODE"));
            addItineraryFragment.addDestinationCountry(destination);
        }
    }

    @Override
    public void onBackPressed() {
        ButtonTapParams params = new ButtonTapParams.Builder()
                .buttonLabel(ButtonLabel.CLOSE)
                .screenName(getScreenName())
                .build();
        Analytics.log(new ButtonTapEvent(params));
        // The fragment decides whether to ask about discarding changes or to close; the default
        // back handling of the superclass is not called.
        addItineraryFragment.onBackPressed();
    }
}
