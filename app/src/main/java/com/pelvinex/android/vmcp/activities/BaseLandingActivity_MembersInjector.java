/*
 * Injects navigator, resourceProvider and biometricsRepository into a BaseLandingActivity. The
 * providers are held from construction, and injectMembers asks each one for a value and assigns
 * the three fields in that order. Only biometricsRepository has its own static helper here; the
 * other two fields are set only through injectMembers.
 */
package com.pelvinex.android.vmcp.activities;

import com.pelvinex.android.vdca.digitalissuance.base.Navigator;
import com.pelvinex.android.vdca.digitalissuance.base.ResourceProvider;
import com.pelvinex.android.vdca.utils.biometrics.BiometricsRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseLandingActivity_MembersInjector implements MembersInjector<BaseLandingActivity> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<ResourceProvider> resourceProvider;

  private final Provider<BiometricsRepository> biometricsRepositoryProvider;

  public BaseLandingActivity_MembersInjector(
      Provider<Navigator> navigatorProvider,
      Provider<ResourceProvider> resourceProvider,
      Provider<BiometricsRepository> biometricsRepositoryProvider) {
    // These asserts are skipped unless assertions are enabled, so a null provider is then only
    // detected when get() is called during injection.
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
    assert resourceProvider != null;
    this.resourceProvider = resourceProvider;
    assert biometricsRepositoryProvider != null;
    this.biometricsRepositoryProvider = biometricsRepositoryProvider;
  }

  public static MembersInjector<BaseLandingActivity> create(
      Provider<Navigator> navigatorProvider,
      Provider<ResourceProvider> resourceProvider,
      Provider<BiometricsRepository> biometricsRepositoryProvider) {
    return new BaseLandingActivity_MembersInjector(
        navigatorProvider, resourceProvider, biometricsRepositoryProvider);
  }

  @Override
  public void injectMembers(BaseLandingActivity instance) {
    // Rejects a null target before touching any provider, so no field is left partly set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.navigator = navigatorProvider.get();
    instance.resourceProvider = resourceProvider.get();
    instance.biometricsRepository = biometricsRepositoryProvider.get();
  }

  /**
   * No null check on instance; a null argument fails at the field write.
   */
  public static void injectBiometricsRepository(
      BaseLandingActivity instance, Provider<BiometricsRepository> biometricsRepositoryProvider) {
    instance.biometricsRepository = biometricsRepositoryProvider.get();
  }
}
