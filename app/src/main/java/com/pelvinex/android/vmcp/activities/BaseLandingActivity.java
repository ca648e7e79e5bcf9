/*
 * Runs the abstract sign-in landing screen shared by its subclasses. On create it builds the
 * layout, slides a temporary issuer logo onto the real one and then removes the splash view. On
 * each resume it handles, once, the landing event type carried in the launch intent: a message, a
 * timeout dialog, a fingerprint prompt or closing the task. When no event is pending it starts the
 * delayed fingerprint prompt instead, and it restarts from the splash screen if the issuer
 * configuration is missing. Tapping the logo opens a Quick Access panel by animating the logo and
 * a subclass-supplied view, and back or home reverses it. The fields mLandingEventType,
 * mIsQuickAccessExpanded and mIsNavigatedFromOptions decide whether the fingerprint prompt
 * appears.
 */
package com.pelvinex.android.vmcp.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.ViewStubCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvinex.android.common.analytics.Analytics;
import com.pelvinex.android.common.analytics.AnalyticsEventsManager;
import com.pelvinex.android.common.analytics.event.ButtonTapEvent;
import com.pelvinex.android.common.analytics.event.ButtonToggleEvent;
import com.pelvinex.android.common.analytics.event.LinkTapEvent;
import com.pelvinex.android.common.analytics.event.ModalLoadEvent;
import com.pelvinex.android.common.analytics.event.constants.ButtonLabel;
import com.pelvinex.android.common.analytics.event.constants.EventLabel;
import com.pelvinex.android.common.analytics.event.constants.FlowName;
import com.pelvinex.android.common.analytics.event.constants.LinkLabel;
import com.pelvinex.android.common.analytics.event.constants.ModalName;
import com.pelvinex.android.common.analytics.event.constants.ScreenName;
import com.pelvinex.android.common.analytics.event.params.ButtonTapParams;
import com.pelvinex.android.common.analytics.event.params.ButtonToggleParams;
import com.pelvinex.android.common.analytics.event.params.LinkTapParams;
import com.pelvinex.android.common.analytics.event.params.ModalLoadParams;
import com.pelvinex.android.common.datastore.IssuerConfig;
import com.pelvinex.android.common.datastore.RememberedData;
import com.pelvinex.android.common.datastore.TokenLifecycleHandler;
import com.pelvinex.android.common.datastore.VmcpAppData;
import com.pelvinex.android.common.rest.model.applicationlaunch.AppFeatures;
import com.pelvinex.android.common.rest.model.signIn.SignInLandingEventType;
import com.pelvinex.android.common.utils.Constants;
import com.pelvinex.android.common.utils.FeaturesUtil;
import com.pelvinex.android.common.utils.FingerprintAuthHelper;
import com.pelvinex.android.common.utils.LayoutUtils;
import com.pelvinex.android.common.utils.LocaleUtils;
import com.pelvinex.android.common.utils.Log;
import com.pelvinex.android.common.utils.MessageDisplayUtil;
import com.pelvinex.android.vdca.splash.SplashActivity;
import com.pelvinex.android.vdca.utils.biometrics.BiometricsRepository;
import com.pelvinex.android.vdca.utils.biometrics.VdcaBiometricBuilder;
import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.fragments.QuickAccessFragment;
import com.pelvinex.android.vmcp.utils.AppUpdatePromptHelper;
import com.pelvinex.android.vmcp.views.GenericAlertDialogBuilder;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Subclasses supply the sign-in content through inflateViewStub, the view that slides away while
 * Quick Access is open, and the scroll view visibility.
 */
@Deprecated
public abstract class BaseLandingActivity extends BaseActivity {

    private static final String TAG = BaseLandingActivity.class.getSimpleName();
    /**
     * Length in milliseconds of the logo slide in animateIssuerLogo. That animation also waits 500
     * ms, so the splash view goes away about 1100 ms after the first layout.
     */
    protected static final int DURATION_ANIMATION_ISSUER_LOGO = 600;

    /**
     * These views are bound by ButterKnife.bind in setupLayout and stay null until then. Views
     * inside the sign-in stub exist only after inflateViewStub, which is why inflation runs before
     * binding.
     */
    @BindView(R.id.rlContainer)
    RelativeLayout rlContainer;
    @BindView(R.id.ivIssuerLogoTemp)
    ImageView ivIssuerLogoTemp;
    @BindView(R.id.ivIssuerLogo)
    ImageView ivIssuerLogo;
    @BindView(R.id.llQuickBalance)
    LinearLayout llQuickBalance;
    @BindView(R.id.ivFingerPrintIcon)
    ImageView ivFingerprintIcon;
    @BindView(R.id.rlSignIn)
    RelativeLayout rlSignIn;
    @BindView(R.id.rlSplashView)
    RelativeLayout rlSplashView;
    @BindView(R.id.llIssuerLogo)
    LinearLayout llIssuerLogo;

