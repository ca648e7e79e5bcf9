package com.pelvinex.android.vdca.receivemoney.viewmodel;

import com.pelvinex.android.vdca.digitalissuance.base.ResourceProvider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Dagger factory that builds a ReceiveMoneyViewModel in two steps. get() calls the constructor
 * with a ResourceProvider taken from its provider, then runs the members injector to fill the
 * field-injected repository. Each get() builds a new view model. The asserts reject null arguments
 * only when JVM assertions are enabled.
 */
public final class ReceiveMoneyViewModel_Factory
    implements Factory<ReceiveMoneyViewModel> {
  private final MembersInjector<ReceiveMoneyViewModel> receiveMoneyViewModelMembersInjector;

  private final Provider<ResourceProvider> stringResourceProvider;

  public ReceiveMoneyViewModel_Factory(
      MembersInjector<ReceiveMoneyViewModel> receiveMoneyViewModelMembersInjector,
      Provider<ResourceProvider> stringResourceProvider) {
    assert receiveMoneyViewModelMembersInjector != null;
    this.receiveMoneyViewModelMembersInjector = receiveMoneyViewModelMembersInjector;
    assert stringResourceProvider != null;
    this.stringResourceProvider = stringResourceProvider;
  }

  @Override
  public ReceiveMoneyViewModel get() {
    // Injection runs after construction, so the repository field is still null while the
    // constructor runs.
    return MembersInjectors.injectMembers(
        receiveMoneyViewModelMembersInjector,
        new ReceiveMoneyViewModel(stringResourceProvider.get()));
  }

  public static Factory<ReceiveMoneyViewModel> create(
      MembersInjector<ReceiveMoneyViewModel> receiveMoneyViewModelMembersInjector,
      Provider<ResourceProvider> stringResourceProvider) {
    return new ReceiveMoneyViewModel_Factory(
        receiveMoneyViewModelMembersInjector, stringResourceProvider);
  }
}
