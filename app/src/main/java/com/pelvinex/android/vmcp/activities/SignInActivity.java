/*
 * Sign-in screen that hosts SignInFragment in the landing layout, turns the fragment's events into
 * analytics and navigation, and runs the biometric login. onCreate loads the fragment and builds
 * the biometric helper, whose positive result leads to onBiometricSuccess. That method logs in
 * with the last stored refresh token and, on success, records the user name and the login event
 * before the post-login step. setLoadingState is the shared switch for the fragment's loading
 * indicator and for the touch listeners; it is turned on when an attempt starts and off on failure
 * or on an FPA step-up.
 */
package com.pelvinex.android.vmcp.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.ViewStubCompat;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.pelvinex.android.common.analytics.Analytics;
import com.pelvinex.android.common.analytics.AnalyticsEventsManager;
import com.pelvinex.android.common.analytics.event.ButtonTapEvent;
import com.pelvinex.android.common.analytics.event.LinkTapEvent;
import com.pelvinex.android.common.analytics.event.constants.ButtonLabel;
import com.pelvinex.android.common.analytics.event.constants.LinkLabel;
import com.pelvinex.android.common.analytics.event.constants.ScreenName;
import com.pelvinex.android.common.analytics.event.constants.UserFlow;
import com.pelvinex.android.common.analytics.event.params.ButtonTapParams;
import com.pelvinex.android.common.analytics.event.params.LinkTapParams;
import com.pelvinex.android.common.datastore.DeepLinkStateHandler;
import com.pelvinex.android.common.datastore.RememberedData;
import com.pelvinex.android.common.datastore.VmcpAppData;
import com.pelvinex.android.common.rest.model.common.OAuthDetails;
import com.pelvinex.android.common.rest.model.error.ErrorDetailWrapper;
import com.pelvinex.android.common.rest.model.logevents.LogEventRequest;
import com.pelvinex.android.common.rest.model.signIn.SignInLandingEventType;
import com.pelvinex.android.common.utils.LayoutUtils;
import com.pelvinex.android.common.utils.Log;
import com.pelvinex.android.common.utils.MessageDisplayUtil;
import com.pelvinex.android.vdca.deeplink.listeners.DeepLinkingListenerForNotLoggedInFeatures;
import com.pelvinex.android.vdca.deeplink.util.DeepLinkUtils;
import com.pelvinex.android.vdca.utils.biometrics.VdcaBiometricBuilder;
import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.fragments.SignInFragment;
import com.pelvinex.android.vmcp.rest.controller.LoginManager;
import com.pelvinex.android.vmcp.rest.controller.PostLoginFlow;
import com.pelvinex.android.vmcp.rest.errorhandler.APIErrorHandler;
import com.pelvinex.android.vmcp.rest.errorhandler.ReasonCode;
import com.pelvinex.android.vmcp.rest.errorhandler.signin.SignInApiError;
import com.pelvinex.android.vmcp.utils.LogEventHelper;
import com.pelvinex.android.vmcp.utils.RetrofitUtils;

import retrofit.RetrofitError;

/**
 * Sign-in screen based on {@link BaseLandingActivity}. It hosts the {@link SignInFragment} and
 * handles the biometric login.
 */
