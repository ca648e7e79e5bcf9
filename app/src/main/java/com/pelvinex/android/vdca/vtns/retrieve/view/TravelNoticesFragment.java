/*
 * Shows a list of itineraries, passed in through the fragment arguments, in a RecyclerView and
 * lets the user add a trip or open one. onCreate injects TravelNoticesViewModel, hands it the card
 * guid and subscribes to its itinerary and error LiveData. onCreateView builds the list, then
 * gives the argument list to the view model, which either passes it back to updateItineraryList or
 * reports an error that closes the host activity. The add and details screens are started from the
 * host activity, so their results arrive there. refreshItinerariesView reloads the list from the
 * repository cache.
 */
package com.pelvinex.android.vdca.vtns.retrieve.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvinex.android.common.analytics.Analytics;
import com.pelvinex.android.common.analytics.event.LinkTapEvent;
import com.pelvinex.android.common.analytics.event.constants.LinkLabel;
import com.pelvinex.android.common.analytics.event.params.LinkTapParams;
import com.pelvinex.android.common.rest.model.vtns.Itinerary;
import com.pelvinex.android.common.utils.Log;
import com.pelvinex.android.common.utils.MessageDisplayUtil;
import com.pelvinex.android.common.views.DividerItemDecoration;
import com.pelvinex.android.dependencyinjection.component.VdcaComponent;
import com.pelvinex.android.vdca.vtns.add.view.AddItineraryActivity;
import com.pelvinex.android.vdca.vtns.retrieve.viewmodel.TravelNoticesViewModel;
import com.pelvinex.android.vdca.vtns.travelnotices.TravelNoticesActivity;
import com.pelvinex.android.vdca.vtns.tripdetails.TripDetailsActivity;
import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.fragments.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 *
 * The TravelNoticeFragment will be used to
 * supply and get data from the RecyclerView Adapter
 */

public class TravelNoticesFragment extends BaseFragment implements TravelNoticesAdapter.OnItineraryItemClickListener {

    private final String TAG = TravelNoticesFragment.class.getSimpleName();

    /**
     * Argument key for the parcelable itinerary list; the card guid travels under the separate
     * literal key "KEY_PAN_GUID".
     */
    public static final String ITINERARY_DATA = "ITINERARY_DATA";

    private TravelNoticesAdapter mAdapter;
    /**
     * Stays null when there are no arguments or the key is absent, and is then passed to the view
     * model unchanged.
     */
    private ArrayList<Itinerary> itineraryData;
    private String panGuid;

    /**
     * Package-visible so the members injector can assign it; null until the inject call in
     * onCreate.
     */
    @Inject
    TravelNoticesViewModel viewModel;

    @BindView(R.id.rvItinerary)
    RecyclerView rvItinerary;

    public static TravelNoticesFragment newInstance(Bundle arguments) {
        TravelNoticesFragment fragment = new TravelNoticesFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);
        getComponent(VdcaComponent.class).inject(this);
        // Without arguments, itineraryData and panGuid stay null and the repository guid is not
        // set.
        if (null != getArguments()) {
            itineraryData = getArguments().getParcelableArrayList(ITINERARY_DATA);
            panGuid = getArguments().getString("KEY_PAN_GUID");
            viewModel.init(panGuid);
        }

        // Both observers are tied to the fragment rather than its view, so they outlive a
        // recreated view and deliver only while the fragment is started.
        viewModel.observeItinerariesData().observe(this, this::updateItineraryList);
        viewModel.observeErrorState().observe(this, this::showErrorAndFinish);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list_itinerary, container, false);
        ButterKnife.bind(this, view);

        rvItinerary.setHasFixedSize(true);

        rvItinerary.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvItinerary.addItemDecoration(new DividerItemDecoration(getActivity(), null, false, true));
        // The adapter is created and attached before the data load below, so a list delivered to
        // updateItineraryList has an adapter to go to.
        mAdapter = new TravelNoticesAdapter(getActivity(), this, viewModel);

        rvItinerary.setAdapter(mAdapter);

        viewModel.loadItinerariesData(itineraryData);

        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_add_travel_notices, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the add-trip item is handled here, and the super result is returned for every item,
        // so this method does not itself mark add-trip as consumed.
        if (item.getItemId() == R.id.action_add_trip) {
            LinkTapParams linkTapParams = new LinkTapParams.Builder()
                    .linkLabel(LinkLabel.VTNS_ADD_NEW_TRIP)
                    .screenName(getScreenName())
                    .build();
            Analytics.log(new LinkTapEvent(linkTapParams));

            Bundle args = new Bundle();
            args.putString("KEY_PAN_GUID", panGuid);
            // Started from the activity, so the result goes to the activity's onActivityResult
            // under REQUEST_CODE_ADD_ITINERARY.
            getActivity().startActivityForResult(AddItineraryActivity.createIntent(getActivity(), args), TravelNoticesActivity.REQUEST_CODE_ADD_ITINERARY);
        }
        return super.onOptionsItemSelected(item);
    }

    private void updateItineraryList(List<Itinerary> itineraryList) {
        mAdapter.setItineraryList(itineraryList);
    }

    /**
     * Replaces the shown list with the repository's cached itineraries through the same observer
     * as the first load.
     */
    public void refreshItinerariesView() {
        viewModel.refreshItinerariesData();
    }

    @Override
    public void onItineraryClick(Itinerary itinerary) {
        LinkTapParams linkTapParams = new LinkTapParams.Builder()
                .linkLabel(LinkLabel.VTNS_TRIP_DETAILS)
                .screenName(getScreenName())
                .build();
        Analytics.log(new LinkTapEvent(linkTapParams));

        Bundle bundle = new Bundle();
        bundle.putParcelable("KEY_ITINERARY", itinerary);
        bundle.putString("KEY_PAN_GUID", panGuid);
        getActivity().startActivityForResult(TripDetailsActivity.createIntent(getActivity(), bundle), TripDetailsActivity.REQUEST_CODE_TRIP_DETAILS);
    }

    private void showErrorAndFinish(String message) {
        // The log text is fixed whatever the message says; the message itself is queued as a
        // critical message before the host activity is finished.
        Log.e(TAG, "Country Mapping doesn't exist. Call could be failed.");
        MessageDisplayUtil.addMessage(
                new MessageDisplayUtil.MessageDetail(
                        message,
                        MessageDisplayUtil.MessageType.CRITICAL,
                        false));
        getActivity().finish();
    }
}
