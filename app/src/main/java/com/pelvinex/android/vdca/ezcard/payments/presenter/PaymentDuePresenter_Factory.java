package com.pelvinex.android.vdca.ezcard.payments.presenter;

import com.pelvinex.android.vdca.digitalissuance.base.Navigator;
import com.pelvinex.android.vdca.digitalissuance.base.ResourceProvider;
import com.pelvinex.android.vdca.ezcard.payments.interactor.PaymentDueInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory that creates a new PaymentDuePresenter on each get call. It pulls the navigator,
 * resource provider and interactor from their providers at that moment rather than at
 * construction.
 */
public final class PaymentDuePresenter_Factory implements Factory<PaymentDuePresenter> {
  private final Provider<Navigator> navigatorProvider;
  private final Provider<ResourceProvider> resourceProvider;
  private final Provider<PaymentDueInteractor> interactorProvider;

  public PaymentDuePresenter_Factory(
      Provider<Navigator> navigatorProvider,
      Provider<ResourceProvider> resourceProvider,
      Provider<PaymentDueInteractor> interactorProvider) {  
    // These checks run only when Java assertions are enabled; otherwise a null provider is stored
    // and fails later in get.
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
    assert resourceProvider != null;
    this.resourceProvider = resourceProvider;
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public PaymentDuePresenter get() {    
    return new PaymentDuePresenter(navigatorProvider.get(), resourceProvider.get(), interactorProvider.get());
  }

  /**
   * Static entry point that wraps the three providers in a new factory.
   */
  public static Factory<PaymentDuePresenter> create(
      Provider<Navigator> navigatorProvider,
      Provider<ResourceProvider> resourceProvider,
      Provider<PaymentDueInteractor> interactorProvider) {  
    return new PaymentDuePresenter_Factory(navigatorProvider, resourceProvider, interactorProvider);
  }
}
