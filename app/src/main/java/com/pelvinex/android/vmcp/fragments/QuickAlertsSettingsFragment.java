/*
 * Lets the user pick how quick alerts for one card are delivered (text message, email or push),
 * then saves that choice to the alert service. The cached alert preference for the card decides
 * which channel rows appear. Setup puts the primary email, a verified phone and the push contact
 * into contactsMap, and Continue removes the unchecked ones. Continue then sends the user to add
 * or verify a phone, asks for pending terms, or saves. Redirect flags set before the user leaves
 * tell onResume which restore step to run on return; with no flag set, onResume builds every row
 * from scratch. Saving turns contactsMap into a new preference, encrypts its JSON, posts it and
 * reports the result to the host activity's listener.
 */
package com.pelvinex.android.vmcp.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.NotificationManagerCompat;

import butterknife.BindDimen;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonElement;
import com.pelvinex.android.appdatastore.util.JsonUtil;
import com.pelvinex.android.common.analytics.Analytics;
import com.pelvinex.android.common.analytics.AnalyticsEventsManager;
import com.pelvinex.android.common.analytics.event.ButtonTapEvent;
import com.pelvinex.android.common.analytics.event.LinkTapEvent;
import com.pelvinex.android.common.analytics.event.ScreenLoadEvent;
import com.pelvinex.android.common.analytics.event.constants.ButtonLabel;
import com.pelvinex.android.common.analytics.event.constants.LinkLabel;
import com.pelvinex.android.common.analytics.event.constants.ModalName;
import com.pelvinex.android.common.analytics.event.constants.ScreenName;
import com.pelvinex.android.common.analytics.event.params.ButtonTapParams;
import com.pelvinex.android.common.analytics.event.params.LinkTapParams;
import com.pelvinex.android.common.analytics.event.params.ScreenLoadParams;
import com.pelvinex.android.common.datastore.VmcpAppData;
import com.pelvinex.android.common.rest.model.alerts.AlertType;
import com.pelvinex.android.common.rest.model.alerts.AlertsPreference;
import com.pelvinex.android.common.rest.model.alerts.ContactOffering;
import com.pelvinex.android.common.rest.model.alerts.OfferingProperty;
import com.pelvinex.android.common.rest.model.alerts.ServiceOffering;
import com.pelvinex.android.common.rest.model.applicationlaunch.AppFeatures;
import com.pelvinex.android.common.rest.model.common.ContactType;
import com.pelvinex.android.common.rest.model.enrollment.Contact;
import com.pelvinex.android.common.rest.model.enrollment.ContactPreference;
import com.pelvinex.android.common.rest.model.enrollment.TermsGuidValue;
import com.pelvinex.android.common.rest.model.signIn.AcceptPendingTermsRequest;
import com.pelvinex.android.common.rest.model.signIn.ContactTerms;
import com.pelvinex.android.common.security.SessionKeyManager;
import com.pelvinex.android.common.utils.AccessibilityUtil;
import com.pelvinex.android.common.utils.HtmlAnchorUtil;
import com.pelvinex.android.common.utils.LayoutUtils;
import com.pelvinex.android.common.utils.Log;
import com.pelvinex.android.common.utils.MessageDisplayUtil;
import com.pelvinex.android.common.utils.PhoneFormattingUtil;
import com.pelvinex.android.common.utils.Utility;
import com.pelvinex.android.network.services.BaseEncDataModel;
import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.activities.AddContactActivity;
import com.pelvinex.android.vmcp.activities.BaseActivity;
import com.pelvinex.android.vmcp.activities.VerifyContactActivity;
import com.pelvinex.android.vmcp.rest.controller.AlertsManager;
import com.pelvinex.android.vmcp.rest.errorhandler.APIErrorHandler;
import com.pelvinex.android.vmcp.rest.errorhandler.common.DefaultApiError;
import com.pelvinex.android.vmcp.rest.service.API;
import com.pelvinex.android.vmcp.rest.service.ApiCallback;
import com.pelvinex.android.vmcp.utils.Util;
import com.pelvinex.android.vmcp.views.FrameLayoutViewGroup;
import com.pelvinex.android.vmcp.views.GenericAlertDialogBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * The host activity must implement QuickAlertsDetailsFragment.SetQuickAlertsListener, or onAttach
 * throws.
 */
public class QuickAlertsSettingsFragment extends BaseFragment {
    private static final String TAG = QuickAlertsDetailsFragment.class.getSimpleName();
    /**
     * Argument key for the alert threshold, which buildContactOfferings later writes as the
     * ThresholdAmount property.
     */
    private static final String KEY_THRESHOLD_AMOUNT = "amount";
    /**
     * Bundle arguments keys.
     */
    private static final String KEY_PAN_GUID = "KEY_PAN_GUID";

    /**
     * Padding applied on all four sides of the terms text in showTermsDialog.
     */
    @BindDimen(R.dimen.dp_20)
    int textviewMargin;

    /**
     * Shown instead of the text row when no phone contact exists; checking it and tapping Continue
     * opens the add-phone screen.
     */
    @BindView(R.id.cb_no_phone_number)
    CheckBox cbNoPhoneNumber;

