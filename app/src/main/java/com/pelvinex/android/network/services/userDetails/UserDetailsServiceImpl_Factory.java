/*
 * Builds UserDetailsServiceImpl instances for Dagger: create wraps two providers in this factory,
 * and each get() asks both providers for a value and passes them, API first and params second, to
 * the service constructor, so whether instances are shared depends on the providers.
 */
package com.pelvinex.android.network.services.userDetails;

import com.pelvinex.android.network.core.APIParams;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserDetailsServiceImpl_Factory implements Factory<UserDetailsServiceImpl> {
  private final Provider<IUserDetailsServicesAPI> userDetailsServicesAPIProvider;

  private final Provider<APIParams> apiParamsProvider;


  public UserDetailsServiceImpl_Factory(Provider<IUserDetailsServicesAPI> userDetailsServicesAPIProvider, Provider<APIParams> apiParamsProvider){
    // The null checks run only when Java assertions are enabled; otherwise a null provider is kept
    // and fails with NullPointerException at the first get().
    assert userDetailsServicesAPIProvider != null;
    this.userDetailsServicesAPIProvider = userDetailsServicesAPIProvider;
    assert apiParamsProvider != null;
    this.apiParamsProvider = apiParamsProvider;
  }

  @Override
  public UserDetailsServiceImpl get(){
      return new UserDetailsServiceImpl(userDetailsServicesAPIProvider.get(), apiParamsProvider.get());
  }

  public static Factory<UserDetailsServiceImpl> create(Provider<IUserDetailsServicesAPI> userDetailsServicesAPIProvider, Provider<APIParams> apiParamsProvider){
      return new UserDetailsServiceImpl_Factory(userDetailsServicesAPIProvider, apiParamsProvider);
  }
}
