package com.pelvinex.android.common.datastore;

import android.content.Context;

import com.pelvinex.android.common.utils.Log;
import com.pelvinex.android.common.utils.StaticSessionTimer;
import com.pelvinex.android.common.utils.TokenTimeOutCountDownTimer;

/**
 * The TokenLifecycleHandler is a singleton class that manages an in memory timer
 * to handle session timeout events.
 */
public class TokenLifecycleHandler {
    private static final String TAG = TokenLifecycleHandler.class.getSimpleName();

    private long tokenExpiresIn, timeLastUserInteraction, timeTokenCreated;

    private static TokenLifecycleHandler sInstance;

    private TokenTimeOutCountDownTimer tokenCountdownTimer;

    private StaticSessionTimer staticSessionTimer;

    private boolean shouldWarnAboutSessionTimeout = false;

    /**
     * Tick interval in milliseconds, which is 3 seconds.
     */
    private static final long COUNTDOWN_INTERVAL = 3000; //3 seconds

    private TokenLifecycleHandler() {
    }

    /**
     * Singleton instance.
     */
    public static TokenLifecycleHandler getInstance() {
        // Locking on the class ensures that concurrent first calls share one instance.
        synchronized (TokenLifecycleHandler.class) {
            if (sInstance == null) {
                sInstance = new TokenLifecycleHandler();
            }
            return sInstance;
        }
    }

    /**
     * Tracks when the token was created.
     */
    public void setTimeTokenCreated(long timeToken) {
        Log.d(TAG, "Token created in :: " + String.valueOf(timeToken));
        timeTokenCreated = timeToken;
    }

    public long getTimeTokenCreated() {
        return timeTokenCreated;
    }

    /**
     * Returns when the user most recently interacted.
     */
    public long getTimeLastUserInteraction() {
        return timeLastUserInteraction;
    }

    /**
     * Records the last user interaction time.
     */
    public void setTimeLastUserInteraction(long timeLastUserInteraction) {
        Log.d(TAG, "setTimeLastUserInteraction ::" + String.valueOf(timeLastUserInteraction));
        this.timeLastUserInteraction = timeLastUserInteraction;
    }

    /**
     * Resets the CountDownTimer.
     */
    public void resetTokenCountdownTimer(final TokenTimeOutCountDownTimer.TokenSessionEvents handler) {
        //Cancel any previously started timer
        cancelTimer();

        //Begin new countdown.
        tokenCountdownTimer = new TokenTimeOutCountDownTimer(handler, tokenExpiresIn, COUNTDOWN_INTERVAL);
        // The countdown length is tokenExpiresIn at the time of this call. If setTokenExpiresIn
        // has not been called yet, the length is 0.
        tokenCountdownTimer.start();
    }

    /**
     * Sets how long the token is valid, given in seconds and stored in milliseconds.
     */
    public void setTokenExpiresIn(long tokenExpiresInSeconds) {
        // Seconds are converted to milliseconds to match System.currentTimeMillis, so 300 seconds
        // becomes 300000.
        tokenExpiresIn = tokenExpiresInSeconds * 1000;
        Log.d(TAG, "Token expires in ::" + tokenExpiresIn);
    }

    /**
     * The token's lifetime in milliseconds (set in seconds).
     */
    public long getTokenExpiresIn() {
        return tokenExpiresIn;
    }

    /**
     * A refresh is needed when the user interacted after the token was created.
     */
    public boolean isRefreshNeeded() {

        // Strictly greater, so an interaction with the same timestamp as creation does not require
        // a refresh.
        return timeLastUserInteraction > timeTokenCreated;
    }

    /**
     * Checks if user session is expired, returns true or false based on last user interaction
     * and when the session was created.
     */
    public boolean isSessionExpired() {

        //Record current time
        long currenttime = System.currentTimeMillis();

        //Calculate period that user has not interacted with the app
        long userSessionExpiredBy = currenttime - timeLastUserInteraction;

        //Calculate period since the session was created
        long timeSinceTokenCreated = currenttime - timeTokenCreated;

        //Expired when either period has reached the token lifetime

        boolean sessionExpired = ((userSessionExpiredBy >= tokenExpiresIn) || (timeSinceTokenCreated >= tokenExpiresIn));
        // Both conditions share one lifetime. With a lifetime of 300000, creation at 1000000, last
        // interaction at 1250000 and now at 1300000, inactivity is 50000 but age is 300000, so the
        // session is expired. While the timestamps are still 0, both periods are huge, so the
        // result is true.
        Log.d(TAG,
                "\ntimeLastUserInteraction :: " + timeLastUserInteraction +
                        "\ntimeTokenCreated :: " + timeTokenCreated +
                        "\ncurrenttime :: " + currenttime +
                        "\nUserSessionExpiresIn :: " + tokenExpiresIn +
                        "\nisSessionExpired :: " + sessionExpired);
        return sessionExpired;
    }

    /**
     * Calculates the difference between the current time, and the last time user has interacted
     *
     * @return time in milliseconds
     */
    public long getUserInactiveTime() {
        // Timestamps passed to the setters must use the System.currentTimeMillis clock, or this
        // difference is meaningless.
        long currenttime = System.currentTimeMillis();

        //Calculate period that user has not interacted with the app
        return currenttime - timeLastUserInteraction;
    }

    /**
     * Stops all timers and discards the singleton instance.
     */
    public void refreshTokenLifecycleHandler() {
        cancelTimer();

        stopStaticSessionTimer();

        // The next getInstance call builds a new instance with all times and the lifetime at 0.
        // References to this instance that are already held keep its old state.
        sInstance=null;
    }

    /**
     * Reset and stop the Countdowntimer
     */
    public void cancelTimer() {
        if (tokenCountdownTimer != null) {
            Log.d(TAG, "Canceling tokenCountdownTimer");
            tokenCountdownTimer.cancel();
            // Clearing the field makes repeated cancels no-ops and lets a reset start a new timer.
            tokenCountdownTimer = null;
        }
    }

    /**
     * Starts the static session timer.
     */
    public void startStaticSessionTimer(Context context) {
        // Any running timer is stopped first, so only one static session timer runs at a time.
        stopStaticSessionTimer();
        staticSessionTimer = new StaticSessionTimer(context);
        staticSessionTimer.start();
        Log.d(TAG, "Starting staticSessionTimer");
    }

    /**
     * Reset and stop the static CountDownTimer
     */
    public void stopStaticSessionTimer() {
        if (staticSessionTimer != null) {
            Log.d(TAG, "Canceling forgotPasswordSessionTimer");
            staticSessionTimer.cancel();
            staticSessionTimer = null;
        }
    }

    /**
     * Sets whether the user should be warned about the session timeout.
     */
    public void setShouldWarnAboutSessionTimeout(boolean shouldWarnAboutSessionTimeout) {
        this.shouldWarnAboutSessionTimeout = shouldWarnAboutSessionTimeout;
    }

    /**
     * @return true if it should display a session timeout warning
     */
    public boolean shouldWarnAboutSessionTimeout() {
        return shouldWarnAboutSessionTimeout;
    }
}
