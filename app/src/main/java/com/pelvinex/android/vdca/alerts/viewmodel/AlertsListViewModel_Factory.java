/*
 * Builds AlertsListViewModel objects. get() resolves the alerts repository and the resource
 * provider, constructs the view model with them, and runs the members injector over it before
 * returning it. All three collaborators are fixed when the factory is created through the
 * constructor or create().
 */
package com.pelvinex.android.vdca.alerts.viewmodel;

import com.pelvinex.android.vdca.alerts.repository.AlertsRepository;
import com.pelvinex.android.vdca.digitalissuance.base.ResourceProvider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class AlertsListViewModel_Factory implements Factory<AlertsListViewModel> {
    /**
     * True when assertions are disabled, so the constructor accepts null arguments without
     * complaint in that case.
     */
    private static boolean assertionsDisabled = !AlertsListViewModel_Factory.class.desiredAssertionStatus();
    private final MembersInjector<AlertsListViewModel> alertsListViewModelMembersInjector;
    private final Provider<AlertsRepository> alertsRepositoryProvider;
    private final Provider<ResourceProvider> resourceProvider;

    public AlertsListViewModel_Factory(MembersInjector<AlertsListViewModel> alertsListViewModelMembersInjector, Provider<AlertsRepository> alertsRepositoryProvider, Provider<ResourceProvider> resourceProvider) {
        if (!assertionsDisabled && alertsListViewModelMembersInjector == null) {
            throw new AssertionError();
        }
        this.alertsListViewModelMembersInjector = alertsListViewModelMembersInjector;
        if (!assertionsDisabled && alertsRepositoryProvider == null) {
            throw new AssertionError();
        }
        this.alertsRepositoryProvider = alertsRepositoryProvider;
        if (!assertionsDisabled && resourceProvider == null) {
            throw new AssertionError();
        }
        this.resourceProvider = resourceProvider;
    }

    @Override
    public AlertsListViewModel get() {
        // Providers are queried on every call in the constructor's argument order; injection
        // follows construction and returns the same instance, so injected members are set before
        // any caller sees it.
        return MembersInjectors.injectMembers(this.alertsListViewModelMembersInjector, new AlertsListViewModel(this.alertsRepositoryProvider.get(), this.resourceProvider.get()));
    }

    public static Factory<AlertsListViewModel> create(MembersInjector<AlertsListViewModel> alertsListViewModelMembersInjector, Provider<AlertsRepository> alertsRepositoryProvider, Provider<ResourceProvider> resourceProvider) {
        return new AlertsListViewModel_Factory(alertsListViewModelMembersInjector, alertsRepositoryProvider, resourceProvider);
    }
}
