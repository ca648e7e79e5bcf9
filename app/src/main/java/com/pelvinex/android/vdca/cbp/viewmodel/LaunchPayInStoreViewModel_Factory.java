/*
 * Supplies LaunchPayInStoreViewModel instances: get() calls the no-argument constructor and then
 * lets the held MembersInjector set its injected fields, so each call returns a new, fully
 * injected view model.
 */
package com.pelvinex.android.vdca.cbp.viewmodel;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class LaunchPayInStoreViewModel_Factory implements Factory<LaunchPayInStoreViewModel> {
  private final MembersInjector<LaunchPayInStoreViewModel> launchPayInStoreViewModelMembersInjector;

  public LaunchPayInStoreViewModel_Factory(
      MembersInjector<LaunchPayInStoreViewModel> launchPayInStoreViewModelMembersInjector) {
    // Java assert only checks when assertions are enabled; with them off a null injector is
    // accepted here and fails later in get.
    assert launchPayInStoreViewModelMembersInjector != null;
    this.launchPayInStoreViewModelMembersInjector = launchPayInStoreViewModelMembersInjector;
  }

  @Override
  public LaunchPayInStoreViewModel get() {
    // The repository field is still null while the constructor runs and is set only by this
    // injection call.
    return MembersInjectors.injectMembers(
        launchPayInStoreViewModelMembersInjector, new LaunchPayInStoreViewModel());
  }

  public static Factory<LaunchPayInStoreViewModel> create(
      MembersInjector<LaunchPayInStoreViewModel> launchPayInStoreViewModelMembersInjector) {
    return new LaunchPayInStoreViewModel_Factory(launchPayInStoreViewModelMembersInjector);
  }
}
