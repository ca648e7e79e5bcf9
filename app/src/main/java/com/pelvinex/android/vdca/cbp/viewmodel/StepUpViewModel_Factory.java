/*
 * Dagger factory that builds a `StepUpViewModel` on each `get` call. It takes a
 * `PaymentRepository` and a `ResourceProvider` from their providers, constructs the view model,
 * and then runs member injection on it. The constructor rejects null arguments only when
 * assertions are enabled for the class.
 */
package com.pelvinex.android.vdca.cbp.viewmodel;

import com.pelvinex.android.vdca.cbp.repository.PaymentRepository;
import com.pelvinex.android.vdca.digitalissuance.base.ResourceProvider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class StepUpViewModel_Factory implements Factory<StepUpViewModel> {

    /**
     * True when assertions are off for this class, in which case the null checks in the
     * constructor are skipped.
     */
    private static boolean assertionsDisabled = !StepUpViewModel_Factory.class.desiredAssertionStatus();
    private final MembersInjector<StepUpViewModel> stepUpViewModelMembersInjector;
    private final Provider<PaymentRepository> paymentRepositoryProvider;
    private final Provider<ResourceProvider> resourceProvider;

    public StepUpViewModel_Factory(MembersInjector<StepUpViewModel> paramMembersInjector,
    Provider<PaymentRepository> paramProvider, Provider<ResourceProvider> paramProvider1) {
        if (!assertionsDisabled && paramMembersInjector == null) {
            throw new AssertionError();
        }
        this.stepUpViewModelMembersInjector = paramMembersInjector;
        if (!assertionsDisabled && paramProvider == null) {
            throw new AssertionError();
        }
        this.paymentRepositoryProvider = paramProvider;
        if (!assertionsDisabled && paramProvider1 == null) {
            throw new AssertionError();
        }
        this.resourceProvider =  paramProvider1;
    }

    @Override
    public StepUpViewModel get() {
        return MembersInjectors.injectMembers(
                this.stepUpViewModelMembersInjector,
                new StepUpViewModel(this.paymentRepositoryProvider.get(), this.resourceProvider.get()));
    }

    /**
     * Static entry point that only forwards to the constructor, with the same null checks.
     */
    public static Factory<StepUpViewModel> create(
        MembersInjector<StepUpViewModel> paramMembersInjector,
            Provider<PaymentRepository>  paramProvider,
            Provider<ResourceProvider>  paramProvider1) {
        return new StepUpViewModel_Factory(paramMembersInjector, paramProvider, paramProvider1);
    }

}
