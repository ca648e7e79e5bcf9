/*
 * Runs the app's launch screen: it prepares the window and security provider, then either goes
 * straight to the main menu for a signed-in session or starts a chain of setup steps. In that
 * chain, LiveData observers on SplashViewModel call this activity's methods in order: the device
 * profile leads to the features call, the features result leads to the DMS session, and enrolment
 * leads to app-device binding. Binding reaches the server only when no FCM token is stored;
 * otherwise it completes at once. Failures show a single alert, shared through an AtomicBoolean,
 * and the final navigation event picks the next screen and finishes this activity. Rooted devices
 * and missing network stop the chain in onCreate, and onResume shows their dialogs.
 */
package com.pelvinex.android.vdca.splash;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.transition.Fade;
import android.transition.Transition;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.security.ProviderInstaller;
import com.pelvinex.android.common.analytics.AnalyticsEventsManager;
import com.pelvinex.android.common.analytics.AppTimingsManager;
import com.pelvinex.android.common.analytics.event.constants.FlowName;
import com.pelvinex.android.common.analytics.event.constants.ScreenName;
import com.pelvinex.android.common.analytics.eventbuilders.AppTimingsBuilder;
import com.pelvinex.android.common.datastore.DeepLinkStateHandler;
import com.pelvinex.android.common.datastore.IssuerConfig;
import com.pelvinex.android.common.datastore.RememberedData;
import com.pelvinex.android.common.datastore.VmcpAppData;
import com.pelvinex.android.common.environment.EnvironmentSelector;
import com.pelvinex.android.common.rest.model.applicationlaunch.AppDevice;
import com.pelvinex.android.common.rest.model.applicationlaunch.AppDeviceResponse;
import com.pelvinex.android.common.rest.model.applicationlaunch.AppFeaturesResponse;
import com.pelvinex.android.common.rest.model.applicationlaunch.Attributes;
import com.pelvinex.android.common.rest.model.applicationlaunch.PropertyTypes;
import com.pelvinex.android.common.rest.model.applicationlaunch.SupportedLocale;
import com.pelvinex.android.common.rest.model.applicationlaunch.SupportivePlatforms;
import com.pelvinex.android.common.rest.model.customfeatures.CustomFeatureMetaData;
import com.pelvinex.android.common.rest.model.signIn.SignInLandingEventType;
import com.pelvinex.android.common.utils.BuildConstants;
import com.pelvinex.android.common.utils.FeaturesUtil;
import com.pelvinex.android.common.utils.LayoutUtils;
import com.pelvinex.android.common.utils.LocaleUtils;
import com.pelvinex.android.common.utils.LocationTransformerUtil;
import com.pelvinex.android.common.utils.Log;
import com.pelvinex.android.common.utils.Utility;
import com.pelvinex.android.dependencyinjection.component.DaggerActivityComponent;
import com.pelvinex.android.network.core.ApiResponse;
import com.pelvinex.android.network.core.VmcpApiException;
import com.pelvinex.android.network.core.VmcpException;
import com.pelvinex.android.network.core.error.ApiError;
import com.pelvinex.android.network.core.error.ErrorResponse;
import com.pelvinex.android.network.core.error.VmcpError;
import com.pelvinex.android.vdca.cbp.repository.VtsSdkManager;
import com.pelvinex.android.vdca.login.view.LoginActivity;
import com.pelvinex.android.vdca.prelogin.PreLoginRepository;
import com.pelvinex.android.vdca.sim.SimLoginActivity;
import com.pelvinex.android.vdca.sim.welcome.SIMWelcomeActivity;
import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.VmcpApplication;
import com.pelvinex.android.vmcp.activities.BaseActivity;
import com.pelvinex.android.vmcp.activities.MandatoryUpdateActivity;
import com.pelvinex.android.vmcp.activities.PartnerLandingActivity;
import com.pelvinex.android.vmcp.activities.WelcomeActivity;
import com.pelvinex.android.vmcp.fcm.FcmRegistrationHelper;
import com.pelvinex.android.vmcp.mainmenu.views.MainMenuActivity;
import com.pelvinex.android.vmcp.rest.errorhandler.APIErrorHandler;
import com.pelvinex.android.vmcp.rest.errorhandler.RemoteErrorHandler;
import com.pelvinex.android.vmcp.rest.errorhandler.applaunch.AppFeaturesApiError;
import com.pelvinex.android.vmcp.rest.service.API;
import com.pelvinex.android.vmcp.rest.service.ApiCallback;
import com.pelvinex.android.vmcp.utils.AppUpdatePromptHelper;
import com.pelvinex.android.vmcp.utils.Util;
import com.pelvinex.android.vmcp.views.GenericAlertDialogBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Also acts as the FcmRegistrationListener, so FCM callbacks lead into the app-device call that
 * completes the binding step.
 */
public class SplashActivity extends BaseActivity implements FcmRegistrationHelper.FcmRegistrationListener {

    private static final String TAG = SplashActivity.class.getSimpleName();

