/*
 * Shows the last signed-in user's payment instruments without asking them to sign in again, by
 * reusing the stored refresh token. refreshCards picks a login path: consumers exchange the
 * refresh token through LoginManager, while other users go through partner trust, authorize and
 * id-token exchange. Both paths meet in authenticateDevice, whose access token feeds
 * loadPaymentInstruments. After the list arrives, pay-in-store is enabled only if provisioned
 * keys, a passcode and an active token all check out, in that order, and most failures there fall
 * back to showCardList(false). A pay-in-store tap then walks the NFC, default payment app and
 * passcode screen checks.
 */
package com.pelvinex.android.vmcp.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.collection.SimpleArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvinex.android.common.CommonModuleManager;
import com.pelvinex.android.common.analytics.Analytics;
import com.pelvinex.android.common.analytics.AnalyticsEventsManager;
import com.pelvinex.android.common.analytics.event.LinkTapEvent;
import com.pelvinex.android.common.analytics.event.constants.LinkLabel;
import com.pelvinex.android.common.analytics.event.constants.ScreenName;
import com.pelvinex.android.common.analytics.event.params.LinkTapParams;
import com.pelvinex.android.common.datastore.RememberedData;
import com.pelvinex.android.common.datastore.VmcpAppData;
import com.pelvinex.android.common.rest.model.applicationlaunch.TrustResponse;
import com.pelvinex.android.common.rest.model.common.OAuthDetails;
import com.pelvinex.android.common.rest.model.error.ErrorDetailWrapper;
import com.pelvinex.android.common.rest.model.quickaccess.QuickAccessPaymentInstrument;
import com.pelvinex.android.common.rest.model.quickaccess.QuickAccessResponse;
import com.pelvinex.android.common.rest.model.signIn.SignInLandingEventType;
import com.pelvinex.android.common.rest.model.sso.AuthorizeResponse;
import com.pelvinex.android.common.utils.Constants;
import com.pelvinex.android.common.utils.FeaturesUtil;
import com.pelvinex.android.common.utils.Log;
import com.pelvinex.android.common.utils.Utility;
import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.activities.SetPasscodeActivity;
import com.pelvinex.android.vmcp.adapters.QuickAccessListAdapter;
import com.pelvinex.android.vmcp.interfaces.ProvisionedTokenStatusCheckCallback;
import com.pelvinex.android.vmcp.rest.controller.CbpRestManager;
import com.pelvinex.android.vmcp.rest.controller.DMSManager;
import com.pelvinex.android.vmcp.rest.controller.LoginManager;
import com.pelvinex.android.vmcp.rest.controller.PartnerLoginManager;
import com.pelvinex.android.vmcp.rest.errorhandler.APIErrorHandler;
import com.pelvinex.android.vmcp.rest.errorhandler.ReasonCode;
import com.pelvinex.android.vmcp.rest.errorhandler.common.DefaultApiError;
import com.pelvinex.android.vmcp.rest.errorhandler.signin.PartnerSignInApiError;
import com.pelvinex.android.vmcp.rest.errorhandler.signin.SignInApiError;
import com.pelvinex.android.vmcp.rest.service.API;
import com.pelvinex.android.vmcp.rest.service.ApiCallback;
import com.pelvinex.android.vmcp.rest.service.CbpApiClient;
import com.pelvinex.android.vmcp.utils.PayInStoreUtils;
import com.pelvinex.android.vmcp.utils.RetrofitUtils;

