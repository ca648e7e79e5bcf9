/*
 * Collects a new email address, checks it through the field's own validation, and requires the
 * terms checkbox before asking for confirmation in a dialog that shows the address. Only after the
 * user confirms does it send an update-contact request, marked primary, for the email contact
 * named by the emailGuid argument. On a 200 response it reads the new contact guid from the
 * Location header and passes it, with the address, to the host activity. Taps on the legal links
 * in the terms text also go to the host, through the same listener that onAttach requires the
 * activity to implement.
 */
package com.pelvinex.android.vmcp.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvinex.android.common.analytics.Analytics;
import com.pelvinex.android.common.analytics.AnalyticsEventsManager;
import com.pelvinex.android.common.analytics.event.ButtonTapEvent;
import com.pelvinex.android.common.analytics.event.LinkTapEvent;
import com.pelvinex.android.common.analytics.event.ModalLoadEvent;
import com.pelvinex.android.common.analytics.event.constants.ButtonLabel;
import com.pelvinex.android.common.analytics.event.constants.EventLabel;
import com.pelvinex.android.common.analytics.event.constants.LinkLabel;
import com.pelvinex.android.common.analytics.event.constants.ModalName;
import com.pelvinex.android.common.analytics.event.params.ButtonTapParams;
import com.pelvinex.android.common.analytics.event.params.LinkTapParams;
import com.pelvinex.android.common.analytics.event.params.ModalLoadParams;
import com.pelvinex.android.common.datastore.VmcpAppData;
import com.pelvinex.android.common.rest.model.enums.EmailAddressPriorityType;
import com.pelvinex.android.common.rest.model.managecontacts.UpdateContactRequest;
import com.pelvinex.android.common.rest.model.termsConditions.LegalInformationData;
import com.pelvinex.android.common.utils.HtmlAnchorUtil;
import com.pelvinex.android.common.utils.LocaleUtils;
import com.pelvinex.android.common.utils.MessageDisplayUtil;
import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.rest.errorhandler.APIErrorHandler;
import com.pelvinex.android.vmcp.rest.errorhandler.ErrorCode;
import com.pelvinex.android.vmcp.rest.errorhandler.manageprofileerrors.ChangeEmailApiError;
import com.pelvinex.android.vmcp.rest.service.API;
import com.pelvinex.android.vmcp.rest.service.ApiCallback;
import com.pelvinex.android.vmcp.utils.RetrofitUtils;
import com.pelvinex.android.vmcp.views.GenericAlertDialogBuilder;
import com.pelvinex.android.vmcp.views.ValidatableEditText;

import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedString;

public class ChangeEmailFragment extends BaseFragment {

    private static final String TAG = ChangeEmailFragment.class.getSimpleName();
    /**
     * Host activity, cast in onAttach; it receives both the legal-link taps and the successful
     * email change.
     */
    private ChangeEmailFragmentListener mCallback;

    @BindView(R.id.etNewEmail)
    ValidatableEditText etNewEmail;
    @BindView(R.id.cbAccept)
    CheckBox cbAcceptTC;
    @BindView(R.id.tvAcceptTC)
    TextView tvAcceptTC;
    @BindString(R.string.tc_accept_tc_text)
    String strTcAcceptTcText;
    @BindString(R.string.mup_confirmation_prompt)
    String strMupConfirmationPrompt;
    @BindString(R.string.tc_accept_message)
    String strTcAcceptMessage;
    @BindString(R.string.succesful_code_sent_email)
    String strSuccesfulCodeSentEmail;

    /**
     * Guid of the email contact being replaced, read from the arguments in onCreate and sent with
     * the changeEmail call.
     */
    private String emailGuid;