    /**
     * Milliseconds that showEnvChooser waits before opening the environment selector.
     */
    private static final int ENV_CHOOSER_DELAY = 2000;
    /**
     * Milliseconds that the fade exit transition runs when the next activity is launched.
     */
    private static final int EXIT_ANIMATION_DURATION = 250;

    /**
     * Locales from the latest features response; they are stored in IssuerConfig and used to fill
     * error messages for each locale.
     */
    private ArrayList<SupportedLocale> supportedLocales;

    /**
     * Allows at most one failure alert across the features call and the VmcpApiException path of
     * the app-device call: the first failure's getAndSet(false) returns true, and later ones see
     * false and stay silent.
     */
    private AtomicBoolean toShowAlertPromptOnFailure = new AtomicBoolean(true);
    private AtomicInteger areAppConfigurationCallsCompleted = new AtomicInteger(2);
    /**
     * Set only by a 200 app-device response that reports an available update while the prompt may
     * be shown; it is passed to the next screen as an intent extra.
     */
    private boolean signInScreenShouldPromptForAppUpdate = false;
    /**
     * Read from the launch intent and turned into the logout event type extra on the next screen's
     * intent.
     */
    private boolean isAdditionalAuthRequiredForPayment = false;

    /**
     * FCM retries allowed after failures, counted by mCountRetryGcmRegister.
     */
    private static final int MAX_RETRY_GCM_REGISTER_COUNT = 3;
    /**
     * Incremented once per retry in onRegistrationUnsuccessful; it is never reset, so the limit
     * applies for the life of this activity instance.
     */
    private int mCountRetryGcmRegister = 0;
    /**
     * Old token reported by a successful FCM registration; it is sent in the AppDevice body next
     * to the new token.
     */
    private String staleGcmToken;

    /**
     * These strings are filled by ButterKnife.bind in onCreate, so they are null before that call.
     */
    @BindString(R.string.error_common_gcm_sender_id)
    String strCommonGcmSenderId;
    @BindString(R.string.error_network_unavailable)
    String strErrorNetworkUnavailable;
    @BindString(R.string.error_connecting_play_services)
    String strErrorConnectingPlayServices;
    @BindString(R.string.technical_error_message)
    String strTechnicalErrorMessage;

    /**
     * Root view of the splash layout; the issuer background image is applied to it.
     */
    @BindView(R.id.splash_view)
    ConstraintLayout rlSplashView;

    /**
     * Injected by the Dagger component built in onCreate; it must not be used before that
     * injection.
     */
    @Inject
    SplashViewModel splashViewModel;

    @Inject
    PreLoginRepository preLoginRepository;

    /**
     * Builds the launch intent, carrying the payment extra-auth flag that onCreate reads back
     * under the same key.
     */
    public static Intent createIntent(Context context, boolean isAdditionalAuthRequired) {
        Intent intent = new Intent(context, SplashActivity.class);
        intent.putExtra("KEY_ADDITIONAL_AUTH_REQUIRED", isAdditionalAuthRequired);
        // NEW_TASK with CLEAR_TASK removes the existing task's activities, so this splash becomes
        // the root of a fresh task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return intent;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        /* Start a new session for reporting analytics. */
        AnalyticsEventsManager.sendNewSessionEvent();

        // The flag defaults to false when the extra is absent.
        if (getIntent() != null) {
            isAdditionalAuthRequiredForPayment = getIntent().getBooleanExtra("KEY_ADDITIONAL_AUTH_REQUIRED", false);
            Log.d(TAG, "isAdditionalAuthRequiredForPayment" + isAdditionalAuthRequiredForPayment);
        }

        /* Request window feature so that the exit transition isn't lost when we launch the next activity */
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        // Fade used when this activity exits, running for EXIT_ANIMATION_DURATION ms.
        final Transition exitFadeTransition = new Fade();
        exitFadeTransition.setDuration(EXIT_ANIMATION_DURATION);
        getWindow().setExitTransition(exitFadeTransition);

        /* Window background in the primary colour so that a standard exit looks fine as well. */
        getWindow().setBackgroundDrawable(new ColorDrawable(getColor(R.color.default_primary)));

        // Window features are requested before super.onCreate and setContentView because
        // requestFeature throws once content has been added.
        super.onCreate(savedInstanceState);

        // Runs synchronously before any network request made from this screen; both failure cases
        // are only logged or notified, and launch continues.
        updateSecurityProviderIfNeeded();

        //for CBP SDK
        VtsSdkManager.getInstance(getApplicationContext());

        // Injection must happen before splashViewModel and preLoginRepository are touched further
        // down.
        DaggerActivityComponent.builder()
                .applicationComponent(VmcpApplication.get(this).getComponent())
                .activityModule(getActivityModule())
                .build()
                .inject(this);

        // Proceed with inflating the splash screen.
        setContentView(R.layout.activity_splash);

        // Binding must follow setContentView so that the bound views exist in the layout; it also
        // fills the @BindString fields.
        ButterKnife.bind(this);

        /* Update issuer background for splash screen for quick visibility */
        LayoutUtils.updateIssuerBackgroundImage(rlSplashView, IssuerConfig.getIssuerBackgroundDrawableResource(mContext));

        /* Update status  bar color based on background for the same reason */
        LayoutUtils.setStatusBarColorBasedOnBackground(this);

        /*
         * Rooted device or no network: the error dialog is shown on resume.
         * Already signed in: go straight to the main menu.
         * Otherwise start the splash setup.
         */
        if (VmcpApplication.isRootedDevice()) {
            // No setup is started here; onResume shows the root dialog, and the deep link state
            // and session data are cleared so nothing stale survives.
            Log.d(TAG, "Rooted Device. Prompt error dialog on resume");
            // Reset the App since activity remains as it is for Rooted Device
            DeepLinkStateHandler.getInstance().reset();
            VmcpAppData.getInstance().resetUserSessionData();
        } else if (!Util.isNetworkAvailable(this)) {
            // The setup chain starts only from onCreate, so regaining network while this instance
            // stays alive does not start it; onResume only shows the error again.
            Log.d(TAG, "No Internet Detected. Prompt error dialog on resume");
        } else if (navigateToMainIfAlreadyLoggedIn()) {
            // The main menu was already started, so this activity closes without running any
            // setup.
            finish();
        } else {
            /* Fill in error messages with basic defaults */
            List<SupportedLocale> defaultLocale = new ArrayList<>();
            // Error messages are filled for en_US first, so failures that occur before the
            // features call still have text; the features call refills them for the server's
            // locales.
            defaultLocale.add(new SupportedLocale("en_US"));
            VmcpApplication.getRemoteErrorHandler().fillInErrorMessages(this, defaultLocale);

            VmcpAppData.getInstance().getUserSessionData().setCurrentFlowName(FlowName.APP_LAUNCH);
            VmcpApplication.getValidatorHandler().fillInValidationPolicies();
            // Observers are attached before profileDevice so that each step's result is routed to
            // the next step.
            this.setUpSplashDataObservers();

            /* Start fetching device profile data and configuration incase of a fresh launch of the app. */
            splashViewModel.profileDevice();
        }
    }

