/*
 * Base class for the app's activities, covering dependency injection, analytics hooks,
 * session-timeout handling, toolbar setup, fragment swapping and shared dialogs. onCreate builds a
 * per-activity Dagger component and injects the navigator and resource provider, so those getters
 * return null until it has run. Session, issuer and user data come from the VmcpAppData singleton
 * and are shared by all screens. onResume checks the session against TokenLifecycleHandler and
 * registers two local broadcast receivers, which onPause unregisters. Toolbar helpers depend on
 * setToolbarTitle having found the toolbar first. Queued messages are shown when the window gains
 * focus.
 */
package com.pelvinex.android.vmcp.activities;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.pelvinex.android.common.analytics.Analytics;
import com.pelvinex.android.common.analytics.AnalyticsEventsManager;
import com.pelvinex.android.common.analytics.event.AbandonmentEvent;
import com.pelvinex.android.common.analytics.event.ButtonTapEvent;
import com.pelvinex.android.common.analytics.event.LinkTapEvent;
import com.pelvinex.android.common.analytics.event.ModalLoadEvent;
import com.pelvinex.android.common.analytics.event.ScreenLoadEvent;
import com.pelvinex.android.common.analytics.event.constants.ButtonLabel;
import com.pelvinex.android.common.analytics.event.constants.EventLabel;
import com.pelvinex.android.common.analytics.event.constants.FlowName;
import com.pelvinex.android.common.analytics.event.constants.LinkLabel;
import com.pelvinex.android.common.rest.model.termsConditions.LegalInformationData;
import com.pelvinex.android.common.analytics.event.constants.ModalName;
import com.pelvinex.android.common.analytics.event.constants.ScreenName;
import com.pelvinex.android.common.analytics.event.params.AbandonmentParams;
import com.pelvinex.android.common.analytics.event.params.ButtonTapParams;
import com.pelvinex.android.common.analytics.event.params.LinkTapParams;
import com.pelvinex.android.common.analytics.event.params.ModalLoadParams;
import com.pelvinex.android.common.analytics.event.params.ScreenLoadParams;
import com.pelvinex.android.common.analytics.eventbuilders.ExitEventBuilder;
import com.pelvinex.android.common.datastore.IssuerConfig;
import com.pelvinex.android.common.datastore.RememberedData;
import com.pelvinex.android.common.datastore.TokenLifecycleHandler;
import com.pelvinex.android.common.datastore.UserOwnedData;
import com.pelvinex.android.common.datastore.UserSessionData;
import com.pelvinex.android.common.datastore.VmcpAppData;
import com.pelvinex.android.common.dialog.DialogListener;
import com.pelvinex.android.common.dialog.VdcaAlertDialog;
import com.pelvinex.android.common.rest.model.addcard.PaymentInstrument;
import com.pelvinex.android.common.rest.model.signIn.SignInLandingEventType;
import com.pelvinex.android.common.utils.AccessibilityUtil;
import com.pelvinex.android.common.utils.Constants;
import com.pelvinex.android.common.utils.LayoutUtils;
import com.pelvinex.android.common.utils.LocaleUtils;
import com.pelvinex.android.common.utils.Log;
import com.pelvinex.android.common.utils.MessageDisplayUtil;
import com.pelvinex.android.common.utils.ToolbarNavigationUtil;
import com.pelvinex.android.common.utils.Utility;
import com.pelvinex.android.dependencyinjection.component.ActivityComponent;
import com.pelvinex.android.dependencyinjection.component.ApplicationComponent;
import com.pelvinex.android.dependencyinjection.component.DaggerActivityComponent;
import com.pelvinex.android.dependencyinjection.module.ActivityModule;
import com.pelvinex.android.vdca.digitalissuance.base.Navigator;
import com.pelvinex.android.vdca.digitalissuance.base.ResourceProvider;
import com.pelvinex.android.vdca.login.view.BaseLoginActivity;
import com.pelvinex.android.vdca.services.TokenRevocationService;
import com.pelvinex.android.vdca.splash.SplashActivity;
import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.VmcpApplication;
import com.pelvinex.android.vmcp.deviceprofile.DeviceProfiler;
import com.pelvinex.android.vmcp.mainmenu.views.MainMenuActivity;
import com.pelvinex.android.vmcp.rest.controller.DdtManager;
import com.pelvinex.android.vmcp.rest.errorhandler.APIErrorHandler;
import com.pelvinex.android.vmcp.services.TokenLifecycleService;
import com.pelvinex.android.vmcp.utils.ActivityLifecycleHandler;
import com.pelvinex.android.vmcp.utils.Util;
import com.pelvinex.android.vmcp.views.GenericAlertDialogBuilder;
import com.pelvinex.android.vmcp.views.ValidatableEditText;

import javax.inject.Inject;

import retrofit.RetrofitError;

/**
 * Parent of all activities which provides ways to switch fragments and analytics hooks.
 */
