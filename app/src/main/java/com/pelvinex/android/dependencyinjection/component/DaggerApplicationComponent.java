/*
 * Implements ApplicationComponent by turning ApplicationModule methods and NetworkComponent
 * getters into providers and serving each getter from them. The builder collects both
 * dependencies, build verifies they are present, and the constructor wires every provider once in
 * initialize. Nothing is cached: each getter call goes back to the module or the network
 * component, so whether returned objects are shared depends on those sources.
 */
package com.pelvinex.android.dependencyinjection.component;

import android.app.Application;
import android.content.Context;

import com.pelvinex.android.dependencyinjection.module.ApplicationModule;
import com.pelvinex.android.dependencyinjection.module.ApplicationModule_ProvideApplicationFactory;
import com.pelvinex.android.dependencyinjection.module.ApplicationModule_ProvideContextFactory;
import com.pelvinex.android.network.INetworkManager;
import com.pelvinex.android.network.core.APIParams;
import com.pelvinex.android.network.di.component.NetworkComponent;
import com.pelvinex.android.vdca.digitalissuance.base.ResourceProvider;
import com.pelvinex.android.vdca.digitalissuance.base.ResourceProvider_Factory;
import com.pelvinex.android.vmcp.VmcpApplication;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerApplicationComponent implements ApplicationComponent {
  private Provider<Context> provideContextProvider;

  private Provider<ResourceProvider> resourceProvider;

  private Provider<Application> provideApplicationProvider;

  private Provider<INetworkManager> getNetworkManagerProvider;

  private Provider<APIParams> getApiParamsProvider;

  /**
   * Entry point: call applicationModule and networkComponent, then build.
   */
  public static ApplicationComponent.Builder builder() {
    return new Builder();
  }

  private DaggerApplicationComponent(
      Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  private void initialize(final Builder builder) {
    // Unscoped factory: every get calls the module's context method again.
    this.provideContextProvider = ApplicationModule_ProvideContextFactory.create(builder.applicationModule);

    this.resourceProvider = ResourceProvider_Factory.create(provideContextProvider);

    this.provideApplicationProvider = ApplicationModule_ProvideApplicationFactory.create(builder.applicationModule);

    // Adapts the NetworkComponent getter into a Provider. A null result throws
    // NullPointerException with the message below instead of passing into the graph.
    this.getNetworkManagerProvider =
        new Factory<INetworkManager>() {
          // The network component is copied out of the builder while initialize runs, so the
          // factory keeps no reference to the builder.
          private final NetworkComponent networkComponent = builder.networkComponent;

          @Override
          public INetworkManager get() {
            return Preconditions.checkNotNull(
                networkComponent.getNetworkManager(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.getApiParamsProvider =
        new Factory<APIParams>() {
          private final NetworkComponent networkComponent = builder.networkComponent;

          @Override
          public APIParams get() {
            return Preconditions.checkNotNull(
                networkComponent.getApiParams(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
  }

  @Override
  public void inject(VmcpApplication mApplication) {
    // No-op injection: no fields of the application are written.
    MembersInjectors.<VmcpApplication>noOp().injectMembers(mApplication);
  }

  @Override
  public Context getContext() {
    return provideContextProvider.get();
  }

  @Override
  public ResourceProvider getResourceProvider() {
    // Built directly rather than through resourceProvider, so each call yields a new
    // ResourceProvider. Two calls return two distinct objects wrapping the module's context.
    return new ResourceProvider(provideContextProvider.get());
  }

  @Override
  public Application getApplication() {
    return provideApplicationProvider.get();
  }

  @Override
  public INetworkManager getNetworkManager() {
    return getNetworkManagerProvider.get();
  }

  @Override
  public APIParams getApiParams() {
    return getApiParamsProvider.get();
  }

  private static final class Builder implements ApplicationComponent.Builder {
    private ApplicationModule applicationModule;
    private NetworkComponent networkComponent;

    private Builder() {}

    @Override
    public ApplicationComponent build() {
      // applicationModule is checked first, so when both are missing the exception names
      // ApplicationModule only.
      if (applicationModule == null) {
        throw new IllegalStateException(ApplicationModule.class.getCanonicalName() + " must be set");
      }
      if (networkComponent == null) {
        throw new IllegalStateException(NetworkComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerApplicationComponent(this);
    }

    @Override
    public Builder networkComponent(NetworkComponent networkComponent) {
      // A null argument throws NullPointerException immediately, so build never sees a null that
      // was passed in.
      this.networkComponent = Preconditions.checkNotNull(networkComponent);
      return this;
    }

    @Override
    public Builder applicationModule(ApplicationModule applicationModule) {
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }
  }
}
