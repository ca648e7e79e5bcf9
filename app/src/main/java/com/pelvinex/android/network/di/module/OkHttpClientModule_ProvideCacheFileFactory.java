/*
 * Exposes OkHttpClientModule.provideCacheFile to Dagger as a Factory. Each get() resolves a
 * Context from the provider and passes it to the module, which returns the cache directory; a null
 * result is rejected.
 */
package com.pelvinex.android.network.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.io.File;

import javax.inject.Provider;

public final class OkHttpClientModule_ProvideCacheFileFactory implements Factory<File> {
  private final OkHttpClientModule module;
  /**
   * Its Context decides which cache directory is used, through getCacheDir() inside the module.
   */
  private final Provider<Context> contextProvider;

  public OkHttpClientModule_ProvideCacheFileFactory(
      OkHttpClientModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public File get() {
    // If the module returns null, checkNotNull throws a NullPointerException here with the message
    // below.
    return Preconditions.checkNotNull(
        module.provideCacheFile(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<File> create(OkHttpClientModule module, Provider<Context> contextProvider) {
    return new OkHttpClientModule_ProvideCacheFileFactory(module, contextProvider);
  }
}
