/*
 * Builds a LoggingServiceImpl for Dagger from a provider of the Retrofit logging API and a
 * provider of APIParams. Each get() asks both providers again and constructs a new instance, so
 * whether dependencies are shared depends on the providers passed to create().
 */
package com.pelvinex.android.network.services.logging;

import com.pelvinex.android.network.core.APIParams;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoggingServiceImpl_Factory implements Factory<LoggingServiceImpl> {
  private final Provider<ILoggingServiceAPI> loggingServiceAPIProvider;

  private final Provider<APIParams> apiParamsProvider;

  public LoggingServiceImpl_Factory(
      Provider<ILoggingServiceAPI> loggingServiceAPIProvider,
      Provider<APIParams> apiParamsProvider) {
    // These null checks use assert, so they run only when the JVM has assertions enabled.
    assert loggingServiceAPIProvider != null;
    this.loggingServiceAPIProvider = loggingServiceAPIProvider;
    assert apiParamsProvider != null;
    this.apiParamsProvider = apiParamsProvider;
  }

  @Override
  public LoggingServiceImpl get() {
    // The providers are read here rather than in the constructor, so dependencies are resolved at
    // each request for an instance.
    return new LoggingServiceImpl(loggingServiceAPIProvider.get(), apiParamsProvider.get());
  }

  public static Factory<LoggingServiceImpl> create(
      Provider<ILoggingServiceAPI> loggingServiceAPIProvider,
      Provider<APIParams> apiParamsProvider) {
    return new LoggingServiceImpl_Factory(loggingServiceAPIProvider, apiParamsProvider);
  }
}
