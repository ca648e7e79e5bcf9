/*
 * Fills the @Inject fields of background services with repositories. The network manager and API
 * parameters are pulled from the supplied ApplicationComponent. Repositories are built through
 * their _Factory classes, using session key manager and coroutine bindings from VdcaModule.
 * initialize assigns every provider and members injector once, in dependency order, and each
 * inject call hands the service to its matching injector. No binding is scoped, so every injection
 * builds fresh repository objects.
 */
package com.pelvinex.android.dependencyinjection.component;

import com.pelvinex.android.dependencyinjection.module.ServiceModule;
import com.pelvinex.android.dependencyinjection.module.VdcaModule_ProvideCoroutineFactory;
import com.pelvinex.android.dependencyinjection.module.VdcaModule_ProvidesSessionKeyManagerFactory;
import com.pelvinex.android.network.INetworkManager;
import com.pelvinex.android.network.core.APIParams;
import com.pelvinex.android.vdca.cbp.repository.PaymentRepository;
import com.pelvinex.android.vdca.cbp.repository.PaymentRepository_Factory;
import com.pelvinex.android.vdca.cbp.repository.PaymentRepository_MembersInjector;
import com.pelvinex.android.vdca.cbp.repository.PaymentTokenRepository;
import com.pelvinex.android.vdca.cbp.repository.PaymentTokenRepository_Factory;
import com.pelvinex.android.vdca.cbp.repository.PaymentTokenRepository_MembersInjector;
import com.pelvinex.android.vdca.cbp.services.ODACertReplenishmentService;
import com.pelvinex.android.vdca.cbp.services.ODACertReplenishmentService_MembersInjector;
import com.pelvinex.android.vdca.cbp.services.PaymentTokenReplenishmentJobService;
import com.pelvinex.android.vdca.cbp.services.PaymentTokenReplenishmentJobService_MembersInjector;
import com.pelvinex.android.vdca.cbp.services.PaymentTokenReplenishmentService;
import com.pelvinex.android.vdca.cbp.services.PaymentTokenReplenishmentService_MembersInjector;
import com.pelvinex.android.vdca.cbp.services.RePersoService;
import com.pelvinex.android.vdca.cbp.services.RePersoService_MembersInjector;
import com.pelvinex.android.vdca.cbp.services.TokenNotificationStatusJobService;
import com.pelvinex.android.vdca.cbp.services.TokenNotificationStatusJobService_MembersInjector;
import com.pelvinex.android.vdca.cbp.services.UpdateTokenStatusService;
import com.pelvinex.android.vdca.cbp.services.UpdateTokenStatusService_MembersInjector;
import com.pelvinex.android.vdca.dms.repository.DMSRepository;
import com.pelvinex.android.vdca.dms.repository.DMSRepository_Factory;
import com.pelvinex.android.vdca.success.respository.UserRepository;
import com.pelvinex.android.vdca.success.respository.UserRepository_Factory;
import com.pelvinex.android.vmcp.services.TokenLifecycleService;
import com.pelvinex.android.vmcp.services.TokenLifecycleService_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerServiceComponent implements ServiceComponent {
  /**
   * Every provider here is a plain factory with no caching.
   */
  private Provider<UserRepository> userRepositoryProvider;

  private MembersInjector<TokenLifecycleService> tokenLifecycleServiceMembersInjector;

  private MembersInjector<PaymentRepository> paymentRepositoryMembersInjector;

  private Provider<PaymentRepository> paymentRepositoryProvider;

  private Provider<DMSRepository> dMSRepositoryProvider;

  private MembersInjector<PaymentTokenRepository> paymentTokenRepositoryMembersInjector;

  private Provider<PaymentTokenRepository> paymentTokenRepositoryProvider;

  private MembersInjector<PaymentTokenReplenishmentJobService>
      paymentTokenReplenishmentJobServiceMembersInjector;

  private MembersInjector<PaymentTokenReplenishmentService>
      paymentTokenReplenishmentServiceMembersInjector;

  private MembersInjector<ODACertReplenishmentService> oDACertReplenishmentServiceMembersInjector;

  private MembersInjector<RePersoService> rePersoServiceMembersInjector;

  private MembersInjector<TokenNotificationStatusJobService>
      tokenNotificationStatusJobServiceMembersInjector;

  private MembersInjector<UpdateTokenStatusService> updateTokenStatusServiceMembersInjector;

  private Provider<INetworkManager> getNetworkManagerProvider;

  private Provider<APIParams> getApiParamsProvider;

  /**
   * Entry point: set applicationComponent, then call build; serviceModule is optional.
   */
  public static Builder builder() {
    return new Builder();
  }

  private DaggerServiceComponent(
      Builder builder) {
    assert builder != null;
    // All wiring happens once here; the component holds no other state.
    initialize(builder);
  }

  /**
   * Order matters here. Each create call reads the provider fields at that moment, so a field used
   * before it is assigned would be captured as null and fail only when get runs.
   */
  private void initialize(final Builder builder) {
    this.getNetworkManagerProvider =
        new Factory<INetworkManager>() {
          // Calls the ApplicationComponent getter on every get. A null result throws
          // NullPointerException instead of being injected.
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public INetworkManager get() {
            return Preconditions.checkNotNull(
                applicationComponent.getNetworkManager(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // Same adapter for API parameters, also reading builder.applicationComponent while initialize
    // runs.
    this.getApiParamsProvider =
        new Factory<APIParams>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public APIParams get() {
            return Preconditions.checkNotNull(
                applicationComponent.getApiParams(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // UserRepository has no members to inject, hence the no-op injector. Its factory receives the
    // network manager, API params and session key manager providers.
    this.userRepositoryProvider =
        UserRepository_Factory.create(
            MembersInjectors.<UserRepository>noOp(),
            getNetworkManagerProvider,
            getApiParamsProvider,
            VdcaModule_ProvidesSessionKeyManagerFactory.create());

    this.tokenLifecycleServiceMembersInjector =
        TokenLifecycleService_MembersInjector.create(userRepositoryProvider);

    // PaymentRepository's own @Inject fields need a UserRepository, so each PaymentRepository gets
    // a freshly created one.
    this.paymentRepositoryMembersInjector =
        PaymentRepository_MembersInjector.create(userRepositoryProvider);

    // This factory takes paymentRepositoryMembersInjector, so each new PaymentRepository has its
    // fields filled right after construction.
    this.paymentRepositoryProvider =
        PaymentRepository_Factory.create(
            paymentRepositoryMembersInjector,
            getNetworkManagerProvider,
            getApiParamsProvider,
            VdcaModule_ProvidesSessionKeyManagerFactory.create());

    // DMSRepository is the only repository here that also takes the coroutine binding from
    // VdcaModule.
    this.dMSRepositoryProvider =
        DMSRepository_Factory.create(
            MembersInjectors.<DMSRepository>noOp(),
            getNetworkManagerProvider,
            getApiParamsProvider,
            VdcaModule_ProvidesSessionKeyManagerFactory.create(),
            VdcaModule_ProvideCoroutineFactory.create());

    // PaymentTokenRepository's members need the other three repositories, so this must come after
    // paymentRepositoryProvider and dMSRepositoryProvider are assigned.
    this.paymentTokenRepositoryMembersInjector =
        PaymentTokenRepository_MembersInjector.create(
            paymentRepositoryProvider, dMSRepositoryProvider, userRepositoryProvider);

    // Cost of having no scope: one get here builds five objects. These are a
    // PaymentTokenRepository, a new PaymentRepository with its own UserRepository, a new
    // DMSRepository, and another UserRepository for its fields.
    this.paymentTokenRepositoryProvider =
        PaymentTokenRepository_Factory.create(
            paymentTokenRepositoryMembersInjector,
            getNetworkManagerProvider,
            getApiParamsProvider,
            VdcaModule_ProvidesSessionKeyManagerFactory.create());

    // The six service injectors from here on take the same four repository providers. Each field
    // gets a fresh instance from its provider, so a service's UserRepository is a different object
    // from the one inside its PaymentTokenRepository.
    this.paymentTokenReplenishmentJobServiceMembersInjector =
        PaymentTokenReplenishmentJobService_MembersInjector.create(
            userRepositoryProvider,
            paymentTokenRepositoryProvider,
            paymentRepositoryProvider,
            dMSRepositoryProvider);

    this.paymentTokenReplenishmentServiceMembersInjector =
        PaymentTokenReplenishmentService_MembersInjector.create(
            userRepositoryProvider,
            paymentTokenRepositoryProvider,
            paymentRepositoryProvider,
            dMSRepositoryProvider);

    this.oDACertReplenishmentServiceMembersInjector =
        ODACertReplenishmentService_MembersInjector.create(
            userRepositoryProvider,
            paymentTokenRepositoryProvider,
            paymentRepositoryProvider,
            dMSRepositoryProvider);

    this.rePersoServiceMembersInjector =
        RePersoService_MembersInjector.create(
            userRepositoryProvider,
            paymentTokenRepositoryProvider,
            paymentRepositoryProvider,
            dMSRepositoryProvider);

    this.tokenNotificationStatusJobServiceMembersInjector =
        TokenNotificationStatusJobService_MembersInjector.create(
            userRepositoryProvider,
            paymentTokenRepositoryProvider,
            paymentRepositoryProvider,
            dMSRepositoryProvider);

    this.updateTokenStatusServiceMembersInjector =
        UpdateTokenStatusService_MembersInjector.create(
            userRepositoryProvider,
            paymentTokenRepositoryProvider,
            paymentRepositoryProvider,
            dMSRepositoryProvider);
  }

  /**
   * TokenLifecycleService needs only a UserRepository, created fresh on each call.
   */
  @Override
  public void inject(TokenLifecycleService tokenExpirationJobService) {
    tokenLifecycleServiceMembersInjector.injectMembers(tokenExpirationJobService);
  }

  @Override
  public void inject(PaymentTokenReplenishmentJobService tokenExpirationJobService) {
    // Each call builds new repositories for every field. Injecting the same service twice replaces
    // its repositories with different objects.
    paymentTokenReplenishmentJobServiceMembersInjector.injectMembers(tokenExpirationJobService);
  }

  @Override
  public void inject(PaymentTokenReplenishmentService tokenExpirationJobService) {
    paymentTokenReplenishmentServiceMembersInjector.injectMembers(tokenExpirationJobService);
  }

  @Override
  public void inject(ODACertReplenishmentService tokenExpirationJobService) {
    oDACertReplenishmentServiceMembersInjector.injectMembers(tokenExpirationJobService);
  }

  @Override
  public void inject(RePersoService tokenExpirationJobService) {
    rePersoServiceMembersInjector.injectMembers(tokenExpirationJobService);
  }

  @Override
  public void inject(TokenNotificationStatusJobService tokenExpirationJobService) {
    tokenNotificationStatusJobServiceMembersInjector.injectMembers(tokenExpirationJobService);
  }

  @Override
  public void inject(UpdateTokenStatusService tokenExpirationJobService) {
    // UpdateTokenStatusService receives the same four repository types as the other token
    // services.
    updateTokenStatusServiceMembersInjector.injectMembers(tokenExpirationJobService);
  }

  public static final class Builder {
    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * Only applicationComponent is required; build throws IllegalStateException if it was never
     * set.
     */
    public ServiceComponent build() {
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      // The constructor wires every provider right away, but no repository is built until a
      // service is injected.
      return new DaggerServiceComponent(this);
    }

    /** @deprecated This module is declared, but an instance is not used in the component. */
    @Deprecated
    public Builder serviceModule(ServiceModule serviceModule) {
      // The module is null-checked and then dropped, so passing null still throws
      // NullPointerException.
      Preconditions.checkNotNull(serviceModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      // A null component is rejected here with NullPointerException, before build.
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
