/*
 * Holds one javax.inject Provider per network service and, on injectMembers, wraps each one in a
 * Dagger DoubleCheck Lazy and writes it into the matching field of a NetworkManagerImpl. Because
 * of this, no service object is built during injection, only when its field's get() is first
 * called. create is the entry point: it forwards its arguments unchanged to the constructor, which
 * stores them in final fields. injectMembers sets every service field in one pass. The static
 * inject methods each set a single field from a provider passed to them, so they need no injector
 * instance.
 */
package com.pelvinex.android.network;

import com.pelvinex.android.network.services.addCard.AddCardServiceImpl;
import com.pelvinex.android.network.services.additionalAuthorization.AdditionalAuthorizationServiceImpl;
import com.pelvinex.android.network.services.aggregate.AggregateServiceImpl;
import com.pelvinex.android.network.services.alerts.AlertsServiceImpl;
import com.pelvinex.android.network.services.authorizationCode.AuthorizationCodeServiceImpl;
import com.pelvinex.android.network.services.balances.BalanceServiceImpl;
import com.pelvinex.android.network.services.cardlessatm.CardlessAtmServiceImpl;
import com.pelvinex.android.network.services.cardnumber.CardNumberServiceImpl;
import com.pelvinex.android.network.services.cbp.CardProvisioningServiceImpl;
import com.pelvinex.android.network.services.cbp.PasscodeServicesImpl;
import com.pelvinex.android.network.services.cbp.PaymentTokenServicesImpl;
import com.pelvinex.android.network.services.cbp.StepUpServiceImpl;
import com.pelvinex.android.network.services.common.CommonServiceImpl;
import com.pelvinex.android.network.services.customfeature.CustomFeatureAPIServiceImpl;
import com.pelvinex.android.network.services.di.DigitalIssuanceServiceImpl;
import com.pelvinex.android.network.services.directdepositinformation.DirectDepositInformationServiceImpl;
import com.pelvinex.android.network.services.dms.DMSServiceImpl;
import com.pelvinex.android.network.services.editCard.EditCardServiceImpl;
import com.pelvinex.android.network.services.enroll.EnrollServiceImpl;
import com.pelvinex.android.network.services.getCard.GetCardServiceImpl;
import com.pelvinex.android.network.services.logging.LoggingServiceImpl;
import com.pelvinex.android.network.services.login.LoginServiceImpl;
import com.pelvinex.android.network.services.login.SimLoginServiceImpl;
import com.pelvinex.android.network.services.oneTimePassword.OtpServicesImpl;
import com.pelvinex.android.network.services.otvc.OtvcAPIServiceImpl;
import com.pelvinex.android.network.services.pinmanagement.PinManagementServiceImpl;
import com.pelvinex.android.network.services.prelogin.PreLoginServiceImpl;
import com.pelvinex.android.network.services.profile.ProfileServicesImpl;
import com.pelvinex.android.network.services.pushProvisioning.PushProvisioningServiceImpl;
import com.pelvinex.android.network.services.pushpayments.PushPaymentsAPIServiceImpl;
import com.pelvinex.android.network.services.quickaccess.QuickAccessImpl;
import com.pelvinex.android.network.services.receivemoney.ReceiveMoneyAPIServiceImpl;
import com.pelvinex.android.network.services.sim.SimAPIService;
import com.pelvinex.android.network.services.splash.SplashServiceImpl;
import com.pelvinex.android.network.services.terms.TermsAndConditionsServiceImpl;
import com.pelvinex.android.network.services.userDetails.UserDetailsServiceImpl;
import com.pelvinex.android.network.services.vctc.VctcServiceImpl;
import com.pelvinex.android.network.services.vtns.TravelAPIServiceImpl;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * Fills every Lazy service field of NetworkManagerImpl, using one provider per field. The fields
 * are assigned directly from this class, so in NetworkManagerImpl they must stay visible inside
 * package com.pelvinex.android.network and cannot be private. The providers are kept for the
 * injector's whole life and are only read, never replaced.
 */
public final class NetworkManagerImpl_MembersInjector implements MembersInjector<NetworkManagerImpl> {
  /**
   * injectMembers never calls get() on this provider; it only hands it to DoubleCheck.lazy, so
   * nothing is built from it until the aggregateService field's Lazy is first read.
   */
  private final Provider<AggregateServiceImpl> aggregateServiceLazyProvider;

  /**
   * Feeds the loginService field, not a field named after the provider. Provider and field names
   * differ here and in several other pairs, so match them by the assignments in injectMembers, not
   * by their names.
   */
  private final Provider<LoginServiceImpl> loginServicesAPILazyProvider;

  /**
   * Feeds simLoginService and is separate from the login provider above, so the two login services
   * get independent Lazy wrappers and independent first calls.
   */
  private final Provider<SimLoginServiceImpl> simLoginServicesAPILazyProvider;

  private final Provider<SplashServiceImpl> splashServicesAPILazyProvider;

  private final Provider<CardlessAtmServiceImpl> cardlessAtmServiceLazyProvider;

  private final Provider<AlertsServiceImpl> alertsServiceLazyProvider;

  private final Provider<AddCardServiceImpl> addCardServiceLazyProvider;

