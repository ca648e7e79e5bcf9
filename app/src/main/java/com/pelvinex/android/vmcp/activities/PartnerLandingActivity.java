/*
 * Drives partner sign-in from the landing screen along two paths. Tapping the primary button runs
 * an enroll trust call and, on success, opens sign-in either in a local offline activity or in a
 * Chrome Custom Tab. A successful biometric check instead chains three calls: trust from the last
 * user's refresh token, then authorize, then an ID-token exchange, each started from the previous
 * success callback. Failures on the biometric chain converge on handleFingerprintError, which
 * resets the screen and then either shows an error or re-registers the device. setupLayout carries
 * the loading state shared by both paths.
 */
package com.pelvinex.android.vmcp.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.appcompat.widget.ViewStubCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvinex.android.common.analytics.AnalyticsEventsManager;
import com.pelvinex.android.common.datastore.RememberedData;
import com.pelvinex.android.common.datastore.VmcpAppData;
import com.pelvinex.android.common.environment.EnvironmentSelector;
import com.pelvinex.android.common.rest.model.applicationlaunch.TrustResponse;
import com.pelvinex.android.common.rest.model.common.OAuthDetails;
import com.pelvinex.android.common.rest.model.error.ErrorDetailWrapper;
import com.pelvinex.android.common.rest.model.logevents.LogEventRequest;
import com.pelvinex.android.common.rest.model.signIn.SignInLandingEventType;
import com.pelvinex.android.common.rest.model.sso.AuthorizeResponse;
import com.pelvinex.android.common.utils.Log;
import com.pelvinex.android.common.utils.Utility;
import com.pelvinex.android.common.views.ProgressButton;
import com.pelvinex.android.vdca.utils.biometrics.VdcaBiometricBuilder;
import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.VmcpApplication;
import com.pelvinex.android.vmcp.rest.controller.OfflinePartnerLoginManager;
import com.pelvinex.android.vmcp.rest.controller.PartnerLoginManager;
import com.pelvinex.android.vmcp.rest.controller.PostLoginFlow;
import com.pelvinex.android.vmcp.rest.errorhandler.APIErrorHandler;
import com.pelvinex.android.vmcp.rest.errorhandler.signin.PartnerSignInApiError;
import com.pelvinex.android.vmcp.rest.errorhandler.signin.SignInApiError;
import com.pelvinex.android.vmcp.utils.LogEventHelper;
import com.pelvinex.android.vmcp.utils.RetrofitUtils;

import retrofit.RetrofitError;

