/*
 * Lets a user confirm identity with a one-time code sent to a contact, ask for a new code, or go
 * back to change the email. The contact and an optional address arrive in the arguments bundle,
 * and the displayed address falls back to the contact's value when the address is empty. Continue
 * validates the code and posts an identity-verification request, and a non-null OAuthDetails
 * result goes to the host through VerifyFragmentEventListener. The same listener also receives the
 * change-email tap. Requests here go out unencrypted, and the resend call is made without an
 * access token.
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

import com.pelvinex.android.common.analytics.Analytics;
import com.pelvinex.android.common.analytics.event.ButtonTapEvent;
import com.pelvinex.android.common.analytics.event.LinkTapEvent;
import com.pelvinex.android.common.analytics.event.constants.ButtonLabel;
import com.pelvinex.android.common.analytics.event.constants.EventLabel;
import com.pelvinex.android.common.analytics.event.constants.LinkLabel;
import com.pelvinex.android.common.analytics.event.params.ButtonTapParams;
import com.pelvinex.android.common.analytics.event.params.LinkTapParams;
import com.pelvinex.android.common.datastore.VmcpAppData;
import com.pelvinex.android.common.rest.model.common.AppLocale;
import com.pelvinex.android.common.rest.model.common.ContactType;
import com.pelvinex.android.common.rest.model.common.OAuthDetails;
import com.pelvinex.android.common.rest.model.common.OTVCEventType;
import com.pelvinex.android.common.rest.model.enrollment.Contact;
import com.pelvinex.android.common.rest.model.otvc.OtvcRequest;
import com.pelvinex.android.common.rest.model.signIn.RequestContext;
import com.pelvinex.android.common.rest.model.signIn.VerifyUserIdentity;
import com.pelvinex.android.common.utils.MessageDisplayUtil;
import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.rest.errorhandler.APIErrorHandler;
import com.pelvinex.android.vmcp.rest.errorhandler.ErrorCode;
import com.pelvinex.android.vmcp.rest.errorhandler.enroll.SendOtvcApiError;
import com.pelvinex.android.vmcp.rest.errorhandler.enroll.VerifyOtvcApiError;
import com.pelvinex.android.vmcp.rest.service.API;
import com.pelvinex.android.vmcp.rest.service.ApiCallback;
import com.pelvinex.android.vmcp.utils.Util;
import com.pelvinex.android.vmcp.views.ValidatableEditText;

import org.json.JSONObject;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class VerifyFragment extends BaseFragment {
    private static final String TAG = VerifyFragment.class.getSimpleName();
    /**
     * Read from the arguments and possibly null. Each read of its fields substitutes an empty or
     * null value when it is absent.
     */
    private Contact mContact;
    /**
     * Takes priority over the contact's value in the displayed text when it is non-empty.
     */
    private String mEmailAddress;
    private VerifyFragmentEventListener mCallback;

    @BindView(R.id.tvEmailValue) TextView tvEmailValue;
    @BindString(R.string.verify_contact_email_address) String strVerifyContactEmailAddress;
    @BindString(R.string.succesful_code_sent_email) String strSuccesfulCodeSentEmail;
    @BindView(R.id.etEnterCode) ValidatableEditText etEnterCode;

    /**
     * The inflated root, kept in a field and returned by onCreateView.
     */
    private ViewGroup mVerifyFragment;

    /**
     * The contact is stored as Serializable and cast back in onCreate. The address may be empty,
     * in which case the contact's value is shown.
     */
    public static VerifyFragment newInstance(Contact contact, String userEmailAddress) {
        VerifyFragment fragment = new VerifyFragment();
        Bundle args = new Bundle();
        args.putSerializable("KEY_CONTACT", contact);
        args.putString("key_email_address", userEmailAddress);
        fragment.setArguments(args);
        return fragment;
    }

    public VerifyFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both fields stay null, and the text is then formatted with an empty
        // string.
        if (getArguments() != null) {
            mContact = (Contact) getArguments().getSerializable("KEY_CONTACT");
            mEmailAddress = getArguments().getString("key_email_address");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mVerifyFragment = (ViewGroup) inflater.inflate(R.layout.fragment_verify, container, false);

        // Binding must come before updateEmailValue, because that method writes to tvEmailValue.
        ButterKnife.bind(this, mVerifyFragment);

        updateEmailValue();
        return mVerifyFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A host that does not implement the listener fails here instead of at the first
            // callback.
            mCallback = (VerifyFragmentEventListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(
                    context.toString() + " must implement"
                            + VerifyFragmentEventListener.class
                            .getSimpleName());
        }
    }

    private void updateEmailValue() {
        // For example, if mEmailAddress is empty and a contact is present, the contact's value is
        // shown. If the address is null and there is no contact, the format gets an empty string.
        if(Util.isNotNullOrEmpty(mEmailAddress)) {
            tvEmailValue.setText(String.format(strVerifyContactEmailAddress, mEmailAddress));
        }else {
            tvEmailValue.setText(String.format(strVerifyContactEmailAddress, mContact != null ? mContact.getContactValue() : ""));
        }
    }

    /**
     * Logs the link tap, then hands the contact, possibly null, back to the host.
     */
    @OnClick(R.id.tvChangeEmail)
    public void changeEmail() {
        LinkTapParams params =
                new LinkTapParams.Builder().linkLabel(LinkLabel.CHANGE_WITH_CAP_C)
                        .screenName(getScreenName()).build();
        Analytics.log(new LinkTapEvent(params));

        mCallback.changeEmailClicked(mContact);
    }

    @OnClick(R.id.btPrimaryAction)
    public void continueButtonAction() {
        ButtonTapParams params =
                new ButtonTapParams.Builder().buttonLabel(ButtonLabel.CONTINUE)
                        .screenName(getScreenName()).build();
        Analytics.log(new ButtonTapEvent(params));

        // btPrimaryAction is an inherited field, and the keyboard is hidden before validation
        // runs.
        Util.hideSoftKeyboard(getActivity(), btPrimaryAction);

        // An invalid code stops here without moving accessibility focus.
        if (etEnterCode.validate(EventLabel.CONTINUE_BUTTON_TAP)) {
            String otvcValue = etEnterCode.getText().toString();
            verifyIdentity(otvcValue);
        }
    }

    @OnClick(R.id.btSecondaryAction)
    public void sendNewIdCodeClicked() {
        ButtonTapParams params =
                new ButtonTapParams.Builder().buttonLabel(ButtonLabel.RESEND_CODE)
                        .screenName(getScreenName()).build();
        Analytics.log(new ButtonTapEvent(params));
        sendOtvc(mContact);
    }

    // region API gateway
    private void verifyIdentity(String otvcValue) {
        handleLoadingIndicator(true, true);
        final VerifyFragment verifyFragment = this;
        API.identityServicev2
                .doVerifyUserIdentityCall(VmcpAppData.getInstance().getUserSessionData().getAccessToken(),
                        new VerifyUserIdentity(AppLocale.English.value(), otvcValue,
                                OTVCEventType.IDENTITY_VERIFICATION.name(), mContact != null ? mContact.getGuid() : "", new RequestContext(), "identity_verification"),
                        new ApiCallback<OAuthDetails>() {
                            @Override
                            public void success(OAuthDetails responsePayload, Response response) {
                                super.success(responsePayload, response);
                                // Only a non-null payload is passed to the host, and a null one
                                // leaves the screen as it is.
                                if (responsePayload != null) {
                                    mCallback.verificationSuccess(responsePayload);
                                }
                            }

                            @Override
                            public void failure(RetrofitError error) {
                                super.failure(error);
                                handleLoadingIndicator(true, false);
                                // A rejected code is reported through VerifyOtvcApiError.
                                APIErrorHandler.handleError(verifyFragment.getActivity(), new VerifyOtvcApiError(), error, false);
                            }
                        });
    }

    /**
     * Without a contact, the payload is built with an empty guid and a null contact type.
     */
    private void sendOtvc(Contact contact) {
        handleLoadingIndicator(false, true);
        final VerifyFragment verifyFragment = this;
        API.appService.doSendOtvcCall(OtvcRequest.getOtvcPayloadForIdentityVerification(contact != null ? contact.getGuid() : "", contact != null ? contact.getContactType() : null),
                new ApiCallback<JSONObject>() {
                    @Override
                    public void success(JSONObject otvcResponse, Response response) {
                        super.success(otvcResponse, response);
                        // Success means a status equal to ErrorCode.CODE_204's value, and other
                        // statuses take no action.
                        if (response.getStatus() == ErrorCode.CODE_204.value()) {

                            handleLoadingIndicator(false, false);
                            MessageDisplayUtil.showMessage(verifyFragment.getActivity(), strSuccesfulCodeSentEmail, MessageDisplayUtil.MessageType.SUCCESS, false);
                            // Clears the old code and returns accessibility focus to the empty
                            // field for the new one.
                            etEnterCode.clearFocus();
                            etEnterCode.getText().clear();

                            setAccessibilityFocus(etEnterCode);

                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        super.failure(error);
                        handleLoadingIndicator(false, false);
                        // Resend failures use SendOtvcApiError, separate from the verification
                        // error handler.
                        APIErrorHandler.handleError(verifyFragment.getActivity(), new SendOtvcApiError(), error, false);
                    }
                });
    }

    // endregion

    // region Event callback interface
    public interface VerifyFragmentEventListener {

        /**
         * Receives the contact shown on this screen, which may be null.
         */
        void changeEmailClicked(Contact contact);

        /**
         * Receives the non-null OAuthDetails returned by a successful identity verification.
         */
        void verificationSuccess(OAuthDetails oAuthDetails);
    }
    // endregion
}