    /**
     * Resolved from resources at bind time and used for messages, dialog text, the toolbar title
     * and accessibility labels.
     */
    @BindString(R.string.common_app_name)
    String strCommonAppName;
    @BindString(R.string.quick_access_title)
    String strQuickAccessTitle;
    @BindString(R.string.fpa_gsm_enter_username_password)
    String strFpaGsmEnterUsernamePassword;
    @BindString(R.string.common_timeout_error)
    String strCommonTimeoutError;
    @BindString(R.string.error_token_renewal_failure)
    String strErrorTokenRenewalFailure;
    @BindString(R.string.error_sign_in_oauth_failed)
    String strErrorSignInOuathFailed;
    @BindString(R.string.error_quick_access_oauth_failed)
    String strErrorQuickAccessOuathFailed;
    @BindString(R.string.error_user_account_locked_temporarily)
    String strErrorUserAccountLockedTemporarily;
    @BindString(R.string.forgot_password_reset)
    String strForgotPasswordReset;
    @BindString(R.string.settings_profile_deleted)
    String strSettingsProfileDeleted;
    @BindString(R.string.si_info_signout)
    String strSiInfoSignout;
    @BindString(R.string.si_bt_signin)
    String strSiBtSignin;
    @BindString(R.string.si_issuer_logo)
    String strSiIssuerLogo;
    @BindString(R.string.image)
    String strImage;
    @BindString(R.string.si_bt_create_account)
    String strSiBtCreateAccount;
    @BindString(R.string.cbp_info_additional_auth)
    String strCbpInfoAdditionalAuth;
    @BindString(R.string.cbp_gsm_make_default_app)
    String strCbpGsmMakeDefaultApp;
    @BindString(R.string.fpa_error_terms_conditions_updated)
    String strFpaErrorTermsConditionsUpdated;
    @BindString(R.string.fpa_error_account_info_changed)
    String strFpaErrorAccountInfoChanged;
    @BindString(R.string.si_footer_learn_more)
    String strsiFooterLearnMore;
    @BindString(R.string.about_us)
    String strAboutUs;
    @BindString(R.string.contact_us)
    String strContactUs;

    /**
     * True from a successful logo tap until collapseQuickAccess. While true, back and home
     * collapse the panel and the fingerprint prompt is suppressed.
     */
    protected boolean mIsQuickAccessExpanded;
    /**
     * Set by every options item selection, so the next initiateFingerprintAuth call skips the
     * prompt once and clears it.
     */
    protected boolean mIsNavigatedFromOptions = false;
    /**
     * When false, onCreateOptionsMenu inflates nothing and the menu stays empty; changed only
     * through setShowOptionsMenu.
     */
    private boolean showOptionsMenu = true;
    /**
     * Created on the first Quick Access expansion and reused on later ones.
     */
    private QuickAccessFragment mQuickAccessFragment;
    /**
     * Parsed from the launch intent in onCreate and stays null if the intent has no extras. In
     * that case handleLandingEvent treats null as a pending event: it matches no branch, is reset
     * to NONE, and that resume skips the fingerprint prompt.
     */
    SignInLandingEventType mLandingEventType;
    /**
     * The timeout dialog currently shown, kept so onPause can dismiss it and so the button
     * listener can reach it.
     */
    AlertDialog mSessionTimeOutDialog;
    /**
     * Shown by showBiometricPrompt, so it must be non-null by the time the delayed fingerprint
     * prompt or an icon tap reaches that call.
     */
    protected VdcaBiometricBuilder vdcaBiometricBuilder;
    @Inject
    BiometricsRepository biometricsRepository;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        checkDfpSessionId(true);

