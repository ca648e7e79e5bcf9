/*
 * Shows the user's email contacts as rows, with the primary address in one section and all others
 * in a second. Tapping a non-primary row opens a popup menu to verify, delete or make the address
 * primary. Each choice logs an analytics tap, and delete and make-primary go through a
 * confirmation dialog before the authenticated API call. A successful delete or primary change
 * fetches the user again, stores the decrypted user in mUserOwnedData and rebuilds the rows. A
 * successful verification request passes the address and its id to the hosting activity through
 * ManageEmailFragmentEventListener, which onAttach requires the host to implement. showProgress
 * switches between the spinner and the content while calls are running.
 */
package com.pelvinex.android.vmcp.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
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

import com.google.gson.reflect.TypeToken;
import com.pelvinex.android.common.analytics.Analytics;
import com.pelvinex.android.common.analytics.AnalyticsEventsManager;
import com.pelvinex.android.common.analytics.event.LinkTapEvent;
import com.pelvinex.android.common.analytics.event.constants.LinkLabel;
import com.pelvinex.android.common.analytics.event.constants.ModalName;
import com.pelvinex.android.common.analytics.event.constants.ScreenName;
import com.pelvinex.android.common.analytics.event.params.LinkTapParams;
import com.pelvinex.android.common.datastore.VmcpAppData;
import com.pelvinex.android.common.rest.model.common.ContactType;
import com.pelvinex.android.common.rest.model.common.EventType;
import com.pelvinex.android.common.rest.model.common.OTVCType;
import com.pelvinex.android.common.rest.model.enrollment.Contact;
import com.pelvinex.android.common.rest.model.enrollment.Vuser;
import com.pelvinex.android.common.rest.model.enums.EmailAddressPriorityType;
import com.pelvinex.android.common.rest.model.managecontacts.UpdateContactRequest;
import com.pelvinex.android.common.rest.model.otvc.OtvcRequest;
import com.pelvinex.android.common.security.SessionKeyManagerExtensions;
import com.pelvinex.android.common.utils.Log;
import com.pelvinex.android.common.utils.MessageDisplayUtil;
import com.pelvinex.android.network.services.BaseEncDataModel;
import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.rest.errorhandler.APIErrorHandler;
import com.pelvinex.android.vmcp.rest.errorhandler.common.DefaultApiError;
import com.pelvinex.android.vmcp.rest.errorhandler.manageprofileerrors.DeleteAndUpdateContactApiError;
import com.pelvinex.android.vmcp.rest.errorhandler.manageprofileerrors.VerifyContactApiError;
import com.pelvinex.android.vmcp.rest.service.API;
import com.pelvinex.android.vmcp.rest.service.ApiCallback;
import com.pelvinex.android.vmcp.views.GenericAlertDialogBuilder;

import java.lang.reflect.Type;
import java.util.Collection;
import java.util.Map;

import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Fragment class representing Manage Email screen.
 */

public class ManageEmailFragment extends BaseFragment {
    /**
     * Log tag for every Log call in this class.
     */
    private static final String TAG = ManageEmailFragment.class.getSimpleName();

    @BindView(R.id.llOtherEmailAddresses)
    LinearLayout llOtherEmailAddresses;
    @BindView(R.id.llEmailContainers)
    LinearLayout llEmailContainers;
    @BindView(R.id.llPrimaryEmailContainer)
    LinearLayout llPrimaryEmailContainer;
    @BindView(R.id.llPrimaryEmailAddress)
    LinearLayout llPrimaryEmailAddress;
    @BindView(R.id.llOtherEmailContainer)
    LinearLayout llOtherEmailContainer;
    @BindView(R.id.pbLoader)
    ProgressBar progressBar;
    @BindView(R.id.tvAddEmail)
    TextView addEmailTextView;

    /**
     * Kept from onCreateView so that updateEmailViews can inflate rows later, including when it is
     * called from a network callback.
     */
    private LayoutInflater inflater;
    /**
     * Set in onAttach; only the success path of requestEmailVerification calls it.
     */
    private ManageEmailFragmentEventListener mCallback;
    /**
     * Checked by the row click listener; while false, tapping a non-primary row opens no menu.
     * Nothing in this class changes it.
     */
    public Boolean canShowPopup = true;

