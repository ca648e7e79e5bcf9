/*
 * Supplies TransactionControlServiceImpl to Dagger: the static create call wraps the API and
 * APIParams providers, and every get() pulls one value from each provider and constructs a new
 * service, so whether the pieces are shared depends on the providers' scoping.
 */
package com.pelvinex.android.network.services.vctc;

import com.pelvinex.android.network.core.APIParams;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TransactionControlServiceImpl_Factory implements Factory<TransactionControlServiceImpl> {
  private final Provider<ITransactionControlServiceAPI> cardControlServiceAPIProvider;

  private final Provider<APIParams> apiParamsProvider;


  public TransactionControlServiceImpl_Factory(Provider<ITransactionControlServiceAPI> cardControlServiceAPIProvider, Provider<APIParams> apiParamsProvider){
    // These checks only fire when Java assertions are enabled; with them off a null provider is
    // stored and get() throws NullPointerException instead.
    assert cardControlServiceAPIProvider != null;
    this.cardControlServiceAPIProvider = cardControlServiceAPIProvider;
    assert apiParamsProvider != null;
    this.apiParamsProvider = apiParamsProvider;
  }

  @Override
  public TransactionControlServiceImpl get(){
      return new TransactionControlServiceImpl(cardControlServiceAPIProvider.get(), apiParamsProvider.get());
  }

  public static Factory<TransactionControlServiceImpl> create(Provider<ITransactionControlServiceAPI> cardControlServiceAPIProvider, Provider<APIParams> apiParamsProvider){
      return new TransactionControlServiceImpl_Factory(cardControlServiceAPIProvider, apiParamsProvider);
  }
}
