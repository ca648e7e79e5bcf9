/*
 * Builds LoginViewModel instances for the Dagger object graph. The constructor stores one members
 * injector and ten providers. Each get() call then pulls a value from every provider, passes them
 * to the LoginViewModel constructor, and runs the members injector on the new object before
 * returning it. Nothing is cached here, so every get() yields a separate view model. Whether the
 * repositories it receives are shared depends on how their providers are bound. The static create
 * method wraps the constructor and returns the factory typed as Factory<LoginViewModel>.
 */
package com.pelvinex.android.vdca.login.viewmodel;

import com.pelvinex.android.vdca.addEditCard.repository.GetPaymentInstrumentRepository;
import com.pelvinex.android.vdca.cbp.repository.PaymentRepository;
import com.pelvinex.android.vdca.digitalissuance.base.ResourceProvider;
import com.pelvinex.android.vdca.dms.repository.DMSRepository;
import com.pelvinex.android.vdca.login.repository.ILoginRepository;
import com.pelvinex.android.vdca.sim.ISimRepository;
import com.pelvinex.android.vdca.success.respository.UserRepository;
import com.pelvinex.android.vdca.userdetails.repository.UserDetailsRepository;
import com.pelvinex.android.vdca.utils.biometrics.BiometricsRepository;
import com.pelvinex.android.vdca.vctc.repository.CardControlsRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class LoginViewModel_Factory implements Factory<LoginViewModel> {
  /**
   * Applied only after the LoginViewModel constructor has returned, so anything it injects is not
   * yet set while that constructor runs and must not be relied on there.
   */
  private final MembersInjector<LoginViewModel> loginViewModelMembersInjector;
  
  /**
   * Ten providers follow, one for each LoginViewModel constructor parameter; each is asked for a
   * value once per get() call.
   */
  private final Provider<ISimRepository> simRepositoryProvider;
  
  private final Provider<ILoginRepository> loginRepositoryProvider;
  
  private final Provider<UserRepository> userRepositoryProvider;
  
  private final Provider<UserDetailsRepository> userDetailsRepositoryProvider;
  
  private final Provider<GetPaymentInstrumentRepository> paymentInstrumentRepositoryProvider;
  
  private final Provider<CardControlsRepository> cardControlsRepositoryProvider;
  
  private final Provider<PaymentRepository> paymentRepositoryProvider;
  
  private final Provider<DMSRepository> dmsRepositoryProvider;
  
  private final Provider<BiometricsRepository> biometricsRepositoryProvider;
  
  private final Provider<ResourceProvider> resourceProvider;
  
  public LoginViewModel_Factory(MembersInjector<LoginViewModel> loginViewModelMembersInjector,
      Provider<ISimRepository> simRepositoryProvider,
      Provider<ILoginRepository> loginRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<UserDetailsRepository> userDetailsRepositoryProvider,
      Provider<GetPaymentInstrumentRepository> paymentInstrumentRepositoryProvider,
      Provider<CardControlsRepository> cardControlsRepositoryProvider,
      Provider<PaymentRepository> paymentRepositoryProvider,
      Provider<DMSRepository> dmsRepositoryProvider,
      Provider<BiometricsRepository> biometricsRepositoryProvider,
      Provider<ResourceProvider> resourceProvider) {  
    // These assert statements run only when the JVM has assertions enabled. Without that, a null
    // argument is stored unchecked and fails later with a NullPointerException when get()
    // dereferences it.
    assert loginViewModelMembersInjector != null;
    this.loginViewModelMembersInjector = loginViewModelMembersInjector;
    assert simRepositoryProvider != null;
    this.simRepositoryProvider = simRepositoryProvider;
    assert loginRepositoryProvider != null;
    this.loginRepositoryProvider = loginRepositoryProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert userDetailsRepositoryProvider != null;
    this.userDetailsRepositoryProvider = userDetailsRepositoryProvider;
    assert paymentInstrumentRepositoryProvider != null;
    this.paymentInstrumentRepositoryProvider = paymentInstrumentRepositoryProvider;
    assert cardControlsRepositoryProvider != null;
    this.cardControlsRepositoryProvider = cardControlsRepositoryProvider;
    assert paymentRepositoryProvider != null;
    this.paymentRepositoryProvider = paymentRepositoryProvider;
    assert dmsRepositoryProvider != null;
    this.dmsRepositoryProvider = dmsRepositoryProvider;
    assert biometricsRepositoryProvider != null;
    this.biometricsRepositoryProvider = biometricsRepositoryProvider;
    assert resourceProvider != null;
    this.resourceProvider = resourceProvider;
  }

  @Override
  public LoginViewModel get() {
    // Java evaluates these arguments left to right, so the providers are queried in this order. If
    // one throws, later providers are never asked and no view model is built. The argument order
    // must match the LoginViewModel constructor's parameter order. MembersInjectors.injectMembers
    // hands the built object to the injector and returns that same object.
    return MembersInjectors.injectMembers(loginViewModelMembersInjector, new LoginViewModel(
        simRepositoryProvider.get(),
        loginRepositoryProvider.get(),
        userRepositoryProvider.get(),
        userDetailsRepositoryProvider.get(),
        paymentInstrumentRepositoryProvider.get(),
        cardControlsRepositoryProvider.get(),
        paymentRepositoryProvider.get(),
        dmsRepositoryProvider.get(),
        biometricsRepositoryProvider.get(),
        resourceProvider.get()));
  }

  /**
   * Static equivalent of the constructor that exposes the factory through the Factory interface,
   * so callers depend only on get(). It adds no checks beyond the constructor's asserts.
   */
  public static Factory<LoginViewModel> create(
      MembersInjector<LoginViewModel> loginViewModelMembersInjector, 
      Provider<ISimRepository> simRepositoryProvider, 
      Provider<ILoginRepository> loginRepositoryProvider, 
      Provider<UserRepository> userRepositoryProvider, 
      Provider<UserDetailsRepository> userDetailsRepositoryProvider, 
      Provider<GetPaymentInstrumentRepository> paymentInstrumentRepositoryProvider, 
      Provider<CardControlsRepository> cardControlsRepositoryProvider, 
      Provider<PaymentRepository> paymentRepositoryProvider, 
      Provider<DMSRepository> dmsRepositoryProvider, 
      Provider<BiometricsRepository> biometricsRepositoryProvider, 
      Provider<ResourceProvider> resourceProvider) {  
    return new LoginViewModel_Factory(
        loginViewModelMembersInjector, 
        simRepositoryProvider, 
        loginRepositoryProvider, 
        userRepositoryProvider, 
        userDetailsRepositoryProvider, 
        paymentInstrumentRepositoryProvider, 
        cardControlsRepositoryProvider, 
        paymentRepositoryProvider, 
        dmsRepositoryProvider, 
        biometricsRepositoryProvider, 
        resourceProvider);
  }
}
