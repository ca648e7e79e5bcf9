/*
 * Supplies AddEditCardViewModel instances to Dagger. Each get() builds a new view model from a
 * fresh ResourceProvider, then fills its field dependencies through the members injector before
 * returning it.
 */
package com.pelvinex.android.vdca.addEditCard.viewmodel;

import com.pelvinex.android.vdca.digitalissuance.base.ResourceProvider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class AddEditCardViewModel_Factory implements Factory<AddEditCardViewModel> {
  private final MembersInjector<AddEditCardViewModel> addEditCardViewModelMembersInjector;

  private final Provider<ResourceProvider> stringResourceProvider;

  public AddEditCardViewModel_Factory(
      MembersInjector<AddEditCardViewModel> addEditCardViewModelMembersInjector,
      Provider<ResourceProvider> stringResourceProvider) {
    // These null checks are Java asserts, so they run only when assertions are enabled.
    assert addEditCardViewModelMembersInjector != null;
    this.addEditCardViewModelMembersInjector = addEditCardViewModelMembersInjector;
    assert stringResourceProvider != null;
    this.stringResourceProvider = stringResourceProvider;
  }

  @Override
  public AddEditCardViewModel get() {
    // Constructor arguments come first and field injection runs on the already built object, so
    // the injected fields are still unset inside the constructor.
    return MembersInjectors.injectMembers(
        addEditCardViewModelMembersInjector,
        new AddEditCardViewModel(stringResourceProvider.get()));
  }

  public static Factory<AddEditCardViewModel> create(
          MembersInjector<AddEditCardViewModel> addEditCardViewModelMembersInjector,
          Provider<ResourceProvider> stringResourceProvider) {
    return new AddEditCardViewModel_Factory(addEditCardViewModelMembersInjector, stringResourceProvider);
  }
}
