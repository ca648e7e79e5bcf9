package com.pelvinex.android.vmcp.fcm;

import android.app.Activity;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.pelvinex.android.common.datastore.RememberedData;
import com.pelvinex.android.common.utils.Log;
import com.pelvinex.android.common.utils.Utility;
import com.pelvinex.android.vmcp.utils.Util;

/**
 * FcmRegistrationHelper is used for FCM Registration
 */
public class FcmRegistrationHelper extends FirebaseInstanceIdService {

    private static final String TAG = FcmRegistrationHelper.class.getSimpleName();
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;
    /**
     * Holds the previously stored registration id from registerDevice until the async result
     * arrives; it is cleared when the new token matches, so the listener then receives "".
     */
    private static String staleToken = "";
    private static FcmRegistrationListener mlistener;

    /**
     * Sets the listener.
     *
     * @param listener the new listener
     */
    public static void setListener(FcmRegistrationListener listener) {
        mlistener = listener;
    }

    /**
     * register device to FCM and get a unique token for Push
     *
     * @param activity the activity
     */
    public static void registerDevice(Activity activity) {
        // Under the test suite, Play Services and Firebase are skipped and the listener is called
        // right away with fixed ids, so setListener must already have been called.
        if (Utility.isRunningTestSuite()) {
            Log.d(TAG, "registerDevice with mock GCM token: " + "testRegId");
            mlistener.onRegistrationSuccessful("testRegId", "staleRegId");
        } else {
            if (checkPlayServices(activity)) {
                //fetch gcm token
                staleToken = RememberedData.getGcmRegistrationId();
                Log.i(TAG, "Retrieved stale token - " + staleToken);
                fetchGcmToken();
            } else {
                Log.i(TAG, "No valid Google Play Services APK found.");
            }
        }
    }

    /**
     * fetches the new/updated Gcm registration token
     * on a background thread.
     */
    private static void fetchGcmToken() {

        // The token lookup runs off the main thread; onPostExecute runs on the main thread and
        // calls the listener there.
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                String token = "";
                try {
                    token = FirebaseInstanceId.getInstance().getToken();
                    Log.i(TAG, "registered device with regId - " + token);
                } catch (Exception exp) {
                    Log.e(TAG, "Unsuccessful registration for gcm - " + exp.getMessage());
                }
                //use a dummy token on an emulator in test mode when no token was generated
                if (TextUtils.isEmpty(token) && Utility.isTestMode() && Util.checkIfAppIsOnEmulator()){
                    // The timestamp suffix makes every dummy token differ from the previously
                    // stored one.
                    token = "DUMMYGCMTOKENDUMMYGCMTOKENDUMMYGCMTOKENDUMMYGCMTOKEN" + System.currentTimeMillis();
                    Log.d(TAG, "Currently on emulator, using dummy token");
                }
                return token;
            }

            @Override
            protected void onPostExecute(String gcmToken) {
                Log.d(TAG, ">onPostExecute - " + gcmToken);
                if (!TextUtils.isEmpty(gcmToken)) {
                    // If the token is unchanged, there is no stale token; store the token and invoke listener
                    if (gcmToken.equalsIgnoreCase(staleToken)) {
                        staleToken = "";
                    }
                    // The new id is stored before the listener runs, so the listener already sees
                    // it in RememberedData.
                    RememberedData.setGcmRegistrationId(gcmToken);
                    mlistener.onRegistrationSuccessful(gcmToken, staleToken);
                } else {
                    // On failure, the stored id is left unchanged and passed through as the stale
                    // token.
                    mlistener.onRegistrationUnsuccessful(staleToken);
                }
            }
        }.execute(null, null, null);
    }

    /**
     * Check the device to make sure it has the Google Play Services APK. If it
     * doesn't, display a dialog that allows users to download the APK from the
     * Google Play Store or enable it in the device's system settings.
     *
     * @param activity the activity
     * @return the boolean
     */
    private static boolean checkPlayServices(Activity activity) {
        int resultCode = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(activity);
        // False is returned both when the error dialog is shown and when the activity is finished,
        // so no token is fetched in either case.
        if (resultCode != ConnectionResult.SUCCESS) {
            if (GoogleApiAvailability.getInstance().isUserResolvableError(resultCode)) {
                GoogleApiAvailability.getInstance().getErrorDialog(activity, resultCode,
                        PLAY_SERVICES_RESOLUTION_REQUEST).show();
            } else {
                Log.i(TAG, "This device is not supported.");
                activity.finish();
            }
            return false;
        }
        return true;
    }

    /**
     * The interface Fcm registration listener.
     */
    public interface FcmRegistrationListener {

        /**
         * On registration successful.
         *
         * @param gcmRegId      the gcm reg id
         * @param staleToken the stale token
         */
        void onRegistrationSuccessful(String gcmRegId, String staleToken);

        /**
         * On registration unsuccessful.
         *  @param staleToken the stale token
         */
        void onRegistrationUnsuccessful(String staleToken);
    }
}
