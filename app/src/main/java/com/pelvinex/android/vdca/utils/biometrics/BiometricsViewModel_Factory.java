/*
 * Builds BiometricsViewModel objects for Dagger from a ResourceProvider and a
 * BiometricsRepository. The repository provider can be backed by BiometricsRepository_Factory, so
 * each view model may get a freshly built repository. Each get call constructs the view model and
 * then runs the members injector on it before returning it.
 */
package com.pelvinex.android.vdca.utils.biometrics;

import com.pelvinex.android.vdca.digitalissuance.base.ResourceProvider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class BiometricsViewModel_Factory implements Factory<BiometricsViewModel> {
  private final MembersInjector<BiometricsViewModel> biometricsViewModelMembersInjector;

  private final Provider<ResourceProvider> resourceProvider;

  private final Provider<BiometricsRepository> biometricsRepositoryProvider;

  public BiometricsViewModel_Factory(
      MembersInjector<BiometricsViewModel> biometricsViewModelMembersInjector,
      Provider<ResourceProvider> resourceProvider,
      Provider<BiometricsRepository> biometricsRepositoryProvider) {
    assert biometricsViewModelMembersInjector != null;
    this.biometricsViewModelMembersInjector = biometricsViewModelMembersInjector;
    assert resourceProvider != null;
    this.resourceProvider = resourceProvider;
    assert biometricsRepositoryProvider != null;
    this.biometricsRepositoryProvider = biometricsRepositoryProvider;
  }

  @Override
  public BiometricsViewModel get() {
    // A new view model is built on every call. Injected fields are filled after the constructor,
    // so the constructor must rely only on its two arguments.
    return MembersInjectors.injectMembers(
        biometricsViewModelMembersInjector,
        new BiometricsViewModel(resourceProvider.get(), biometricsRepositoryProvider.get()));
  }

  public static Factory<BiometricsViewModel> create(
      MembersInjector<BiometricsViewModel> biometricsViewModelMembersInjector,
      Provider<ResourceProvider> resourceProvider,
      Provider<BiometricsRepository> biometricsRepositoryProvider) {
    return new BiometricsViewModel_Factory(
        biometricsViewModelMembersInjector, resourceProvider, biometricsRepositoryProvider);
  }
}
