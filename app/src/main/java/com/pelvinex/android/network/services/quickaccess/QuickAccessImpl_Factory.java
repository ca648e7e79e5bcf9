/*
 * Supplies QuickAccessImpl instances to Dagger, building each from an IQuickAccessAPI and an
 * APIParams that it takes from the two stored providers whenever get() is called.
 */
package com.pelvinex.android.network.services.quickaccess;

import com.pelvinex.android.network.core.APIParams;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QuickAccessImpl_Factory implements Factory<QuickAccessImpl> {
  private final Provider<IQuickAccessAPI> quickAccessApiProvider;

  private final Provider<APIParams> apiParamsProvider;

  public QuickAccessImpl_Factory(
      Provider<IQuickAccessAPI> quickAccessApiProvider,
      Provider<APIParams> apiParamsProvider) {
    // Java assert runs only when assertions are enabled; otherwise a null provider is kept and
    // fails only once get() calls it.
    assert quickAccessApiProvider != null;
    this.quickAccessApiProvider = quickAccessApiProvider;
    assert apiParamsProvider != null;
    this.apiParamsProvider = apiParamsProvider;
  }

  @Override
  public QuickAccessImpl get() {
    // Builds a new instance on every call, so whether the dependencies are shared depends on how
    // the providers are scoped.
    return new QuickAccessImpl(quickAccessApiProvider.get(), apiParamsProvider.get());
  }

  public static Factory<QuickAccessImpl> create(
      Provider<IQuickAccessAPI> quickAccessApiProvider,
      Provider<APIParams> apiParamsProvider) {
    return new QuickAccessImpl_Factory(quickAccessApiProvider, apiParamsProvider);
  }
}