  private final Provider<CommonServiceImpl> commonServiceLazyProvider;

  private final Provider<VctcServiceImpl> vctcServiceLazyProvider;

  private final Provider<BalanceServiceImpl> balanceServiceLazyProvider;

  private final Provider<LoggingServiceImpl> loggingServiceLazyProvider;

  /**
   * Feeds the travelService field; the API suffix in the provider name does not appear in the
   * field name.
   */
  private final Provider<TravelAPIServiceImpl> travelAPIServiceLazyProvider;

  private final Provider<OtvcAPIServiceImpl> otvcAPIServiceLazyProvider;

  private final Provider<GetCardServiceImpl> getCardServiceLazyProvider;

  private final Provider<EditCardServiceImpl> editCardServiceLazyProvider;

  private final Provider<CustomFeatureAPIServiceImpl> customFeatureAPIServiceLazyProvider;

  private final Provider<PushPaymentsAPIServiceImpl> pushPaymentsAPIServiceLazyProvider;

  private final Provider<ReceiveMoneyAPIServiceImpl> receiveMoneyAPIServiceLazyProvider;

  private final Provider<PreLoginServiceImpl> preLoginServiceLazyProvider;

  private final Provider<CardNumberServiceImpl> cardNumberServiceLazyProvider;

  private final Provider<DirectDepositInformationServiceImpl>
      directDepositInformationServiceLazyProvider;

  private final Provider<CardProvisioningServiceImpl> cardProvisioningServiceLazyProvider;

  /**
   * Despite its name, this provider supplies StepUpServiceImpl and is written into stepUpService,
   * both in injectMembers and in injectSmsTermsServicesLazy.
   */
  private final Provider<StepUpServiceImpl> smsTermsServicesLazyProvider;

  private final Provider<OtpServicesImpl> otpServicesLazyProvider;

  /**
   * Feeds the singular dmsService field, although the provider name is plural.
   */
  private final Provider<DMSServiceImpl> dmsServicesLazyProvider;

  private final Provider<PinManagementServiceImpl> pinManagementServiceLazyProvider;

  private final Provider<PushProvisioningServiceImpl> pushProvisioningServiceLazyProvider;

  private final Provider<UserDetailsServiceImpl> userDetailsServiceLazyProvider;

  /**
   * Supplies AdditionalAuthorizationServiceImpl and is written into
   * additionalAuthorizationService; the scope wording in its name appears nowhere on the target
   * side.
   */
  private final Provider<AdditionalAuthorizationServiceImpl>
      authorizationScopeServiceLazyProvider;

  private final Provider<AuthorizationCodeServiceImpl> authorizationCodeServiceLazyProvider;

  private final Provider<TermsAndConditionsServiceImpl> termsAndConditionsServiceLazyProvider;

  private final Provider<EnrollServiceImpl> enrollServiceLazyProvider;

  /**
   * Supplies QuickAccessImpl to the quickAccess field, which has no Service suffix.
   */
  private final Provider<QuickAccessImpl> quickServiceLazyProvider;

  private final Provider<PasscodeServicesImpl> passcodeServiceLazyProvider;

  private final Provider<DigitalIssuanceServiceImpl> digitalIssuanceServiceLazyProvider;

  private final Provider<ProfileServicesImpl> profileServiceLazyProvider;

  private final Provider<PaymentTokenServicesImpl> paymentTokenServiceLazyProvider;

  /**
   * Unlike the providers above, this one is typed by SimAPIService rather than an Impl class, and
   * it is written into simService. Whatever concrete object it returns is what the Lazy caches.
   */
  private final Provider<SimAPIService> simAPIServiceLazyProvider;