@Deprecated
public class SignInActivity extends BaseLandingActivity implements
        DeepLinkingListenerForNotLoggedInFeatures, SignInFragment.SignInFragmentEventListener {
    final static String TAG = SignInActivity.class.getSimpleName();

    /**
     * Request code for ForgotUsernameActivity; onActivityResult shows the success dialog only for
     * this code combined with RESULT_OK.
     */
    public static final int REQUEST_CODE_FORGOT_USERNAME = 500;

    @BindView(R.id.svSignInView)
    ScrollView svSignInView;

    @BindView(R.id.fragmentSignInContainer)
    View vwSignInFragment;

    @BindView(R.id.llIssuerLogo)
    LinearLayout llIssuerLogo;

    @BindString(R.string.forgot_username_success_msg)
    String strForgotUsernameSuccessMsg;

    /**
     * Created in onCreate and used by setLoadingState, so any loading call needs onCreate to have
     * run first.
     */
    SignInFragment mSignInFragment;

    /**
     * {@inheritDoc} Called when the activity is starting. Loads the {@link SignInFragment} into the
     * <em>fragmentSignInContainer</em> layout and sets up the biometric login.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mSignInFragment = SignInFragment.newInstance();
        loadFragment(mSignInFragment, true, R.id.fragmentSignInContainer);

        // The method reference sends the helper's result to handleBiometricResult, and the helper
        // is kept in the inherited vdcaBiometricBuilder field.
        vdcaBiometricBuilder = new VdcaBiometricBuilder(this, getScreenName(), resourceProvider,
                biometricsRepository, this::handleBiometricResult);
    }

    private void handleBiometricResult(boolean result) {
        // A false result is dropped without analytics, a loading state or an error message.
        if (!result) {
            return;
        }

        onBiometricSuccess();
    }

    /**
     * {@inheritDoc} Current - R.layout.layout_sign_in
     */
    @Override
    protected void inflateViewStub(ViewStubCompat stub) {
        // setLayoutResource has to come before inflate, which replaces the stub with
        // layout_sign_in.
        stub.setLayoutResource(R.layout.layout_sign_in);
        stub.inflate();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void setScrollViewVisibility(boolean isVisible) {
        // The null check covers calls made before svSignInView has been bound. INVISIBLE keeps the
        // space the scroll view occupies.
        if (svSignInView != null) {
            svSignInView.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected View getViewToExpandTo() {
        return vwSignInFragment;
    }

    @Override
    public ScreenName getScreenName() {
        return ScreenName.SIGN_IN;
    }

    @Override
    public void forgotPasswordClicked(String username) {
        LinkTapParams linkTapParams =
                new LinkTapParams.Builder().linkLabel(LinkLabel.FORGOT_PASSWORD).screenName
                        (getScreenName()).build();
        Analytics.log(new LinkTapEvent(linkTapParams));

        // The typed username is passed under key_username to the next screen.
        Intent intentForgotPassword = new Intent(mContext,
                ForgotPasswordCollectUsernameActivity.class);
        intentForgotPassword.putExtra("key_username", username);
        startActivity(intentForgotPassword);
    }

    @Override
    public void forgotUsernameClicked() {
        LinkTapParams linkTapParams =
                new LinkTapParams.Builder().linkLabel(LinkLabel.FORGOT_USERNAME).screenName
                        (getScreenName()).build();
        Analytics.log(new LinkTapEvent(linkTapParams));

        Intent forgotUsernameIntent = new Intent(mContext, ForgotUsernameActivity.class);
        // Started for a result so that a RESULT_OK return opens the confirmation dialog in
        // onActivityResult.
        startActivityForResult(forgotUsernameIntent, REQUEST_CODE_FORGOT_USERNAME);
    }

    @Override
    public void signInAttemptInitiated() {
        setLoadingState(true);
    }

    @Override
    public void signInFailure() {
        setLoadingState(false);
    }

    @Override
    public void signInSuccess(OAuthDetails existingData) {
        // Both signInSuccess overloads only mark the session's user flow as EXISTING; the OAuth
        // details are not read.
        VmcpAppData.getInstance().getUserSessionData().setUserFlow(UserFlow.EXISTING);
    }

    public void signInSuccess(OAuthDetails existingData, PostLoginFlow.PostLoginAction
            postLoginAction) {
        VmcpAppData.getInstance().getUserSessionData().setUserFlow(UserFlow.EXISTING);
    }

    /**
     * {@inheritDoc} Scrolls the sign-in view past the issuer logo.
     */
    @Override
    public void scrollToCardView() {
        // Example: a logo measured at 300 px and a 72 px status bar give a target scroll of 228
        // px.
        final int scrollToValue = llIssuerLogo.getMeasuredHeight()
                - LayoutUtils.getStatusBarHeight(this);
        // Handler() binds to the calling thread's looper, so the scroll runs on that thread 600 ms
        // later.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                svSignInView.setSmoothScrollingEnabled(true);
                svSignInView.smoothScrollTo(0, scrollToValue);
            }
        }, 600);
    }

    @Override
    public void updateShowOptionsMenu(boolean visible) {
        setShowOptionsMenu(visible);

        // Invalidate options menu to reflect the updated setShowOptionsMenu
        invalidateOptionsMenu();
    }

    @OnClick(R.id.tvStartHere)
    public void tvStartHereClicked() {
        LinkTapParams linkTapParams =
                new LinkTapParams.Builder().linkLabel(LinkLabel.NEW_TO_THIS_APP).screenName
                        (getScreenName()).build();
        Analytics.log(new LinkTapEvent(linkTapParams));

        // Marks the deep-link state as a new user before opening WelcomeActivity. CLEAR_TOP drops
        // any activities above an existing WelcomeActivity in the task. Request code 101 is
        // handled only by super.onActivityResult.
        DeepLinkStateHandler.getInstance().setNewUser(true);
        Intent createProfileIntent = new Intent();
        createProfileIntent.setClass(getApplicationContext(), WelcomeActivity.class);
        createProfileIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivityForResult(createProfileIntent, 101);
    }

    // -----------------------------FINGERPRINT LOGIN FLOW
    // ----------------------------------//

    /* Note: This is called only when fingerprint auth is successful */
    public void onBiometricSuccess() {
        // A biometric login is logged as two button taps, one for biometrics and one for sign-in,
        // both under this screen's name.
        ButtonTapParams biometricsButtonTapParams = new ButtonTapParams.Builder().buttonLabel(ButtonLabel.BIOMETRICS).screenName(getScreenName()).build();
        Analytics.log(new ButtonTapEvent(biometricsButtonTapParams));
        ButtonTapParams signInButtonTapParams = new ButtonTapParams.Builder().buttonLabel(ButtonLabel.SIGN_IN).screenName(getScreenName()).build();
        Analytics.log(new ButtonTapEvent(signInButtonTapParams));

        Log.d(TAG, "onLoginWithBiometric");
        setLoadingState(true);
        LoginManager loginManager = new LoginManager();
        // Logs in with the refresh token stored for the last user rather than with typed
        // credentials.
        loginManager.loginUser(mContext, RememberedData.getLastLoggedOnUserRefreshToken(),
                true, new LoginManager.LoginEventsListener() {
                    @Override
                    public void onSuccess(OAuthDetails oAuthDetails) {
                        // A null OAuthDetails leads to no action in this callback.
                        if (oAuthDetails != null) {
                            Log.d(TAG, ">onSuccess: onLoginWithFingerprint");
                            AnalyticsEventsManager.sendFingerprintSignSuccessEvent(
                                    getScreenName().getValue(),
                                    R.string.analytics_fingerprint_signin_success);
                            mUserSessionData.setAuthenticatedWithFingerprint(true);
                            String userName = RememberedData.getRememberedUsername();
                            // The user name falls back from the remembered name to the last logged
                            // one. If both are empty, the stored user name is left unchanged.
                            if (TextUtils.isEmpty(userName)) {
                                userName = RememberedData.getLastLoggedUsername();
                            }
                            if (!TextUtils.isEmpty(userName)) VmcpAppData.getInstance()
                                    .getUserOwnedData().setUserName(userName);

                            LogEventHelper.logLogins(LogEventRequest.EventType.LOGIN_BIO
                                    .value());

                            // The post-login action runs later as a callback, so it first checks
                            // that the activity is still active before touching views.
                            signInSuccess(oAuthDetails, new PostLoginFlow.PostLoginAction() {
                                @Override
                                public void execute(Bundle extras) {
                                    // stop execution if activity is inactive.
                                    if (!isActivityActive(SignInActivity.this)) {
                                        return;
                                    }
                                    // Only the presence of the EXTRAS_FPA_STEPPED_UP key matters,
                                    // not its value. When it is present, loading stops, the
                                    // security message shows, the fragment is told a step-up is
                                    // needed and the fingerprint prompt is switched off.
                                    if (extras != null && extras.containsKey("EXTRAS_FPA_STEPPED_UP")) {
                                        setLoadingState(false);
                                        showSecurityReasonGSM();
                                        mSignInFragment.setFPAStepUpNeeded(true);
                                        VmcpAppData.getInstance().getUserSessionData()
                                                .setAuthenticatedWithFingerprint
                                                        (true);
                                        VmcpAppData.getInstance().getUserSessionData()
                                                .setPromptFingerprintAuth(false);
                                    }
                                }
                            });
                        }
                    }

                    /**
                     * Re-registers the device when the signature match fails; otherwise clears
                     * the access token and handles the error.
                     * @param errorDetail error detail from api error
                     */
                    @Override
                    public void onFailure(RetrofitError error, ErrorDetailWrapper errorDetail,
                                          boolean reEnroll) {
                        Log.d(TAG, ">onFailure: onLoginWithFingerprint");
                        setLoadingState(false);
                        // When re-enrollment is required, the OAuth failure handler takes over and
                        // the access token is left as it is.
                        if (reEnroll) {
                            Log.e(TAG, "Signature Match failed, Re-registering the device");
                            RetrofitUtils.handleOAuthFailed(SignInActivity.this,
                                    SignInLandingEventType.SIGN_IN_OAUTH_FAILED);
                            return;
                        }
                        // Every other failure clears the session access token before the error is
                        // classified.
                        VmcpAppData.getInstance().getUserSessionData().setAccessToken("");
                        // ERROR_9631 leads to configureQuickAccessToolbar. Any other error goes to
                        // the shared API error handler and an analytics error event, which uses
                        // UNDEFINED when no error detail came back.
                        if (errorDetail != null && errorDetail.getError().equals(ReasonCode.ERROR_9631.value())) {
                            configureQuickAccessToolbar();
                        } else {
                            APIErrorHandler.handleError(SignInActivity.this, new SignInApiError(), error, true);
                            AnalyticsEventsManager.sendFingerprintSignErrorEvent(
                                    getScreenName().getValue(), errorDetail != null ? errorDetail.getErrorDescription() : "UNDEFINED");
                        }
                    }
                });

    }

    final void configureQuickAccessToolbar() {
        // Removes the stored refresh token that onBiometricSuccess logs in with, then shows a
        // critical message.
        RememberedData.removeLastLoggedOnUserRefreshToken();

        MessageDisplayUtil.showMessage(SignInActivity.this,
                strFpaErrorAccountInfoChanged,
                MessageDisplayUtil.MessageType.CRITICAL, true);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from ForgotUsernameActivity opens the dialog. Cancelled returns
        // and other request codes, such as 101, get nothing here beyond super.
        if (requestCode == REQUEST_CODE_FORGOT_USERNAME && resultCode == Activity.RESULT_OK) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(strForgotUsernameSuccessMsg);
            // The OK button only dismisses the dialog, through dismissDialog.
            builder.setPositiveButton(R.string.common_bt_ok, (dialog, which) ->
                    dismissDialog(dialog, which));
            builder.show();
        }
    }

    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    @Override
    protected void onPause() {
        super.onPause();
        setTitle("");
    }

    final void setLoadingState(boolean isLoading) {
        // The first argument is always true here. isLoading drives both the fragment's indicator
        // and disableTouchListeners, so both follow the same flag.
        mSignInFragment.handleLoadingIndicator(true, isLoading);
        disableTouchListeners(isLoading);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Focus moves to the issuer logo on each resume, before any deep-link features are mapped.
        llIssuerLogo.requestFocus();
        hideSplashView();
    }

    /**
     * Only maps deep-link features that need no signed-in user. The double negation reduces to
     * "session alive AND feature supported", so a live session with an unsupported feature maps
     * nothing.
     */
    private void hideSplashView() {
        // Maps deep-linked features that do not need a signed-in user.
        if (!(!DeepLinkUtils.isAppLinkSessionAlive() || !DeepLinkUtils.isFeatureSupportedByApp
                ())) {
                DeepLinkUtils.mapNotLoggedInFeatures(this);
        }
    }

    @Override
    public void aboutUs() {
        onAboutUsClicked();
    }

    @Override
    public void locator() {
        // The locator opens only when the issuer config lists at least one location type; a null
        // or empty list makes the call do nothing.
        if (VmcpAppData.getInstance().getIssuerConfig().getLocationTypes() != null && !VmcpAppData.getInstance().getIssuerConfig().getLocationTypes().isEmpty()) {
            launchLocator();
        }
    }
}
