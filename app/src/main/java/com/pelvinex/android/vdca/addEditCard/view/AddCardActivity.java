/*
 * Runs the add-card screen. onCreate reads two flow flags and an optional partner-issued payment
 * instrument from the launching intent, passes them to AddEditCardViewModel, and loads an
 * AddCardFragment with the same instrument. The fragment reports each outcome through
 * AddCardFragmentEventListener. The activity keeps the added card's pan GUID, provisioned token id
 * and step-up options in fields, and later launch methods read them back. The view model sends
 * IntentAndValue items back through updateViews, and ResolveIntent.updateViewForActivity applies
 * each one to this activity. Every activity result is forwarded to the view model together with
 * the stored pan GUID.
 */
package com.pelvinex.android.vdca.addEditCard.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import butterknife.BindString;
import butterknife.ButterKnife;

import com.pelvinex.android.common.analytics.event.constants.ScreenName;
import com.pelvinex.android.common.rest.model.addcard.PaymentInstrument;
import com.pelvinex.android.common.utils.Constants;
import com.pelvinex.android.vdca.addEditCard.model.IntentAndValue;
import com.pelvinex.android.vdca.addEditCard.util.ResolveIntent;
import com.pelvinex.android.vdca.addEditCard.viewmodel.AddEditCardViewModel;
import com.pelvinex.android.vdca.digitalissuance.base.VdcaActivity;
import com.pelvinex.android.vdca.digitalissuance.datastore.DISessionData;
import com.pelvinex.android.vdca.digitalissuance.verification.entity.DIAuthCardDetails;
import com.pelvinex.android.vdca.oneTimePassword.view.OneTimePasswordActivity;
import com.pelvinex.android.vdca.receivemoney.view.ReceiveMoneyTutorialActivity;
import com.pelvinex.android.vdca.success.view.SuccessActivity;
import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.activities.SetupQuickAlertsActivity;
import com.pelvinex.android.vmcp.mainmenu.views.MainMenuActivity;
import com.pelvinex.android.vmcp.utils.Util;
import com.pelvinex.cbp.external.common.StepUpRequest;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class AddCardActivity extends VdcaActivity
        implements AddCardFragment.AddCardFragmentEventListener {

    public static final String TAG = AddCardActivity.class.getSimpleName();
    /**
     * Passed to startActivityForResult when the one-time-password screen is opened.
     * onActivityResult hands it back to the view model as requestCode, so the view model can tell
     * this result apart from the others.
     */
    public static final int REQUEST_CODE_ONE_TIME_PASSWORD = 1;
    /**
     * Filled from string resources when ButterKnife.bind runs in onCreate. Both toolbar methods
     * below use it as the title, so they must not be called before that bind.
     */
    @BindString(R.string.mpi_title_add_card) String strMpiTitleAddCard;
    @BindString(R.string.message_account_created) String strMessageAccountCreated;
    /**
     * Assigned by getActivityComponent().inject in onCreate. Any use before that point finds it
     * null.
     */
    @Inject AddEditCardViewModel addEditCardViewModel;
    /**
     * Both flags are read from intent extras and default to false. An intent built only by
     * createIntent therefore starts the plain add-card flow.
     */
    private boolean isCreateAccountFlow;
    private boolean isFromEnrollOptions;
    /**
     * Holds the state of the most recently added or verified card. The callbacks below write these
     * fields, and returnBackToHome, launchSetQuickAlertsActivity, launchMainMenuActivity and the
     * success screens read them.
     */
    private String mAddedCardPanGuid;
    private String mVProvisionedTokenId;
    private List<StepUpRequest> mStepUpOptionsList;

    public static Intent createIntent(final Context context) {
        return new Intent(context, AddCardActivity.class);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_general);
        ButterKnife.bind(this);

        // Injection must come before the observe call on the next line, which dereferences the
        // injected view model.
        getActivityComponent().inject(this);

        // The observation is bound to this activity's lifecycle, so updates stop arriving once the
        // activity is destroyed.
        addEditCardViewModel.updateViews().observe(this, this::updateActivityView);

        isCreateAccountFlow = getIntent().getBooleanExtra("KEY_IS_CREATE_ACCNT_FLOW", false);
        isFromEnrollOptions = getIntent().getBooleanExtra("KEY_IS_ENROLLOPTIONS_FLOW", false);
        PaymentInstrument partnerIssuedPaymentInstrument = null;
        // Without this extra the instrument stays null, and both the view model and the fragment
        // receive null, which selects the normal, non-partner path.
        if (getIntent().hasExtra("TEMP_PARTNER_CONSUMER_PAYMENT_INSTRUMENT")) {
            partnerIssuedPaymentInstrument = getIntent().getParcelableExtra("TEMP_PARTNER_CONSUMER_PAYMENT_INSTRUMENT");
        }
        // init runs before configureToolBar so that the flow flags are already set when the view
        // model chooses a toolbar style.
        addEditCardViewModel.init(isCreateAccountFlow, isFromEnrollOptions, partnerIssuedPaymentInstrument);
        addEditCardViewModel.configureToolBar();

        // The fragment is loaded only on first creation. After recreation from saved state, a
        // second AddCardFragment is not loaded on top of the restored one.
        if (savedInstanceState == null) {
            loadFragment(AddCardFragment.newInstance(partnerIssuedPaymentInstrument), true, R.id.fragment_container);
        }
    }

    private void updateActivityView(IntentAndValue intentAndValue) {
        ResolveIntent.updateViewForActivity(this, intentAndValue);
    }

    @Override
    protected void onResume() {
        super.onResume();
        addEditCardViewModel.updateFlowName(false);
    }

    @Override
    public void onCardAddedSuccessfully(String guid, String vProvisionId, ArrayList<StepUpRequest> stepUpOptions) {
        mAddedCardPanGuid = guid;
        mVProvisionedTokenId = vProvisionId;
        mStepUpOptionsList = stepUpOptions;
        returnBackToHome();
    }

    @Override
    public void launchMainMenu(String panGuid) {
        Intent intent = new Intent(getApplicationContext(), MainMenuActivity.class);
        intent.putExtra("KEY_PAN_GUID", panGuid);
        startActivity(intent);
    }

    @Override
    public void cardVerificationNeeded(String guid, String eventType) {
        // The GUID is saved so that onActivityResult can hand it to the view model when the
        // one-time-password screen returns.
        mAddedCardPanGuid = guid;
        startActivityForResult(OneTimePasswordActivity.Companion.createIntent(this, guid, eventType),
                REQUEST_CODE_ONE_TIME_PASSWORD);
    }

    @Override
    public void launchReceiveMoney(String panGuid) {
        mAddedCardPanGuid = panGuid;
        startActivityForResult(ReceiveMoneyTutorialActivity.createIntent(this, panGuid), Constants.REQUEST_CODE_RECEIVE_MONEY_FLOW);
    }

    /**
     * Uses whatever values the fields hold at the moment of the call. Both may still be null if no
     * success or verification callback has run yet.
     */
    public void returnBackToHome() {
        addEditCardViewModel.returnToHome(mAddedCardPanGuid, mVProvisionedTokenId);
    }

    /**
     * Reloads all three fields from the verification result intent. If data or its extras are
     * null, the getString calls throw a NullPointerException.
     */
    public void returnBackToHomeAfterVerification(Intent data) {
        mAddedCardPanGuid = data.getExtras().getString("KEY_PAN_GUID");
        mVProvisionedTokenId = data.getExtras().getString("KEY_V_PROVISION_TOKEN_ID");
        mStepUpOptionsList = data.getParcelableArrayListExtra("KEY_STEP_UP_OPTIONS");
        returnBackToHome();
    }

    public void launchSetQuickAlertsActivity() {
        startActivityForResult(SetupQuickAlertsActivity.createIntent(mContext, mAddedCardPanGuid),
                Constants.REQUEST_CODE_SET_QUICK_ALERT_SUCCESS);
    }

    public void launchMainMenuActivity() {
        Intent intent = new Intent(mContext, MainMenuActivity.class);
        // With CLEAR_TOP, any activities above an existing MainMenuActivity in the task are
        // cleared. finish() also removes this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("KEY_PAN_GUID", mAddedCardPanGuid);
        intent.putExtra("KEY_V_PROVISION_TOKEN_ID", mVProvisionedTokenId);
        // The cast holds because every assignment shown stores an ArrayList: the callback
        // parameter and getParcelableArrayListExtra. A null list is put as null.
        intent.putParcelableArrayListExtra("KEY_STEP_UP_OPTIONS", (ArrayList<? extends Parcelable>) mStepUpOptionsList);
        mContext.startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        // The secure-window flag is cleared before the base class tears the activity down.
        Util.clearFlagSecure(this);
        super.onDestroy();
    }

    @Override
    public ScreenName getScreenName() {
        return ScreenName.ADD_CARD;
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded without any check on requestCode or resultCode. The view model
        // decides what each one means.
        addEditCardViewModel.onActivityResult(data, requestCode, resultCode, mAddedCardPanGuid);
    }

    @Override
    public void onBackPressed() {
        // The default back behaviour is skipped here. It runs only if something calls
        // backPressed().
        addEditCardViewModel.onBackPressed();
    }

    public void backPressed() {
        super.onBackPressed();
    }

    /**
     * Shows the title only. The variant that also shows a back button is
     * configureToolBarWithTitle.
     */
    public void configureToolBar() {
        configureToolbarWithTitle(strMpiTitleAddCard);
    }

    public void configureToolBarWithTitle() {
        configureToolbarWithBackButton(strMpiTitleAddCard);
    }

    public void successScreenWithDI() {
        // The card art URL comes from the view model's card for the stored pan GUID. The details
        // are left in the DISessionData singleton instead of being put into the intent.
        DIAuthCardDetails diAuthCardDetails = new DIAuthCardDetails();
        diAuthCardDetails.setCardArtImage(addEditCardViewModel.getCard(mAddedCardPanGuid).getCardArtUrl
                (Util.getCardArtUrlSuffix(mContext)));
        diAuthCardDetails.setPanGuid(mAddedCardPanGuid);

        DISessionData.getInstance().setDiAuthCardDetails(diAuthCardDetails);

        Intent intent = new Intent(mContext, SuccessActivity.class);
        intent.putExtra("KEY_IS_DI_FLOW", true);
        mContext.startActivity(intent);
    }

    /**
     * Unlike successScreenWithDI, this starts SuccessActivity for a result under
     * REQUEST_CODE_CREATE_ACCNT_SUCCESS, so its outcome returns through onActivityResult.
     */
    public void successScreen() {
        Bundle b = new Bundle();
        b.putBoolean("KEY_IS_DI_FLOW", false);
        b.putString("KEY_PAN_GUID", mAddedCardPanGuid);
        startActivityForResult(
                SuccessActivity.Companion.createIntent(mContext, b), Constants.REQUEST_CODE_CREATE_ACCNT_SUCCESS
        );
    }

    public void promptLogout() {
        promptForUserLogout();
    }
}
