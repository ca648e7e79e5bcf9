/*
 * Injects a SplashActivity in two layers. It first sets the navigator and resource provider
 * through BaseActivity_MembersInjector, then assigns the activity's own preLoginRepository and
 * splashViewModel fields from their providers. The two static helpers at the end each set one of
 * those fields alone, taking the same provider the instance method would use.
 */
package com.pelvinex.android.vdca.splash;

import com.pelvinex.android.vdca.digitalissuance.base.Navigator;
import com.pelvinex.android.vdca.digitalissuance.base.ResourceProvider;
import com.pelvinex.android.vdca.prelogin.PreLoginRepository;
import com.pelvinex.android.vmcp.activities.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<ResourceProvider> resourceProvider;

  private final Provider<PreLoginRepository> preLoginRepositoryProvider;

  private final Provider<SplashViewModel> splashViewModelProvider;

  public SplashActivity_MembersInjector(
      Provider<Navigator> navigatorProvider,
      Provider<ResourceProvider> resourceProvider,
      Provider<PreLoginRepository> preLoginRepositoryProvider,
      Provider<SplashViewModel> splashViewModelProvider) {
    // Unlike the other injectors in this package, the constructor does not assert non-null. A null
    // provider is accepted here and fails only when injectMembers or a static helper calls get()
    // on it.
    this.navigatorProvider = navigatorProvider;
    this.resourceProvider = resourceProvider;
    this.preLoginRepositoryProvider = preLoginRepositoryProvider;
    this.splashViewModelProvider = splashViewModelProvider;
  }

  public static MembersInjector<SplashActivity> create(
      Provider<Navigator> navigatorProvider,
      Provider<ResourceProvider> resourceProvider,
      Provider<PreLoginRepository> preLoginRepositoryProvider,
      Provider<SplashViewModel> splashViewModelProvider) {
    return new SplashActivity_MembersInjector(
        navigatorProvider, resourceProvider, preLoginRepositoryProvider, splashViewModelProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base-class members are set before the subclass fields, which is the same order the class
    // hierarchy declares them in.
    BaseActivity_MembersInjector.injectNavigator(instance, navigatorProvider);
    BaseActivity_MembersInjector.injectResourceProvider(instance, resourceProvider);
    // The fields are assigned directly, so they must stay visible to this package. Making them
    // private would break this assignment.
    instance.preLoginRepository = preLoginRepositoryProvider.get();
    instance.splashViewModel = splashViewModelProvider.get();
  }

  /**
   * This helper sets only preLoginRepository, and the next one sets only splashViewModel. Neither
   * checks the instance for null, so a null activity throws a plain NullPointerException on the
   * field write.
   */
  public static void injectPreLoginRepository(
      SplashActivity instance, Provider<PreLoginRepository> preLoginRepositoryProvider) {
    instance.preLoginRepository = preLoginRepositoryProvider.get();
  }

  public static void injectSplashViewModel(
      SplashActivity instance, Provider<SplashViewModel> splashViewModelProvider) {
    instance.splashViewModel = splashViewModelProvider.get();
  }
}
