/*
 * Android application class that, in onCreate, initializes the shared modules, the root check, the
 * Dagger application component, the image loader, crash reporting, the error and validation
 * handlers, the OAuth failure listener and analytics. Most services it builds are stored in static
 * fields and exposed through static getters, which return null until onCreate has set them. The
 * order in onCreate matters: the context must be stored before anything reads it, and initModules
 * must run before the component build and the crash handlers, since they read the network
 * component and analytics tracker it sets up.
 */
package com.pelvinex.android.vmcp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.multidex.MultiDexApplication;

import com.google.android.gms.analytics.ExceptionReporter;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.jalvetro.dexguard.runtime.detection.RootDetector;
import com.squareup.picasso.Picasso;
import com.pelvinex.android.appdatastore.sharedpref.NormalSharedPreferences;
import com.pelvinex.android.appdatastore.sharedpref.SecuredSharedPreferences;
import com.pelvinex.android.appdatastore.sqlite.IVDCASQLiteHelper;
import com.pelvinex.android.common.CommonModuleManager;
import com.pelvinex.android.common.analytics.Analytics;
import com.pelvinex.android.common.analytics.event.AbandonmentEvent;
import com.pelvinex.android.common.analytics.event.UserEvent;
import com.pelvinex.android.common.analytics.event.params.AbandonmentParams;
import com.pelvinex.android.common.analytics.event.params.UserEventParams;
import com.pelvinex.android.common.datastore.KeyStoreHelper;
import com.pelvinex.android.common.rest.model.signIn.SignInLandingEventType;
import com.pelvinex.android.common.utils.BuildConstants;
import com.pelvinex.android.common.utils.LocaleUtils;
import com.pelvinex.android.common.utils.Log;
import com.pelvinex.android.common.utils.PicassoDownloadManager;
import com.pelvinex.android.common.utils.Utility;
import com.pelvinex.android.dependencyinjection.component.ApplicationComponent;
import com.pelvinex.android.dependencyinjection.component.DaggerApplicationComponent;
import com.pelvinex.android.dependencyinjection.module.ApplicationModule;
import com.pelvinex.android.network.NetworkModuleManager;
import com.pelvinex.android.network.di.component.NetworkComponent;
import com.pelvinex.android.vdca.offline.ShakerManager;
import com.pelvinex.android.vmcp.rest.controller.FieldValidationManager;
import com.pelvinex.android.vmcp.rest.errorhandler.RemoteErrorHandler;
import com.pelvinex.android.vmcp.rest.validatorHandler.ValidatorHandler;
import com.pelvinex.android.vmcp.utils.ActivityLifecycleHandler;
import com.pelvinex.android.vmcp.utils.CrashesAndExceptionsHandler;
import com.pelvinex.android.vmcp.utils.Util;
import com.pelvinex.mobilefoundation.analytics.AnalyticsFactory;
import com.pelvinex.mobilefoundation.analytics.ContextProvider;

public class VmcpApplication extends MultiDexApplication implements ContextProvider{

    private static final int ANALYTICS_DISPATCH_PERIOD = 120;
    protected ApplicationComponent applicationComponent;
    protected NetworkComponent networkComponent;
    private static final String TAG = VmcpApplication.class.getSimpleName();
    private BroadcastReceiver mOauthFailureReceiver;
    /**
     * Application context stored in onCreate and served by getContext; null before then.
     */
    private static Context mContext;

    // Secure and Normal Preferences to store data securely, insecurely
    private static SecuredSharedPreferences mSecuredSharedPreferences = null;
    private static NormalSharedPreferences mNormalSharedPreferences = null;
    private static KeyStoreHelper mKeyStoreHelper = null;
    private static IVDCASQLiteHelper vdcaSqliteHelper = null;

    private static Picasso mPicasso;
    private static RemoteErrorHandler remoteErrorHandler;
    private static ValidatorHandler validatorHandler;
    private static FieldValidationManager fieldValidationManager;

    /**
     * Computed once in onCreate and never updated afterwards.
     */
    private static boolean isRootedDevice = false;

    private static final int ROOT_RESULT_OK = 999;

    private static Tracker mGoogleAnalyticsTracker;
    private static GoogleAnalytics mGoogleAnalytics;

