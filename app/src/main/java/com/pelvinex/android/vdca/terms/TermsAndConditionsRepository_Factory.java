/*
 * Creates TermsAndConditionsRepository instances for Dagger from the same three constructor
 * dependencies as UserRepository_Factory. get() builds the object from a network manager, API
 * parameters and a session key manager, then runs the members injector on it and returns it.
 * Construction and field injection happen in that order on every call.
 */
package com.pelvinex.android.vdca.terms;

import com.pelvinex.android.common.security.ISessionKeyManager;
import com.pelvinex.android.network.INetworkManager;
import com.pelvinex.android.network.core.APIParams;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * The factory implementation of the <code>TermsAndConditionsRepository</code>
 */
public final class TermsAndConditionsRepository_Factory implements Factory<TermsAndConditionsRepository> {

    /**
     * Applied to each newly constructed repository to set its injected fields before get() returns
     * it.
     */
    private final MembersInjector<TermsAndConditionsRepository> termsAndConditionsRepositoryMembersInjector;

    private final Provider<INetworkManager> managerProvider;

    private final Provider<APIParams> apiParamsProvider;

    private final Provider<ISessionKeyManager> sessionKeyManagerProvider;

    /**
     * Each argument is stored after an assert, and asserts check for null only when assertions are
     * enabled. Otherwise a null provider surfaces as a NullPointerException on the first get().
     */
    public TermsAndConditionsRepository_Factory(MembersInjector<TermsAndConditionsRepository> termsAndConditionsRepositoryMembersInjector, Provider<INetworkManager> managerProvider, Provider<APIParams> apiParamsProvider, Provider<ISessionKeyManager> sessionKeyManagerProvider) {
        assert termsAndConditionsRepositoryMembersInjector != null;
        this.termsAndConditionsRepositoryMembersInjector = termsAndConditionsRepositoryMembersInjector;
        assert managerProvider != null;
        this.managerProvider = managerProvider;
        assert apiParamsProvider != null;
        this.apiParamsProvider = apiParamsProvider;
        assert sessionKeyManagerProvider != null;
        this.sessionKeyManagerProvider = sessionKeyManagerProvider;
    }

    @Override
    public TermsAndConditionsRepository get() {
        // Provider results are passed by position, so their order must match the repository
        // constructor's parameters, and each call asks all three providers again.
        return MembersInjectors.injectMembers(termsAndConditionsRepositoryMembersInjector, new TermsAndConditionsRepository(managerProvider.get(), apiParamsProvider.get(), sessionKeyManagerProvider.get()));
    }

    /**
     * Static entry point that does the same as calling the constructor with these arguments.
     */
    public static Factory<TermsAndConditionsRepository> create(MembersInjector<TermsAndConditionsRepository> termsAndConditionsRepositoryMembersInjector, Provider<INetworkManager> managerProvider, Provider<APIParams> apiParamsProvider, Provider<ISessionKeyManager> sessionKeyManagerProvider) {
        return new TermsAndConditionsRepository_Factory(termsAndConditionsRepositoryMembersInjector, managerProvider, apiParamsProvider, sessionKeyManagerProvider);
    }

}
