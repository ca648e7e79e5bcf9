/*
 * Builds InAppMessageRepository instances for Dagger. The no-argument constructor creates a new
 * repository on each get() call, and the stored members injector then fills its injectable fields.
 */
package com.pelvinex.android.vdca.inappmessages.repository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class InAppMessageRepository_Factory implements Factory<InAppMessageRepository> {
  private final MembersInjector<InAppMessageRepository> inAppMessageRepositoryMembersInjector;

  public InAppMessageRepository_Factory(
      MembersInjector<InAppMessageRepository> inAppMessageRepositoryMembersInjector) {
    assert inAppMessageRepositoryMembersInjector != null;
    this.inAppMessageRepositoryMembersInjector = inAppMessageRepositoryMembersInjector;
  }

  @Override
  public InAppMessageRepository get() {
    // MembersInjectors.injectMembers runs the injector on the new object and returns that same
    // object, so field injection is done before the caller gets it.
    return MembersInjectors.injectMembers(
        inAppMessageRepositoryMembersInjector, new InAppMessageRepository());
  }

  public static Factory<InAppMessageRepository> create(
      MembersInjector<InAppMessageRepository> inAppMessageRepositoryMembersInjector) {
    return new InAppMessageRepository_Factory(inAppMessageRepositoryMembersInjector);
  }
}
