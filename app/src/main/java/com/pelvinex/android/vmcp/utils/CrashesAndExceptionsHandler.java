/*
 * Handles uncaught exceptions: it logs the stack trace, reports it through CalLoggingManager and
 * sends an analytics exception event. Outside test mode it then schedules a restart and a process
 * kill 1.8 seconds later. The restart relaunches the splash screen only if
 * ActivityLifecycleHandler reports an activity in the foreground; the kill runs either way.
 */
package com.pelvinex.android.vmcp.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.android.gms.analytics.StandardExceptionParser;
import com.pelvinex.android.common.analytics.AnalyticsEventsManager;
import com.pelvinex.android.common.utils.Log;
import com.pelvinex.android.common.utils.Utility;
import com.pelvinex.android.vdca.splash.SplashActivity;
import com.pelvinex.android.vmcp.rest.controller.CalLoggingManager;

import java.util.Timer;
import java.util.TimerTask;

public class CrashesAndExceptionsHandler implements Thread.UncaughtExceptionHandler {

    /**
     * Sanitized descriptions longer than this are cut to their first 99 characters.
     */
    private static final int MAX_LENGTH_EXCEPTION_DESC = 100;
    /**
     * Milliseconds, as Timer.schedule takes them: 1.8 seconds.
     */
    private static final int DURATION_WAIT_TO_RESTART_APP = 1800;
    private final static String TAG = CrashesAndExceptionsHandler.class.getSimpleName();

    private final Context mContext;

    public CrashesAndExceptionsHandler(Context context) {
        mContext = context;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable e) {
        String stackTrace = Log.getStackTraceString(e);
        if (!TextUtils.isEmpty(stackTrace)) {
            String threadName = thread.getName();
            Log.e(TAG, "Uncaught exception occurred on " + threadName + ": \n" + stackTrace);
            // Reporting needs a context for StandardExceptionParser and for the restart; with a
            // null context only the log line is written.
            if (mContext != null) {
                // The summarised crash info goes with the analytics event, while the full trace
                // goes to reportToCal.
                String stack = CalLoggingManager.getStackTraceCrashInfo(stackTrace);
                reportToCal(stackTrace);
                StandardExceptionParser standardExceptionParser =
                        new StandardExceptionParser(mContext, null);

                String description = standardExceptionParser
                        .getDescription(threadName, e);
                AnalyticsEventsManager.sendExceptionEvent(threadName,
                        getSanitizedDescription(description),
                        stack);
            }
        }
        // The restart and kill run on the Timer's own thread after the delay, while this method
        // returns at once.
        if (!Utility.isTestMode()) {
            //wait 1.8 seconds, then re-launch the application and kill this process
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    restartApp();
                    killApp();
                }
            }, DURATION_WAIT_TO_RESTART_APP);
        }
    }

    private void reportToCal(String stackTrace) {
        Log.d(TAG, ">reportToCal:");
        CalLoggingManager.reportStackTrace(stackTrace);
    }

    private void killApp() {
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    private void restartApp() {
        if (ActivityLifecycleHandler.isApplicationInForeground()) {
            Log.d(TAG, "restarting App");
            Intent launchIntent = new Intent(mContext, SplashActivity.class);
            // NEW_TASK is needed to start an activity from a non-activity context, and CLEAR_TASK
            // with it replaces the existing task so the splash screen starts on an empty stack.
            launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            mContext.startActivity(launchIntent);
        }
    }

    private String getSanitizedDescription(String description) {
        return TextUtils.isEmpty(description) ? "" : sanitizeDescription(description);
    }

    private String sanitizeDescription(String description) {
        Log.d(TAG, "original description from StandardExceptionParser\n" + description);
        // Example: "NullPointerException (@MainActivity:onCreate:12) {main}" loses the braced
        // part, shortens the words and drops every space, giving
        // "NullPointerEx(@MainAc:onCreate:12)".
        String sanitizedDescription = description
                .replaceAll("\\{.*?\\}", "")
                .replace("Exception", "Ex")
                .replace("Error", "Er")
                .replace("Fragment", "Fr")
                .replace("Activity", "Ac")
                .replace(" ", "");

        if (sanitizedDescription.length() > MAX_LENGTH_EXCEPTION_DESC) {
            sanitizedDescription = sanitizedDescription.substring(0, 99);
        }
        Log.d(TAG, "sanitized description from StandardExceptionParser\n" + sanitizedDescription);

        // Spaces are already gone, so trim only strips other leading or trailing whitespace such
        // as newlines.
        return sanitizedDescription.trim();
    }
}
