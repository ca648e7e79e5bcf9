/*
 * Builds VTNSRepository for the dependency graph. It takes the network manager, API parameters and
 * session key manager from their Providers at each get(), passes them to the constructor, and then
 * runs the members injector on the new object. Each get() therefore returns a distinct repository
 * with its own panGuid, unless the caller keeps and reuses one. The Providers are queried only
 * inside get(), not at construction.
 */
package com.pelvinex.android.vdca.vtns;

import com.pelvinex.android.common.security.ISessionKeyManager;
import com.pelvinex.android.network.INetworkManager;
import com.pelvinex.android.network.core.APIParams;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class VTNSRepository_Factory implements Factory<VTNSRepository> {
    private final MembersInjector<VTNSRepository> vTNSRepositoryMembersInjector;
    /**
     * Supplies the INetworkManager that the repository's network calls go through.
     */
    private final Provider<INetworkManager> serviceProvider;
    private final Provider<APIParams> apiParamsProvider;
    private final Provider<ISessionKeyManager> sessionKeyManagerProvider;

    public VTNSRepository_Factory(MembersInjector<VTNSRepository> vTNSRepositoryMembersInjector,
                                  Provider<INetworkManager> serviceProvider,
                                  Provider<APIParams> apiParamsProvider,
                                  Provider<ISessionKeyManager> sessionKeyManagerProvider) {
        // These asserts take effect only with JVM assertions enabled. Without them, a null
        // Provider shows up at the first get().
        assert vTNSRepositoryMembersInjector != null;
        this.vTNSRepositoryMembersInjector = vTNSRepositoryMembersInjector;
        assert serviceProvider != null;
        this.serviceProvider = serviceProvider;
        assert apiParamsProvider != null;
        this.apiParamsProvider = apiParamsProvider;
        assert sessionKeyManagerProvider != null;
        this.sessionKeyManagerProvider = sessionKeyManagerProvider;
    }

    @Override
    public VTNSRepository get() {
        // The constructor arguments are fetched in parameter order: network manager, API
        // parameters, session key manager. The members injector then runs on the finished object,
        // after the constructor has finished.
        return MembersInjectors.injectMembers(
                vTNSRepositoryMembersInjector,
                new VTNSRepository(
                        serviceProvider.get(),
                        apiParamsProvider.get(),
                        sessionKeyManagerProvider.get()));
    }

    /**
     * Static entry point that simply wraps the four dependencies in a new factory.
     */
    public static Factory<VTNSRepository> create(
            MembersInjector<VTNSRepository> vTNSRepositoryMembersInjector,
            Provider<INetworkManager> serviceProvider,
            Provider<APIParams> apiParamsProvider,
            Provider<ISessionKeyManager> sessionKeyManagerProvider) {
        return new VTNSRepository_Factory(vTNSRepositoryMembersInjector, serviceProvider, apiParamsProvider,
                sessionKeyManagerProvider);
    }


}
