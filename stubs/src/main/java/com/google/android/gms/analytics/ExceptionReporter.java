// Stand-in for Google Analytics' com.google.android.gms.analytics.ExceptionReporter: sends an uncaught
// exception to a Tracker as a fatal exception hit, dispatches it, and hands the exception on to the
// handler it wraps.
package com.google.android.gms.analytics;

import android.content.Context;

public class ExceptionReporter implements Thread.UncaughtExceptionHandler {

    private final Tracker tracker;
    private final Thread.UncaughtExceptionHandler original;
    private final Context context;

    public ExceptionReporter(Tracker tracker, Thread.UncaughtExceptionHandler original, Context context) {
        this.tracker = tracker;
        this.original = original;
        this.context = context;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable t) {
        String description = new StandardExceptionParser(context, null)
                .getDescription(thread != null ? thread.getName() : null, t);
        // This stub keys the hit with plain names; Google Analytics' own ExceptionReporter builds
        // its exception hit with the library's field keys (&t, &exd, &exf).
        java.util.Map<String, String> hit = new java.util.HashMap<>();
        hit.put("hitType", "exception");
        hit.put("exDescription", description);
        hit.put("exFatal", "1");
        tracker.send(hit);
        GoogleAnalytics.getInstance(context).dispatchLocalHits();
        if (original != null) {
            original.uncaughtException(thread, t);
        }
    }
}
