package com.pelvinex.android.common.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.model.LatLng;

/**
 * Class responsible to find the current location using google play service API
 */
public class CurrentLocationFinder implements
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener {

    private static final String TAG = CurrentLocationFinder.class.getSimpleName();

    /**
     * One shared instance. The client, the callback and the receiver belong to it, so a later
     * caller's callback replaces an earlier one.
     */
    private static CurrentLocationFinder sInstance;

    private GoogleApiClient mGoogleApiClient;
    private LocationRequest mLocationRequest;
    private Location mCurrentLocation = null;
    private boolean mShouldSendLocation = false;
    /** The manager interface.*/
    private LocationUpdatesInterface mLocationInterface;

    private BroadcastReceiver locationProviderReceiver;

    //Number of milisecond every time location must be updated
    public static final long UPDATE_INTERVAL_IN_MILLISECONDS = 10000;
    public static final long FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS = 5000;

    private CurrentLocationFinder() {
    }

    public static CurrentLocationFinder getInstance() {
        synchronized (CurrentLocationFinder.class) {
            if (sInstance == null) {
                sInstance = new CurrentLocationFinder();
            }
            return sInstance;
        }
    }

    /**
     * Method used to register the provider receiver, which is used to
     * detect any changes in the location settings of the hardware
     *
     * @param context  context used to register the receiver
     */
    public void registerLocationProviderReceiver(final Context context, final LocationUpdatesInterface callback) {
        // The callback must be set before any location call. Permission and availability paths
        // call it without a null check.
        mLocationInterface = callback;
        registerLocationReceiver(context);
    }

    /**
     * Must run before getCurrentLocation, which uses mGoogleApiClient without a null check.
     * Results arrive through onConnected.
     */
    public synchronized void buildGoogleApiClient(Context context) {
        mGoogleApiClient = new GoogleApiClient.Builder(context)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
        mGoogleApiClient.connect();
    }

    /**
     * This method determines the user's most recent location from last location
     * if location not available this will start requesting the location update.
     *
     * @return latitude and longitude
     */
    public LatLng getCurrentLocation() {
        // A cached last location is returned at once. Otherwise this returns null and the answer
        // comes later through onLocationAvailable.
        mCurrentLocation = fetchLastLocation();

        if (mCurrentLocation != null) {
            return new LatLng(mCurrentLocation.getLatitude(), mCurrentLocation.getLongitude());
        } else {
            // Marks a pending request, so the next onConnected or onLocationChanged reports
            // through the callback.
            mShouldSendLocation = true;
            mLocationRequest = new LocationRequest();
            mLocationRequest.setInterval(UPDATE_INTERVAL_IN_MILLISECONDS);
            mLocationRequest.setFastestInterval(FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS);
            mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
            try {
                // Updates are requested only when connected. If not yet connected, onConnected
                // delivers the pending result instead.
                if (mGoogleApiClient.isConnected()) {
                    LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, this);
                }
            }
            catch (SecurityException e) {
                Log.e(TAG, "Security ex - " + e.getLocalizedMessage() + "\n"
                        + Log.getStackTraceString(e));
                mLocationInterface.onLocationPermissionDenied();
            }
        }
        return null;
    }

    @Override
    public void onLocationChanged(Location location) {
        mCurrentLocation = location;
        // Without a pending request the location is only cached.
        if (mShouldSendLocation) {
            notifyLocationAvailable();
        }
    }

    @Override
    public void onConnected(Bundle bundle) {
        Log.i(TAG, "Connected to GoogleApiClient");
        // On connect, a pending request is answered with the last location. If that is still null,
        // location updates are requested and onLocationChanged reports the result.
        mCurrentLocation = fetchLastLocation();
        if (mShouldSendLocation) {
            if (mCurrentLocation != null) {
                notifyLocationAvailable();
            } else {
                try {
                    LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, this);
                } catch (SecurityException e) {
                    Log.e(TAG, "Security ex - " + e.getLocalizedMessage() + "\n"
                            + Log.getStackTraceString(e));
                }
            }
        }
    }

    /**
     * Method used to fetch current location from the google API
     */
    private Location fetchLastLocation() {
        Location cLocation;
        try {
            cLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
        } catch (SecurityException e) {
            Log.e(TAG, "Security exception while trying to update location - " + e.getLocalizedMessage() + "\n"
                    + Log.getStackTraceString(e));
            cLocation = null;
            mLocationInterface.onLocationPermissionDenied();
        }
        return cLocation;
    }

    @Override
    public void onConnectionSuspended(int cause) {
        Log.i(TAG, "Connection suspended");
        // Reconnects at once after any suspension.
        mGoogleApiClient.connect();
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        Log.i(TAG, "Connection failed: ConnectionResult.getErrorCode() = " + result.getErrorCode());
    }

    /**
     * Clears the pending flag and stops updates, so each request reports success once. A null
     * location is reported as permission denied.
     */
    private void notifyLocationAvailable(){
        if (mCurrentLocation != null) {
            mLocationInterface.onLocationAvailable(new LatLng(mCurrentLocation.getLatitude(), mCurrentLocation.getLongitude()));
            mShouldSendLocation = false;
            stopLocationUpdates();
        } else {
            mLocationInterface.onLocationPermissionDenied();
        }
    }

    public void stopLocationUpdates() {
        // Does nothing when no client was built or it is not connected.
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this);
        }
    }

    /**
     * Method used to register receiver to receive the intent filter(Change in Location provider settings)
     *
     * @param context Context used to register the receiver.
     *
     */
    public void registerLocationReceiver(Context context) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.location.PROVIDERS_CHANGED");
        intentFilter.addCategory(Intent.CATEGORY_DEFAULT);
        // Every providers-changed broadcast is forwarded to the current callback.
        locationProviderReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                mLocationInterface.onLocationSettingsChanged();
            }
        };
        context.registerReceiver(locationProviderReceiver, intentFilter);
    }

    /**
     * Method used to unregister the receiver.
     */
    public void unregisterLocationProviderReceiver(Context context) {
        // The reference is cleared even if the context is null or unregistering throws, so a
        // second call does nothing.
        if (locationProviderReceiver != null) {
            try {
                if (context != null) {
                    context.unregisterReceiver(locationProviderReceiver);
                }
            } catch (Exception e) {
                Log.e(TAG, "Exception unregistering receiver");
            }
            locationProviderReceiver = null;
        }
    }

    public interface LocationUpdatesInterface {

        /**
         * Called with the location once it is available.
         */
        void onLocationAvailable(LatLng latLng);

        void onLocationPermissionDenied();

        void onLocationSettingsChanged();
    }
}
