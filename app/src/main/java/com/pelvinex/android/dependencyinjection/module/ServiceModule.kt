/*
 * Dagger module that exposes the Service given to its constructor both as a plain Service and as a
 * ServiceContext-qualified Context; both provider methods return the same held instance.
 */
package com.pelvinex.android.dependencyinjection.module

import android.app.Service
import android.content.Context

import com.pelvinex.android.dependencyinjection.ServiceContext

import dagger.Module
import dagger.Provides

@Module
class ServiceModule(private var mService: Service) {

  /**
   * Provides the Service as its [Context].
   *
   * @return Service context
   */
  @Provides
  @ServiceContext
  @JvmName("provideContext\$app_release")
  internal fun provideContext(): Context {
    return mService
  }

  @Provides
  @JvmName("provideService\$app_release")
  internal fun provideService(): Service {
    return mService
  }
}
