/*
 * Runs an account enrollment form, from loading the legal terms to a signed-in user. When the view
 * is created it fetches the terms and conditions and keeps their guids. A Continue tap validates
 * every field, posts an Enrollment built from the form, stores the returned auth code and user
 * guid, logs in, fetches the user details and hands the primary contact to the host. State is
 * shared between steps: the guid list filled by the terms load is both checked during validation
 * and sent with the request, mFirstNonValidEditText is reset on each tap, and mUsername is
 * captured when the request is built. The host activity must implement
 * EnrollFragmentEventListener, which onAttach enforces.
 */
package com.pelvinex.android.vmcp.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.google.android.material.textfield.TextInputEditText;
import com.pelvinex.android.common.analytics.Analytics;
import com.pelvinex.android.common.analytics.event.ButtonTapEvent;
import com.pelvinex.android.common.analytics.event.LinkTapEvent;
import com.pelvinex.android.common.analytics.event.constants.ButtonLabel;
import com.pelvinex.android.common.analytics.event.constants.EventLabel;
import com.pelvinex.android.common.analytics.event.constants.LinkLabel;
import com.pelvinex.android.common.analytics.event.params.ButtonTapParams;
import com.pelvinex.android.common.analytics.event.params.LinkTapParams;
import com.pelvinex.android.common.datastore.RememberedData;
import com.pelvinex.android.common.rest.model.common.ContactType;
import com.pelvinex.android.common.rest.model.common.OAuthDetails;
import com.pelvinex.android.common.rest.model.common.User;
import com.pelvinex.android.common.rest.model.enrollment.Contact;
import com.pelvinex.android.common.rest.model.enrollment.ContactPreference;
import com.pelvinex.android.common.rest.model.enrollment.Credential;
import com.pelvinex.android.common.rest.model.enrollment.Enrollment;
import com.pelvinex.android.common.rest.model.enrollment.Identity;
import com.pelvinex.android.common.rest.model.enrollment.IdentityType;
import com.pelvinex.android.common.rest.model.enrollment.TermsAndConditionGuids;
import com.pelvinex.android.common.rest.model.enrollment.TermsGuidValue;
import com.pelvinex.android.common.rest.model.enrollment.Vuser;
import com.pelvinex.android.common.rest.model.error.ErrorDetailWrapper;
import com.pelvinex.android.common.rest.model.termsConditions.LegalInformationData;
import com.pelvinex.android.common.rest.model.termsConditions.TermsAndConditions;
import com.pelvinex.android.common.utils.AccessibilityUtil;
import com.pelvinex.android.common.utils.HtmlAnchorUtil;
import com.pelvinex.android.common.utils.LocaleUtils;
import com.pelvinex.android.common.utils.Log;
import com.pelvinex.android.common.utils.MessageDisplayUtil;
import com.pelvinex.android.common.utils.Utility;
import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.rest.controller.LoginManager;
import com.pelvinex.android.vmcp.rest.errorhandler.APIErrorHandler;
import com.pelvinex.android.vmcp.rest.errorhandler.ErrorCode;
import com.pelvinex.android.vmcp.rest.errorhandler.common.DefaultApiError;
import com.pelvinex.android.vmcp.rest.errorhandler.enroll.EnrollApiError;
import com.pelvinex.android.vmcp.rest.service.API;
import com.pelvinex.android.vmcp.utils.RetrofitUtils;
import com.pelvinex.android.vmcp.utils.Util;
import com.pelvinex.android.vmcp.views.TextViewLink;
import com.pelvinex.android.vmcp.views.VDCATextInputLayout.VDCATextInputLayout;
import com.pelvinex.android.vmcp.views.VDCATextInputLayout.model.PropertyMatchValidator;
import com.pelvinex.android.vmcp.views.VDCATextInputLayout.model.PropertyProvider;
import com.pelvinex.android.vmcp.views.ValidatableEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Also acts as the PropertyProvider for the password input layout, so password validators can
 * compare the password against the current username text.
 */
