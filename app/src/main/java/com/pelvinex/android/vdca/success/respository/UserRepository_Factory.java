/*
 * Creates UserRepository instances for Dagger. get() pulls a network manager, API parameters and a
 * session key manager from three providers and passes them to the constructor in that order. It
 * then runs the members injector over the new object before returning it.
 */
package com.pelvinex.android.vdca.success.respository;

import com.pelvinex.android.common.security.ISessionKeyManager;
import com.pelvinex.android.network.INetworkManager;
import com.pelvinex.android.network.core.APIParams;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * The factory implementation for the {@link UserRepository}
 */
public final class UserRepository_Factory implements Factory<UserRepository> {

    /**
     * Applied after construction to set any field-injected members; the constructor's own
     * dependencies come from the three providers below.
     */
    private final MembersInjector<UserRepository> userRepositoryMembersInjector;

    private final Provider<INetworkManager> managerProvider;

    private final Provider<APIParams> apiParamsProvider;

    private final Provider<ISessionKeyManager> sessionKeyManagerProvider;

    /**
     * Argument order matches create(). The asserts check for null only when assertions are
     * enabled.
     */
    public UserRepository_Factory(MembersInjector<UserRepository> userRepositoryMembersInjector, Provider<INetworkManager> managerProvider, Provider<APIParams> apiParamsProvider, Provider<ISessionKeyManager> sessionKeyManagerProvider) {
        assert userRepositoryMembersInjector != null;
        this.userRepositoryMembersInjector = userRepositoryMembersInjector;
        assert managerProvider != null;
        this.managerProvider = managerProvider;
        assert apiParamsProvider != null;
        this.apiParamsProvider = apiParamsProvider;
        assert sessionKeyManagerProvider != null;
        this.sessionKeyManagerProvider = sessionKeyManagerProvider;
    }

    @Override
    public UserRepository get() {
        // The three providers are queried on every call and their results passed by position, so
        // the order here must match the UserRepository constructor's parameters.
        return MembersInjectors.injectMembers(userRepositoryMembersInjector, new UserRepository(managerProvider.get(), apiParamsProvider.get(), sessionKeyManagerProvider.get()));
    }

    public static Factory<UserRepository> create(MembersInjector<UserRepository> userRepositoryMembersInjector, Provider<INetworkManager> managerProvider, Provider<APIParams> apiParamsProvider, Provider<ISessionKeyManager> sessionKeyManagerProvider) {
        return new UserRepository_Factory(userRepositoryMembersInjector, managerProvider, apiParamsProvider, sessionKeyManagerProvider);
    }

}