  /**
   * Takes the providers by position, in the same order create passes them. Every parameter has a
   * distinct type, so handing them over in the wrong order fails to compile instead of wiring the
   * wrong service into a field.
   */
  public NetworkManagerImpl_MembersInjector(
      Provider<AggregateServiceImpl> aggregateServiceLazyProvider,
      Provider<LoginServiceImpl> loginServicesAPILazyProvider,
      Provider<SimLoginServiceImpl> simLoginServicesAPILazyProvider,
      Provider<SplashServiceImpl> splashServicesAPILazyProvider,
      Provider<CardlessAtmServiceImpl> cardlessAtmServiceLazyProvider,
      Provider<AlertsServiceImpl> alertsServiceLazyProvider,
      Provider<AddCardServiceImpl> addCardServiceLazyProvider,
      Provider<CommonServiceImpl> commonServiceLazyProvider,
      Provider<VctcServiceImpl> vctcServiceLazyProvider,
      Provider<BalanceServiceImpl> balanceServiceLazyProvider,
      Provider<LoggingServiceImpl> loggingServiceLazyProvider,
      Provider<TravelAPIServiceImpl> travelAPIServiceLazyProvider,
      Provider<OtvcAPIServiceImpl> otvcAPIServiceLazyProvider,
      Provider<GetCardServiceImpl> getCardServiceLazyProvider,
      Provider<EditCardServiceImpl> editCardServiceLazyProvider,
      Provider<CustomFeatureAPIServiceImpl> customFeatureAPIServiceLazyProvider,
      Provider<PushPaymentsAPIServiceImpl> pushPaymentsAPIServiceLazyProvider,
      Provider<ReceiveMoneyAPIServiceImpl> receiveMoneyAPIServiceLazyProvider,
      Provider<PreLoginServiceImpl> preLoginServiceLazyProvider,
      Provider<CardNumberServiceImpl> cardNumberServiceLazyProvider,
      Provider<DirectDepositInformationServiceImpl>
          directDepositInformationServiceLazyProvider,
      Provider<CardProvisioningServiceImpl> cardProvisioningServiceLazyProvider,
      Provider<StepUpServiceImpl> smsTermsServicesLazyProvider,
      Provider<OtpServicesImpl> otpServicesLazyProvider,
      Provider<DMSServiceImpl> dmsServicesLazyProvider,
      Provider<PinManagementServiceImpl> pinManagementServiceLazyProvider,
      Provider<PushProvisioningServiceImpl> pushProvisioningServiceLazyProvider,
      Provider<UserDetailsServiceImpl> userDetailsServiceLazyProvider,
      Provider<AdditionalAuthorizationServiceImpl> authorizationScopeServiceLazyProvider,
      Provider<AuthorizationCodeServiceImpl> authorizationCodeServiceLazyProvider,
      Provider<TermsAndConditionsServiceImpl> termsAndConditionsServiceLazyProvider,
      Provider<EnrollServiceImpl> enrollServiceLazyProvider,
      Provider<QuickAccessImpl> quickServiceLazyProvider,
      Provider<PasscodeServicesImpl> passcodeServiceLazyProvider,
      Provider<DigitalIssuanceServiceImpl> digitalIssuanceServiceLazyProvider,
      Provider<ProfileServicesImpl> profileServiceLazyProvider,
      Provider<PaymentTokenServicesImpl> paymentTokenServiceLazyProvider,
      Provider<SimAPIService> simAPIServiceLazyProvider) {
    // Each assert guards one provider against null, but it runs only when the JVM has assertions
    // enabled. With assertions off, a null provider is stored without any error being raised here.
    assert aggregateServiceLazyProvider != null;
    this.aggregateServiceLazyProvider = aggregateServiceLazyProvider;
    assert loginServicesAPILazyProvider != null;
    this.loginServicesAPILazyProvider = loginServicesAPILazyProvider;
    assert simLoginServicesAPILazyProvider != null;
    this.simLoginServicesAPILazyProvider = simLoginServicesAPILazyProvider;
    assert splashServicesAPILazyProvider != null;
    this.splashServicesAPILazyProvider = splashServicesAPILazyProvider;
    assert cardlessAtmServiceLazyProvider != null;
    this.cardlessAtmServiceLazyProvider = cardlessAtmServiceLazyProvider;
    assert alertsServiceLazyProvider != null;
    this.alertsServiceLazyProvider = alertsServiceLazyProvider;
    assert addCardServiceLazyProvider != null;
    this.addCardServiceLazyProvider = addCardServiceLazyProvider;
    assert commonServiceLazyProvider != null;
    this.commonServiceLazyProvider = commonServiceLazyProvider;
    assert vctcServiceLazyProvider != null;
    this.vctcServiceLazyProvider = vctcServiceLazyProvider;
    assert balanceServiceLazyProvider != null;
    this.balanceServiceLazyProvider = balanceServiceLazyProvider;
    assert loggingServiceLazyProvider != null;
    this.loggingServiceLazyProvider = loggingServiceLazyProvider;
    assert travelAPIServiceLazyProvider != null;
    this.travelAPIServiceLazyProvider = travelAPIServiceLazyProvider;
    assert otvcAPIServiceLazyProvider != null;
    this.otvcAPIServiceLazyProvider = otvcAPIServiceLazyProvider;
    assert getCardServiceLazyProvider != null;
    this.getCardServiceLazyProvider = getCardServiceLazyProvider;
    assert editCardServiceLazyProvider != null;
    this.editCardServiceLazyProvider = editCardServiceLazyProvider;
    assert customFeatureAPIServiceLazyProvider != null;
    this.customFeatureAPIServiceLazyProvider = customFeatureAPIServiceLazyProvider;
    assert pushPaymentsAPIServiceLazyProvider != null;
    this.pushPaymentsAPIServiceLazyProvider = pushPaymentsAPIServiceLazyProvider;
    assert receiveMoneyAPIServiceLazyProvider != null;
    this.receiveMoneyAPIServiceLazyProvider = receiveMoneyAPIServiceLazyProvider;
    assert preLoginServiceLazyProvider != null;
    this.preLoginServiceLazyProvider = preLoginServiceLazyProvider;
    assert cardNumberServiceLazyProvider != null;
    this.cardNumberServiceLazyProvider = cardNumberServiceLazyProvider;
    assert directDepositInformationServiceLazyProvider != null;
    this.directDepositInformationServiceLazyProvider =
        directDepositInformationServiceLazyProvider;
    assert cardProvisioningServiceLazyProvider != null;
    this.cardProvisioningServiceLazyProvider = cardProvisioningServiceLazyProvider;
    // Stored under its provider name; injectMembers later routes this provider to stepUpService.
    assert smsTermsServicesLazyProvider != null;
    this.smsTermsServicesLazyProvider = smsTermsServicesLazyProvider;
    assert otpServicesLazyProvider != null;
    this.otpServicesLazyProvider = otpServicesLazyProvider;
    assert dmsServicesLazyProvider != null;
    this.dmsServicesLazyProvider = dmsServicesLazyProvider;
    assert pinManagementServiceLazyProvider != null;
    this.pinManagementServiceLazyProvider = pinManagementServiceLazyProvider;
    assert pushProvisioningServiceLazyProvider != null;
    this.pushProvisioningServiceLazyProvider = pushProvisioningServiceLazyProvider;
    assert userDetailsServiceLazyProvider != null;
    this.userDetailsServiceLazyProvider = userDetailsServiceLazyProvider;
    assert authorizationScopeServiceLazyProvider != null;
    this.authorizationScopeServiceLazyProvider = authorizationScopeServiceLazyProvider;
    assert authorizationCodeServiceLazyProvider != null;
    this.authorizationCodeServiceLazyProvider = authorizationCodeServiceLazyProvider;
    assert termsAndConditionsServiceLazyProvider != null;
    this.termsAndConditionsServiceLazyProvider = termsAndConditionsServiceLazyProvider;
    assert enrollServiceLazyProvider != null;
    this.enrollServiceLazyProvider = enrollServiceLazyProvider;
    assert quickServiceLazyProvider != null;
    this.quickServiceLazyProvider = quickServiceLazyProvider;
    assert passcodeServiceLazyProvider != null;
    this.passcodeServiceLazyProvider = passcodeServiceLazyProvider;
    assert digitalIssuanceServiceLazyProvider != null;
    this.digitalIssuanceServiceLazyProvider = digitalIssuanceServiceLazyProvider;
    assert profileServiceLazyProvider != null;
    this.profileServiceLazyProvider = profileServiceLazyProvider;
    assert paymentTokenServiceLazyProvider != null;
    this.paymentTokenServiceLazyProvider = paymentTokenServiceLazyProvider;
    // This is the last check. Once the constructor returns, every field holds the argument given
    // for it and cannot be reassigned, because all fields are final.
    assert simAPIServiceLazyProvider != null;
    this.simAPIServiceLazyProvider = simAPIServiceLazyProvider;
  }

