/*
 * Creates a new BaseViewModel on each get() through the no-argument constructor, passes it through
 * the stored members injector and returns it; create() is the static way to build this factory.
 */
package com.pelvinex.android.vdca.base;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class BaseViewModel_Factory implements Factory<BaseViewModel> {
  private final MembersInjector<BaseViewModel> baseViewModelMembersInjector;

  public BaseViewModel_Factory(MembersInjector<BaseViewModel> baseViewModelMembersInjector) {
    assert baseViewModelMembersInjector != null;
    this.baseViewModelMembersInjector = baseViewModelMembersInjector;
  }

  @Override
  public BaseViewModel get() {
    return MembersInjectors.injectMembers(baseViewModelMembersInjector, new BaseViewModel());
  }

  public static Factory<BaseViewModel> create(
      MembersInjector<BaseViewModel> baseViewModelMembersInjector) {
    return new BaseViewModel_Factory(baseViewModelMembersInjector);
  }

}
