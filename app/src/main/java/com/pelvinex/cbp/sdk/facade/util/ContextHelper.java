/*
 * Creates one process-wide instance on the first getInstance call, and later calls ignore their
 * context. The static getter reads the volatile field without locking and sees the instance once
 * it is set.
 */
package com.pelvinex.cbp.sdk.facade.util;

import android.content.Context;

/** Keeps the application context the SDK was initialized with, for the calls that take none. */
public final class ContextHelper {
    private static volatile ContextHelper instance;

    private final Context applicationContext;

    private ContextHelper(Context context) {
        Context application = context.getApplicationContext();
        // Falls back to the given context when that context has no application context.
        applicationContext = application != null ? application : context;
    }

    public static synchronized ContextHelper getInstance(Context context) {
        if (instance == null) {
            instance = new ContextHelper(context);
        }
        return instance;
    }

    /** Null until the SDK is initialized. */
    public static Context getApplicationContext() {
        ContextHelper helper = instance;
        return helper == null ? null : helper.applicationContext;
    }
}