  /**
   * Forwards all arguments to the constructor in the same order and returns the result typed as
   * the MembersInjector interface, so callers depend only on injectMembers.
   */
  public static MembersInjector<NetworkManagerImpl> create(
      Provider<AggregateServiceImpl> aggregateServiceLazyProvider,
      Provider<LoginServiceImpl> loginServicesAPILazyProvider,
      Provider<SimLoginServiceImpl> simLoginServicesAPILazyProvider,
      Provider<SplashServiceImpl> splashServicesAPILazyProvider,
      Provider<CardlessAtmServiceImpl> cardlessAtmServiceLazyProvider,
      Provider<AlertsServiceImpl> alertsServiceLazyProvider,
      Provider<AddCardServiceImpl> addCardServiceLazyProvider,
      Provider<CommonServiceImpl> commonServiceLazyProvider,
      Provider<VctcServiceImpl> vctcServiceLazyProvider,
      Provider<BalanceServiceImpl> balanceServiceLazyProvider,
      Provider<LoggingServiceImpl> loggingServiceLazyProvider,
      Provider<TravelAPIServiceImpl> travelAPIServiceLazyProvider,
      Provider<OtvcAPIServiceImpl> otvcAPIServiceLazyProvider,
      Provider<GetCardServiceImpl> getCardServiceLazyProvider,
      Provider<EditCardServiceImpl> editCardServiceLazyProvider,
      Provider<CustomFeatureAPIServiceImpl> customFeatureAPIServiceLazyProvider,
      Provider<PushPaymentsAPIServiceImpl> pushPaymentsAPIServiceLazyProvider,
      Provider<ReceiveMoneyAPIServiceImpl> receiveMoneyAPIServiceLazyProvider,
      Provider<PreLoginServiceImpl> preLoginServiceLazyProvider,
      Provider<CardNumberServiceImpl> cardNumberServiceLazyProvider,
      Provider<DirectDepositInformationServiceImpl>
          directDepositInformationServiceLazyProvider,
      Provider<CardProvisioningServiceImpl> cardProvisioningServiceLazyProvider,
      Provider<StepUpServiceImpl> smsTermsServicesLazyProvider,
      Provider<OtpServicesImpl> otpServicesLazyProvider,
      Provider<DMSServiceImpl> dmsServicesLazyProvider,
      Provider<PinManagementServiceImpl> pinManagementServiceLazyProvider,
      Provider<PushProvisioningServiceImpl> pushProvisioningServiceLazyProvider,
      Provider<UserDetailsServiceImpl> userDetailsServiceLazyProvider,
      Provider<AdditionalAuthorizationServiceImpl> authorizationScopeServiceLazyProvider,
      Provider<AuthorizationCodeServiceImpl> authorizationCodeServiceLazyProvider,
      Provider<TermsAndConditionsServiceImpl> termsAndConditionsServiceLazyProvider,
      Provider<EnrollServiceImpl> enrollServiceLazyProvider,
      Provider<QuickAccessImpl> quickServiceLazyProvider,
      Provider<PasscodeServicesImpl> passcodeServiceLazyProvider,
      Provider<DigitalIssuanceServiceImpl> digitalIssuanceServiceLazyProvider,
      Provider<ProfileServicesImpl> profileServiceLazyProvider,
      Provider<PaymentTokenServicesImpl> paymentTokenServiceLazyProvider,
      Provider<SimAPIService> simAPIServiceLazyProvider) {
    // No checks happen here beyond those in the constructor, so a null argument reaches the
    // constructor's asserts as it is.
    return new NetworkManagerImpl_MembersInjector(
        aggregateServiceLazyProvider,
        loginServicesAPILazyProvider,
        simLoginServicesAPILazyProvider,
        splashServicesAPILazyProvider,
        cardlessAtmServiceLazyProvider,
        alertsServiceLazyProvider,
        addCardServiceLazyProvider,
        commonServiceLazyProvider,
        vctcServiceLazyProvider,
        balanceServiceLazyProvider,
        loggingServiceLazyProvider,
        travelAPIServiceLazyProvider,
        otvcAPIServiceLazyProvider,
        getCardServiceLazyProvider,
        editCardServiceLazyProvider,
        customFeatureAPIServiceLazyProvider,
        pushPaymentsAPIServiceLazyProvider,
        receiveMoneyAPIServiceLazyProvider,
        preLoginServiceLazyProvider,
        cardNumberServiceLazyProvider,
        directDepositInformationServiceLazyProvider,
        cardProvisioningServiceLazyProvider,
        smsTermsServicesLazyProvider,
        otpServicesLazyProvider,
        dmsServicesLazyProvider,
        pinManagementServiceLazyProvider,
        pushProvisioningServiceLazyProvider,
        userDetailsServiceLazyProvider,
        authorizationScopeServiceLazyProvider,
        authorizationCodeServiceLazyProvider,
        termsAndConditionsServiceLazyProvider,
        enrollServiceLazyProvider,
        quickServiceLazyProvider,
        passcodeServiceLazyProvider,
        digitalIssuanceServiceLazyProvider,
        profileServiceLazyProvider,
        paymentTokenServiceLazyProvider,
        simAPIServiceLazyProvider);
  }

