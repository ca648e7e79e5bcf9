/*
 * Hands the Application given at construction to Dagger twice, as the Application binding and as
 * the @ApplicationContext-qualified Context, so both resolve to that one object.
 */
package com.pelvinex.android.dependencyinjection.module;

import android.app.Application;
import android.content.Context;

import com.pelvinex.android.dependencyinjection.ApplicationContext;

import dagger.Module;
import dagger.Provides;

@Module
public class ApplicationModule {

    private final Application mApplication;

    public ApplicationModule(Application app) {
        this.mApplication = app;
    }

    @Provides
    @ApplicationContext
    Context provideContext() {
        return mApplication;
    }

    @Provides
    Application provideApplication() {
        return mApplication;
    }
}
