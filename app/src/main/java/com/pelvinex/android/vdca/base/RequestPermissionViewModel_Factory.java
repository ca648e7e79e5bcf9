/*
 * Hands out a new RequestPermissionViewModel on each get(), built with the empty constructor and
 * then run through the stored members injector. Instances are not cached, so state such as the
 * recorded permission type lives only in the object the caller keeps.
 */
package com.pelvinex.android.vdca.base;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class RequestPermissionViewModel_Factory implements Factory<RequestPermissionViewModel> {
  private final MembersInjector<RequestPermissionViewModel>
      requestPermissionViewModelMembersInjector;

  public RequestPermissionViewModel_Factory(
      MembersInjector<RequestPermissionViewModel> requestPermissionViewModelMembersInjector) {
    assert requestPermissionViewModelMembersInjector != null;
    this.requestPermissionViewModelMembersInjector = requestPermissionViewModelMembersInjector;
  }

  @Override
  public RequestPermissionViewModel get() {
    return MembersInjectors.injectMembers(
        requestPermissionViewModelMembersInjector, new RequestPermissionViewModel());
  }

  public static Factory<RequestPermissionViewModel> create(
      MembersInjector<RequestPermissionViewModel> requestPermissionViewModelMembersInjector) {
    return new RequestPermissionViewModel_Factory(requestPermissionViewModelMembersInjector);
  }

}
