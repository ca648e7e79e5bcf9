/*
 * Collects a new phone number and submits it either as a user-level contact or as a prepaid card's
 * contact, choosing the path from flags that onCreate derives from the arguments newInstance
 * stored. onCreateView uses the same flags to show either a data-rate note or a terms agreement
 * with privacy and supported-carrier links. saveClicked validates the input, then either opens a
 * confirmation prompt (profile origin) or checks the terms box and calls the API directly. Each
 * success path decrypts the server's reply into the shared mUserOwnedData store before telling the
 * host, which onAttach requires to implement AddNewPhoneNumberFragmentEventListener.
 */
package com.pelvinex.android.vmcp.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.Group;

import butterknife.BindDimen;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.pelvinex.android.appdatastore.util.JsonUtil;
import com.pelvinex.android.common.analytics.Analytics;
import com.pelvinex.android.common.analytics.AnalyticsEventsManager;
import com.pelvinex.android.common.analytics.event.ButtonTapEvent;
import com.pelvinex.android.common.analytics.event.LinkTapEvent;
import com.pelvinex.android.common.analytics.event.ModalLoadEvent;
import com.pelvinex.android.common.analytics.event.constants.ButtonLabel;
import com.pelvinex.android.common.analytics.event.constants.EventLabel;
import com.pelvinex.android.common.analytics.event.constants.LinkLabel;
import com.pelvinex.android.common.analytics.event.constants.ModalName;
import com.pelvinex.android.common.analytics.event.constants.ScreenName;
import com.pelvinex.android.common.analytics.event.params.ButtonTapParams;
import com.pelvinex.android.common.analytics.event.params.LinkTapParams;
import com.pelvinex.android.common.analytics.event.params.ModalLoadParams;
import com.pelvinex.android.common.datastore.VmcpAppData;
import com.pelvinex.android.common.rest.model.common.ContactType;
import com.pelvinex.android.common.rest.model.enrollment.Contact;
import com.pelvinex.android.common.rest.model.enrollment.Vuser;
import com.pelvinex.android.common.rest.model.enums.VerificationStatus;
import com.pelvinex.android.common.rest.model.managecontacts.AddPhoneRequest;
import com.pelvinex.android.common.rest.model.managecontacts.PhoneNumber;
import com.pelvinex.android.common.rest.model.prepaid.PrepaidContacts;
import com.pelvinex.android.common.rest.model.termsConditions.LegalInformationData;
import com.pelvinex.android.common.security.SessionKeyManager;
import com.pelvinex.android.common.security.SessionKeyManagerExtensions;
import com.pelvinex.android.common.utils.HtmlAnchorUtil;
import com.pelvinex.android.common.utils.Log;
import com.pelvinex.android.common.utils.MessageDisplayUtil;
import com.pelvinex.android.common.utils.PhoneFormattingUtil;
import com.pelvinex.android.network.services.BaseEncDataModel;
import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.activities.LegalActivity;
import com.pelvinex.android.vmcp.adapters.CountryCodeAdapter;
import com.pelvinex.android.vmcp.rest.errorhandler.APIErrorHandler;
import com.pelvinex.android.vmcp.rest.errorhandler.common.DefaultApiError;
import com.pelvinex.android.vmcp.rest.errorhandler.manageprofileerrors.AddPhoneApiError;
import com.pelvinex.android.vmcp.rest.service.API;
import com.pelvinex.android.vmcp.rest.service.ApiCallback;
import com.pelvinex.android.vmcp.utils.RetrofitUtils;
import com.pelvinex.android.vmcp.views.GenericAlertDialogBuilder;
import com.pelvinex.android.vmcp.views.ValidatableEditText;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * The four flags and panGuid are fixed once in onCreate and then only read, so the screen's layout
 * and submit path stay the same for the fragment's lifetime.
 */
public class AddNewPhoneNumberFragment extends BaseFragment {

    private static final String TAG = AddNewPhoneNumberFragment.class.getSimpleName();

