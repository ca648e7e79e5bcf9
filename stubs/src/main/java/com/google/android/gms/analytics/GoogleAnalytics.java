// Stand-in for Google Analytics' com.google.android.gms.analytics.GoogleAnalytics (a client of the Play
// services host and Google's servers): keeps the hits of its trackers and, lacking a server, writes
// each dispatched hit to the log. Hits are dispatched every dispatch period and on demand.
package com.google.android.gms.analytics;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GoogleAnalytics {

    private static final String TAG = "GoogleAnalytics";
    private static GoogleAnalytics instance;

    private final Logger logger = new Logger();
    private final List<Map<String, String>> hits = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable periodicDispatch = this::dispatchAndReschedule;
    private int dispatchPeriodSeconds = 1800;

    private GoogleAnalytics() {
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    public Logger getLogger() {
        return logger;
    }

    public Tracker newTracker(String trackingId) {
        return new Tracker(this, trackingId);
    }

    /** A period of zero or less turns the periodic dispatch off. */
    public void setLocalDispatchPeriod(int seconds) {
        dispatchPeriodSeconds = seconds;
        handler.removeCallbacks(periodicDispatch);
        if (seconds > 0) {
            handler.postDelayed(periodicDispatch, seconds * 1000L);
        }
    }

    /**
     * Only logs here; in Google Analytics this call lets trackers with auto activity tracking
     * enabled record the activity.
     */
    public void reportActivityStart(Activity activity) {
        log(0, "activity start " + activity.getClass().getName());
    }

    public void reportActivityStop(Activity activity) {
        log(0, "activity stop " + activity.getClass().getName());
    }

    public void dispatchLocalHits() {
        List<Map<String, String>> sent;
        synchronized (hits) {
            sent = new ArrayList<>(hits);
            hits.clear();
        }
        for (Map<String, String> hit : sent) {
            log(1, "hit " + hit);
        }
    }

    void queue(Map<String, String> hit) {
        synchronized (hits) {
            hits.add(hit);
        }
    }

    private void dispatchAndReschedule() {
        dispatchLocalHits();
        if (dispatchPeriodSeconds > 0) {
            handler.postDelayed(periodicDispatch, dispatchPeriodSeconds * 1000L);
        }
    }

    private void log(int level, String message) {
        if (level >= logger.getLogLevel()) {
            Log.i(TAG, message);
        }
    }
}
