/*
 * Builds DirectDepositInformationViewModel objects for Dagger. get pulls a repository and a
 * resource provider from its two providers and passes them to the constructor. It then runs the
 * members injector on the new object before returning it. Nothing is cached, so each get call
 * yields a new view model with freshly requested dependencies. Construction has to finish before
 * member injection, because injection needs the instance.
 */
package com.pelvinex.android.vdca.directdepositinfo.viewmodel;

import com.pelvinex.android.vdca.digitalissuance.base.ResourceProvider;
import com.pelvinex.android.vdca.directdepositinfo.repository.IDirectDepositInformationRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DirectDepositInformationViewModel_Factory implements Factory<DirectDepositInformationViewModel>
{
  /**
   * Applied after construction to fill any injectable members the view model has beyond its two
   * constructor arguments.
   */
  private final MembersInjector<DirectDepositInformationViewModel> directDepositInformationViewModelMembersInjector;

  private final Provider<IDirectDepositInformationRepository> directDepositInformationRepositoryProvider;

  private final Provider<ResourceProvider> resourceProvider;

  public DirectDepositInformationViewModel_Factory(MembersInjector<DirectDepositInformationViewModel> directDepositInformationViewModelMembersInjector, Provider<IDirectDepositInformationRepository> directDepositInformationRepositoryProvider, Provider<ResourceProvider> resourceProvider)
  {
    assert directDepositInformationViewModelMembersInjector != null;
    this.directDepositInformationViewModelMembersInjector = directDepositInformationViewModelMembersInjector;
    assert directDepositInformationRepositoryProvider != null;
    this.directDepositInformationRepositoryProvider = directDepositInformationRepositoryProvider;
    assert resourceProvider != null;
    this.resourceProvider = resourceProvider;
  }

  @Override
  public DirectDepositInformationViewModel get()
  {
    // MembersInjectors.injectMembers returns the instance it was given, which lets construction,
    // member injection and return happen in one expression. The repository is requested before the
    // resource provider.
    return
        MembersInjectors.injectMembers(
            directDepositInformationViewModelMembersInjector,
            new DirectDepositInformationViewModel(
                directDepositInformationRepositoryProvider.get(), resourceProvider.get()));
  }

  public static Factory<DirectDepositInformationViewModel> create(MembersInjector<DirectDepositInformationViewModel> directDepositInformationViewModelMembersInjector, Provider<IDirectDepositInformationRepository> directDepositInformationRepositoryProvider, Provider<ResourceProvider> resourceProvider)
  {
    return new DirectDepositInformationViewModel_Factory(directDepositInformationViewModelMembersInjector, directDepositInformationRepositoryProvider, resourceProvider);
  }
}
