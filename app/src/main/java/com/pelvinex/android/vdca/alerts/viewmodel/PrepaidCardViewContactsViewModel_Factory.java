/*
 * Builds PrepaidCardViewContactsViewModel objects. get() takes an alerts repository from its
 * provider, passes it to the view model constructor, then runs the members injector over the new
 * object before returning it. The injector and provider are stored once, through the constructor
 * or create().
 */
package com.pelvinex.android.vdca.alerts.viewmodel;

import com.pelvinex.android.vdca.alerts.repository.AlertsRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PrepaidCardViewContactsViewModel_Factory implements Factory<PrepaidCardViewContactsViewModel> {
    /**
     * True when assertions are off, making both constructor null checks no-ops.
     */
    private static boolean assertionsDisabled = !PrepaidCardViewContactsViewModel_Factory.class.desiredAssertionStatus();
    private final Provider<AlertsRepository> alertsRepositoryProvider;
    private final MembersInjector<PrepaidCardViewContactsViewModel> prepaidCardViewContactsViewModelMembersInjector;

    /**
     * The constructor takes the injector first and the provider second, the reverse of the field
     * declaration order; create() passes them in that same order.
     */
    public PrepaidCardViewContactsViewModel_Factory(MembersInjector<PrepaidCardViewContactsViewModel> prepaidCardViewContactsViewModelMembersInjector, Provider<AlertsRepository> alertsRepositoryProvider) {
        if (!assertionsDisabled && prepaidCardViewContactsViewModelMembersInjector == null) {
            throw new AssertionError();
        }
        this.prepaidCardViewContactsViewModelMembersInjector = prepaidCardViewContactsViewModelMembersInjector;
        if (!assertionsDisabled && alertsRepositoryProvider == null) {
            throw new AssertionError();
        }
        this.alertsRepositoryProvider = alertsRepositoryProvider;
    }

    @Override
    public PrepaidCardViewContactsViewModel get() {
        // The repository provider is asked again on each call, and injection runs on the fully
        // constructed object.
        return MembersInjectors.injectMembers(this.prepaidCardViewContactsViewModelMembersInjector, new PrepaidCardViewContactsViewModel(this.alertsRepositoryProvider.get()));
    }

    public static Factory<PrepaidCardViewContactsViewModel> create(MembersInjector<PrepaidCardViewContactsViewModel> prepaidCardViewContactsViewModelMembersInjector, Provider<AlertsRepository> alertsRepositoryProvider) {
        return new PrepaidCardViewContactsViewModel_Factory(prepaidCardViewContactsViewModelMembersInjector, alertsRepositoryProvider);
    }
}
