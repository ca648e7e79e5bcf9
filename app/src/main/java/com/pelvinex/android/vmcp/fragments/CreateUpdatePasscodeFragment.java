/*
 * Runs a two-step passcode entry on top of BasePasscodeFragment. The first accepted entry is held
 * in mInitialPasscode, the second entry must match it, and only then is the passcode sent to the
 * server. The flag passed to newInstance decides whether that server call creates a new passcode
 * or updates an existing one. An empty mInitialPasscode means the screen is on its first step; the
 * prompt, validation and matching all branch on it, and every failure path resets it to empty so
 * the user starts over.
 */
package com.pelvinex.android.vmcp.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindString;
import butterknife.ButterKnife;

import com.pelvinex.android.common.datastore.RememberedData;
import com.pelvinex.android.common.datastore.VmcpAppData;
import com.pelvinex.android.common.rest.model.passcode.CreatePasscodeRequest;
import com.pelvinex.android.common.rest.model.passcode.UpdatePasscodeRequest;
import com.pelvinex.android.common.utils.Log;
import com.pelvinex.android.common.utils.MessageDisplayUtil;
import com.pelvinex.android.common.utils.Validations;
import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.rest.errorhandler.APIErrorHandler;
import com.pelvinex.android.vmcp.rest.errorhandler.common.DefaultApiError;
import com.pelvinex.android.vmcp.rest.errorhandler.passcode.UpdatePasscodeApiError;
import com.pelvinex.android.vmcp.rest.service.ApiCallback;
import com.pelvinex.android.vmcp.rest.service.CbpApiClient;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Screen for creating or updating the passcode; the passcode is entered once and then confirmed.
 */
public class CreateUpdatePasscodeFragment extends BasePasscodeFragment {

    private static final String TAG = CreateUpdatePasscodeFragment.class.getSimpleName();

    public static final String KEY_IS_CREATING_NEW_PASSCODE = "KEY_IS_CREATING_NEW_PASSCODE";

    @BindString(R.string.cbp_qp_create_passcode)
    String strCbpQpCreatePasscode;

    @BindString(R.string.cbp_qp_confirm_passcode)
    String strCbpQpConfirmPasscode;

    @BindString(R.string.cbp_qp_passcode_validation_sequence)
    String strCbpQpPasscodeValidationSequence;

    @BindString(R.string.cbp_qp_passcode_validation_repeaeted)
    String strCbpQpPasscodeValidationRepeaeted;

    @BindString(R.string.cbp_qp_error_passcodes_not_match)
    String strCbpQpErrorPasscodesNotMatch;

    /**
     * Holds the first validated entry, and an empty string means none has been accepted yet. It
     * starts as "" rather than null so that the isEmpty check and the equalsIgnoreCase call on it
     * never need a null check.
     */
    private String mInitialPasscode = "";

    /**
     * Stays false when the fragment has no arguments, so such an instance takes the update path.
     */
    private boolean mIsCreatePasscode;

