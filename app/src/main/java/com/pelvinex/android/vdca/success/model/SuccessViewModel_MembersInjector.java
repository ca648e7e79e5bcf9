/*
 * Fills three repository fields of an existing SuccessViewModel from Dagger providers. The view
 * model's factory calls injectMembers right after constructing it, so these fields are unset until
 * then, and code running inside the constructor cannot use them.
 */
package com.pelvinex.android.vdca.success.model;

import com.pelvinex.android.vdca.addEditCard.repository.GetPaymentInstrumentRepository;
import com.pelvinex.android.vdca.pinmanagement.respository.PinManagementRepository;
import com.pelvinex.android.vdca.success.respository.UserRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Member injector for the <code>SuccessViewModel</code>.
 */

public final class SuccessViewModel_MembersInjector implements MembersInjector<SuccessViewModel> {
    private final Provider<UserRepository> userRepositoryProvider;

    private final Provider<GetPaymentInstrumentRepository> paymentInstrumentRepositoryProvider;

    private final Provider<PinManagementRepository> pinManagementRepositoryProvider;

    /**
     * The null checks are asserts, so they run only when assertions are enabled. Otherwise a null
     * provider is stored and fails with a NullPointerException at its first get() in
     * injectMembers.
     */
    public SuccessViewModel_MembersInjector(Provider<UserRepository> userRepositoryProvider, Provider<GetPaymentInstrumentRepository> paymentInstrumentRepositoryProvider, Provider<PinManagementRepository> pinManagementRepositoryProvider) {
        assert userRepositoryProvider != null;
        this.userRepositoryProvider = userRepositoryProvider;
        assert paymentInstrumentRepositoryProvider != null;
        this.paymentInstrumentRepositoryProvider = paymentInstrumentRepositoryProvider;
        assert pinManagementRepositoryProvider != null;
        this.pinManagementRepositoryProvider = pinManagementRepositoryProvider;
    }

    @Override
    public void injectMembers(SuccessViewModel instance) {
        // A null target is rejected up front with an explicit message rather than failing on the
        // first field write.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Every call takes a new get() from each provider, so whether the view model shares
        // repository instances with other objects depends on how those providers are bound.
        instance.userRepository = userRepositoryProvider.get();
        instance.paymentInstrumentRepository = paymentInstrumentRepositoryProvider.get();
        instance.pinManagementRepository = pinManagementRepositoryProvider.get();
    }

    public static MembersInjector<SuccessViewModel> create(Provider<UserRepository> userRepositoryProvider,  Provider<GetPaymentInstrumentRepository> paymentInstrumentRepositoryProvider, Provider<PinManagementRepository> pinManagementRepositoryProvider) {
        return new SuccessViewModel_MembersInjector (userRepositoryProvider,  paymentInstrumentRepositoryProvider, pinManagementRepositoryProvider);
    }

}