    @BindView(R.id.cb_text_alert)
    CheckBox cbTextAlert;

    @BindView(R.id.cb_email_alert)
    CheckBox cbEmailAlert;

    @BindView(R.id.cb_push_notify)
    CheckBox cbPushNotify;

    @BindView(R.id.fl_text_alert_container)
    FrameLayoutViewGroup flTextAlertContainer;

    @BindView(R.id.rl_text_alert)
    RelativeLayout rlTextAlertContainer;

    @BindView(R.id.fl_email_alert_container)
    FrameLayoutViewGroup flEmailAlertContainer;

    @BindView(R.id.fl_push_notify_container)
    FrameLayoutViewGroup flPushNotifyContainer;

    @BindView(R.id.rl_email_alert)
    RelativeLayout rlEmailAlertContainer;

    @BindView(R.id.rl_push_notify)
    RelativeLayout rlPushNotifyContainer;

    @BindView(R.id.fl_no_phone_number_container)
    FrameLayoutViewGroup flNoPhoneNumberContainer;

    @BindView(R.id.rl_no_phone_number)
    RelativeLayout rlNoPhoneNumberContainer;

    @BindView(R.id.tv_text_alert_contact)
    TextView tvTextAlertContact;

    @BindView(R.id.tv_email_alert_contact)
    TextView tvEmailAlertContact;

    @BindView(R.id.v_text_alert_info_separator)
    View vTextAlertInfoSeparator;

    @BindView(R.id.v_quick_alert_email_info_separator)
    View vQuickAlertEmailInfoSeparator;

    @BindView(R.id.v_no_phone_number_info_separator)
    View vNoPhoneNumberInfoSeparator;

    @BindView(R.id.v_push_notify_separator)
    View vPushNotifySeparator;

    /**
     * Channel labels are appended to each row's content description, so a screen reader hears the
     * checkbox state, the channel and the contact.
     */
    @BindString(R.string.common_text_alert)
    String strDeliverChannelText;

    @BindString(R.string.common_email_alert)
    String strDeliverChannelEmail;

    @BindString(R.string.deliver_channel_push_native)
    String strDeliverChannelPush;

    @BindString(R.string.deliver_channel_push_notification_info)
    String strPushNotificationInfo;

    @BindString(R.string.deliver_alerts_at)
    String strDeliverAlertAt;

    @BindString(R.string.set_alerts_title_mobile)
    String strSetQuickAlertsTitle;

    @BindString(R.string.and)
    String strAnd;

    @BindString(R.string.issuer_agreement_txt)
    String strIssuerAgreementTxt;

    /**
     * Format string filled in showTermsDialog with the formatted phone, the support number and the
     * bold agreement name.
     */
    @BindString(R.string.tc_nonprepaid_accept)
    String strTcNonprepaidAccept;

    @BindString(R.string.custom_service_contact_number)
    String strCustomerSupport;

    @BindString(R.string.unverified_mobile_phone_number)
    String strDeliveryChannelUnverified;

    /**
     * Set by the settings button of the notifications dialog, so the next onResume only copies the
     * system notification setting into the push checkbox.
     */
    boolean redirectToAppSettings;
    /**
     * Set when the phone found during setup is unverified. Continue then opens verification, and
     * the next onResume runs restoreUnverifiedPhone.
     */
    private boolean redirectToVerifyPhone;
    private boolean redirectToTerms;
    /**
     * Set during text-row setup whenever no phone contact exists, not at the moment the user
     * leaves, so the next onResume with it set runs restoreVerifiedPhone.
     */
    private boolean redirectToAddPhone;
    /**
     * The system-level notification permission for the app, read again on every onResume; it
     * decides the push checkbox's starting state.
     */
    private boolean isAppNotificationEnabled;

    /**
     * The phone found unverified during setup; its guid is matched again after the user returns
     * from verification.
     */
    private Contact unverifiedPhone;

    private String mPanGuid;
    private AlertsPreference alertsPreference;
    /**
     * Contacts chosen for delivery, at most one per contact type, so a later put for a type
     * replaces the earlier one. Its values become the selected contacts in buildAlertsPreference,
     * and an empty map makes saving act as maybe later.
     */
    private Map<ContactType, Contact> contactsMap = new HashMap<>();
    /**
     * Read from the arguments in onCreate, defaulting to 0 when absent.
     */
    private int thresholdAmount;
    /**
     * Display form of the phone set by bindTextChannel; showTermsDialog places it in the terms
     * text.
     */
    private String formattedPhone = "";

    /**
     * Host listener for maybe later, save success and save failure; assigned in onAttach, which
     * runs before onCreate.
     */
    private QuickAlertsDetailsFragment.SetQuickAlertsListener mCallback;

