// Stand-in for Google Analytics' com.google.android.gms.analytics.Logger: the level from which the
// analytics stand-in writes to the log (0 verbose, 1 info, 2 warning, 3 error).
package com.google.android.gms.analytics;

public class Logger {

    private int logLevel = 1;

    public void setLogLevel(int level) {
        logLevel = level;
    }

    int getLogLevel() {
        return logLevel;
    }
}
