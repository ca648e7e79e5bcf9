/*
 * Shows the signed-in user's phone numbers as tappable rows and lets the user add, verify or
 * delete them through a popup menu and confirmation dialogs. Rows are rebuilt from mUserOwnedData
 * on every resume. A successful delete triggers a user-details fetch, which replaces the stored
 * user before the list is redrawn. A verify request is sent only after the user agrees to the
 * legal prompt, and success then hands off to the host activity, which must implement
 * ManagePhoneNumberFragmentEventListener. When canModifyPhoneNumbers is false, the add button is
 * hidden, numbers are masked and row taps do nothing.
 */
package com.pelvinex.android.vmcp.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.pelvinex.android.common.analytics.Analytics;
import com.pelvinex.android.common.analytics.AnalyticsEventsManager;
import com.pelvinex.android.common.analytics.event.ButtonToggleEvent;
import com.pelvinex.android.common.analytics.event.LinkTapEvent;
import com.pelvinex.android.common.analytics.event.constants.ButtonLabel;
import com.pelvinex.android.common.analytics.event.constants.LinkLabel;
import com.pelvinex.android.common.analytics.event.constants.ModalName;
import com.pelvinex.android.common.analytics.event.constants.ScreenName;
import com.pelvinex.android.common.analytics.event.params.ButtonToggleParams;
import com.pelvinex.android.common.analytics.event.params.LinkTapParams;
import com.pelvinex.android.common.datastore.VmcpAppData;
import com.pelvinex.android.common.rest.model.common.ContactType;
import com.pelvinex.android.common.rest.model.common.EventType;
import com.pelvinex.android.common.rest.model.common.OTVCType;
import com.pelvinex.android.common.rest.model.enrollment.Contact;
import com.pelvinex.android.common.rest.model.enrollment.Vuser;
import com.pelvinex.android.common.rest.model.otvc.OtvcRequest;
import com.pelvinex.android.common.rest.model.termsConditions.LegalInformationData;
import com.pelvinex.android.common.security.SessionKeyManagerExtensions;
import com.pelvinex.android.common.utils.HtmlAnchorUtil;
import com.pelvinex.android.common.utils.Log;
import com.pelvinex.android.common.utils.MessageDisplayUtil;
import com.pelvinex.android.common.utils.PhoneFormattingUtil;
import com.pelvinex.android.common.utils.Utility;
import com.pelvinex.android.common.views.ProgressButton;
import com.pelvinex.android.network.services.BaseEncDataModel;
import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.rest.errorhandler.APIErrorHandler;
import com.pelvinex.android.vmcp.rest.errorhandler.common.DefaultApiError;
import com.pelvinex.android.vmcp.rest.errorhandler.enroll.VerifyOtvcApiError;
import com.pelvinex.android.vmcp.rest.errorhandler.manageprofileerrors.DeleteAndUpdateContactApiError;
import com.pelvinex.android.vmcp.rest.service.API;
import com.pelvinex.android.vmcp.rest.service.ApiCallback;
import com.pelvinex.android.vmcp.views.GenericAlertDialogBuilder;

import java.lang.reflect.Type;
import java.util.Map;