    public static CreateUpdatePasscodeFragment newInstance(boolean isCreatingNewPasscode) {
        CreateUpdatePasscodeFragment fragment = new CreateUpdatePasscodeFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(KEY_IS_CREATING_NEW_PASSCODE, isCreatingNewPasscode);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The default of true applies only when a bundle exists but does not contain the key.
            mIsCreatePasscode = getArguments().getBoolean(KEY_IS_CREATING_NEW_PASSCODE, true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding has to happen before initUi, because initUi writes to tvPasscodeDetails through
        // updatePasscodeDetails.
        ButterKnife.bind(this, rootView);
        initUi();
        return rootView;
    }

    @Override
    public void initUi() {
        super.initUi();
        updatePasscodeDetails();
    }

    private void updatePasscodeDetails() {
        // Shows the create prompt while no first entry is held and the confirm prompt once one has
        // been accepted.
        tvPasscodeDetails.setText(TextUtils.isEmpty(mInitialPasscode) ?
                strCbpQpCreatePasscode : strCbpQpConfirmPasscode);
    }

    /**
     * Handles a passcode entry according to the current step: it validates and stores a first
     * entry, or compares a second entry with the stored one and calls the server when they match.
     */
    @Override
    public void makeNecessaryApiCall(String passcode) {
        if (TextUtils.isEmpty(mInitialPasscode)) {
            boolean validatePasscode = true;
            //validate passcode
            if (Validations.isPasscodeSequential(passcode)) {
                MessageDisplayUtil.showMessage(getActivity(), strCbpQpPasscodeValidationSequence,
                        MessageDisplayUtil.MessageType.CRITICAL, false);
                validatePasscode = false;
            }
            if (Validations.isPasscodeRepeatedDigits(passcode)) {
                MessageDisplayUtil.showMessage(getActivity(), strCbpQpPasscodeValidationRepeaeted,
                        MessageDisplayUtil.MessageType.CRITICAL, false);
                validatePasscode = false;
            }
            if (validatePasscode) {
                mInitialPasscode = passcode;
                Log.d(TAG, "Initial passcode set");
            }
            // Entries are cleared whether or not the passcode was accepted, so the user next types
            // either a new first entry or the confirmation.
            clearPasscodeEntries();
            updatePasscodeDetails();
        } else {
            // A mismatch also discards the first entry, which sends the user back to step one
            // instead of letting them retry only the confirmation.
            if (!mInitialPasscode.equalsIgnoreCase(passcode)) {
                Log.d(TAG, "passcodes do not match");
                resetPasscodeEntry();
                MessageDisplayUtil.showMessage(getActivity(), strCbpQpErrorPasscodesNotMatch,
                        MessageDisplayUtil.MessageType.CRITICAL, false);
            } else {
                // Reached only when both entries match, so the request carries mInitialPasscode,
                // which equals the confirmed entry.
                if (mIsCreatePasscode)
                    createPasscodeOnServer();
                else
                    updatePasscodeOnServer();
            }
        }
    }

    /**
     * Clears the first entry, triggers the base class's pop effect and restores the create prompt.
     * It is used after a mismatch and after a server failure.
     */
    private void resetPasscodeEntry() {
        mInitialPasscode = "";
        showPopEffect(true);
        updatePasscodeDetails();
    }

    private void createPasscodeOnServer() {
        // The access token comes from the current session's OAuth details and is sent along with
        // the request.
        final String visaMobileToken = VmcpAppData.getInstance().getUserSessionData().getoAuthDetails().getAccess_token();
        // Captured so that the failure callback can reach the fragment's activity to display the
        // error.
        final CreateUpdatePasscodeFragment fragment = this;
        CbpApiClient.vtsApiServiceAuth.createPasscode(visaMobileToken,
                new CreatePasscodeRequest(mInitialPasscode), new ApiCallback<Void>() {
                    @Override
                    public void success(Void createPasscodeResponse, Response response) {
                        super.success(createPasscodeResponse, response);
                        Log.d(TAG, "createPasscodeServerCall response success");
                        // Records that the last logged-on user now has a passcode enabled before
                        // notifying mCallback.
                        RememberedData.setPasscodeEnabledForUser(RememberedData.getLastLoggedOnUser(), true);
                        mCallback.onPasscodeUpdateSuccess();
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        super.failure(error);
                        Log.d(TAG, "createPasscodeServerCall response failure");
                        // Resets the entry before the error handler shows its message, leaving the
                        // screen ready for a new first entry.
                        resetPasscodeEntry();
                        APIErrorHandler.handleError(fragment.getActivity(), new DefaultApiError(false), error, false);
                    }
                });
    }

    private void updatePasscodeOnServer(){
        final String visaMobileToken = VmcpAppData.getInstance().getUserSessionData().getoAuthDetails().getAccess_token();
        final CreateUpdatePasscodeFragment fragment = this;
        // Follows the same flow as createPasscodeOnServer, but sends an update request instead of
        // a create request.
        CbpApiClient.vtsApiServiceAuth.updatePasscode(visaMobileToken, new UpdatePasscodeRequest(mInitialPasscode), new ApiCallback<Void>() {
            @Override
            public void success(Void updatepasscodeResponse, Response response) {
                super.success(updatepasscodeResponse, response);
                Log.d(TAG, "updatePasscodeServerCall response success");
                RememberedData.setPasscodeEnabledForUser(RememberedData.getLastLoggedOnUser(), true);
                mCallback.onPasscodeUpdateSuccess();
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                // network errors carry no response
                Log.d(TAG, "updatePasscodeServerCall response failure - "
                        + (error.getResponse() != null ? error.getResponse().getReason() : null));
                resetPasscodeEntry();
                // Update failures use UpdatePasscodeApiError, while create failures use
                // DefaultApiError.
                APIErrorHandler.handleError(fragment.getActivity(), new UpdatePasscodeApiError(), error, false);
            }
        });
    }
}
