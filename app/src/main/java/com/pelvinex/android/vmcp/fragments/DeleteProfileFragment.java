/*
 * Shows a delete-profile screen whose primary button opens a confirmation dialog and, only after
 * the user confirms, asks the server to delete the profile. onDeleteClicked logs the tap and calls
 * showDeleteProfilePrompt, which wires the dialog buttons once the dialog is shown; the Yes button
 * dismisses the dialog and calls deleteProfile. deleteProfile sends the session access token to
 * the API. On success it clears the user's remembered data and logs the user out with a
 * profile-deleted landing event; on failure it passes the error to the shared API error handler.
 */
package com.pelvinex.android.vmcp.fragments;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindString;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonElement;
import com.pelvinex.android.common.analytics.Analytics;
import com.pelvinex.android.common.analytics.AnalyticsEventsManager;
import com.pelvinex.android.common.analytics.event.ButtonToggleEvent;
import com.pelvinex.android.common.analytics.event.LinkTapEvent;
import com.pelvinex.android.common.analytics.event.ModalLoadEvent;
import com.pelvinex.android.common.analytics.event.constants.ButtonLabel;
import com.pelvinex.android.common.analytics.event.constants.EventLabel;
import com.pelvinex.android.common.analytics.event.constants.LinkLabel;
import com.pelvinex.android.common.analytics.event.constants.ModalName;
import com.pelvinex.android.common.analytics.event.constants.ScreenName;
import com.pelvinex.android.common.analytics.event.params.ButtonToggleParams;
import com.pelvinex.android.common.analytics.event.params.LinkTapParams;
import com.pelvinex.android.common.analytics.event.params.ModalLoadParams;
import com.pelvinex.android.common.datastore.RememberedData;
import com.pelvinex.android.common.datastore.VmcpAppData;
import com.pelvinex.android.common.rest.model.signIn.SignInLandingEventType;
import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.rest.errorhandler.APIErrorHandler;
import com.pelvinex.android.vmcp.rest.errorhandler.common.DefaultApiError;
import com.pelvinex.android.vmcp.rest.service.API;
import com.pelvinex.android.vmcp.rest.service.ApiCallback;
import com.pelvinex.android.vmcp.utils.Util;
import com.pelvinex.android.vmcp.views.GenericAlertDialogBuilder;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class DeleteProfileFragment extends BaseFragment {
    /**
     * Filled in by ButterKnife.bind in onCreateView, so it is empty until the view exists; it
     * becomes the dialog message.
     */
    @BindString(R.string.settings_delete_profile_alert_desc) String strSettingsDeleteProfileAlertDesc;

    public static DeleteProfileFragment newInstance() {
        return new DeleteProfileFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_delete_profile, container, false);
        // Binding must happen before any click, since it attaches the primary button handler and
        // loads strSettingsDeleteProfileAlertDesc.
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Only logs the tap and opens the prompt; nothing is deleted until the user confirms in the
     * dialog.
     */
    @OnClick(R.id.btPrimaryAction) public void onDeleteClicked() {
        ButtonToggleParams buttonToggleParams = new ButtonToggleParams.Builder()
                .screenName(ScreenName.DELETE_PROFILE)
                .flowName(getFlowName())
                .buttonLabel(ButtonLabel.DELETE_PROFILE)
                .build();
        Analytics.log(new ButtonToggleEvent(buttonToggleParams));
        showDeleteProfilePrompt();
    }

    private void showDeleteProfilePrompt() {
        final AlertDialog genericAlertDialog = GenericAlertDialogBuilder.getGenericAlertDialog(GenericAlertDialogBuilder.AlertDialogUsecase.DELETE_PROFILE_PROMPT,
                        getActivity());

        // One modal load event is sent here before the dialog is shown, and a second
        // ModalLoadEvent is logged in onShow below.
        AnalyticsEventsManager.sendModalLoadEvent(ModalName.DELETE_PROFILE_PROMPT.getValue());
        genericAlertDialog.setMessage(strSettingsDeleteProfileAlertDesc);
        // Button handlers are set in onShow because AlertDialog.getButton returns null until the
        // dialog has been shown; the null checks cover a dialog without that button.
        genericAlertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                ModalLoadParams modalLoadParams = new ModalLoadParams.Builder()
                        .screenName(ScreenName.DELETE_PROFILE)
                        .flowName(getFlowName())
                        .eventLabel(EventLabel.DELETE_PROFILE)
                        .build();
                Analytics.log(new ModalLoadEvent(modalLoadParams));
                Button positiveButton = genericAlertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                if (positiveButton != null) {
                    // Setting this listener replaces the button's default handling, so the dialog
                    // has to be dismissed explicitly here.
                    positiveButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AnalyticsEventsManager.sendButtonClickEvent(R.string.common_bt_yes, ModalName.DELETE_PROFILE_PROMPT.getValue());
                            LinkTapParams linkTapParams = new LinkTapParams.Builder()
                                    .linkLabel(LinkLabel.YES)
                                    .screenName(ScreenName.DELETE_PROFILE)
                                    .flowName(getFlowName())
                                    .subScreenName(ModalName.DELETE_PROFILE)
                                    .build();
                            Analytics.log(new LinkTapEvent(linkTapParams));
                            // The prompt is removed before deleteProfile starts its loading
                            // indicator.
                            genericAlertDialog.dismiss();
                            deleteProfile();
                        }
                    });
                }
                Button spnNegativeButton = genericAlertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                if (spnNegativeButton != null) {
                    spnNegativeButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            LinkTapParams linkTapParams = new LinkTapParams.Builder()
                                    .linkLabel(LinkLabel.CANCEL)
                                    .screenName(ScreenName.DELETE_PROFILE)
                                    .flowName(getFlowName())
                                    .subScreenName(ModalName.DELETE_PROFILE)
                                    .build();
                            Analytics.log(new LinkTapEvent(linkTapParams));
                            // Cancel only logs and dismisses; no request is made.
                            genericAlertDialog.dismiss();
                        }
                    });
                }
            }
        });
        genericAlertDialog.show();
    }

    /**
     * Called from the Yes handler; the request is asynchronous, so its outcome arrives in the
     * callback below.
     */
    final void deleteProfile() {
        handleLoadingIndicator(true, true);
        // Keeps an explicit reference to this fragment for use inside the anonymous callback.
        final DeleteProfileFragment fragment = this;
        // The token comes from the current session data; the JsonElement the call returns is not
        // read.
        API.appServiceAuth.deleteProfile(
                VmcpAppData.getInstance().getUserSessionData().getoAuthDetails().getAccess_token(),
                new ApiCallback<JsonElement>() {
                    @Override
                    public void success(JsonElement jsonObject, Response response) {
                        super.success(jsonObject, response);
                        // The second argument changes from true to false here, ending the loading
                        // state that began at the start of deleteProfile.
                        fragment.handleLoadingIndicator(true, false);
                        // Runs before logoutUser; the per-user flags it clears are keyed by
                        // mUserOwnedData's guid.
                        fragment.clearRememberedData();

                        // log the user out to clear the session
                        Util.logoutUser(fragment.getActivity(),
                                SignInLandingEventType.PROFILE_DELETED.value());
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        super.failure(error);
                        fragment.handleLoadingIndicator(true, false);

                        // On failure no remembered data is cleared and no logout happens.
                        APIErrorHandler.handleError(fragment.getActivity(), new DefaultApiError(), error, false);
                    }
                });
    }

    /**
     * Turns off fingerprint setup and quick balance for this user's guid, then removes the stored
     * last logged-on guid, refresh token, remembered username and last logged username.
     */
    private void clearRememberedData() {
        RememberedData.setFingerprintSetupForUser(mUserOwnedData.getUserGuid(), false);
        RememberedData.setIsQuickBalanceEnabled(mUserOwnedData.getUserGuid(), false);

        // clearing saved last logged data
        RememberedData.removeLastLoggedOnUserGuid();
        RememberedData.removeLastLoggedOnUserRefreshToken();
        RememberedData.removeRememberedUsername();
        RememberedData.removeLastLoggedUsername();
    }
}
