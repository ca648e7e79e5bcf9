/*
 * Runs the passcode flow, which either creates or updates a passcode, or verifies one before a
 * manual payment. The first fragment is chosen by a class-name extra, and the fragments report
 * back through the PasscodeEventsListener callbacks. Two containers share the screen. The passcode
 * container is shown first; after verification the layout switches to the payment container, where
 * ManualPaymentFragment is loaded. Other outcomes add a success or critical message through
 * MessageDisplayUtil and finish, or, on lockout, log the user out.
 */
package com.pelvinex.android.vmcp.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvinex.android.common.analytics.Analytics;
import com.pelvinex.android.common.analytics.event.AbandonmentEvent;
import com.pelvinex.android.common.analytics.event.ScreenLoadEvent;
import com.pelvinex.android.common.analytics.event.constants.ScreenName;
import com.pelvinex.android.common.analytics.event.params.AbandonmentParams;
import com.pelvinex.android.common.analytics.event.params.ScreenLoadParams;
import com.pelvinex.android.common.datastore.RememberedData;
import com.pelvinex.android.common.rest.model.signIn.SignInLandingEventType;
import com.pelvinex.android.common.utils.Log;
import com.pelvinex.android.common.utils.MessageDisplayUtil;
import com.pelvinex.android.common.utils.Utility;
import com.pelvinex.android.vdca.digitalissuance.base.VdcaActivity;
import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.fragments.BasePasscodeFragment;
import com.pelvinex.android.vmcp.fragments.CreateUpdatePasscodeFragment;
import com.pelvinex.android.vmcp.fragments.ManualPaymentFragment;
import com.pelvinex.android.vmcp.fragments.VerifyPasscodeFragment;
import com.pelvinex.android.vmcp.utils.Util;

/**
 * The type Set passcode activity.
 *
 * Hosts either CreateUpdatePasscodeFragment or VerifyPasscodeFragment, and
 * ManualPaymentFragment once the passcode has been verified.
 */
