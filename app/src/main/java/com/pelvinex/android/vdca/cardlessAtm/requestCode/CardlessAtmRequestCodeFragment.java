/*
 * Shows the cardless ATM get-code screen for returning users. It reads a card identifier from its
 * arguments, hands it to the injected request-code view model, and renders that view model's
 * loading state and errors. Navigation goes to the hosting activity, and both taps forward
 * straight to the view model. Unlike the first-time screen, destination changes are observed once
 * per fragment in onCreate, while loading and errors are observed per view in onActivityCreated.
 */
package com.pelvinex.android.vdca.cardlessAtm.requestCode;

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
import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.fragments.BaseFragment;

import javax.inject.Inject;

public class CardlessAtmRequestCodeFragment extends BaseFragment {

    /**
     * Key shared by newInstance and onCreate for the card identifier.
     */
    private static final String EXTRA_PAN_GUID = "EXTRA_PAN_GUID";

    @Inject
    CardlessAtmRequestCodeViewModel viewModel;

    @BindView(R.id.btPrimaryAction)
    ProgressButton getCodeButton;

    @BindString(R.string.technical_error_message)
    String technicalErrorMessage;

    private String panGuid;
    /**
     * The hosting activity, cast in onAttach; a host that does not implement DestinationNavigator
     * makes that cast throw ClassCastException.
     */
    private DestinationNavigator callback;

    /**
     * Storing the identifier in the arguments bundle lets it survive the fragment being recreated.
     */
    public static CardlessAtmRequestCodeFragment newInstance(String panGuid) {
        CardlessAtmRequestCodeFragment fragment = new CardlessAtmRequestCodeFragment();
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_PAN_GUID, panGuid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must precede the view model calls below, which would otherwise hit a null
        // field.
        getComponent(VdcaComponent.class).inject(this);
        if (getArguments() != null) {
            panGuid = getArguments().getString(EXTRA_PAN_GUID);
        }
        viewModel.init();
        viewModel.setPanGuid(panGuid);
        viewModel.setScreenName(getScreenName());
        // The fragment itself is the lifecycle owner here, so this observer lasts across view
        // recreation and receives destinations while the fragment is at least started.
        viewModel.observeDestination().observe(this, this::navigateToDestination);
    }

    private void navigateToDestination(CardlessAtmDestination destination) {
        // Every destination is forwarded with the get-code flow name.
        callback.onDestinationChanged(destination, FlowName.CARDLESS_ATM_CODE_GET_CODE);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        callback = (DestinationNavigator) getActivity();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logs a screen-load event on every resume, including each return to this screen.
        viewModel.onScreenLoaded();
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating against the container without attaching applies the parent's layout params,
        // and leaves adding the view to the fragment manager.
        View view = inflater.inflate(R.layout.fragment_cardless_atm_request_code, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Each loading value goes straight to the button through a method reference, while the
        // view is alive.
        viewModel.getLoadingStateData().observe(getViewLifecycleOwner(), getCodeButton::setLoadingState);
        viewModel.observeDialogError().observe(getViewLifecycleOwner(), this::showDialogError);
        viewModel.observeGsmError().observe(getViewLifecycleOwner(), this::showGsmError);
    }

    @OnClick(R.id.btPrimaryAction)
    void onClickGetCode() {
        // The view model logs the tap and starts the card-controls check.
        viewModel.onGetCodeClicked();
    }

    @OnClick(R.id.tvFindNearbyATM)
    void onFindNearbyATMClicked() {
        // The view model logs the link tap and emits FIND_NEARBY_ATM without making a request.
        viewModel.onFindNearbyAtmClicked();
    }

    @Override
    public ScreenName getScreenName() {
        // Passed to the view model in onCreate, so this screen's analytics are tagged
        // CARDLESS_ATM_RETURNING.
        return ScreenName.CARDLESS_ATM_RETURNING;
    }
}
