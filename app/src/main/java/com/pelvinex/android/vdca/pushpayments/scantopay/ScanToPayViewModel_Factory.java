/*
 * Builds ScanToPayViewModel instances for Dagger in the same way as the successful-payment view
 * model factory. get() resolves the push payment repository and resource provider, passes them to
 * the constructor, then applies the members injector to the new object. create() packages the
 * three collaborators into a factory.
 */
package com.pelvinex.android.vdca.pushpayments.scantopay;

import com.pelvinex.android.vdca.digitalissuance.base.ResourceProvider;
import com.pelvinex.android.vdca.pushpayments.IPushPaymentRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ScanToPayViewModel_Factory implements Factory<ScanToPayViewModel> {
  private final MembersInjector<ScanToPayViewModel> scanToPayViewModelMembersInjector;
  
  private final Provider<IPushPaymentRepository> pushPaymentRepositoryProvider;
  
  private final Provider<ResourceProvider> resourceProvider;
  
  /**
   * The asserts reject null only when Java assertions are enabled.
   */
  public ScanToPayViewModel_Factory(MembersInjector<ScanToPayViewModel> scanToPayViewModelMembersInjector, Provider<IPushPaymentRepository> pushPaymentRepositoryProvider, Provider<ResourceProvider> resourceProvider) {
    assert scanToPayViewModelMembersInjector != null;
    this.scanToPayViewModelMembersInjector = scanToPayViewModelMembersInjector;
    assert pushPaymentRepositoryProvider != null;
    this.pushPaymentRepositoryProvider = pushPaymentRepositoryProvider;
    assert resourceProvider != null;
    this.resourceProvider = resourceProvider;
  }
  
  @Override
  public ScanToPayViewModel get() {
    // The repository is passed first and the resource provider second, matching the
    // ScanToPayViewModel constructor's parameter order. Injection runs on the finished object.
    return MembersInjectors.<ScanToPayViewModel>injectMembers(this.scanToPayViewModelMembersInjector, new ScanToPayViewModel(this.pushPaymentRepositoryProvider.get(), this.resourceProvider.get()));
  }
  
  public static Factory<ScanToPayViewModel> create(MembersInjector<ScanToPayViewModel> injector, Provider<IPushPaymentRepository> provider, Provider<ResourceProvider> provider1) {
    return new ScanToPayViewModel_Factory(injector, provider, provider1);
  }
}
