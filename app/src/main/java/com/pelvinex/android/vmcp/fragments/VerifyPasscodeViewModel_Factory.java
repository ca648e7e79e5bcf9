/*
 * Builds the passcode view model. get takes one value from each of five providers and passes them
 * to the constructor in a fixed order: login, payment, payment token, user, then resource. It then
 * runs the members injector on the new object and returns that injected object. Each call to get
 * constructs a new view model, and create only wraps the constructor, so factories made either way
 * behave the same.
 */
package com.pelvinex.android.vmcp.fragments;

import com.pelvinex.android.vdca.cbp.repository.PaymentRepository;
import com.pelvinex.android.vdca.cbp.repository.PaymentTokenRepository;
import com.pelvinex.android.vdca.digitalissuance.base.ResourceProvider;
import com.pelvinex.android.vdca.login.repository.LoginRepository;
import com.pelvinex.android.vdca.success.respository.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class VerifyPasscodeViewModel_Factory implements Factory<VerifyPasscodeViewModel> {
    /**
     * Applies whatever member injection the view model declares, after its constructor has run.
     */
    private final MembersInjector<VerifyPasscodeViewModel> verifyPasscodeViewModelMembersInjector;
    private final Provider<LoginRepository> loginRepositoryProvider;
    private final Provider<PaymentRepository> paymentRepositoryProvider;
    private final Provider<PaymentTokenRepository> paymentTokenRepositoryProvider;
    private final Provider<UserRepository> userRepositoryProvider;
    private final Provider<ResourceProvider> resourceProvider;


    public VerifyPasscodeViewModel_Factory(MembersInjector<VerifyPasscodeViewModel> verifyPasscodeViewModelMembersInjector,
                                           Provider<LoginRepository> loginRepositoryProvider,
                                           Provider<PaymentRepository> paymentRepositoryProvider,
                                           Provider<PaymentTokenRepository> paymentTokenRepositoryProvider,
                                           Provider<UserRepository> userRepositoryProvider,
                                           Provider<ResourceProvider> resourceProvider) {
        // Each assert is checked only when Java assertions are enabled. Otherwise a null provider
        // is stored here and only fails with a NullPointerException on the first get.
        assert verifyPasscodeViewModelMembersInjector != null;
        this.verifyPasscodeViewModelMembersInjector = verifyPasscodeViewModelMembersInjector;
        assert loginRepositoryProvider != null;
        this.loginRepositoryProvider = loginRepositoryProvider;
        assert paymentRepositoryProvider != null;
        this.paymentRepositoryProvider = paymentRepositoryProvider;
        assert paymentTokenRepositoryProvider != null;
        this.paymentTokenRepositoryProvider = paymentTokenRepositoryProvider;
        assert userRepositoryProvider != null;
        this.userRepositoryProvider = userRepositoryProvider;
        assert resourceProvider != null;
        this.resourceProvider = resourceProvider;
    }


    /**
     * Constructor injection comes first and member injection second. Injected members therefore
     * land on an object whose constructor has already completed. The value returned by
     * injectMembers is the one handed back.
     */
    @Override
    public VerifyPasscodeViewModel get() {
        return MembersInjectors.injectMembers(verifyPasscodeViewModelMembersInjector, new VerifyPasscodeViewModel(
                loginRepositoryProvider.get(),
                paymentRepositoryProvider.get(),
                paymentTokenRepositoryProvider.get(),
                userRepositoryProvider.get(),
                resourceProvider.get()
        ));
    }

    /**
     * Equivalent to calling the constructor directly. It adds no checks beyond the constructor's
     * asserts.
     */
    public static Factory<VerifyPasscodeViewModel> create(MembersInjector<VerifyPasscodeViewModel> verifyPasscodeViewModelMembersInjector,
                                                          Provider<LoginRepository> loginRepositoryProvider,
                                                          Provider<PaymentRepository> paymentRepositoryProvider,
                                                          Provider<PaymentTokenRepository> paymentTokenRepositoryProvider,
                                                          Provider<UserRepository> userRepositoryProvider,
                                                          Provider<ResourceProvider> resourceProvider) {
        return new VerifyPasscodeViewModel_Factory(verifyPasscodeViewModelMembersInjector,
                loginRepositoryProvider,
                paymentRepositoryProvider,
                paymentTokenRepositoryProvider,
                userRepositoryProvider,
                resourceProvider);
    }
}
