/*
 * Creates forgot-password view models on request. get() asks the profile repository, DMS
 * repository and resource providers for one value each and passes them, in that order, to the view
 * model's constructor. It then runs the members injector on the new object and returns it, so
 * field injection always follows construction. The static create method is shorthand for the
 * constructor.
 */
package com.pelvinex.android.vdca.forgotPassword.viewmodel;

import com.pelvinex.android.vdca.digitalissuance.base.ResourceProvider;
import com.pelvinex.android.vdca.dms.repository.DMSRepository;
import com.pelvinex.android.vdca.profile.repository.ProfileRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ForgotPasswordViewModel_Factory implements Factory<ForgotPasswordViewModel> {
  /**
   * Applied to each new view model after its constructor runs, to fill any injectable fields or
   * methods it declares beyond the constructor arguments.
   */
  private final MembersInjector<ForgotPasswordViewModel> forgotPasswordViewModelMembersInjector;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  private final Provider<DMSRepository> dmsRepositoryProvider;

  private final Provider<ResourceProvider> resourceProvider;

  public ForgotPasswordViewModel_Factory(MembersInjector<ForgotPasswordViewModel> forgotPasswordViewModelMembersInjector, Provider<ProfileRepository> profileRepositoryProvider, Provider<DMSRepository> dmsRepositoryProvider, Provider<ResourceProvider> resourceProvider) {  
    // These asserts only take effect with runtime assertions enabled; otherwise a null argument is
    // kept and surfaces as a NullPointerException on the first get().
    assert forgotPasswordViewModelMembersInjector != null;
    this.forgotPasswordViewModelMembersInjector = forgotPasswordViewModelMembersInjector;
    assert profileRepositoryProvider != null;
    this.profileRepositoryProvider = profileRepositoryProvider;
    assert dmsRepositoryProvider != null;
    this.dmsRepositoryProvider = dmsRepositoryProvider;
    assert resourceProvider != null;
    this.resourceProvider = resourceProvider;
  }

  @Override
  public ForgotPasswordViewModel get() {  
    // Each call builds a new view model and queries all three providers again. The argument order
    // has to match the ForgotPasswordViewModel constructor's parameter order exactly.
    return MembersInjectors.injectMembers(forgotPasswordViewModelMembersInjector, new ForgotPasswordViewModel(profileRepositoryProvider.get(), dmsRepositoryProvider.get(), resourceProvider.get()));
  }

  public static Factory<ForgotPasswordViewModel> create(MembersInjector<ForgotPasswordViewModel> forgotPasswordViewModelMembersInjector, Provider<ProfileRepository> profileRepositoryProvider, Provider<DMSRepository> dmsRepositoryProvider, Provider<ResourceProvider> resourceProvider) {  
    return new ForgotPasswordViewModel_Factory(forgotPasswordViewModelMembersInjector, profileRepositoryProvider, dmsRepositoryProvider, resourceProvider);
  }
}
