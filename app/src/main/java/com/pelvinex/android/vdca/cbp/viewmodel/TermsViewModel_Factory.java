/*
 * Dagger factory that builds a `TermsViewModel` on each `get` call: it takes a `PaymentRepository`
 * from its provider, constructs the view model and runs member injection on it. The constructor
 * checks its arguments for null only when assertions are enabled for the class.
 */
package com.pelvinex.android.vdca.cbp.viewmodel;

import com.pelvinex.android.vdca.cbp.repository.PaymentRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class TermsViewModel_Factory implements Factory<TermsViewModel> {

    /**
     * True when assertions are off, which skips the null checks in the constructor.
     */
    private static boolean assertionsDisabled = !TermsViewModel_Factory.class.desiredAssertionStatus();
    private final MembersInjector<TermsViewModel> termsViewModelMembersInjector;
    private final Provider<PaymentRepository> paymentRepositoryProvider;

    public TermsViewModel_Factory(MembersInjector<TermsViewModel> paramMembersInjector, Provider<PaymentRepository> paramProvider) {
        if (!assertionsDisabled && paramMembersInjector == null) {
            throw new AssertionError();
        }
        this.termsViewModelMembersInjector = paramMembersInjector;
        if (!assertionsDisabled && paramProvider == null) {
            throw new AssertionError();
        }
        this.paymentRepositoryProvider = paramProvider;
    }

    @Override
    public TermsViewModel get() {
        return MembersInjectors.injectMembers(this.termsViewModelMembersInjector, new TermsViewModel(this.paymentRepositoryProvider.get()));
    }

    /**
     * Static entry point that only forwards to the constructor.
     */
    public static Factory<TermsViewModel> create(MembersInjector<TermsViewModel> paramMembersInjector, Provider<PaymentRepository>  paramProvider) {
        return new TermsViewModel_Factory(paramMembersInjector, paramProvider);
    }


}
