package com.pelvinex.android.common.analytics;

import com.pelvinex.android.common.analytics.eventbuilders.AppTimingsBuilder;
import com.pelvinex.android.common.analytics.eventbuilders.AppTimingsBuilder.TimingType;
import com.pelvinex.android.common.utils.Log;

/**
 * This class is responsible for storing the application timings of various components of the app.
 *
 * @see AppTimingsBuilder
 * @see AnalyticsEventsManager
 */
public class AppTimingsManager {
    public static final String KEY_SUCCESS = "Success";
    public static final String KEY_FAILURE = "Failure";

    private static final String TAG = AppTimingsManager.class.getSimpleName();
    /**
     * One shared instance, so only one timing can be in progress at a time.
     */
    private static AppTimingsManager sInstance;
    private long mStartTime;
    private long mTimeValue;

    /**
     * READY means no start is recorded; IN_PROGRESS means setStartTime has run and endAndReport
     * has not yet.
     */
    enum State {
        READY, IN_PROGRESS
    }

    private State mState;

    private AppTimingsManager() {
        // -1 marks a value as unset; calculateTime returns false while mTimeValue holds it.
        mStartTime = -1;
        mTimeValue = -1;
        mState = State.READY;
    }

    public static AppTimingsManager getInstance() {
        synchronized (AppTimingsManager.class) {
            if (sInstance == null) {
                sInstance = new AppTimingsManager();
            }
            return sInstance;
        }
    }

    /**
     * Store the start time of the current action. You can invoke this method at the time of the
     * start of an activity event or when the data for that activity was requested from server.
     *
     * @see #calculateTime()
     */
    public void setStartTime() {
        Log.d(TAG, "setStartTime() called with state - " + mState);
        // A second call while a timing is running is ignored, so the duration counts from the
        // first start.
        if (mState == State.READY) {
            mStartTime = System.currentTimeMillis();
            mState = State.IN_PROGRESS;
        }
        Log.d(TAG, "setStartTime() ended with state - " + mState + " and start time - " + mStartTime);
    }

    /**
     * Store the end time of the current action.This method also provides the value of the time
     * duration of the action.This value is also be used for sending reports.
     *
     * @see #setStartTime()
     */
    private boolean calculateTime() {
        Log.d(TAG, "calculateTime() called with state - " + mState);
        if (mState == State.IN_PROGRESS) {
            // Wall-clock difference: start 1,000 and now 1,250 gives 250 ms. A zero or negative
            // result makes this return false and nothing is reported.
            mTimeValue = System.currentTimeMillis() - mStartTime;
            mState = State.READY;
        }
        Log.d(TAG, "calculateTime() ended with state - " + mState + " and time - " + mTimeValue);
        return mTimeValue > 0;
    }

    /**
     * To be called when you want to end your operations and want the start time and end time to go to
     * the initial state for fresh time calculation of the timings of some other part of the app.
     *
     * @param category the {@link AppTimingsBuilder.TimingType} category of the timing
     * @param variable the variable associated with the category to further differentiate type of
     *                 timing
     */
    public void endAndReport(TimingType category, String variable) {
        if (calculateTime()) {
            Log.d(TAG, "endAndReport() called with: category = [" + category + "], variable = ["
                    + variable + "], time value = [" + mTimeValue + "]");
            AnalyticsEventsManager.sendAppTimingEvent(category, variable, mTimeValue, null);
        }

        // Reset runs whether or not anything was reported, so a call without a prior start sends
        // nothing and leaves the manager ready.
        mStartTime = -1;
        mTimeValue = -1;
        mState = State.READY;
    }

}
