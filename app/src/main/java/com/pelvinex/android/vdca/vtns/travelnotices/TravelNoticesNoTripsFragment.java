/*
 * Empty-state fragment that TravelNoticesActivity shows when there are no trips. It keeps panGuid
 * from its arguments and adds an add-trip menu item. Tapping that item logs a link-tap analytics
 * event and starts the add itinerary screen through the host activity with
 * REQUEST_CODE_ADD_ITINERARY, so the result is handled by TravelNoticesActivity.onActivityResult.
 */
package com.pelvinex.android.vdca.vtns.travelnotices;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.pelvinex.android.common.analytics.Analytics;
import com.pelvinex.android.common.analytics.event.LinkTapEvent;
import com.pelvinex.android.common.analytics.event.constants.LinkLabel;
import com.pelvinex.android.common.analytics.event.params.LinkTapParams;
import com.pelvinex.android.vdca.vtns.add.view.AddItineraryActivity;
import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.fragments.BaseFragment;

/**
 * Shown when there are no trips; offers a menu action to add a new trip.
 **/

public class TravelNoticesNoTripsFragment extends BaseFragment {

    /**
     * Null when the fragment has no arguments. It is forwarded as-is to the add itinerary screen.
     */
    private String panGuid;

    public static TravelNoticesNoTripsFragment newInstance(Bundle bundle) {
        TravelNoticesNoTripsFragment fragment = new TravelNoticesNoTripsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call, onCreateOptionsMenu below is never invoked and the add-trip item
        // never appears.
        setHasOptionsMenu(true);

        if(getArguments() != null) {
            this.panGuid = getArguments().getString("KEY_PAN_GUID");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the root's layout parameters are not resolved against the
        // container here; the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_vtns_no_trips, null);
        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_add_travel_notices, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the add-trip item is handled here; every item, handled or not, is still passed to
        // the superclass.
        if (item.getItemId() == R.id.action_add_trip) {
            LinkTapParams linkTapParams = new LinkTapParams.Builder()
                    .linkLabel(LinkLabel.VTNS_ADD_NEW_TRIP)
                    .screenName(getScreenName())
                    .build();
            Analytics.log(new LinkTapEvent(linkTapParams));
            Bundle bundle = new Bundle();
            bundle.putString("KEY_PAN_GUID", panGuid);
            // Started from the activity rather than the fragment, so the request code reaches
            // TravelNoticesActivity exactly as given.
            getActivity().startActivityForResult(AddItineraryActivity.createIntent(getActivity(), bundle), TravelNoticesActivity.REQUEST_CODE_ADD_ITINERARY);
        }
        return super.onOptionsItemSelected(item);
    }
}
