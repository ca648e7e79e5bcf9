// Stand-in for the Ingo check-deposit SDK's com.tordaria.ingosdk.android.util.Logger: writes to Android's
// log under a class's name.
package com.tordaria.ingosdk.android.util;

import android.util.Log;

public class Logger {

    private final String tag;

    public Logger(Class<?> type) {
        tag = type.getSimpleName();
    }

    public void debug(String message) {
        Log.d(tag, message);
    }

    public void error(String message) {
        Log.e(tag, message);
    }

    public void error(String message, Throwable t) {
        Log.e(tag, message, t);
    }
}