    @BindView(R.id.cb_accept_tc) CheckBox cbAccept;
    @BindView(R.id.tv_unusual_act_accept_tc) TextView tvAcceptTC;
    @BindView(R.id.tv_unusual_act_privacy) TextView tvAcceptTcLink;
    @BindView(R.id.tv_unusual_act_view_support_carriers) TextView tvCarriersLink;
    @BindString(R.string.unusual_activity_terms_agreement_new) String strAgreementTxt;
    @BindString(R.string.common_txt_customer_support) String strCustomerSupport;
    @BindString(R.string.unusual_activity_short_service_info_united_states_new) String strIssuerAgreementTxt;
    @BindString(R.string.unusual_activity_short_service_info_united_states_non_prepaid) String strIssuerAgreementTxtNonPrepaid;
    @BindString(R.string.tc_prepaid_mobile_view_supported_carriers) String strTcPrepaidMobileViewSupportedCarriers;
    @BindString(R.string.unusual_activity_privacy_text) String strUnusualAlertPrivacy;
    @BindString(R.string.unusual_activity_supported_carriers) String strUnusualAlertSupportedCarriers;
    @BindString(R.string.tc_prepaid_unusual_activity) String strUnusualAlertAgreementText;

    /**
     * Strings used by the supported-carriers dialog, the unchecked-terms error and the profile
     * confirmation prompt.
     */
    @BindString(R.string.tc_prepaid_supported_carriers_dialog_message) String strTcPrepaidSupportedCarriersDialogMessage;
    @BindString(R.string.tc_prepaid_supported_carriers_dialog_title) String strTcPrepaidSupportedCarriersDialogTitle;
    @BindString(R.string.tc_prepaid_accept_msg) String strTcAcceptMessage;
    @BindString(R.string.alert_phone_number_dialog_message) String strMupAlertPhoneNumberDialogMessage;
    /**
     * Overwritten in onCreateView on the non-profile path; the bound resource value survives only
     * for a prepaid card in the unusual-activity flow whose issuer country is neither US nor CA.
     */
    @BindString(R.string.unusual_activity_short_service_info) String strUnusualAlertShortServiceInfo;

    /**
     * Used as equal padding on all four sides of the confirmation prompt's message view.
     */
    @BindDimen(R.dimen.spacing_medium) int textviewMargin;

    @BindView(R.id.lt_c_agreement_group) Group ltCAgreementGroup;
    @BindView(R.id.spinner_country_code) Spinner spinnerCountryCode;
    @BindView(R.id.et_new_phone_number) ValidatableEditText etNewPhoneNumber;
    @BindView(R.id.tv_country_code) TextView tvCountryCode;
    @BindView(R.id.tv_msg_data_rate) TextView tvMsgDataRate;

    /**
     * All default to false (isFromQuickAlerts by Java default), which is also what they stay at
     * when the fragment has no arguments.
     */
    private boolean isPrepaidCard = false;
    private boolean fromUnusualActivityFlow = false;
    private boolean isFromProfile = false;
    private boolean isFromQuickAlerts;
    /**
     * Assigned in onAttach, which runs before onCreate, so it is set before any click or API
     * callback can use it.
     */
    private AddNewPhoneNumberFragmentEventListener mCallback;
    /**
     * Identifies the card; it keys the prepaid alert lookups in mUserOwnedData and is the path
     * parameter of both prepaid contact endpoints.
     */
    private String panGuid;
    private String agreementText = "";