    /**
     * Asks Play services to patch the security provider; a repairable failure posts a system
     * notification, and a non-repairable one is only logged.
     */
    private void updateSecurityProviderIfNeeded() {
        try {
            Log.d(TAG, "updateSecurityProviderIfNeeded");
            ProviderInstaller.installIfNeeded(getApplicationContext());
        } catch (GooglePlayServicesRepairableException e) {
            // Indicates that Google Play services is out of date, disabled, etc.
            GoogleApiAvailability.getInstance()
                    .showErrorNotification(getApplicationContext(), e.getConnectionStatusCode());
            Log.e(TAG, "Error : " + e.getMessage());
        } catch (GooglePlayServicesNotAvailableException e) {
            // Indicates a non-recoverable error; the ProviderInstaller is not able
            // to install an up-to-date Provider.
            Log.e(TAG, "Error : " + e.getMessage());
        }
    }

    /**
     * Repeats the rooted and network checks on every resume, so the blocking dialog returns
     * whenever the user comes back to this screen.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (VmcpApplication.isRootedDevice()) {
            //Display root detection alert
            showRootDetectorDialog();
        } else if (!Util.isNetworkAvailable(this)) {
            Log.d(TAG, "No Internet Detected");
            // Cannot proceed until network is available.
            GenericAlertDialogBuilder.showErrorWithMessage(this,
                    getString(R.string.error_network_unavailable_try_again), true);
        } else {
            // The flow name and start time are reset on each resume, so the launch timing counts
            // from the latest resume.
            mUserSessionData.setCurrentFlowName(FlowName.APP_LAUNCH);
            AppTimingsManager.getInstance().setStartTime();
        }
    }

    /* Returns true if a logged in user was detected, and the next screen was queued up for launch */
    private boolean navigateToMainIfAlreadyLoggedIn() {
        // A session counts as signed in only when both the access token and the user GUID are
        // non-empty; either one empty means a normal launch.
        String accessToken = VmcpAppData.getInstance().getUserSessionData().getoAuthDetails().getAccess_token();
        String userGuid = VmcpAppData.getInstance().getUserSessionData().getoAuthDetails().getUserGuid();

        if (!TextUtils.isEmpty(accessToken) && !TextUtils.isEmpty(userGuid)) {
            Log.d(TAG, "navigate to main since we're already logged in");
            Intent intentMainMenuActivity = new Intent(mContext, MainMenuActivity.class);
            mContext.startActivity(intentMainMenuActivity);
            return true;
        }

        return false;
    }

