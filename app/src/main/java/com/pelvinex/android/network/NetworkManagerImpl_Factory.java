/*
 * Builds NetworkManagerImpl for Dagger in two steps: get() calls the no-argument constructor, then
 * passes the new object to the stored MembersInjector, which fills its Lazy fields before it is
 * returned. Each get() yields a new manager, and the constructor's assert rejects a null injector
 * only when assertions are enabled.
 */
package com.pelvinex.android.network;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class NetworkManagerImpl_Factory implements Factory<NetworkManagerImpl> {
  private final MembersInjector<NetworkManagerImpl> networkManagerImplMembersInjector;

  public NetworkManagerImpl_Factory(MembersInjector<NetworkManagerImpl> networkManagerImplMembersInjector) {  
    assert networkManagerImplMembersInjector != null;
    this.networkManagerImplMembersInjector = networkManagerImplMembersInjector;
  }

  @Override
  public NetworkManagerImpl get() {  
    return MembersInjectors.injectMembers(networkManagerImplMembersInjector, new NetworkManagerImpl());
  }

  public static Factory<NetworkManagerImpl> create(MembersInjector<NetworkManagerImpl> networkManagerImplMembersInjector) {    
    return new NetworkManagerImpl_Factory(networkManagerImplMembersInjector);
  }
}