    public VmcpApplication() {
        // Receives in-process OAuth failure broadcasts; the extra carries the name of a
        // SignInLandingEventType constant, and a name that matches no constant makes valueOf throw
        // IllegalArgumentException.
        mOauthFailureReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Log.d(TAG, "OAuth failure received");
                String action = intent.getStringExtra("ACTION_OAUTH_FAILED");
                handleOAuthFailure(action == null ? null : SignInLandingEventType.valueOf(action));
            }
        };
    }

    /**
     * The abandonment event is logged before logout, so it is recorded while the session is still
     * active.
     */
    private void handleOAuthFailure(SignInLandingEventType event) {
        // Falls back to a token renewal failure when no event type was given
        SignInLandingEventType signInLandingEventType = event == null ? SignInLandingEventType.TOKEN_RENEWAL_OAUTH_FAILED : event;

        AbandonmentParams abandonmentParams = new AbandonmentParams.Builder().build();
        Analytics.log(new AbandonmentEvent(abandonmentParams));

        Util.logoutUser(this, signInLandingEventType.value());
    }

    public ApplicationComponent getComponent(){
        return applicationComponent;
    }

    /**
     * Works only when the app's Application class is this one; otherwise the cast throws
     * ClassCastException.
     */
    public static VmcpApplication get(Context context) {
        return (VmcpApplication) context.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = getApplicationContext();
        // Test mode skips the check and leaves the flag false. Otherwise the detector receives
        // ROOT_RESULT_OK, and the device counts as rooted whenever the returned value differs from
        // it.
        isRootedDevice = !Utility.isTestMode() && (RootDetector.isDeviceRooted(getContext(), ROOT_RESULT_OK) != ROOT_RESULT_OK);
        // Must run before the component build, because it initializes NetworkModuleManager, whose
        // network component is passed to the builder.
        initModules();

        applicationComponent = DaggerApplicationComponent.builder()
                .applicationModule(new ApplicationModule(VmcpApplication.this))
                .networkComponent(NetworkModuleManager.getNetworkComponent())
                .build();
        initPicasso();
        registerActivityLifecycleCallbacks(new ActivityLifecycleHandler(getApplicationContext()));
        initCrashHandling();
        initRemoteErrorHandler();
        initValidatorHandler();
        initFieldValidationManager();

        // Register for local broadcasts sent when OAuth module APIs fail
        LocalBroadcastManager.getInstance(mContext).registerReceiver(
                mOauthFailureReceiver,
                new IntentFilter("ACTION_OAUTH_FAILED")
        );

        // The shake listener is registered only in offline mode.
        if (Utility.isOfflineMode()) {
            (new ShakerManager(this)).register();
        }

        // Analytics must be initialized before the launch event below is logged; this application
        // object is passed in as the ContextProvider.
        Analytics.initialize(AnalyticsFactory.getAnalyticsProvider(this));
        //log user event that an app has been launched.
        Analytics.log(new UserEvent(new UserEventParams.Builder().build()));
    }

    private void initCrashHandling() {
        // Installed first so that the analytics reporter set next picks it up as the previous
        // handler and chains to it.
        Thread.setDefaultUncaughtExceptionHandler(new CrashesAndExceptionsHandler(getContext()));

        //Analytics Crash Handling - GCM Tracker
        initAnalyticsExceptionHandler();
    }

    //initializing analytics uncaughtExceptionHandler
    private void initAnalyticsExceptionHandler() {
        // Skipped when tracking is disabled or no tracker was set in initModules, leaving the
        // crash handler above as the default.
        if(BuildConstants.KEY_GCM_TRACKING_ENABLED && mGoogleAnalyticsTracker !=null) {
            Log.d(TAG, ">initAnalyticsUncaughtExceptionHandler");
            ExceptionReporter exceptionReporter = new ExceptionReporter(mGoogleAnalyticsTracker, Thread.getDefaultUncaughtExceptionHandler(), getContext());
            Thread.setDefaultUncaughtExceptionHandler(exceptionReporter);
        }
    }

    private void initPicasso() {
        // Stores the shared Picasso client that getPicassoClient returns.
        mPicasso = PicassoDownloadManager.getInstance(this);
    }

    private void initRemoteErrorHandler() {
        remoteErrorHandler = new RemoteErrorHandler(mContext);
    }

    private void initValidatorHandler() {
        validatorHandler = new ValidatorHandler();
    }

    private void initFieldValidationManager() {

        fieldValidationManager =  new FieldValidationManager();
    }

    @Override
    public void onLowMemory() {
        Log.d(TAG, ">onLowMemory");
        super.onLowMemory();
    }

    @Override
    public void onTerminate() {
        Log.d(TAG, ">onTerminate");
        super.onTerminate();
    }

    /**
     * Set by initModules; null until onCreate has run.
     */
    public static IVDCASQLiteHelper getVdcaSqliteHelper() {
        return vdcaSqliteHelper;
    }

    public static Picasso getPicassoClient() {
        return mPicasso;
    }

    public static Context getContext() {
        return mContext;
    }

    public static boolean isRootedDevice() {
        return isRootedDevice;
    }

    public static RemoteErrorHandler getRemoteErrorHandler() {
        return remoteErrorHandler;
    }

    public static ValidatorHandler getValidatorHandler() {
        return validatorHandler;
    }
    public static FieldValidationManager getFieldValidationManager() {
        return fieldValidationManager;
    }

    @Override
    protected void attachBaseContext(Context base) {
        Log.v(TAG, "attachBaseContext");
        // The base context goes through LocaleUtils before the framework attaches it, so resources
        // load in the locale it selects.
        super.attachBaseContext(LocaleUtils.onAttach(base));
    }

    @Override
    public void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);
        // Reapplies the locale after a configuration change, such as a device language switch.
        LocaleUtils.onAttach(this, config);
        Log.d(TAG, "onConfigurationChanged: " + config.locale.getLanguage());
    }

    /**
     * CommonModuleManager must be initialized first, because the SQLite helper and analytics
     * tracker are read from it right afterwards.
     */
    private void initModules() {
        CommonModuleManager.initialize(getContext());
        vdcaSqliteHelper = CommonModuleManager.getVdcaSqliteHelper();
        mGoogleAnalyticsTracker = CommonModuleManager.tracker();
        NetworkModuleManager.initialize(this);
    }

    @Override
    public Context provideContext() {
        return this;
    }
}
