package com.pelvinex.android.dependencyinjection.module

import android.app.Service
import android.content.Context

import com.pelvinex.android.dependencyinjection.ServiceContext

import dagger.Module
import dagger.Provides

/**
 * Holds the Service given when the component is built; both bindings return that same instance.
 */
@Module
class ServiceModule(private var mService: Service) {

  /**
   * Provides the Service as its [Context].
   *
   * @return Service context
   */
  @Provides
  @ServiceContext
  internal fun provideContext(): Context {
    return mService
  }

  /**
   * Unqualified Service binding, separate from the ServiceContext Context binding.
   */
  @Provides
  internal fun provideService(): Service {
    return mService
  }
}