@Deprecated
public class EnrollmentFragment extends BaseFragment implements PropertyProvider {

    private static final String TAG = EnrollmentFragment.class.getSimpleName();

    /**
     * Host activity, cast in onAttach; every navigation, scroll and success hand-off goes through
     * it.
     */
    private EnrollFragmentEventListener mCallback;

    /**
     * Reused map that getFieldValuesAvailableToValidators refreshes with the current username
     * before returning it.
     */
    private HashMap<PropertyMatchValidator.PropertyTypeToValidate, String> propertyCollection = new HashMap<>();

    @BindView(R.id.clEnrollmentContainer)
    ConstraintLayout clEnrollmentContainer;

    @BindView(R.id.tvEnrollInfoMessage)
    TextView tvEnrollInfo;

    @BindView(R.id.etEnrollEmailAddress)
    ValidatableEditText etEmailAddress;

    @BindView(R.id.etEnrollPassword)
    TextInputEditText etPassword;

    @BindView(R.id.etEnrollUsername)
    ValidatableEditText etUsername;

    @BindView(R.id.etEnrollFirstName)
    ValidatableEditText etFirstName;

    @BindView(R.id.etEnrollLastName)
    ValidatableEditText etLastName;

    @BindView(R.id.cbEnrollAcceptTncAndPrivacPolicy)
    CheckBox cbAccept;

    @BindView(R.id.tvEnrollAcceptTcLink)
    TextViewLink tvAcceptTcLink;

    @BindString(R.string.ttl_acceptTcText)
    String strTcAcceptMessage;

    @BindString(R.string.ttl_acceptTcText_link)
    String strTcAcceptTcTextLink;

    @BindString(R.string.ttl_enrollErrorUsernameSameAsPassword)
    String strEnrollErrorUsernameSameAsPassword;

    @BindView(R.id.pbEnrollProcess)
    ProgressBar pbEnrollmentLoader;

    /**
     * Appended to by storeTermsGuids after a successful terms load, checked with
     * Utility.isListValid in validateAllFields, and wrapped into the Enrollment request.
     */
    private List<TermsGuidValue> termsAndConditionGuidsList = new ArrayList<>();

    @BindString(R.string.ttl_password)
    String strPassword;

    @BindString(R.string.ttl_error_msg_same_as_username)
    String strForgotPasswordSameAsUsername;

    @BindString(R.string.ttl_legalTextCaliforniaUsa)
    String strCountrySpecificLegalTxt;

    @BindString(R.string.ttl_errorPrefix)
    String strErrorPrefix;

    @BindView(R.id.txtInpPassword)
    VDCATextInputLayout passwordTextInputLayout;

    /**
     * Cleared at the start of each Continue tap; the first validator that fails records its field
     * here, and that field then receives accessibility focus.
     */
    private EditText mFirstNonValidEditText;
    /**
     * Captured in buildEnrollment so the enroll success callback can store the same username that
     * was sent.
     */
    private String mUsername;

    public static EnrollmentFragment newInstance() {
        return new EnrollmentFragment();
    }

    /**
     * Returns false so the touch is not consumed and the field still takes focus and opens the
     * keyboard after the scroll request.
     */
    @OnTouch({R.id.etEnrollFirstName, R.id.etEnrollLastName})
    public boolean resizeView() {
        mCallback.scrollToCardView();
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are bound before loadTermsAndConditions runs, because its callbacks and showLoader
        // use the bound loader and container.
        View view = inflater.inflate(R.layout.fragment_enrollment, null);
        ButterKnife.bind(this, (ViewGroup) view);
        loadTermsAndConditions();
        makeLabelNonClickable(tvEnrollInfo);
        // Lets the password layout's validators pull the username through
        // getFieldValuesAvailableToValidators.
        passwordTextInputLayout.setValidationPropertyProvider(this);
        return view;
    }

