package com.pelvinex.android.common.utils;

/**
 * Wrapper Class of Log.
 * The message methods only evaluate the loggable state and write nothing.
 */
public class Log {

    /**
     * Verbose log entry point; writes nothing.
     *
     * @param tag The tag.
     * @param msg The message.
     */
    public static void v(String tag, String msg) {
        isLoggable();
    }

    /**
     * Verbose log entry point; writes nothing.
     *
     * @param tag The tag.
     * @param msg The message.
     * @param tr  A throwable.
     */
    public static void v(String tag, String msg, Throwable tr) {
        isLoggable();
    }

    /**
     * Debug log entry point; writes nothing.
     *
     * @param tag The tag.
     * @param msg The message.
     */
    public static void d(String tag, String msg) {
        isLoggable();
    }

    /**
     * Debug log entry point; writes nothing.
     *
     * @param tag The tag.
     * @param msg The message.
     * @param tr  A throwable.
     */
    public static void d(String tag, String msg, Throwable tr) {
        isLoggable();
    }

    /**
     * Information log entry point; writes nothing.
     *
     * @param tag The tag.
     * @param msg The message.
     */
    public static void i(String tag, String msg) {
        isLoggable();
    }

    /**
     * Information log entry point; writes nothing.
     *
     * @param tag The tag.
     * @param msg The message.
     * @param tr  A throwable.
     */
    public static void i(String tag, String msg, Throwable tr) {
        isLoggable();
    }

    /**
     * Warning log entry point; writes nothing.
     *
     * @param tag The tag.
     * @param msg The message.
     */
    public static void w(String tag, String msg) {
        isLoggable();
    }

    /**
     * Warning log entry point; writes nothing.
     *
     * @param tag The tag.
     * @param msg The message.
     * @param tr  A throwable.
     */
    public static void w(String tag, String msg, Throwable tr) {
        isLoggable();
    }

    /**
     * @return True or False
     */
    public static boolean isLoggable() {
        // True only in test mode. The message methods call this but ignore the result, so they
        // never write.
        if (Utility.isTestMode()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Warning log entry point; writes nothing.
     *
     * @param tag The tag.
     * @param tr  A throwable.
     */
    public static void w(String tag, Throwable tr) {
        isLoggable();
    }

    /**
     * Error log entry point; writes nothing.
     *
     * @param tag The tag.
     * @param msg The message.
     */
    public static void e(String tag, String msg) {
        isLoggable();
    }

    /**
     * Error log entry point; writes nothing.
     *
     * @param tag The tag.
     * @param msg The message.
     * @param tr  A throwable.
     */
    public static void e(String tag, String msg, Throwable tr) {
        isLoggable();
    }

    /**
     * Failure log entry point; writes nothing.
     *
     * @param tag The tag.
     * @param msg The message.
     */
    public static void wtf(String tag, String msg) {
        isLoggable();
    }

    /**
     * Failure log entry point; writes nothing.
     *
     * @param tag The tag.
     * @param tr  A throwable.
     */
    public static void wtf(String tag, Throwable tr) {
        isLoggable();
    }

    /**
     * Failure log entry point; writes nothing.
     *
     * @param tag The tag.
     * @param msg The message.
     * @param tr  A throwable.
     */
    public static void wtf(String tag, String msg, Throwable tr) {
        isLoggable();
    }

    /**
     * @param tr A throwable.
     * @return Stacktrace information if log information is loggable, else an empty string.
     */
    public static String getStackTraceString(Throwable tr) {
        // The stack trace is returned only in test mode; otherwise an empty string.
        if (isLoggable()) {
            // The fully qualified name is needed because this class is also called Log. A bare Log
            // here would call itself.
            return android.util.Log.getStackTraceString(tr);
        } else {
            return "";
        }

    }

    /**
     * The only method here that writes output, and only in test mode.
     */
    public static void println(int priority, String tag, String msg) {
        if (isLoggable()) {
            android.util.Log.println(priority, tag, msg);
        }
    }
}
