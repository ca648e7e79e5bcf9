/*
 * Shows the error screen for a failed cardless ATM code retrieval and passes the user's retry
 * request to the host activity. The view model is injected in onCreate and given the screen name
 * used in analytics. The host is checked in onAttach and kept as the listener. Each resume logs a
 * screen load. The try-again button first logs the tap through the view model and then calls the
 * listener, so the activity decides what a retry does.
 */
package com.pelvinex.android.vdca.cardlessAtm.codeRetrievalError;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvinex.android.common.analytics.event.constants.ScreenName;
import com.pelvinex.android.dependencyinjection.component.VdcaComponent;
import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.fragments.BaseFragment;

import javax.inject.Inject;

public class CardlessAtmCodeRetrievalErrorFragment extends BaseFragment {
    @Inject
    CardlessAtmCodeRetrievalErrorViewModel viewModel;

    /**
     * The host activity, set in onAttach, and never null after attach succeeds.
     */
    private CodeRetrievalErrorUiListener listener;

    /**
     * The injectable constructor lets the dependency graph create this fragment through its
     * generated factory, in addition to newInstance.
     */
    @Inject
    public CardlessAtmCodeRetrievalErrorFragment() {
    }

    public static CardlessAtmCodeRetrievalErrorFragment newInstance() {
        return new CardlessAtmCodeRetrievalErrorFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to come before the next line, because viewModel is only set by injection.
        getComponent(VdcaComponent.class).inject(this);
        viewModel.setScreenName(getScreenName());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // A host that does not implement the listener fails at once with a RuntimeException that
        // names the missing interface, rather than failing later when the button is tapped.
        if (context instanceof CodeRetrievalErrorUiListener) {
            listener = (CodeRetrievalErrorUiListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement " + CodeRetrievalErrorUiListener.class.getSimpleName());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without a parent, so the view is returned unattached and the framework adds it
        // to the container.
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.fragment_cardless_atm_code_retrieval_error, null);
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fires on every resume, so coming back to this screen logs a new screen load.
        viewModel.onScreenLoaded();
    }

    @OnClick(R.id.cardless_atm_code_error_button)
    public void onTryAgainButtonClicked() {
        // The tap is logged before the listener runs, so the event is recorded even if the
        // activity replaces this fragment right away.
        viewModel.tryAgainButtonClicked();
        listener.tryAgainClicked();
    }

    @Override
    public ScreenName getScreenName() {
        return ScreenName.CARDLESS_ATM_CONNECTION_ISSUE;
    }

    /**
     * The host activity must implement this interface, as onAttach requires.
     */
    public interface CodeRetrievalErrorUiListener {
        void tryAgainClicked();
    }
}
