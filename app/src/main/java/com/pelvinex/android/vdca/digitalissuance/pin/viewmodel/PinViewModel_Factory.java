/*
 * Builds PinViewModel instances for Dagger. Each get() call pulls a payment-instrument repository
 * and a resource provider from their providers and passes them to the view model's constructor. It
 * then runs the members injector on the new instance before returning it. create() is a static
 * shortcut that wraps the same three inputs in a new factory.
 */
package com.pelvinex.android.vdca.digitalissuance.pin.viewmodel;

import com.pelvinex.android.vdca.addEditCard.repository.GetPaymentInstrumentRepository;
import com.pelvinex.android.vdca.digitalissuance.base.ResourceProvider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PinViewModel_Factory implements Factory<PinViewModel> {
    private final MembersInjector<PinViewModel> pinViewModelMembersInjector;
    private final Provider<GetPaymentInstrumentRepository> paymentInstrumentsRepositoryProvider;
    private final Provider<ResourceProvider> resourceProvider;

    public PinViewModel_Factory(MembersInjector<PinViewModel> pinViewModelMembersInjector, Provider<GetPaymentInstrumentRepository> paymentInstrumentsRepositoryProvider, Provider<ResourceProvider> resourceProvider) {
        // These asserts only run when Java assertions are enabled; with them off, a null argument
        // is stored here and fails only later, inside get().
        assert pinViewModelMembersInjector != null;
        this.pinViewModelMembersInjector = pinViewModelMembersInjector;
        assert paymentInstrumentsRepositoryProvider != null;
        this.paymentInstrumentsRepositoryProvider = paymentInstrumentsRepositoryProvider;
        assert resourceProvider != null;
        this.resourceProvider = resourceProvider;
    }

    @Override
    public PinViewModel get() {
        // Field injection runs after the constructor returns, so injected members are not yet set
        // while the PinViewModel constructor runs; both providers are queried again on every call.
        return MembersInjectors.injectMembers(pinViewModelMembersInjector, new PinViewModel(paymentInstrumentsRepositoryProvider.get(), resourceProvider.get()));
    }

    public static Factory<PinViewModel> create(MembersInjector<PinViewModel> pinViewModelMembersInjector, Provider<GetPaymentInstrumentRepository> paymentInstrumentsRepositoryProvider, Provider<ResourceProvider> resourceProvider) {
        return new PinViewModel_Factory(pinViewModelMembersInjector, paymentInstrumentsRepositoryProvider, resourceProvider);
    }
}