public class PartnerLandingActivity extends BaseLandingActivity {
    private static final String TAG = PartnerLandingActivity.class.getSimpleName();
    @BindView(R.id.svSsoSignInView)
    ScrollView svSsoSignInView;
    @BindView(R.id.btPrimaryAction)
    ProgressButton btPrimaryAction;
    @BindView(R.id.ivFingerprintIcon)
    ImageView ivFingerprintIcon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate");
        // An api key passed in the launch intent overrides the issuer config for this session;
        // hideSplashView falls back to the remembered key only when the config key is empty.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("apikey"))) {
            appData.getIssuerConfig().setApiKey(getIntent().getStringExtra("apikey"));
        }
        // Biometric results go to onBiometricResult; onPause relies on this field being set here
        // to hide the prompt.
        vdcaBiometricBuilder = new VdcaBiometricBuilder(this, getScreenName(), resourceProvider, biometricsRepository, b -> onBiometricResult(b));
    }

    /**
     * Only a successful check starts the fingerprint sign-in chain; a false result leaves the
     * screen unchanged.
     */
    private void onBiometricResult(boolean success) {
        if (success) {
            onBiometricSuccess();
        }
    }
    /**
     * Hides the options menu while the enroll trust call runs; the menu is shown again only if
     * that call fails.
     */
    @OnClick(R.id.btPrimaryAction)
    public void handleSignInClicked() {
        setShowOptionsMenu(false);
        invalidateOptionsMenu();
        hideSplashView();
    }

    @OnClick(R.id.llIssuerLogo)
    void launchEnvChange() {
        // Environment switching is offered only in test mode on a lower environment; otherwise
        // tapping the logo does nothing.
        if (Utility.isTestMode() && Utility.isLowerEnvironment()) {
            EnvironmentSelector.getInstance().start(this);
        }
    }

    /**
     * Starts browser-based sign-in; authorize also calls this when the server reports that the
     * user must log in again.
     */
    private void hideSplashView() {
        setupLayout( true);
        String userId = RememberedData.getRememberedUsername();
        // An empty remembered username is passed as null, so the trust call sees no user rather
        // than a blank one.
        if(TextUtils.isEmpty(userId)){
            userId = null;
        }
        final PartnerLandingActivity activity = this;
        // Key precedence: the issuer config key, which onCreate may have set from the intent, else
        // the remembered issuer key.
        String apiKey = TextUtils.isEmpty(appData.getIssuerConfig().getApiKey()) ? RememberedData.getIssuerApiKey() : appData.getIssuerConfig().getApiKey();
        // Establish trust call (for Enrollment purpose)
        PartnerLoginManager.executeEstablishTrustForEnroll(apiKey,userId, new PartnerLoginManager.PartnerLoginCallback() {
            @Override
            public void onSuccess(Bundle bundle) {
                activity.setupLayout(false);
                // Both branches receive the bundle returned by the trust call.
                if (Utility.isOfflineMode()) {
                    OfflinePartnerLoginManager.launchPartnerSigninActivityInOffline(activity, bundle);
                } else {
                    PartnerLoginManager.launchChromeCustomTabs(activity, bundle);
                }
            }

            @Override
            public void onError(Bundle bundle) {
                activity.setupLayout(false);
                activity.setShowOptionsMenu(true);
                activity.invalidateOptionsMenu();
                // When the bundle holds no error, a generic unexpected error is built so the
                // handler still gets a RetrofitError to report.
                final RetrofitError error = (RetrofitError) bundle.getSerializable("KEY_ERROR");
                if (error != null) {
                    APIErrorHandler.handleError(activity, new SignInApiError(), error, true);
                } else {
                    final RetrofitError retrofitError = RetrofitError.unexpectedError("", new Exception());
                    APIErrorHandler.handleError(activity, new SignInApiError(), retrofitError, true);
                }
            }
        });
    }

    @Override
    protected void onPause() {
        vdcaBiometricBuilder.hide();
        super.onPause();
    }

    /**
     * Touch input stays disabled for the whole chain. It is re-enabled by handleFingerprintError,
     * by the re-login branch in authorize, or by the post-login action in exchangeIdToken.
     */
    public void onBiometricSuccess() {
        Log.d(TAG, "onLoginWithBiometric");
        setupLayout( true);
        setShowOptionsMenu(false);
        invalidateOptionsMenu();
        disableTouchListeners(true);
        final PartnerLandingActivity activity = this;
        // Establish trust using Fingerprint call
        PartnerLoginManager.executeEstablishTrustUsingFingerPrint(appData.getIssuerConfig().getApiKey(), RememberedData.getLastLoggedOnUserRefreshToken(), new PartnerLoginManager.PartnerLoginCallback() {
            @Override
            public void onSuccess(Bundle bundle) {
                //send touch id Analytics
                AnalyticsEventsManager.sendFingerprintSignSuccessEvent(activity.getScreenName().getValue(), R.string.analytics_fingerprint_signin_success);
                TrustResponse trustResponse = bundle.getParcelable("PARCELABLE_TRUST_RESPONSE");
                activity.authorize(trustResponse);
            }

            @Override
            public void onError(Bundle bundle) {
                activity.setShowOptionsMenu(true);
                activity.invalidateOptionsMenu();
                // Reset flag as fingerprint failed
                final VmcpAppData vmcpAppData = VmcpAppData.getInstance();
                // The partner step-up flag is cleared because the fingerprint attempt failed;
                // onResume clears the same flag.
                vmcpAppData.getUserSessionData().setStepupInitiatedByPartnerConsumer(false);
                activity.handleFingerprintError(bundle);
            }
        });
    }

    /**
     * A success carrying an ID token continues to exchangeIdToken, and a success without one is
     * treated as a fingerprint failure. On error, the server's error description can switch back
     * to browser sign-in.
     */
    private void authorize(final TrustResponse trustResponse) {
        final PartnerLandingActivity activity = this;
        // Authorize call
        PartnerLoginManager.authorizeCall(trustResponse, new PartnerLoginManager.PartnerLoginCallback() {
            @Override
            public void onSuccess(Bundle bundle) {
                AuthorizeResponse authorizeResponse = bundle.getParcelable("PARCELABLE_AUTHORIZE_RESPONSE");
                if (authorizeResponse != null) {
                    if (!TextUtils.isEmpty(authorizeResponse.getIdToken())) {
                        Log.v(TAG, "Authorize response is success, trading idToken for access token");
                        // ID token
                        activity.exchangeIdToken(authorizeResponse.getIdToken(), authorizeResponse.getUserInfo());
                    } else {
                        activity.handleFingerprintError(bundle);
                    }
                }
            }

            @Override
            public void onError(Bundle bundle) {
                final RetrofitError error = (RetrofitError) bundle.getSerializable("KEY_ERROR");
                Log.e(TAG, "onError ::" + error);
                if (error != null) {
                    try {
                        // The error body is read as an AuthorizeResponse to get its error field.
                        // Parse failures land in the catch blocks below and are treated as a
                        // fingerprint failure.
                        AuthorizeResponse authorizeResponse = (AuthorizeResponse) error.getBodyAs(AuthorizeResponse.class);
                        if (authorizeResponse != null) {
                            String errorDescription = authorizeResponse.getError();
                            Log.v(TAG, "Failed to authorize the request Error description ::" + errorDescription);
                            PartnerSignInApiError signInApiError = new PartnerSignInApiError();
                            // If PartnerSignInApiError maps the description to a login
                            // requirement, the biometric path is dropped: touch is re-enabled and
                            // browser sign-in starts through hideSplashView.
                            if (!TextUtils.isEmpty(errorDescription) && signInApiError.shouldLaunchLogin(errorDescription)) {
                                Log.v(TAG, "Launching browser to login user because of ::" + errorDescription);
                                activity.disableTouchListeners(false);
                                activity.hideSplashView();
                            } else {
                                activity.handleFingerprintError(bundle);
                            }
                        } else {
                            activity.handleFingerprintError(bundle);
                        }
                    } catch (RuntimeException e) {
                        Log.e(TAG, "Failed to parse the Json response ::" + e.getMessage());
                        activity.handleFingerprintError(bundle);
                    } catch (Exception e) {
                        Log.e(TAG, "Failed to parse the Json response ::" + e.getMessage());
                        activity.handleFingerprintError(bundle);
                    }
                } else {
                    // A missing error object is passed on as a null bundle, which
                    // handleFingerprintError turns into a generic error with the analytics value
                    // UNDEFINED.
                    activity.handleFingerprintError(null);
                }
            }
        });
    }

    /**
     * Trades the ID token and user info from authorize for OAuth details, logs an SSO login event
     * and hands off to signInSuccess. The post-login action given there clears the loading state
     * and re-enables touch.
     */
    private void exchangeIdToken(String idtoken, String userInfoFromAuthorizeResponse) {
        PartnerLoginManager.doExchangeIdTokenCall(idtoken, userInfoFromAuthorizeResponse, new PartnerLoginManager.PartnerLoginCallback() {
            @Override
            public void onSuccess(Bundle bundle) {
                OAuthDetails oAuthDetails = bundle.getParcelable("PARCELABLE_OAUTH_DETAILS");
                LogEventHelper.logLogins(LogEventRequest.EventType.LOGIN_SSO.value());
                signInSuccess(oAuthDetails, new PostLoginFlow.PostLoginAction() {
                    @Override
                    public void execute(Bundle bundle) {
                        setupLayout( false);
                        disableTouchListeners(false);
                    }
                });
            }

            @Override
            public void onError(Bundle bundle) {
                handleFingerprintError(bundle);
            }
        });
    }

    /**
     * Always clears the loading state and re-enables touch first. A null bundle reports a generic
     * error. A bundle holding a RetrofitError is parsed for an error code and a description: the
     * description goes to analytics, and the code decides between device re-registration and the
     * standard sign-in error handler. A bundle without an error only resets the screen.
     */
    private void handleFingerprintError(final Bundle bundle) {
        setupLayout( false);
        disableTouchListeners(false);
        String errorDesc = "";
        if (bundle == null) {
            final RetrofitError retrofitError = RetrofitError.unexpectedError("", new Exception());
            APIErrorHandler.handleError(this, new SignInApiError(), retrofitError, true);
            AnalyticsEventsManager.sendFingerprintSignErrorEvent(getScreenName().getValue(), "UNDEFINED");
        } else {
            RetrofitError retrofitError = (RetrofitError) bundle.getSerializable("KEY_ERROR");
            if (retrofitError != null) {
                final ErrorDetailWrapper bodyAs = ErrorDetailWrapper.getErrorDetails(retrofitError);
                // Both stay empty when the error body cannot be read as an ErrorDetailWrapper, so
                // analytics then receives an empty description.
                String error = "";
                if (bodyAs != null) {
                    error = bodyAs.getError();
                    errorDesc = bodyAs.getErrorDescription();
                }
                Log.d(TAG, "errorDesc: " + errorDesc);
                AnalyticsEventsManager.sendFingerprintSignErrorEvent(getScreenName().getValue(), errorDesc);
                // Signature match failed.. Lets re register the device
                if (RetrofitUtils.isInvalidDynamicDeviceId(retrofitError, error)) {
                    Log.e(TAG, "Signature Match failed, Re-registering the device");
                    RetrofitUtils.handleOAuthFailed(VmcpApplication.getContext(), SignInLandingEventType.SIGN_IN_OAUTH_FAILED);
                } else {
                    APIErrorHandler.handleError(this, new SignInApiError(), retrofitError, true);
                }
            }
        }
    }

    @Override
    protected void inflateViewStub(ViewStubCompat stubParam) {
        // Supplies the SSO sign-in layout for the base activity's view stub.
        stubParam.setLayoutResource(R.layout.layout_sso_sign_in);
        stubParam.inflate();
    }

    @Override
    protected void setScrollViewVisibility(boolean isVisible) {
        // The null check covers calls made while the view is not bound. Hiding uses INVISIBLE, so
        // the scroll view keeps its place in the layout.
        if (svSsoSignInView != null) {
            svSsoSignInView.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Override
    protected View getViewToExpandTo() {
        return btPrimaryAction;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears any partner step-up flag still set when the screen returns to the foreground.
        if (mUserSessionData.isStepupInitiatedByPartner()) {
            mUserSessionData.setStepupInitiatedByPartnerConsumer(false);
        }
    }

    /**
     * While loading, the button shows its progress state and the fingerprint icon is disabled, so
     * a biometric attempt can't start during a pending call.
     */
    final void setupLayout( boolean isLoading) {
        btPrimaryAction.setLoadingState( isLoading);
        ivFingerprintIcon.setEnabled(!isLoading);
    }

    public void signInSuccess(OAuthDetails oAuthDetails, PostLoginFlow.PostLoginAction callback) {

    }
}
