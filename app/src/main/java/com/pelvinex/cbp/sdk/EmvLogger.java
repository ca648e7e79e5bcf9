/*
 * Static pass-throughs to android.util.Log that add no filtering or formatting; log and logInfo
 * write at info level, the same as info.
 */
package com.pelvinex.cbp.sdk;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * The SDK's log: every line goes to the Android log under the caller's tag.
 */
public final class EmvLogger {

    private EmvLogger() {
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void info(String tag, String message) {
        Log.i(tag, message);
    }

    public static void error(String tag, String message) {
        Log.e(tag, message);
    }

    public static void log(String tag, String message) {
        Log.i(tag, message);
    }

    public static void logInfo(String tag, String message) {
        Log.i(tag, message);
    }

    public static void logWarning(String tag, String message) {
        Log.w(tag, message);
    }

    public static void logError(String tag, String message) {
        Log.e(tag, message);
    }

    /**
     * Renders the full trace, causes included, as printStackTrace writes it; a null throwable
     * throws NullPointerException.
     */
    public static String stackTraceToString(Throwable throwable) {
        StringWriter writer = new StringWriter();
        throwable.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }
}