    /**
     * Packs the card guid and the threshold into arguments that onCreate reads back.
     */
    public static QuickAlertsSettingsFragment newInstance(String panGuid, int threshold) {
        QuickAlertsSettingsFragment fragment = new QuickAlertsSettingsFragment();
        Bundle extras = new Bundle();
        extras.putString(KEY_PAN_GUID, panGuid);
        extras.putInt(KEY_THRESHOLD_AMOUNT, threshold);
        fragment.setArguments(extras);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the listener fails here with a message naming the
        // required interface.
        try {
            mCallback = (QuickAlertsDetailsFragment.SetQuickAlertsListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement " + QuickAlertsDetailsFragment.SetQuickAlertsListener.class.getSimpleName());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments there is no card to set up, so the host is told to skip as if maybe
        // later was tapped.
        if (getArguments() != null) {
            mPanGuid = getArguments().getString(KEY_PAN_GUID);
            thresholdAmount = getArguments().getInt(KEY_THRESHOLD_AMOUNT, 0);
            // The setup and save methods call methods on alertsPreference without a null check.
            alertsPreference = mUserOwnedData.getAlerts(mPanGuid);
        } else {
            mCallback.onMayBeLaterClick();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_quick_alerts_settings, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Read on every resume because the user may change the system setting while away from the
        // screen.
        isAppNotificationEnabled = NotificationManagerCompat.from(mContext).areNotificationsEnabled();
        ScreenLoadParams screenParams = new ScreenLoadParams.Builder().screenName(ScreenName.DELIVERY_METHOD).build();
        Analytics.log(new ScreenLoadEvent(screenParams));

        // Only one branch runs, and each one clears its own flag so a later resume does not repeat
        // it. When several flags are set, the return from app settings wins, then add phone, then
        // verify phone.
        if (redirectToAppSettings) {
            redirectToAppSettings = false;
            // Setting the box fires its change listener; whether it ends checked with
            // notifications on or unchecked, no dialog opens.
            cbPushNotify.setChecked(isAppNotificationEnabled);
            getView().announceForAccessibility(strSetQuickAlertsTitle);
        } else if (redirectToAddPhone) {
            redirectToAddPhone = false;
            restoreVerifiedPhone();
        } else if (redirectToVerifyPhone) {
            redirectToVerifyPhone = false;
            restoreUnverifiedPhone();
        } else if (redirectToTerms) {
            redirectToTerms = false;
        } else {
            //This is when we normally navigate to alert settings page.
            setupChannels();
            getView().announceForAccessibility(strSetQuickAlertsTitle);
        }

    }

    @OnClick(R.id.common_bottom_link_three)
    public void onMaybeLaterClicked() {
        // Analytics records each checkbox state as the string "true" or "false".
        AnalyticsEventsManager.sendButtonClickEvent(R.string.alert_maybe_later, getScreenName().getValue());
        LinkTapParams linkTapParams = new LinkTapParams.Builder().linkLabel(LinkLabel.MAYBE_LATER).screenName(ScreenName.DELIVERY_METHOD).text(Boolean.toString(cbTextAlert.isChecked())).
                email(Boolean.toString(cbEmailAlert.isChecked())).pushNotifications(Boolean.toString(cbPushNotify.isChecked())).build();
        Analytics.log(new LinkTapEvent(linkTapParams));
        mCallback.onMayBeLaterClick();
    }

    @OnClick(R.id.common_primary_action_button)
    public void onContinueClick() {
        AnalyticsEventsManager.sendButtonClickEvent(R.string.common_bt_continue, getScreenName().getValue());
        ButtonTapParams buttonTapParams = new ButtonTapParams.Builder().buttonLabel(ButtonLabel.CONTINUE).screenName(ScreenName.DELIVERY_METHOD).text(Boolean.toString(cbTextAlert.isChecked())).
                email(Boolean.toString(cbEmailAlert.isChecked())).pushNotifications(Boolean.toString(cbPushNotify.isChecked())).build();
        Analytics.log(new ButtonTapEvent(buttonTapParams));
        // Hides the soft keyboard, using the primary button, before validation runs.
        LayoutUtils.showOrHideSoftKeyboard(btPrimaryAction, false);
        validateAndContinue();
    }

    /*
     * To setup email, push and sms/text if all are supported.
     */
    private void setupChannels() {
        // Each setup step hides its own rows when the card's preference does not support that
        // channel.
        setupEmailChannel();
        setupTextChannel(false);
        setupPushChannel();
    }

    private void setupEmailChannel() {
        boolean emailAvailable = alertsPreference.isSupportedDeliveryChannel(ContactType.EMAIL);
        if (!emailAvailable) {
            rlEmailAlertContainer.setVisibility(View.GONE);
            vQuickAlertEmailInfoSeparator.setVisibility(View.GONE);
        } else {
            List<Contact> contacts = mUserOwnedData.getEmails();
            // Only the first PRIMARY email is offered. With none, nothing is bound and no email
            // goes into contactsMap.
            for (Contact contact : contacts) {
                if (contact.getContactPreference() == ContactPreference.PRIMARY) {
                    bindEmailChannel(contact);
                    // The email is added whether or not its box is checked; validateAndContinue
                    // removes it if the box is unchecked.
                    contactsMap.put(contact.getContactType(), contact);
                    break;
                }
            }
        }
    }

    private void setupTextChannel(boolean phoneAdded) {
        // Text alerts, the no-phone row included, are hidden entirely when the issuer config marks
        // SMS free or the card does not support the phone channel.
        boolean smsFree = VmcpAppData.getInstance().getIssuerConfig().isSmsfree();
        if (smsFree || !alertsPreference.isSupportedDeliveryChannel(ContactType.PHONE_NUMBER)) {
            flNoPhoneNumberContainer.setVisibility(View.GONE);
            rlNoPhoneNumberContainer.setVisibility(View.GONE);
            vNoPhoneNumberInfoSeparator.setVisibility(View.GONE);
            flTextAlertContainer.setVisibility(View.GONE);
            rlTextAlertContainer.setVisibility(View.GONE);
            vTextAlertInfoSeparator.setVisibility(View.GONE);

        } else {
            Contact contact = findPhoneContact();
            // With no phone on file, the no-phone row replaces the text row and contactsMap gets
            // no phone.
            if (contact == null) {
                redirectToAddPhone = true;
                bindNoPhoneChannel();
                flNoPhoneNumberContainer.setVisibility(View.VISIBLE);
                rlNoPhoneNumberContainer.setVisibility(View.VISIBLE);
                vNoPhoneNumberInfoSeparator.setVisibility(View.VISIBLE);
                flTextAlertContainer.setVisibility(View.GONE);
                rlTextAlertContainer.setVisibility(View.GONE);
                vTextAlertInfoSeparator.setVisibility(View.GONE);
                return;
            }
            // phoneAdded pre-checks the text box; restoreVerifiedPhone passes true after a
            // verified phone has been added.
            bindTextChannel(contact, phoneAdded);
            flNoPhoneNumberContainer.setVisibility(View.GONE);
            rlNoPhoneNumberContainer.setVisibility(View.GONE);
            vNoPhoneNumberInfoSeparator.setVisibility(View.GONE);
            flTextAlertContainer.setVisibility(View.VISIBLE);
            rlTextAlertContainer.setVisibility(View.VISIBLE);
            vTextAlertInfoSeparator.setVisibility(View.VISIBLE);
            // Only a verified phone enters contactsMap. An unverified one is kept aside so
            // Continue can send it to verification.
            if (contact.isVerified()) {
                contactsMap.put(contact.getContactType(), contact);
            } else {
                redirectToVerifyPhone = true;
                unverifiedPhone = contact;
            }
        }
    }

    private void bindEmailChannel(final Contact contact) {
        tvEmailAlertContact.setText(contact.getContactValue());
        tvEmailAlertContact.setContentDescription(contact.getContactValue());
        cbEmailAlert.setChecked(false);
        // Keeps the row's spoken description in step with the box: the state text, then the email
        // label, then the address.
        cbEmailAlert.setOnCheckedChangeListener((buttonView, isChecked) -> rlEmailAlertContainer.setContentDescription(AccessibilityUtil.getCheckBoxStateContentDescription(cbEmailAlert) + " " +
                strDeliverChannelEmail + " " + contact.getContactValue()));
        rlEmailAlertContainer.setContentDescription(AccessibilityUtil.getCheckBoxStateContentDescription(cbEmailAlert) + " " +
                strDeliverChannelEmail + " " + contact.getContactValue());
        // With accessibility on, a tap anywhere on the container toggles the box.
        if (AccessibilityUtil.isAccessibilityEnabled(getContext())) {
            flEmailAlertContainer.setAccessibilityViewTouchListener(createTouchListener(cbEmailAlert));
        }

    }

    private void bindTextChannel(final Contact contact, boolean checked) {
        // The visible text uses the formatted number, while the spoken description uses the raw
        // contact value.
        formattedPhone = PhoneFormattingUtil.getUsaPhoneNumberWithCountryCode(contact.getContactValue());
        tvTextAlertContact.setText(formattedPhone);
        tvTextAlertContact.setContentDescription(contact.getContactValue());
        cbTextAlert.setChecked(checked);
        cbTextAlert.setOnCheckedChangeListener((buttonView, isChecked) -> rlTextAlertContainer.setContentDescription(AccessibilityUtil.getCheckBoxStateContentDescription(cbTextAlert) + " " +
                strDeliverChannelText + " " + contact.getContactValue()));
        rlTextAlertContainer.setContentDescription(AccessibilityUtil.getCheckBoxStateContentDescription(cbTextAlert) + " " +
                strDeliverChannelText + " " + contact.getContactValue());
        if (AccessibilityUtil.isAccessibilityEnabled(getContext())) {
            flTextAlertContainer.setAccessibilityViewTouchListener(createTouchListener(cbTextAlert));
        }

    }

    private void bindNoPhoneChannel() {
        cbNoPhoneNumber.setChecked(false);
        cbNoPhoneNumber.setOnCheckedChangeListener((buttonView, isChecked) -> rlNoPhoneNumberContainer.setContentDescription(AccessibilityUtil.getCheckBoxStateContentDescription(cbNoPhoneNumber) + " " +
                strDeliverChannelText));
        rlNoPhoneNumberContainer.setContentDescription(AccessibilityUtil.getCheckBoxStateContentDescription(cbNoPhoneNumber) + " " +
                strDeliverChannelText);
        if (AccessibilityUtil.isAccessibilityEnabled(getContext())) {
            flNoPhoneNumberContainer.setAccessibilityViewTouchListener(createTouchListener(cbNoPhoneNumber));
        }
    }

    private void setupPushChannel() {
        boolean pushAvailable = alertsPreference.isSupportedDeliveryChannel(ContactType.PUSH);
        if (pushAvailable) {
            // The push contact is built from the session's app device user id and is selected by
            // default while push is supported.
            contactsMap.put(ContactType.PUSH, Contact.getPushContact(mUserSessionData.getAppDeviceUserID()));
            // Push starts checked only when the system currently allows notifications for the app.
            cbPushNotify.setChecked(isAppNotificationEnabled);
            cbPushNotify.setOnCheckedChangeListener((buttonView, isChecked) -> {
                // Checking push while the system blocks notifications offers to open app settings;
                // unchecking never does.
                if (isChecked && !(NotificationManagerCompat.from(mContext).areNotificationsEnabled())) {
                    showTurnOnAppNotificationsDialog();
                }
            });

            // This description is set once here and is not updated when the box changes.
            rlPushNotifyContainer.setContentDescription(AccessibilityUtil.getCheckBoxStateContentDescription(cbPushNotify) + " " + strDeliverChannelPush + " " + strPushNotificationInfo);

            if (AccessibilityUtil.isAccessibilityEnabled(getContext())) {
                flPushNotifyContainer.setAccessibilityViewTouchListener(createTouchListener(cbPushNotify));
            }
        } else {
            flPushNotifyContainer.setVisibility(View.GONE);
            rlPushNotifyContainer.setVisibility(View.GONE);
            vPushNotifySeparator.setVisibility(View.GONE);
        }
    }

    /**
     * Validate selected delivery options and decide whether to save or redirect to verify/add phone.
     */
    private void validateAndContinue() {
        // At least one box must be checked, and the no-phone box counts.
        if (!cbNoPhoneNumber.isChecked() && !cbEmailAlert.isChecked() && !cbPushNotify.isChecked() &&
                !cbTextAlert.isChecked()) {
            MessageDisplayUtil.showMessage(getActivity(), getString(R.string.gsm_error_alerts), MessageDisplayUtil.MessageType.CRITICAL, false);
            return;
        }
        // Push and email were put into contactsMap during setup, so unchecked ones are removed
        // here before saving.
        if (!cbPushNotify.isChecked()) {
            contactsMap.remove(ContactType.PUSH);
        }
        if (!cbEmailAlert.isChecked()) {
            contactsMap.remove(ContactType.EMAIL);
        }

        // The branches run in order. With no phone yet and the add box checked, the add-phone
        // screen opens. With text checked and an unverified phone, verification opens. With text
        // checked and a verified phone, terms or saving follow. Otherwise the phone is dropped and
        // the rest saved. The first two leave the screen, and onResume continues on return.
        if (redirectToAddPhone && cbNoPhoneNumber.isChecked()) {
            startActivity(AddContactActivity.createIntent(mContext, mPanGuid, true, "QUICK_ALERTS"));
        } else if (cbTextAlert.isChecked()) {
            if (redirectToVerifyPhone) {
                // Verification gets no first argument, plus the unverified phone's value and guid.
                startActivity(VerifyContactActivity.createIntent(mContext, null, unverifiedPhone.getContactValue(),
                        unverifiedPhone.getGuid(), true));
            } else {
                proceedTermsOrSaveAlert(false);
            }
        } else {  // When use clicked on continue without selecting text alerts, then remove it from contactsMap list
            contactsMap.remove(ContactType.PHONE_NUMBER);
            saveQuickAlertPreferences(true);
        }
    }

    /**
     * True accepts the first pending contact's terms directly, without a dialog; false shows the
     * terms dialog first. When isListValid rejects the pending-terms list, both cases save at
     * once.
     */
    public void proceedTermsOrSaveAlert(boolean showTermsDialog) {
        List<Contact> contacts = alertsPreference.getTermsNotAcceptedContacts();
        if (showTermsDialog) {
            if (Utility.isListValid(contacts)) {
                acceptFirstContactTerms(contacts);
            } else {
                saveQuickAlertPreferences(true);
            }
        } else {
            if (Utility.isListValid(contacts)) {
                showTermsDialog(contacts);
            } else {
                saveQuickAlertPreferences(true);
            }
        }
    }

    /**
     * Returns the first contact for which isPhone holds, or null when there is none.
     */
    private Contact findPhoneContact() {
        Contact contact = null;
        List<Contact> phones = mUserOwnedData.getPhoneNumbers();
        for (Contact phone : phones) {
            if (phone.isPhone()) {
                contact = phone;
                break;
            }
        }
        return contact;
    }

    /**
     * Runs on return from the add-phone screen. If a verified phone is found, it is selected, the
     * text row is rebuilt checked, and fresh alert details are fetched with acceptFirst true, so
     * pending terms are accepted without the dialog. Without one, the whole screen is rebuilt as
     * on first entry.
     */
    private void restoreVerifiedPhone() {
        boolean hasVerifiedPhone = false;
        List<Contact> phones = mUserOwnedData.getPhoneNumbers();
        for (Contact phone : phones) {
            if (phone.isPhone() && phone.isVerified()) {
                hasVerifiedPhone = true;
                contactsMap.put(ContactType.PHONE_NUMBER, phone);
                break;
            }
        }

        if (hasVerifiedPhone) {
            setupTextChannel(true);
            getAlertDetails(mPanGuid, true);
        } else {
            setupChannels();
            getView().announceForAccessibility(strSetQuickAlertsTitle);
        }
    }

    /**
     * Runs on return from verification. If the remembered phone is now verified, it is selected
     * and details are fetched with acceptFirst false, so the terms dialog shows when terms are
     * pending; otherwise the screen is rebuilt.
     */
    private void restoreUnverifiedPhone() {
        boolean hasVerifiedPhone = false;
        List<Contact> phones = mUserOwnedData.getPhoneNumbers();
        for (Contact phone : phones) {
            // unverifiedPhone is assigned together with redirectToVerifyPhone, so it is non-null
            // here; guids are compared ignoring case.
            if (unverifiedPhone.getGuid().equalsIgnoreCase(phone.getGuid())) {
                if (phone.isVerified()) {
                    hasVerifiedPhone = true;
                    contactsMap.put(phone.getContactType(), phone);
                    break;
                }
            }
        }

        if (hasVerifiedPhone) {
            getAlertDetails(mPanGuid, false);
        } else {
            setupChannels();
            getView().announceForAccessibility(strSetQuickAlertsTitle);
        }
    }

    /**
     * Creates user selected contact channels and service offerings.
     */
    private AlertsPreference buildAlertsPreference() {

        // A snapshot of the selected contacts, used to build each offering's contact list.
        List<Contact> selectedContacts = new ArrayList<>(contactsMap.values());

        AlertsPreference alertsPreference = new AlertsPreference();
        alertsPreference.setAccountNickname(this.alertsPreference.getAccountNickname());
        alertsPreference.setLastFourDigits(this.alertsPreference.getLastFourDigits());
        alertsPreference.setIsActive(Boolean.TRUE);
        alertsPreference.setCurrencyCode(this.alertsPreference.getCurrencyCode());
        // Every verified contact the user owns is listed, converted for alerts, whether or not it
        // was selected; selection only affects the contact offerings below.
        for (Contact contact : mUserOwnedData.getContacts()) {
            if (contact.isVerified()) {
                alertsPreference.getContacts().add(contact.convertForAlert());
            }
        }

        // The push contact is added only while push remains selected.
        if (contactsMap.containsKey(ContactType.PUSH)) {
            alertsPreference.getContacts().add(contactsMap.get(ContactType.PUSH));
        }
        List<ServiceOffering> offerings = this.alertsPreference.getServiceOfferings();
        for (ServiceOffering serviceOffering : offerings) {
            if (serviceOffering != null && serviceOffering.getAlertType() != null) {
                // The three card alerts get new offerings bound to the selected contacts, and any
                // other offering is added as the same object. Null offerings and offerings without
                // a type are dropped.
                switch (serviceOffering.getAlertType()) {
                    case TRANSACTION_THRESHOLD:
                    case INTERNATIONAL_TRANSACTION:
                    case CARD_NOT_PRESENT:
                        ServiceOffering offering = new ServiceOffering();
                        offering.setOfferingCode(serviceOffering.getOfferingCode());
                        offering.setOfferingDescription(serviceOffering.getOfferingDescription());

                        ArrayList<ContactOffering> contactOfferings = buildContactOfferings(serviceOffering, selectedContacts);
                        offering.setContactOfferings(contactOfferings);
                        offering.setSupportedDeliveryChannels(null);

                        alertsPreference.getServiceOfferings().add(offering);
                        break;
                    default:
                        alertsPreference.getServiceOfferings().add(serviceOffering);
                }
            }
        }
        alertsPreference.setDeliveryChannels(null);
        return alertsPreference;
    }

    /**
     * Creates one ContactOffering per selected contact whose type the offering supports. For a
     * threshold alert, each one also carries ThresholdAmount; for example, a threshold of 50 gives
     * the property value "50".
     */
    private ArrayList<ContactOffering> buildContactOfferings(ServiceOffering serviceOffering, List<Contact> contacts) {
        ArrayList<ContactOffering> contactOfferings = new ArrayList<>();
        for (Contact contact : contacts) {
            if (serviceOffering.isSupportedDeliveryChannel(contact.getContactType())) {
                ContactOffering contactOffering = new ContactOffering();
                contactOffering.setContactId(contact.getGuid());
                if (AlertType.TRANSACTION_THRESHOLD == serviceOffering.getAlertType()) {
                    OfferingProperty property = new OfferingProperty("ThresholdAmount", String.valueOf(thresholdAmount));
                    contactOffering.setOfferingProperties(Collections.singletonList(property));
                }
                contactOfferings.add(contactOffering);
            }
        }

        return contactOfferings;
    }


    /**
     * Save the selected contacts and service offerings for the alerts
     */
    public void saveQuickAlertPreferences(boolean acceptFirst) {
        // Nothing selected to save, so treat it like "maybe later".
        if (contactsMap.isEmpty()) {
            mCallback.onMayBeLaterClick();
            return;
        }

        AlertsPreference preference = buildAlertsPreference();

        //encrypt the data before sending to api
        String payload = SessionKeyManager.Companion.getInstance().encryptPayload(JsonUtil.convertObjectToJson(preference));

        // The loading indicator stays on until one of the callbacks below turns it off.
        handleLoadingIndicator(true, true);

        // Sends the access token, the card guid and the encrypted body; the host listener decides
        // what happens after success or failure.
        API.alertServiceAuth.updateAlerts(VmcpAppData.getInstance().getUserSessionData()
                        .getoAuthDetails().getAccess_token(),
                mPanGuid, new BaseEncDataModel(payload), new ApiCallback<JsonElement>() {
                    @Override
                    public void success(JsonElement json, Response response) {
                        super.success(json, response);
                        //Once saved, the alert preference cached for this card is stale.
                        VmcpAppData.getInstance().getUserOwnedData().clearAlerts(mPanGuid);
                        handleLoadingIndicator(true, false);
                        mCallback.saveQuickAlertSuccess();
                    }

                    @Override
                    public void failure(RetrofitError retrofitError) {
                        super.failure(retrofitError);
                        handleLoadingIndicator(true, false);
                        mCallback.saveQuickAlertFailure();
                    }
                });
    }

    /**
     * Offers to open the app's system settings when push is checked while notifications are
     * blocked.
     */
    protected void showTurnOnAppNotificationsDialog() {
        final AlertDialog genericAlertDialog = GenericAlertDialogBuilder.getGenericAlertDialog(GenericAlertDialogBuilder.AlertDialogUsecase.TURN_ON_APP_NOTIFICATIONS_DIALOG, mContext);
        // The buttons are looked up on show because an AlertDialog creates them only then.
        // Replacing their click listeners bypasses the dialog's own handling, so each handler
        // dismisses the dialog itself.
        genericAlertDialog.setOnShowListener(dialogInterface -> {
            Button settingsButton = genericAlertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
            if (settingsButton != null) {
                //Go Back to Settings Button click handler
                settingsButton.setOnClickListener(view -> {
                    // Set before leaving, so onResume re-reads the notification setting instead of
                    // rebuilding the rows.
                    redirectToAppSettings = true;
                    final Intent settingsIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    // A package: URI opens this app's details page in system settings.
                    settingsIntent.setData(Uri.parse("package:" + getActivity().getPackageName()));
                    startActivity(settingsIntent);
                    genericAlertDialog.dismiss();
                });
            }

            Button cancelButton = genericAlertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
            if (cancelButton != null) {
                //Cancel Button click handler
                cancelButton.setOnClickListener(view -> {
                    // Unchecking fires the push listener with false, which opens no dialog.
                    cbPushNotify.setChecked(false);
                    genericAlertDialog.dismiss();
                });
            }
        });

        genericAlertDialog.show();
    }

    /**
     * Used only when accessibility is on. It flips the box, which also fires the box's own change
     * listener, then announces the new state.
     */
    private FrameLayoutViewGroup.OnAccessibilityViewTouchListener createTouchListener(CheckBox checkBox) {
        FrameLayoutViewGroup.OnAccessibilityViewTouchListener touchListener = new FrameLayoutViewGroup.OnAccessibilityViewTouchListener() {
            @Override
            public void onAccessibilityViewClicked(FrameLayoutViewGroup view) {
                checkBox.setChecked(!checkBox.isChecked());
                AccessibilityUtil.announceForAccessibilityCheckBoxState(checkBox);
            }
        };
        return touchListener;
    }

    @Override
    public ScreenName getScreenName() {
        // Click analytics use this value; it is ScreenName.UNDEFINED when the fragment is
        // detached.
        if (isFragmentAttachedToActivity()) {
            return ((BaseActivity) getActivity()).getScreenName();
        }
        return ScreenName.UNDEFINED;
    }

    /**
     * Sends acceptance for the first contact only, because the loop breaks after one call; the
     * callback then saves.
     */
    private void acceptFirstContactTerms(List<Contact> contacts) {

        for (Contact contact : contacts) {
            String number = PhoneFormattingUtil.getUsaPhoneNumberWithCountryCode(contact.getContactValue());
            API.appServiceAuth.acceptNonPrepaidAlertsTerms(VmcpAppData.getInstance()
                            .getUserSessionData().getoAuthDetails().getAccess_token(), contact.getGuid(),
                    AppFeatures.ALERT_NOTIFICATIONS.getFeatureCode(), termsRequest(contact),
                    createAcceptTermsCallback());
            break;
        }
    }


    /**
     * Lists the guid of every pending term on the contact; a contact with no terms gives an empty
     * list.
     */
    public AcceptPendingTermsRequest termsRequest(Contact contact) {
        List<TermsGuidValue> terms = new ArrayList<>();
        AcceptPendingTermsRequest request = new AcceptPendingTermsRequest();
        for (ContactTerms term : contact.getTerms()) {
            TermsGuidValue termsGuid = new TermsGuidValue();
            termsGuid.setGuid(term.getGuid());
            terms.add(termsGuid);
        }
        request.setUserTermsAndConditionList(terms);
        return request;
    }


    /**
     * Shows the terms for the first pending contact. The text uses formattedPhone from
     * bindTextChannel rather than that contact's value. Agree accepts that contact's terms, and
     * Cancel unchecks text alerts.
     */
    private void showTermsDialog(List<Contact> copyContactList) {
        Contact contact = null;
        AnalyticsEventsManager.sendModalLoadEvent(ModalName.NON_PREPAID_ALERT_TNC.getValue());
        if (!copyContactList.isEmpty()) {
            contact = copyContactList.get(0);
            PhoneFormattingUtil.getUsaPhoneNumberWithCountryCode(contact.getContactValue());
        }

        String phoneTNCText = String.format(strTcNonprepaidAccept, formattedPhone, strCustomerSupport,
                Util.getBoldString(strIssuerAgreementTxt));

        TextView textView = new TextView(getActivity());
        HtmlAnchorUtil.addClickableSpanAndUpdateDrawstate(textView, phoneTNCText, new HtmlAnchorUtil.IHtmlAnchor() {
            @Override
            public void onHyperLinkClicked(String key) {
            }
        }, true);
        textView.setPadding(textviewMargin, textviewMargin, textviewMargin, textviewMargin);
        // The title and both buttons come from resources, and the padded TextView becomes the
        // dialog body.
        new AlertDialog.Builder(getActivity()).setTitle(R.string.tc_nonprepaid_mobile_title)
                .setPositiveButton(R.string.common_bt_i_agree, clickListener(0, contact))
                .setNegativeButton(R.string.common_bt_cancel, clickListener(1, null))
                .setView(textView).create().show();
    }

    /**
     * which picks the action: 0 means agree and anything else means cancel. The id argument passed
     * by the dialog is ignored.
     */
    public DialogInterface.OnClickListener clickListener(final int which, final Contact contact) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                if (which == 0) {
                    // The terms callback turns the loader off on failure; on success, the save
                    // that follows turns it off when it finishes.
                    handleLoadingIndicator(true, true);
                    API.appServiceAuth.acceptNonPrepaidAlertsTerms(VmcpAppData.getInstance()
                                    .getUserSessionData().getoAuthDetails().getAccess_token(), contact.getGuid(),
                            AppFeatures.ALERT_NOTIFICATIONS.getFeatureCode(), termsRequest(contact),
                            createAcceptTermsCallback());
                } else {
                    dialog.dismiss();
                    // Hides the loader left on by getAlertDetails. Unchecking text means the next
                    // Continue drops the phone and saves the other channels.
                    handleLoadingIndicator(true, false);
                    cbTextAlert.setChecked(false);
                }
            }
        };
    }

