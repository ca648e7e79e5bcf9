/*
 * Builds AlertsDetailViewModel objects by asking the repository and resource providers for values,
 * passing them to the view model constructor, and then running the members injector on the new
 * object. The injector and providers are set once when the factory is built, directly or through
 * create().
 */
package com.pelvinex.android.vdca.alerts.viewmodel;

import com.pelvinex.android.vdca.alerts.repository.AlertsRepository;
import com.pelvinex.android.vdca.digitalissuance.base.ResourceProvider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class AlertsDetailViewModel_Factory implements Factory<AlertsDetailViewModel> {
    /**
     * Holds true with assertions disabled, which makes every null check in the constructor a
     * no-op.
     */
    private static boolean assertionsDisabled = !AlertsDetailViewModel_Factory.class.desiredAssertionStatus();
    private final MembersInjector<AlertsDetailViewModel> alertsDetailViewModelMembersInjector;
    private final Provider<AlertsRepository> alertsRepositoryProvider;
    private final Provider<ResourceProvider> resourceProvider;

    public AlertsDetailViewModel_Factory(MembersInjector<AlertsDetailViewModel> alertsDetailViewModelMembersInjector, Provider<AlertsRepository> alertsRepositoryProvider, Provider<ResourceProvider> resourceProvider) {
        if (!assertionsDisabled && alertsDetailViewModelMembersInjector == null) {
            throw new AssertionError();
        }
        this.alertsDetailViewModelMembersInjector = alertsDetailViewModelMembersInjector;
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
    public AlertsDetailViewModel get() {
        // Arguments are taken in the constructor's order, repository then resource provider; if
        // either provider throws, no object is built and member injection never runs. The injected
        // object itself is returned.
        return MembersInjectors.injectMembers(this.alertsDetailViewModelMembersInjector, new AlertsDetailViewModel(this.alertsRepositoryProvider.get(), this.resourceProvider.get()));
    }

    public static Factory<AlertsDetailViewModel> create(MembersInjector<AlertsDetailViewModel> alertsDetailViewModelMembersInjector, Provider<AlertsRepository> alertsRepositoryProvider, Provider<ResourceProvider> resourceProvider) {
        return new AlertsDetailViewModel_Factory(alertsDetailViewModelMembersInjector, alertsRepositoryProvider, resourceProvider);
    }
}
