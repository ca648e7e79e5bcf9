/*
 * Shows and edits the details of one card, named by a pan GUID extra, by hosting an
 * EditCardFragment and reacting to its events. onCreate binds the resource strings, injects the
 * view model and subscribes to its callback stream, whose values go to ResolveIntent for this
 * activity. When the fragment reports a finished change, the activity asks the view model to
 * reload payment instruments. Navigation out of this screen goes through launchActivity, which
 * starts the target with clear-top and new-task flags and then finishes this screen.
 */
package com.pelvinex.android.vmcp.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.BindString;
import butterknife.ButterKnife;

import com.pelvinex.android.common.analytics.event.constants.ScreenName;
import com.pelvinex.android.vdca.addEditCard.model.IntentAndValue;
import com.pelvinex.android.vdca.addEditCard.util.ResolveIntent;
import com.pelvinex.android.vdca.addEditCard.view.AddCardActivity;
import com.pelvinex.android.vdca.addEditCard.view.EditCardFragment;
import com.pelvinex.android.vdca.addEditCard.viewmodel.AddEditCardViewModel;
import com.pelvinex.android.vdca.digitalissuance.base.VdcaActivity;
import com.pelvinex.android.vdca.digitalissuance.enrolloptions.view.EnrollmentOptionsActivity;
import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.mainmenu.views.MainMenuActivity;

import javax.inject.Inject;

public class ReviewCardDetailActivity extends VdcaActivity implements EditCardFragment.EditCardFragmentEventListener{

    @BindString(R.string.edit_card_detail_title)
    String strCardDetailTitle;
    @BindString(R.string.mpi_delete_card_desc)
    String strMpiDeleteCardDesc;
    @BindString(R.string.message_card_deleted)
    String strMessageCardDeleted;
    @BindString(R.string.mpi_deleting_card_progress)
    String strMessageCardDeletingProgress;
    private String mPanGuid;
    @Inject
    AddEditCardViewModel addEditCardViewModel;

    /**
     * The extra key must match the one onCreate checks; an intent without it opens the screen with
     * no fragment loaded.
     */
    public static Intent createIntent(Context context, String panGuid) {
        Intent intent = new Intent(context, ReviewCardDetailActivity.class);
        intent.putExtra("KEY_PAN_GUID", panGuid);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSoftInputModeVisible();
        setContentView(R.layout.activity_general);
        // Binding must run before configureToolbarWithBackButton, because the title string is set
        // only by the binding. Injection must come before the observe call, or the view model
        // field is still null.
        ButterKnife.bind(this);
        getActivityComponent().inject(this);

        configureToolbarWithBackButton(strCardDetailTitle);

        addEditCardViewModel.observeForCallBacks().observe(this, this::updateView);

        // This runs only on first creation: after a recreation the fragment manager restores the
        // fragment, so adding it again would stack a second copy.
        if (savedInstanceState == null && getIntent().hasExtra("KEY_PAN_GUID")) {
            mPanGuid = getIntent().getStringExtra("KEY_PAN_GUID");
            final EditCardFragment contentFragment = EditCardFragment.newInstance(mPanGuid);
            loadFragment(contentFragment, true, R.id.fragment_container);

        }
    }
    private void updateView(IntentAndValue value) {
        ResolveIntent.updateViewForActivity(this, value);
    }


    /**
     * Each launcher does nothing once isActivityActive returns false, so a late callback cannot
     * start a screen from an activity that is closing.
     */
    public void launchEnrollmentOptions() {
        if (isActivityActive(this)) {
            launchActivity(EnrollmentOptionsActivity.class);
        }
    }

    public void launchAddCard() {
        if (isActivityActive(this)) {
            launchActivity(AddCardActivity.class);
        }
    }

    public void paymentInstrumentsSuccess() {
        if (isActivityActive(this)) {
            launchActivity(MainMenuActivity.class);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including when the user returns from another screen, not only at
        // first start.
        addEditCardViewModel.updateFlowName(true);
    }

    @Override
    public void onCardModificationComplete() {
        // Nothing is returned here; any result can come back only through the view model's
        // callback stream, which onCreate routes to updateView.
        addEditCardViewModel.getPaymentInstruments(false, null);
    }

    @Override
    public ScreenName getScreenName() {
        return ScreenName.REVIEW_CARD_DETAIL;
    }

    /**
     * Clear-top with new-task drops any activities above an existing instance of the target.
     * Calling finish also removes this screen, so pressing back does not return here.
     */
    private void launchActivity(final Class<? extends Activity> cls) {
        final Intent activityIntent = new Intent(this, cls);
        activityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        if(cls.getClass().equals(MainMenuActivity.class.getClass())) {
            activityIntent.putExtra("KEY_PAN_GUID", mPanGuid);
        }
        startActivity(activityIntent);
        finish();
    }

}
