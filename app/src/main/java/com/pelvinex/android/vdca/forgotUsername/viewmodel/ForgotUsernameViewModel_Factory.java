/*
 * Produces forgot-username view models. Each get() call pulls one value from each of four
 * providers (profile repository, user repository, DMS repository, resource provider), constructs a
 * new view model with them in that order, then lets the members injector fill any remaining
 * injectable members before returning it. The create method only wraps the constructor, so both
 * paths yield identical factories.
 */
package com.pelvinex.android.vdca.forgotUsername.viewmodel;

import com.pelvinex.android.vdca.digitalissuance.base.ResourceProvider;
import com.pelvinex.android.vdca.dms.repository.DMSRepository;
import com.pelvinex.android.vdca.profile.repository.ProfileRepository;
import com.pelvinex.android.vdca.success.respository.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ForgotUsernameViewModel_Factory implements Factory<ForgotUsernameViewModel> {
  /**
   * Runs after construction on every new view model, so anything it sets cannot be relied on
   * inside the view model's constructor.
   */
  private final MembersInjector<ForgotUsernameViewModel> forgotUsernameViewModelMembersInjector;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<DMSRepository> dmsRepositoryProvider;

  private final Provider<ResourceProvider> resourceProvider;

  public ForgotUsernameViewModel_Factory(MembersInjector<ForgotUsernameViewModel> forgotUsernameViewModelMembersInjector, Provider<ProfileRepository> profileRepositoryProvider, Provider<UserRepository> userRepositoryProvider, Provider<DMSRepository> dmsRepositoryProvider, Provider<ResourceProvider> resourceProvider) {  
    // Each assert guards one constructor argument but only when assertions are on; in a normal run
    // a null provider or injector is stored silently.
    assert forgotUsernameViewModelMembersInjector != null;
    this.forgotUsernameViewModelMembersInjector = forgotUsernameViewModelMembersInjector;
    assert profileRepositoryProvider != null;
    this.profileRepositoryProvider = profileRepositoryProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert dmsRepositoryProvider != null;
    this.dmsRepositoryProvider = dmsRepositoryProvider;
    assert resourceProvider != null;
    this.resourceProvider = resourceProvider;
  }

  @Override
  public ForgotUsernameViewModel get() {  
    // Providers are queried fresh on every call and a new ForgotUsernameViewModel is always
    // constructed. The arguments must stay in the constructor's parameter order: profile, user,
    // DMS, then resources. Adding a dependency to the view model means adding a matching provider
    // field, constructor parameter and create parameter here.
    return MembersInjectors.injectMembers(forgotUsernameViewModelMembersInjector, new ForgotUsernameViewModel(profileRepositoryProvider.get(), userRepositoryProvider.get(), dmsRepositoryProvider.get(), resourceProvider.get()));
  }

  public static Factory<ForgotUsernameViewModel> create(MembersInjector<ForgotUsernameViewModel> forgotUsernameViewModelMembersInjector, Provider<ProfileRepository> profileRepositoryProvider, Provider<UserRepository> userRepositoryProvider, Provider<DMSRepository> dmsRepositoryProvider, Provider<ResourceProvider> resourceProvider) {  
    return new ForgotUsernameViewModel_Factory(forgotUsernameViewModelMembersInjector, profileRepositoryProvider, userRepositoryProvider, dmsRepositoryProvider, resourceProvider);
  }
}