    /**
     * Fetches the issuer's feature configuration for this app version, stores it in IssuerConfig,
     * and then tells the view model that features are done; the observer on
     * onDeviceProfileCompleted calls it.
     */
    private void doGetFeaturesCall() {
        API.appDevice.getAppFeatures(Utility.getAppVersionName(), BuildConstants.VAPPID,
                new ApiCallback<AppFeaturesResponse>() {
                    @Override
                    public void success(final AppFeaturesResponse appFeaturesResponse, final Response response) {
                        super.success(appFeaturesResponse, response);
                        // A null body skips all configuration but still reaches
                        // notifyFeatureDetailsCompleted, so the chain continues with defaults.
                        if (appFeaturesResponse != null) {
                            IssuerConfig issuerConfig = appData.getIssuerConfig();
                            issuerConfig.setIssuerConfiguredFeatures(FeaturesUtil.populateSupportedAppFeatures(appFeaturesResponse.features, issuerConfig.getUnSupportedAppFeatures()));
                            issuerConfig.setIssuerConfiguredFeaturesWithProperties(FeaturesUtil.populateSupportedAppFeaturesWithProperties(appFeaturesResponse.features));
                            issuerConfig.populateIssuerApps(appFeaturesResponse.getLinkedAppDetails());
                            issuerConfig.setLocationTypes(LocationTransformerUtil.transformAppFeaturesResponseForLocationType(appFeaturesResponse.getLocationTypes()));
                            issuerConfig.setIssuerBID(appFeaturesResponse.getIssuerBID());

                            //Smsfree
                            issuerConfig.setSmsfree(appFeaturesResponse.isSmsfree());
                            // Kept in the field as well as in IssuerConfig, because the
                            // fillInErrorMessages call below reads it.
                            supportedLocales = appFeaturesResponse.getSupportedLocales();

                            issuerConfig.setSupportedLocales(supportedLocales);

                            // The resolved locale is computed after the supported locales are
                            // stored, since it is picked from them.
                            mUserSessionData.setAppResolvedLocale(LocaleUtils.resolveSupportedLocale());

                            // Update custom feature set if any
                            VmcpAppData.getInstance().setCustomFeatureMetaDataMap(parsePropertyFileForCustomFeature());

                            /* Fill in all error messages in each locale with basic defaults to ensure we have a
                               sub set of fallbacks */
                            VmcpApplication.getRemoteErrorHandler().fillInErrorMessages(SplashActivity.this, supportedLocales);


                            // Only the platform named exactly "ANDROID" is read. Its property
                            // types are HIDE_ACCOUNT_LINK, ISSUER_PAY_NAME and, for a third-party
                            // IDP, API_KEY; any other property type is ignored.
                            for (SupportivePlatforms supportivePlatforms : appFeaturesResponse.getApplication().getSupportivePlatforms()) {
                                if (TextUtils.equals("ANDROID", supportivePlatforms.getName())) {
                                    for (PropertyTypes propertyTypes : supportivePlatforms.getPropertyTypes()) {
                                        if (TextUtils.equals("HIDE_ACCOUNT_LINK", propertyTypes.getPropertyTypeName())) {
                                            for (Attributes attributes : propertyTypes.getAttributes()) {
                                                if (TextUtils.equals("HIDE_ACCOUNT_LINK", attributes.getName())) {
                                                    // Matching ignores case: "YES" or "Yes" hides the
                                                    // link, and any other value, including "no", shows
                                                    // it.
                                                    issuerConfig.setHideAccountLink(attributes.getValue().equalsIgnoreCase("yes"));
                                                }
                                            }
                                        } else if (TextUtils.equals("ISSUER_PAY_NAME", propertyTypes.getPropertyTypeName())) {
                                            Attributes[] attributes = propertyTypes.getAttributes();
                                            if (attributes != null && attributes.length > 0) {
                                                for (Attributes attribute : attributes) {
                                                    // Empty values are skipped, and if several
                                                    // attributes qualify, the last one wins.
                                                    if (TextUtils.equals("ISSUER_PAY_NAME", attribute.getName()) && !TextUtils.isEmpty(attribute.getValue())) {
                                                        issuerConfig.setIssuerPayName(attribute.getValue());
                                                    }
                                                }
                                            }
                                        } else {
                                            //IDP = true, for THIRD PARTY. Add apiKey to global variables
                                            if (appFeaturesResponse.isThirdPartyIdpInd()) {
                                                // The key is written both to IssuerConfig and to
                                                // RememberedData, and the app is marked as not a
                                                // consumer app.
                                                if (TextUtils.equals("API_KEY", propertyTypes.getPropertyTypeName())) {
                                                    for (Attributes attributes : propertyTypes.getAttributes()) {
                                                        if (TextUtils.equals("API_KEY", attributes.getName())) {
                                                            appData.getIssuerConfig().setApiKey(attributes.getValue());
                                                            RememberedData.setIssuerApiKey(attributes.getValue());
                                                            Log.v(TAG, "getAppFeatures  Api Key received");
                                                            RememberedData.setIsConsumer(false);
                                                        } else {
                                                            // This logs once for every attribute that is not
                                                            // named API_KEY, even when another attribute in the
                                                            // same list carries the key.
                                                            Log.e(TAG, "ThirdParty IDP is true, API key is absent");
                                                        }
                                                    }
                                                }
                                            } else {
                                                Log.v(TAG, "ThirdParty IDP is false, continuting as Consumer APP");
                                            }
                                        }
                                    }
                                }
                            }
                            // if IDP is a THIRD PARTY and ApiKey is not present, then broadcast error
                            if (appFeaturesResponse.isThirdPartyIdpInd() && TextUtils.isEmpty(issuerConfig.getApiKey())) {
                                // Returning here skips notifyFeatureDetailsCompleted, so setup
                                // stops at this dialog.
                                GenericAlertDialogBuilder.showErrorWithMessage(SplashActivity.this, strTechnicalErrorMessage, true);
                                return;
                            } else {
                                String countryCode = appFeaturesResponse.getCountryCode();
                                // An empty country code falls back to "US" in IssuerConfig, while
                                // RememberedData on the next line gets the raw value, which may be
                                // empty.
                                issuerConfig.setCountryCode(!TextUtils.isEmpty(countryCode) ? countryCode : "US");
                                // set appLaunch country code in remembered data
                                RememberedData.setIssuerCountryCode(countryCode);
                                // An empty currency code falls back to "USD".
                                String currencyCode = appFeaturesResponse.getCurrencyCode();
                                issuerConfig.setCurrencyCode(TextUtils.isEmpty(currencyCode) ? "USD" : currencyCode);

                                //Load field validations
                                VmcpApplication.getFieldValidationManager().loadFieldValidations();
                            }

                        }
                        // Reports completion; the observer on onAppFeatureDetailsCompleted then
                        // calls initiateDMSSession.
                        splashViewModel.notifyFeatureDetailsCompleted();
                    }

                    @Override
                    public void failure(final RetrofitError error) {
                        super.failure(error);
                        // Only the first failure in this launch shows anything; later ones are
                        // dropped silently.
                        if (toShowAlertPromptOnFailure.getAndSet(false)) {
                            if (error != null && error.getResponse() != null) {
                                APIErrorHandler.handleError(SplashActivity.this, new AppFeaturesApiError(), error, false);
                                // With an HTTP response, APIErrorHandler shows the error, and only
                                // test builds in a lower environment also offer the environment
                                // chooser.
                                if (Utility.isTestMode() && Utility.isLowerEnvironment()) {
                                    showEnvChooser();
                                }
                            } else {
                                GenericAlertDialogBuilder.showErrorWithMessage(SplashActivity.this, strTechnicalErrorMessage, true);
                            }
                        }
                    }
                });
    }

