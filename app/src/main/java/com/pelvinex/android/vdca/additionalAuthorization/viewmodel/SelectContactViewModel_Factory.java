/*
 * Dagger factory for SelectContactViewModel, which depends on the alerts repository and the
 * resource provider. Each get() reads both providers, constructs the view model with them in that
 * argument order, and applies member injection to the new object before returning it.
 */
package com.pelvinex.android.vdca.additionalAuthorization.viewmodel;

import com.pelvinex.android.vdca.alerts.repository.AlertsRepository;
import com.pelvinex.android.vdca.digitalissuance.base.ResourceProvider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SelectContactViewModel_Factory implements Factory<SelectContactViewModel> {
  private final MembersInjector<SelectContactViewModel> selectContactViewModelMembersInjector;
  
  private final Provider<AlertsRepository> alertsRepositoryProvider;
  
  private final Provider<ResourceProvider> resourceProvider;
  
  public SelectContactViewModel_Factory(MembersInjector<SelectContactViewModel> selectContactViewModelMembersInjector, Provider<AlertsRepository> alertsRepositoryProvider, Provider<ResourceProvider> resourceProvider) {
    // Checked only when assertions are enabled; otherwise a null survives until get() calls
    // through it.
    assert selectContactViewModelMembersInjector != null;
    this.selectContactViewModelMembersInjector = selectContactViewModelMembersInjector;
    assert alertsRepositoryProvider != null;
    this.alertsRepositoryProvider = alertsRepositoryProvider;
    assert resourceProvider != null;
    this.resourceProvider = resourceProvider;
  }
  
  public SelectContactViewModel get() {
    // Member injection runs after the constructor, so any injected field is unset during
    // construction.
    return MembersInjectors.injectMembers(this.selectContactViewModelMembersInjector, new SelectContactViewModel(this.alertsRepositoryProvider.get(), this.resourceProvider.get()));
  }
  
  /**
   * Static counterpart of the constructor; the members injector it receives is the one applied on
   * every get().
   */
  public static Factory<SelectContactViewModel> create(MembersInjector<SelectContactViewModel> membersInjector, Provider<AlertsRepository> alertsRepositoryProvider, Provider<ResourceProvider> resourceProvider) {
    return new SelectContactViewModel_Factory(membersInjector, alertsRepositoryProvider, resourceProvider);
  }
}