    @Override
    public void onAttach(Context context) {

        super.onAttach(context);

        // A host that does not implement the listener fails here with a ClassCastException that
        // names the host and the required interface.
        try {
            this.mCallback = (EnrollFragmentEventListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement" + EnrollFragmentEventListener.class.getSimpleName());
        }
    }

    public void onTabGainedVisibility() {
        mCallback.scrollToCardView();
    }

    /**
     * Logs the tap, hides the keyboard, then either enrolls or marks the invalid fields and
     * focuses the first one. The password error is announced on both branches.
     */
    @OnClick(R.id.btEnrollbtnCreateAccount)
    public void createAccountClicked() {
        ButtonTapParams params = new ButtonTapParams.Builder().buttonLabel(ButtonLabel.CONTINUE)
                .screenName(getScreenName()).flowName(getFlowName()).build();
        Analytics.log(new ButtonTapEvent(params));

        Util.hideSoftKeyboard(getActivity(), btPrimaryAction);

        // Must be cleared before validation so the first failure from this tap, not from an
        // earlier one, is the one focused.
        mFirstNonValidEditText = null;
        if (validateAllFields()) {
            enrollUser();
        } else {
            setErrorOnEditTexts(EventLabel.CONTINUE_BUTTON_TAP);
            setAccessibilityFocus(mFirstNonValidEditText);
        }
        announcePasswordError();
    }

    @OnClick(R.id.cbEnrollAcceptTncAndPrivacPolicy)
    public void onCheckBoxClicked() {
        Util.hideSoftKeyboard(getActivity(), cbAccept);
    }

    /**
     * Shows the loading indicator and posts the enrollment. A success counts only if both the
     * auth-code header and a contact guid from the Location header are present; otherwise it is
     * sent to failure() as an unexpected error, so both paths share the same error handling.
     */
    private void enrollUser() {
        handleLoadingIndicator(true, true);
        API.appService.enroll(buildEnrollment(), new Callback<Enrollment>() {
            @Override
            public void success(Enrollment enrollment, Response response) {
                String accessToken = RetrofitUtils.getSpecificHeaderValue(response.getHeaders(), "X-AUTH-CODE");
                // The user guid comes from the Location header, parsed by
                // RetrofitUtils.getContactGuid.
                String userGuid = RetrofitUtils.getContactGuid(RetrofitUtils.getSpecificHeaderValue(response.getHeaders(), "Location"));
                if (!TextUtils.isEmpty(accessToken) && !TextUtils.isEmpty(userGuid)) {
                    mUserSessionData.setAccessToken(accessToken);
                    mUserOwnedData.setUserGuid(userGuid);
                    mUserOwnedData.setUserName(mUsername);
                    loginAfterEnrollment();
                } else {
                    Log.e(TAG, "failure: " + "accessToken or userGuid empty, cannot proceed");
                    failure(RetrofitError.unexpectedError(response.getUrl(), new Exception("accessToken or userGuid empty, cannot proceed")));
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // Turns off the loading state started in enrollUser before the enroll-specific
                // error handler reports the problem.
                handleLoadingIndicator(true, false);
                APIErrorHandler.handleError(getActivity(), new EnrollApiError(), error, false);
            }
        });
    }

    /**
     * Reads the form into a request and, as a side effect, sets mUsername. Email, password and
     * username are sent untrimmed; only first and last name are trimmed. The single email contact
     * is marked PRIMARY, which onUserDetailsLoaded later looks for.
     */
    private Enrollment buildEnrollment() {
        String emailAddress = etEmailAddress.getText().toString();
        String password = etPassword.getText().toString();
        mUsername = etUsername.getText().toString();
        String firstName = etFirstName.getText().toString().trim();
        String lastName = etLastName.getText().toString().trim();

        List<Contact> contacts = new ArrayList<>();
        contacts.add(new Contact(emailAddress, ContactType.EMAIL, ContactPreference.PRIMARY));

        Locale resolvedLocale = LocaleUtils.resolveSupportedLocale();
        Vuser vuser;
        // When LocaleUtils finds a supported locale, its country and language go into the Vuser;
        // otherwise the shorter constructor is used without them.
        if (resolvedLocale != null) {
            vuser = new Vuser(firstName, lastName, contacts, resolvedLocale.getCountry(), resolvedLocale.getLanguage());
        } else {
            vuser = new Vuser(firstName, lastName, contacts);
        }

        List<Credential> credentials = new ArrayList<>();
        credentials.add(new Credential(password));

        List<Identity> identity = new ArrayList<>();
        identity.add(new Identity(IdentityType.USERNAME, mUsername));

        TermsAndConditionGuids termsAndConditionGuids = new TermsAndConditionGuids(termsAndConditionGuidsList);
        return new Enrollment(vuser, credentials, identity, termsAndConditionGuids);
    }

    /**
     * Logs in right after enrollment. On a response with a non-empty access token, it replaces the
     * token stored from the X-AUTH-CODE header and then fetches the user details. A null response
     * or empty token leads to no further call.
     */
    private void loginAfterEnrollment() {
        new LoginManager().loginUser(mContext, new LoginManager.LoginEventsListener() {

            @Override
            public void onSuccess(OAuthDetails response) {
                if (response != null && !TextUtils.isEmpty(response.getAccess_token())) {
                    mUserOwnedData.setUserName(etUsername.getText().toString());
                    mUserSessionData.setAccessToken(response.getAccess_token());

                    // The consumer flag picks which refresh token to read. The refresh token and
                    // user guid are remembered only when a refresh token is present.
                    boolean isConsumer = RememberedData.isConsumer();
                    if (!TextUtils.isEmpty(response.getRefreshToken(isConsumer))) {
                        RememberedData.setLastLoggedOnUserRefreshToken(response.getRefreshToken(isConsumer));
                        RememberedData.setLastLoggedOnUserGuid(response.getUserGuid());
                    }
                    fetchUserDetails();
                }
            }

            @Override
            public void onFailure(RetrofitError error, ErrorDetailWrapper errorDetailWrapper, boolean otpEnabled) {
                handleLoadingIndicator(true, false);
                APIErrorHandler.handleError(getActivity(), new DefaultApiError(), error, false);
            }
        });
    }

    /**
     * Loads the signed-in user's details and turns off the loading state whether the call succeeds
     * or fails.
     */
    private void fetchUserDetails() {
        API.appService.getUserDetailCall(new Callback<User>() {
            @Override
            public void success(User user, Response response) {
                handleLoadingIndicator(true, false);
                if (user != null) {
                    onUserDetailsLoaded(user);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                handleLoadingIndicator(true, false);
                APIErrorHandler.handleError(getActivity(), new DefaultApiError(), error, false);
            }
        });
    }

    /**
     * Calls onCreateAccountSuccessful once for each contact marked primary. It passes the email
     * typed into the form, not the email from the returned contact.
     */
    private void onUserDetailsLoaded(User user) {
        if (user != null && user.getVuser() != null && user.getVuser().getContacts().size() > 0) {
            for (Contact contact : user.getVuser().getContacts()) {
                if (contact.isPrimary()) {
                    handleLoadingIndicator(true, false);
                    mCallback.onCreateAccountSuccessful(contact, etEmailAddress.getText().toString());
                }
            }
        }
    }

    /**
     * Called by the password layout's validators; the username is written fresh on each call, so
     * they always see the text currently in the field.
     */
    @Override
    public HashMap<PropertyMatchValidator.PropertyTypeToValidate, String> getFieldValuesAvailableToValidators() {
        propertyCollection.put(PropertyMatchValidator.PropertyTypeToValidate.USERNAME, etUsername.getText().toString());
        return propertyCollection;
    }

    /**
     * The comparison ignores case, so a username "Alex" with password "alex" counts as the same
     * and sets the error on the username field.
     */
    private boolean isUsernameSameAsPassword() {
        if (etUsername.getText().toString().equalsIgnoreCase(etPassword.getText().toString())) {
            etUsername.setError(strEnrollErrorUsernameSameAsPassword);
            return true;
        }
        return false;
    }

    /**
     * Every check runs, with no short-circuit, so all invalid fields show their errors on one tap.
     * Fields are checked in order: first name, last name, email, username, password, and the first
     * one that fails gets focus.
     */
    private boolean validateAllFields() {
        boolean isValidForm = validateForm();
        boolean isTermsListValid = Utility.isListValid(termsAndConditionGuidsList);
        boolean isFirstNameValid = validateEditText(etFirstName);
        boolean isLastNameValid = validateEditText(etLastName);
        boolean isEmailValid = validateEditText(etEmailAddress);
        boolean isUsernameValid = validateEditText(etUsername);
        // The password layout's hasErrorAndUpdateUi also runs inside validateForm, so the password
        // check can happen twice in one tap.
        boolean isPasswordValid = validatePasswordField(passwordTextInputLayout, etPassword);
        return isValidForm && isTermsListValid && isFirstNameValid && isLastNameValid && isEmailValid && isUsernameValid && isPasswordValid;
    }

    /**
     * A field counts as valid when its layout reports no error; a failing field is recorded only
     * if no earlier field has failed.
     */
    private boolean validatePasswordField(VDCATextInputLayout textInputLayout, TextInputEditText editText) {
        boolean isValid = !textInputLayout.hasErrorAndUpdateUi();
        if (!isValid && mFirstNonValidEditText == null) {
            mFirstNonValidEditText = editText;
        }
        return isValid;
    }

    /**
     * Validates with the Continue tap event label and records the field if it is the first to
     * fail.
     */
    private boolean validateEditText(ValidatableEditText editText) {
        boolean isValid = editText.validate(EventLabel.CONTINUE_BUTTON_TAP);
        if (!isValid && mFirstNonValidEditText == null) {
            mFirstNonValidEditText = editText;
        }
        return isValid;
    }

    /**
     * Short-circuits in order: if the username matches the password, neither the password layout
     * nor the terms checkbox is checked here.
     */
    private boolean validateForm() {
        return !isUsernameSameAsPassword() && !passwordTextInputLayout.hasErrorAndUpdateUi() && isTermsAccepted();
    }

    /**
     * When the box is unchecked, shows a critical message and moves accessibility focus to the
     * checkbox.
     */
    private boolean isTermsAccepted() {
        if (!cbAccept.isChecked()) {
            MessageDisplayUtil.showMessage(getActivity(), strTcAcceptMessage, MessageDisplayUtil.MessageType.CRITICAL, false);
            setAccessibilityFocus(cbAccept);
            return false;
        }
        return true;
    }

    /**
     * The spinner hides the form until the call returns. Each callback stops if the fragment is no
     * longer attached. Status 200 with a non-empty list stores the guids; status 204 shows a fatal
     * technical error; any other success status only hides the spinner and focuses the first name
     * field.
     */
    private void loadTermsAndConditions() {
        showLoader(true);

        API.appService.getTermsAndConditions(new Callback<List<TermsAndConditions>>() {
            @Override
            public void success(List<TermsAndConditions> termsAndConditions, Response response) {

                if (!isFragmentAttachedToActivity()) return;

                if (response.getStatus() == ErrorCode.CODE_200.value()) {
                    if (termsAndConditions != null && Utility.isListValid(termsAndConditions)) {
                        storeTermsGuids(termsAndConditions);
                    }
                } else if (response.getStatus() == ErrorCode.CODE_204.value()) {
                    Util.handleFatalModal(getActivity(), null, LocaleUtils.getLocalizedString(R.string.technical_error_message));
                }
                showLoader(false);
                setAccessibilityFocus(etFirstName);
            }

            @Override
            public void failure(RetrofitError error) {
                if (!isFragmentAttachedToActivity()) return;

                showLoader(false);
                setAccessibilityFocus(etFirstName);
                APIErrorHandler.handleError(getActivity(), new DefaultApiError(), error, false);
            }
        });
    }

    /**
     * Adds one TermsGuidValue for each terms entry, leaving the guid unset when it is empty, and
     * appends to the existing list rather than replacing it.
     */
    private void storeTermsGuids(List<TermsAndConditions> termsAndConditionsList) {
        TermsGuidValue termsGuidValue;
        for (TermsAndConditions termsAndConditions : termsAndConditionsList) {
            termsGuidValue = new TermsGuidValue();
            if (!TextUtils.isEmpty(termsAndConditions.getGuid())) {
                termsGuidValue.setGuid(termsAndConditions.getGuid());
            }
            termsAndConditionGuidsList.add(termsGuidValue);
        }

        // The attachment is checked again before setupTermsLinks touches the link view.
        if (!isFragmentAttachedToActivity()) return;
        setupTermsLinks();
    }

    /**
     * A click anywhere on the link view opens the terms and conditions. The clickable spans built
     * from strTcAcceptTcTextLink route by anchor key and log each link tap.
     */
    private void setupTermsLinks() {
        updateAcceptCheckBoxDescription();
        tvAcceptTcLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCallback.onLinkClicked(LegalInformationData.LegalType.TERMS_CONDITIONS);
            }
        });

        HtmlAnchorUtil.addClickableSpan(tvAcceptTcLink, strTcAcceptTcTextLink, new HtmlAnchorUtil.IHtmlAnchor() {
            @Override
            public void onHyperLinkClicked(String key) {
                LinkTapParams params = new LinkTapParams.Builder().linkLabel(LinkLabel.fromHtmlAnchor(key))
                        .screenName(getScreenName()).flowName(getFlowName()).build();
                Analytics.log(new LinkTapEvent(params));

                // Only the keys "terms", "privacy" and "license" lead to navigation; any other key
                // is logged but opens nothing.
                if (TextUtils.equals("terms", key)) {
                    mCallback.onLinkClicked(LegalInformationData.LegalType.TERMS_CONDITIONS);
                } else if (TextUtils.equals("privacy", key)) {
                    mCallback.onLinkClicked(LegalInformationData.LegalType.PRIVACY_POLICY);
                } else if (TextUtils.equals("license", key)) {
                    mCallback.onLinkClicked(LegalInformationData.LegalType.DISCLOSURES);
                }
            }
        });
    }

