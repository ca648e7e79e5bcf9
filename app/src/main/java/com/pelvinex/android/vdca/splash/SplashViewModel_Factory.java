/*
 * Builds SplashViewModel instances from six collaborators plus a members injector. get() resolves
 * the dispatcher provider, DMS repository, SIM repository, UserRepository and ResourceProvider
 * eagerly, but passes the login repository as a Lazy wrapper. That way the view model is
 * constructed without creating an ILoginRepository. After construction, the stored members
 * injector is applied. The constructor and create() only store the providers, and each get() call
 * yields a new view model with its own Lazy.
 */
package com.pelvinex.android.vdca.splash;

import com.pelvinex.android.common.coroutines.CoroutineDispatcherProvider;
import com.pelvinex.android.vdca.digitalissuance.base.ResourceProvider;
import com.pelvinex.android.vdca.dms.repository.IDMSRepository;
import com.pelvinex.android.vdca.login.repository.ILoginRepository;
import com.pelvinex.android.vdca.sim.ISimRepository;
import com.pelvinex.android.vdca.success.respository.UserRepository;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SplashViewModel_Factory implements Factory<SplashViewModel> {
  private final MembersInjector<SplashViewModel> splashViewModelMembersInjector;

  private final Provider<CoroutineDispatcherProvider> dispatchersProvider;

  private final Provider<IDMSRepository> dmsRepositoryProvider;

  private final Provider<ISimRepository> simRepositoryProvider;

  private final Provider<ILoginRepository> loginRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ResourceProvider> resourceProvider;

  public SplashViewModel_Factory(
      MembersInjector<SplashViewModel> splashViewModelMembersInjector,
      Provider<CoroutineDispatcherProvider> dispatchersProvider,
      Provider<IDMSRepository> dmsRepositoryProvider,
      Provider<ISimRepository> simRepositoryProvider,
      Provider<ILoginRepository> loginRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ResourceProvider> resourceProvider) {
    // There are no null checks here. A missing provider fails only when get() reaches it, and for
    // the login repository that happens only when the Lazy is first read.
    this.splashViewModelMembersInjector = splashViewModelMembersInjector;
    this.dispatchersProvider = dispatchersProvider;
    this.dmsRepositoryProvider = dmsRepositoryProvider;
    this.simRepositoryProvider = simRepositoryProvider;
    this.loginRepositoryProvider = loginRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.resourceProvider = resourceProvider;
  }

  @Override
  public SplashViewModel get() {
    // DoubleCheck.lazy wraps loginRepositoryProvider so that its get() is called at most once, on
    // the first Lazy.get(). Later calls return the cached instance. The arguments must stay in the
    // SplashViewModel constructor's parameter order.
    return MembersInjectors.injectMembers(
        splashViewModelMembersInjector,
        new SplashViewModel(
            dispatchersProvider.get(),
            dmsRepositoryProvider.get(),
            simRepositoryProvider.get(),
            DoubleCheck.lazy(loginRepositoryProvider),
            userRepositoryProvider.get(),
            resourceProvider.get()));
  }

  /**
   * This static helper mirrors the constructor's seven parameters and returns the result as a
   * Factory<SplashViewModel>.
   */
  public static Factory<SplashViewModel> create(
      MembersInjector<SplashViewModel> splashViewModelMembersInjector,
      Provider<CoroutineDispatcherProvider> dispatchersProvider,
      Provider<IDMSRepository> dmsRepositoryProvider,
      Provider<ISimRepository> simRepositoryProvider,
      Provider<ILoginRepository> loginRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ResourceProvider> resourceProvider) {
    return new SplashViewModel_Factory(
        splashViewModelMembersInjector,
        dispatchersProvider,
        dmsRepositoryProvider,
        simRepositoryProvider,
        loginRepositoryProvider,
        userRepositoryProvider,
        resourceProvider);
  }
}
