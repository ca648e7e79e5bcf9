/*
 * Dagger module that holds the Application and one APIParams instance, exposing them and binding
 * INetworkManager to NetworkManagerImpl; it also pulls in RetrofitModule's bindings.
 */
package com.pelvinex.android.network.di.module;

import android.app.Application;
import android.content.Context;

import com.pelvinex.android.network.INetworkManager;
import com.pelvinex.android.network.NetworkManagerImpl;
import com.pelvinex.android.network.core.APIParams;
import com.pelvinex.android.network.di.qualifier.ApplicationContext;

import dagger.Module;
import dagger.Provides;

@Module(includes = RetrofitModule.class)
public class NetworkModule {
  private final Application mApplication;
  private final APIParams apiParams;

  public NetworkModule(Application application) {
    this.mApplication = application;
    // Created once per module instance, so every injection of APIParams from this module receives
    // the same object.
    this.apiParams = new APIParams();
  }

  @Provides
  @ApplicationContext
  Context provideContext() {
    return mApplication;
  }

  @Provides
  APIParams provideApiParams() {
    return apiParams;
  }

  @Provides
  INetworkManager provideNetworkManager(NetworkManagerImpl networkManagerImpl) {
    return networkManagerImpl;
  }
}
