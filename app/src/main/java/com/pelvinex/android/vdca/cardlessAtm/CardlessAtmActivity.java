/*
 * Hosts the cardless ATM flow. It reads the card's pan GUID and a deep-link flag from its launch
 * intent and hands them to CardlessAtmViewModel. It then shows whatever destination the view model
 * emits, through CardlessAtmNavigator. The view model owns the flow state; the activity forwards
 * retry, cancel, back press, activity results and fragment-requested destination changes to it,
 * and mirrors its loading flag onto the progress bar.
 */
package com.pelvinex.android.vdca.cardlessAtm;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.pelvinex.android.common.analytics.event.constants.FlowName;
import com.pelvinex.android.common.analytics.event.constants.ScreenName;
import com.pelvinex.android.vdca.cardlessAtm.codeRetrievalError.CardlessAtmCodeRetrievalErrorFragment;
import com.pelvinex.android.vdca.cardlessAtm.showcode.CardlessAtmShowCodeFragment;
import com.pelvinex.android.vdca.digitalissuance.base.VdcaActivity;
import com.pelvinex.android.vmcp.R;

import javax.inject.Inject;

public class CardlessAtmActivity
        extends VdcaActivity
        implements DestinationNavigator, CardlessAtmCodeRetrievalErrorFragment.CodeRetrievalErrorUiListener, CardlessAtmShowCodeFragment.CardlessAtmShowCodeListener {

    /**
     * Intent extra keys shared by createIntent and onCreate, so both sides must use the same
     * strings.
     */
    private static String EXTRA_PAN_GUID = "EXTRA_PAN_GUID";
    private static String EXTRA_IS_DEEP_LINK = "EXTRA_IS_DEEP_LINK";
    /**
     * Tag looked up on retry to remove the error screen.
     */
    private static String ERROR_FRAGMENT_TAG = "error_fragment";

    @Inject
    CardlessAtmViewModel cardlessAtmViewModel;

    private CardlessAtmNavigator navigator;
    private String panGuid;
    private ProgressBar progressBar;

    public static Intent createIntent(Context context, String panGuid, boolean launchFromDeepLink) {
        final Intent intent = new Intent(context, CardlessAtmActivity.class);
        intent.putExtra(EXTRA_PAN_GUID, panGuid);
        intent.putExtra(EXTRA_IS_DEEP_LINK, launchFromDeepLink);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_general_with_progress);
        ButterKnife.bind(this);
        // Injection must come before initViewModel, which uses the injected cardlessAtmViewModel.
        getActivityComponent().inject(this);

        panGuid = getIntent().getStringExtra(EXTRA_PAN_GUID);
        // Defaults to false when the intent lacks the extra.
        final boolean launchedFromDeepLink = getIntent().getBooleanExtra(EXTRA_IS_DEEP_LINK, false);

        setupToolbar();

        navigator = new CardlessAtmNavigator(this, panGuid);

        progressBar = findViewById(R.id.activity_general_progress_bar);

        // Runs after the navigator and progress bar exist, because the observers attached here
        // call both.
        initViewModel(panGuid, launchedFromDeepLink);
    }

    private void setupToolbar() {
        configureToolbarWithBackButton(getString(R.string.cardless_atm_title));
    }

    private void initViewModel(String panGuid, boolean launchedFromDeepLink) {
        // The request is set and both observers are attached before retrieveAccessCode, so its
        // loading flag and first destination reach the screen.
        cardlessAtmViewModel.setCodeRequest(panGuid, launchedFromDeepLink);

        cardlessAtmViewModel.getIsLoadingLiveData().observe(this, this::setProgressVisible);
        cardlessAtmViewModel.getDestinationMediatorLiveData().observe(this, this::navigateTo);

        cardlessAtmViewModel.retrieveAccessCode();
    }

    private void setProgressVisible(Boolean isLoading) {
        progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }

    private void navigateTo(NavigationData navigationData) {
        navigator.navigate(navigationData);
    }

    @Override
    public ScreenName getScreenName() {
        return ScreenName.CARDLESS_ATM;
    }

    @Override
    public void tryAgainClicked() {
        // Removes the error screen before retrying; if no fragment has this tag, nothing is
        // removed.
        Fragment errorFragment = getSupportFragmentManager().findFragmentByTag(ERROR_FRAGMENT_TAG);
        if (errorFragment != null) {
            getSupportFragmentManager().beginTransaction().remove(errorFragment).commit();
        }
        cardlessAtmViewModel.retryAccessCode();
    }

    @Override
    public void onAtmCodeCanceled() {
        cardlessAtmViewModel.resolveInitialDestination();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the result extras reach the view model, or null when no data Intent came back.
        cardlessAtmViewModel.onActivityResult(requestCode, resultCode, data != null ? data.getExtras() : null);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so back never closes the activity directly; the view
        // model picks the next destination.
        cardlessAtmViewModel.advanceDestination();
    }

    @Override
    public void onDestinationChanged(final CardlessAtmDestination destination, final FlowName analyticsFlowName) {
        // The view model's destination is updated before navigating, keeping its state in step
        // with the screen shown.
        cardlessAtmViewModel.setDestination(destination);
        navigator.goTo(destination, analyticsFlowName);
    }

    @Override
    public void onDestinationChanged(final CardlessAtmDestination destination) {
        cardlessAtmViewModel.setDestination(destination);
        // Without a flow name, the navigator uses FlowName.CARDLESS_ATM.
        navigator.goTo(destination);
    }
}