        // The optional update prompt is chosen here only when the intent flag is true and
        // AppUpdatePromptHelper.promptCanBeShown agrees. It is shown at the end of setupLayout,
        // over the finished screen.
        boolean showOptionalAppUpdatePrompt = false;
        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            // A missing key falls back to the string value of NONE, so an intent with extras but
            // no event maps to NONE.
            mLandingEventType = SignInLandingEventType.fromValue(bundle.getString("KEY_LOGOUT_EVENT_TYPE", SignInLandingEventType.NONE.value()));
            if (bundle.containsKey("extra_show_optional_app_update_prompt")
                    && bundle.getBoolean("extra_show_optional_app_update_prompt")
                    && AppUpdatePromptHelper.promptCanBeShown()) {
                showOptionalAppUpdatePrompt = true;
            }
        }
        setupLayout(showOptionalAppUpdatePrompt);
    }

    /**
     * The order matters: the content view must exist before the stub is found, and the stub must
     * be inflated before binding so its views get bound. The status bar colour is set after the
     * background is chosen because it depends on it.
     */
    private void setupLayout(boolean showOptionalAppUpdatePrompt) {
        setContentView(R.layout.activity_landing);
        inflateViewStub((ViewStubCompat) findViewById(R.id.vsSignIn));
        ButterKnife.bind(this);
        // With an issuer background image the container gets the image and the sign-in area turns
        // transparent so the image shows through. getSignInToolbarColor makes the toolbar
        // transparent in the same case.
        if (IssuerConfig.shouldUseBackgroundImage(mContext)) {
            LayoutUtils.updateIssuerBackgroundImage(rlContainer, IssuerConfig.getIssuerBackgroundDrawableResource(mContext));
            rlSignIn.setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparent));
        }
        configureSignInToolbar();
        setTitle(strSiBtSignin);
        LayoutUtils.setStatusBarColorBasedOnBackground(this);
        animateIssuerLogo();
        // Runs after binding so that its setClickable(false) overrides the clickable state the
        // OnClick binding gives the logo.
        configureIssuerLogoAccessibility();
        updateFingerprintIconVisibility();
        if (showOptionalAppUpdatePrompt) {
            AppUpdatePromptHelper.buildOptionalAppUpdateDialog(this).show();
        }
    }

    /**
     * The sign-in toolbar has an empty title and no back button. collapseQuickAccess applies it
     * again because expanding swaps in the Quick Access toolbar.
     */
    private void configureSignInToolbar() {
        configureToolbarWithTitleAndNoBackButton("");
        configureToolbarColor(getSignInToolbarColor());
        configureToolbarTheme(R.style.SignInToolBarTheme);
    }

    /**
     * Its back button arrives as android.R.id.home in onOptionsItemSelected, which collapses Quick
     * Access.
     */
    private void configureQuickAccessToolbar() {
        configureToolbarWithBackButton(strQuickAccessTitle, R.color.white);
        configureToolbarColor(R.color.default_input_text_color);
    }

    private int getSignInToolbarColor() {
        if (IssuerConfig.shouldUseBackgroundImage(mContext)) {
            return R.color.transparent;
        } else {
            return R.color.default_primary;
        }
    }

    /**
     * Called when the logo animation ends. The splash view is hidden, the subclass is told
     * setScrollViewVisibility(true), and the splash view is then detached from rlSignIn for good.
     */
    private void hideSplashView() {
        rlSplashView.setVisibility(View.GONE);
        setScrollViewVisibility(true);
        rlSignIn.removeView(rlSplashView);
    }

    /**
     * Only device support is checked here; whether a fingerprint is enrolled is checked later, on
     * tap, in showBiometricAuth.
     */
    private void updateFingerprintIconVisibility() {
        boolean fingerprintSupportedByDevice = FingerprintAuthHelper.isFingerprintSupportedByDevice();
        ivFingerprintIcon.setVisibility(fingerprintSupportedByDevice ? View.VISIBLE : View.GONE);
    }

    /**
     * Returns true when an event was pending and handled. The type is then reset to NONE so later
     * resumes don't repeat the message. For USER_LOGOUT it shows the sign-out message, starts the
     * fingerprint prompt itself and returns true, so onResume does not start it a second time.
     */
    private boolean handleLandingEvent() {
        if (mLandingEventType != SignInLandingEventType.NONE) {
            if (mLandingEventType == SignInLandingEventType.USER_LOGOUT) {
                MessageDisplayUtil.showMessage(this, strSiInfoSignout, MessageDisplayUtil.MessageType.SUCCESS, true);
                // When the user clicked on the logout - we display finger-print scan.
                initiateFingerprintAuth();
            } else if (mLandingEventType == SignInLandingEventType.SESSION_TIME_OUT_FOREGROUND) {
                // Only the foreground timeout passes true, so the fingerprint prompt starts after
                // the user confirms the dialog. The OAuth failure dialogs below pass false.
                showSessionTimeOutDialog(strCommonTimeoutError, true);
            } else if (mLandingEventType == SignInLandingEventType.SESSION_TIME_OUT_BACKGROUND) {
                // When the user is timed out in the background - we display finger-print scan.
                initiateFingerprintAuth();
            } else if (mLandingEventType == SignInLandingEventType.PROFILE_DELETED) {
                MessageDisplayUtil.showMessage(this, strSettingsProfileDeleted, MessageDisplayUtil.MessageType.SUCCESS, true);
            } else if (mLandingEventType == SignInLandingEventType.PASSWORD_RESET) {
                MessageDisplayUtil.showMessage(this, strForgotPasswordReset, MessageDisplayUtil.MessageType.SUCCESS, true);
            } else if (mLandingEventType == SignInLandingEventType.PAYMENT_ADDITIONAL_AUTH_REQUIRED) {
                MessageDisplayUtil.showMessage(this, strCbpInfoAdditionalAuth, MessageDisplayUtil.MessageType.CRITICAL, true);
            } else if (mLandingEventType == SignInLandingEventType.TOKEN_RENEWAL_OAUTH_FAILED) {
                showSessionTimeOutDialog(strErrorTokenRenewalFailure, false);
            } else if (mLandingEventType == SignInLandingEventType.SIGN_IN_OAUTH_FAILED) {
                showSessionTimeOutDialog(strErrorSignInOuathFailed, false);
            } else if (mLandingEventType == SignInLandingEventType.QUICK_ACCESS_OAUTH_FAILED) {
                showSessionTimeOutDialog(strErrorQuickAccessOuathFailed, false);
            } else if (mLandingEventType == SignInLandingEventType.USER_LOCKOUT) {
                MessageDisplayUtil.showMessage(this, strErrorUserAccountLockedTemporarily, MessageDisplayUtil.MessageType.CRITICAL, true);
            } else if (mLandingEventType == SignInLandingEventType.SIGN_IN_WITH_PASSWORD) {
                MessageDisplayUtil.showMessage(this, strFpaGsmEnterUsernamePassword, MessageDisplayUtil.MessageType.CRITICAL, true);
            } else if (mLandingEventType == SignInLandingEventType.USER_ACCOUNT_HOLD_DENY) {
                Log.d(TAG, "App will be terminated.");
                // Closes this activity and removes its task from recents instead of showing the
                // sign-in screen.
                finishAndRemoveTask();
            }
            mLandingEventType = SignInLandingEventType.NONE;
            return true;
        }
        return false;
    }

    /**
     * Any session warning dialog is dismissed first so only this one is visible. The positive
     * button listener is attached in onShow because AlertDialog creates its buttons only when
     * shown. Replacing that listener means the code below must dismiss the dialog itself.
     */
    private void showSessionTimeOutDialog(String errorMessage, boolean initiateFingerprintAuth) {
        dismissSessionWarningDialogIfShowing();
        mSessionTimeOutDialog = GenericAlertDialogBuilder
                .getGenericAlertDialog(GenericAlertDialogBuilder.AlertDialogUsecase.GENERIC_TIMEOUT_FATAL_ERROR_DIALOG, BaseLandingActivity.this);
        mSessionTimeOutDialog.setMessage(errorMessage);
        mSessionTimeOutDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                Button button = mSessionTimeOutDialog
                        .getButton(DialogInterface.BUTTON_POSITIVE);
                if (button != null) {
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Reset again here for the case where the dialog was shown outside
                            // handleLandingEvent's own reset.
                            mLandingEventType = SignInLandingEventType.NONE;
                            mSessionTimeOutDialog.dismiss();
                            if (initiateFingerprintAuth) {
                                initiateFingerprintAuth();
                            }
                        }
                    });
                }
            }
        });
        // Skips showing the dialog while the activity is finishing, for example right after
        // finishAndRemoveTask.
        if (!isFinishing()) {
            mSessionTimeOutDialog.show();
        }
    }

    /**
     * Returns true in every case, so the menu is displayed even when left empty. Locator is shown
     * and About Us hidden only when LOCATOR_SERVICE is supported and the issuer config lists at
     * least one location type.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (menu != null) {
            if (!showOptionsMenu) {
                return true;
            }

            getMenuInflater().inflate(R.menu.menu_sign_in, menu);
            /*
                * Hide the about us menu if there is a locator search option available.
                */
            if (FeaturesUtil.isFeatureSupported(AppFeatures.LOCATOR_SERVICE) && VmcpAppData.getInstance().getIssuerConfig().getLocationTypes() != null && 
                    !VmcpAppData.getInstance().getIssuerConfig().getLocationTypes().isEmpty()) {
                MenuItem locatorMenuItem = menu.findItem(R.id.action_locator);
                if (locatorMenuItem != null) {
                    locatorMenuItem.setVisible(true);
                }

                MenuItem aboutUsMenuItem = menu.findItem(R.id.action_aboutus);
                if (aboutUsMenuItem != null) {
                    aboutUsMenuItem.setVisible(false);
                }
            }
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Set before dispatch for every item, including home and unhandled ones. This suppresses
        // the fingerprint prompt on the next resume, when the user comes back from the opened
        // screen.
        mIsNavigatedFromOptions = true;
        if (id == R.id.action_aboutus) {
            onAboutUsClicked();
            return true;
        }

        if (id == R.id.action_locator) {
            launchLocator();
            return true;
        }

        if (id == R.id.action_contactus) {
            onContactUsClicked();
            return true;
        }

        if (id == R.id.action_learn_more) {
            onLearnMoreClicked();
            return true;
        }

        // The toolbar back arrow, present only while the Quick Access toolbar is configured.
        if (id == android.R.id.home) {
            collapseQuickAccess();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    public void launchLocator() {
        LinkTapParams locatorItem = new LinkTapParams.Builder().linkLabel(LinkLabel.LOCATOR).screenName(getScreenName()).build();
        Analytics.log(new LinkTapEvent(locatorItem));
        startActivity(new Intent(this, LocatorActivity.class));
    }

    private void hideSignInView() {
        rlSignIn.setVisibility(View.GONE);
    }

    private void setLoginFlowName() {
        mUserSessionData.setCurrentFlowName(FlowName.USER_LOGIN);
    }

    public boolean isQuickAccessExpanded() {
        return mIsQuickAccessExpanded;
    }

    /**
     * Requires a stored refresh token for the last user that is non-null and non-empty, the
     * QUICK_BALANCE feature, and quick balance enabled for that user. setupLayout and every logo
     * tap read it again.
     */
    private boolean isQuickBalanceAvailable() {
        return RememberedData.getLastLoggedOnUserRefreshToken() != null && !TextUtils.isEmpty(RememberedData.getLastLoggedOnUserRefreshToken())
                && FeaturesUtil.isFeatureSupported(AppFeatures.QUICK_BALANCE) && RememberedData.isQuickBalanceEnabled(RememberedData.getLastLoggedOnUser());
    }

    /**
     * A tap when quick balance is unavailable only logs TAP_LOGO_OFF and returns. Otherwise the
     * keyboard is hidden and the expand animation starts. The fragment is loaded into
     * quickBalanceContainer on the first tap; on later taps the hidden llQuickBalance is shown
     * again and the fragment refreshes itself. The flow name and flag are set last.
     */
    @OnClick(R.id.ivIssuerLogo)
    public void onIssuerLogoClicked() {

        if (isQuickBalanceAvailable()) {
            ButtonToggleParams params = new ButtonToggleParams.Builder().buttonLabel(ButtonLabel.TAP_LOGO_ON).screenName(ScreenName.SIGN_IN).build();
            Analytics.log(new ButtonToggleEvent(params));
        } else {
            ButtonToggleParams params = new ButtonToggleParams.Builder().buttonLabel(ButtonLabel.TAP_LOGO_OFF).screenName(ScreenName.SIGN_IN).build();
            Analytics.log(new ButtonToggleEvent(params));
            return;
        }
        AnalyticsEventsManager.sendButtonClickEvent(R.string.analytics_si_issuer_logo, getScreenName().getValue());
        // Hide the keyboard
        LayoutUtils.showOrHideSoftKeyboard(rlSignIn, false);
        animateExpandQuickAccess();
        if (mQuickAccessFragment == null) {
            mQuickAccessFragment = QuickAccessFragment.newInstance();
            loadFragment(mQuickAccessFragment, false, R.id.quickBalanceContainer);
        } else {
            llQuickBalance.setVisibility(View.VISIBLE);
            mQuickAccessFragment.updateViewIfNeeded();
        }
        mUserSessionData.setCurrentFlowName(FlowName.QUICK_ACCESS);
        mIsQuickAccessExpanded = true;
    }

    /**
     * Stops the static session timer and sets the login flow, then allows the fingerprint prompt
     * only when no event is pending. After that it either handles the event or starts the prompt.
     * The issuer-config check runs last, so a delayed prompt may already be posted when the
     * activity finishes.
     */
    @Override
    protected void onResume() {
        super.onResume();
        checkDfpSessionId(true);
        TokenLifecycleHandler.getInstance().stopStaticSessionTimer();
        mUserSessionData.setCurrentFlowName(FlowName.USER_LOGIN);

        // Allow the fingerprint prompt when there is no pending landing event.
        if (mLandingEventType == SignInLandingEventType.NONE) {
            mUserSessionData.setPromptFingerprintAuth(true);
        }
        if (!handleLandingEvent()) {
            initiateFingerprintAuth();
        }
        // Restart from the splash screen when the issuer configuration or its features are missing.
        if (VmcpAppData.getInstance().getIssuerConfig() == null || VmcpAppData.getInstance().getIssuerConfig().getIssuerConfiguredFeatures() == null
                || VmcpAppData.getInstance().getIssuerConfig().getIssuerConfiguredFeatures().size() == 0) {
            Intent intent = new Intent(this, SplashActivity.class);
            // Clears the task so the splash screen becomes its only activity; finish also ends
            // this one.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        }

    }

    @Override
    public ScreenName getScreenName() {
        return ScreenName.LANDING;
    }

    /**
     * While Quick Access is open, back logs a BACK tap and collapses the panel rather than leaving
     * the screen.
     */
    @Override
    public void onBackPressed() {
        // If the Quick Access is open and we press back button, we just want to close Quick Access.
        if (mIsQuickAccessExpanded) {
            ButtonTapParams params = new ButtonTapParams.Builder().buttonLabel(ButtonLabel.BACK).screenName(getScreenName()).build();
            Analytics.log(new ButtonTapEvent(params));
            collapseQuickAccess();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The sign-in view is made visible before the animation so it slides back in on screen. The
     * expanded flag clears at once, while the flow name is reset only when the animation ends.
     */
    private void collapseQuickAccess() {
        rlSignIn.setVisibility(View.VISIBLE);
        configureSignInToolbar();
        animateCollapseQuickAccess();
        mIsQuickAccessExpanded = false;
        // Hide the quick balance view so that we don't see it until we re-open Quick Access.
        llQuickBalance.setVisibility(View.GONE);
    }

    /**
     * About Us and Learn More pass fromHelp true; Contact Us instead passes shouldShowAppInfo
     * true.
     */
    public void onAboutUsClicked() {
        LinkTapParams aboutUsItem = new LinkTapParams.Builder().linkLabel(LinkLabel.ABOUT_US).screenName(getScreenName()).build();
        Analytics.log(new LinkTapEvent(aboutUsItem));
        launchWebView(strAboutUs, R.string.about_us_url, true, false, ScreenName.ABOUT_US);
    }

    public void onContactUsClicked() {
        LinkTapParams contactUsItem = new LinkTapParams.Builder().linkLabel(LinkLabel.CONTACT_US).screenName(getScreenName()).build();
        Analytics.log(new LinkTapEvent(contactUsItem));
        launchWebView(strContactUs, R.string.contact_us_url, false, true, ScreenName.CONTACT_US);
    }

    public void onLearnMoreClicked() {
        LinkTapParams learnMoreItem = new LinkTapParams.Builder().linkLabel(LinkLabel.LEARN_MORE).screenName(getScreenName()).build();
        Analytics.log(new LinkTapEvent(learnMoreItem));
        launchWebView(strsiFooterLearnMore, R.string.learn_more_url, true, false, ScreenName.LEARN_MORE);
    }

    /**
     * This view moves down by its own height on expand and back up by the same amount on collapse.
     */
    protected abstract View getViewToExpandTo();

    /**
     * Called with the sign-in stub before ButterKnife binding, so views inflated here can be
     * bound.
     */
    protected abstract void inflateViewStub(ViewStubCompat viewStub);

    /**
     * Called with true once the splash view has been removed.
     */
    protected abstract void setScrollViewVisibility(boolean shouldHide);

    /**
     * url is a string resource id. It is resolved through LocaleUtils for the page to load, and
     * the raw id is what the analytics call receives.
     */
    private void launchWebView(String title, int url, boolean fromHelp, boolean shouldShowAppInfo, ScreenName screenName) {
        AnalyticsEventsManager.sendLinkClickedEvent(getScreenName().getValue(), url);
        Intent webActivityIntent = new Intent(mContext, WebViewActivity.class);
        webActivityIntent.putExtra("web_view_url_to_load", LocaleUtils.getLocalizedString(url));
        webActivityIntent.putExtra("web_view_title", title);
        webActivityIntent.putExtra("SHOULD_SHOW_APP_INFO", shouldShowAppInfo);
        webActivityIntent.putExtra("from_help", fromHelp);
        webActivityIntent.putExtra("screen_name", screenName);
        startActivity(webActivityIntent);
    }

    /**
     * Targets are computed from current positions. For example, a logo at Y 200 with height 120
     * moves to 80, while the subclass view moves down by its own height, both within 400 ms. The
     * sign-in view is hidden and the Quick Access toolbar set only when the animation ends.
     */
    private void animateExpandQuickAccess() {
        List<ObjectAnimator> objectAnimatorList = new ArrayList<>();
        objectAnimatorList.add(ObjectAnimator.ofFloat(llIssuerLogo, View.Y, llIssuerLogo.getY() - llIssuerLogo.getHeight()));
        View viewToExpandTo = getViewToExpandTo();
        objectAnimatorList.add(ObjectAnimator.ofFloat(viewToExpandTo, View.Y, viewToExpandTo.getY() + viewToExpandTo.getHeight()));
        ObjectAnimator[] objectAnimators = objectAnimatorList.toArray(new ObjectAnimator[objectAnimatorList.size()]);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(objectAnimators);
        animatorSet.setDuration(400L);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                hideSignInView();
                configureQuickAccessToolbar();
            }
        });
        animatorSet.start();
    }

    /**
     * Applies the same offsets reversed, so after a completed expand the logo at 80 with height
     * 120 returns to 200. The login flow name is set when the animation ends.
     */
    private void animateCollapseQuickAccess() {
        List<ObjectAnimator> objectAnimatorList = new ArrayList<>();
        objectAnimatorList.add(ObjectAnimator.ofFloat(llIssuerLogo, View.Y, llIssuerLogo.getY() + llIssuerLogo.getHeight()));
        View viewToExpandTo = getViewToExpandTo();
        objectAnimatorList.add(ObjectAnimator.ofFloat(viewToExpandTo, View.Y, viewToExpandTo.getY() - viewToExpandTo.getHeight()));
        ObjectAnimator[] objectAnimators = objectAnimatorList.toArray(new ObjectAnimator[objectAnimatorList.size()]);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(objectAnimators);
        animatorSet.setDuration(400L);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                setLoginFlowName();
            }
        });
        animatorSet.start();
    }

    /**
     * Waits for a global layout because getTop is 0 before layout. It moves the temporary logo by
     * the gap between the two tops; with the real logo at 300 and the temporary one at 700, the
     * slide is -400 px. The listener removes itself so the animation runs once.
     */
    private void animateIssuerLogo() {
        Log.d(TAG, "animateIssuerLogo: ");
        ivIssuerLogo.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                float endYofImage = ivIssuerLogo.getTop() - ivIssuerLogoTemp.getTop();
                ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(ivIssuerLogoTemp, View.TRANSLATION_Y, 0, endYofImage);
                objectAnimator.setStartDelay(500L);
                objectAnimator.setDuration(DURATION_ANIMATION_ISSUER_LOGO);
                objectAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                objectAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        hideSplashView();
                    }
                });
                objectAnimator.start();
                ivIssuerLogo.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    /**
     * With quick balance available, screen readers hear a click action labelled with the Quick
     * Access title. Otherwise the logo is made non-clickable and described as an image.
     */
    private void configureIssuerLogoAccessibility() {
        if (isQuickBalanceAvailable()) {
            ViewCompat.setAccessibilityDelegate(ivIssuerLogo, new AccessibilityDelegateCompat() {

                @Override
                public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                    super.onInitializeAccessibilityNodeInfo(host, info);

                    AccessibilityNodeInfoCompat.AccessibilityActionCompat expandQuickAccess =
                            new AccessibilityNodeInfoCompat.AccessibilityActionCompat(AccessibilityNodeInfoCompat.ACTION_CLICK, strQuickAccessTitle);

                    info.addAction(expandQuickAccess);
                }
            });
            ivIssuerLogo.setContentDescription(strCommonAppName);
        } else {
            ivIssuerLogo.setClickable(false);
            ivIssuerLogo.setContentDescription(strCommonAppName + " " + strImage);
        }
    }

    /**
     * Only the make-default-payment-app request is handled. An OK result with an existing fragment
     * hands off to checkForPaymentSettings and returns. Any other result, or no fragment, shows
     * the info message.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case Constants.REQUEST_CODE_MAKE_DEFAULT_PAYMENT_APP:
                if (resultCode == RESULT_OK) {
                    if ((mQuickAccessFragment != null)) {
                        mQuickAccessFragment.checkForPaymentSettings();
                        return;
                    }
                }
                MessageDisplayUtil
                        .showMessage(BaseLandingActivity.this, strCbpGsmMakeDefaultApp, MessageDisplayUtil.MessageType.INFO,
                                true);
                break;
            default:
        }
    }

    /**
     * Declared final so subclasses cannot change this gate. With neither flag set, the prompt is
     * posted on rlSignIn after 720 ms. Otherwise mIsNavigatedFromOptions is cleared, so the
     * options flag suppresses exactly one call.
     */
    final void initiateFingerprintAuth() {
        // If Quick Access is open or if flag is set from options menu...don't display prompt 
        if (!mIsQuickAccessExpanded && !mIsNavigatedFromOptions) {
            Log.d(TAG, "initiateFingerprintAuth: ");
            rlSignIn.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showFingerprintPromptIfAvailable();
                }
            }, 720L);
        } else {
            mIsNavigatedFromOptions = false;
        }
    }

    /**
     * The helper decides whether a login prompt is wanted now; if not, this logs and stops.
     */
    private void showFingerprintPromptIfAvailable() {

        if (!FingerprintAuthHelper.shouldShowFingerprintPromptForLogin()) {
            Log.d(TAG, "Fingerprint prompt not available at this moment");
            return;
        }
        showBiometricPrompt();
    }

    /**
     * Used for icon taps. The biometric prompt appears only when the last user has biometrics set
     * up and the device has a fingerprint enrolled; in every other case the faster access dialog
     * is shown.
     */
    private void showBiometricAuth() {
        if (RememberedData.isBiometricsSetupForUser(RememberedData.getLastLoggedOnUser())) {
            if (FingerprintAuthHelper.isFingerprintEnrolledOnDevice()) {
                showBiometricPrompt();
            } else {
                showFasterAccessDialog();
            }
        } else {
            showFasterAccessDialog();
        }
    }

    private void showBiometricPrompt() {
        vdcaBiometricBuilder.show();
    }

    /**
     * Shows a critical message that the account information changed.
     */
    public void showSecurityReasonGSM() {
        MessageDisplayUtil.showMessage(BaseLandingActivity.this, strFpaErrorAccountInfoChanged, MessageDisplayUtil.MessageType.CRITICAL, true);
    }

    /**
     * The timeout dialog is not shown again on resume, because handleLandingEvent already reset
     * the event type to NONE.
     */
    @Override
    protected void onPause() {
        super.onPause();
        // Close the dialog when the app goes to background
        if (mSessionTimeOutDialog != null && mSessionTimeOutDialog.isShowing()) {
            mSessionTimeOutDialog.dismiss();
            mSessionTimeOutDialog = null;
        }
    }

    /**
     * The BIOMETRICS tap is logged only when this is a SignInActivity. The click event is sent for
     * every subclass after the auth flow starts.
     */
    @OnClick(R.id.ivFingerPrintIcon)
    public void onFingerPrintIconClicked() {
        if (this instanceof SignInActivity) {
            ButtonTapParams fingerPrint = new ButtonTapParams.Builder().buttonLabel(ButtonLabel.BIOMETRICS).screenName(getScreenName()).build();
            Analytics.log(new ButtonTapEvent(fingerPrint));
        }

        showBiometricAuth();
        AnalyticsEventsManager.sendButtonClickEvent(R.string.analytics_fingerprint_icon_click, getScreenName().getValue());

    }

    /**
     * Logs the modal load, then shows a non-cancelable dialog so the user must choose a button.
     * Yes enables fingerprint for the session and records acceptance; No records refusal.
     * Listeners are attached in onShow because buttons exist only then. The prompt-shown flag is
     * set right after show.
     */
    private void showFasterAccessDialog() {

        ModalLoadParams modalLoadItem = new ModalLoadParams.Builder().screenName(ScreenName.SIGN_IN).eventLabel(EventLabel.SIGN_IN_BIOMETRICS_NOT_ENABLED).build();
        Analytics.log(new ModalLoadEvent(modalLoadItem));
        AlertDialog genericAlertDialog =
                GenericAlertDialogBuilder.getGenericAlertDialog(GenericAlertDialogBuilder.AlertDialogUsecase.FASTER_ACCESS_FINGERPRINT_DIALOG, mContext);
        genericAlertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {

                // Handle the Faster Access positive button click
                Button button = genericAlertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                if (button != null) {
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            appData.setShouldShowFingerPrintForSession(true);
                            mUserSessionData.setFasterAccessAccountAccepted(true);
                            genericAlertDialog.dismiss();
                            LinkTapParams biometricNotEnabledDialog =
                                    new LinkTapParams.Builder().linkLabel(LinkLabel.YES).screenName(ScreenName.SIGN_IN).subScreenName(ModalName.SIGN_IN_BIOMETRICS_NOT_ENABLED)
                                            .build();
                            Analytics.log(new LinkTapEvent(biometricNotEnabledDialog));
                        }
                    });
                }

                Button buttonNegative = genericAlertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                if (buttonNegative != null) {
                    buttonNegative.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mUserSessionData.setFasterAccessAccountAccepted(false);
                            genericAlertDialog.dismiss();
                            LinkTapParams biometricNotEnabledDialog =
                                    new LinkTapParams.Builder().linkLabel(LinkLabel.NO).screenName(ScreenName.SIGN_IN).subScreenName(ModalName.SIGN_IN_BIOMETRICS_NOT_ENABLED)
                                            .build();
                            Analytics.log(new LinkTapEvent(biometricNotEnabledDialog));
                        }
                    });
                }
            }
        });
        genericAlertDialog.setCancelable(false);
        genericAlertDialog.setCanceledOnTouchOutside(false);
        genericAlertDialog.show();
        mUserSessionData.setFasterAccessAccountPromptShown(true);
    }

    /**
     * Affects only the fingerprint icon; the logo keeps its own clickable state.
     */
    public void disableTouchListeners(boolean shouldDisable) {
        ivFingerprintIcon.setClickable(!shouldDisable);
    }

    /**
     * Read by onCreateOptionsMenu when the menu is created.
     */
    public void setShowOptionsMenu(boolean showOptionsMenu) {
        this.showOptionsMenu = showOptionsMenu;
    }
}
