/*
 * Lets the user pick one of their verified contacts and sends a one-time verification code to it.
 * The contacts are copied in onCreate, shown as a single-choice list in onCreateView, and the
 * continue button calls nextClicked. A phone contact that still has pending terms first opens an
 * agreement dialog; agreeing accepts those terms on the server and then requests the code. Every
 * other contact requests the code at once. The host activity must implement
 * SelectContactModeFragmentEventListener, which is told when the code has been sent or when a
 * legal link in the dialog is tapped.
 */
package com.pelvinex.android.vmcp.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonElement;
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
import com.pelvinex.android.common.rest.model.common.EventType;
import com.pelvinex.android.common.rest.model.common.OTVCType;
import com.pelvinex.android.common.rest.model.enrollment.Contact;
import com.pelvinex.android.common.rest.model.enrollment.TermsGuidValue;
import com.pelvinex.android.common.rest.model.otvc.OtvcRequest;
import com.pelvinex.android.common.rest.model.signIn.AcceptPendingTermsRequest;
import com.pelvinex.android.common.rest.model.signIn.ContactTerms;
import com.pelvinex.android.common.rest.model.termsConditions.LegalInformationData;
import com.pelvinex.android.common.utils.HtmlAnchorUtil;
import com.pelvinex.android.common.utils.Log;
import com.pelvinex.android.common.utils.Utility;
import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.rest.errorhandler.APIErrorHandler;
import com.pelvinex.android.vmcp.rest.errorhandler.common.DefaultApiError;
import com.pelvinex.android.vmcp.rest.errorhandler.enroll.SendOtvcApiError;
import com.pelvinex.android.vmcp.rest.service.API;
import com.pelvinex.android.vmcp.rest.service.ApiCallback;
import com.pelvinex.android.vmcp.utils.Util;
import com.pelvinex.android.vmcp.views.GenericAlertDialogBuilder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import retrofit.RetrofitError;
import retrofit.client.Response;

@Deprecated
public class SelectContactModeFragment extends BaseFragment {

    private static final String TAG = SelectContactModeFragment.class.getSimpleName();

    /**
     * Private copy of the user's verified contacts, filled in onCreate; the adapter and
     * nextClicked both index into it with selectedPosition.
     */
    private List<Contact> contactsList;

    @BindView(R.id.lvContactsList)
    ListView lvContactsList;

    /**
     * Index into contactsList of the chosen row; it starts at 0, so the first contact is
     * preselected before the user taps anything.
     */
    private int selectedPosition = 0;

    @BindString(R.string.select_contact_mode_dialog_body)
    String strSelectContactModeDialogBody;

    /**
     * Host activity, cast in onAttach; it receives the sent-code and legal-link events.
     */
    private SelectContactModeFragmentEventListener mCallback;

    public static SelectContactModeFragment newInstance() {
        Log.d(TAG, "newInstance");
        return new SelectContactModeFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The list is copied so the adapter and selection indexes work on a list the fragment
        // holds itself.
        contactsList = new ArrayList<>(mUserOwnedData.getVerifiedContacts());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_select_contact_mode, container, false);
        ButterKnife.bind(this, rootView);