    @BindString(R.string.mup_confirm_remove_email_prompt)
    String strMupConfirmRemoveEmailPrompt;

    @BindString(R.string.mup_msg_delete_email)
    String strMupMsgDeleteEmail;

    @BindString(R.string.mup_confirm_echange_primary_email)
    String strMupConfirmEchangePrimaryEmail;

    @BindString(R.string.mup_msg_primary_changed)
    String strMupMsgPrimaryChanged;

    /**
     * Callback methods to communicate with the hosting activity.
     */
    public interface ManageEmailFragmentEventListener {

        /**
         * Called after the verification code request succeeds, with the address text and the
         * contact's guid.
         */
        void verifyEmailAddressClicked(String emailAddress, String contactId);
    }

    public static ManageEmailFragment newInstance() {
        return new ManageEmailFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Stored before binding so the rows can be built in onResume and in later refreshes.
        this.inflater = inflater;
        View view = inflater.inflate(R.layout.fragment_manage_email, container, false);
        // Must run after inflation; it fills the @BindView and @BindString fields used by every
        // other method here.
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Rebuilds the rows each time the screen resumes, so they show whatever mUserOwnedData holds
     * at that moment.
     */
    @Override
    public void onResume() {
        super.onResume();
        updateEmailViews();
    }

    /**
     * Update Email View.
     */
    private void updateEmailViews() {
        // Hides the spinner first so the rebuilt content is visible.
        showProgress(false);
        Collection<Contact> emails = mUserOwnedData.getEmails();

        // The bound views are null before binding and after unbind; the guard only covers row
        // building, and the visibility updates below run either way.
        if (llOtherEmailAddresses != null) {
            // Both lists are cleared before they are filled, so repeated refreshes never duplicate
            // rows.
            llOtherEmailAddresses.removeAllViews();
            llPrimaryEmailAddress.removeAllViews();
            // The "other" section shows only when there is more than one email: 1 email gives GONE
            // and 3 give VISIBLE.
            llOtherEmailContainer.setVisibility(emails.size() > 1 ? View.VISIBLE : View.GONE);
            // Each contact goes to the primary or other list depending on isPrimary.
            for (Contact contact : emails) {
                if (!contact.isPrimary()) {
                    llOtherEmailAddresses.addView(createEmailRow(contact, inflater));
                } else {
                    llPrimaryEmailAddress.addView(createEmailRow(contact, inflater));

                }
            }
        }
        // With zero emails the primary section is hidden and the add-email prompt is shown; with
        // one or more it is the other way round.
        llPrimaryEmailContainer.setVisibility(emails.size() > 0 ? View.VISIBLE : View.GONE);
        addEmailTextView.setVisibility(emails.size() > 0 ? View.GONE : View.VISIBLE);

    }

    /**
     * Method to construct the Email Views.
     *
     * @param contact  Contact instance.
     * @param inflater LayoutInflater instance.
     * @return View instance.
     */
    @SuppressWarnings("deprecation")
    private View createEmailRow(final Contact contact, LayoutInflater inflater) {
        // Inflated without a parent, so the row is attached later by addView in updateEmailViews.
        final View row = inflater.inflate(R.layout.layout_contact_row_item, null);

        TextView tvEmailStatus = (TextView) row.findViewById(R.id.tvEmailStatus);
        TextView tvEmailValue = (TextView) row.findViewById(R.id.tvEmailValue);
        View vSeparator = row.findViewById(R.id.vSeparator1);

        tvEmailValue.setText(contact.getContactValue());
        // The status label shows only for unverified addresses.
        if (contact.isVerified()) {
            tvEmailStatus.setVisibility(View.GONE);
        } else {
            tvEmailStatus.setVisibility(View.VISIBLE);
        }

        // Only non-primary rows get the separator and a click handler; the primary row is
        // display-only.
        if (!contact.isPrimary()) {
            vSeparator.setVisibility(View.VISIBLE);
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(canShowPopup) {
                        showContactMenu(contact, row);
                    }
                }
            };
            // The same listener is set on the row and on the address text, so a tap on the text
            // also opens the menu.
            row.setOnClickListener(listener);
            tvEmailValue.setOnClickListener(listener);
        }
        return row;
    }

    /**
     * Show popup menu with the options to verify, delete or make primary.
     *
     * @param contact instance.
     * @param view    instance.
     */
    private void showContactMenu(final Contact contact, View view) {
        PopupMenu menu = new PopupMenu(getActivity(), view, Gravity.CENTER);
        // The menu resource depends on whether the contact is verified; the handler below covers
        // the verify, delete and make-primary ids.
        int menuId = contact.isVerified() ? R.menu.menu_verified_contact : R.menu.menu_unverified_contact;
        menu.getMenuInflater().inflate(menuId, menu.getMenu());
        menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Each branch logs a link tap for the Manage Email screen and the current flow
                // name before acting. Verify calls the API right away, while delete and
                // make-primary first ask for confirmation.
                if (item.getItemId() == R.id.menu_verify) {

                    LinkTapParams builder = new LinkTapParams.Builder().linkLabel(LinkLabel.VERIFY).screenName(ScreenName.MANAGE_EMAIL).flowName(getFlowName()).build();
                    Analytics.log(new LinkTapEvent(builder));

                    requestEmailVerification(contact);
                    return true;

                } else if (item.getItemId() == R.id.menu_delete) {
                    LinkTapParams builder = new LinkTapParams.Builder().linkLabel(LinkLabel.DELETE).screenName(ScreenName.MANAGE_EMAIL).flowName(getFlowName()).build();
                    Analytics.log(new LinkTapEvent(builder));
                    showDeleteConfirmation(contact);
                    return true;
                } else if (item.getItemId() == R.id.menu_make_primary) {
                    LinkTapParams builder = new LinkTapParams.Builder().linkLabel(LinkLabel.MAKE_THIS_PRIMARY).screenName(ScreenName.MANAGE_EMAIL).flowName(getFlowName()).build();
                    Analytics.log(new LinkTapEvent(builder));
                    showPrimaryChangeConfirmation(contact);
                    return true;
                }
                // Any other item id is reported as not handled.
                return false;
            }
        });
        menu.show();
    }

    /**
     * Show the confirmation to Remove the email.
     *
     * @param contact Email Contact instance.
     */
    private void showDeleteConfirmation(final Contact contact) {

        // Builds the dialog for the delete-contact use case and sends a modal load event before it
        // is shown.
        final AlertDialog genericAlertDialog = GenericAlertDialogBuilder.getGenericAlertDialog(GenericAlertDialogBuilder.AlertDialogUsecase.DELETE_CONTACT_PROMPT, getActivity());

        AnalyticsEventsManager.sendModalLoadEvent(ModalName.DELETE_EMAIL_PROMPT.getValue());

        genericAlertDialog.setMessage(strMupConfirmRemoveEmailPrompt);

        // The positive-button listener is attached in onShow because an AlertDialog's buttons
        // exist only once the dialog is shown. The listener replaces the default click handling,
        // so it dismisses the dialog itself.
        genericAlertDialog.setOnShowListener(new DialogInterface.OnShowListener() {

            @Override
            public void onShow(DialogInterface dialogInterface) {
                final Button button = genericAlertDialog.getButton(DialogInterface.BUTTON_POSITIVE);

                if (button != null) {
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            AnalyticsEventsManager.sendButtonClickEvent(R.string.common_menu_delete, ModalName.DELETE_EMAIL_PROMPT.getValue());
                            genericAlertDialog.dismiss();
                            // The dialog is dismissed before the request starts, and the contact's
                            // guid identifies the address to delete.
                            deleteEmail(contact.getGuid());
                        }
                    });
                }
            }
        });
        genericAlertDialog.show();
    }

    /**
     * Delete Email Service call method.
     *
     * @param contactGuidValue Guid for Contact.
     */
    final void deleteEmail(String contactGuidValue) {
        // The spinner covers the list until the callback arrives. The access token is read from
        // the current session data.
        showProgress(true);
        // Captured for getActivity inside the anonymous callback.
        final ManageEmailFragment fragment = this;
        API.appServiceAuth.deleteEmail(VmcpAppData.getInstance().getUserSessionData().getoAuthDetails().getAccess_token(), contactGuidValue, new ApiCallback<JSONObject>() {
            @Override
            public void success(JSONObject jsonObject, Response response) {
                super.success(jsonObject, response);

                // Only status 204 is treated as a deletion; for any other successful status this
                // method does nothing more.
                if (response != null && response.getStatus() == 204) {
                    Log.d(TAG, "Successfully deleted email");
                    MessageDisplayUtil.showMessage(fragment.getActivity(), strMupMsgDeleteEmail, MessageDisplayUtil.MessageType.SUCCESS,false);
                    showProgress(false);
                    // Shows the success message and then fetches the user from the server again
                    // instead of removing the row locally. fetchUserDetails shows the spinner
                    // again until the user arrives.
                    fetchUserDetails();
                    // Alerts held in mUserOwnedData are cleared after a deletion.
                    mUserOwnedData.clearAlerts();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                Log.e(TAG, "Failed to delete the email");
                // Errors from the delete go through the handler with
                // DeleteAndUpdateContactApiError, and the spinner is then hidden.
                APIErrorHandler.handleError(getActivity(), new DeleteAndUpdateContactApiError(), error, false);
                showProgress(false);
            }
        });
    }

    /**
     * Show the confirmation display, for Change Email to Primary.
     *
     * @param contactItem Contact instance.
     */
    private void showPrimaryChangeConfirmation(final Contact contactItem) {

        // Uses the add-contact use case of the dialog builder, but with the change-primary message
        // and modal name.
        final AlertDialog genericAlertDialog = GenericAlertDialogBuilder.getGenericAlertDialog(GenericAlertDialogBuilder.AlertDialogUsecase.ADD_CONTACT_PROMPT, getActivity());

        AnalyticsEventsManager.sendModalLoadEvent(ModalName.PRIMARY_CHANGE_EMAIL_PROMPT.getValue());

        genericAlertDialog.setMessage(strMupConfirmEchangePrimaryEmail);

        genericAlertDialog.setOnShowListener(new DialogInterface.OnShowListener() {

            @Override
            public void onShow(DialogInterface dialogInterface) {
                final Button button = genericAlertDialog.getButton(DialogInterface.BUTTON_POSITIVE);

                if (button != null) {
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            AnalyticsEventsManager.sendButtonClickEvent(R.string.common_bt_confirm, ModalName.PRIMARY_CHANGE_EMAIL_PROMPT.getValue());
                            genericAlertDialog.dismiss();
                            // Dismisses the dialog before the request, as the delete flow does.
                            changeEmailToPrimary(contactItem);
                        }
                    });
                }
            }
        });
        genericAlertDialog.show();
    }

    /**
     * Service call to Make Email as Primary.
     *
     * @param contactItem Contact instance.
     */
    final void changeEmailToPrimary(final Contact contactItem) {

        showProgress(true);
        // The request carries only the PRIMARY priority; the contact's guid in the call picks
        // which address gets it.
        final UpdateContactRequest request = new UpdateContactRequest(EmailAddressPriorityType.PRIMARY);
        final ManageEmailFragment fragment = this;
        API.appServiceAuth.changeEmailToPrimary(VmcpAppData.getInstance().getUserSessionData().getoAuthDetails().getAccess_token(), contactItem.getGuid(), request, new ApiCallback<JSONObject>() {
            @Override
            public void success(JSONObject jsonObject, Response response) {
                super.success(jsonObject, response);
                // This call counts only status 200 as a success, while delete expects 204.
                if (response != null && response.getStatus() == 200) {
                    Log.d(TAG, "Successfully changed the email to primary");
                    MessageDisplayUtil.showMessage(fragment.getActivity(), strMupMsgPrimaryChanged, MessageDisplayUtil.MessageType.SUCCESS,false);
                    showProgress(false);
                    fetchUserDetails();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                Log.d(TAG, "Failed to change the email to primary");
                // Failures are handled with the same error type as the delete.
                APIErrorHandler.handleError(getActivity(), new DeleteAndUpdateContactApiError(), error, false);
                showProgress(false);
            }
        });
    }

    /**
     * Request a verification code for the email and notify the host on success.
     *
     * @param contact Email Contact instance.
     */
    private void requestEmailVerification(final Contact contact) {
        // Asks the server for a LONG one-time verification code for EMAIL_VERIFICATION on this
        // email contact.
        OtvcRequest request = new OtvcRequest(contact.getGuid(), OTVCType.LONG, EventType.EMAIL_VERIFICATION, ContactType.EMAIL);
        showProgress(true);
        final ManageEmailFragment fragment = this;
        API.appServiceAuth.requestOtvc(VmcpAppData.getInstance().getUserSessionData().getoAuthDetails().getAccess_token(), request, new ApiCallback<JSONObject>() {
            @Override
            public void success(JSONObject jsonObject, Response response) {
                super.success(jsonObject, response);
                // On 204 the fragment itself does not navigate; the host activity gets the address
                // and guid and takes over.
                if (response != null && response.getStatus() == 204) {
                    Log.d(TAG, "Successfully requested OTVC for email");
                    showProgress(false);
                    mCallback.verifyEmailAddressClicked(contact.getContactValue(),contact.getGuid());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                Log.d(TAG, "Failed to request OTVC for email");
                APIErrorHandler.handleError(getActivity(), new VerifyContactApiError(), error, false);
                showProgress(false);
            }
        });
    }

    /**
     * Callback that stores the fetched user details and refreshes the email views.
     *
     * @return Callback instance.
     */
    private Callback<BaseEncDataModel> createUserDetailsCallback() {
        final ManageEmailFragment fragment = this;
        return new ApiCallback<BaseEncDataModel>() {
            @Override
            public void success(BaseEncDataModel baseEncDataModel, Response response) {
                super.success(baseEncDataModel, response);
                // The TypeToken subclass keeps the generic Map<String, Vuser> type at runtime,
                // since type erasure would otherwise drop it before decryption.
                Type userType = new TypeToken<Map<String, Vuser>>() {
                }.getType();
                @SuppressWarnings("unchecked")
                Map<String, Vuser> vuser = (Map<String, Vuser>) SessionKeyManagerExtensions.decryptPayloadIntoObject(baseEncDataModel.getEncryptedData(), userType);
                Log.d(TAG, "Resetting the user Data");
                mUserOwnedData.setUser(vuser.get("vuser"));
                showProgress(false);
                // The rows are rebuilt from the user just stored, so any delete or primary change
                // shows up only after this fetch.
                updateEmailViews();
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                Log.d(TAG, "Fetch User Failed");
                APIErrorHandler.handleError(getActivity(), new DefaultApiError(), error, false);
                showProgress(false);
            }
        };
    }

    /**
     * Shows the spinner and starts the user details request, with the callback above storing the
     * result and refreshing the list.
     */
    private void fetchUserDetails() {
        showProgress(true);
        makeUserDetailsApiCall(createUserDetailsCallback());
    }

    @Override
    public void onAttach(Context context) {
        // The host context must implement the listener. Otherwise attaching fails at once with a
        // message naming that context, instead of failing later when verification succeeds.
        super.onAttach(context);
        try {
            mCallback = (ManageEmailFragmentEventListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement " + ManageEmailFragmentEventListener.class.getSimpleName());
        }
    }

    /**
     * Method to Show the Progress Bar or content section based on the condition.
     *
     * @param isInProgress whether to show the Progress Bar or Content Views.
     */
    private void showProgress(boolean isInProgress) {
        // The spinner and the email content are never visible together: true shows the spinner and
        // hides the content, and false does the reverse.
        progressBar.setVisibility(isInProgress ? View.VISIBLE : View.GONE);
        llEmailContainers.setVisibility(isInProgress ? View.GONE : View.VISIBLE);
    }

}
