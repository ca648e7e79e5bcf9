/*
 * Produces ManageCardViewModel instances. Each get() builds a fresh object with the no-arg
 * constructor, then runs the stored MembersInjector on it so its @Inject fields are set before it
 * is handed out.
 */
package com.pelvinex.android.vdca.vctc.viewmodel;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ManageCardViewModel_Factory implements Factory<ManageCardViewModel> {
  private final MembersInjector<ManageCardViewModel> manageCardViewModelMembersInjector;

  public ManageCardViewModel_Factory(
      MembersInjector<ManageCardViewModel> manageCardViewModelMembersInjector) {
    assert manageCardViewModelMembersInjector != null;
    this.manageCardViewModelMembersInjector = manageCardViewModelMembersInjector;
  }

  @Override
  public ManageCardViewModel get() {
    // MembersInjectors.injectMembers returns the instance it injected, so the caller receives a
    // fully populated view model.
    return MembersInjectors.injectMembers(manageCardViewModelMembersInjector, new ManageCardViewModel());
  }

  public static Factory<ManageCardViewModel> create(
      MembersInjector<ManageCardViewModel> manageCardViewModelMembersInjector) {
    return new ManageCardViewModel_Factory(manageCardViewModelMembersInjector);
  }
}