    /**
     * Registers this app installation with the server, using the DMS device ID and the FCM token.
     * The outcome decides between continuing the chain, showing a device warning, forcing an
     * update, or showing an error.
     */
    private void doAppDeviceCall(final String gcmRegistrationId) {
        // The stale token is whatever the last successful registration reported; it may be null if
        // registration never succeeded in this instance.
        final AppDevice appDevice = new AppDevice(
                SplashActivity.this,
                gcmRegistrationId,
                staleGcmToken
        );

        /* ----------------------- Expanded app device call based on error scenarios -------------------------*/
        preLoginRepository.postAppDevice(splashViewModel.getDMSDeviceID(), appDevice, new com.pelvinex.android.network.core.ApiCallback<AppDeviceResponse>() {
            @Override
            public void success(ApiResponse<AppDeviceResponse> response) {
                // The flag is cleared before the status code is checked, so an earlier value never
                // carries over.
                if (response != null && response.response != null) {
                    signInScreenShouldPromptForAppUpdate = false;
                    AppDeviceResponse device = response.data;
                    // Only a 200 response with a body can set the update prompt or show the device
                    // warning; a 204 response clears the stored prompt time, and any other code
                    // just continues.
                    if (response.response.code() == 200 && device != null) {
                        if (device.isAppUpdateAvailable() && AppUpdatePromptHelper.promptCanBeShown()) {
                            signInScreenShouldPromptForAppUpdate = true;
                        }

                        // The warning appears only until the user ticks "do not show again".
                        // Returning here holds the chain until the dialog button resumes it.
                        if (device.isWarningsPresent() && !RememberedData.isUncertifiedDeviceWarningMessagePreferenceSet()) {
                            showDeviceUncertifiedWarningAlert(device, gcmRegistrationId);
                            return;
                        }
                    } else if (response.response.code() == 204) {
                        AppUpdatePromptHelper.clearModalShownTime();
                    }

                    // Reports that binding is done; the observer on onBindAppWithDevice then calls
                    // splashSetupCompleted.
                    SplashActivity.this.splashViewModel.notifyThatAppDeviceCompleted();
                } else {
                    // A callback without a response wrapper counts as a failure: it shows the
                    // technical error and closes the launch timing as "Failure".
                    GenericAlertDialogBuilder.showErrorWithMessage(SplashActivity.this, strTechnicalErrorMessage, true);
                    AppTimingsManager.getInstance().endAndReport(AppTimingsBuilder.TimingType.APP_LAUNCH, "Failure");
                }
            }

            @Override
            public void failure(VmcpApiException error) {

                boolean isTechnicalErrorMessageRequired = false;

                // The alert flag is shared with the features call, so if that call already
                // alerted, this failure shows nothing and reports no timing.
                if (toShowAlertPromptOnFailure.getAndSet(false)) {

                    if (error != null && error.getResponse() != null) {

                        // A 403 response with the update-required reason opens the mandatory
                        // update screen instead of an error dialog.
                        if (isMandatoryUpdateRequiredError(error)) {
                            launchMandatoryUpdateActivity();
                        } else {
                            // Unlike the features call, this path offers the environment chooser
                            // in any test mode, whatever the environment.
                            if (Utility.isTestMode()) {
                                showEnvChooser();
                            }

                            isTechnicalErrorMessageRequired = true;
                        }

                    } else {
                        isTechnicalErrorMessageRequired = true;
                    }

                    if (isTechnicalErrorMessageRequired) {
                        /* Display the server's error message or fall back to the default technical error message. */
                        String errorMessage = strTechnicalErrorMessage;
                        // If the error carries a VmcpError body, its reason code is turned into
                        // localized text; otherwise the default technical message stays.
                        final ErrorResponse errorResponse = getErrorResponseFromApiException(error);
                        if (null != errorResponse) {
                            errorMessage = RemoteErrorHandler.getErrorString(errorResponse.getReason());
                        }

                        GenericAlertDialogBuilder.showErrorWithMessage(SplashActivity.this, errorMessage, true);
                    }

                    // Launch timing is closed as a failure only on the path that showed an alert.
                    AppTimingsManager.getInstance().endAndReport(AppTimingsBuilder.TimingType.APP_LAUNCH, "Failure");
                }
            }

            @Override
            public void failure(VmcpException exception) {
                // This path does not check toShowAlertPromptOnFailure, so it can show a dialog
                // even after another failure already alerted.
                GenericAlertDialogBuilder.showErrorWithMessage(SplashActivity.this, strTechnicalErrorMessage, true);
                AppTimingsManager.getInstance().endAndReport(AppTimingsBuilder.TimingType.APP_LAUNCH, "Failure");
            }
        });
    }

