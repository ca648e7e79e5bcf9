/*
 * Builds AlertsRepository objects for the injection graph. get() pulls a network manager, API
 * parameters and a session key manager from their providers, passes them to the repository
 * constructor, and then runs the members injector over the new object. That step fills any
 * injected fields or methods before the object is returned. The providers and the injector are
 * fixed when the factory is built, and create() is the static way to build it.
 */
package com.pelvinex.android.vdca.alerts.repository;

import com.pelvinex.android.common.security.ISessionKeyManager;
import com.pelvinex.android.network.INetworkManager;
import com.pelvinex.android.network.core.APIParams;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class AlertsRepository_Factory implements Factory<AlertsRepository> {
    /**
     * True when assertions are off, so the constructor's null checks run only if the runtime
     * enables assertions; otherwise a null provider is stored and fails later, inside get().
     */
    private static boolean assertionsDisabled = !AlertsRepository_Factory.class.desiredAssertionStatus();
    private final MembersInjector<AlertsRepository> alertsRepositoryMembersInjector;
    private final Provider<APIParams> apiParamsProvider;
    private final Provider<INetworkManager> managerProvider;
    private final Provider<ISessionKeyManager> sessionKeyManagerProvider;

    public AlertsRepository_Factory(MembersInjector<AlertsRepository> alertsRepositoryMembersInjector, Provider<INetworkManager> managerProvider, Provider<APIParams> apiParamsProvider, Provider<ISessionKeyManager> sessionKeyManagerProvider) {
        if (!assertionsDisabled && alertsRepositoryMembersInjector == null) {
            throw new AssertionError();
        }
        this.alertsRepositoryMembersInjector = alertsRepositoryMembersInjector;
        if (!assertionsDisabled && managerProvider == null) {
            throw new AssertionError();
        }
        this.managerProvider = managerProvider;
        if (!assertionsDisabled && apiParamsProvider == null) {
            throw new AssertionError();
        }
        this.apiParamsProvider = apiParamsProvider;
        if (!assertionsDisabled && sessionKeyManagerProvider == null) {
            throw new AssertionError();
        }
        this.sessionKeyManagerProvider = sessionKeyManagerProvider;
    }

    @Override
    public AlertsRepository get() {
        // Providers are read left to right in the repository constructor's parameter order
        // (manager, params, key manager), which differs from the field declaration order; a
        // provider that throws stops the build before member injection runs.
        return MembersInjectors.injectMembers(this.alertsRepositoryMembersInjector, new AlertsRepository(this.managerProvider.get(), this.apiParamsProvider.get(), this.sessionKeyManagerProvider.get()));
    }

    public static Factory<AlertsRepository> create(MembersInjector<AlertsRepository> alertsRepositoryMembersInjector, Provider<INetworkManager> managerProvider, Provider<APIParams> apiParamsProvider, Provider<ISessionKeyManager> sessionKeyManagerProvider) {
        return new AlertsRepository_Factory(alertsRepositoryMembersInjector, managerProvider, apiParamsProvider, sessionKeyManagerProvider);
    }
}
