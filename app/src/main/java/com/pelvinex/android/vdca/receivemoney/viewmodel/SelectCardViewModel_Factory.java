/*
 * Creates SelectCardViewModel instances for the dependency graph. get() builds a new instance with
 * a ResourceProvider taken from its provider, then runs the members injector so the repository
 * field is set. Each call therefore yields a separate, fully injected object. The constructor and
 * create only store the two collaborators, and the asserts reject null arguments only when the JVM
 * runs with assertions enabled.
 */
package com.pelvinex.android.vdca.receivemoney.viewmodel;

import com.pelvinex.android.vdca.digitalissuance.base.ResourceProvider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SelectCardViewModel_Factory implements Factory<SelectCardViewModel> {
  private final MembersInjector<SelectCardViewModel> selectCardViewModelMembersInjector;

  private final Provider<ResourceProvider> stringResourceProvider;

  public SelectCardViewModel_Factory(
      MembersInjector<SelectCardViewModel> selectCardViewModelMembersInjector,
      Provider<ResourceProvider> stringResourceProvider) {
    assert selectCardViewModelMembersInjector != null;
    this.selectCardViewModelMembersInjector = selectCardViewModelMembersInjector;
    assert stringResourceProvider != null;
    this.stringResourceProvider = stringResourceProvider;
  }

  /**
   * Constructor injection happens first and field injection second, so the repository is still
   * null while the view model constructor runs.
   */
  @Override
  public SelectCardViewModel get() {
    return MembersInjectors.injectMembers(
        selectCardViewModelMembersInjector,
        new SelectCardViewModel(stringResourceProvider.get()));
  }

  public static Factory<SelectCardViewModel> create(
      MembersInjector<SelectCardViewModel> selectCardViewModelMembersInjector,
      Provider<ResourceProvider> stringResourceProvider) {
    return new SelectCardViewModel_Factory(selectCardViewModelMembersInjector, stringResourceProvider);
  }
}
