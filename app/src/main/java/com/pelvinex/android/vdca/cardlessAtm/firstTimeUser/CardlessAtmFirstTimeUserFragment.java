/*
 * Shows the first-time cardless ATM screen: reads a card identifier from the fragment arguments,
 * passes it to the injected request-code view model, and turns the view model's LiveData outputs
 * into UI updates. Those outputs drive the get-code button's loading spinner, navigation through
 * the hosting activity, and error display. Both taps only forward to the view model, which logs
 * analytics and runs the requests. The lifecycle order matters: onAttach stores the activity as
 * navigator, onCreate injects and initializes the view model before any setter uses it, and
 * observers are registered only once the views are bound.
 */
package com.pelvinex.android.vdca.cardlessAtm.firstTimeUser;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvinex.android.common.analytics.event.constants.FlowName;
import com.pelvinex.android.common.analytics.event.constants.ScreenName;
import com.pelvinex.android.common.views.ProgressButton;
import com.pelvinex.android.dependencyinjection.component.VdcaComponent;
import com.pelvinex.android.vdca.cardlessAtm.CardlessAtmDestination;
import com.pelvinex.android.vdca.cardlessAtm.DestinationNavigator;
import com.pelvinex.android.vdca.cardlessAtm.requestCode.CardlessAtmRequestCodeViewModel;
import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.fragments.BaseFragment;

import javax.inject.Inject;

public class CardlessAtmFirstTimeUserFragment extends BaseFragment {

    /**
     * Key under which newInstance stores the card identifier and onCreate reads it back; both must
     * use the same string.
     */
    private static final String ARGS_PAN_GUID = "ARG_PANGUID";

    @Inject
    CardlessAtmRequestCodeViewModel viewModel;

    @BindString(R.string.technical_error_message)
    String technicalErrorMessage;

    private String panGuid;
    /**
     * The hosting activity, cast in onAttach; a host that does not implement DestinationNavigator
     * makes that cast throw ClassCastException.
     */
    private DestinationNavigator navigator;

    @BindView(R.id.cardless_atm_first_time_get_code_button)
    ProgressButton getCodeButton;

    /**
     * Passing the identifier through the arguments bundle rather than a field lets it survive the
     * fragment being recreated by the framework.
     */
    public static CardlessAtmFirstTimeUserFragment newInstance(String panGuid) {
        CardlessAtmFirstTimeUserFragment fragment = new CardlessAtmFirstTimeUserFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARGS_PAN_GUID, panGuid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come first: until it runs, viewModel is null and the calls below would
        // throw.
        getComponent(VdcaComponent.class).inject(this);
        // Without arguments panGuid stays null, and null is what the view model receives.
        if (getArguments() != null) {
            panGuid = getArguments().getString(ARGS_PAN_GUID);
        }
        // init wires the view model's request chain, so it must run before any click can trigger a
        // request.
        viewModel.init();
        viewModel.setPanGuid(panGuid);
        // The view model tags every analytics event it logs with this screen name.
        viewModel.setScreenName(getScreenName());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cardless_atm_first_time_user, null);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Tying observers to the view lifecycle stops updates when the view is destroyed, so the
        // bound button is never touched after unbinding.
        viewModel.getLoadingStateData().observe(getViewLifecycleOwner(), this::updateLoadingState);
        viewModel.observeDestination().observe(getViewLifecycleOwner(), this::navigateToDestination);
        viewModel.observeDialogError().observe(getViewLifecycleOwner(), this::showDialogError);
        viewModel.observeGsmError().observe(getViewLifecycleOwner(), this::showGsmError);
    }

    private void updateLoadingState(@Nullable Boolean isLoading) {
        // A missing value counts as not loading, so the button is never left spinning on null.
        boolean showLoading = isLoading != null ? isLoading : false;
        getCodeButton.setLoadingState(showLoading);
    }

    private void navigateToDestination(CardlessAtmDestination destination) {
        // Every destination is forwarded with the get-code flow name, whichever tap produced it.
        navigator.onDestinationChanged(destination, FlowName.CARDLESS_ATM_CODE_GET_CODE);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        navigator = (DestinationNavigator) getActivity();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back to this screen logs another screen-load event.
        viewModel.onScreenLoaded();
    }

    @OnClick(R.id.cardless_atm_first_time_get_code_button)
    public void getCodeButtonClicked() {
        viewModel.onGetCodeClicked();
    }

    @OnClick(R.id.cardless_atm_first_time_find_atm_textview)
    public void findAtmClicked() {
        viewModel.onFindNearbyAtmClicked();
    }

    @Override
    public ScreenName getScreenName() {
        // Passed to the view model in onCreate, so this screen's analytics are tagged
        // CARDLESS_ATM_FIRST_TIME.
        return ScreenName.CARDLESS_ATM_FIRST_TIME;
    }
}
