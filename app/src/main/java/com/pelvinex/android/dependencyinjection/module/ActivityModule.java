/*
 * Exposes the Activity passed to the constructor to Dagger both as the plain Activity binding and
 * as the @ActivityContext-qualified Context.
 */
package com.pelvinex.android.dependencyinjection.module;

import android.app.Activity;
import android.content.Context;

import com.pelvinex.android.dependencyinjection.ActivityContext;

import dagger.Module;
import dagger.Provides;

/**
 * Activity Module to provide {@link Activity} and Activity scoped {@link Context}
 */
@Module
public class ActivityModule {

    /**
     * Kept for the module's lifetime, and both providers return this same object. A null here
     * makes their generated factories throw.
     */
    private Activity mActivity;

    public ActivityModule(Activity activity) {
        mActivity = activity;
    }

    @Provides
    @ActivityContext
    Context provideContext() {
        return mActivity;
    }

    @Provides
    Activity provideActivity() {
        return mActivity;
    }
}