import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ManagePhoneNumberFragment extends BaseFragment {

    private static final String TAG = ManagePhoneNumberFragment.class.getSimpleName();
    /**
     * Kept from onCreateView so rows can be inflated later, from onResume and from the
     * user-details callback, where no inflater is passed in.
     */
    private LayoutInflater inflater;

    @BindView(R.id.llAddPhoneNumber)
    LinearLayout llAddPhoneNumber;

    @BindView(R.id.llPhoneNumbersList)
    LinearLayout llPhoneNumbersList;

    @BindView(R.id.pbLoader)
    ProgressBar pbLoader;

    @BindView(R.id.btAddMobileNumber)
    ProgressButton addMobileNumberButton;

    @BindString(R.string.mup_confirm_remove_mobile_prompt)
    String strMupConfirmRemoveMobilePrompt;

    @BindString(R.string.mup_msg_delete_phone)
    String strMupMsgDeletePhone;

    @BindString(R.string.mup_alert_phone_number_dialog_message)
    String strMupAlertPhoneNumberDialogMessage;

    /**
     * Read each time rows are built and in loadPhoneNumbers, so a change shows only after the next
     * load. As a boxed Boolean it is unboxed in those checks, so it must not be set to null.
     */
    public Boolean canModifyPhoneNumbers = true;

    /**
     * Set in onAttach to the host context; every hand-off to the activity (add, verify, legal
     * links) goes through it.
     */
    private ManagePhoneNumberFragmentEventListener mCallback;

    public static ManagePhoneNumberFragment newInstance() {
        return new ManagePhoneNumberFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;

        View view = inflater.inflate(R.layout.fragment_manage_mobile, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloading on each resume makes the list match whatever mUserOwnedData holds now,
        // including changes made while the fragment was off screen.
        loadPhoneNumbers();
    }

    private void loadPhoneNumbers() {
        // This makes the list container visible first. The empty-list branch below then hides it
        // again, so this call must stay before that branch.
        setLoading(false);

        if (llPhoneNumbersList != null) {

            // Cleared before adding rows so repeated loads from resume and refresh don't stack
            // duplicate rows.
            llPhoneNumbersList.removeAllViews();

            // Exactly one of the list and the add-number placeholder ends up visible: the list
            // when there is at least one number, the placeholder otherwise.
            if (Utility.checkIfListHasElements(mUserOwnedData.getPhoneNumbers())) {
                for (Contact contact : mUserOwnedData.getPhoneNumbers()) {
                    llPhoneNumbersList.addView(createPhoneNumberRow(contact, inflater));
                }

                llAddPhoneNumber.setVisibility(View.GONE);
                llPhoneNumbersList.setVisibility(View.VISIBLE);
            } else {
                llPhoneNumbersList.setVisibility(View.GONE);
                llAddPhoneNumber.setVisibility(View.VISIBLE);
            }
        }

        // The add button depends only on the permission flag, not on whether any numbers exist.
        addMobileNumberButton.setVisibility(canModifyPhoneNumbers ? View.VISIBLE : View.GONE);
    }

    /**
     * Also wired by the view binding through a debounced listener. It logs the tap, then leaves
     * the whole add flow to the host activity.
     */
    @OnClick(R.id.btAddMobileNumber)
    public void continueClicked() {

        ButtonToggleParams params = new ButtonToggleParams.Builder()
                .buttonLabel(ButtonLabel.ADD_MOBILE_NUMBER)
                .screenName(ScreenName.MANAGE_MOBILE)
                .flowName(getFlowName())
                .build();
        Analytics.log(new ButtonToggleEvent(params));

        mCallback.addPhoneNumberClicked();
    }

    /**
     * Reuses the generic contact row layout, whose view ids carry email names. The status label
     * shows only for unverified numbers.
     */
    private View createPhoneNumberRow(final Contact phoneNumber, LayoutInflater inflater) {
        // Inflated without a parent, so the row XML's root layout attributes are dropped and the
        // container's default layout params apply when the row is added.
        final View view = inflater.inflate(R.layout.layout_contact_row_item, null);

        TextView tvStatus = (TextView) view.findViewById(R.id.tvEmailStatus);
        TextView tvValue = (TextView) view.findViewById(R.id.tvEmailValue);

        final View separator1 = (View) view.findViewById(R.id.vSeparator1);
        separator1.setVisibility(View.VISIBLE);

        tvStatus.setVisibility(phoneNumber.isVerified() ? View.GONE : View.VISIBLE);

        // The number is formatted with the country code. When changes are not allowed, that
        // formatted string is masked before display.
        String number = PhoneFormattingUtil.getUsaPhoneNumberWithCountryCode(phoneNumber.getContactValue());

        tvValue.setText(canModifyPhoneNumbers ?
                number
                : PhoneFormattingUtil.maskedPhoneNumberWithUSAFormat(number));

        // The popup menu is always anchored to the whole row, whichever part was clicked
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View clickedView) {
                // Without modify permission taps are swallowed, so no menu appears.
                if (canModifyPhoneNumbers)
                    showPhoneNumberMenu(phoneNumber, view);
            }
        };

        view.setOnClickListener(clickListener);
        // The number text gets the same listener, so tapping the text also opens the menu.
        tvValue.setOnClickListener(clickListener);

        return view;
    }

    private void showPhoneNumberMenu(final Contact contact, View view) {
        PopupMenu popup = new PopupMenu(getActivity(), view, Gravity.CENTER);
        // Verified numbers get one menu and unverified numbers another. The handler below acts
        // only on the verify and delete item ids, whichever menu supplied them.
        int menuId = contact.isVerified() ? R.menu.menu_verified_phone : R.menu.menu_unverified_contact;
        popup.getMenuInflater().inflate(menuId, popup.getMenu());
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                if (menuItem.getItemId() == R.id.menu_verify) {
                    LinkTapParams params = new LinkTapParams.Builder()
                            .linkLabel(LinkLabel.VERIFY)
                            .screenName(ScreenName.MANAGE_MOBILE)
                            .flowName(getFlowName())
                            .build();
                    Analytics.log(new LinkTapEvent(params));

                    showVerifyPhoneDialog(contact);
                    return true;
                } else if (menuItem.getItemId() == R.id.menu_delete) {
                    // Delete opens a confirmation first and logs afterwards, while verify logs
                    // before its dialog. Neither path touches the server until a dialog is
                    // confirmed.
                    confirmDeletePhoneNumber(contact);

                    LinkTapParams params = new LinkTapParams.Builder()
                            .linkLabel(LinkLabel.DELETE)
                            .screenName(ScreenName.MANAGE_MOBILE)
                            .flowName(getFlowName())
                            .build();
                    Analytics.log(new LinkTapEvent(params));

                    return true;
                }

                // Any other item is reported as unhandled.
                return false;
            }
        });

        popup.show();
    }

    /**
     * Confirms the delete. Its positive-button listener is installed in onShow because the button
     * exists only once the dialog is shown. Replacing that listener stops the automatic dismiss,
     * so the click handler dismisses the dialog itself before deleting.
     */
    private void confirmDeletePhoneNumber(final Contact contact) {
        final AlertDialog alertDialog = GenericAlertDialogBuilder.getGenericAlertDialog(GenericAlertDialogBuilder.AlertDialogUsecase.DELETE_CONTACT_PROMPT, getActivity());
        AnalyticsEventsManager.sendModalLoadEvent(ModalName.DELETE_NUMBER_PROMPT.getValue());
        alertDialog.setMessage(strMupConfirmRemoveMobilePrompt);
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                Button positiveButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                if (positiveButton != null) {
                    positiveButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            AnalyticsEventsManager.sendButtonClickEvent(R.string.common_menu_delete, ModalName.DELETE_NUMBER_PROMPT.getValue());
                            alertDialog.dismiss();
                            deletePhoneNumber(contact);
                        }
                    });
                }
            }
        });
        alertDialog.show();
    }

    /**
     * Sends the delete for the contact's guid with the current session access token. The loading
     * state stays on until a callback ends it.
     */
    private void deletePhoneNumber(final Contact contact) {
        setLoading(true);

        API.appServiceAuth.deletePhoneNumber(VmcpAppData.getInstance().getUserSessionData().getoAuthDetails().getAccess_token(), contact.getGuid(), new ApiCallback<JSONObject>() {
            @Override
            public void success(JSONObject jsonObject, Response response) {
                super.success(jsonObject, response);

                // Only HTTP 204 counts as a deletion. Any other status reaching success leaves the
                // spinner showing and the list hidden.
                if (response != null && response.getStatus() == 204) {
                    Log.d(TAG, "Successfully deleted the phone number");

                    MessageDisplayUtil.showMessage(getActivity(), strMupMsgDeletePhone,
                            MessageDisplayUtil.MessageType.SUCCESS, false);

                    setLoading(false);
                    // refreshUserData turns loading straight back on, so the list stays hidden
                    // until the fresh user data is drawn.
                    refreshUserData();
                    mUserOwnedData.clearAlerts();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                Log.e(TAG, "Failed to delete the phone number");
                APIErrorHandler.handleError(getActivity(), new
                        DeleteAndUpdateContactApiError(), error, false);

                setLoading(false);
            }
        });
    }

    /**
     * Reloads the user data after a phone number has been deleted
     */
    private void refreshUserData() {
        setLoading(true);

        makeUserDetailsApiCall(createUserDetailsCallback());
    }

    /**
     * The response carries an encrypted payload. It is decrypted into a map, the "vuser" entry
     * becomes the stored user, and the list is redrawn. If that key is absent, setUser receives
     * null.
     */
    private Callback<BaseEncDataModel> createUserDetailsCallback() {
        return new ApiCallback<BaseEncDataModel>() {
            @Override
            public void success(BaseEncDataModel baseEncDataModel, Response response){
                super.success(baseEncDataModel, response);

                // The anonymous TypeToken subclass keeps the full generic type Map<String, Vuser>
                // at runtime, which a class literal can't carry because of erasure. This lets
                // decryption build typed Vuser values.
                Type type = new TypeToken<Map<String, Vuser>>() {
                }.getType();
                Map<String, Vuser> userMap = SessionKeyManagerExtensions.decryptPayloadIntoObject(baseEncDataModel.getEncryptedData(), type);

                Log.d(TAG, "Resetting the user Data");
                mUserOwnedData.setUser(userMap.get("vuser"));

                setLoading(false);
                // loadPhoneNumbers reads mUserOwnedData, so it must run after setUser to show the
                // new numbers.
                loadPhoneNumbers();
            }

            @Override
            public void failure(RetrofitError error){
                super.failure(error);
                Log.d(TAG, "Fetch User Failed");

                APIErrorHandler.handleError(getActivity(), new DefaultApiError(), error, false);

                setLoading(false);
            }
        };
    }

    /**
     * Asks the server to send a short one-time verification code for this phone contact. Only a
     * 204 reply hands the unformatted number and guid to the host to collect the code.
     */
    private void requestPhoneVerification(final Contact contact) {
        OtvcRequest request = new OtvcRequest(contact.getGuid(), OTVCType.SHORT, EventType.PHONE_VERIFICATION, ContactType.PHONE_NUMBER);
        setLoading(true);
        API.appServiceAuth.requestOtvc(VmcpAppData.getInstance().getUserSessionData().getoAuthDetails().getAccess_token(), request, new ApiCallback<JSONObject>() {
            @Override
            public void success(JSONObject jsonObject, Response response) {
                super.success(jsonObject, response);

                if (response != null && response.getStatus() == 204) {
                    Log.d(TAG, "Successfully requested OTVC for phone number");
                    // The host is told before loading ends. Any other success status leaves the
                    // loader showing.
                    mCallback.doVerifyUnverifiedPhoneNumber(contact.getContactValue(),contact.getGuid());
                    setLoading(false);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);

                Log.d(TAG, "Failed to request OTVC for phone number");
                APIErrorHandler.handleError(getActivity(), new VerifyOtvcApiError(), error, false);
                setLoading(false);
            }
        });
    }

    /**
     * Fails fast if the host does not implement the listener, by rethrowing ClassCastException
     * with the context's name.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            mCallback = (ManagePhoneNumberFragmentEventListener) context;
        } catch (ClassCastException classCastException) {
            throw new ClassCastException(context.toString()
                    + " must implement" + ManagePhoneNumberFragmentEventListener.class.getSimpleName());
        }
    }

    /**
     * Toggles only the spinner and the number list, in opposite states. The add-number placeholder
     * is left as loadPhoneNumbers set it.
     */
    private void setLoading(boolean isLoading) {
        pbLoader.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        llPhoneNumbersList.setVisibility(isLoading ? View.GONE : View.VISIBLE);
    }

    /**
     * Shows the consent prompt before verifying. The message is built from a format string holding
     * the masked, formatted number, and links inside it are routed to the host as legal-document
     * requests.
     */
    private void showVerifyPhoneDialog(final Contact contact) {
        // Digits are masked before formatting, so the prompt never shows the full number even when
        // editing is allowed.
        String inputAsMaskedDigits = PhoneFormattingUtil.getInputAsMaskedDigits(contact.getContactValue());

        final AlertDialog alertDialog = GenericAlertDialogBuilder.getGenericAlertDialog(GenericAlertDialogBuilder.AlertDialogUsecase.ADD_PHONE_NUMBER_PROMPT, getActivity());
        AnalyticsEventsManager.sendModalLoadEvent(ModalName.ADD_NUMBER_PROMPT.getValue());

        String legalText = String.format(strMupAlertPhoneNumberDialogMessage,
                PhoneFormattingUtil.getUsaPhoneNumberWithCountryCode(inputAsMaskedDigits));

        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                Button positiveButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                if (positiveButton != null){
                    positiveButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AnalyticsEventsManager.sendButtonClickEvent(R.string.common_bt_i_agree, ModalName.ADD_NUMBER_PROMPT.getValue());
                            alertDialog.dismiss();
                            requestPhoneVerification(contact);
                        }
                    });
                }
            }
        });
        // show() must come before findViewById, because the AlertDialog builds its content views,
        // including the message TextView, only when first shown.
        alertDialog.show();

        TextView textView = alertDialog.findViewById(android.R.id.message);
        // Without LinkMovementMethod the clickable spans added next would not react to taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        HtmlAnchorUtil.addClickableSpan(textView, legalText, new HtmlAnchorUtil.IHtmlAnchor() {
            @Override
            public void onHyperLinkClicked(String tag) {

                // Only the "terms" and "privacy" anchor tags map to legal documents; any other tag
                // is ignored.
                if (TextUtils.equals("terms", tag))
                    mCallback.onLinkClickedOnManagePhoneNumberScreen(LegalInformationData.LegalType.TERMS_CONDITIONS);
                else if (TextUtils.equals("privacy", tag))
                    mCallback.onLinkClickedOnManagePhoneNumberScreen(LegalInformationData.LegalType.PRIVACY_POLICY);
            }
        });
    }

    /**
     * This is the event interface between this fragment and enclosing activity
     */
    public interface ManagePhoneNumberFragmentEventListener {
        void addPhoneNumberClicked();

        /**
         * Called only after a code request succeeds. It receives the stored contact value, not the
         * formatted one, together with the contact's guid.
         */
        void doVerifyUnverifiedPhoneNumber(String phoneNumber, String contactGUID);

        void onLinkClickedOnManagePhoneNumberScreen(LegalInformationData.LegalType legalType);
    }
}
