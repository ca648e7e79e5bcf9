/*
 * Lets a signed-in user confirm an email address by typing a one-time code, or ask for a new code
 * for the same address. The address and its guid go into the arguments bundle in newInstance and
 * are read back in onCreate. The address fills the confirmation text, and the guid goes into both
 * code requests. Continue validates the field, encrypts the request and posts it. On a 204 the
 * user record is fetched, decrypted and stored in mUserOwnedData before the host activity is told
 * through VerifyEmailFragmentEventListener, which onAttach requires the host to implement.
 */
package com.pelvinex.android.vmcp.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.pelvinex.android.appdatastore.util.JsonUtil;
import com.pelvinex.android.common.analytics.Analytics;
import com.pelvinex.android.common.analytics.event.ButtonTapEvent;
import com.pelvinex.android.common.analytics.event.constants.ButtonLabel;
import com.pelvinex.android.common.analytics.event.constants.EventLabel;
import com.pelvinex.android.common.analytics.event.params.ButtonTapParams;
import com.pelvinex.android.common.datastore.VmcpAppData;
import com.pelvinex.android.common.rest.model.common.ContactType;
import com.pelvinex.android.common.rest.model.common.EventType;
import com.pelvinex.android.common.rest.model.common.OTVCType;
import com.pelvinex.android.common.rest.model.enrollment.Vuser;
import com.pelvinex.android.common.rest.model.otvc.OtvcRequest;
import com.pelvinex.android.common.security.SessionKeyManager;
import com.pelvinex.android.common.security.SessionKeyManagerExtensions;
import com.pelvinex.android.common.utils.Log;
import com.pelvinex.android.common.utils.MessageDisplayUtil;
import com.pelvinex.android.network.services.BaseEncDataModel;
import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.rest.errorhandler.APIErrorHandler;
import com.pelvinex.android.vmcp.rest.errorhandler.common.DefaultApiError;
import com.pelvinex.android.vmcp.rest.errorhandler.manageprofileerrors.VerifyContactApiError;
import com.pelvinex.android.vmcp.rest.service.API;
import com.pelvinex.android.vmcp.rest.service.ApiCallback;
import com.pelvinex.android.vmcp.views.ValidatableEditText;

import org.json.JSONObject;

