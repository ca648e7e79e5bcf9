/*
 * Screen that checks a one-time code typed by the user against a phone contact, with two paths
 * chosen by whether a prepaid card GUID was passed in. newInstance stores the phone number, phone
 * GUID, card GUID and a flag in the arguments, onCreateView reads them into fields, and the click
 * handlers branch on isPrepaid. On the plain path the code is verified, then user details are
 * fetched and stored; on the prepaid path the card contact is verified and the card's contacts are
 * reloaded. A chain that succeeds ends by calling the hosting activity, which must implement
 * VerifyPhoneFragmentEventListener.
 */
package com.pelvinex.android.vmcp.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.pelvinex.android.appdatastore.util.JsonUtil;
import com.pelvinex.android.common.analytics.Analytics;
import com.pelvinex.android.common.analytics.event.ButtonTapEvent;
import com.pelvinex.android.common.analytics.event.constants.ButtonLabel;
import com.pelvinex.android.common.analytics.event.constants.EventLabel;
import com.pelvinex.android.common.analytics.event.constants.ScreenName;
import com.pelvinex.android.common.analytics.event.params.ButtonTapParams;
import com.pelvinex.android.common.datastore.VmcpAppData;
import com.pelvinex.android.common.rest.model.alerts.VerifyPrepaidContactRequest;
import com.pelvinex.android.common.rest.model.common.ContactType;
import com.pelvinex.android.common.rest.model.common.EventType;
import com.pelvinex.android.common.rest.model.common.OTVCType;
import com.pelvinex.android.common.rest.model.enrollment.Contact;
import com.pelvinex.android.common.rest.model.enrollment.Vuser;
import com.pelvinex.android.common.rest.model.otvc.OtvcRequest;
import com.pelvinex.android.common.rest.model.prepaid.PrepaidContacts;
import com.pelvinex.android.common.security.SessionKeyManager;
import com.pelvinex.android.common.security.SessionKeyManagerExtensions;
import com.pelvinex.android.common.utils.Log;
import com.pelvinex.android.common.utils.MessageDisplayUtil;
import com.pelvinex.android.common.utils.PhoneFormattingUtil;
import com.pelvinex.android.network.services.BaseEncDataModel;
import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.rest.errorhandler.APIErrorHandler;
import com.pelvinex.android.vmcp.rest.errorhandler.common.DefaultApiError;
import com.pelvinex.android.vmcp.rest.errorhandler.manageprofileerrors.VerifyContactApiError;
import com.pelvinex.android.vmcp.rest.errorhandler.prepaid.VerifyPrepaidContactApiError;
import com.pelvinex.android.vmcp.rest.service.API;
import com.pelvinex.android.vmcp.rest.service.ApiCallback;
import com.pelvinex.android.vmcp.views.ValidatableEditText;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class VerifyMobileFragment extends BaseFragment {

    static final String TAG = VerifyMobileFragment.class.getSimpleName();
    /**
     * Set in onAttach from the host context; the verify chains call it only after the stored data
     * has been refreshed.
     */
    VerifyPhoneFragmentEventListener mCallback;

    @BindView(R.id.tvVerifyPhoneText) TextView tvVerifyPhoneText;
    @BindView(R.id.etIdCode) ValidatableEditText etIdCode;

    @BindString(R.string.mup_verify_mobile_desc) String strMupVerifyMobileDesc;
    @BindString(R.string.succesful_code_sent) String strSuccesfulCodeSent;

    /**
     * Argument keys for the phone GUID and number; the card GUID and flag use inline string keys,
     * which must match between newInstance and the code that reads them.
     */
    private static final String KEY_PHONE_NUMBER_GUID = "KEY_PHONE_NUMBER_GUID";
    private static final String KEY_PHONE_NUMBER = "KEY_PHONE_NUMBER";

    private String mPhoneNumber;
    private String mPhoneGuid;

    /**
     * A null or empty card GUID makes isPrepaid false, which selects the plain verify and resend
     * calls.
     */
    String prepaidPanGuid;
    private boolean isPrepaid;
    /**
     * Only selects which analytics button label is logged when a new code is requested.
     */
    private boolean suppressGSM;

    /**
     * Packs the values into the argument Bundle so they come back when the fragment is re-created;
     * prepaidPanGuid may be null for a non-prepaid phone.
     */
    public static VerifyMobileFragment newInstance(String phoneNumber, String phoneGuid, String prepaidPanGuid, boolean suppressGSM){
        VerifyMobileFragment fragment = new VerifyMobileFragment();
        Bundle args = new Bundle();
        args.putString(KEY_PHONE_NUMBER_GUID, phoneGuid);
        args.putString(KEY_PHONE_NUMBER, phoneNumber);
        args.putString("KEY_PAN_GUID", prepaidPanGuid);
        args.putBoolean("KEY_SUPPRESS_GSM", suppressGSM);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_verify_mobile, container, false);
        ButterKnife.bind(this, rootView);
        // Read here rather than in loadArgumentsAndShowPhone; if the key is absent, getBoolean
        // yields false.
        suppressGSM = getArguments().getBoolean("KEY_SUPPRESS_GSM");
        loadArgumentsAndShowPhone();
        return rootView;
    }

    /**
     * This will load arguments passed to the fragment and populate the UI elements.
     */
    private void loadArgumentsAndShowPhone() {
        Bundle args = getArguments();
        if (args != null) {
            mPhoneNumber = args.getString(KEY_PHONE_NUMBER);
            mPhoneGuid = args.getString(KEY_PHONE_NUMBER_GUID);
            prepaidPanGuid = args.getString("KEY_PAN_GUID");
            // Derived from the card GUID rather than passed in: null or "" gives false.
            isPrepaid = !TextUtils.isEmpty(prepaidPanGuid);
        }

        // The description is replaced only when formatting yields a non-empty string; otherwise
        // the TextView keeps its existing text.
        String formattedPhone = PhoneFormattingUtil.getUsaPhoneNumberWithCountryCode(mPhoneNumber);
        if (!TextUtils.isEmpty(formattedPhone)) {
            tvVerifyPhoneText.setText(String.format(strMupVerifyMobileDesc, formattedPhone));
        }
    }

    /**
     * When the continue button is clicked, this will validate the Code field.
     * Then it will send out a request to verify the code for the phone number.
     */
    @OnClick(R.id.btPrimaryAction)
    public void continueClicked() {
        // The tap is logged before validation, so taps with an invalid code are still counted.
        ButtonTapParams analyticParams = new ButtonTapParams.Builder()
                .buttonLabel(ButtonLabel.CONTINUE)
                .screenName(getScreenName())
                .build();
        Analytics.log(new ButtonTapEvent(analyticParams));

        // Nothing is sent unless the code field passes validation; on failure, accessibility focus
        // moves to the field instead.
        if (etIdCode.validate(EventLabel.CONTINUE_BUTTON_TAP)) {
            String vCode = etIdCode.getText().toString();
            OtvcRequest request;

            if (isPrepaid) {
                // The prepaid request carries only the code; the card and phone GUIDs travel as
                // separate arguments in verifyPrepaidContact.
                verifyPrepaidContact(new VerifyPrepaidContactRequest(vCode));
            } else {
                // Verification request built from the code plus the phone GUID; resendOtvc uses
                // the same arguments minus the code.
                request = new OtvcRequest(vCode, mPhoneGuid, OTVCType.SHORT, EventType.PHONE_VERIFICATION, ContactType.PHONE_NUMBER);
                verifyOtvc(request);
            }
        } else {
            setAccessibilityFocus(etIdCode);
        }
    }

    @OnClick(R.id.btSecondaryAction)
    public void sendNewCodeClicked(){
        ButtonTapParams.Builder analyticParamsBuilder = new ButtonTapParams.Builder()
                .screenName(ScreenName.VERIFY_MOBILE_NUMBER);
        // The label differs only by suppressGSM; the screen name is fixed here, unlike
        // continueClicked, which asks getScreenName().
        if (suppressGSM) {
            analyticParamsBuilder.buttonLabel(ButtonLabel.SEND_NEW_CODE);
        } else {
            analyticParamsBuilder.buttonLabel(ButtonLabel.RESEND_CODE);
        }
        ButtonTapParams analyticParams = analyticParamsBuilder.build();
        Analytics.log(new ButtonTapEvent(analyticParams));
        if(isPrepaid) {
            resendPrepaidOtvc();
        } else {
            resendOtvc();
        }
    }

    /**
     * Send out a request to send the user a new OTVC to their phone number.
     */
    private void resendOtvc(){
        // Same OTVC type, event and contact type as verification but with no code, so this asks
        // for a new code to be sent.
        OtvcRequest request = new OtvcRequest(mPhoneGuid, OTVCType.SHORT, EventType.PHONE_VERIFICATION, ContactType.PHONE_NUMBER);
        handleLoadingIndicator(false, true);

        final VerifyMobileFragment fragment = this;
        // The access token is read from session data on every call, not cached in the fragment.
        String access_token = VmcpAppData.getInstance().getUserSessionData().getoAuthDetails().getAccess_token();
        API.appServiceAuth.requestOtvc(access_token, request, new ApiCallback<JSONObject>() {
            @Override
            public void success(JSONObject s, Response response) {
                super.success(s, response);
                // Only a 204 counts as sent; any other success status shows no message.
                if (response != null && response.getStatus() == 204) {
                    fragment.handleLoadingIndicator(false, false);
                    fragment.showCodeSentMessage();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                fragment.handleLoadingIndicator(false, false);
                fragment.handleOtvcError(error);
            }
        });
    }

    private void resendPrepaidOtvc() {
        handleLoadingIndicator(false, true);
        // A new list is built, but it holds the same Contact objects as the app data store, so
        // flagging one below affects the stored object too.
        final List<Contact> contactList = new ArrayList<>();
        contactList.addAll(VmcpAppData.getInstance().getUserOwnedData().getPrepaidCardContacts(prepaidPanGuid));
        for (Contact contact : contactList) {
            // Only the first phone contact with a matching GUID is flagged for a code; if none
            // matches, the contacts are sent with none flagged.
            if (contact.isPhone() && contact.getGuid().equals(mPhoneGuid)) {
                contact.setSendOTVCode(true);
                break;
            }
        }

        // Every card contact is converted and posted, so the update carries the full contact set,
        // not just this phone.
        List<Contact> removedOtvCode = new ArrayList<>();
        for (Contact contact : contactList) {
            removedOtvCode.add(contact.convertForUpdatePrepaidContact());
        }
        PrepaidContacts newContactList = new PrepaidContacts(removedOtvCode);
        // The payload is serialised to JSON, then encrypted with the session key and wrapped for
        // transport, the same pattern the verify calls use.
        String jsonPayload = SessionKeyManager.Companion.getInstance().encryptPayload(JsonUtil.convertObjectToJson(newContactList));
        BaseEncDataModel enc = new BaseEncDataModel(jsonPayload);

        final VerifyMobileFragment fragment = this;
        String access_token = VmcpAppData.getInstance().getUserSessionData().getoAuthDetails().getAccess_token();
        API.appServiceAuth.updatePrepaidContacts(access_token, prepaidPanGuid, enc, new ApiCallback<JsonElement>() {
            @Override
            public void success(JsonElement jsonElement, Response response) {
                super.success(jsonElement, response);
                // Here success means status 200, not the 204 that the other calls check for.
                if (response != null && response.getStatus() == 200) {
                    fragment.handleLoadingIndicator(false, false);
                    fragment.showCodeSentMessage();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                fragment.handleLoadingIndicator(true, false);
                fragment.handleOtvcError(error);
            }
        });
    }

    /**
     * Shared by both resend paths: shows the success message, then empties the code field so the
     * user can type the new code.
     */
    private void showCodeSentMessage() {
        Log.d(TAG, "Successfully requested OTVC for phone number");
        MessageDisplayUtil.showMessage(getActivity(), strSuccesfulCodeSent, MessageDisplayUtil.MessageType.SUCCESS, false);
        etIdCode.clearFocus();
        etIdCode.getText().clear();
        setAccessibilityFocus(etIdCode);
    }

    private void handleOtvcError(RetrofitError error) {
        Log.d(TAG, "Failed to request OTVC for phone number");
        // Resend failures on both paths are mapped through VerifyContactApiError, the prepaid path
        // included.
        APIErrorHandler.handleError(getActivity(), new VerifyContactApiError(), error, false);
    }

    /**
     * Sends the entered code to verify the prepaid card's phone contact,
     * then reloads the prepaid contacts.
     */
    private void verifyPrepaidContact(final VerifyPrepaidContactRequest request){
        // The indicator is shown before encryption and the network call; every callback below
        // calls handleLoadingIndicator(true, false).
        handleLoadingIndicator(true, true);
        BaseEncDataModel enc;
        String jsonPayload = SessionKeyManager.Companion.getInstance().encryptPayload(JsonUtil.convertObjectToJson(request));
        enc = new BaseEncDataModel(jsonPayload);
        // Held in a final local so the nested reload call reuses the same token.
        final String finalAccessToken = VmcpAppData.getInstance().getUserSessionData().getoAuthDetails().getAccess_token();
        API.appServiceAuth.verifyPrepaidContact(finalAccessToken, prepaidPanGuid, mPhoneGuid, enc, new ApiCallback<JsonElement>() {
            @Override
            public void success(JsonElement returnObj, Response response) {
                super.success(returnObj, response);
                handleLoadingIndicator(true, false);
                // The contacts are reloaded only on a 204. mCallback fires only after the reload
                // succeeds, so a failed reload keeps the user on this screen.
                if(response != null && response.getStatus()==204) {
                    Log.d(TAG, "Successfully verified prepaid card phone number");

                    // reload the prepaid contacts so the stored data reflects the verified phone
                    API.appServiceAuth.getPrepaidContacts(finalAccessToken, prepaidPanGuid, new ApiCallback<BaseEncDataModel>() {
                        @Override
                        public void success(BaseEncDataModel baseEncDataModel, Response response1) {
                            super.success(baseEncDataModel, response1);
                            // The reloaded list arrives encrypted and is decrypted into
                            // PrepaidContacts before it replaces the card's stored contacts.
                            PrepaidContacts encObj = SessionKeyManagerExtensions.decryptPayloadIntoObject(baseEncDataModel.getEncryptedData(), PrepaidContacts.class);

                            mUserOwnedData.updatePrepaidContacts(prepaidPanGuid, encObj);
                            handleLoadingIndicator(true, false);
                            mCallback.continueClickedFromVerifyMobileScreen();
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            super.failure(error);
                            Log.d(TAG, "Get Prepaid Contacts API Failed");
                            handleLoadingIndicator(true, false);
                            APIErrorHandler.handleError(getActivity(), new DefaultApiError(), error, false);
                        }
                    });
                }

            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                handleLoadingIndicator(true, false);
                // Verification failures go through VerifyPrepaidContactApiError, reload failures
                // through DefaultApiError.
                APIErrorHandler.handleError(getActivity(), new VerifyPrepaidContactApiError(), error, false);
            }
        });

    }

    /**
     * Same encrypt-and-send pattern as verifyPrepaidContact, but a 204 leads to a user-details
     * fetch through makeUserDetailsApiCall rather than a contact reload.
     */
    private void verifyOtvc(final OtvcRequest request){
        handleLoadingIndicator(true, true);

        BaseEncDataModel enc;
        String jsonPayload = SessionKeyManager.Companion.getInstance().encryptPayload(JsonUtil.convertObjectToJson(request));
        enc = new BaseEncDataModel(jsonPayload);
        String access_token = VmcpAppData.getInstance().getUserSessionData().getoAuthDetails().getAccess_token();

        API.appServiceAuth.verifyOtvc(access_token, enc, new ApiCallback<JSONObject>() {
            @Override
            public void success(JSONObject s, Response response) {
                super.success(s, response);
                if(response != null && response.getStatus()==204) {
                    Log.d(TAG, "Successfully verified the phone number");
                    ApiCallback<BaseEncDataModel> apiCallback = new ApiCallback<BaseEncDataModel>() {
                        @Override
                        public void success(BaseEncDataModel encData, Response response) {
                            super.success(encData, response);
                            // The decrypted body is a map keyed by name and only the "vuser" entry
                            // is stored; if that key is absent, map.get returns null and setUser
                            // receives null.
                            Type type = new TypeToken<Map<String, Vuser>>(){}.getType();
                            Map<String, Vuser> map = SessionKeyManagerExtensions.decryptPayloadIntoObject(encData.getEncryptedData(),type);
                            Log.d(TAG,"Resetting the user Data");
                            mUserOwnedData.setUser(map.get("vuser"));
                            handleLoadingIndicator(true, false);

                            //Clear The Alerts
                            mUserOwnedData.clearAlerts();
                            // The host is told to continue only after the user data and alerts
                            // have been reset.
                            mCallback.continueClickedFromVerifyMobileScreen();
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            super.failure(error);
                            Log.e(TAG, "Failed to fetch the user data");
                            handleLoadingIndicator(true, false);
                            APIErrorHandler.handleError(getActivity(), new DefaultApiError(), error, false);
                        }
                    };
                    // Reached only on a 204 verification response; for any other status no user
                    // refresh or navigation happens.
                    makeUserDetailsApiCall(apiCallback);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                Log.e(TAG, "Failed to verify the phone number");
                handleLoadingIndicator(true, false);
                // A failed verification goes through VerifyContactApiError, the same handler the
                // resend failures use.
                APIErrorHandler.handleError(getActivity(), new VerifyContactApiError(), error, false);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing focus and then requesting it makes the code field take focus again each time
        // the screen resumes.
        etIdCode.clearFocus();
        etIdCode.requestFocus();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails at attach time if the host does not implement the listener, so the later mCallback
        // calls never hit a bad cast.
        try {
            mCallback = (VerifyPhoneFragmentEventListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement" + VerifyPhoneFragmentEventListener.class.getSimpleName());
        }
    }

    /**
     * Implemented by the hosting Context; its single method is called after a verification chain
     * and its data refresh succeed.
     */
    public interface VerifyPhoneFragmentEventListener {
        void continueClickedFromVerifyMobileScreen();
    }
}
