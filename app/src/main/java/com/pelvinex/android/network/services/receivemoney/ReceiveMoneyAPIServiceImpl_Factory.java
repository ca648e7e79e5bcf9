/*
 * Lets Dagger construct ReceiveMoneyAPIServiceImpl, drawing its Retrofit interface and its
 * APIParams from two providers held in final fields.
 */
package com.pelvinex.android.network.services.receivemoney;

import com.pelvinex.android.network.core.APIParams;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReceiveMoneyAPIServiceImpl_Factory implements Factory<ReceiveMoneyAPIServiceImpl> {
  private final Provider<IReceiveMoneyServiceAPI> receiveMoneyServiceAPIProvider;

  private final Provider<APIParams> apiParamsProvider;

  public ReceiveMoneyAPIServiceImpl_Factory(
      Provider<IReceiveMoneyServiceAPI> receiveMoneyServiceAPIProvider,
      Provider<APIParams> apiParamsProvider) {
    // These checks take effect only with Java assertions enabled; without them a null provider is
    // accepted and surfaces as a NullPointerException in get().
    assert receiveMoneyServiceAPIProvider != null;
    this.receiveMoneyServiceAPIProvider = receiveMoneyServiceAPIProvider;
    assert apiParamsProvider != null;
    this.apiParamsProvider = apiParamsProvider;
  }

  @Override
  public ReceiveMoneyAPIServiceImpl get() {
    // Each call builds a fresh service, querying the providers in constructor-argument order.
    return new ReceiveMoneyAPIServiceImpl(receiveMoneyServiceAPIProvider.get(), apiParamsProvider.get());
  }

  public static Factory<ReceiveMoneyAPIServiceImpl> create(
      Provider<IReceiveMoneyServiceAPI> receiveMoneyServiceAPIProvider,
      Provider<APIParams> apiParamsProvider) {
    return new ReceiveMoneyAPIServiceImpl_Factory(receiveMoneyServiceAPIProvider, apiParamsProvider);
  }
}
