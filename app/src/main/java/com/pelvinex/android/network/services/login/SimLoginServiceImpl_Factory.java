/*
 * Builds a SimLoginServiceImpl for Dagger in two steps. First it constructs the object from the
 * simulated-login API, the regular login API and APIParams. Then it runs a members injector on
 * that object. Because of this order, members that Dagger injects are still unset while the
 * constructor runs and become available only after get() returns.
 */
package com.pelvinex.android.network.services.login;

import com.pelvinex.android.network.core.APIParams;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SimLoginServiceImpl_Factory implements Factory<SimLoginServiceImpl> {
  /**
   * Fills the instance's injectable fields or methods once the constructor has finished.
   */
  private final MembersInjector<SimLoginServiceImpl> simLoginServiceImplMembersInjector;

  private final Provider<ISimLoginServicesAPI> simLoginServiceAPIProvider;

  private final Provider<ILoginServicesAPI> loginServiceApiProvider;

  private final Provider<APIParams> apiParamsProvider;

  public SimLoginServiceImpl_Factory(
      MembersInjector<SimLoginServiceImpl> simLoginServiceImplMembersInjector,
      Provider<ISimLoginServicesAPI> simLoginServiceAPIProvider,
      Provider<ILoginServicesAPI> loginServiceApiProvider,
      Provider<APIParams> apiParamsProvider) {
    // The null checks use assert, so they run only when the JVM has assertions enabled.
    assert simLoginServiceImplMembersInjector != null;
    this.simLoginServiceImplMembersInjector = simLoginServiceImplMembersInjector;
    assert simLoginServiceAPIProvider != null;
    this.simLoginServiceAPIProvider = simLoginServiceAPIProvider;
    assert loginServiceApiProvider != null;
    this.loginServiceApiProvider = loginServiceApiProvider;
    assert apiParamsProvider != null;
    this.apiParamsProvider = apiParamsProvider;
  }

  @Override
  public SimLoginServiceImpl get() {
    // injectMembers applies the injector to the freshly built object and returns that same object,
    // so the caller gets one fully injected instance.
    return MembersInjectors.injectMembers(
        simLoginServiceImplMembersInjector,
        new SimLoginServiceImpl(
            simLoginServiceAPIProvider.get(), loginServiceApiProvider.get(), apiParamsProvider.get()));
  }

  /**
   * Passing the members injector here is what lets get() finish injection after construction.
   */
  public static Factory<SimLoginServiceImpl> create(
      MembersInjector<SimLoginServiceImpl> simLoginServiceImplMembersInjector,
      Provider<ISimLoginServicesAPI> simLoginServiceAPIProvider,
      Provider<ILoginServicesAPI> loginServiceApiProvider,
      Provider<APIParams> apiParamsProvider) {
    return new SimLoginServiceImpl_Factory(
        simLoginServiceImplMembersInjector,
        simLoginServiceAPIProvider,
        loginServiceApiProvider,
        apiParamsProvider);
  }
}