    /**
     * Arguments go into a Bundle so they survive fragment re-creation; originatingScreen is
     * matched exactly against UNUSUAL_ACTIVITY, PROFILE and QUICK_ALERTS, and any other value,
     * including null, leaves all three origin flags false.
     */
    public static AddNewPhoneNumberFragment newInstance(String panGuid, String originatingScreen) {

        Bundle arguments = new Bundle();

        arguments.putString("KEY_PAN_GUID", panGuid);
        arguments.putString("KEY_ORIGINATING", originatingScreen);
        AddNewPhoneNumberFragment fragment = new AddNewPhoneNumberFragment();
        fragment.setArguments(arguments);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            panGuid = getArguments().getString("KEY_PAN_GUID");
            String originatingScreen = getArguments().getString("KEY_ORIGINATING");
            // Whether the card is prepaid comes from the data store, not from the caller, so a
            // null panGuid is passed straight into that lookup.
            isPrepaidCard = mUserOwnedData.isAlertsCategoryPrepaid(panGuid);
            // The null check keeps a missing origin from throwing; the match is case-sensitive, so
            // "profile" would set none of the flags.
            fromUnusualActivityFlow = (originatingScreen != null && originatingScreen.equals("UNUSUAL_ACTIVITY"));
            isFromProfile = (originatingScreen != null && originatingScreen.equals("PROFILE"));
            isFromQuickAlerts = (originatingScreen != null && originatingScreen.equals("QUICK_ALERTS"));

        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_add_new_phone_number,
                container, false);
        // Binding must happen before the spinner and the text views below are used.
        ButterKnife.bind(this, rootView);
         CountryCodeAdapter countryCodeAdapter = new CountryCodeAdapter(getActivity());
         spinnerCountryCode.setAdapter(countryCodeAdapter);