    /**
     * The guid is stored under the "emailGuid" key that onCreate reads back; a fragment built any
     * other way has no arguments, and onCreate would fail on getArguments().
     */
    public static ChangeEmailFragment newInstance(String emailGuid) {
        ChangeEmailFragment changeEmailFragment = new ChangeEmailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("emailGuid", emailGuid);
        changeEmailFragment.setArguments(bundle);
        return changeEmailFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_change_email, container, false);
        // Binding must come before setupTermsLinks, which writes its clickable text into the bound
        // tvAcceptTC.
        ButterKnife.bind(this, view);
        setupTermsLinks();
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        emailGuid = this.getArguments().getString("emailGuid");
    }

    private void setupTermsLinks() {
        // The anchor text comes from LocaleUtils rather than the bound strTcAcceptTcText field.
        // Each anchor tap is logged first, then its key is mapped: "terms" to TERMS_CONDITIONS,
        // "privacy" to PRIVACY_POLICY and "license" to DISCLOSURES. Any other key is only logged.
        HtmlAnchorUtil.addClickableSpan(tvAcceptTC, LocaleUtils.getLocalizedString(R.string.tc_accept_tc_text), new HtmlAnchorUtil.IHtmlAnchor() {
            @Override
            public void onHyperLinkClicked(String key) {
                LinkTapParams params = new LinkTapParams.Builder()
                        .screenName(getScreenName())
                        .flowName(getFlowName())
                        .linkLabel(LinkLabel.fromHtmlAnchor(key))
                        .build();
                Analytics.log(new LinkTapEvent(params));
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
     * Attached to the Activity, and initialize the mCallback.
     *
     * @param context Activity that is attached
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A host that doesn't implement the listener fails here at attach time rather than
            // later, on the first link tap or on success.
            mCallback = (ChangeEmailFragmentListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement " + ChangeEmailFragment.class.getSimpleName());
        }
    }

    @OnClick(R.id.btPrimaryAction)
    public void continueClicked() {
        ButtonTapParams params = new ButtonTapParams.Builder()
                .screenName(getScreenName())
                .buttonLabel(ButtonLabel.CONTINUE)
                .flowName(getFlowName())
                .build();
        Analytics.log(new ButtonTapEvent(params));
        // The label tells the field which event triggered validation; when it fails, accessibility
        // focus moves to the field so the error is announced.
        if (etNewEmail.validate(EventLabel.CONTINUE_BUTTON_TAP)) {
            // With the address valid but the terms box unchecked, a critical message is shown and
            // no dialog or request happens.
            if (cbAcceptTC.isChecked()) {
                final String email = etNewEmail.getText().toString();
                // The request and address are built once here and captured by the confirm handler,
                // so later edits to the field don't change what gets sent.
                final UpdateContactRequest changeEmailRequest = new UpdateContactRequest(email, EmailAddressPriorityType.PRIMARY);
                final AlertDialog alertDialog = GenericAlertDialogBuilder.getGenericAlertDialog(GenericAlertDialogBuilder.AlertDialogUsecase.ADD_CONTACT_PROMPT, getActivity());
                // Track inline analytics for the alert dialog (as the modal load event)
                AnalyticsEventsManager.sendModalLoadEvent(ModalName.CHANGE_EMAIL_PROMPT.getValue());
                alertDialog.setMessage(Html.fromHtml(strMupConfirmationPrompt + "<br/><br/><strong>" + email + "</strong><br/>", Html.FROM_HTML_MODE_LEGACY));
                // Button listeners are set in onShow because getButton returns the buttons only
                // once the dialog exists. Replacing a button's click listener also replaces the
                // dialog's own dismiss-on-click, which is why each handler calls dismiss itself.
                alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialog) {
                        Button positiveButton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                        // track modal load event
                        ModalLoadParams modalLoadParams = new ModalLoadParams.Builder()
                                .screenName(getScreenName())
                                .flowName(getFlowName())
                                .eventLabel(EventLabel.CHANGE_EMAIL_PROMPT)
                                .build();
                        Analytics.log(new ModalLoadEvent(modalLoadParams));
                        // Each button is null-checked, as the generic builder may not create both
                        // for this use case.
                        if (positiveButton != null) {
                            positiveButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Confirm is logged twice: once through the
                                    // AnalyticsEventsManager helper and once as a ButtonTapEvent
                                    // with the screen name as sub-screen.
                                    AnalyticsEventsManager.sendButtonClickEvent(R.string.common_bt_confirm, ModalName.CHANGE_EMAIL_PROMPT.getValue());

                                    ButtonTapParams buttonTapParams = new ButtonTapParams.Builder()
                                            .screenName(getScreenName())
                                            .flowName(getFlowName())
                                            .buttonLabel(ButtonLabel.CONFIRM)
                                            .stringSubScreenName(getScreenName().getValue())
                                            .build();
                                    Analytics.log(new ButtonTapEvent(buttonTapParams));

                                    alertDialog.dismiss();
                                    // The dialog is closed before the request starts, so the
                                    // loading indicator is what shows while the call runs.
                                    submitEmailChange(changeEmailRequest, email);
                                }
                            });
                        }
                        Button negativeButton = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                        if (negativeButton != null) {
                            negativeButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    ButtonTapParams buttonTapParams = new ButtonTapParams.Builder()
                                            .screenName(getScreenName())
                                            .flowName(getFlowName())
                                            .buttonLabel(ButtonLabel.CANCEL)
                                            .stringSubScreenName(getScreenName().getValue())
                                            .build();
                                    Analytics.log(new ButtonTapEvent(buttonTapParams));

                                    alertDialog.dismiss();
                                }
                            });
                        }
                    }
                });
                alertDialog.show();
            } else {
                MessageDisplayUtil.showMessage(getActivity(), strTcAcceptMessage, MessageDisplayUtil.MessageType.CRITICAL, false);
            }
        } else {
            // Invalid address: only focus moves; the checkbox isn't checked and no dialog is
            // built.
            setAccessibilityFocus(etNewEmail);
        }
    }

    /**
     * Shows the loading indicator, then calls changeEmail with the session's access token, the
     * contact guid and the request. The result arrives in the ApiCallback. Every path through it
     * hides the indicator again, but the host hears only about a 200 response that carries a
     * usable guid.
     */
    private void submitEmailChange(UpdateContactRequest changeEmailRequest, final String email) {
        handleLoadingIndicator(true, true);
        API.appServiceAuth.changeEmail(VmcpAppData.getInstance().getUserSessionData().getoAuthDetails().getAccess_token(),
                emailGuid, changeEmailRequest,
                new ApiCallback<TypedString>() {
                    @Override
                    public void success(TypedString typedString, Response response) {
                        super.success(typedString, response);
                        // A success callback with any status other than 200, or with a null
                        // response, just hides the indicator without telling the host.
                        if (response != null && response.getStatus() == ErrorCode.CODE_200.value()) {
                            String locationHeader = RetrofitUtils.getSpecificHeaderValue(response.getHeaders(), "Location");
                            // If the Location header is missing or yields no guid, the indicator
                            // is hidden and onEmailChanged is not called, so the screen stays as
                            // it is.
                            String guid = RetrofitUtils.getContactGuid(locationHeader);
                            handleLoadingIndicator(true, false);
                            if (!TextUtils.isEmpty(guid)) {
                                mCallback.onEmailChanged(guid, email);
                            }

                        } else {
                            handleLoadingIndicator(true, false);
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        super.failure(error);
                        // The indicator is hidden before the error handler shows its message, with
                        // ChangeEmailApiError supplying this flow's error mapping.
                        handleLoadingIndicator(true, false);
                        APIErrorHandler.handleError(getActivity(), new ChangeEmailApiError(), error, false);
                    }
                });
    }

    /**
     * An interface to implement for listening to fragment interactions
     * and communicate with its containing activity
     */
    public interface ChangeEmailFragmentListener {
        /**
         * Receives which legal document the tapped anchor stands for.
         */
        void onLinkClicked(LegalInformationData.LegalType linkToOpen);
        /**
         * Receives the guid parsed from the Location header and the address the user confirmed.
         */
        void onEmailChanged(String contactGuid, String newEmailAddress);
    }

}
