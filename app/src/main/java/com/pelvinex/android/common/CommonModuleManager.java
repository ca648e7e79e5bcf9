package com.pelvinex.android.common;

import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.pelvinex.android.appdatastore.adapters.KeyStoreEncryptionAdapter;
import com.pelvinex.android.appdatastore.adapters.OfflineEncryptionAdapter;
import com.pelvinex.android.appdatastore.sharedpref.NormalSharedPreferences;
import com.pelvinex.android.appdatastore.sharedpref.SecuredSharedPreferences;
import com.pelvinex.android.appdatastore.sqlite.IVDCASQLiteHelper;
import com.pelvinex.android.appdatastore.sqlite.VDCASQLiteHelper;
import com.pelvinex.android.common.datastore.KeyStoreHelper;
import com.pelvinex.android.common.datastore.SecureKeyStoreMigration;
import com.pelvinex.android.common.datastore.VmcpAppData;
import com.pelvinex.android.common.utils.BuildConstants;
import com.pelvinex.android.common.utils.Log;
import com.pelvinex.android.common.utils.Utility;

import java.util.Locale;

import javax.xml.validation.ValidatorHandler;

/**
 * Holds the module-wide helpers set up at initialization
 */
public class CommonModuleManager {
    private static final String TAG = CommonModuleManager.class.getName();

    //region Singleton initialization

    private static final CommonModuleManager ourInstance = new CommonModuleManager();

    /**
     * Created eagerly. All state lives in static fields, so the instance itself carries no data.
     */
    public static CommonModuleManager getInstance() {
        return ourInstance;
    }

    // Hidden constructor of a singleton
    private CommonModuleManager() {
    }

    //endregion

    //region Private variables
    private static Context applicationContext;
    /**
     * Stays null until initialize runs. Every getter below returns null before that call.
     */
    private static SecuredSharedPreferences mSecuredSharedPreferences = null;
    private static NormalSharedPreferences mNormalSharedPreferences = null;
    private static IVDCASQLiteHelper vdcaSqliteHelper = null;
    private static KeyStoreHelper mKeyStoreHelper = null;
    private static boolean hasInitBeenCalled = false;
    /**
     * Passed to setLocalDispatchPeriod, which takes seconds: hits are sent every 120 seconds.
     */
    private static final int ANALYTICS_DISPATCH_PERIOD = 120;
    private static GoogleAnalytics mGoogleAnalytics;
    private static Tracker mGoogleAnalyticsTracker;

    private static ValidatorHandler validatorHandler;
    //endregion

