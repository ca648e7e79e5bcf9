/*
 * Exposes NetworkModule.provideNetworkManager to Dagger as a Factory. Each get() first pulls a
 * NetworkManagerImpl from the injected provider, passes it to the module, and hands back the
 * result as the INetworkManager interface. A null result is rejected.
 */
package com.pelvinex.android.network.di.module;

import com.pelvinex.android.network.INetworkManager;
import com.pelvinex.android.network.NetworkManagerImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideNetworkManagerFactory implements Factory<INetworkManager> {
  private final NetworkModule module;
  /**
   * Supplies the concrete implementation the module turns into INetworkManager; whether it returns
   * a shared or a new instance depends on how that provider was bound.
   */
  private final Provider<NetworkManagerImpl> networkManagerProvider;

  public NetworkModule_ProvideNetworkManagerFactory(
      NetworkModule module, Provider<NetworkManagerImpl> networkManagerProvider) {
    assert module != null;
    this.module = module;
    assert networkManagerProvider != null;
    this.networkManagerProvider = networkManagerProvider;
  }

  @Override
  public INetworkManager get() {
    // The provider is queried on every get(), so the module is handed a freshly resolved
    // NetworkManagerImpl each time, and a null return from the module throws a
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideNetworkManager(networkManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<INetworkManager> create(
      NetworkModule module, Provider<NetworkManagerImpl> networkManagerProvider) {
    return new NetworkModule_ProvideNetworkManagerFactory(module, networkManagerProvider);
  }

  /** Proxies {@link NetworkModule#provideNetworkManager(NetworkManagerImpl)}. */
  public static INetworkManager proxyProvideNetworkManager(
      NetworkModule instance, NetworkManagerImpl networkManager) {
    // Lets callers supply their own NetworkManagerImpl directly; unlike get(), the result is not
    // null-checked.
    return instance.provideNetworkManager(networkManager);
  }
}