  /**
   * Replaces every service field of the given instance with a fresh Lazy wrapper. Calling this
   * twice on the same instance discards the first set of wrappers, so the next get() on a field
   * asks its provider again instead of reusing the earlier wrapper's result. Two different
   * instances get separate wrappers, and each wrapper calls its provider on its own first get().
   */
  @Override
  public final void injectMembers(NetworkManagerImpl instance) {
    // Fails with an explicit NullPointerException before any field is touched, so a null target
    // never receives a partial write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // DoubleCheck.lazy does not call the provider, so no service is constructed during injection.
    // If a wrapping call throws partway through, the fields above it are already set and those
    // below keep their previous values.
    instance.aggregateService = DoubleCheck.lazy(aggregateServiceLazyProvider);
    instance.loginService = DoubleCheck.lazy(loginServicesAPILazyProvider);
    instance.simLoginService = DoubleCheck.lazy(simLoginServicesAPILazyProvider);
    instance.splashService = DoubleCheck.lazy(splashServicesAPILazyProvider);
    instance.cardlessAtmService = DoubleCheck.lazy(cardlessAtmServiceLazyProvider);
    instance.alertsService = DoubleCheck.lazy(alertsServiceLazyProvider);
    instance.addCardService = DoubleCheck.lazy(addCardServiceLazyProvider);
    instance.commonService = DoubleCheck.lazy(commonServiceLazyProvider);
    instance.vctcService = DoubleCheck.lazy(vctcServiceLazyProvider);
    // For example, the first instance.balanceService.get() calls balanceServiceLazyProvider.get()
    // once and caches the BalanceServiceImpl it returns. A second get() returns that same object
    // without calling the provider again, and DoubleCheck's locking keeps two concurrent first
    // calls from creating it twice.
    instance.balanceService = DoubleCheck.lazy(balanceServiceLazyProvider);
    instance.loggingService = DoubleCheck.lazy(loggingServiceLazyProvider);
    // The travel provider lands in travelService; a rename on either side must keep this pairing,
    // because the names do not match.
    instance.travelService = DoubleCheck.lazy(travelAPIServiceLazyProvider);
    instance.otvcService = DoubleCheck.lazy(otvcAPIServiceLazyProvider);
    instance.getCardService = DoubleCheck.lazy(getCardServiceLazyProvider);
    instance.editCardService = DoubleCheck.lazy(editCardServiceLazyProvider);
    instance.customFeatureService = DoubleCheck.lazy(customFeatureAPIServiceLazyProvider);
    instance.pushPaymentsService = DoubleCheck.lazy(pushPaymentsAPIServiceLazyProvider);
    instance.receiveMoneyService = DoubleCheck.lazy(receiveMoneyAPIServiceLazyProvider);
    instance.preLoginService = DoubleCheck.lazy(preLoginServiceLazyProvider);
    instance.cardNumberService = DoubleCheck.lazy(cardNumberServiceLazyProvider);
    instance.directDepositInformationService =
        DoubleCheck.lazy(directDepositInformationServiceLazyProvider);
    instance.cardProvisioningService = DoubleCheck.lazy(cardProvisioningServiceLazyProvider);
    // StepUpServiceImpl reaches stepUpService through the provider named for SMS terms; this is
    // the only line in injectMembers that reads that provider.
    instance.stepUpService = DoubleCheck.lazy(smsTermsServicesLazyProvider);
    instance.otpServices = DoubleCheck.lazy(otpServicesLazyProvider);
    instance.dmsService = DoubleCheck.lazy(dmsServicesLazyProvider);
    instance.pinManagementService = DoubleCheck.lazy(pinManagementServiceLazyProvider);
    instance.pushProvisioningService = DoubleCheck.lazy(pushProvisioningServiceLazyProvider);
    instance.userDetailsService = DoubleCheck.lazy(userDetailsServiceLazyProvider);
    // The provider named for authorization scope fills additionalAuthorizationService, which
    // matches its AdditionalAuthorizationServiceImpl type rather than its name.
    instance.additionalAuthorizationService =
        DoubleCheck.lazy(authorizationScopeServiceLazyProvider);
    instance.authorizationCodeService = DoubleCheck.lazy(authorizationCodeServiceLazyProvider);
    instance.termsAndConditionsService = DoubleCheck.lazy(termsAndConditionsServiceLazyProvider);
    instance.enrollService = DoubleCheck.lazy(enrollServiceLazyProvider);
    // The quick provider fills the field quickAccess.
    instance.quickAccess = DoubleCheck.lazy(quickServiceLazyProvider);
    instance.passcodeServices = DoubleCheck.lazy(passcodeServiceLazyProvider);
    instance.digitalIssuanceService = DoubleCheck.lazy(digitalIssuanceServiceLazyProvider);
    instance.profileServices = DoubleCheck.lazy(profileServiceLazyProvider);
    instance.paymentTokenServices = DoubleCheck.lazy(paymentTokenServiceLazyProvider);
    // After this last assignment, every field written in this method holds a non-null Lazy, but
    // none of the services behind them has been created yet.
    instance.simService = DoubleCheck.lazy(simAPIServiceLazyProvider);
  }