        // From the profile screen the terms and conditions group is hidden
        if (isFromProfile) {
            ltCAgreementGroup.setVisibility(View.GONE);
            tvMsgDataRate.setVisibility(View.VISIBLE);

        } else {

            // Text choice, traced: prepaid plus unusual activity with issuer US picks the US
            // string; prepaid from any other origin uses strIssuerAgreementTxt; a non-prepaid card
            // uses strIssuerAgreementTxtNonPrepaid.
            if (isPrepaidCard) {
                if (fromUnusualActivityFlow) {
                    // Pick the short service text by the issuer's country code
                    if (("US").equals(VmcpAppData.getInstance().getIssuerConfig().getCountryCode())) {

                        strUnusualAlertShortServiceInfo = getString(R.string.unusual_activity_short_service_info_united_states);

                    } else if (("CA").equals(VmcpAppData.getInstance().getIssuerConfig().getCountryCode())) {

                        strUnusualAlertShortServiceInfo = getString(R.string.unusual_activity_short_service_info_canada);

                    }
                } else {
                    strUnusualAlertShortServiceInfo = strIssuerAgreementTxt;
                }
            } else {
                strUnusualAlertShortServiceInfo = strIssuerAgreementTxtNonPrepaid;
            }

            // The agreement template takes two arguments: customer support text first, then the
            // service info wrapped in b tags, which Html.fromHtml renders as bold.
            agreementText = String.format(strAgreementTxt, strCustomerSupport, "<b>" + strUnusualAlertShortServiceInfo + "</b>");
            tvAcceptTC.setText(Html.fromHtml(agreementText));
            // Link listeners are only wired here, so on the profile path the privacy and carrier
            // views have no handlers.
            setUpLinkClickListeners();
            makeLabelNonClickable(tvCountryCode);
        }
         return rootView;
    }


    /**
     * Opens legal activity
     */
    private void openLegalActivity() {
        // Opens the legal screen on the terms tab and hands it both the terms and the privacy
        // URLs, so either can be shown there.
        Intent legalActivityIntent = new Intent(getActivity(), LegalActivity.class);
        legalActivityIntent.putExtra("KEY_TAB_TO_LOAD", LegalInformationData.LegalType.TERMS_CONDITIONS.getTabPosition());
        legalActivityIntent.putExtra("KEY_TNC_URL", getString(R.string.terms_conditions));
        legalActivityIntent.putExtra("KEY_PRIVACY_URL", getString(R.string.privacy_policy));
        startActivity(legalActivityIntent);
    }

    @OnClick(R.id.btn_save)
    public void saveClicked() {

        // The tap is logged before validation, so invalid submissions are counted too; quick
        // alerts report CONTINUE while every other origin reports SAVE.
        if(isFromQuickAlerts) {
            ButtonTapParams buttonTapParams = new ButtonTapParams.Builder()
                    .buttonLabel(ButtonLabel.CONTINUE)
                    .screenName(getScreenName())
                    .flowName(getFlowName())
                    .build();
            Analytics.log(new ButtonTapEvent(buttonTapParams));
        }
        // Save button tap event
        else{
            ButtonTapParams buttonTapParams = new ButtonTapParams.Builder()
                    .buttonLabel(ButtonLabel.SAVE)
                    .screenName(getScreenName())
                    .flowName(getFlowName())
                    .build();
            Analytics.log(new ButtonTapEvent(buttonTapParams));

        }

        // A failed check stops the save and puts accessibility focus back on the number field.
        if (!etNewPhoneNumber.validate(EventLabel.CONTINUE_BUTTON_TAP)) {
            setAccessibilityFocus(etNewPhoneNumber);
            return;
        }
        // Profile goes through a confirmation dialog that calls addPhoneNumber only on agree; all
        // other origins need the terms box checked and submit at once.
        if(isFromProfile){
            showAddNumberPrompt();
        }else {
            if (!isTermsAccepted()) {
                return;
            }

            //sanitize the number before submitting it
            String sanitizedPhoneNo = PhoneFormattingUtil.sanitizeUsaPhoneNumber(etNewPhoneNumber.getText().toString());

            // Unusual activity goes to the prepaid endpoint even when the card is not prepaid;
            // only a non-prepaid card from another origin uses the user-level add-phone API.
            if (fromUnusualActivityFlow || isPrepaidCard) {
                updatePrepaidContacts(sanitizedPhoneNo);
            } else {
                addPhoneNumber(sanitizedPhoneNo);

            }
        }

    }

    /**
     * The confirmation message shows a masked form of the number with the country code, but the
     * captured newPhoneNumber stays the full sanitized value, and that value is what is submitted
     * on agree.
     */
    private void showAddNumberPrompt() {
        final String newPhoneNumber = PhoneFormattingUtil.sanitizeUsaPhoneNumber(etNewPhoneNumber.getText().toString());
        final String maskedNumber = PhoneFormattingUtil.getInputAsMaskedDigits(newPhoneNumber);

        // Two modal-load events are sent for this one dialog: this one through
        // AnalyticsEventsManager and a ModalLoadEvent with screen, flow and label further down.
        AnalyticsEventsManager.sendModalLoadEvent(ModalName.ADD_NUMBER_PROMPT.getValue());

        String fullMessage = String.format(strMupAlertPhoneNumberDialogMessage, PhoneFormattingUtil.getUsaPhoneNumberWithCountryCode(maskedNumber));
        TextView textView = new TextView(getActivity());

        HtmlAnchorUtil.addClickableSpan(textView, fullMessage, new HtmlAnchorUtil.IHtmlAnchor() {
            @Override
            public void onHyperLinkClicked(String strURL) {
                // Anchors in the message are told apart by their href text; terms and privacy are
                // forwarded to the host, and any other href does nothing.
                if (TextUtils.equals("terms", strURL)) {
                    mCallback.onLinkClickedOnAddPhoneNumberScreen(LegalInformationData.LegalType.TERMS_CONDITIONS);
                } else if (TextUtils.equals("privacy", strURL)) {
                    mCallback.onLinkClickedOnAddPhoneNumberScreen(LegalInformationData.LegalType.PRIVACY_POLICY);
                }
            }
        });
        textView.setPadding(textviewMargin, textviewMargin, textviewMargin, textviewMargin);

        ModalLoadParams modalLoadParams = new ModalLoadParams.Builder()
                .screenName(ScreenName.ADD_MOBILE)
                .flowName(getFlowName())
                .eventLabel(EventLabel.MOBILE_NUMBER_TC)
                .build();
        Analytics.log(new ModalLoadEvent(modalLoadParams));

        // Only the positive button submits; cancel just logs a tap and lets the dialog close
        // without keeping the number.
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.select_contact_mode_dialog_title)
                .setPositiveButton(R.string.common_bt_i_agree, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AnalyticsEventsManager.sendButtonClickEvent(R.string.common_bt_agree, ModalName.ADD_NUMBER_PROMPT.getValue());
                        addPhoneNumber(newPhoneNumber);
                        // Add number prompt agree button tap event
                        LinkTapParams linkTapParams = new LinkTapParams.Builder()
                                .linkLabel(LinkLabel.I_AGREE)
                                .screenName(ScreenName.ADD_MOBILE)
                                .flowName(getFlowName())
                                .build();
                        Analytics.log(new LinkTapEvent(linkTapParams));

                    }
                })
                .setNegativeButton(R.string.common_bt_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Add number prompt cancel button tap event
                        LinkTapParams linkTapParams = new LinkTapParams.Builder()
                                .linkLabel(LinkLabel.CANCEL)
                                .screenName(ScreenName.ADD_MOBILE)
                                .flowName(getFlowName())
                                .build();
                        Analytics.log(new LinkTapEvent(linkTapParams));
                    }
                })
                .setView(textView)
                .create()
                .show();
    }

    /**
     * Calls the API for adding a new phone number to the user
     * and then refreshes the user details.
     *
     * @param phoneNumber - user entered phone number
     */
    private void addPhoneNumber(final String phoneNumber) {

        // The input is hidden from accessibility services while the request runs and restored in
        // both the success and failure callbacks of this call.
        etNewPhoneNumber.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);

        AddPhoneRequest addPhoneRequest = new AddPhoneRequest(new PhoneNumber(phoneNumber));
        // The request object is serialized to JSON, encrypted with the session key and wrapped, so
        // the endpoint never gets the number in clear.
        BaseEncDataModel baseEncDataModel = new BaseEncDataModel(SessionKeyManager.Companion.getInstance().encryptPayload(JsonUtil.convertObjectToJson(addPhoneRequest)));
        handleLoadingIndicator(true, true);
        // Authorized with the stored OAuth access token taken at call time.
        API.appServiceAuth.addPhoneNumber(VmcpAppData.getInstance().getUserSessionData().getoAuthDetails().getAccess_token(),
                baseEncDataModel, new ApiCallback<JSONObject>() {
                    @Override
                    public void success(JSONObject jsonObject, Response response) {
                        super.success(jsonObject, response);

                        etNewPhoneNumber.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_AUTO);
                        //create the contact guid from the Location header
                        if (response != null && response.getStatus() == 201) {
                            final String phoneUri = RetrofitUtils.getSpecificHeaderValue(response.getHeaders(), "Location");

                            if (!TextUtils.isEmpty(phoneUri)) {
                                final String newPhoneGuid = RetrofitUtils.getContactGuid(phoneUri);
                                if (!TextUtils.isEmpty(newPhoneGuid)) {
                                    //now contact is added successfully, refresh the user details in the client data store
                                    makeUserDetailsApiCall(new ApiCallback<BaseEncDataModel>() {

                                        @Override
                                        public void success(BaseEncDataModel baseEncDataModel, Response response) {
                                            super.success(baseEncDataModel, response);

                                            Type userMapType = new TypeToken<Map<String, Vuser>>() {
                                            }.getType();
                                            // The decrypted reply is a map, and the user is read
                                            // from its "vuser" entry.
                                            final Map<String, Vuser> userMap = SessionKeyManagerExtensions.decryptPayloadIntoObject(baseEncDataModel.getEncryptedData(), userMapType);
                                            //update data store
                                            Log.d(TAG,"Resetting the user Data");
                                            // The store is updated before the callback so the host
                                            // reads the refreshed user.
                                            mUserOwnedData.setUser(userMap.get("vuser"));
                                            // panGuid is passed as null here, which tells the host
                                            // this was a user-level contact rather than a prepaid
                                            // card contact.
                                            mCallback.saveButtonClickedOnAddPhoneNumberScreen(phoneNumber, newPhoneGuid, null);
                                            handleLoadingIndicator(true, false);

                                        }

                                        @Override
                                        public void failure(RetrofitError error) {
                                            super.failure(error);
                                            APIErrorHandler.handleError(getActivity(), new DefaultApiError(), error, false);
                                            handleLoadingIndicator(true, false);
                                        }
                                    });
                                }
                            }
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        super.failure(error);
                        etNewPhoneNumber.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_AUTO);
                        Log.e(TAG, "Failed to add phone number - " + phoneNumber);
                        // Add-phone failures get AddPhoneApiError, while the later refresh and the
                        // prepaid calls use DefaultApiError.
                        APIErrorHandler.handleError(getActivity(), new AddPhoneApiError(), error, false);
                        handleLoadingIndicator(true, false);
                    }
                });
    }

    /**
     * Sends the card's whole contact list with the phone replaced, then re-reads the list from the
     * server so the store and the reported guid match what the server kept.
     */
    public void updatePrepaidContacts(final String phoneNumber) {
        handleLoadingIndicator(true, true);

        PrepaidContacts prepaidContacts = buildPrepaidContacts(phoneNumber);
        BaseEncDataModel baseEncDataModel = new BaseEncDataModel(SessionKeyManager.Companion.getInstance().encryptPayload(JsonUtil.convertObjectToJson(prepaidContacts)));

        // Read once and reused for the follow-up fetch, so both calls carry the same token.
        final String token = VmcpAppData.getInstance().getUserSessionData().getoAuthDetails().getAccess_token();
        API.appServiceAuth.updatePrepaidContacts(token, panGuid, baseEncDataModel, new ApiCallback<JsonElement>() {
            @Override
            public void success(JsonElement prepaidContacts, Response response) {
                super.success(prepaidContacts, response);

                Log.d(TAG, "Successfully added prepaid card's phone contact");

                API.appServiceAuth.getPrepaidContacts(token, panGuid, new ApiCallback<BaseEncDataModel>() {
                    @Override
                    public void success(BaseEncDataModel baseEncDataModel, Response response) {
                        super.success(baseEncDataModel, response);
                        // The card's cached alerts are cleared before the fresh contacts are
                        // stored.
                        mUserOwnedData.clearAlerts(panGuid);
                        PrepaidContacts prepaidContacts =
                                SessionKeyManagerExtensions.decryptPayloadIntoObject(baseEncDataModel.getEncryptedData(), PrepaidContacts.class);
                        mUserOwnedData.updatePrepaidContacts(panGuid, prepaidContacts);
                        handleLoadingIndicator(true, false);
                        // The guid comes from the fetched list, not from the request, and is null
                        // when the server returns no phone contact.
                        Contact addedContact = prepaidContacts.getContact(ContactType.PHONE_NUMBER);
                        mCallback.saveButtonClickedOnAddPhoneNumberScreen(phoneNumber,
                                addedContact != null ? addedContact.getGuid() : null, panGuid);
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

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                // The loading indicator is hidden before the error is handled, in this update
                // failure as in the fetch failure above.
                handleLoadingIndicator(true, false);
                APIErrorHandler.handleError(getActivity(), new DefaultApiError(), error, false);
            }
        });
    }

    /**
     * Copies the card's current contacts, drops the first phone contact, appends the new phone,
     * then converts each for the update call; for example [email, phone A] becomes [email, new
     * phone].
     */
    private PrepaidContacts buildPrepaidContacts(String phoneNumber) {

        List<Contact> contacts = new ArrayList<>();

        // Assumes the store holds alerts for panGuid; a missing entry would fail here before any
        // request is made.
        contacts.addAll(mUserOwnedData.getAlerts(panGuid).getPrepaidContacts());

        // Both branches append the new phone; the check only decides whether an existing phone is
        // looked for and removed.
        if (!contacts.isEmpty()) {
            Contact contactToRemove = null;
            // The loop stops at the first phone, so if a card had two phone contacts the second
            // one would still be sent.
            for (Contact contact : contacts) {
                if (contact.isPhone()) {
                    contactToRemove = contact;
                    break;
                }
            }

            if (contactToRemove != null) {
                contacts.remove(contactToRemove);
            }
            contacts.add(createPhoneContact(phoneNumber));
        } else {
            contacts.add(createPhoneContact(phoneNumber));

        }

        // Every contact, kept or new, is converted so the request uses the shape the update
        // endpoint expects.
        List<Contact> contactsToSend = new ArrayList<>();
        for (Contact contact : contacts) {
            contactsToSend.add(contact.convertForUpdatePrepaidContact());
        }
        return new PrepaidContacts(contactsToSend);
    }

    /**
     * New phones are sent unverified with sendOTVCode set and the country code added, so the
     * server can start verifying the number.
     */
    private Contact createPhoneContact(String phoneNumber) {
        Contact addedContact = new Contact();
        addedContact.setContactType(ContactType.PHONE_NUMBER);
        addedContact.setContactValue(PhoneFormattingUtil.appendUsaCountryCode(phoneNumber));
        addedContact.setVerificationStatus(VerificationStatus.UNVERIFIED);
        addedContact.setSendOTVCode(Boolean.TRUE);
        addedContact.setSourceType("DCAS");
        return addedContact;
    }

    /**
     * Each link view gets a view click listener and a clickable span; view clicks log analytics
     * (unusual-activity screen, no flow name) before acting, while the privacy span opens the
     * legal screen without logging and the carriers span callback is empty.
     */
    private void setUpLinkClickListeners() {
        tvAcceptTcLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //Privacy link tap event
                LinkTapParams linkTapParams = new LinkTapParams.Builder()
                        .linkLabel(LinkLabel.PRIVACY)
                        .screenName(ScreenName.UNUSUAL_CARD_ACTIVITY)
                        .build();
                Analytics.log(new LinkTapEvent(linkTapParams));
                openLegalActivity();
            }
        });
        
        HtmlAnchorUtil.addClickableSpan(tvAcceptTcLink, strUnusualAlertPrivacy, new HtmlAnchorUtil.IHtmlAnchor() {
            @Override
            public void onHyperLinkClicked(String strURL) {

                openLegalActivity();
            }

        });

        tvCarriersLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                LinkTapParams linkTapParams = new LinkTapParams.Builder()
                        .linkLabel(LinkLabel.VIEW_SUPPORTED_CARRIERS)
                        .screenName(ScreenName.UNUSUAL_CARD_ACTIVITY)
                        .build();
                Analytics.log(new LinkTapEvent(linkTapParams));

                showSupportedCarriersDialog();
            }

        });
        
        HtmlAnchorUtil.addClickableSpan(tvCarriersLink, strUnusualAlertSupportedCarriers, new HtmlAnchorUtil.IHtmlAnchor() {
            @Override
            public void onHyperLinkClicked(String strURL) {

            }

        });
    }

    /**
     * Starts from the generic information dialog and replaces its title and message with the
     * supported-carriers text.
     */
    private void showSupportedCarriersDialog() {
        AlertDialog alertDialog = GenericAlertDialogBuilder.getGenericAlertDialog(GenericAlertDialogBuilder.AlertDialogUsecase.GENERIC_INFORMATION_DIALOG, getActivity());
        alertDialog.setTitle(strTcPrepaidSupportedCarriersDialogTitle);
        alertDialog.setMessage(strTcPrepaidSupportedCarriersDialogMessage);
        alertDialog.show();
    }

    /**
     * The host context must implement the listener; otherwise attach fails with a
     * ClassCastException naming the context and the required interface.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            mCallback = (AddNewPhoneNumberFragmentEventListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement " + AddNewPhoneNumberFragmentEventListener.class.getSimpleName());
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning to this screen puts focus back on the number field.
        setAccessibilityFocus(etNewPhoneNumber);
    }

    /**
     * Callbacks implemented by the host context
     */
    public interface AddNewPhoneNumberFragmentEventListener {
        /**
         * contactGuid may be null on the prepaid path; panGuid is null on the user-level path and
         * the card's guid on the prepaid path.
         */
        void saveButtonClickedOnAddPhoneNumberScreen(String phoneNumber, String contactGuid, String panGuid);

        /**
         * Called only from the anchors in the profile confirmation dialog.
         */
        void onLinkClickedOnAddPhoneNumberScreen(LegalInformationData.LegalType legalType);
    }

    /**
     * When the box is unchecked, shows a critical message and moves accessibility focus to the
     * checkbox so the user knows why nothing was sent.
     */
    private boolean isTermsAccepted() {
        if(!cbAccept.isChecked()) {
            MessageDisplayUtil.showMessage(getActivity(), strTcAcceptMessage, MessageDisplayUtil.MessageType.CRITICAL, false);
            setAccessibilityFocus(cbAccept);
            return false;
        } else {
            return true;
        }
    }
}
