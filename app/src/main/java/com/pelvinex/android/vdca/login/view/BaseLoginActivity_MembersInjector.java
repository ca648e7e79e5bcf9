/*
 * Fills the injectable fields of an already created BaseLoginActivity from five providers stored
 * at construction. injectMembers first rejects a null activity, then delegates the Navigator and
 * ResourceProvider members to static helpers on BaseActivity_MembersInjector. It then resolves the
 * biometrics repository, login view model and additional authorization view model, and assigns
 * them to the activity's own fields in that order.
 */
package com.pelvinex.android.vdca.login.view;

import com.pelvinex.android.vdca.additionalAuthorization.viewmodel.AdditionalAuthorizationViewModel;
import com.pelvinex.android.vdca.digitalissuance.base.Navigator;
import com.pelvinex.android.vdca.digitalissuance.base.ResourceProvider;
import com.pelvinex.android.vdca.login.viewmodel.LoginViewModel;
import com.pelvinex.android.vdca.utils.biometrics.BiometricsRepository;
import com.pelvinex.android.vmcp.activities.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseLoginActivity_MembersInjector
    implements MembersInjector<BaseLoginActivity> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<ResourceProvider> resourceProvider;

  private final Provider<BiometricsRepository> biometricsRepositoryProvider;

  private final Provider<LoginViewModel> loginViewModelProvider;

  private final Provider<AdditionalAuthorizationViewModel>
      additionalAuthorizationViewModelProvider;

  public BaseLoginActivity_MembersInjector(
      Provider<Navigator> navigatorProvider,
      Provider<ResourceProvider> resourceProvider,
      Provider<BiometricsRepository> biometricsRepositoryProvider,
      Provider<LoginViewModel> loginViewModelProvider,
      Provider<AdditionalAuthorizationViewModel> additionalAuthorizationViewModelProvider) {
    // These null checks depend on assertions being enabled; otherwise a null provider is accepted
    // and stored without any error.
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
    assert resourceProvider != null;
    this.resourceProvider = resourceProvider;
    assert biometricsRepositoryProvider != null;
    this.biometricsRepositoryProvider = biometricsRepositoryProvider;
    assert loginViewModelProvider != null;
    this.loginViewModelProvider = loginViewModelProvider;
    assert additionalAuthorizationViewModelProvider != null;
    this.additionalAuthorizationViewModelProvider = additionalAuthorizationViewModelProvider;
  }

  public static MembersInjector<BaseLoginActivity> create(
      Provider<Navigator> navigatorProvider,
      Provider<ResourceProvider> resourceProvider,
      Provider<BiometricsRepository> biometricsRepositoryProvider,
      Provider<LoginViewModel> loginViewModelProvider,
      Provider<AdditionalAuthorizationViewModel> additionalAuthorizationViewModelProvider) {
    return new BaseLoginActivity_MembersInjector(
        navigatorProvider,
        resourceProvider,
        biometricsRepositoryProvider,
        loginViewModelProvider,
        additionalAuthorizationViewModelProvider);
  }

  @Override
  public void injectMembers(BaseLoginActivity instance) {
    // The explicit check makes a null activity fail with a clear message before any provider is
    // queried or any base-class helper is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are delegated first, and the helpers receive the providers themselves
    // rather than resolved values.
    BaseActivity_MembersInjector.injectNavigator(instance, navigatorProvider);
    BaseActivity_MembersInjector.injectResourceProvider(instance, resourceProvider);
    // Each of these three lines queries its provider again on every injection, so whether two
    // activities share a view model depends on how the providers are scoped. If one get() throws,
    // the fields assigned before it stay set.
    instance.biometricsRepository = biometricsRepositoryProvider.get();
    instance.loginViewModel = loginViewModelProvider.get();
    instance.additionalAuthorizationViewModel = additionalAuthorizationViewModelProvider.get();
  }
}