import java.util.LinkedList;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class QuickAccessFragment extends BaseFragment {

    public static final int QUICK_ACCESS_ANIMATION_DURATION = 400;

    private static final String TAG = QuickAccessFragment.class.getSimpleName();

    @BindView(R.id.rvBalanceList)
    RecyclerView rvBalanceList;
    @BindView(R.id.pbQuickAccess)
    ProgressBar pbQuickAccess;
    @BindView(R.id.llErrorContainer)
    LinearLayout llErrorContainer;
    @BindView(R.id.tvErrorMsg)
    TextView tvErrorMsg;

    @BindString(R.string.cards_info_not_available)
    String strCardsInfoNotAvailable;

    @BindString(R.string.quick_access_card_not_added)
    String strQuickAccessCardNotAdded;

    /**
     * Shown when the stored refresh token is rejected with reason code ERROR_9631, after that
     * token has been removed.
     */
    @BindString(R.string.fpa_error_account_info_changed)
    String strLoginWithUserNameAndPwd;

    /**
     * Null until the first successful load. updateViewIfNeeded reloads while Utility.isListValid
     * rejects it. The same list is handed to the adapter, so the availability flags set in
     * checkTokenStatus are what the rows display.
     */
    private List<QuickAccessPaymentInstrument> quickAccessPaymentInstruments;
    private QuickAccessListAdapter mAdapter;
    /**
     * PAN GUIDs whose keys are in the key store, filled by collectProvisionedInstruments and sent
     * to the token status check.
     */
    private LinkedList<String> mProvisionedPaymentInstruments = new LinkedList<>();
    /**
     * The card from the last pay-in-store tap is held in these fields because
     * checkForPaymentSettings takes no arguments and passes them on to the passcode screen.
     */
    private String mCardArtUrl;
    private String mPanGuid;

    public static QuickAccessFragment newInstance() {
        return new QuickAccessFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Points session data at the remembered user before any login call runs, so later calls
        // act for that user.
        appData.getUserOwnedData().setUserGuid(RememberedData.getLastLoggedOnUser());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_quick_access, container, false);
        // Must run before refreshCards, which touches pbQuickAccess and llErrorContainer; those
        // fields are null until bound.
        ButterKnife.bind(this, view);
        refreshCards();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws the rows when the fragment comes back into view; mAdapter stays null until
        // showCardList has run once.
        if (mAdapter != null) mAdapter.notifyDataSetChanged();
        // Resets the partner step-up flag, which startEnrollment sets after a Chrome custom tab is
        // launched.
        VmcpAppData.getInstance().getUserSessionData().setStepupInitiatedByPartnerConsumer(false);
    }

    private void refreshCards() {
        // Shows the spinner and hides any earlier error before each new attempt.
        pbQuickAccess.setVisibility(View.VISIBLE);
        llErrorContainer.setVisibility(View.GONE);
        // Consumers log in directly with the refresh token; everyone else uses the same token to
        // establish partner trust.
        if (RememberedData.isConsumer()) {
            loginWithRefreshToken(RememberedData.getLastLoggedOnUserRefreshToken());
        } else {
            establishTrust(RememberedData.getLastLoggedOnUserRefreshToken());
        }
    }

    /**
     * Called when the page becomes visible. It always logs the screen load and adds the screen to
     * the path, but it fetches again only when no usable list is held, so coming back to a loaded
     * list does not refetch it.
     */
    public void updateViewIfNeeded() {
        AnalyticsEventsManager.sendScreenLoadEvent(ScreenName.QUICK_ACCESS.getValue());
        mUserSessionData.addScreenToPath(ScreenName.QUICK_ACCESS.getValue());
        if (!Utility.isListValid(quickAccessPaymentInstruments)) {
            refreshCards();
        }
    }

    /**
     * Rebuilds the layout manager and the adapter on every call. isPayInStoreEnabled decides
     * whether rows offer pay-in-store.
     */
    private void showCardList(boolean isPayInStoreEnabled) {
        pbQuickAccess.setVisibility(View.INVISIBLE);
        llErrorContainer.setVisibility(View.GONE);
        rvBalanceList.setVisibility(View.VISIBLE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        // Lets the list take its height from its rows when the parent wraps content.
        layoutManager.setAutoMeasureEnabled(true);
        rvBalanceList.setLayoutManager(layoutManager);
        mAdapter = new QuickAccessListAdapter(getActivity(), quickAccessPaymentInstruments,
                isPayInStoreEnabled, new QuickAccessListAdapter.PayInStoreClickListener() {
            @Override
            public void onPayInStoreClicked(String panGuid, String cardArtUrl) {
                LinkTapParams event = new LinkTapParams.Builder()
                        .linkLabel(LinkLabel.PAY_IN_STORE)
                        .screenName(ScreenName.QUICK_ACCESS).build();
                Analytics.log(new LinkTapEvent(event));

                // Stores the tapped card before the checks, because the checks may stop at a
                // system prompt instead of opening the passcode screen.
                mPanGuid = panGuid;
                mCardArtUrl = cardArtUrl;
                checkForPaymentSettings();
            }
        });
        rvBalanceList.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * The checks run in order: NFC must be on, then this app must be the default payment service.
     * A failed check only prompts and returns, so the passcode screen opens only when both checks
     * pass.
     */
    public void checkForPaymentSettings() {
        if (!PayInStoreUtils.checkIfNfcEnabled(mContext)) {
            PayInStoreUtils.promptToEnableNfc(mContext);
        } else if (!PayInStoreUtils.isCurrentServiceSetAsDefaultPaymentService(getActivity())) {
            Log.d(TAG, "Requested Android OS to make current app as the default payment app");
            requestDefaultPaymentApp();
        } else {
            Log.d(TAG, "Current app is the default NFC payment app, proceed to passcode settings");
            // Open the passcode screen for the selected card
            getActivity().startActivity(SetPasscodeActivity.createIntent(getActivity(),
                    VerifyPasscodeFragment.class.getSimpleName(), mPanGuid, mCardArtUrl));
        }
    }

    /**
     * Requests the Android OS for current app to be set as default payment app
     */
    private void requestDefaultPaymentApp() {
        PayInStoreUtils.invokeRequestToMakeAppAsDefault(getActivity(),
                Constants.REQUEST_CODE_MAKE_DEFAULT_PAYMENT_APP);
    }

    /**
     * Consumer path: the refresh token is exchanged for OAuth details, whose access token then
     * goes through device authentication.
     */
    private void loginWithRefreshToken(String refreshToken) {
        new LoginManager().loginUser(mContext,
                refreshToken,                   // refresh token
                false,
                new LoginManager.LoginEventsListener() {
                    @Override
                    public void onSuccess(OAuthDetails oAuthDetails) {
                        if (oAuthDetails != null) {
                            String accessToken = oAuthDetails.getAccess_token();

                            authenticateDevice(accessToken);
                        }
                    }

                    @Override
                    public void onFailure(RetrofitError error, ErrorDetailWrapper errorDetailWrapper, boolean isInvalidGrant) {
                        boolean isErrorHandled = false;
                        if (errorDetailWrapper != null) {
                            // The reason code is compared only when the server sent error details;
                            // any other failure falls through to handleLoginFailure.
                            if (errorDetailWrapper.getError().equals(ReasonCode.ERROR_9631.value())) {
                                // Forget the stored refresh token and ask for username and password
                                RememberedData.removeLastLoggedOnUserRefreshToken();
                                isErrorHandled = true;
                                showError(strLoginWithUserNameAndPwd);
                            }
                        }
                        if (!isErrorHandled) {
                            // The keys used here match the ones handleLoginFailure and the partner
                            // callbacks read. INVALID_GRANT is added only when true because
                            // handleLoginFailure checks for the key's presence, not its value.
                            Bundle errorData = new Bundle();
                            errorData.putSerializable("KEY_ERROR", error);
                            if (isInvalidGrant) {
                                errorData.putBoolean("INVALID_GRANT", isInvalidGrant);
                            }
                            handleLoginFailure(errorData);
                        }
                    }
                }
        );
    }

    //After login we will be authenticating the Device Id and DeviceKey Id
    private void authenticateDevice(String accessToken) {
        // Both DMS identifiers must be stored. If either is empty, the default API error is shown
        // and no request is sent.
        String deviceKeyIdentifier = RememberedData.getDMSDeviceKeyIdentifier();
        String deviceIdentifier = RememberedData.getDMSDeviceIdentifier();
        if (TextUtils.isEmpty(deviceIdentifier) || TextUtils.isEmpty(deviceKeyIdentifier)) {
            APIErrorHandler.handleError(getActivity(), new DefaultApiError(), null, false);
            Log.e(TAG, "No Device Id or DeviceKey Ids found");
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString("DEVICE_IDENTIFIER", deviceIdentifier);
        bundle.putString("DEVICE_KEY_IDENTIFIER", deviceKeyIdentifier);

        // Device authentication swaps the login access token for a new one. That token is stored
        // in session data and used to load the instruments.
        DMSManager.deviceAuthentication(accessToken, DMSManager.createDeviceAuthenticationRequest(bundle), new DMSManager.DMSManagerCallback() {
            @Override
            public void onSuccess(Bundle bundle) {
                OAuthDetails oAuthDetails = bundle.getParcelable("PARCELABLE_DERIVE_AUTHENTICATION_RESPONSE");

                VmcpAppData.getInstance().getUserSessionData().setAccessToken(oAuthDetails.getAccess_token());

                loadPaymentInstruments(oAuthDetails.getAccess_token());
            }

            @Override
            public void onError(Bundle bundle) {
                RetrofitError retrofitError = (RetrofitError) bundle.getSerializable("KEY_ERROR");
                Log.e(TAG, "Device Login Failure ::=============", retrofitError);
                APIErrorHandler.handleError(getActivity(), new DefaultApiError(), retrofitError, false);
            }
        });
    }

    /**
     * Partner path, step one: the stored refresh token and the issuer API key produce a
     * TrustResponse for authorizeTrust.
     */
    private void establishTrust(String refreshToken) {
        PartnerLoginManager.executeEstablishTrustUsingToken(appData.getIssuerConfig().getApiKey(), refreshToken, new PartnerLoginManager.PartnerLoginCallback() {
            @Override
            public void onSuccess(Bundle bundle) {
                TrustResponse trustResponse = bundle.getParcelable("PARCELABLE_TRUST_RESPONSE");

                authorizeTrust(trustResponse);
            }

            @Override
            public void onError(Bundle bundle) {
                handleLoginFailure(bundle);
            }
        });
    }

    private void startEnrollment() {
        final String userName;
        btPrimaryAction.setLoadingState(true);
        String rememberedUserName = RememberedData.getRememberedUsername();
        userName = TextUtils.isEmpty(rememberedUserName) ? null : rememberedUserName;
        String issuerApiKey = TextUtils.isEmpty(appData.getIssuerConfig().getApiKey()) ? RememberedData.getIssuerApiKey() : appData.getIssuerConfig().getApiKey();
        PartnerLoginManager.executeEstablishTrustForEnroll(issuerApiKey, userName,
                new PartnerLoginManager.PartnerLoginCallback() {
                    @Override
                    public void onSuccess(Bundle bundle) {
                        btPrimaryAction.setLoadingState(false);
                        boolean status = PartnerLoginManager.launchChromeCustomTabs(getActivity(), bundle);
                        Log.v(TAG, "Chrome tabs launch status : " + String.valueOf(status));
                        if (status) {
                            VmcpAppData.getInstance().getUserSessionData().setStepupInitiatedByPartnerConsumer(true);
                        }
                    }

                    @Override
                    public void onError(Bundle bundle) {
                        VmcpAppData.getInstance().getUserSessionData().setStepupInitiatedByPartnerConsumer(false);
                        btPrimaryAction.setLoadingState(false);

                        RetrofitError error = (RetrofitError) bundle.getSerializable("KEY_ERROR");
                        if (error == null)
                            error = RetrofitError.unexpectedError("", new Exception());

                        APIErrorHandler.handleError(getActivity(), new SignInApiError(), error, true);
                    }
                });
    }

    /**
     * INVISIBLE keeps the spinner's space in the layout, while the list is removed with GONE.
     */
    private void showError(String errorMessage) {
        pbQuickAccess.setVisibility(View.INVISIBLE);
        rvBalanceList.setVisibility(View.GONE);
        llErrorContainer.setVisibility(View.VISIBLE);
        tvErrorMsg.setText(errorMessage);
    }

    private void loadPaymentInstruments(final String accessToken) {
        // A null response body leaves any previously loaded list in place. A valid list goes on to
        // the pay-in-store checks; a missing or empty one shows the no-card message.
        API.appServiceAuth.getQuickPaymentInstruments(accessToken, new ApiCallback<QuickAccessResponse>() {
            @Override
            public void success(QuickAccessResponse quickAccessResponse, Response response) {
                super.success(quickAccessResponse, response);
                if (quickAccessResponse != null)
                    quickAccessPaymentInstruments = quickAccessResponse.getPaymentInstruments();
                if (Utility.isListValid(quickAccessPaymentInstruments)) {
                    // The && chain short-circuits, so collectProvisionedInstruments, which fills
                    // mProvisionedPaymentInstruments, runs only when payments are supported. For
                    // example, if FeaturesUtil.isPaymentsSupported() is false, the key store is
                    // never consulted and the list is shown without pay-in-store.
                    boolean isPayInStoreAvailable = FeaturesUtil.isPaymentsSupported() &&
                            collectProvisionedInstruments() && PayInStoreUtils.isReadyForPayInStore(mContext) &&
                            !RememberedData.isUserLockedOutOnPasscodeAttempts(RememberedData.getLastLoggedOnUser());
                    if (isPayInStoreAvailable) {
                        // If payInStore is available, checkPasscodeEnabled method call will determine
                        // if quickAccess card list should be displayed
                        // If passcode is enabled, then check for token status and accordingly display
                        // payment cards list
                        checkPasscodeEnabled(accessToken);
                    } else {
                        Log.d(TAG, "Pay In Store not available currently");
                        showCardList(false);
                    }
                } else {
                    showError(strQuickAccessCardNotAdded);
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                super.failure(retrofitError);
                // A network or server failure shows the cards-unavailable message, not the no-card
                // message.
                showError(strCardsInfoNotAvailable);
            }
        });
    }

    /**
     * Collect the PAN GUIDs of instruments whose keys are already in the key store
     */
    private boolean collectProvisionedInstruments() {
        // addFirst reverses the order: instruments [A, B, C] with keys for A and C give [C, A].
        // The result is true only if Utility.isListValid accepts the collected list.
        for (QuickAccessPaymentInstrument paymentInstrument : quickAccessPaymentInstruments) {
            String panGuid = paymentInstrument.getPanGuid();
            if (CommonModuleManager.getKeyStoreHelper().containsKey(panGuid)) {
                Log.d(TAG, "Adding previously provisioned payment GUID: " + panGuid);
                mProvisionedPaymentInstruments.addFirst(panGuid);
            }
        }
        return Utility.isListValid(mProvisionedPaymentInstruments);
    }

    /**
     * The "PIN" passcode check records the answer per user. Success continues to checkTokenStatus;
     * any failure, including an HTTP error status, shows the list without pay-in-store.
     */
    private void checkPasscodeEnabled(String accessToken) {
        CbpApiClient.vtsApiServiceAuth
                .checkIfUserHasPasscode(accessToken, "PIN",
                        new ApiCallback<Void>() {
                            @Override
                            public void success(Void aVoid, Response response) {
                                super.success(aVoid, response);
                                RememberedData.setPasscodeEnabledForUser(
                                        RememberedData.getLastLoggedOnUser(), true);
                                checkTokenStatus(accessToken);
                            }

                            @Override
                            public void failure(RetrofitError error) {
                                super.failure(error);
                                // Network errors come without a response
                                int status = error.getResponse() != null ? error.getResponse().getStatus() : -1;
                                Log.d(TAG, "Get passcode failed with - " + String.valueOf(status));
                                RememberedData.setPasscodeEnabledForUser(
                                        RememberedData.getLastLoggedOnUser(), false);

                                showCardList(false);
                            }
                        });
    }

    /**
     * The server answers with a map from PAN GUID to active state. Instruments missing from the
     * map keep their current flag. Pay-in-store turns on if any mapped token is active. For
     * example, {A:false, C:true} marks A unavailable and C available, leaves B untouched, and
     * passes true to showCardList.
     */
    private void checkTokenStatus(String accessToken) {
        new CbpRestManager().getTokenStatusCheck(accessToken, mProvisionedPaymentInstruments,
                new ProvisionedTokenStatusCheckCallback() {
                    @Override
                    public void onTokenStatusCheckSuccess(SimpleArrayMap<String, Boolean> activePanTokens) {
                        Log.d(TAG, "getTokenStatusCheck success");
                        boolean payInStoreAvailable = false;
                        if (!Utility.isMapValid(activePanTokens)) {
                            Log.i(TAG, "active PAN token map was null or empty");
                        } else {
                            for (QuickAccessPaymentInstrument paymentInstrument
                                    : quickAccessPaymentInstruments) {
                                String panGuid = paymentInstrument.getPanGuid();
                                if (activePanTokens.containsKey(panGuid)) {
                                    boolean isActive = activePanTokens.get(panGuid);
                                    Log.d(TAG, "Setting token status for PAN GUID ["
                                            + panGuid + "] as " + isActive);
                                    paymentInstrument.setAvailableForPayments(isActive);
                                    // Once one active token is found, later inactive ones cannot
                                    // switch the result back to false.
                                    if (!payInStoreAvailable) {
                                        payInStoreAvailable = isActive;
                                    }
                                }
                                Log.d(TAG, "Any available provisioned token: " + payInStoreAvailable);
                            }
                        }

                        showCardList(payInStoreAvailable);
                    }

                    @Override
                    public void onFailure(String errorMessage) {
                        Log.e(TAG, "getTokenStatusCheck failure: " + errorMessage);

                        showCardList(false);
                    }
                });
    }

    private void authorizeTrust(TrustResponse trustResponse) {
        PartnerLoginManager.authorizeCall(trustResponse, new PartnerLoginManager.PartnerLoginCallback() {
            @Override
            public void onSuccess(Bundle bundle) {
                AuthorizeResponse authorizeResponse = bundle.getParcelable("PARCELABLE_AUTHORIZE_RESPONSE");

                // The flow continues only when both the id token and the user info are non-empty;
                // otherwise the result is just logged and the screen stays as it is.
                if (authorizeResponse != null) {
                    if (!TextUtils.isEmpty(authorizeResponse.getIdToken()) && !TextUtils.isEmpty(authorizeResponse.getUserInfo()))
                        exchangeIdToken(authorizeResponse.getIdToken(), authorizeResponse.getUserInfo());
                    else
                        Log.v(TAG, "Failed to get id Token from Partner::" + authorizeResponse.getError());
                } else {
                    // Without a response there is no error code, so enrollment is not launched.
                    Log.v(TAG, "Failed to authorize the request, no authorize response");
                }
            }

            @Override
            public void onError(Bundle bundle) {
                handleLoginFailure(bundle);
            }
        });
    }

    /**
     * The OAuth details from the exchange rejoin the consumer path at authenticateDevice, so both
     * paths load cards the same way.
     */
    private void exchangeIdToken(String idToken, String userInfo) {
        PartnerLoginManager.doExchangeIdTokenCall(idToken, userInfo, new PartnerLoginManager.PartnerLoginCallback() {
            @Override
            public void onSuccess(Bundle bundle) {
                OAuthDetails oAuthDetails = bundle.getParcelable("PARCELABLE_OAUTH_DETAILS");
                if (oAuthDetails != null) {
                    authenticateDevice(oAuthDetails.getAccess_token());
                }
            }

            @Override
            public void onError(Bundle bundle) {
                handleLoginFailure(bundle);

            }
        });
    }

    /**
     * An invalid grant hands control to RetrofitUtils with the quick-access OAuth event. Any other
     * failure clears the session access token and shows the cards-unavailable message. A null
     * bundle does nothing.
     */
    private void handleLoginFailure(Bundle bundle) {
        if (bundle != null) {
            if (bundle.containsKey("INVALID_GRANT")) {
                RetrofitUtils.handleOAuthFailed(mContext, SignInLandingEventType.QUICK_ACCESS_OAUTH_FAILED);
            } else {
                VmcpAppData.getInstance().getUserSessionData().setAccessToken("");
                showError(strCardsInfoNotAvailable);
            }
        }
    }
}