    private Callback createAcceptTermsCallback() {
        return new ApiCallback<JsonElement>() {
            @Override
            public void success(JsonElement jsonElement, Response response) {
                super.success(jsonElement, response);
                // Saves using contactsMap as chosen before the terms step, then clears every
                // cached alert preference.
                saveQuickAlertPreferences(true);
                mUserOwnedData.clearAlerts();
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                super.failure(retrofitError);
                handleLoadingIndicator(true, false);
                // The loader is hidden, and the error is handed to the shared handler with a
                // default error model.
                APIErrorHandler.handleError(getActivity(), new DefaultApiError(), retrofitError, false);
            }
        };
    }

    /**
     * Replaces the preference used for the terms lookup and for saving with fresh server data;
     * null is reported to the host as a save failure.
     */
    public void updateAlertPref(AlertsPreference alertsPreference, boolean acceptFirst) {
        this.alertsPreference = alertsPreference;
        if (alertsPreference != null) {
            proceedTermsOrSaveAlert(acceptFirst);
        } else {
            mCallback.saveQuickAlertFailure();
        }
    }

    /**
     * Fetches fresh alerts for the card and caches them before continuing with terms or saving. On
     * success the loader stays on for the next step. On failure it is hidden and the host receives
     * saveQuickAlertFailure.
     */
    public void getAlertDetails(final String panGuid, boolean acceptFirst) {
        handleLoadingIndicator(true, true);
        AlertsManager.getAlerts(panGuid, new AlertsManager.AlertsManagerCallbackListener() {
            @Override
            public void onSuccess(AlertsPreference alertPrefs) {
                mUserOwnedData.setAlerts(panGuid, alertPrefs);
                updateAlertPref(alertPrefs, acceptFirst);
            }

            @Override
            public void onFailure(RetrofitError retrofitError) {
                Log.d(TAG, "Get Alerts for New card Failed!");
                handleLoadingIndicator(true, false);
                updateAlertPref(null, acceptFirst);
            }
        });
    }

}
