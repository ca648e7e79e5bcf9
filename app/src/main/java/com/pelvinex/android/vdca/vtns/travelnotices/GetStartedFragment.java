/*
 * Drives the get-started screen. On creation it injects the itinerary view model, initialises it
 * with the PAN GUID from its arguments, and observes loading, error and itinerary data. Tapping
 * the primary button logs an analytics event and asks the view model to fetch itineraries. The
 * loaded result decides whether to open TravelNoticesActivity or AddItineraryActivity, and the
 * host activity is then finished. The bundle forwarded to either screen carries the PAN GUID, plus
 * a launch flag on the add path.
 */
package com.pelvinex.android.vdca.vtns.travelnotices;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvinex.android.common.analytics.Analytics;
import com.pelvinex.android.common.analytics.event.ButtonTapEvent;
import com.pelvinex.android.common.analytics.event.constants.ButtonLabel;
import com.pelvinex.android.common.analytics.event.params.ButtonTapParams;
import com.pelvinex.android.dependencyinjection.component.VdcaComponent;
import com.pelvinex.android.vdca.vtns.add.view.AddItineraryActivity;
import com.pelvinex.android.vdca.vtns.model.TravelNoticesModel;
import com.pelvinex.android.vdca.vtns.retrieve.viewmodel.RetrieveItineraryViewModel;
import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.fragments.BaseFragment;

import javax.inject.Inject;

public class GetStartedFragment extends BaseFragment {

    @Inject
    RetrieveItineraryViewModel itineraryViewModel;

    private Bundle bundle;

    public static GetStartedFragment newInstance(Bundle extras) {
        GetStartedFragment fragment = new GetStartedFragment();
        if(extras != null) {
            fragment.setArguments(extras);
        }
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getComponent(VdcaComponent.class).inject(this);
        // Reads the PAN GUID from the arguments. It is the only argument value copied into the
        // bundle for the next screen.
        String panGUID = getArguments().getString("KEY_PAN_GUID");
        bundle = new Bundle();
        bundle.putString("KEY_PAN_GUID", panGUID);

        itineraryViewModel.init(panGUID);
        // Observers are tied to this fragment's lifecycle, so their callbacks stop once it is
        // destroyed.
        itineraryViewModel.observeViewLoadingState().observe(this, this::onLoadingStateChanged);
        itineraryViewModel.observeErrorState().observe(this, this::showGsmError);
        itineraryViewModel.observeItinerariesData().observe(this, this::onItinerariesLoaded);
    }

    private void onLoadingStateChanged(Boolean state) {
        handleLoadingIndicator(true, state);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so no container's layout params are applied to the root
        // view.
        ViewGroup viewGroup = (ViewGroup) inflater.inflate(R.layout.fragment_vtns_get_started, null);
        ButterKnife.bind(this, viewGroup);
        return viewGroup;
    }

    @OnClick(R.id.btPrimaryAction)
    public void btPrimaryActionClick() {

        ButtonTapParams buttonTapParams = new ButtonTapParams.Builder()
                .buttonLabel(ButtonLabel.VTNS_GET_STARTED)
                .screenName(getScreenName())
                .build();
        Analytics.log(new ButtonTapEvent(buttonTapParams));

        // The result arrives through onItinerariesLoaded, not as a return value.
        itineraryViewModel.fetchItinerariesList();
    }

    private void onItinerariesLoaded(TravelNoticesModel travelNoticesModel) {

        // Only WITH_TRIPS and NO_TRIPS cause navigation; any other view value does nothing.
        switch(travelNoticesModel.getView()) {
            case WITH_TRIPS:
                startActivity(TravelNoticesActivity.createIntent(getActivity(), bundle));
                // Finishing the host activity removes the get-started screen from the back stack.
                getActivity().finish();
                break;
            case NO_TRIPS:
                // The flag is added to the shared bundle only on this path.
                bundle.putBoolean("KEY_LAUNCH_TRAVEL_NOTICES", true);
                startActivity(AddItineraryActivity.createIntent(getActivity(), bundle));
                getActivity().finish();
                break;
        }
    }
}
