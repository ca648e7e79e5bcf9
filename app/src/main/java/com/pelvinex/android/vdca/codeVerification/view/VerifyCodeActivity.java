/*
 * Hosts the code-entry fragment, passes its own launch extras to it unchanged as arguments, and
 * turns the fragment's callbacks into an activity result. Back presses go through the view model,
 * which answers on the destination stream; only PROMPT_LOGOUT and GO_BACK_TO_MAIN_SCREEN cause an
 * action here. On success, the result carries the pan GUID, the provision token id and any step-up
 * options under fixed keys. A failed verification returns RESULT_CANCELED with no data.
 */
package com.pelvinex.android.vdca.codeVerification.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.BindString;
import butterknife.ButterKnife;

import com.pelvinex.android.common.analytics.event.constants.ScreenName;
import com.pelvinex.android.vdca.codeVerification.VerifyCodeDestination;
import com.pelvinex.android.vdca.codeVerification.model.VerifyScenario;
import com.pelvinex.android.vdca.codeVerification.viewmodel.VerifyCodeViewModel;
import com.pelvinex.android.vdca.digitalissuance.base.VdcaActivity;
import com.pelvinex.android.vmcp.R;
import com.pelvinex.cbp.external.common.StepUpRequest;

import java.util.ArrayList;

import javax.inject.Inject;

public class VerifyCodeActivity extends VdcaActivity implements VerifyCodeFragment.VerifyCodeFragmentEventListener {

    /**
     * VerifyCodeFragment reads these extra keys from the same bundle, which it receives as its
     * arguments.
     */
    public static final String EXTRA_PHONE_NUMBER = "phone_number";
    public static final String EXTRA_IS_SEND_OTP = "send_otp";
    public static final String EXTRA_CARD_OWNER_VERIFICATION_PHONE_GUID = "phone_guid";
    public static final String EXTRA_PAN_GUID = "panGuid";
    public static final String EXTRA_IS_CALLED_FROM_ADD_CARD_FLOW = "isCalledFromAddCardFlow";
    public static final String EXTRA_MOBILE_LINKED_WITH_VERIFICATION = "mobile_linked_with_verification";
    @BindString(R.string.verify_card_title)
    String strVerifyCardTitle;

    @Inject
    VerifyCodeViewModel viewModel;

    private String pPanGuidToAdd;
    private boolean isCalledFromAddCardFlow;

    /**
     * Stores every launch parameter under the EXTRA_ keys; the scenario goes in as Serializable,
     * which Java enums are, and the fragment casts it back.
     */
    public static Intent createIntent(Context context,
                                      String panGuid,
                                      String phoneNumber,
                                      String phoneGuid,
                                      boolean sendOtp,
                                      boolean isCalledFromAddCardFlow,
                                      VerifyScenario mobilelinkedwithverification) {
        Intent intent = new Intent(context, VerifyCodeActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_PHONE_NUMBER, phoneNumber);
        bundle.putBoolean(EXTRA_IS_SEND_OTP, sendOtp);
        bundle.putString(EXTRA_CARD_OWNER_VERIFICATION_PHONE_GUID, phoneGuid);
        bundle.putString(EXTRA_PAN_GUID, panGuid);
        bundle.putBoolean(EXTRA_IS_CALLED_FROM_ADD_CARD_FLOW, isCalledFromAddCardFlow);
        bundle.putSerializable(EXTRA_MOBILE_LINKED_WITH_VERIFICATION, mobilelinkedwithverification);

        intent.putExtras(bundle);
        return intent;
    }

    @Override
    public ScreenName getScreenName() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_general);
        ButterKnife.bind(this);
        getActivityComponent().inject(this);
        // Uses this activity as the lifecycle owner, so destination events reach handleBackPressed
        // only while the activity is at least started.
        viewModel.observeDestination().observe(this, this::handleBackPressed);
        if (getIntent() != null) {
            isCalledFromAddCardFlow = getIntent().getBooleanExtra(EXTRA_IS_CALLED_FROM_ADD_CARD_FLOW, false);
        }
        configureToolbarWithBackButton(strVerifyCardTitle);
        // Kept so that onOTPVerified can return it in the result intent.
        pPanGuidToAdd = getIntent().getStringExtra(EXTRA_PAN_GUID);
        // Passes the whole extras bundle, so every value set by createIntent becomes a fragment
        // argument.
        loadFragment(VerifyCodeFragment.newInstance(getIntent().getExtras()), false, R.id.fragment_container);
    }

    // Implementation of VerifyCodeFragmentEventListener

    @Override
    public void onOTPVerified(boolean verified, String provisionTokenId, ArrayList<StepUpRequest> stepUpRequests) {
        // The verified flag is not read here, so every call ends the screen with RESULT_OK. The
        // token id and step-up options may be null; for example, the VERIFY_OTVC_SUCCESS path
        // passes null for both.
        Intent resultIntent = new Intent();
        resultIntent.putExtra("KEY_PAN_GUID", pPanGuidToAdd);
        resultIntent.putExtra("KEY_V_PROVISION_TOKEN_ID", provisionTokenId);
        resultIntent.putParcelableArrayListExtra("KEY_STEP_UP_OPTIONS", stepUpRequests);
        setResult(RESULT_OK, resultIntent);
        finish();
    }

    @Override
    public void onOTPNotVerified() {
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * Does not navigate back directly: the view model decides, and handleBackPressed performs the
     * real back only on GO_BACK_TO_MAIN_SCREEN.
     */
    @Override
    public void onBackPressed() {
        viewModel.onBackPressed(isCalledFromAddCardFlow);
    }

    public void handleBackPressed(VerifyCodeDestination nextDestination) {
        // Other destinations, such as VERIFY_OTVC_SUCCESS, are handled by the fragment and ignored
        // here.
        switch (nextDestination) {
            case PROMPT_LOGOUT:
                promptForUserLogout();
                break;
            case GO_BACK_TO_MAIN_SCREEN:
                // Calling super skips this class's own onBackPressed override, so the view model
                // is not asked again.
                super.onBackPressed();
                break;
            default:
                break;
        }
    }
}
