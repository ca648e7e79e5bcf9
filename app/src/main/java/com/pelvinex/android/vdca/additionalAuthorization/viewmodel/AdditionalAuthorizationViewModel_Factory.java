/*
 * Builds AdditionalAuthorizationViewModel instances for Dagger. The constructor stores a members
 * injector and four providers. Each get() takes one value from every provider, passes them to the
 * view model constructor in a fixed order, and then runs member injection on the result. create()
 * is a static wrapper around the constructor, so callers can build the factory without naming the
 * class.
 */
package com.pelvinex.android.vdca.additionalAuthorization.viewmodel;

import com.pelvinex.android.vdca.additionalAuthorization.repository.AdditionalAuthorizationRepository;
import com.pelvinex.android.vdca.digitalissuance.base.ResourceProvider;
import com.pelvinex.android.vdca.success.respository.UserRepository;
import com.pelvinex.android.vdca.utils.biometrics.BiometricsRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class AdditionalAuthorizationViewModel_Factory implements Factory<AdditionalAuthorizationViewModel> {
  /**
   * Applies field and method injection after construction, so injected members are set only once
   * get() has built the object.
   */
  private final MembersInjector<AdditionalAuthorizationViewModel> additionalAuthorizationViewModelMembersInjector;
  
  private final Provider<AdditionalAuthorizationRepository> additionalAuthorizationRepositoryProvider;
  
  private final Provider<UserRepository> userRepositoryProvider;
  
  private final Provider<ResourceProvider> resourceProvider;
  
  private final Provider<BiometricsRepository> biometricsRepositoryProvider;
  
  public AdditionalAuthorizationViewModel_Factory(MembersInjector<AdditionalAuthorizationViewModel> additionalAuthorizationViewModelMembersInjector, Provider<AdditionalAuthorizationRepository> additionalAuthorizationRepositoryProvider, Provider<UserRepository> userRepositoryProvider, Provider<ResourceProvider> resourceProvider, Provider<BiometricsRepository> biometricsRepositoryProvider) {
    // These null checks run only when Java assertions are enabled; otherwise a null provider is
    // stored and fails with a NullPointerException on the first get().
    assert additionalAuthorizationViewModelMembersInjector != null;
    this.additionalAuthorizationViewModelMembersInjector = additionalAuthorizationViewModelMembersInjector;
    assert additionalAuthorizationRepositoryProvider != null;
    this.additionalAuthorizationRepositoryProvider = additionalAuthorizationRepositoryProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert resourceProvider != null;
    this.resourceProvider = resourceProvider;
    assert biometricsRepositoryProvider != null;
    this.biometricsRepositoryProvider = biometricsRepositoryProvider;
  }
  
  /**
   * Returns a new view model on every call; whether the four dependencies are fresh or shared
   * depends on the providers' own scoping, not on this factory.
   */
  public AdditionalAuthorizationViewModel get() {
    return MembersInjectors.injectMembers(this.additionalAuthorizationViewModelMembersInjector, new AdditionalAuthorizationViewModel(this.additionalAuthorizationRepositoryProvider.get(), this.userRepositoryProvider.get(), this.resourceProvider.get(), this.biometricsRepositoryProvider.get()));
  }
  
  public static Factory<AdditionalAuthorizationViewModel> create(MembersInjector<AdditionalAuthorizationViewModel> membersInjector, Provider<AdditionalAuthorizationRepository> additionalAuthorizationRepositoryProvider, Provider<UserRepository> userRepositoryProvider, Provider<ResourceProvider> resourceProvider, Provider<BiometricsRepository> biometricsRepositoryProvider) {
    return new AdditionalAuthorizationViewModel_Factory(membersInjector, additionalAuthorizationRepositoryProvider, userRepositoryProvider, resourceProvider, biometricsRepositoryProvider);
  }
}