  /**
   * Sets only aggregateService, using the provider passed in rather than the one this injector
   * stores, so no injector instance is needed. A null instance fails with the language's own
   * NullPointerException on the field write, without the message injectMembers gives. Any Lazy
   * already in the field is replaced, so the next get() goes through the new provider.
   */
  public static void injectAggregateServiceLazy(
      NetworkManagerImpl instance,
      Provider<AggregateServiceImpl> aggregateServiceLazyProvider) {
    instance.aggregateService = DoubleCheck.lazy(aggregateServiceLazyProvider);
  }

  /**
   * Writes loginService; the method name follows the provider name, not the field name.
   */
  public static void injectLoginServicesAPILazy(
      NetworkManagerImpl instance,
      Provider<LoginServiceImpl> loginServicesAPILazyProvider) {
    instance.loginService = DoubleCheck.lazy(loginServicesAPILazyProvider);
  }

  /**
   * Replaces only simLoginService and leaves loginService untouched.
   */
  public static void injectSimLoginServicesAPILazy(
      NetworkManagerImpl instance,
      Provider<SimLoginServiceImpl> simLoginServicesAPILazyProvider) {
    instance.simLoginService = DoubleCheck.lazy(simLoginServicesAPILazyProvider);
  }

  /**
   * Writes splashService. The provider passed in may differ from the one given to the constructor,
   * and whichever write comes last decides what the field holds.
   */
  public static void injectSplashServicesAPILazy(
      NetworkManagerImpl instance,
      Provider<SplashServiceImpl> splashServicesAPILazyProvider) {
    instance.splashService = DoubleCheck.lazy(splashServicesAPILazyProvider);
  }

  /**
   * Wraps the given cardless ATM provider without calling it. A provider that is slow or throws
   * therefore shows its cost or error only on the first get() of cardlessAtmService.
   */
  public static void injectCardlessAtmServiceLazy(
      NetworkManagerImpl instance,
      Provider<CardlessAtmServiceImpl> cardlessAtmServiceLazyProvider) {
    instance.cardlessAtmService = DoubleCheck.lazy(cardlessAtmServiceLazyProvider);
  }

  /**
   * Writes alertsService. A call made before injectMembers has no lasting effect on the field,
   * because injectMembers overwrites every field, including this one.
   */
  public static void injectAlertsServiceLazy(
      NetworkManagerImpl instance,
      Provider<AlertsServiceImpl> alertsServiceLazyProvider) {
    instance.alertsService = DoubleCheck.lazy(alertsServiceLazyProvider);
  }

  /**
   * Replaces addCardService only; other fields, and any services their wrappers have already
   * cached, are not affected.
   */
  public static void injectAddCardServiceLazy(
      NetworkManagerImpl instance,
      Provider<AddCardServiceImpl> addCardServiceLazyProvider) {
    instance.addCardService = DoubleCheck.lazy(addCardServiceLazyProvider);
  }

  /**
   * Writes commonService. A repeat call swaps in a new wrapper, whose first get() asks the
   * provider again instead of reusing the earlier wrapper's result.
   */
  public static void injectCommonServiceLazy(
      NetworkManagerImpl instance,
      Provider<CommonServiceImpl> commonServiceLazyProvider) {
    instance.commonService = DoubleCheck.lazy(commonServiceLazyProvider);
  }