    private void launchMandatoryUpdateActivity() {
        final Intent intent = MandatoryUpdateActivity.createIntent(this);
        // The scene transition uses the fade exit transition set on the window in onCreate.
        ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(this);
        startActivity(intent, options.toBundle());
    }

    /**
     * Shows the server-chosen warning text with a "do not show again" checkbox; pressing the
     * positive button continues the setup.
     */
    private void showDeviceUncertifiedWarningAlert(final AppDeviceResponse appDeviceResponse, final String gcmRegistrationId) {
        final AlertDialog alertDialog = GenericAlertDialogBuilder.getGenericAlertDialog(GenericAlertDialogBuilder.AlertDialogUsecase.DEVICE_UNCERTIFIED_WARNING_ALERT, this);

        View alertView = LayoutInflater.from(mContext).inflate(R.layout.app_launch_warning, null);
        TextView warningMessageView = alertView.findViewById(R.id.message);
        warningMessageView.setText(mContext.getResources().getString(appDeviceResponse.getWarningMessageResId()));
        CheckBox cbDoNotShowAgain = alertView.findViewById(R.id.cbDoNotShowAgain);
        alertDialog.setView(alertView);
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {

                // The listener is replaced in onShow because the dialog's buttons exist only once
                // it is shown; the replacement handler then dismisses the dialog itself.
                Button button = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                if (button != null) {
                    button.setOnClickListener(view -> {

                        // Ticking the box stores the preference, so later launches skip this
                        // dialog when the app-device call checks it.
                        if (cbDoNotShowAgain.isChecked()) {
                            RememberedData.setUncertifiedDeviceWarningPreference(true);
                        }

                        // Setup resumes through initiateDMSSession, not through
                        // notifyThatAppDeviceCompleted as the normal success path does.
                        proceedOnAvailableData();
                        alertDialog.dismiss();
                    });
                }
            }
        });
        alertDialog.show();
    }


    // region FCM Registration Listener Methods

    @Override
    public void onRegistrationSuccessful(final String gcmRegistrationId, final String staleToken) {

        // The stale token is saved first, so that doAppDeviceCall includes it in the AppDevice
        // body.
        Log.d(TAG, "GCM Registration successful");
        staleGcmToken = staleToken;

        // Both the FCM token and the DMS device ID must be non-empty before the app-device call;
        // if either is missing, an error dialog is shown and setup stops there.
        if (!TextUtils.isEmpty(gcmRegistrationId)) {
            if (!TextUtils.isEmpty(splashViewModel.getDMSDeviceID())) {
                doAppDeviceCall(gcmRegistrationId);
            } else {
                Log.e(TAG, "DMS Device Identifier is empty");
                GenericAlertDialogBuilder.showErrorWithMessage(this, strTechnicalErrorMessage,
                        true);
            }
        } else {
            Log.e(TAG, "Failed to generate GCM registration ID");
            GenericAlertDialogBuilder.showErrorWithMessage(this, strTechnicalErrorMessage, true); //TODO Add user friendly error message.
        }
    }

    @Override
    public void onRegistrationUnsuccessful(final String gcmRegistrationId) {

        // The count is checked before it is incremented, so failures seen at counts 0, 1 and 2
        // each trigger a retry, and the fourth failure falls through.
        if (mCountRetryGcmRegister < MAX_RETRY_GCM_REGISTER_COUNT) {
            Log.d(TAG, "GCM registration unsuccessful, retrying attempt - " +
                    mCountRetryGcmRegister);
            //Try to register for GCM again
            FcmRegistrationHelper.registerDevice(this);
            // The counter is raised after the retry request is made.
            mCountRetryGcmRegister++;
            return;
        }

        Log.d(TAG, "GCM Registration unsuccessful");

        // A registration ID may still be delivered with the failure; use it if present
        if (!TextUtils.isEmpty(gcmRegistrationId)) {
            // The same checks as on success apply, but staleGcmToken is not updated on this path.
            if (!TextUtils.isEmpty(splashViewModel.getDMSDeviceID())) {
                doAppDeviceCall(gcmRegistrationId);
            } else {
                Log.e(TAG, "DMS Device Identifier is empty");
                GenericAlertDialogBuilder.showErrorWithMessage(this, strTechnicalErrorMessage,
                        true);
            }
        } else {
            // Without any token there is nothing to bind, so setup stops with the Play services
            // error.
            GenericAlertDialogBuilder.showErrorWithMessage(this, strErrorConnectingPlayServices, true);
        }
    }

    // endregion

    @Override
    public ScreenName getScreenName() {
        return ScreenName.SPLASH_SCREEN;
    }

    /**
     * Posts to a Handler on the current thread's looper, so the environment selector opens about
     * 2000 ms later if this activity is still the context.
     */
    private void showEnvChooser() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                EnvironmentSelector.getInstance().start(SplashActivity.this);
            }
        }, ENV_CHOOSER_DELAY);
    }

    /**
     * Builds a map from feature code to metadata using the JSON in the custom_features string
     * resource. Each entry needs featureCD and a featureDisplayName object mapping language keys
     * to names; featureURL is optional. For example,
     * {"custom_features":[{"featureCD":"X","featureDisplayName":{"en":"A"}}]} yields a single key
     * "X" whose name map is {en=A} and whose URL map is never set.
     */
    private HashMap<String, CustomFeatureMetaData> parsePropertyFileForCustomFeature() {

        final String KEY_CUSTOM_FEATURE_ARRAY = "custom_features";
        final String KEY_FEATURE_CODE = "featureCD";
        final String KEY_FEATURE_NAME = "featureDisplayName";
        final String KEY_FEATURE_URL = "featureURL";

        HashMap<String, CustomFeatureMetaData> customFeatureMap = new HashMap<>();

        try {
            //get custom features from the custom_features string resource

            String clientProperties = getString(R.string.custom_features);

            // Any parse error jumps to the catch, which keeps the entries added before the bad
            // one, so the map can be partial or empty.
            JSONObject clientJsonObject = new JSONObject(clientProperties);
            JSONArray arrayCustomFeatures = clientJsonObject.getJSONArray(KEY_CUSTOM_FEATURE_ARRAY);

            for (int i = 0; i < arrayCustomFeatures.length(); i++) {

                // The cast throws if an array element is not an object, and that ends the loop
                // through the catch.
                JSONObject jObject = (JSONObject) arrayCustomFeatures.get(i);
                CustomFeatureMetaData customFeatureMetaData = new CustomFeatureMetaData();

                customFeatureMetaData.setFeatureCode(jObject.getString(KEY_FEATURE_CODE));

                JSONObject jObjectLocal = jObject.getJSONObject(KEY_FEATURE_NAME);

                HashMap<String, String> lang2FeatureNameMap = new HashMap<>();

                for (Iterator<String> iterator = jObjectLocal.keys(); iterator.hasNext(); ) {
                    String key = iterator.next();
                    String value = jObjectLocal.getString(key);
                    lang2FeatureNameMap.put(key, value);
                }
                customFeatureMetaData.setFeatureNameMap(lang2FeatureNameMap);


                HashMap<String, String> lang2FeatureUrlMap = new HashMap<>();

                // The URL map is set only when featureURL is present; otherwise the metadata keeps
                // whatever default CustomFeatureMetaData has.
                if (jObject.has(KEY_FEATURE_URL)) {
                    jObjectLocal = jObject.getJSONObject(KEY_FEATURE_URL);

                    for (Iterator<String> iterator = jObjectLocal.keys(); iterator.hasNext(); ) {
                        String key = iterator.next();
                        String value = jObjectLocal.getString(key);

                        lang2FeatureUrlMap.put(key, value);
                    }
                    customFeatureMetaData.setFeatureURLMap(lang2FeatureUrlMap);
                }
                // If two entries share a featureCD, the later one replaces the earlier one.
                customFeatureMap.put(customFeatureMetaData.getFeatureCode(), customFeatureMetaData);
            }

        } catch (Exception ex) {
            // Failures are only printed, and the caller still receives the map built so far.
            ex.printStackTrace();
        }

        return customFeatureMap;
    }

    /**
     * Returns true only for a 403 with a response whose body reason matches the update-required
     * code, ignoring case; a missing body gives false.
     */
    private boolean isMandatoryUpdateRequiredError(final VmcpApiException error) {
        if ( error == null ||
                error.getResponse() == null ||
                error.getCode() != 403 ) {
            return false;
        }

        final ErrorResponse errorResponse = getErrorResponseFromApiException(error);
        return null != errorResponse &&
                "MOBILE_SERVICE.APP_DEVICES.UnsupportedApp.UpdateRequired".equalsIgnoreCase(errorResponse.getReason());
    }

    /**
     * Returns the parsed body only when the exception's ApiError is a VmcpError; any other error
     * type, or a null exception, gives null.
     */
    private ErrorResponse getErrorResponseFromApiException(final VmcpApiException exception) {
        ErrorResponse errorResponse = null;

        if (null != exception) {
            final ApiError apiError = exception.getApiError();
            if (null != apiError && apiError instanceof VmcpError) {
                errorResponse = ((VmcpError) apiError).getErrorResponse();
            }
        }

        return errorResponse;
    }

    /**
     * Chains the splash setup steps of the view model and navigates to the next screen once they complete.
     */
    private void setUpSplashDataObservers() {
        // The empty observer only keeps the DMS mediator active, since LiveData does no work
        // without an observer.
        splashViewModel.onDMSMediatorLiveData().observe(this, unitValue -> {
        }); //Just initialising DMS init.

        splashViewModel.onDMSErrorLiveData().observe(this, message ->
                GenericAlertDialogBuilder.showErrorWithMessage(this, message, true));

        // Each observer below starts the next setup step when the previous one emits: the device
        // profile starts the features call.
        splashViewModel.onDeviceProfileCompleted().observe(this, profileCompleted -> doGetFeaturesCall());

        // Once features are stored, the DMS session is started.
        splashViewModel.onAppFeatureDetailsCompleted().observe(this, appConfigCompleted -> splashViewModel.initiateDMSSession());

        // After DMS enrolment, the app is bound to the device through FCM and the app-device call.
        splashViewModel.onDMSDeviceEnrolled().observe(this, dmsEnrolled -> doBindAppAndDevice());

        // After binding, the view model is told that setup is complete, and it emits the
        // navigation event.
        splashViewModel.onBindAppWithDevice().observe(this, bindAppCompleted -> splashViewModel.splashSetupCompleted());

        // Starts the screen chosen by the view model and finishes the splash, so Back does not
        // return to it.
        splashViewModel.navigationEvent().observe(this, navDestination -> {
            Intent intent;
            if (navDestination instanceof SplashViewModel.NavigationDestination.PartnerLandingActivity) {
                intent = new Intent(this, PartnerLandingActivity.class);
            } else if (navDestination instanceof SplashViewModel.NavigationDestination.WelcomeActivity) {
                intent = new Intent(this, WelcomeActivity.class);
            } else if (navDestination instanceof SplashViewModel.NavigationDestination.SimSignInActivity) {
                intent = new Intent(this, SimLoginActivity.class);
            } else if (navDestination instanceof SplashViewModel.NavigationDestination.SimWelcomeScreen) {
                intent = SIMWelcomeActivity.createIntent(this, ((SplashViewModel.NavigationDestination.SimWelcomeScreen) navDestination).getWelcomeType());
            } else {
                // Any destination not matched above falls back to the login screen.
                intent = new Intent(this, LoginActivity.class);
            }

            // When the payment extra-auth flag is set, the next screen receives that event type;
            // otherwise it receives NONE.
            intent.putExtra("KEY_LOGOUT_EVENT_TYPE", (isAdditionalAuthRequiredForPayment) ? SignInLandingEventType.PAYMENT_ADDITIONAL_AUTH_REQUIRED.value() : SignInLandingEventType.NONE.value());

            // Holds the decision made by the last successful app-device call; it stays false when
            // binding skipped that call.
            intent.putExtra("extra_show_optional_app_update_prompt", signInScreenShouldPromptForAppUpdate);
            startActivity(intent);
            finish();
        });
    }

    /**
     * Called only from the device warning dialog, to restart the chain at the DMS session step.
     */
    private void proceedOnAvailableData() {
        splashViewModel.initiateDMSSession();
    }

    /**
     * A stored FCM token is taken to mean the app is already bound: binding completes at once,
     * with no app-device call and no update or warning check.
     */
    private void doBindAppAndDevice() {

        //register for a gcm token if none is stored
        if (TextUtils.isEmpty(RememberedData.getGcmRegistrationId())) {

            Log.v(TAG, "GCM Registration ID is not available, hence registering");
            // The listener is set before registration starts, so that its result arrives in
            // onRegistrationSuccessful or onRegistrationUnsuccessful.
            FcmRegistrationHelper.setListener(this);
            FcmRegistrationHelper.registerDevice(this);
        } else {

            Log.v(TAG, "GCM Registration ID is available, App with Device is already bound ");
            // With this path, signInScreenShouldPromptForAppUpdate keeps its initial false value.
            splashViewModel.notifyThatAppDeviceCompleted();
        }
    }
}
