// Stand-in for Google Analytics' com.google.android.gms.analytics.StandardExceptionParser: a short
// description of an exception: its root cause's class, where it was thrown and the thread.
package com.google.android.gms.analytics;

import android.content.Context;

import java.util.Collection;

public class StandardExceptionParser {

    /**
     * Both arguments are ignored, so the stub always reports the top frame, while the real parser
     * prefers frames from the given packages.
     */
    public StandardExceptionParser(Context context, Collection<String> additionalPackages) {
    }

    public String getDescription(String threadName, Throwable t) {
        Throwable cause = t;
        while (cause.getCause() != null && cause.getCause() != cause) {
            cause = cause.getCause();
        }
        StringBuilder description = new StringBuilder(cause.getClass().getSimpleName());
        StackTraceElement[] trace = cause.getStackTrace();
        if (trace != null && trace.length > 0) {
            StackTraceElement top = trace[0];
            description.append(" (@").append(top.getClassName()).append(':').append(top.getMethodName())
                    .append(':').append(top.getLineNumber()).append(')');
        }
        if (threadName != null) {
            description.append(" {").append(threadName).append('}');
        }
        return description.toString();
    }
}
