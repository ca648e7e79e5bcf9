/*
 * Builds AlertsCardsListViewModel objects. get() takes an alerts repository and a resource
 * provider from their providers, passes them to the view model constructor, then runs the members
 * injector over the result before returning it. The injector and both providers are captured at
 * construction, and create() is the static way to obtain a factory.
 */
package com.pelvinex.android.vdca.alerts.viewmodel;

import com.pelvinex.android.vdca.alerts.repository.AlertsRepository;
import com.pelvinex.android.vdca.digitalissuance.base.ResourceProvider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class AlertsCardsListViewModel_Factory implements Factory<AlertsCardsListViewModel> {
    /**
     * True when assertions are off; the constructor's null checks are then skipped, so a null
     * argument surfaces only when get() uses it.
     */
    private static boolean assertionsDisabled = !AlertsCardsListViewModel_Factory.class.desiredAssertionStatus();
    private final MembersInjector<AlertsCardsListViewModel> alertsCardsListViewModelMembersInjector;
    private final Provider<AlertsRepository> alertsRepositoryProvider;
    private final Provider<ResourceProvider> resourceProvider;

    public AlertsCardsListViewModel_Factory(MembersInjector<AlertsCardsListViewModel> alertsCardsListViewModelMembersInjector, Provider<AlertsRepository> alertsRepositoryProvider, Provider<ResourceProvider> resourceProvider) {
        if (!assertionsDisabled && alertsCardsListViewModelMembersInjector == null) {
            throw new AssertionError();
        }
        this.alertsCardsListViewModelMembersInjector = alertsCardsListViewModelMembersInjector;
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
    public AlertsCardsListViewModel get() {
        // Each call asks both providers again, repository first, then resource provider, matching
        // the constructor's argument order; member injection runs only after construction
        // succeeds, and its result is the same object.
        return MembersInjectors.injectMembers(this.alertsCardsListViewModelMembersInjector, new AlertsCardsListViewModel(this.alertsRepositoryProvider.get(), this.resourceProvider.get()));
    }

    public static Factory<AlertsCardsListViewModel> create(MembersInjector<AlertsCardsListViewModel> alertsCardsListViewModelMembersInjector, Provider<AlertsRepository> alertsRepositoryProvider, Provider<ResourceProvider> resourceProvider) {
        return new AlertsCardsListViewModel_Factory(alertsCardsListViewModelMembersInjector, alertsRepositoryProvider, resourceProvider);
    }
}
