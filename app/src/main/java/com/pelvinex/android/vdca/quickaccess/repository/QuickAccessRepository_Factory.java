/*
 * Creates QuickAccessRepository objects. get pulls a network manager, the API parameters and a
 * session key manager from their providers, passes them to the constructor in that order, and then
 * hands the new object to the members injector for any field dependencies. The four collaborators
 * are fixed when the factory is built, and create only forwards to the constructor.
 */
package com.pelvinex.android.vdca.quickaccess.repository;

import com.pelvinex.android.common.security.ISessionKeyManager;
import com.pelvinex.android.network.INetworkManager;
import com.pelvinex.android.network.core.APIParams;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class QuickAccessRepository_Factory implements Factory<QuickAccessRepository> {
    private final MembersInjector<QuickAccessRepository> quickAccessRepositoryMembersInjector;

    private final Provider<INetworkManager> managerProvider;

    private final Provider<APIParams> apiParamsProvider;

    private final Provider<ISessionKeyManager> sessionKeyManagerProvider;

    public QuickAccessRepository_Factory(
            MembersInjector<QuickAccessRepository> quickAccessRepositoryMembersInjector,
            Provider<INetworkManager> managerProvider,
            Provider<APIParams> apiParamsProvider,
            Provider<ISessionKeyManager> sessionKeyManagerProvider) {
        // Each check runs only when Java assertions are enabled. Without them, a null provider is
        // stored and fails later, when get calls it.
        assert quickAccessRepositoryMembersInjector != null;
        this.quickAccessRepositoryMembersInjector = quickAccessRepositoryMembersInjector;
        assert managerProvider != null;
        this.managerProvider = managerProvider;
        assert apiParamsProvider != null;
        this.apiParamsProvider = apiParamsProvider;
        assert sessionKeyManagerProvider != null;
        this.sessionKeyManagerProvider = sessionKeyManagerProvider;
    }

    @Override
    public QuickAccessRepository get() {
        // Every call builds a new repository and asks each provider afresh. The argument order
        // must follow the QuickAccessRepository constructor: network manager, API parameters, then
        // session key manager.
        return MembersInjectors.injectMembers(
                quickAccessRepositoryMembersInjector,
                new QuickAccessRepository(
                        managerProvider.get(), apiParamsProvider.get(), sessionKeyManagerProvider.get()));
    }

    /**
     * Static entry point with the same four arguments as the constructor, returned typed as the
     * Factory interface.
     */
    public static Factory<QuickAccessRepository> create(
            MembersInjector<QuickAccessRepository> quickAccessRepositoryMembersInjector,
            Provider<INetworkManager> managerProvider,
            Provider<APIParams> apiParamsProvider,
            Provider<ISessionKeyManager> sessionKeyManagerProvider) {
        return new QuickAccessRepository_Factory(
                quickAccessRepositoryMembersInjector,
                managerProvider,
                apiParamsProvider,
                sessionKeyManagerProvider);
    }
}
