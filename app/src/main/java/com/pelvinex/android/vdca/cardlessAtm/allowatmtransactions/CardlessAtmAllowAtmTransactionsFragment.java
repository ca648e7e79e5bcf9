/*
 * Shows the screen that asks the user to allow ATM transactions and turns its single button tap
 * into a navigation step handled by the host activity. The fragment gets its view model by
 * injection in onCreate and then hands it the screen name used in analytics. In onActivityCreated
 * it subscribes to the view model's destination stream and passes each destination to the
 * activity, which it has already captured as a DestinationNavigator in onAttach. Each resume logs
 * a screen load, and the button tap goes through the view model, which logs the tap and then emits
 * the next destination.
 */
package com.pelvinex.android.vdca.cardlessAtm.allowatmtransactions;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvinex.android.common.analytics.event.constants.ScreenName;
import com.pelvinex.android.dependencyinjection.component.VdcaComponent;
import com.pelvinex.android.vdca.cardlessAtm.CardlessAtmDestination;
import com.pelvinex.android.vdca.cardlessAtm.DestinationNavigator;
import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.fragments.BaseFragment;

import javax.inject.Inject;

public class CardlessAtmAllowAtmTransactionsFragment extends BaseFragment {

    /**
     * Filled by VdcaComponent.inject in onCreate, so it is null until then.
     */
    @Inject
    CardlessAtmAllowAtmTransactionsViewModel viewModel;

    /**
     * The host activity, cast in onAttach, so it is set before any destination can arrive.
     */
    private DestinationNavigator navigator;

    public static CardlessAtmAllowAtmTransactionsFragment newInstance() {
        return new CardlessAtmAllowAtmTransactionsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to happen before the next line, because viewModel is null until then.
        getComponent(VdcaComponent.class).inject(this);
        viewModel.setScreenName(getScreenName());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The fragment is the lifecycle owner, so LiveData only passes destinations while the
        // fragment is at least started and drops the observer when it is destroyed. This
        // subscription also creates the view model's destination holder, so it has to run before
        // the button can be handled.
        viewModel.getDestination().observe(this, this::forwardDestination);
    }

    private void forwardDestination(CardlessAtmDestination cardlessAtmDestination) {
        navigator.onDestinationChanged(cardlessAtmDestination);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false lets the framework attach the view to container itself while the layout
        // parameters still come from container.
        final ViewGroup root = (ViewGroup) inflater.inflate(R.layout.fragment_cardless_atm_allow_atm_transaction, container, false);
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host activity does not implement DestinationNavigator.
        navigator = (DestinationNavigator) getActivity();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning to this screen logs another screen load event.
        viewModel.onScreenLoaded();
    }

    @OnClick(R.id.btPrimaryAction)
    public void onAllowAtmTransactionsClicked() {
        viewModel.onAllowAtmTransactionsClicked();
    }

    @Override
    public ScreenName getScreenName() {
        return ScreenName.CARDLESS_ATM_ALLOW_ATM_TRANSACTIONS;
    }
}
