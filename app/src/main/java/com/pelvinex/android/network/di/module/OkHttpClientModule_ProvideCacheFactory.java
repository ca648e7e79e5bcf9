/*
 * Exposes OkHttpClientModule.provideCache to Dagger as a Factory. Each get() first resolves the
 * cache directory from the File provider, then has the module build a Cache around it, rejecting a
 * null result.
 */
package com.pelvinex.android.network.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.io.File;

import javax.inject.Provider;

import okhttp3.Cache;

public final class OkHttpClientModule_ProvideCacheFactory implements Factory<Cache> {
  private final OkHttpClientModule module;
  /**
   * Normally bound to OkHttpClientModule.provideCacheFile, which gives the okhttp_cache directory.
   */
  private final Provider<File> cacheFileProvider;

  public OkHttpClientModule_ProvideCacheFactory(
      OkHttpClientModule module, Provider<File> cacheFileProvider) {
    assert module != null;
    this.module = module;
    assert cacheFileProvider != null;
    this.cacheFileProvider = cacheFileProvider;
  }

  @Override
  public Cache get() {
    // The File provider is resolved on every call, so each get() asks the module for a new Cache
    // object over that directory.
    return Preconditions.checkNotNull(
        module.provideCache(cacheFileProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Cache> create(
      OkHttpClientModule module, Provider<File> cacheFileProvider) {
    return new OkHttpClientModule_ProvideCacheFactory(module, cacheFileProvider);
  }
}