public abstract class BaseActivity extends AppCompatActivity implements
    AnalyticsEventsManager.AnalyticsEventData {

    /**
     * Intent extra key for a one-time success message; addFlashMessage reads it and
     * launchHomeActivity writes it.
     */
    public static final String FLASH_MESSAGE = "flash_message";
    private final static String TAG = BaseActivity.class.getSimpleName();
    /**
     * Assigned in onCreate, so it is null for any code that runs before then, including field
     * initializers.
     */
    protected Context mContext;
    /**
     * These references are taken once, when the activity object is constructed, from the
     * process-wide singleton.
     */
    protected VmcpAppData appData = VmcpAppData.getInstance();
    protected UserSessionData mUserSessionData = appData.getUserSessionData();
    protected UserOwnedData mUserOwnedData = appData.getUserOwnedData();
    protected IssuerConfig mIssuerConfig = appData.getIssuerConfig();
    /**
     * Set by validateAllEditTextsInView to the first failing field it meets, and only while it is
     * still null. Callers must reset it to null before a new validation pass, or the old field is
     * kept.
     */
    protected EditText mFirstNonValidEditText;
    protected TextView tvToolbarTitle;
    /**
     * When non-null, a back press shows this confirmation dialog instead of navigating back.
     */
    protected GenericAlertDialogBuilder.AlertDialogUsecase dialogUsecase;
    protected Toolbar toolbar;
    /**
     * Read in onPostResume to decide whether accessibility focus moves to the toolbar's up button.
     */
    protected boolean focusNavigateUp = false;
    /** Dialog to show session timeout warning */
    public VdcaAlertDialog sessionTimeOutWarningDialog = new VdcaAlertDialog();
    /**
     * Broadcast receiver class used to receive Generic broadcasts not related to GSM Notification
     */
    private BroadcastReceiver mGlobalAppReceiver = new BroadcastReceiver() {
        // Runs for the session-timeout warning action, which is the only filter it is registered
        // with in onResume.
        @Override
        public void onReceive(Context context, Intent intent) {
            // The dialog is not shown here; a message goes to mBaseUIHandler, and the dialog
            // appears when that handler processes it.
            if (intent != null && intent.getAction().contentEquals(
                "ACTION_SESSION_TIME_OUT_WARNING")) {
                // Show Session TimeOut Warning
                mBaseUIHandler.sendEmptyMessage(Constants.MSG_SHOW_SESSION_TIMEOUT_WARNING_DIALOG);
            }
        }
    };
    /**
     * Broadcast receiver used to show a GSM message when a card has been verified.
     */
    private BroadcastReceiver mCbpSilentPushGsmReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts without a card GUID extra are ignored; showCardVerifiedGsm applies
            // further session and foreground checks.
            if (intent != null && intent.hasExtra("KEY_PAN_GUID")) {
                showCardVerifiedGsm(intent.getStringExtra("KEY_PAN_GUID"));
            }
        }
    };
    /**
     * Filled by activityComponent.inject(this) in onCreate.
     */
    @Inject public ResourceProvider resourceProvider;
    @Inject public Navigator navigator;
    /**
     * Null until onCreate builds it.
     */
    private ActivityComponent activityComponent;
    /**
     * Created with the no-argument Handler constructor during construction, so it is bound to the
     * looper of the thread that built the activity.
     */
    final BaseHandler mBaseUIHandler = new BaseHandler();

    /**
     * Requires the application object to be a VmcpApplication, or the cast throws
     * ClassCastException.
     */
    public ApplicationComponent getApplicationComponent() {
        return ((VmcpApplication) getApplication()).getComponent();
    }

    public ActivityComponent getActivityComponent() {
        return activityComponent;
    }

    /**
     * Subclasses can override this to supply a different module; a new module is built on every
     * call.
     */
    protected ActivityModule getActivityModule() {
        return new ActivityModule(this);
    }

    public Navigator getNavigator() {
        return navigator;
    }

    public ResourceProvider getResourceProvider() {
        return resourceProvider;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate so that views inflated afterwards use it.
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        Util.setFlagSecure(this);

        mContext = this;
        // The activity component links this activity's module to the application-wide component.
        // inject must run before any subclass code uses navigator or resourceProvider.
        ActivityComponent component = DaggerActivityComponent.builder()
            .activityModule(getActivityModule())
            .applicationComponent(VmcpApplication.get(this).getComponent())
            .build();

        activityComponent = component;

        activityComponent.inject(this);

        // Lock to portrait orientation.
        setRequestedOrientation(Configuration.ORIENTATION_PORTRAIT);

        // Avoid data-entry when screen comes to forground.
        setSoftInputModeHidden();

        // Display alert, if user has any alert to be displayed.
        addFlashMessage(true);

        // Replaces the default window animation with a fade for this activity's entry.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

        // Subclasses extend the builder through getScreenLoadParamsBuilder, so the logged event
        // carries their screen and flow names.
        ScreenLoadParams.Builder builder = getScreenLoadParamsBuilder();
        ScreenLoadParams screenLoadParams = builder.build();
        ScreenLoadEvent screenLoadEvent = new ScreenLoadEvent(screenLoadParams);
        Analytics.log(screenLoadEvent);

        // Each onCreate adds the screen once. A recreated activity therefore appends its name
        // again.
        if (getScreenName() != null) {
            mUserSessionData.addScreenToPath(getScreenName().getValue());
        }
        // Despite its name, the shown body only copies missing values from RememberedData into the
        // in-memory session and issuer objects.
        decryptAndCacheData();

        Log.i(TAG + ":", "Current Activity Loaded:" + getClass().getSimpleName());
    }

    /**
     * Override hook for subclasses; the builder is built and logged in onCreate.
     */
    protected ScreenLoadParams.Builder getScreenLoadParamsBuilder() {
        return new ScreenLoadParams.Builder().screenName(getScreenName()).flowName(getFlowName());
    }

    /**
     * Cache decrypted data in memory for easy access and access decrypted data from memory.
     */
    private void decryptAndCacheData() {
        // The app locale is resolved and stored only on the splash, landing and login screens.
        if (this instanceof SplashActivity
            || this instanceof BaseLandingActivity
            || this instanceof BaseLoginActivity) {
            final java.util.Locale resolvedLocale = LocaleUtils.getAppDefaultLocale();
            mUserSessionData.setAppResolvedLocale(resolvedLocale);
        }

        // The stored country code is used only when the in-memory value is null or empty, so a
        // value already set is never overwritten.
        if (TextUtils.isEmpty(mIssuerConfig.getCountryCode())) {
            mIssuerConfig.setCountryCode(RememberedData.getIssuerCountryCode());
        }

        // Same rule for the device user ID: stored value only when the session has none.
        if (TextUtils.isEmpty(mUserSessionData.getAppDeviceUserID())) {
            mUserSessionData.setAppDeviceUserID(RememberedData.getAppDeviceUserId());
        }
    }

    /**
     * Runs the DDT device registration call when no device identifier is stored yet.
     */
    private void registerDeviceIfNeeded() {
        // Skipped on the splash screen. Elsewhere the DDT call runs only when both the DMS device
        // identifier and the DDT device ID are empty, so it repeats on each resume until one of
        // them is stored.
        if (!(this instanceof SplashActivity)) {
            if (TextUtils.isEmpty(RememberedData.getDMSDeviceIdentifier())) {
                if (TextUtils.isEmpty(RememberedData.getDdtDeviceId())) {
                    DdtManager ddtManager = new DdtManager();
                    ddtManager.doDdtCall(mContext, new DdtManager.DdtListener() {
                        @Override
                        public void onComplete() {
                            // Do Nothing
                        }

                        @Override
                        public void onFailure(RetrofitError error) {
                            // Resetting the stored ID to empty keeps the check above true, so the
                            // next onResume tries the call again.
                            RememberedData.setDdtDeviceId("");
                        }
                    });
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Util.clearFlagSecure(this);
        // The singleton is read again here, not through the fields cached at construction.
        final TokenLifecycleHandler tokenLifecycleHandler =
            VmcpAppData.getInstance().getTokenLifecycleHandler();
        final UserSessionData userSessionData = VmcpAppData.getInstance().getUserSessionData();
        // Timeout checks apply only while a valid session exists. On expiry the user is logged out
        // with the background-timeout reason and the method returns at once, so no profiling,
        // flash message or receiver registration follows.
        if (userSessionData.isValidSession()) {
            if (tokenLifecycleHandler.isSessionExpired()) {
                Util.logoutUser(mContext, SignInLandingEventType.SESSION_TIME_OUT_BACKGROUND.value());
                return;
            } else if (tokenLifecycleHandler.shouldWarnAboutSessionTimeout()) {
                // Shown only when the handler says a warning is due. The dialog's onShow clears
                // that flag, so later resumes do not show it again.
                promptUserSessionTimeOutWarningDialog();
            }
        }
        // Device profiling is skipped on the splash and landing screens; elsewhere it runs only
        // when no usable DFP session ID exists.
        if (!((this instanceof SplashActivity) || (this instanceof BaseLandingActivity))) {
            checkDfpSessionId(false);
        }
        registerDeviceIfNeeded();
        // The false argument leaves the GSM count alone. A flash message already consumed in
        // onCreate is gone from the intent by now.
        addFlashMessage(false);

        // Register for Service to send GSM Notifications.
        LocalBroadcastManager.getInstance(mContext).registerReceiver(mCbpSilentPushGsmReceiver,
            new IntentFilter("cbp_silent_push_card_verified_gsm"));
        // Both receivers are registered here and unregistered in onPause. Only the resumed
        // activity receives these in-process broadcasts, and any sent while it is paused are not
        // delivered to it.
        LocalBroadcastManager.getInstance(mContext).registerReceiver(mGlobalAppReceiver,
            new IntentFilter("ACTION_SESSION_TIME_OUT_WARNING"));
    }

    @Override
    protected void onPause() {
        super.onPause();
        Util.setFlagSecure(this);
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mCbpSilentPushGsmReceiver);
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mGlobalAppReceiver);
    }

    /**
     * Moves a flash message from the launching intent into MessageDisplayUtil's queue;
     * onWindowFocusChanged later displays it.
     */
    private void addFlashMessage(boolean refreshGsm) {
        // Check for message data to display
        if (getIntent() != null) {
            String message = getIntent().getStringExtra(FLASH_MESSAGE);
            if (message != null) {
                final MessageDisplayUtil.MessageDetail messageDetail =
                    new MessageDisplayUtil.MessageDetail(message, MessageDisplayUtil.MessageType.SUCCESS,
                        true);
                MessageDisplayUtil.addMessage(messageDetail);
                // Removing the extra lets each intent produce the message once. For example,
                // onCreate queues "Card added", and the onResume call that follows finds nothing.
                getIntent().removeExtra(FLASH_MESSAGE);
            }
        }

        // Only onCreate passes true, so GSM messages are hidden when a new screen is created, not
        // on each resume.
        if (refreshGsm) {
            // Hide previous gsm
            MessageDisplayUtil.resetGsmCount();
        }
    }

    /*
  Logging out, when there is no valid session present.
*/
    protected void checkValidSession() {
        // When the user data says the session is invalid, the app returns to the splash screen and
        // the session is torn down.
        if (!mUserOwnedData.isSessionValid()) {
            Intent intent = new Intent(this, SplashActivity.class);
            // NEW_TASK with CLEAR_TASK leaves the splash activity as the only activity in the
            // task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
            // Stops the token lifecycle service after navigation has been started.
            stopService(new Intent(this, TokenLifecycleService.class));
            // The exit event uses the UNDEFINED screen name, while the abandonment event below
            // carries this activity's own screen name.
            AnalyticsEventsManager
                .sendExitEvent(ScreenName.UNDEFINED.getValue(),
                    ExitEventBuilder.ExitAction.INVALID_SESSION);
            // vtns analytics
            final AbandonmentParams abandonmentParams =
                new AbandonmentParams.Builder().screenName(getScreenName()).build();
            final AbandonmentEvent abandonmentAnalytics = new AbandonmentEvent(abandonmentParams);
            Analytics.log(abandonmentAnalytics);
            // Session data is reset last, after the analytics above have read screen and flow
            // names.
            VmcpAppData.getInstance().resetUserSessionData();
        }
    }

    /**
     * Profiling runs when forced, or when the stored ID is null, empty or "UNDEFINED" in any
     * letter case. For example, "undefined" with force false profiles, and "abc" with force false
     * does nothing.
     */
    public void checkDfpSessionId(boolean forceProfileDevice) {
        String dfpSessionId = mUserSessionData.getDfpSessionId();
        if (forceProfileDevice || TextUtils.isEmpty(dfpSessionId) || "UNDEFINED"
            .equalsIgnoreCase(dfpSessionId)) {
            new DeviceProfiler().profile(mContext);
        }
    }

    /**
     * Replaces whatever is in the container with nextFragment. Nothing happens while the activity
     * is finishing. A null or empty tag adds the fragment without a tag.
     */
    public void loadFragment(Fragment nextFragment, boolean isBackStackEnabled,
        int container, String tag) {
        if (!isFinishing()) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            if (TextUtils.isEmpty(tag)) {
                fragmentTransaction.replace(container, nextFragment);
            } else {
                fragmentTransaction.replace(container, nextFragment, tag);
            }

            // Call addToBackStack before you commit your transaction. If you do not call
            // addToBackStack() when you perform a transaction that removes a fragment,
            // then that fragment is destroyed when the transaction is committed and the user
            // cannot navigate back to it.
            (isBackStackEnabled ? fragmentTransaction.addToBackStack(nextFragment.getClass()
                .getSimpleName()) : fragmentTransaction.disallowAddToBackStack()).commit();
        }
    }

    /**
     * Convenience overload with no fragment tag.
     */
    public void loadFragment(Fragment nextFragment, boolean isBackStackEnabled,
        int containerViewId) {
        loadFragment(nextFragment, isBackStackEnabled, containerViewId, null);
    }

    /**
     * color is a color resource ID. This does nothing until setToolbarTitle has found and stored
     * the toolbar.
     */
    protected void configureToolbarColor(int color) {
        if (toolbar != null) {
            toolbar.setBackground(new ColorDrawable(ContextCompat.getColor(mContext, color)));
        }
    }

    /**
     * Applies only once setToolbarTitle has stored the toolbar.
     */
    protected void configureToolbarTheme(int toolBarTheme) {
        if (toolbar != null) {
            toolbar.getContext().setTheme(toolBarTheme);
        }
    }

    protected void configureToolbarWithTitle(String title) {
        setToolbarTitle(title);
    }

    /**
     * Sets the title, then hides the up button that setSupportActionBar may show.
     */
    protected void configureToolbarWithTitleAndNoBackButton(String title) {
        setToolbarTitle(title);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }
    }

    /**
     * Back arrow and title tinted with the default text color; the next overload uses the color
     * for image backgrounds.
     */
    protected void configureToolbarWithBackButton(String title) {
        configureToolbarWithBackButton(title, R.color.default_primary_background_text_color);
    }

    protected void configureToolbarWithBackButtonWithImageBackground(String title) {
        configureToolbarWithBackButton(title, R.color.image_background_text_color);
    }

    /**
     * colorId is a color resource ID, used for both the back arrow and the title text. The action
     * bar exists only if setToolbarTitle found a toolbar.
     */
    protected void configureToolbarWithBackButton(String title, int colorId) {
        setToolbarTitle(title);
        if (getSupportActionBar() != null) {
            configureToolbarUpArrowColor(colorId);
        }
    }

    /**
     * Must run after setContentView, because it looks up both views in the current layout on every
     * call. If a toolbar exists, the layout is expected to contain tvToolbarTitle as well.
     */
    protected void setToolbarTitle(String title) {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        tvToolbarTitle = (TextView) findViewById(R.id.tvToolbarTitle);
        if (toolbar != null) {
            // The toolbar's own title is cleared so only the custom TextView shows text. setTitle
            // still sets the activity title.
            toolbar.setTitle("");
            setTitle(title);
            tvToolbarTitle.setText(title);
            makeLabelNonClickable(tvToolbarTitle);
            // Installing the toolbar as the action bar is what makes getSupportActionBar non-null
            // for the configure methods that call this first.
            setSupportActionBar(toolbar);
        }
    }

    protected void configureToolbarWithCloseButton(String title) {
        setToolbarTitle(title);
        if (getSupportActionBar() != null) {
            // The close icon replaces the up arrow, and a content description is added so screen
            // readers announce it.
            Drawable closeIcon = LayoutUtils.getDrawableFromVectorDrawable(R.drawable.ic_close, this);
            configureToolbarWithIconAndColorAndContentDesc(
                R.color.default_primary_background_text_color,
                closeIcon, R.string.vtns_close_content_description);
        }
    }

    protected void configureToolbarUpArrowColor(int color) {
        // Uses AppCompat's stock back-arrow drawable, tinted by the helper below.
        configureToolbarWithIconAndColor(color,
            ContextCompat.getDrawable(this, R.drawable.abc_ic_ab_back_material));
    }

    /**
     * A null drawable leaves the toolbar unchanged. SRC_ATOP tints the icon's opaque pixels with
     * the resolved color, and the title text gets the same color.
     */
    private void configureToolbarWithIconAndColor(int iconColor, Drawable d) {
        if (d != null) {
            d.setColorFilter(ContextCompat.getColor(this, iconColor), PorterDuff.Mode.SRC_ATOP);
            if (toolbar != null) {
                toolbar.setTitleTextColor(ContextCompat.getColor(mContext, iconColor));
            }
            if (getSupportActionBar() != null) {
                getSupportActionBar().setHomeAsUpIndicator(d);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }
        }
    }

    /**
     * Same as configureToolbarWithIconAndColor, plus description, a string resource ID set as the
     * home button's accessibility text.
     */
    private void configureToolbarWithIconAndColorAndContentDesc(int iconColor, Drawable d,
        int description) {
        if (d != null) {
            d.setColorFilter(ContextCompat.getColor(this, iconColor), PorterDuff.Mode.SRC_ATOP);
            if (toolbar != null) {
                toolbar.setTitleTextColor(ContextCompat.getColor(mContext, iconColor));
            }
            if (getSupportActionBar() != null) {
                getSupportActionBar().setHomeAsUpIndicator(d);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setHomeActionContentDescription(description);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up button goes through onBackPressed, so it logs the same analytics and
        // shows the same confirmation dialog as the system back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (item.getItemId() == R.id.action_help) {
            launchHelpActivity();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Logs a help link tap, then opens help at the anchor given by getSmsHelpAnchor.
     */
    protected void launchHelpActivity() {
        //analytics
        final LinkTapParams params = new LinkTapParams.Builder().linkLabel(LinkLabel.HELP)
            .screenName(getScreenName()).build();
        final LinkTapEvent event = new LinkTapEvent(params);
        Analytics.log(event);
        startActivity(HelpActivity.createIntent(this, getSmsHelpAnchor()));
    }

    /** A tap on a terms link: logged, then the terms tab of the legal screen. */
    public void launchTermsAnalytics() {
        launchLegalActivity(LinkLabel.TERMS_AND_CONDITIONS, LegalInformationData.LegalType.TERMS_CONDITIONS);
    }

    /** A tap on a privacy link: logged, then the privacy tab of the legal screen. */
    public void launchPrivacyAnalytics() {
        launchLegalActivity(LinkLabel.PRIVACY_POLICY, LegalInformationData.LegalType.PRIVACY_POLICY);
    }

    /**
     * Logs the link tap with this screen's name, then opens the legal screen on the tab given by
     * the legal type's tab position.
     */
    private void launchLegalActivity(LinkLabel linkLabel, LegalInformationData.LegalType legalType) {
        Analytics.log(new LinkTapEvent(new LinkTapParams.Builder().linkLabel(linkLabel)
            .screenName(getScreenName()).build()));
        Intent legalIntent = LegalActivity.createIntent(this);
        legalIntent.putExtra("KEY_TAB_TO_LOAD", legalType.getTabPosition());
        startActivity(legalIntent);
    }

    protected void launchSettingsActivity() {
        Intent settings = new Intent(this, SettingsActivity.class);
        startActivity(settings);
    }

    protected void launchHomeActivity() {
        launchHomeActivity(null);
    }

    protected void launchHomeActivity(final String message) {
        launchHomeActivity(message, false);
    }

    /**
     * CLEAR_TOP brings an existing main menu forward and removes the activities above it in its
     * task. A null or empty message adds no flash extra. This activity is not finished here.
     */
    protected void launchHomeActivity(final String message, boolean isFromLogin) {
        Intent mainMenuActivityIntent = new Intent(this, MainMenuActivity.class);
        mainMenuActivityIntent.addFlags(
            Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (!TextUtils.isEmpty(message)) {
            mainMenuActivityIntent.putExtra(FLASH_MESSAGE, message);
        }
        if (isFromLogin) {
            mainMenuActivityIntent.putExtra("KEY_IS_POST_LOGIN_FLOW", true);
        }
        startActivity(mainMenuActivityIntent);
    }

    /**
     * Send event tracking analytics when back button is pressed.
     */
    @Override
    public void onBackPressed() {
        // The back tap is logged on every press, before the code decides how to handle it.
        final ButtonLabel backButtonLabel = ButtonLabel.BACK;
        final ButtonTapParams buttonTapParams =
            new ButtonTapParams.Builder().buttonLabel(backButtonLabel).screenName(getScreenName())
                .flowName(getFlowName()).build();
        final ButtonTapEvent screenButtonTapEvent = new ButtonTapEvent(buttonTapParams);
        Analytics.log(screenButtonTapEvent);
        // A pending confirmation use case takes precedence over any navigation.
        if (dialogUsecase != null) {
            showAlertDialog(dialogUsecase);
        } else {
            // With exactly one back stack entry, the activity finishes instead of popping, which
            // would leave the container empty. With 0 or 2 or more entries, the default handling
            // runs.
            if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
                finish();
            } else {
                super.onBackPressed();
            }
        }
    }

    /**
     * Records the time of every touch or key event; the token lifecycle handler uses it for
     * session-timeout checks. The session warning's positive button also calls this.
     */
    @Override
    public void onUserInteraction() {
        final TokenLifecycleHandler tokenLifecycleHandler =
            VmcpAppData.getInstance().getTokenLifecycleHandler();
        tokenLifecycleHandler.setTimeLastUserInteraction(System.currentTimeMillis());
    }

    /**
     * Display messages.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Messages are processed only when focus is gained, for example after onResume or after a
        // dialog closes, so they show over the visible window.
        if (hasFocus) {
            MessageDisplayUtil.processMessages(this);
        }
    }

    /**
     * Shows the back-press confirmation for the given use case and logs it as a modal load
     * labelled with the use case's message text.
     */
    private void showAlertDialog(GenericAlertDialogBuilder.AlertDialogUsecase dialogUsecase) {
        final AlertDialog dialog =
            GenericAlertDialogBuilder.getGenericAlertDialog(dialogUsecase, this);
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                // Buttons can only be fetched once the dialog is shown, which is why they are
                // wired up in onShow. A custom click listener replaces the dialog's automatic
                // dismiss, so each handler calls dismiss itself.
                final Button positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                final ModalLoadParams modalLoadParams = new ModalLoadParams.Builder()
                    .screenName(getScreenName())
                    .stringEventLabel(
                        getResourceProvider().getString(dialogUsecase.getMessageTxt()))
                    .build();
                final ModalLoadEvent modalLoadEvent = new ModalLoadEvent(modalLoadParams);
                Analytics.log(modalLoadEvent);
                if (positiveButton != null) {
                    positiveButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final LinkTapParams params =
                                new LinkTapParams.Builder().screenName(getScreenName())
                                    .flowName(getFlowName()).linkLabel(LinkLabel.CONFIRM)
                                    .subScreenName(ModalName.BACK_BUTTON).build();
                            final LinkTapEvent event = new LinkTapEvent(params);
                            Analytics.log(event);
                            dialog.dismiss();
                            // Confirming closes the whole activity, not just the current fragment.
                            finish();
                        }
                    });
                }
                final Button negativeButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                if (negativeButton != null) {
                    negativeButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final LinkTapParams params =
                                new LinkTapParams.Builder().linkLabel(LinkLabel.CANCEL)
                                    .subScreenName(ModalName.BACK_BUTTON).build();
                            final LinkTapEvent event = new LinkTapEvent(params);
                            Analytics.log(event);
                            // Cancel only closes the dialog and leaves the screen as it was.
                            dialog.dismiss();
                        }
                    });
                }
            }
        });
        dialog.show();
    }

    /**
     * Comes from the session's current flow, so every screen in a flow reports the same flow name
     * unless a subclass overrides this.
     */
    @Override
    public FlowName getFlowName() {
        return mUserSessionData.getCurrentFlowName();
    }

    protected void logoutUser() {
        // Token revocation is queued only when an access token is present; local logout and finish
        // happen either way.
        final String accessToken =
            appData.getUserSessionData().getoAuthDetails().getAccess_token();
        if (!TextUtils.isEmpty(accessToken)) {
            TokenRevocationService.Companion.enqueueWork(mContext, accessToken);
        }
        Util.logoutUser(this);
        finish();
    }

    /**
     * Uses the home back-press dialog; confirming logs an abandonment event and logs the user out.
     */
    protected void promptForUserLogout() {
        final AlertDialog dialog = GenericAlertDialogBuilder.getGenericAlertDialog(
                GenericAlertDialogBuilder.AlertDialogUsecase.HOME_FRAG_BACK_PRESS_DIALOG,
                mContext);
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                Button positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                if (positiveButton != null) {
                    positiveButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //analytics
                            final AbandonmentParams abandonmentParams =
                                new AbandonmentParams.Builder().screenName(getScreenName()).build();
                            final AbandonmentEvent abandonmentEvent =
                                new AbandonmentEvent(abandonmentParams);
                            Analytics.log(abandonmentEvent);
                            logoutUser();
                            dialog.dismiss();
                        }
                    });
                }
                Button negativeButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                if (negativeButton != null) {
                    negativeButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                }
            }
        });
        dialog.show();
    }

    /**
     * Returns false for a null activity or one that is finishing.
     */
    public static boolean isActivityActive(Activity activity) {
        return !(activity == null || activity.isFinishing());
    }

    public void setSoftInputModeVisible() {
        // Shows the keyboard when the window gets focus and resizes the layout to fit it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
            | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    public void setSoftInputModeHidden() {
        // Keeps the keyboard hidden when the window gets focus; onCreate applies this to every
        // screen.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
            | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    private void showCardVerifiedGsm(String panGuid) {
        // The message appears only with a valid session, the app in the foreground, and a card
        // matching the GUID in the user's data; otherwise the broadcast is dropped silently.
        if (mUserSessionData.isValidSession() && ActivityLifecycleHandler.isApplicationInForeground()) {
            PaymentInstrument paymentInstrument = mUserOwnedData.getCard(panGuid);
            if (paymentInstrument != null) {
                String toastMessage =
                    getString(R.string.cbp_gsm_card_verified, paymentInstrument.getCardDetailSmallText());
                MessageDisplayUtil
                    .showMessage(this, toastMessage, MessageDisplayUtil.MessageType.SUCCESS, false);
            }
        }
    }

    /**
     * Makes the given labels non-clickable and non-long-clickable, which removes the
     * copy/paste/select all popup from them.
     */
    public void makeLabelNonClickable(final TextView... views) {
        // An empty array does nothing. Each change is posted to a Handler on the calling thread's
        // looper, so it runs after the work already queued there and overrides clickability set
        // during that pass.
        if (views.length > 0) {
            for (final TextView view : views) {
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        view.setClickable(false);
                        view.setLongClickable(false);
                    }
                });
            }
        }
    }

    /**
     * set appropriate locale setting for the context
     *
     * @param base the given context
     */

    @Override
    protected void attachBaseContext(Context base) {
        // Wraps the base context through LocaleUtils before the activity uses it, so resources
        // resolve in the app's chosen locale.
        super.attachBaseContext(LocaleUtils.onAttach(base));
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // Runs only when a subclass enabled the flag, accessibility is on, and setToolbarTitle has
        // set the toolbar. Focus moves to the up button after a 5000 ms delay.
        if (focusNavigateUp && AccessibilityUtil.isAccessibilityEnabled(mContext) && toolbar != null) {
            final View navigateUpView = ToolbarNavigationUtil.getToolbarNavigationIcon(toolbar);
            AccessibilityUtil
                .sendAccessibilityEventWithDelay(navigateUpView, 5000);
            Log.d(getClass().getSimpleName(), "Setting focus on Navigate Up Button");
        }
    }

    /**
     * Sets whether accessibility focus is moved to the navigate up button on resume.
     *
     * @param focusNavigateUp change this variable to make focus behaviour expected for the activity
     */
    protected void setAccessibilityFocusOnNavigationUp(boolean focusNavigateUp) {
        // Call before the activity resumes for the change to take effect on that resume.
        this.focusNavigateUp = focusNavigateUp;
    }

    /**
     * Sets the focus on the view provided after the configured focus change delay.
     *
     * @param viewToFocus the view which needs to be focused on accessibility mode
     */
    public void setAccessibilityFocus(View viewToFocus) {
        // The delay comes from the change_focus_delay integer resource.
        LayoutUtils
            .setFocusOnViewWithDelay(viewToFocus, getResources().getInteger(R.integer.change_focus_delay));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-applies the app locale after a configuration change; the returned context is not used
        // here.
        LocaleUtils.onAttach(this);
    }

    protected void promptForAppRateReview(ScreenName screenName, FlowName flowName) {
        // No dialog is created for a finishing activity.
        if (isFinishing()) {
            return;
        }
        final AlertDialog dialog = GenericAlertDialogBuilder.getGenericAlertDialog(
            GenericAlertDialogBuilder.AlertDialogUsecase.APP_RATE_REVIEW, mContext);
        // The shown flag is stored when the dialog is created, before any button is tapped.
        RememberedData.setAppRateReviewShown(true);
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                //Analytics
                final ModalLoadParams params = new ModalLoadParams.Builder().screenName(screenName)
                    .flowName(flowName)
                    .eventLabel(EventLabel.RATE_THIS_APP).build();
                final ModalLoadEvent event = new ModalLoadEvent(params);
                Analytics.log(event);

                final Button positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                if (positiveButton != null) {
                    positiveButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //Analytics
                            final LinkTapParams linkTapParams =
                                new LinkTapParams.Builder().linkLabel(LinkLabel.RATE_NOW)
                                    .screenName(screenName)
                                    .flowName(flowName)
                                    .subScreenName(ModalName.RATE_THIS_APP)
                                    .build();
                            final LinkTapEvent linkTapEvent = new LinkTapEvent(linkTapParams);
                            Analytics.log(linkTapEvent);

                            // Rate now clears any remind-later state before opening the store.
                            RememberedData.removeIsRemindMeLater();
                            RememberedData.removeRemindMeLaterStartTime();
                            Utility.takeToPlayStore(mContext);
                            dialog.dismiss();
                        }
                    });
                }
                final Button negativeButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                if (negativeButton != null) {
                    negativeButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //Analytics
                            final LinkTapParams linkTapParams =
                                new LinkTapParams.Builder().linkLabel(LinkLabel.MAYBE_LATER)
                                    .screenName(screenName)
                                    .flowName(flowName)
                                    .subScreenName(ModalName.RATE_THIS_APP)
                                    .build();
                            final LinkTapEvent linkTapEvent = new LinkTapEvent(linkTapParams);
                            Analytics.log(linkTapEvent);

                            // Maybe later stores the flag and the current time;
                            // shouldShowAppRateReview then checks the remind-later days.
                            RememberedData.setKeyIsRemindMeLater(true);
                            RememberedData.setRemindMeLaterStartTime(System.currentTimeMillis());
                            dialog.dismiss();
                        }
                    });
                }
                final Button neutralButton = dialog.getButton(AlertDialog.BUTTON_NEUTRAL);
                if (neutralButton != null) {
                    neutralButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //Analytics
                            final LinkTapParams linkTapParams =
                                new LinkTapParams.Builder().linkLabel(LinkLabel.NO_THANKS)
                                    .screenName(screenName)
                                    .flowName(flowName)
                                    .subScreenName(ModalName.RATE_THIS_APP)
                                    .build();
                            final LinkTapEvent linkTapEvent = new LinkTapEvent(linkTapParams);
                            Analytics.log(linkTapEvent);

                            // No Thanks
                            RememberedData.removeIsRemindMeLater();
                            RememberedData.removeRemindMeLaterStartTime();
                            dialog.dismiss();
                        }
                    });
                }
            }
        });
        dialog.show();
    }

    public boolean shouldShowAppRateReview() {
        // There are two rules. If remind-later is set, only the days since it was set count.
        // Otherwise the decision uses whether the dialog was already shown, the days since
        // registration and the number of logins.
        if (RememberedData.isRemindMeLater()) {
            return Utility.shouldShowAppRateDialog(RememberedData.getRemindMeLaterDays());
        } else {
            return Utility.shouldShowAppRateDialog(RememberedData.isAppRateReviewAlreadyShown(),
                RememberedData.getNumberofDaysUserRegistered(), RememberedData.getNumberofTimesUserLoggedin());
        }
    }

    /**
     * Shows the rating prompt only when shouldShowAppRateReview allows it.
     */
    public void checkAndShowAppRateReviewDialog(ScreenName screenName, FlowName flowName) {
        if (shouldShowAppRateReview()) {
            promptForAppRateReview(screenName, flowName);
        }
    }

    protected void promptUserSessionTimeOutWarningDialog() {
        promptUserSessionTimeOutWarningDialog(mContext);
    }

    /**
     * At most one warning is shown, because the check below returns while one is already visible.
     * context chooses where the dialog is built; the no-argument overload passes this activity.
     */
    protected void promptUserSessionTimeOutWarningDialog(Context context) {
        if (VdcaAlertDialog.isShowing(sessionTimeOutWarningDialog)) {
            // Return if there is already a SessionTimeout Warning Dialog
            Log.v(TAG," Returning because it is showing");
            return;
        }
        final AlertDialog dialog = GenericAlertDialogBuilder.getGenericAlertDialog(
            GenericAlertDialogBuilder.AlertDialogUsecase.SESSION_TIMEOUT_WARNING, context);
        // The single VdcaAlertDialog holder is reused; each call gives it a new AlertDialog and
        // listener.
        sessionTimeOutWarningDialog.newDialog(dialog);
        final BaseActivity activity = this;
        sessionTimeOutWarningDialog.addListener(new DialogListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                TokenLifecycleHandler handler = VmcpAppData.getInstance().getTokenLifecycleHandler();
                // Clearing the flag once the dialog appears stops onResume from prompting again
                // for the same warning.
                handler.setShouldWarnAboutSessionTimeout(false);
            }

            @Override
            public void onPositiveButtonClicked(DialogInterface dialogInterface) {
                dialogInterface.dismiss();
                // User has interacted with the app
                activity.onUserInteraction();
            }

            @Override
            public void onNeutralButtonClicked(DialogInterface dialogInterface) {
                // No neutral button defined
            }

            @Override
            public void onNegativeButtonClicked(DialogInterface dialogInterface) {
                //analytics
                final AbandonmentParams abandonmentParams =
                    new AbandonmentParams.Builder().screenName(activity.getScreenName()).build();
                final AbandonmentEvent abandonmentEvent = new AbandonmentEvent(abandonmentParams);
                Analytics.log(abandonmentEvent);
                dialogInterface.dismiss();
                // Logging out also finishes this activity, through logoutUser.
                activity.logoutUser();
            }
        });
        // The dialog is prepared either way but shown only when the activity is not finishing.
        if (!isFinishing()) {
            sessionTimeOutWarningDialog.show();
        }
    }

    public void dismissSessionWarningDialogIfShowing() {
        // Dismiss Session warning if it is on screen
        if (VdcaAlertDialog.isShowing(sessionTimeOutWarningDialog)) {
            Log.v(TAG,"dismissSessionWarningDialogIfShowing");
            // onDestroy calls this before the activity's window goes away.
            sessionTimeOutWarningDialog.dismiss();
        }
    }

    /**
     * Shows the rooted-device dialog; the positive button closes only this activity, and the other
     * buttons do nothing.
     */
    protected void showRootDetectorDialog() {
        Log.d(TAG, "Rooted device");
        final BaseActivity activity = this;
        GenericAlertDialogBuilder
            .showAlertDialogWithCallback(this,GenericAlertDialogBuilder.AlertDialogUsecase.ROOT_DETECTOR_DIALOG,
                new GenericAlertDialogBuilder.AlertDialogCallbackInterface() {
                    @Override public void onPositiveButtonClicked() {
                        // Close this activity
                        activity.finish();
                    }

                    @Override public void onNegativeButtonClicked() {
                        // Do Nothing
                    }

                    @Override public void onNeutralButtonClicked() {
                        // Do Nothing
                    }
                });
    }

    protected void enableOrDisableWidgets(ViewGroup viewGroup, boolean enable) {
        // Skips a null group and the navigation drawer's subtree. Views in the drawer stay usable.
        if (viewGroup == null || viewGroup.getId() == R.id.left_drawer) {
            // Views in the navigation drawer are not affected, they must always stay clickable.
            return;
        }
        // Walks the view tree depth-first. Only TextView leaves, which include buttons and edit
        // texts, are switched; other leaves such as images are left as they are.
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View v = viewGroup.getChildAt(i);
            if (v instanceof ViewGroup) {
                enableOrDisableWidgets((ViewGroup) v, enable);
            } else {
                // Only text views (including buttons) are enabled or disabled
                if (v instanceof TextView) {
                    v.setEnabled(enable);
                    v.setClickable(enable);
                }
            }
        }
    }

    /**
     * Every visible ValidatableEditText is validated rather than stopping at the first failure, so
     * all fields can show their errors at once. The first failure in depth-first child order is
     * remembered in mFirstNonValidEditText.
     */
    protected void validateAllEditTextsInView(ViewGroup viewGroup, EventLabel screen) {
        if (viewGroup == null) {
            return;
        }
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View v = viewGroup.getChildAt(i);
            if (v instanceof ViewGroup) {
                validateAllEditTextsInView((ViewGroup) v, screen);
            } else {
                if (v instanceof ValidatableEditText) {
                    if (v.getVisibility() == View.VISIBLE && !((ValidatableEditText) v)
                        .validate(screen)) {
                        if (mFirstNonValidEditText == null) {
                            // The cast to EditText through the field works because
                            // ValidatableEditText is assignable to EditText.
                            mFirstNonValidEditText = ((ValidatableEditText) v);
                        }
                    }
                }
            }
        }
    }

    public void setErrorOnEditTexts(EventLabel screen, View view) {
        // Starts from the root view of the given view, so every field in that window is validated.
        // Does nothing while finishing or when view is null.
        if (!isFinishing() && view != null) {
            validateAllEditTextsInView((ViewGroup) view.getRootView(), screen);
        }
    }

    protected void showGsmError(String message) {
        // Shows an error-style message through MessageDisplayUtil.
        MessageDisplayUtil.showMessage(this, message, MessageDisplayUtil.MessageType.CRITICAL,
            false);
    }

    protected void showGsmSuccess(String message) {
        // Same as showGsmError but with the success message type.
        MessageDisplayUtil.showMessage(this, message, MessageDisplayUtil.MessageType.SUCCESS, false);
    }

    protected void showDialogError(String errorMessage) {
        // Delegates to APIErrorHandler's fatal modal.
        APIErrorHandler.showFatalModal(this, errorMessage, false);
    }

    public void showDialogError(String errorMessage, View.OnClickListener actionClickListener) {
        // The click listener goes to APIErrorHandler's fatal modal.
        APIErrorHandler.showFatalModal(this, errorMessage, actionClickListener);
    }

    /**
     * Dismisses the session timeout warning before the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        // Dismissing before super.onDestroy stops the warning dialog from outliving the activity's
        // window.
        dismissSessionWarningDialogIfShowing();
        super.onDestroy();
    }

    /**
     * Activities are supposed to override this to return appropriate sms anchor that should be
     * shown when help button is selected
     *
     * @return anchor link for help page
     */
    protected String getSmsHelpAnchor() {
        return "";
    }

    /**
     * Main-thread message handler for this activity; the receiver above uses it to defer the
     * session warning.
     */
    class BaseHandler extends Handler {

        /**
         * To reference activity having this handler
         */
        private BaseActivity activity;

        BaseHandler() {
            this.activity = BaseActivity.this;
        }

        @Override
        public void handleMessage(Message message) {
            // Two message codes are handled; any other code is ignored.
            switch (message.what) {
                case Constants.MSG_SHOW_APP_RATE_ON_ALERTS:
                    // The app rate prompt is reported under the manage-alerts flow, with this
                    // activity's screen name.
                    activity.checkAndShowAppRateReviewDialog(activity.getScreenName(),
                        FlowName.MANAGE_ALERTS);
                    break;
                case Constants.MSG_SHOW_SESSION_TIMEOUT_WARNING_DIALOG:
                    activity.promptUserSessionTimeOutWarningDialog();
                    break;
                default:
                    break;
            }
        }
    }
}
