/*
 * Dagger MembersInjector that sets SettingsFragment's injected biometricsRepository field from a
 * provider. injectMembers rejects a null fragment and takes a value from the provider on each
 * call. The static helper does the same for one instance, without the null check.
 */
package com.pelvinex.android.vmcp.fragments;

import com.pelvinex.android.vdca.utils.biometrics.BiometricsRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
  private final Provider<BiometricsRepository> biometricsRepositoryProvider;

  public SettingsFragment_MembersInjector(Provider<BiometricsRepository> biometricsRepositoryProvider) {
    // The assert runs only when assertions are enabled, so a null provider is otherwise stored as
    // is.
    assert biometricsRepositoryProvider != null;
    this.biometricsRepositoryProvider = biometricsRepositoryProvider;
  }

  public static MembersInjector<SettingsFragment> create(Provider<BiometricsRepository> biometricsRepositoryProvider) {
    return new SettingsFragment_MembersInjector(biometricsRepositoryProvider);
  }

  @Override
  public void injectMembers(SettingsFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked on each call, so whether fragments share a repository depends on how
    // that provider is scoped.
    instance.biometricsRepository = biometricsRepositoryProvider.get();
  }

  /**
   * Static form that injects the field directly and does not check instance for null.
   */
  public static void injectBiometricsRepository(SettingsFragment instance, Provider<BiometricsRepository> biometricsRepositoryProvider) {
    instance.biometricsRepository = biometricsRepositoryProvider.get();
  }
}