    /**
     * The spinner and the form container are never visible together: showing one sets the other to
     * GONE.
     */
    private void showLoader(boolean shouldShow) {
        pbEnrollmentLoader.setVisibility(shouldShow ? View.VISIBLE : View.GONE);
        clEnrollmentContainer.setVisibility(shouldShow ? View.GONE : View.VISIBLE);
    }

    /**
     * Each change to the checkbox refreshes its description and announces the new checked state
     * for accessibility.
     */
    @OnCheckedChanged(R.id.cbEnrollAcceptTncAndPrivacPolicy)
    public void termsPrivacyCheckChanged(CheckBox checkBox, boolean isChecked) {
        updateAcceptCheckBoxDescription();
        AccessibilityUtil.announceForAccessibilityCheckBoxState(checkBox);
    }

    private void updateAcceptCheckBoxDescription() {
        AccessibilityUtil.getCheckBoxStateContentDescription(cbAccept);
        getString(R.string.tc_accept_tc_text_enroll);
    }

    /**
     * Passes to the password layout, which announces its current error for accessibility; it is
     * called after every Continue tap.
     */
    private void announcePasswordError() {
        passwordTextInputLayout.announceError();
    }

    /**
     * The contract the host activity must implement, enforced by the cast in onAttach: receiving
     * the successful account's contact and typed email, opening a legal document by type, and
     * scrolling the form's card into view.
     */
    public interface EnrollFragmentEventListener {
        void onCreateAccountSuccessful(Contact contact, String emailId);

        void onLinkClicked(LegalInformationData.LegalType legalType);

        void scrollToCardView();
    }

}