  public static void injectVctcServiceLazy(
      NetworkManagerImpl instance,
      Provider<VctcServiceImpl> vctcServiceLazyProvider) {
    instance.vctcService = DoubleCheck.lazy(vctcServiceLazyProvider);
  }

  /**
   * Uses the same DoubleCheck.lazy call as injectMembers, so balanceService caches the same way
   * whichever path set it.
   */
  public static void injectBalanceServiceLazy(
      NetworkManagerImpl instance,
      Provider<BalanceServiceImpl> balanceServiceLazyProvider) {
    instance.balanceService = DoubleCheck.lazy(balanceServiceLazyProvider);
  }

  public static void injectLoggingServiceLazy(
      NetworkManagerImpl instance,
      Provider<LoggingServiceImpl> loggingServiceLazyProvider) {
    instance.loggingService = DoubleCheck.lazy(loggingServiceLazyProvider);
  }

  /**
   * The method name follows the provider name; the field written is travelService.
   */
  public static void injectTravelAPIServiceLazy(
      NetworkManagerImpl instance,
      Provider<TravelAPIServiceImpl> travelAPIServiceLazyProvider) {
    instance.travelService = DoubleCheck.lazy(travelAPIServiceLazyProvider);
  }

  /**
   * Writes otvcService; the provider's API suffix is dropped in the field name.
   */
  public static void injectOtvcAPIServiceLazy(
      NetworkManagerImpl instance,
      Provider<OtvcAPIServiceImpl> otvcAPIServiceLazyProvider) {
    instance.otvcService = DoubleCheck.lazy(otvcAPIServiceLazyProvider);
  }

  public static void injectGetCardServiceLazy(
      NetworkManagerImpl instance,
      Provider<GetCardServiceImpl> getCardServiceLazyProvider) {
    instance.getCardService = DoubleCheck.lazy(getCardServiceLazyProvider);
  }

  public static void injectEditCardServiceLazy(
      NetworkManagerImpl instance,
      Provider<EditCardServiceImpl> editCardServiceLazyProvider) {
    instance.editCardService = DoubleCheck.lazy(editCardServiceLazyProvider);
  }

  /**
   * Writes customFeatureService, which has no API part in its name, unlike the method and the
   * provider.
   */
  public static void injectCustomFeatureAPIServiceLazy(
      NetworkManagerImpl instance,
      Provider<CustomFeatureAPIServiceImpl> customFeatureAPIServiceLazyProvider) {
    instance.customFeatureService =
        DoubleCheck.lazy(customFeatureAPIServiceLazyProvider);
  }

  public static void injectPushPaymentsAPIServiceLazy(
      NetworkManagerImpl instance,
      Provider<PushPaymentsAPIServiceImpl> pushPaymentsAPIServiceLazyProvider) {
    instance.pushPaymentsService = DoubleCheck.lazy(pushPaymentsAPIServiceLazyProvider);
  }

  /**
   * Writes receiveMoneyService; as with the other payment setters, the API suffix appears only in
   * the method and provider names.
   */
  public static void injectReceiveMoneyAPIServiceLazy(
      NetworkManagerImpl instance,
      Provider<ReceiveMoneyAPIServiceImpl> receiveMoneyAPIServiceLazyProvider) {
    instance.receiveMoneyService = DoubleCheck.lazy(receiveMoneyAPIServiceLazyProvider);
  }

  public static void injectPreLoginServiceLazy(
      NetworkManagerImpl instance,
      Provider<PreLoginServiceImpl> preLoginServiceLazyProvider) {
    instance.preLoginService = DoubleCheck.lazy(preLoginServiceLazyProvider);
  }

  public static void injectCardNumberServiceLazy(
      NetworkManagerImpl instance,
      Provider<CardNumberServiceImpl> cardNumberServiceLazyProvider) {
    instance.cardNumberService = DoubleCheck.lazy(cardNumberServiceLazyProvider);
  }

  /**
   * Writes directDepositInformationService. Like every single-field setter here, it returns
   * nothing and does not check the provider for null before wrapping it.
   */
  public static void injectDirectDepositInformationServiceLazy(
      NetworkManagerImpl instance,
      Provider<DirectDepositInformationServiceImpl>
          directDepositInformationServiceLazyProvider) {
    instance.directDepositInformationService =
        DoubleCheck.lazy(directDepositInformationServiceLazyProvider);
  }

  /**
   * Writes cardProvisioningService and affects no other field of the instance.
   */
  public static void injectCardProvisioningServiceLazy(
      NetworkManagerImpl instance,
      Provider<CardProvisioningServiceImpl> cardProvisioningServiceLazyProvider) {
    instance.cardProvisioningService =
        DoubleCheck.lazy(cardProvisioningServiceLazyProvider);
  }

  /**
   * Named after SMS terms, but it writes stepUpService using a StepUpServiceImpl provider, so look
   * for it under this name when changing how the step-up service is wired.
   */
  public static void injectSmsTermsServicesLazy(
      NetworkManagerImpl instance,
      Provider<StepUpServiceImpl> smsTermsServicesLazyProvider) {
    instance.stepUpService = DoubleCheck.lazy(smsTermsServicesLazyProvider);
  }

