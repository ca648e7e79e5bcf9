/*
 * Fills the dependency fields of a MainMenuActivity from seven javax.inject Providers given at
 * construction. The two fields owned by the base activity are set through
 * BaseActivity_MembersInjector's static helpers, which are handed the providers themselves. The
 * five fields declared for the main menu get the value of each provider's get() at injection time.
 * The static inject methods set a single field by the same rule. Under Dagger's MembersInjector
 * contract, create() or the constructor builds one injector, and then injectMembers is called once
 * for each activity instance.
 */
package com.pelvinex.android.vmcp.mainmenu.views;

import com.pelvinex.android.vdca.cbp.repository.PaymentRepository;
import com.pelvinex.android.vdca.digitalissuance.base.Navigator;
import com.pelvinex.android.vdca.digitalissuance.base.ResourceProvider;
import com.pelvinex.android.vdca.mep3ds.Mep3dsRepository;
import com.pelvinex.android.vdca.success.respository.UserRepository;
import com.pelvinex.android.vdca.utils.biometrics.BiometricsRepository;
import com.pelvinex.android.vmcp.activities.BaseActivity_MembersInjector;
import com.pelvinex.pushprovisioning.IPushProvisionProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainMenuActivity_MembersInjector implements MembersInjector<MainMenuActivity> {
  /**
   * Providers are held rather than resolved values, so every injectMembers call asks them again.
   */
  private final Provider<Navigator> navigatorProvider;

  private final Provider<ResourceProvider> resourceProvider;

  private final Provider<IPushProvisionProvider> pushProvisionProvider;

  private final Provider<Mep3dsRepository> mep3dsRepositoryProvider;

  private final Provider<BiometricsRepository> biometricsRepositoryProvider;

  private final Provider<PaymentRepository> paymentRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public MainMenuActivity_MembersInjector(
      Provider<Navigator> navigatorProvider,
      Provider<ResourceProvider> resourceProvider,
      Provider<IPushProvisionProvider> pushProvisionProvider,
      Provider<Mep3dsRepository> mep3dsRepositoryProvider,
      Provider<BiometricsRepository> biometricsRepositoryProvider,
      Provider<PaymentRepository> paymentRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    // These asserts only run when assertions are enabled. Otherwise a null provider is stored as
    // is and only fails with a NullPointerException when a field is injected from it.
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
    assert resourceProvider != null;
    this.resourceProvider = resourceProvider;
    assert pushProvisionProvider != null;
    this.pushProvisionProvider = pushProvisionProvider;
    assert mep3dsRepositoryProvider != null;
    this.mep3dsRepositoryProvider = mep3dsRepositoryProvider;
    assert biometricsRepositoryProvider != null;
    this.biometricsRepositoryProvider = biometricsRepositoryProvider;
    assert paymentRepositoryProvider != null;
    this.paymentRepositoryProvider = paymentRepositoryProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  /**
   * Static factory with the same argument order as the constructor. It adds no checks of its own.
   */
  public static MembersInjector<MainMenuActivity> create(
      Provider<Navigator> navigatorProvider,
      Provider<ResourceProvider> resourceProvider,
      Provider<IPushProvisionProvider> pushProvisionProvider,
      Provider<Mep3dsRepository> mep3dsRepositoryProvider,
      Provider<BiometricsRepository> biometricsRepositoryProvider,
      Provider<PaymentRepository> paymentRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new MainMenuActivity_MembersInjector(
        navigatorProvider,
        resourceProvider,
        pushProvisionProvider,
        mep3dsRepositoryProvider,
        biometricsRepositoryProvider,
        paymentRepositoryProvider,
        userRepositoryProvider);
  }

  @Override
  public void injectMembers(MainMenuActivity instance) {
    // A null instance fails fast, before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields go first, through helpers that take the providers rather than resolved
    // values. The subclass fields follow in declaration order.
    BaseActivity_MembersInjector.injectNavigator(instance, navigatorProvider);
    BaseActivity_MembersInjector.injectResourceProvider(instance, resourceProvider);
    // Each get() here runs once per injectMembers call. The provider's scoping decides whether the
    // activity receives a fresh object or a shared one.
    instance.pushProvisionProvider = pushProvisionProvider.get();
    instance.mep3dsRepository = mep3dsRepositoryProvider.get();
    instance.biometricsRepository = biometricsRepositoryProvider.get();
    instance.paymentRepository = paymentRepositoryProvider.get();
    instance.userRepository = userRepositoryProvider.get();
  }

  /**
   * Sets only this one field and reads the provider once. Unlike injectMembers it has no null
   * check on the instance, so a null activity throws on the field write.
   */
  public static void injectPushProvisionProvider(
      MainMenuActivity instance, Provider<IPushProvisionProvider> pushProvisionProvider) {
    instance.pushProvisionProvider = pushProvisionProvider.get();
  }

  public static void injectMep3dsRepository(
      MainMenuActivity instance, Provider<Mep3dsRepository> mep3dsRepositoryProvider) {
    instance.mep3dsRepository = mep3dsRepositoryProvider.get();
  }

  public static void injectBiometricsRepository(
      MainMenuActivity instance, Provider<BiometricsRepository> biometricsRepositoryProvider) {
    instance.biometricsRepository = biometricsRepositoryProvider.get();
  }

  public static void injectPaymentRepository(
      MainMenuActivity instance, Provider<PaymentRepository> paymentRepositoryProvider) {
    instance.paymentRepository = paymentRepositoryProvider.get();
  }

  public static void injectUserRepository(
      MainMenuActivity instance, Provider<UserRepository> userRepositoryProvider) {
    instance.userRepository = userRepositoryProvider.get();
  }
}