import java.lang.reflect.Type;
import java.util.Map;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class VerifyEmailFragment extends BaseFragment {
    static final String TAG = VerifyEmailFragment.class.getSimpleName();
    /**
     * Set only from the arguments in onCreate. It stays null when the fragment is built with the
     * bare constructor, and the confirmation text is then formatted with a null value.
     */
    private String mEmailAddress;
    /**
     * Sent as the contact identifier in both the resend request and the verify request.
     */
    private String mEmailGuid;
    /**
     * The host context cast in onAttach. It is called only after verification and the user refresh
     * have both succeeded.
     */
    VerifyEmailFragmentEventListener mCallback;

    @BindView(R.id.tvConfirmationEmailText)
    TextView tvConfirmationEmailText;
    @BindString(R.string.mup_verify_email_desc)
    String strMupVerifyEmailDesc ;
    @BindView(R.id.etEnterCode)
    ValidatableEditText etEnterCode;
    /**
     * Shown after a resend request returns 204.
     */
    @BindString(R.string.succesful_code_sent_email)
    String strSuccesfulCodeSentEmail;

    /**
     * Both values are stored under string keys that onCreate reads back, so they survive the
     * system re-creating the fragment from its arguments. The empty constructor alone leaves both
     * fields null.
     */
    public static VerifyEmailFragment newInstance(String emailAddress, String emailGuid) {
        VerifyEmailFragment fragment = new VerifyEmailFragment();
        Bundle args = new Bundle();
        args.putString("ARG_EMAIL_ADDRESS_VALUE", emailAddress);
        args.putString("ARG_EMAIL_ADDRESS_GUID_VALUE", emailGuid);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The framework needs a public no-argument constructor to re-create the fragment, so all state
     * comes through the arguments.
     */
    public VerifyEmailFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the fragment was made with the bare constructor, and both
        // fields then stay null.
        if (getArguments() != null) {
            mEmailAddress = getArguments().getString("ARG_EMAIL_ADDRESS_VALUE");
            mEmailGuid = getArguments().getString("ARG_EMAIL_ADDRESS_GUID_VALUE");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        ViewGroup rootView = (ViewGroup) inflater.inflate(
                R.layout.fragment_verify_email_signedin, container, false);

        // Binding must come before updateConfirmationText, because that method writes to
        // tvConfirmationEmailText, which is null until bound.
        ButterKnife.bind(this, rootView);
        updateConfirmationText();
        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A host that does not implement the listener fails here with a message naming the
            // host and the interface, not later when the callback is first used.
            mCallback = (VerifyEmailFragmentEventListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(
                    context.toString() + " must implement " + VerifyEmailFragmentEventListener.class
                            .getSimpleName());
        }
    }

    private void updateConfirmationText() {
        // The address is passed as the format argument, so the text shows the address given to
        // newInstance.
        tvConfirmationEmailText.setText(getString(R.string.mup_verify_email_desc, mEmailAddress));
    }

    @OnClick(R.id.btPrimaryAction)
    public void continueButtonAction() {
        // The tap is logged before validation, so taps with an invalid code are counted too.
        ButtonTapParams params = new ButtonTapParams.Builder().buttonLabel(ButtonLabel.CONTINUE)
                .screenName(getScreenName())
                .flowName(getFlowName())
                .build();
        Analytics.log(new ButtonTapEvent(params));

        // A valid code is sent with the email guid, the LONG code type and the email-verification
        // event. An invalid one only moves accessibility focus back to the code field.
        if (etEnterCode.validate(EventLabel.CONTINUE_BUTTON_TAP)) {
            String otvcValue = etEnterCode.getText().toString();
            OtvcRequest otvcRequest = new OtvcRequest(otvcValue, mEmailGuid, OTVCType.LONG, EventType.EMAIL_VERIFICATION, ContactType.EMAIL);
            submitOtvcVerification(otvcRequest);
        } else {
            setAccessibilityFocus(etEnterCode);
        }
    }

    /**
     * Requests a new code for the same guid. This OtvcRequest constructor takes no code value, and
     * the access token is read from the current session at call time.
     */
    @OnClick(R.id.btSecondaryAction)
    public void sendNewCodeClicked() {

        ButtonTapParams params =
                new ButtonTapParams.Builder().buttonLabel(ButtonLabel.RESEND_CODE)
                        .screenName(getScreenName()).flowName(getFlowName()).build();
        Analytics.log(new ButtonTapEvent(params));
        OtvcRequest otvcRequest = new OtvcRequest(mEmailGuid, OTVCType.LONG, EventType.EMAIL_VERIFICATION, ContactType.EMAIL);

        // The first argument is false here and true in submitOtvcVerification, and each path
        // closes the indicator with the same first argument it opened it with.
        handleLoadingIndicator(false, true);
        // Captured so the callbacks can ask the fragment itself for its activity.
        final VerifyEmailFragment verifyFragment = this;
        API.appServiceAuth
                .requestOtvc(VmcpAppData.getInstance().getUserSessionData().getoAuthDetails()
                        .getAccess_token(), otvcRequest,
                        new ApiCallback<JSONObject>() {
                            @Override
                            public void success(JSONObject otvcResponse, Response response) {
                                super.success(otvcResponse, response);
                                // Only a 204 counts as a sent code, and any other status reaching
                                // success takes no action here.
                                if (response != null && response.getStatus() == 204) {
                                    Log.d(TAG, "Successfully requested OTVC for email");
                                    handleLoadingIndicator(false, false);
                                    MessageDisplayUtil.showMessage(verifyFragment.getActivity(), strSuccesfulCodeSentEmail, MessageDisplayUtil.MessageType.SUCCESS, false);
                                    // Focus is cleared and the old code erased before
                                    // accessibility focus returns, so the user starts the new code
                                    // in an empty field.
                                    etEnterCode.clearFocus();
                                    etEnterCode.getText().clear();

                                    setAccessibilityFocus(etEnterCode);

                                }
                            }

                            @Override
                            public void failure(RetrofitError error) {
                                super.failure(error);
                                Log.e(TAG, "Failed to request OTVC for email");
                                handleLoadingIndicator(false, false);
                                // Uses the same VerifyContactApiError handler as a failed
                                // verification.
                                APIErrorHandler.handleError(verifyFragment.getActivity(), new VerifyContactApiError(), error,false);
                                setAccessibilityFocus(etEnterCode);
                            }
                        });
    }

    /**
     * The request is turned into JSON, encrypted by the session key manager and sent wrapped in
     * BaseEncDataModel, whereas the resend path passes its OtvcRequest object directly.
     */
    private void submitOtvcVerification(OtvcRequest otvcRequest) {
        handleLoadingIndicator(true,true);
        SessionKeyManager sessionKeyManager = SessionKeyManager.Companion.getInstance();
        String encryptedData = sessionKeyManager.encryptPayload(JsonUtil.convertObjectToJson(otvcRequest));
        API.appServiceAuth.verifyOtvc(VmcpAppData.getInstance().getUserSessionData().getoAuthDetails().getAccess_token(), new BaseEncDataModel(encryptedData), new ApiCallback<JSONObject>() {
            @Override public void success(JSONObject jsonObject, Response response) {
                super.success(jsonObject, response);
                // On 204 the user record is fetched again before the host is notified, so the host
                // continues only once mUserOwnedData holds the refreshed user.
                if (response != null && response.getStatus() == 204) {
                    Log.d(TAG, "Successfully verified the email");
                    makeUserDetailsApiCall(new ApiCallback<BaseEncDataModel>() {

                        @Override
                        public void success(BaseEncDataModel baseEncDataModel, Response response) {
                            super.success(baseEncDataModel, response);

                            // A TypeToken keeps the generic Map<String, Vuser> type, which a plain
                            // Class cannot express, so the decrypted JSON is parsed into a map of
                            // named entries.
                            Type type = new TypeToken<Map<String, Vuser>>() {
                            }.getType();
                            Map<String, Vuser> vuserMap = SessionKeyManagerExtensions.decryptPayloadIntoObject(baseEncDataModel.getEncryptedData(), type);
                            Log.d(TAG, "Resetting the user Data");
                            // Takes the entry under "vuser", which is null if the payload has no
                            // such key. Stored alerts are then cleared.
                            mUserOwnedData.setUser(vuserMap.get("vuser"));
                            mUserOwnedData.clearAlerts();
                            handleLoadingIndicator(true, false);
                            // Reached only when both the verification and the user fetch succeed.
                            mCallback.continueClickedFromVerifyEmailFragment();
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            super.failure(error);
                            Log.e(TAG, "Failed to fetch the user data");
                            // Here the code was accepted but the user fetch failed, so the default
                            // error handler is used instead of the contact one, and the host is
                            // not notified.
                            handleLoadingIndicator(true, false);
                            APIErrorHandler.handleError(getActivity(), new DefaultApiError(), error, false);
                        }
                    });
                }
            }

            @Override public void failure(RetrofitError error) {
                super.failure(error);
                Log.e(TAG, "Failed to verify the email");
                handleLoadingIndicator(true, false);
                // A rejected code leaves the user on this screen with the contact-verification
                // error shown.
                APIErrorHandler.handleError(getActivity(), new VerifyContactApiError(),error,false);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Gives the code field accessibility focus each time the screen returns to the foreground.
        setAccessibilityFocus(etEnterCode);
    }

    /**
     * Implemented by the host activity. Its single method signals that verification is complete
     * and the user data has been refreshed.
     */
    public interface VerifyEmailFragmentEventListener {
        void continueClickedFromVerifyEmailFragment();
    }


}