  /**
   * Writes otpServices, whose field name is plural like the provider name.
   */
  public static void injectOtpServicesLazy(
      NetworkManagerImpl instance,
      Provider<OtpServicesImpl> otpServicesLazyProvider) {
    instance.otpServices = DoubleCheck.lazy(otpServicesLazyProvider);
  }

  /**
   * Writes dmsService; the field is singular, while the method and provider names say Services.
   */
  public static void injectDmsServicesLazy(
      NetworkManagerImpl instance,
      Provider<DMSServiceImpl> dmsServicesLazyProvider) {
    instance.dmsService = DoubleCheck.lazy(dmsServicesLazyProvider);
  }

  public static void injectPinManagementServiceLazy(
      NetworkManagerImpl instance,
      Provider<PinManagementServiceImpl> pinManagementServiceLazyProvider) {
    instance.pinManagementService = DoubleCheck.lazy(pinManagementServiceLazyProvider);
  }

  public static void injectPushProvisioningServiceLazy(
      NetworkManagerImpl instance,
      Provider<PushProvisioningServiceImpl> pushProvisioningServiceLazyProvider) {
    instance.pushProvisioningService =
        DoubleCheck.lazy(pushProvisioningServiceLazyProvider);
  }

  public static void injectUserDetailsServiceLazy(
      NetworkManagerImpl instance,
      Provider<UserDetailsServiceImpl> userDetailsServiceLazyProvider) {
    instance.userDetailsService = DoubleCheck.lazy(userDetailsServiceLazyProvider);
  }

  /**
   * Named for authorization scope, this method writes additionalAuthorizationService.
   */
  public static void injectAuthorizationScopeServiceLazy(
      NetworkManagerImpl instance,
      Provider<AdditionalAuthorizationServiceImpl> authorizationScopeServiceLazyProvider) {
    instance.additionalAuthorizationService =
        DoubleCheck.lazy(authorizationScopeServiceLazyProvider);
  }

  public static void injectAuthorizationCodeServiceLazy(
      NetworkManagerImpl instance,
      Provider<AuthorizationCodeServiceImpl> authorizationCodeServiceLazyProvider) {
    // Writes authorizationCodeService; its names match on both sides.
    instance.authorizationCodeService = DoubleCheck.lazy(authorizationCodeServiceLazyProvider);
  }

  public static void injectTermsAndConditionsServiceLazy(
      NetworkManagerImpl instance,
      Provider<TermsAndConditionsServiceImpl> termsAndConditionsServiceLazyProvider) {
    instance.termsAndConditionsService =
        DoubleCheck.lazy(termsAndConditionsServiceLazyProvider);
  }

  public static void injectEnrollServiceLazy(
      NetworkManagerImpl instance,
      Provider<EnrollServiceImpl> enrollServiceLazyProvider) {
    instance.enrollService = DoubleCheck.lazy(enrollServiceLazyProvider);
  }

  /**
   * Writes quickAccess from a QuickAccessImpl provider, although the method is named after a quick
   * service.
   */
  public static void injectQuickServiceLazy(
      NetworkManagerImpl instance,
      Provider<QuickAccessImpl> quickServiceLazyProvider) {
    instance.quickAccess = DoubleCheck.lazy(quickServiceLazyProvider);
  }

  /**
   * Writes the plural field passcodeServices from a PasscodeServicesImpl provider, even though the
   * method name is singular.
   */
  public static void injectPasscodeServiceLazy(
      NetworkManagerImpl instance,
      Provider<PasscodeServicesImpl> passcodeServiceLazyProvider) {
    instance.passcodeServices = DoubleCheck.lazy(passcodeServiceLazyProvider);
  }

  public static void injectDigitalIssuanceServiceLazy(
      NetworkManagerImpl instance,
      Provider<DigitalIssuanceServiceImpl> digitalIssuanceServiceLazyProvider) {
    instance.digitalIssuanceService = DoubleCheck.lazy(digitalIssuanceServiceLazyProvider);
  }

  /**
   * Writes profileServices, a plural field, although the method and provider names are singular.
   */
  public static void injectProfileServiceLazy(
      NetworkManagerImpl instance,
      Provider<ProfileServicesImpl> profileServiceLazyProvider) {
    instance.profileServices = DoubleCheck.lazy(profileServiceLazyProvider);
  }

  /**
   * Writes paymentTokenServices, again a plural field behind singular method and provider names.
   */
  public static void injectPaymentTokenServiceLazy(
      NetworkManagerImpl instance,
      Provider<PaymentTokenServicesImpl> paymentTokenServiceLazyProvider) {
    instance.paymentTokenServices = DoubleCheck.lazy(paymentTokenServiceLazyProvider);
  }

  /**
   * The last setter writes simService from a provider typed by the SimAPIService interface, and
   * whatever object that provider returns on the first get() is what the field then caches.
   */
  public static void injectSimAPIServiceLazy(
      NetworkManagerImpl instance,
      Provider<SimAPIService> simAPIServiceLazyProvider) {
    instance.simService = DoubleCheck.lazy(simAPIServiceLazyProvider);
  }
}