public class SetPasscodeActivity extends VdcaActivity
        implements BasePasscodeFragment.PasscodeEventsListener {

    private static final String TAG = SetPasscodeActivity.class.getSimpleName();
    /**
     * The value stored under this key is a fragment's simple class name, compared in both onCreate
     * and getScreenName.
     */
    private static final String KEY_FRAGMENT_TO_LOAD = "key_fragment_to_load";
    private static final String KEY_IS_USER_CREATING_PASSCODE = "KEY_IS_USER_CREATING_PASSCODE";
    /**
     * These are filled from extras in onCreate. Only the first createIntent overload supplies
     * them, so after the second overload both stay null.
     */
    private String mPanGuid = null;
    private String mCardArtUrl = null;
    private String mFragmentToLoad;

    @BindString(R.string.cbp_qp_passcode_title)
    String strCbpQpPasscodeTitle;
    @BindString(R.string.cbp_qp_saved_payments)
    String strCbpQpSavedPayments;
    @BindString(R.string.cbp_qp_token_not_valid)
    String strCbpQpTokenNotValid;
    @BindString(R.string.cbp_skittle_payinstore)
    String strCbpSkittlePayInstore;

    @BindView(R.id.rlPaymentContainer)
    RelativeLayout rlPaymentContainer;
    @BindView(R.id.rlPasscodeContainer)
    RelativeLayout rlPasscodeContainer;

    /**
     * This method creates a Intent with following params and returns it
     * @param fragmentToLoad - name of the first fragment to be loaded
     * @return passcode activity intent
     */
    public static Intent createIntent(Context context, String fragmentToLoad, String panGuid, String cardArtUrl){
        // onCreate matches fragmentToLoad against the simple names of CreateUpdatePasscodeFragment
        // and VerifyPasscodeFragment. Any other string loads no fragment.
        Intent passcodeActivityIntent = new Intent(context, SetPasscodeActivity.class);
        passcodeActivityIntent.putExtra(KEY_FRAGMENT_TO_LOAD, fragmentToLoad);
        passcodeActivityIntent.putExtra("KEY_PAN_GUID", panGuid);
        passcodeActivityIntent.putExtra("cardart", cardArtUrl);
        return passcodeActivityIntent;
    }

    /**
     * This method creates a Intent with following params and returns it
     * @param fragmentToLoad - name of the fragment to be loaded
     * @param isUserCreatingPasscode - indication to determine if user is creating a passcode
     *                               @see CreateUpdatePasscodeFragment
     * @return Intent for SetPasscodeActivity
     */
    public static Intent createIntent(Context context, String fragmentToLoad, boolean isUserCreatingPasscode){
        Intent passcodeActivityIntent = new Intent(context, SetPasscodeActivity.class);
        passcodeActivityIntent.putExtra(KEY_FRAGMENT_TO_LOAD, fragmentToLoad);
        // No pan GUID or card art extras are added, so VerifyPasscodeFragment would receive nulls
        // if it were named here.
        passcodeActivityIntent.putExtra(KEY_IS_USER_CREATING_PASSCODE, isUserCreatingPasscode);
        return passcodeActivityIntent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Stays false unless the intent carries the extra, and only the second createIntent
        // overload adds it.
        boolean isUserCreatingPasscode = false;

        if (getIntent() != null) {
            mFragmentToLoad = getIntent().getStringExtra(KEY_FRAGMENT_TO_LOAD);
            mPanGuid = getIntent().getStringExtra("KEY_PAN_GUID");
            mCardArtUrl = getIntent().getStringExtra("cardart");
            isUserCreatingPasscode = getIntent().getBooleanExtra(KEY_IS_USER_CREATING_PASSCODE, false);
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_passcode);
        ButterKnife.bind(this);
        getActivityComponent().inject(this);

        // Starts in passcode mode, with the passcode container visible and the payment container
        // gone.
        showPaymentContainer(false);

        // Example: with fragmentToLoad set to "VerifyPasscodeFragment", the pay-in-store title is
        // used and the verify fragment gets the pan GUID and card art. An empty or null value
        // leaves the container empty and the toolbar colour unchanged.
        if (!TextUtils.isEmpty(mFragmentToLoad)) {

            if (mFragmentToLoad.equals(CreateUpdatePasscodeFragment.class.getSimpleName())) {
                configureToolbarWithBackButton(strCbpQpPasscodeTitle, R.color.white);
                loadFragment(CreateUpdatePasscodeFragment.newInstance(isUserCreatingPasscode), false, R.id.fragment_container);
            } else if (mFragmentToLoad.equals(VerifyPasscodeFragment.class.getSimpleName())) {
                configureToolbarWithBackButton(strCbpSkittlePayInstore, R.color.white);
                loadFragment(VerifyPasscodeFragment.newInstance(mPanGuid, mCardArtUrl), false, R.id.fragment_container);
            }
            // Applied for any non-empty name, even one that matches neither fragment.
            configureToolbarColor(R.color.quick_pay_passcode_background);
        }

    }

    /**
     * When enable is true, the payment container shows and the passcode container hides; false
     * does the reverse, so exactly one of the two is visible.
     */
    private void showPaymentContainer(boolean enable) {
        rlPasscodeContainer.setVisibility(enable? View.GONE : View.VISIBLE);
        rlPaymentContainer.setVisibility(enable? View.VISIBLE: View.GONE);
    }

    @Override
    public ScreenName getScreenName() {
        // Any non-null name other than CreateUpdatePasscodeFragment's is reported as the verify
        // screen, even an unknown one. A null name gives UNDEFINED.
        if (mFragmentToLoad != null) {
            if (mFragmentToLoad.equals(CreateUpdatePasscodeFragment.class.getSimpleName())) {
                return ScreenName.CBP_CREATE_PASSCODE;
            }
            else {
                return ScreenName.CBP_VERIFY_PASSCODE;
            }
        }
        return ScreenName.UNDEFINED;
    }

    @Override
    public void onPasscodeUpdateSuccess() {
        // The success message goes to MessageDisplayUtil before finishing; SettingsActivity
        // processes such messages in its onResume.
        MessageDisplayUtil.addMessage(new MessageDisplayUtil.MessageDetail(strCbpQpSavedPayments,
                MessageDisplayUtil.MessageType.SUCCESS, false));
        finish();
    }

    /**
     * On passcode verified, we show the manual payment fragment
     */
    @Override
    public void onPasscodeVerified(String panGuid) {

        Log.d(TAG, "onPasscodeVerified() called with: panGuid = [" + panGuid + "] \n invoke payment");

        //Once we verify passcode, reset the remaining passcode attempts for the last logged on user
        RememberedData.resetPasscodeAttemptsRemainForUser(RememberedData.getLastLoggedOnUser());

        Utility.isTestMode();

        // A screen load is recorded here by hand because the payment screen appears inside this
        // activity rather than as a new activity.
        ScreenLoadParams screenLoadParams = new ScreenLoadParams.Builder().screenName(ScreenName.CBP_MANUAL_PAYMENT_QUICK_ACCESS).flowName(getFlowName()).build();
        Analytics.log(new ScreenLoadEvent(screenLoadParams));

        ManualPaymentFragment manualPaymentFragment = ManualPaymentFragment.newInstance(panGuid,
                mCardArtUrl);
        // The layout switches containers only when a fragment is returned; otherwise the passcode
        // container stays visible.
        if (manualPaymentFragment != null) {
            showPaymentContainer(true);
            loadFragment(manualPaymentFragment, false, R.id.cbp_payment_container);
        }
    }

    /**
     * Once locked out, the user is logged out and sent back to sign in.
     */
    @Override
    public void onPasscodeIncorrectLockout(String errorCode) {
        Log.i(TAG, "User is locked out - " + errorCode);

        // getScreenName() follows the fragment extra, so the abandonment is logged against the
        // create or verify passcode screen.
        AbandonmentParams abandonmentParams = new AbandonmentParams.Builder()
                .screenName(getScreenName())
                .flowName(getFlowName())
                .build();


        Analytics.log(new AbandonmentEvent(abandonmentParams));

        // Logs the user out before finish, passing the value of the additional-auth-required
        // landing event type.
        Util.logoutUser(mContext,
                SignInLandingEventType.PAYMENT_ADDITIONAL_AUTH_REQUIRED.value());
        finish();
    }

    @Override
    public void onProvisionDetailsNotValid() {
        // Works like onPasscodeUpdateSuccess, but adds a critical message about the invalid token
        // before finishing.
        MessageDisplayUtil.addMessage(new MessageDisplayUtil.MessageDetail(strCbpQpTokenNotValid,
                MessageDisplayUtil.MessageType.CRITICAL, false));
        finish();
    }
}