        setupContactList(inflater);

        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            // The cast fails for a host that does not implement the listener, and the rethrown
            // exception names the interface the host is missing.
            mCallback = (SelectContactModeFragmentEventListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement" + SelectContactModeFragmentEventListener.class.getSimpleName());
        }
    }

    /**
     * Builds the single-choice adapter only when there is at least one contact; with an empty list
     * no adapter is set on the list view.
     */
    private void setupContactList(final LayoutInflater inflater) {
        if (contactsList != null && contactsList.size() > 0) {
            // Anonymous ArrayAdapter whose getView fills each row itself instead of relying on the
            // adapter's default text binding.
            ArrayAdapter<Contact> adapter = new ArrayAdapter<Contact>(getActivity(), R.layout.list_item_contact_summary, R.id.tvContactSummary, contactsList) {

                @NonNull
                @Override
                public View getView(final int position, View convertView, @NonNull ViewGroup parent) {
                    View v = convertView;
                    // Recycled rows are reused, and a new row is inflated only when there is none
                    // to reuse.
                    if (v == null) {
                        v = inflater.inflate(R.layout.list_item_contact_summary, null);
                    }

                    TextView tvContactSummary = v.findViewById(R.id.tvContactSummary);
                    RadioButton rbContact = v.findViewById(R.id.rbContact);
                    // Phone contacts are shown in US phone format; other contact types show their
                    // raw contact value.
                    tvContactSummary.setText(contactsList.get(position).getContactType().equals(ContactType.PHONE_NUMBER) ?
                            contactsList.get(position).getUsaFormattedPhoneNumberFromContact() : contactsList.get(position).getContactValue());

                    // Only the row whose index equals selectedPosition is checked, so exactly one
                    // radio button appears selected after each redraw.
                    rbContact.setChecked(position == selectedPosition);
                    // Both the radio button and the text carry the row index as a tag, so the
                    // shared click listener knows which row was tapped.
                    rbContact.setTag(position);
                    tvContactSummary.setTag(position);

                    final View.OnClickListener clickListener = new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // Example: tapping the text of the third row stores 2 here, and the
                            // invalidate below redraws every row so row 2 is checked and the rest
                            // are cleared.
                            selectedPosition = (Integer) v.getTag();
                            lvContactsList.setSelection(selectedPosition);
                            notifyDataSetInvalidated();
                        }
                    };

                    rbContact.setOnClickListener(clickListener);
                    tvContactSummary.setOnClickListener(clickListener);
                    return v;
                }

            };

            lvContactsList.setAdapter(adapter);
        }
    }

    @OnClick(R.id.btPrimaryAction)
    public void nextClicked() {

        // The keyboard is hidden before the selected contact is acted on.
        Util.hideSoftKeyboard(getActivity(), btPrimaryAction);

        Log.d(TAG, "nextClicked()");
        Contact contactSelected = contactsList.get(selectedPosition);
        Log.d(TAG, "selected contact: " + contactSelected);
        ButtonTapParams.Builder builder = new ButtonTapParams.Builder().buttonLabel(ButtonLabel.CONTINUE).screenName(getScreenName());
        // A phone contact with a non-empty terms list must agree to those terms first, so the code
        // is requested only after the dialog is accepted; the analytics text and email flags are
        // "false" on this path and "true" when the code is sent directly.
        if (contactSelected.getContactType().equals(ContactType.PHONE_NUMBER) && (Utility.checkIfListHasElements(contactSelected.getTerms()))) {

            showSelectContactModeDialog(contactSelected);
            builder.text(Boolean.toString(false));
            builder.email(Boolean.toString(false));


        } else {
            builder.text(Boolean.toString(true));
            builder.email(Boolean.toString(true));
            sendVerificationCode(contactSelected);
        }

        // One button-tap event is logged for either path, after the builder has been given its
        // flags.
        Analytics.log(new ButtonTapEvent(builder.build()));
    }

    private void showSelectContactModeDialog(final Contact contact) {

        // The dialog is built only while the fragment is attached, because it needs the activity
        // as its context.
        if(isFragmentAttachedToActivity()) {
            final AlertDialog alertDialog = GenericAlertDialogBuilder.getGenericAlertDialog(GenericAlertDialogBuilder.AlertDialogUsecase.SELECT_CONTACT_MODE_DIALOG, getActivity());

            // The dialog body is the format string filled with the contact's formatted phone
            // number.
            final String dialogBodyMessageContent = String.format(strSelectContactModeDialogBody, contact.getUsaFormattedPhoneNumberFromContact());

            AnalyticsEventsManager.sendModalLoadEvent(ModalName.SELECT_CONTACT_MODE_MODAL.getValue());
            // Button listeners are attached in onShow, once the dialog's buttons exist.
            alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {

                @Override
                public void onShow(DialogInterface dialog) {
                    ModalLoadParams params = new ModalLoadParams.Builder()
                            .eventLabel(EventLabel.SELECT_CONTACT_MODE_MODAL)
                            .screenName(getScreenName())
                            .build();
                    Analytics.log(new ModalLoadEvent(params));

                    // Setting a click listener directly on the button replaces the dialog's
                    // default dismiss-on-click, so each handler dismisses the dialog itself.
                    Button iAgreeButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                    if (iAgreeButton != null)
                        iAgreeButton.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                ButtonTapParams params =new ButtonTapParams.Builder()
                                        .buttonLabel(ButtonLabel.I_AGREE)
                                        .screenName(getScreenName())
                                        .build();
                                Analytics.log(new ButtonTapEvent(params));
                                AnalyticsEventsManager.sendButtonClickEvent(R.string.common_bt_i_agree, ModalName.SELECT_CONTACT_MODE_MODAL.getValue());
                                alertDialog.dismiss();
                                // After the dialog is dismissed, the terms are accepted and then
                                // the code is sent; cancelling sends nothing and leaves the user
                                // on the list.
                                acceptPendingTermsAndSendCode(contact);
                            }
                        });

                    Button btCancel = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                    if (btCancel != null)
                        btCancel.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                ButtonTapParams params = new ButtonTapParams.Builder()
                                        .buttonLabel(ButtonLabel.CANCEL)
                                        .screenName(getScreenName())
                                        .build();
                                Analytics.log(new ButtonTapEvent(params));
                                AnalyticsEventsManager.sendButtonClickEvent(R.string.common_bt_cancel, ModalName.SELECT_CONTACT_MODE_MODAL.getValue());
                                alertDialog.dismiss();
                            }
                        });

                }
            });

            // The dialog must be shown before its message view can be looked up below.
            alertDialog.show();

            // this makes terms and condition text clickable (for linking), otherwise it is not clickable
            TextView textView = alertDialog.findViewById(android.R.id.message);
            textView.setMovementMethod(LinkMovementMethod.getInstance());

            final TextView finalTextView = textView;

            // Turns the anchors in the body text into clickable spans; each tap is logged, and the
            // link value is routed to the host.
            HtmlAnchorUtil.addClickableSpan(finalTextView, dialogBodyMessageContent, new HtmlAnchorUtil.IHtmlAnchor() {

                @Override
                public void onHyperLinkClicked(String url) {

                    LinkTapParams params = new LinkTapParams.Builder()
                            .linkLabel(LinkLabel.TERMS_AND_PRIVACY)
                            .screenName(ScreenName.TERMS_AND_CONDITIONS)
                            .build();
                    Analytics.log(new LinkTapEvent(params));

                    // Only the link values "terms" and "privacy" open a legal page; any other
                    // value is only logged.
                    if (TextUtils.equals("terms", url))
                        mCallback.onLinkClicked(LegalInformationData.LegalType.TERMS_CONDITIONS);
                    else if (TextUtils.equals("privacy", url))
                        mCallback.onLinkClicked(LegalInformationData.LegalType.PRIVACY_POLICY);
                }
            });
        }
    }

    /**
     * Collects the GUID of every pending term on the contact, asks the server to accept them, and
     * sends the verification code only if that call succeeds.
     */
    private void acceptPendingTermsAndSendCode(final Contact contact) {

        final List<TermsGuidValue> termsGuidList = new ArrayList<>();

        for (int i = 0; i < contact.getTerms().size(); i++) {
            TermsGuidValue termsGuidMapper = new TermsGuidValue();
            // Each entry of the contact's terms list is cast to ContactTerms to read its GUID.
            termsGuidMapper.setGuid(((ContactTerms) contact.getTerms().get(i)).getGuid());
            termsGuidList.add(termsGuidMapper);
        }
        AcceptPendingTermsRequest apiRequest = new AcceptPendingTermsRequest();
        apiRequest.setUserTermsAndConditionList(termsGuidList);

        VmcpAppData appData = VmcpAppData.getInstance();

        // Authenticates with the current session's OAuth access token and passes the contact's
        // GUID along with the "DEFAULT" argument.
        API.appServiceAuth.acceptPendingTerms(appData.getUserSessionData()
                .getoAuthDetails().getAccess_token(), contact.getGuid(), "DEFAULT", apiRequest, new ApiCallback<JsonElement>() {

            @Override
            public void success(JsonElement termsAndConditionsListResponse, Response response) {
                super.success(termsAndConditionsListResponse, response);
                sendVerificationCode(contact);
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                // On failure the error is reported through the default handler and no code is
                // sent.
                APIErrorHandler.handleError(getActivity(), new DefaultApiError(), error, false);
            }
        });

    }

    /**
     * Requests a long-form one-time code for a challenge event, sent to the contact's GUID and
     * contact type, with the loading indicator shown for the duration of the call.
     */
    private void sendVerificationCode(final Contact contact) {

        handleLoadingIndicator(true, true);

        API.appService.doSendOtvcCall(new OtvcRequest(contact.getGuid(), OTVCType.LONG, EventType.CHALLENGE, contact.getContactType()),

                new ApiCallback<JSONObject>() {

                    @Override
                    public void success(JSONObject response, Response response2) {

                        super.success(response, response2);
                        // The indicator is hidden before the host is told the code was sent, so
                        // the next screen does not appear behind a spinner.
                        handleLoadingIndicator(true, false);
                        mCallback.onVerificationCodeSent(contact);

                    }

                    @Override
                    public void failure(RetrofitError error) {
                        super.failure(error);
                        // The indicator is hidden on failure as well, and the error goes to the
                        // OTVC-specific handler.
                        handleLoadingIndicator(true, false);
                        APIErrorHandler.handleError(getActivity(), new SendOtvcApiError(), error, false);
                    }
                });

    }

    /**
     * Implemented by the host activity; onAttach fails for a host that does not implement it.
     */
    public interface SelectContactModeFragmentEventListener {

        void onVerificationCodeSent(Contact contact);
        void onLinkClicked(LegalInformationData.LegalType legalType);
    }
}