    //region public (static) methods
    /**
     * Initializes shared preferences, the SQLite helper, the key store helper and analytics
     *
     * @return true once initialization is done
     */
    public static boolean initialize(final Context context) {
        // keep the context
        applicationContext = context;

        // Initializing Normal Shared Preference.
        mNormalSharedPreferences = new NormalSharedPreferences(context);

        // Replacing the existing Secured Shared Preferences.
        if(BuildConstants.FLAVOR_ENVIRONMENT.equalsIgnoreCase("Offline")){
            // The Offline flavor uses the offline adapter and skips the key store migration.
            mSecuredSharedPreferences = new SecuredSharedPreferences(context, new OfflineEncryptionAdapter());
        } else {
            mSecuredSharedPreferences = new SecuredSharedPreferences(context, new KeyStoreEncryptionAdapter(context));
            // Migrating data to the new shared preferences.
            SecureKeyStoreMigration secureKeyStoreMigration = new SecureKeyStoreMigration();
            // Runs after the new preferences are created, on every initialize call outside the
            // Offline flavor.
            secureKeyStoreMigration.migrate(context);
        }

        // New correlation id for every new lifecycle of application.
        VmcpAppData.getInstance().getUserSessionData().setCorrelationId(Utility.generateCorrelationId());

        // initialize the SQLite helper
        vdcaSqliteHelper = VDCASQLiteHelper.getInstance(context);

        //Initialize Key Store Helper
        mKeyStoreHelper = new KeyStoreHelper();

        // The null tracker check keeps analytics setup to the first initialize call. Setup is
        // skipped when tracking is off or Play services are unavailable.
        if (BuildConstants.KEY_GCM_TRACKING_ENABLED && mGoogleAnalyticsTracker == null && Utility.checkGooglePlayServices(context)) {
            mGoogleAnalytics = GoogleAnalytics.getInstance(context);
            mGoogleAnalytics.setLocalDispatchPeriod(ANALYTICS_DISPATCH_PERIOD);
            mGoogleAnalytics.getLogger().setLogLevel(0);

            mGoogleAnalyticsTracker = mGoogleAnalytics.newTracker(BuildConfig.GA_TRACKER_ID);
            Log.d(TAG, "Initializing Google Analytics and Tracker with tracking id - " + BuildConfig.GA_TRACKER_ID);

            // Screens are reported only by explicit calls, not automatically per Activity.
            mGoogleAnalyticsTracker.enableAutoActivityTracking(false);
            mGoogleAnalyticsTracker.setAppName(context.getString(R.string.common_app_name));
            mGoogleAnalyticsTracker.setAppVersion(Utility.getGaVersionName());
            mGoogleAnalyticsTracker.setAppInstallerId(BuildConfig.KEY_APP_INSTALLATION_HASH_ID);
            mGoogleAnalyticsTracker.setAppId(BuildConfig.APPLICATION_ID);
            mGoogleAnalyticsTracker.setLanguage(Locale.getDefault().getLanguage());
            // Hits are sent over HTTPS, and the IP address is anonymized on each hit.
            mGoogleAnalyticsTracker.setUseSecure(true);
            mGoogleAnalyticsTracker.setSessionTimeout(8 * 60 * 1000);
            mGoogleAnalyticsTracker.setAnonymizeIp(true);
        }

        hasInitBeenCalled = true;
        // Returns true on every path; failures show up only as exceptions from the steps above.
        return true;
    }

    /**
     * Returns the Context for this library.
     * @return android.content.Context for this libary.
     */
    public static android.content.Context getContext() {
        // Returns the context exactly as passed to initialize, or null before initialize has run.
        return applicationContext;
    }

    /**
     * Returns the cached copy of SecuredSharedPreferences provided by the Application.
     * @return SecuredSharedPreferences supplied by the application.
     */
    public static SecuredSharedPreferences getSecuredSharedPreferences() {
        return mSecuredSharedPreferences;
    }

    /**
     * Returns the cached copy of NormalSharedPreferences provided by the Application.
     * @return NormalSharedPreferences supplied by the application.
     */
    public static NormalSharedPreferences getNormalSharedPreferences() {
        return mNormalSharedPreferences;
    }

    /**
     * Returns the cached copy VdcaSQLiteHelper provided by the Application.
     * @return VdcaSQliteHelper supplied by the application.
     */
    public static IVDCASQLiteHelper getVdcaSqliteHelper() {
        return vdcaSqliteHelper;
    }

    /**
     * Returns the cached copy of KeyStoreHelper provided by the Application.
     *
     * @return KeyStoreHelper Object.
     */
    public static KeyStoreHelper getKeyStoreHelper() {
        return mKeyStoreHelper;
    }

    /**
     * Returns the initialized GoogleAnalytics instance (if available), will be null if GoogleAnalytics
     * is not initialized yet.
     * @return GoogleAnalytics instance is available, else null
     */
    public static GoogleAnalytics analytics() {
        return mGoogleAnalytics;
    }

    /**
     * Returns the initialized GoogleAnalytics Tracker instance (if available), will be null if GoogleAnalytics
     * is not initialized yet.  Or, need to initialize a Tracker instance first via
     * {@link #analytics()}.newTracker() method.
     * @return  GoogleAnalytics Tracker instance, else return null
     */
    public static Tracker tracker() {
        return mGoogleAnalyticsTracker;
    }

    /**
     * Returns the country code of the current locale
     */
    public static String getCountyCodeFromCommonModuleManager() {
        // Throws if initialize has not stored a context yet. Returns an empty string when the
        // configured locale has no country.
        return getContext().getResources().getConfiguration().locale.getCountry();
    }


    //endregion
}
