package com.pelvinex.android.vmcp.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelvinex.android.common.datastore.RememberedData;
import com.pelvinex.android.common.datastore.VmcpAppData;
import com.pelvinex.android.common.utils.Log;
import com.pelvinex.android.common.utils.MessageDisplayUtil;
import com.pelvinex.android.dependencyinjection.component.VdcaComponent;
import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.VmcpApplication;

import javax.inject.Inject;

import kotlin.Unit;

/**
 * Passcode verification screen.
 * <p>
 * Passes the entered passcode to the view model and, depending on the result,
 * reports a verified passcode, invalid provisioning details or a lockout.
 */

public class VerifyPasscodeFragment extends BasePasscodeFragment {

    /**
     * Log tag for this fragment, derived from the class name.
     */
    private static final String TAG = VerifyPasscodeFragment.class.getSimpleName();

    private String mPanGuid;
    private String mCardArtUrl;

    @Inject
    VerifyPasscodeViewModel viewModel;

    /**
     * The argument keys "KEY_PAN_GUID" and "cardart" must match the keys read back in onCreate, or
     * both fields fall back to their defaults.
     */
    public static VerifyPasscodeFragment newInstance(String panGuid, String cardArtUrl) {
        VerifyPasscodeFragment verifyPasscodeFragment = new VerifyPasscodeFragment();
        Bundle args = new Bundle();
        args.putString("KEY_PAN_GUID", panGuid);
        args.putString("cardart", cardArtUrl);
        verifyPasscodeFragment.setArguments(args);
        return verifyPasscodeFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection must run before any use of viewModel, which is null until this call.
        getComponent(VdcaComponent.class).inject(this);

        // Without arguments, mPanGuid stays null and null is passed to init.
        if (getArguments() != null) {
            mPanGuid = getArguments().getString("KEY_PAN_GUID", "");
            mCardArtUrl = getArguments().getString("cardart", "");
        }

        viewModel.init(mPanGuid);

        // Observers are bound to this fragment's lifecycle, so results are delivered only while
        // the fragment is active.
        viewModel.getMediatorLiveData().observe(this, VerifyPasscodeFragment::onMediatorEvent);
        viewModel.getErrorEvent().observe(this, this::showDigitInField);
        viewModel.getUserAuthenticationEvent().observe(this, this::handleUserAuthentication);
        viewModel.getProvisionedTokenStatusEvent().observe(this, this::onProvisionedTokenStatus);

    }

    private static void onMediatorEvent(Unit unit) {

    }

    private void showDigitInField(String errorMsg){
        MessageDisplayUtil.showMessage(getActivity(), errorMsg, MessageDisplayUtil.MessageType.CRITICAL, false);
        showProgressBar(false);
    }

    /**
     * Only a false result is handled here. A true result changes nothing on this screen. A lockout
     * is reported by the local attempt count, once no attempts remain.
     */
    private void handleUserAuthentication(Boolean userAuthenticationResult) {
        if (!userAuthenticationResult) {
            showProgressBar(false);
            showIncorrectPasscodeError();
        }
    }

    /**
     * The progress bar is hidden before the callback, because the callback may move to another
     * screen.
     */
    private void onProvisionedTokenStatus(Boolean validStatus) {
        showProgressBar(false);
        applyProvisionedTokenStatus(validStatus);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View layout = super.onCreateView(inflater, container, savedInstanceState);
        initUi();
        return layout;
    }

    @Override
    public void initUi() {
        super.initUi();

        tvPasscodeDetailsHelper.setVisibility(View.GONE);
        ivCardArt.setAlpha(1f);

        // With an empty URL, no load is started and ivCardArt keeps what the base layout shows. A
        // failed load shows the default card art.
        if (!TextUtils.isEmpty(mCardArtUrl)) {
            VmcpApplication.getPicassoClient()
                    .load(mCardArtUrl)
                    .error(R.drawable.img_default_card_art)
                    .into(ivCardArt);
        }
    }

    @Override
    public void makeNecessaryApiCall(String data) {
        // The data from the base class is taken to be the whole passcode.
        appendPasscodeDigit(data);
    }

    /**
     * Shows the progress bar and passes the entered passcode to the view model.
     *
     * @param id the entered passcode
     */
    private void appendPasscodeDigit(String id) {
        showProgressBar(true);
        viewModel.onBtnClicked(id);
    }

    /**
     * This method displays an error message with pop-effect view.
     */
    private void showIncorrectPasscodeError() {
        showPopEffect(true);

        tvPasscodeDetails.setText(R.string.common_msg_pls_try_again);
        decrementPasscodeAttempts();
    }

    /**
     * This method reduces the number of passcode attempts remaining for the last logged-on user
     * and reports a lockout if the user is locked out.
     */
    private void decrementPasscodeAttempts() {
        // Worked example: 3 attempts remaining are stored as 2. The lockout check then reads the
        // stored value, so the write must come before the check.
        String vmcpUsername = RememberedData.getLastLoggedOnUser();
        int passcodeAttempts = RememberedData.getPasscodeAttemptsRemainForUser(vmcpUsername) - 1;

        Log.d(TAG, "Update passcode verification attempts remain - " + passcodeAttempts);

        // Update Passcode attempts remaining for user
        RememberedData.setPasscodeAttemptsRemainForUser(vmcpUsername, passcodeAttempts);

        if (RememberedData.isUserLockedOutOnPasscodeAttempts(vmcpUsername)) {
            mCallback.onPasscodeIncorrectLockout("local attempts");
        }
    }

    private void applyProvisionedTokenStatus(Boolean validStatus) {
        // Payment is allowed again before onPasscodeVerified runs, so the next screen does not
        // start blocked.
        if(validStatus){
            VmcpAppData.getInstance().getUserSessionData().allowPaymentForThisScreen(true);
            mCallback.onPasscodeVerified(mPanGuid);
        } else{
            mCallback.onProvisionDetailsNotValid();
        }
    }

    /**
     * Payment is blocked only while this screen is resumed. onPause lifts the block and onResume
     * sets it again.
     */
    @Override
    public void onPause() {
        super.onPause();
        VmcpAppData.getInstance().getUserSessionData().allowPaymentForThisScreen(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        VmcpAppData.getInstance().getUserSessionData().allowPaymentForThisScreen(false);
    }
}
