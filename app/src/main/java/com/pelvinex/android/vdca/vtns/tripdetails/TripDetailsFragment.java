package com.pelvinex.android.vdca.vtns.tripdetails;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvinex.android.common.rest.model.vtns.Itinerary;
import com.pelvinex.android.common.utils.DateFormatUtil;
import com.pelvinex.android.dependencyinjection.component.VdcaComponent;
import com.pelvinex.android.vdca.vtns.tripdetails.viewmodel.TripDetailsViewModel;
import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.fragments.BaseFragment;

import java.text.DateFormat;
import java.util.ArrayList;

import javax.inject.Inject;

/**
 * Display one trip (selected itinerary). One destination may include more than 1 state ("California, Nebraska").
 **/

public class TripDetailsFragment extends BaseFragment {

    @BindView(R.id.tv_trip_details_travel_period)
    TextView tv_trip_details_travel_period;

    @BindView(R.id.rvTripDestinationsList)
    RecyclerView rvTripDestinationsList;

    @Inject TripDetailsViewModel tripDetailsViewModel;

    /**
     * Created once and filled in place by the view model. The adapter holds this same instance, so
     * the field must not be reassigned.
     */
    private ArrayList<TripDetailsDisplayResult> displayResultList = new ArrayList<TripDetailsDisplayResult>();
    private Itinerary itinerary;
    private TripDetailsAdapter tripDetailsAdapter;
    private DateFormatUtil dateFormatUtil;

    public static TripDetailsFragment newInstance(Bundle bundle) {
        TripDetailsFragment fragment = new TripDetailsFragment();
        if(bundle != null) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        VdcaComponent vdcaComponent = getComponent(VdcaComponent.class);
        // Injection must come before makeHashAndList below, which uses tripDetailsViewModel.
        vdcaComponent.inject(this);

        dateFormatUtil = new DateFormatUtil(DateFormat.MEDIUM);

        // Requires arguments that contain KEY_ITINERARY. newInstance leaves the arguments unset
        // when given a null bundle.
        itinerary = getArguments().getParcelable("KEY_ITINERARY");
        // Fills displayResultList before the view and adapter exist, so the first layout already
        // has its rows.
        tripDetailsViewModel.makeHashAndList(displayResultList, itinerary);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout_ attributes are not applied.
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.fragment_vtns_trip_details, null);
        ButterKnife.bind(this, view);

        showTravelPeriod(itinerary);

        tripDetailsAdapter = new TripDetailsAdapter(displayResultList, tripDetailsViewModel);
        rvTripDestinationsList.setAdapter(tripDetailsAdapter);
        rvTripDestinationsList.setLayoutManager(new LinearLayoutManager(getActivity()));

        return view;
    }

    /**
     * Called by the host after an edit. It rebuilds the rows in place and redraws them, and the
     * adapter and the period view are null until the view has been created. The itinerary field
     * is replaced too, so a view created later shows the new period.
     */
    protected void updateDisplayList(Itinerary itinerary) {
        this.itinerary = itinerary;
        tripDetailsViewModel.makeHashAndList(displayResultList, itinerary);
        if(tv_trip_details_travel_period != null) {
            showTravelPeriod(itinerary);
        }
        if(tripDetailsAdapter != null) {
            tripDetailsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Show display of start and end trip dates for selected itinerary
     * @param itinerary
     */
    private void showTravelPeriod(Itinerary itinerary) {
        // Both dates are parsed as yyyy-MM-dd; the output format comes from dateFormatUtil.
        String startDate = dateFormatUtil.convertDateFormat("yyyy-MM-dd", itinerary.getDepartureDate());
        String endDate = dateFormatUtil.convertDateFormat("yyyy-MM-dd", itinerary.getReturnDate());

        // Joins the two dates with a spaced em dash (U+2014), e.g. "start — end".
        tv_trip_details_travel_period.setText(startDate
                + " \u2014 "
                + endDate);

    }
}
