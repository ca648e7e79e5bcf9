/*
 * Shows one itinerary in a TripDetailsFragment and lets the user edit it. The itinerary travels
 * under "KEY_ITINERARY". editedItinerary holds its latest version and is saved across recreation.
 * The edit action sends that version to the add itinerary screen in edit mode. When the edit
 * returns, an itinerary id of "ITINERARY_DELETED" closes this screen and passes that result on;
 * any other result redraws the fragment. Back always finishes with RESULT_OK and the current
 * itinerary, which TravelNoticesActivity answers with a refresh when the request code is
 * REQUEST_CODE_TRIP_DETAILS.
 */
package com.pelvinex.android.vdca.vtns.tripdetails;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.pelvinex.android.common.analytics.Analytics;
import com.pelvinex.android.common.analytics.event.LinkTapEvent;
import com.pelvinex.android.common.analytics.event.constants.LinkLabel;
import com.pelvinex.android.common.analytics.event.constants.ScreenName;
import com.pelvinex.android.common.analytics.event.params.LinkTapParams;
import com.pelvinex.android.common.rest.model.vtns.Itinerary;
import com.pelvinex.android.vdca.digitalissuance.base.VdcaActivity;
import com.pelvinex.android.vdca.vtns.add.view.AddItineraryActivity;
import com.pelvinex.android.vmcp.R;

public class TripDetailsActivity extends VdcaActivity {

    /**
     * Also used as the request code when this activity starts the edit screen, and
     * onActivityResult here checks for it.
     */
    public static final int REQUEST_CODE_TRIP_DETAILS = 1;
    private TripDetailsFragment tripDetailsFragment;
    private Itinerary editedItinerary;
    /**
     * Holds the launch extras. The edit action writes the current itinerary and the edit flag into
     * it, and the same bundle is handed to the fragment and to the edit screen.
     */
    private Bundle bundle;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        super.setContentView(R.layout.activity_general);
        configureToolbarWithBackButton(getString(R.string.vtns_trip_details));

        // The launch extras provide the itinerary first. A saved itinerary from recreation then
        // overrides it and is written back into the extras, so after a rotation the new fragment
        // shows the edited trip rather than the one the screen was opened with.
        this.bundle = getIntent().getExtras();
        if(this.bundle != null) {
            this.editedItinerary = this.bundle.getParcelable("KEY_ITINERARY");
        }
        // Both bundles must exist; if the activity has no extras, a saved itinerary is ignored.
        if (bundle != null && this.bundle != null && bundle.containsKey("KEY_ITINERARY")) {
            this.editedItinerary = bundle.getParcelable("KEY_ITINERARY");
            this.bundle.putParcelable("KEY_ITINERARY", this.editedItinerary);
        }

        tripDetailsFragment = TripDetailsFragment.newInstance(this.bundle);
        loadFragment(tripDetailsFragment, true, R.id.fragment_container);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The itinerary is saved even when it is null; it is read back in onCreate on recreation.
        outState.putParcelable("KEY_ITINERARY", this.editedItinerary);
    }

    @Override
    public ScreenName getScreenName() {
        return ScreenName.TRIP_DETAILS;
    }

    public static Intent createIntent(Context context, Bundle bundle) {
        Intent intent = new Intent(context, TripDetailsActivity.class);
        // SINGLE_TOP reuses this activity if it is already on top instead of opening a second
        // copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_edit_trip_details, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_edit_trip) {
            LinkTapParams linkTapParams = new LinkTapParams.Builder()
                    .linkLabel(LinkLabel.VTNS_EDIT_TRIP)
                    .screenName(getScreenName())
                    .build();

            Analytics.log(new LinkTapEvent(linkTapParams));
            this.bundle.putParcelable("KEY_ITINERARY", this.editedItinerary);
            // KEY_EDIT puts the add screen into edit mode. Because the bundle is reused, the flag
            // stays set for every later launch from here.
            this.bundle.putBoolean("KEY_EDIT", true);
            startActivityForResult(AddItineraryActivity.createIntent(this, this.bundle), TripDetailsActivity.REQUEST_CODE_TRIP_DETAILS);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results and other request codes are ignored. On success, the returned extras
        // carry the itinerary under "KEY_ITINERARY".
        if ((resultCode == RESULT_OK) && (requestCode == TripDetailsActivity.REQUEST_CODE_TRIP_DETAILS)) {
            this.editedItinerary = data.getExtras().getParcelable("KEY_ITINERARY");
            // The "ITINERARY_DELETED" id marks a deletion. The returned intent is passed unchanged
            // to this screen's caller, and the screen closes because there is nothing left to
            // show.
            if("ITINERARY_DELETED".equals(this.editedItinerary.getItineraryID())) {
                setResult(RESULT_OK,data);
                this.finish();
            } else {
                if (tripDetailsFragment != null) {
                    tripDetailsFragment.updateDisplayList(this.editedItinerary);
                }
            }
        }
    }

    /**
     * Replaces the default back behaviour so the caller always gets RESULT_OK with the latest
     * itinerary, even when nothing was edited.
     */
    @Override
    public void onBackPressed() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("KEY_ITINERARY", this.editedItinerary);
        Intent result = new Intent();
        result.putExtras(bundle);
        setResult(RESULT_OK, result);
        finish();
    }
}
