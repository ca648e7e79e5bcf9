/*
 * Supplies BalanceServiceImpl instances built from a provider of IBalancesServiceAPI and a
 * provider of APIParams; create wraps the providers, and get makes a new service on each call,
 * asking both providers again.
 */
package com.pelvinex.android.network.services.balances;

import com.pelvinex.android.network.core.APIParams;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BalanceServiceImpl_Factory implements Factory<BalanceServiceImpl> {
  private final Provider<IBalancesServiceAPI> balancesServiceAPIProvider;

  private final Provider<APIParams> apiParamsProvider;

  public BalanceServiceImpl_Factory(
      Provider<IBalancesServiceAPI> balancesServiceAPIProvider,
      Provider<APIParams> apiParamsProvider) {
    // The asserts guard against null providers only when assertions are enabled; without them a
    // null is kept and fails in get.
    assert balancesServiceAPIProvider != null;
    this.balancesServiceAPIProvider = balancesServiceAPIProvider;
    assert apiParamsProvider != null;
    this.apiParamsProvider = apiParamsProvider;
  }

  @Override
  public BalanceServiceImpl get() {
    return new BalanceServiceImpl(
        balancesServiceAPIProvider.get(), apiParamsProvider.get());
  }

  public static Factory<BalanceServiceImpl> create(
      Provider<IBalancesServiceAPI> balancesServiceAPIProvider,
      Provider<APIParams> apiParamsProvider) {
    return new BalanceServiceImpl_Factory(balancesServiceAPIProvider, apiParamsProvider);
  }
}
