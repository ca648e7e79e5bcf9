/*
 * Builds the dependency graph that fills the injectable members of the app's screens, using
 * Dagger's Provider, Factory and MembersInjector types. A Builder collects an ActivityModule and
 * an ApplicationComponent, and build() checks that both are present before it creates the
 * component. The constructor then runs initialize and initialize2, which create every provider and
 * members injector in dependency order and store each in a field. Objects that live at application
 * level (resource provider, network manager, API parameters and context) are fetched through small
 * anonymous factories that call the application component on each request. Each inject overload
 * hands its screen to the matching injector, so this class does nothing after construction beyond
 * delegating.
 */
package com.pelvinex.android.dependencyinjection.component;

import android.content.Context;

import com.pelvinex.android.dependencyinjection.module.ActivityModule;
import com.pelvinex.android.dependencyinjection.module.ActivityModule_ProvideContextFactory;
import com.pelvinex.android.dependencyinjection.module.VdcaModule_ProvideCoroutineFactory;
import com.pelvinex.android.dependencyinjection.module.VdcaModule_ProvidesLoginRepositoryFactory;
import com.pelvinex.android.dependencyinjection.module.VdcaModule_ProvidesPushProvisionProviderFactory;
import com.pelvinex.android.dependencyinjection.module.VdcaModule_ProvidesSessionKeyManagerFactory;
import com.pelvinex.android.network.INetworkManager;
import com.pelvinex.android.network.core.APIParams;
import com.pelvinex.android.vdca.Balances.repository.AccountsBalanceRepository;
import com.pelvinex.android.vdca.Balances.repository.AccountsBalanceRepository_Factory;
import com.pelvinex.android.vdca.addEditCard.repository.AddCardRepository;
import com.pelvinex.android.vdca.addEditCard.repository.AddCardRepository_Factory;
import com.pelvinex.android.vdca.addEditCard.repository.EditCardRepository;
import com.pelvinex.android.vdca.addEditCard.repository.EditCardRepository_Factory;
import com.pelvinex.android.vdca.addEditCard.repository.GetPaymentInstrumentRepository;
import com.pelvinex.android.vdca.addEditCard.repository.GetPaymentInstrumentRepository_Factory;
import com.pelvinex.android.vdca.addEditCard.view.AddCardActivity;
import com.pelvinex.android.vdca.addEditCard.view.AddCardActivity_MembersInjector;
import com.pelvinex.android.vdca.addEditCard.viewmodel.AddEditCardViewModel;
import com.pelvinex.android.vdca.addEditCard.viewmodel.AddEditCardViewModel_Factory;
import com.pelvinex.android.vdca.addEditCard.viewmodel.AddEditCardViewModel_MembersInjector;
import com.pelvinex.android.vdca.additionalAuthorization.repository.AdditionalAuthorizationRepository;
import com.pelvinex.android.vdca.additionalAuthorization.repository.AdditionalAuthorizationRepository_Factory;
import com.pelvinex.android.vdca.additionalAuthorization.view.ChangeEmailContactActivity;
import com.pelvinex.android.vdca.additionalAuthorization.view.ChangeEmailContactActivity_MembersInjector;
import com.pelvinex.android.vdca.additionalAuthorization.view.IdentificationCodeActivity;
import com.pelvinex.android.vdca.additionalAuthorization.view.IdentificationCodeActivity_MembersInjector;
import com.pelvinex.android.vdca.additionalAuthorization.view.PendingTermsAndConditionsActivity;
import com.pelvinex.android.vdca.additionalAuthorization.view.PendingTermsAndConditionsActivity_MembersInjector;
import com.pelvinex.android.vdca.additionalAuthorization.view.SelectContactActivity;
import com.pelvinex.android.vdca.additionalAuthorization.view.SelectContactActivity_MembersInjector;
import com.pelvinex.android.vdca.additionalAuthorization.viewmodel.AdditionalAuthorizationViewModel;
import com.pelvinex.android.vdca.additionalAuthorization.viewmodel.AdditionalAuthorizationViewModel_Factory;
import com.pelvinex.android.vdca.additionalAuthorization.viewmodel.ChangeEmailContactViewModel;
import com.pelvinex.android.vdca.additionalAuthorization.viewmodel.ChangeEmailContactViewModel_Factory;
import com.pelvinex.android.vdca.additionalAuthorization.viewmodel.IdentificationCodeViewModel;
import com.pelvinex.android.vdca.additionalAuthorization.viewmodel.IdentificationCodeViewModel_Factory;
import com.pelvinex.android.vdca.additionalAuthorization.viewmodel.PendingTermsAndConditionsViewModel;
import com.pelvinex.android.vdca.additionalAuthorization.viewmodel.PendingTermsAndConditionsViewModel_Factory;
import com.pelvinex.android.vdca.additionalAuthorization.viewmodel.SelectContactViewModel;
import com.pelvinex.android.vdca.additionalAuthorization.viewmodel.SelectContactViewModel_Factory;
import com.pelvinex.android.vdca.alerts.repository.AlertsRepository;
import com.pelvinex.android.vdca.alerts.repository.AlertsRepository_Factory;
import com.pelvinex.android.vdca.alerts.view.AlertsCardsListActivity;
import com.pelvinex.android.vdca.alerts.view.AlertsCardsListActivity_MembersInjector;
import com.pelvinex.android.vdca.alerts.view.AlertsDetailActivity;
import com.pelvinex.android.vdca.alerts.view.AlertsDetailActivity_MembersInjector;
import com.pelvinex.android.vdca.alerts.view.AlertsListActivity;
import com.pelvinex.android.vdca.alerts.view.AlertsListActivity_MembersInjector;
import com.pelvinex.android.vdca.alerts.viewmodel.AlertsCardsListViewModel;
import com.pelvinex.android.vdca.alerts.viewmodel.AlertsCardsListViewModel_Factory;
import com.pelvinex.android.vdca.alerts.viewmodel.AlertsDetailViewModel;
import com.pelvinex.android.vdca.alerts.viewmodel.AlertsDetailViewModel_Factory;
import com.pelvinex.android.vdca.alerts.viewmodel.AlertsListViewModel;
import com.pelvinex.android.vdca.alerts.viewmodel.AlertsListViewModel_Factory;
import com.pelvinex.android.vdca.authorizationCode.repository.AuthorizedCodeRepository;
import com.pelvinex.android.vdca.authorizationCode.repository.AuthorizedCodeRepository_Factory;
import com.pelvinex.android.vdca.base.RequestPermissionViewModel;
import com.pelvinex.android.vdca.base.RequestPermissionViewModel_Factory;
import com.pelvinex.android.vdca.cardlessAtm.CardlessAtmActivity;
import com.pelvinex.android.vdca.cardlessAtm.CardlessAtmActivity_MembersInjector;
import com.pelvinex.android.vdca.cardlessAtm.CardlessAtmRepository;
import com.pelvinex.android.vdca.cardlessAtm.CardlessAtmRepository_Factory;
import com.pelvinex.android.vdca.cardlessAtm.CardlessAtmViewModel;
import com.pelvinex.android.vdca.cardlessAtm.CardlessAtmViewModel_Factory;
import com.pelvinex.android.vdca.cardlessAtm.CardlessAtmViewModel_MembersInjector;
import com.pelvinex.android.vdca.cardnumber.view.CardNumberActivity;
import com.pelvinex.android.vdca.cardnumber.view.CardNumberActivity_MembersInjector;
import com.pelvinex.android.vdca.cbp.repository.PasscodeRepository;
import com.pelvinex.android.vdca.cbp.repository.PasscodeRepository_Factory;
import com.pelvinex.android.vdca.cbp.repository.PaymentRepository;
import com.pelvinex.android.vdca.cbp.repository.PaymentRepository_Factory;
import com.pelvinex.android.vdca.cbp.repository.PaymentRepository_MembersInjector;
import com.pelvinex.android.vdca.cbp.view.CardProvisionActivity;
import com.pelvinex.android.vdca.cbp.view.CardProvisionActivity_MembersInjector;
import com.pelvinex.android.vdca.cbp.view.PayInStoreSetUpActivity;
import com.pelvinex.android.vdca.cbp.view.PayInStoreSetUpActivity_MembersInjector;
import com.pelvinex.android.vdca.cbp.view.StepUpActivity;
import com.pelvinex.android.vdca.cbp.view.StepUpActivity_MembersInjector;
import com.pelvinex.android.vdca.cbp.view.TermsActivity;
import com.pelvinex.android.vdca.cbp.view.TermsActivity_MembersInjector;
import com.pelvinex.android.vdca.cbp.viewmodel.LaunchPayInStoreViewModel;
import com.pelvinex.android.vdca.cbp.viewmodel.LaunchPayInStoreViewModel_Factory;
import com.pelvinex.android.vdca.cbp.viewmodel.LaunchPayInStoreViewModel_MembersInjector;
import com.pelvinex.android.vdca.cbp.viewmodel.StepUpViewModel;
import com.pelvinex.android.vdca.cbp.viewmodel.StepUpViewModel_Factory;
import com.pelvinex.android.vdca.cbp.viewmodel.TermsViewModel;
import com.pelvinex.android.vdca.cbp.viewmodel.TermsViewModel_Factory;
import com.pelvinex.android.vdca.codeVerification.CodeVerificationRepository;
import com.pelvinex.android.vdca.codeVerification.CodeVerificationRepository_Factory;
import com.pelvinex.android.vdca.codeVerification.view.VerifyCodeActivity;
import com.pelvinex.android.vdca.codeVerification.view.VerifyCodeActivity_MembersInjector;
import com.pelvinex.android.vdca.codeVerification.viewmodel.VerifyCodeViewModel;
import com.pelvinex.android.vdca.codeVerification.viewmodel.VerifyCodeViewModel_Factory;
import com.pelvinex.android.vdca.codeVerification.viewmodel.VerifyCodeViewModel_MembersInjector;
import com.pelvinex.android.vdca.di.repository.DigitalIssuanceRepository;
import com.pelvinex.android.vdca.di.repository.DigitalIssuanceRepository_Factory;
import com.pelvinex.android.vdca.di.repository.DigitalIssuanceRepository_MembersInjector;
import com.pelvinex.android.vdca.di.view.ActivationCodeActivity;
import com.pelvinex.android.vdca.di.view.ActivationCodeActivity_MembersInjector;
import com.pelvinex.android.vdca.di.view.EnrollDIUserActivity;
import com.pelvinex.android.vdca.di.view.EnrollDIUserActivity_MembersInjector;
import com.pelvinex.android.vdca.di.view.VerifyCardOwnerIdentityActivity;
import com.pelvinex.android.vdca.di.view.VerifyCardOwnerIdentityActivity_MembersInjector;
import com.pelvinex.android.vdca.di.viewmodel.ActivationCodeViewModel;
import com.pelvinex.android.vdca.di.viewmodel.ActivationCodeViewModel_Factory;
import com.pelvinex.android.vdca.di.viewmodel.EnrollDIUserViewModel;
import com.pelvinex.android.vdca.di.viewmodel.EnrollDIUserViewModel_Factory;
import com.pelvinex.android.vdca.di.viewmodel.VerifyCardOwnerIdentityViewModel;
import com.pelvinex.android.vdca.di.viewmodel.VerifyCardOwnerIdentityViewModel_Factory;
import com.pelvinex.android.vdca.digitalissuance.base.Navigator;
import com.pelvinex.android.vdca.digitalissuance.base.Navigator_Factory;
import com.pelvinex.android.vdca.digitalissuance.base.ResourceProvider;
import com.pelvinex.android.vdca.directdepositinfo.view.DirectDepositInformationActivity;
import com.pelvinex.android.vdca.directdepositinfo.view.DirectDepositInformationActivity_MembersInjector;
import com.pelvinex.android.vdca.dms.repository.DMSRepository;
import com.pelvinex.android.vdca.dms.repository.DMSRepository_Factory;
import com.pelvinex.android.vdca.dms.repository.IDMSRepository;
import com.pelvinex.android.vdca.enroll.repository.EnrollRepository;
import com.pelvinex.android.vdca.enroll.repository.EnrollRepository_Factory;
import com.pelvinex.android.vdca.enroll.view.EnrollmentActivity;
import com.pelvinex.android.vdca.enroll.view.EnrollmentActivity_MembersInjector;
import com.pelvinex.android.vdca.enroll.viewmodel.EnrollViewModel;
import com.pelvinex.android.vdca.enroll.viewmodel.EnrollViewModel_Factory;
import com.pelvinex.android.vdca.forgotPassword.view.ForgotPasswordActivity;
import com.pelvinex.android.vdca.forgotPassword.view.ForgotPasswordActivity_MembersInjector;
import com.pelvinex.android.vdca.forgotPassword.viewmodel.ForgotPasswordViewModel;
import com.pelvinex.android.vdca.forgotPassword.viewmodel.ForgotPasswordViewModel_Factory;
import com.pelvinex.android.vdca.forgotUsername.view.ForgotUsernameActivity;
import com.pelvinex.android.vdca.forgotUsername.view.ForgotUsernameActivity_MembersInjector;
import com.pelvinex.android.vdca.forgotUsername.viewmodel.ForgotUsernameViewModel;
import com.pelvinex.android.vdca.forgotUsername.viewmodel.ForgotUsernameViewModel_Factory;
import com.pelvinex.android.vdca.inappmessages.view.WhyPayInStoreActivity;
import com.pelvinex.android.vdca.inappmessages.view.WhyPayInStoreActivity_MembersInjector;
import com.pelvinex.android.vdca.login.repository.ILoginRepository;
import com.pelvinex.android.vdca.login.repository.LoginRepository;
import com.pelvinex.android.vdca.login.repository.LoginRepository_Factory;
import com.pelvinex.android.vdca.login.view.BaseLoginActivity;
import com.pelvinex.android.vdca.login.view.BaseLoginActivity_MembersInjector;
import com.pelvinex.android.vdca.login.viewmodel.LoginViewModel;
import com.pelvinex.android.vdca.login.viewmodel.LoginViewModel_Factory;
import com.pelvinex.android.vdca.mep3ds.Mep3dsRepository;
import com.pelvinex.android.vdca.mep3ds.Mep3dsRepository_Factory;
import com.pelvinex.android.vdca.oneTimePassword.repository.IOneTimePasswordRepository;
import com.pelvinex.android.vdca.oneTimePassword.repository.OneTimePasswordRepository;
import com.pelvinex.android.vdca.oneTimePassword.repository.OneTimePasswordRepository_Factory;
import com.pelvinex.android.vdca.oneTimePassword.view.OneTimePasswordActivity;
import com.pelvinex.android.vdca.oneTimePassword.view.OneTimePasswordActivity_MembersInjector;
import com.pelvinex.android.vdca.oneTimePassword.viewmodel.OneTimePasswordViewModel;
import com.pelvinex.android.vdca.oneTimePassword.viewmodel.OneTimePasswordViewModel_Factory;
import com.pelvinex.android.vdca.prelogin.PreLoginRepository;
import com.pelvinex.android.vdca.prelogin.PreLoginRepository_Factory;
import com.pelvinex.android.vdca.profile.repository.IProfileRepository;
import com.pelvinex.android.vdca.profile.repository.ProfileRepository;
import com.pelvinex.android.vdca.profile.repository.ProfileRepository_Factory;
import com.pelvinex.android.vdca.profile.view.ChangePasswordActivity;
import com.pelvinex.android.vdca.profile.view.ChangePasswordActivity_MembersInjector;
import com.pelvinex.android.vdca.profile.viewModel.ChangePasswordViewModel;
import com.pelvinex.android.vdca.profile.viewModel.ChangePasswordViewModel_Factory;
import com.pelvinex.android.vdca.pushpayments.IPushPaymentRepository;
import com.pelvinex.android.vdca.pushpayments.PushPaymentRepository;
import com.pelvinex.android.vdca.pushpayments.PushPaymentRepository_Factory;
import com.pelvinex.android.vdca.pushpayments.paymentstatus.view.SuccessfulPaymentActivity;
import com.pelvinex.android.vdca.pushpayments.paymentstatus.view.SuccessfulPaymentActivity_MembersInjector;
import com.pelvinex.android.vdca.pushpayments.paymentstatus.view.UnsuccessfulPaymentActivity;
import com.pelvinex.android.vdca.pushpayments.paymentstatus.view.UnsuccessfulPaymentActivity_MembersInjector;
import com.pelvinex.android.vdca.pushpayments.paymentstatus.viewmodel.SuccessfulPaymentViewModel;
import com.pelvinex.android.vdca.pushpayments.paymentstatus.viewmodel.SuccessfulPaymentViewModel_Factory;
import com.pelvinex.android.vdca.pushpayments.scantopay.ScanToPayTutorialActivity;
import com.pelvinex.android.vdca.pushpayments.scantopay.ScanToPayTutorialActivity_MembersInjector;
import com.pelvinex.android.vdca.pushpayments.scantopay.ScanToPayViewModel;
import com.pelvinex.android.vdca.pushpayments.scantopay.ScanToPayViewModel_Factory;
import com.pelvinex.android.vdca.pushpayments.sendmoney.view.SendMoneyActivity;
import com.pelvinex.android.vdca.pushpayments.sendmoney.view.SendMoneyActivity_MembersInjector;
import com.pelvinex.android.vdca.pushpayments.sendmoney.view.contactlist.ContactListActivity;
import com.pelvinex.android.vdca.pushpayments.sendmoney.view.contactlist.ContactListActivity_MembersInjector;
import com.pelvinex.android.vdca.pushpayments.sendmoney.viewmodel.ContactListViewModel;
import com.pelvinex.android.vdca.pushpayments.sendmoney.viewmodel.ContactListViewModel_Factory;
import com.pelvinex.android.vdca.pushpayments.sendmoney.viewmodel.SendMoneyViewModel;
import com.pelvinex.android.vdca.pushpayments.sendmoney.viewmodel.SendMoneyViewModel_Factory;
import com.pelvinex.android.vdca.pushpayments.transactionhistory.TransactionsRepository;
import com.pelvinex.android.vdca.pushpayments.transactionhistory.TransactionsRepository_Factory;
import com.pelvinex.android.vdca.pushpayments.transactionhistory.view.TransactionsActivity;
import com.pelvinex.android.vdca.pushpayments.transactionhistory.view.TransactionsActivity_MembersInjector;
import com.pelvinex.android.vdca.pushpayments.transactionhistory.viewmodel.TransactionsViewModel;
import com.pelvinex.android.vdca.pushpayments.transactionhistory.viewmodel.TransactionsViewModel_Factory;
import com.pelvinex.android.vdca.pushpayments.transactionhistory.viewmodel.TransactionsViewModel_MembersInjector;
import com.pelvinex.android.vdca.quickaccess.repository.QuickAccessRepository;
import com.pelvinex.android.vdca.quickaccess.repository.QuickAccessRepository_Factory;
import com.pelvinex.android.vdca.quickaccess.view.QuickAccessActivity;
import com.pelvinex.android.vdca.quickaccess.view.QuickAccessActivity_MembersInjector;
import com.pelvinex.android.vdca.quickaccess.viewmodel.QuickAccessViewModel;
import com.pelvinex.android.vdca.quickaccess.viewmodel.QuickAccessViewModel_Factory;
import com.pelvinex.android.vdca.receivemoney.ReceiveMoneyRepository;
import com.pelvinex.android.vdca.receivemoney.ReceiveMoneyRepository_Factory;
import com.pelvinex.android.vdca.receivemoney.view.ReceiveMoneyActivity;
import com.pelvinex.android.vdca.receivemoney.view.ReceiveMoneyActivity_MembersInjector;
import com.pelvinex.android.vdca.receivemoney.view.ReceiveMoneyTutorialActivity;
import com.pelvinex.android.vdca.receivemoney.view.ReceiveMoneyTutorialActivity_MembersInjector;
import com.pelvinex.android.vdca.receivemoney.view.SelectCardActivity;
import com.pelvinex.android.vdca.receivemoney.view.SelectCardActivity_MembersInjector;
import com.pelvinex.android.vdca.receivemoney.viewmodel.ReceiveMoneyViewModel;
import com.pelvinex.android.vdca.receivemoney.viewmodel.ReceiveMoneyViewModel_Factory;
import com.pelvinex.android.vdca.receivemoney.viewmodel.ReceiveMoneyViewModel_MembersInjector;
import com.pelvinex.android.vdca.receivemoney.viewmodel.SelectCardViewModel;
import com.pelvinex.android.vdca.receivemoney.viewmodel.SelectCardViewModel_Factory;
import com.pelvinex.android.vdca.receivemoney.viewmodel.SelectCardViewModel_MembersInjector;
import com.pelvinex.android.vdca.resetPassword.view.ResetPasswordActivity;
import com.pelvinex.android.vdca.resetPassword.view.ResetPasswordActivity_MembersInjector;
import com.pelvinex.android.vdca.resetPassword.viewmodel.ResetPasswordViewModel;
import com.pelvinex.android.vdca.resetPassword.viewmodel.ResetPasswordViewModel_Factory;
import com.pelvinex.android.vdca.sim.ISimRepository;
import com.pelvinex.android.vdca.sim.SimRepository;
import com.pelvinex.android.vdca.sim.SimRepository_Factory;
import com.pelvinex.android.vdca.sim.welcome.SIMWelcomeActivity;
import com.pelvinex.android.vdca.sim.welcome.SIMWelcomeActivity_MembersInjector;
import com.pelvinex.android.vdca.splash.SplashActivity;
import com.pelvinex.android.vdca.splash.SplashActivity_MembersInjector;
import com.pelvinex.android.vdca.splash.SplashViewModel;
import com.pelvinex.android.vdca.splash.SplashViewModel_Factory;
import com.pelvinex.android.vdca.success.respository.UserRepository;
import com.pelvinex.android.vdca.success.respository.UserRepository_Factory;
import com.pelvinex.android.vdca.terms.ITermsAndConditionsRepository;
import com.pelvinex.android.vdca.terms.TermsAndConditionsRepository;
import com.pelvinex.android.vdca.terms.TermsAndConditionsRepository_Factory;
import com.pelvinex.android.vdca.userdetails.repository.UserDetailsRepository;
import com.pelvinex.android.vdca.userdetails.repository.UserDetailsRepository_Factory;
import com.pelvinex.android.vdca.userdetails.repository.UserDetailsRepository_MembersInjector;
import com.pelvinex.android.vdca.utils.biometrics.BiometricsRepository;
import com.pelvinex.android.vdca.utils.biometrics.BiometricsRepository_Factory;
import com.pelvinex.android.vdca.vctc.repository.CardControlsRepository;
import com.pelvinex.android.vdca.vctc.repository.CardControlsRepository_Factory;
import com.pelvinex.android.vdca.vctc.repository.CardControlsRepository_MembersInjector;
import com.pelvinex.android.vdca.vtns.VTNSRepository;
import com.pelvinex.android.vdca.vtns.VTNSRepository_Factory;
import com.pelvinex.android.vdca.vtns.retrieve.viewmodel.RetrieveItineraryViewModel;
import com.pelvinex.android.vdca.vtns.retrieve.viewmodel.RetrieveItineraryViewModel_Factory;
import com.pelvinex.android.vdca.vtns.retrieve.viewmodel.RetrieveItineraryViewModel_MembersInjector;
import com.pelvinex.android.vdca.vtns.travelnotices.TravelNoticesActivity;
import com.pelvinex.android.vdca.vtns.travelnotices.TravelNoticesActivity_MembersInjector;
import com.pelvinex.android.vmcp.activities.AlwaysOnSuggestionActivity;
import com.pelvinex.android.vmcp.activities.AlwaysOnSuggestionActivity_MembersInjector;
import com.pelvinex.android.vmcp.activities.BaseActivity;
import com.pelvinex.android.vmcp.activities.BaseActivity_MembersInjector;
import com.pelvinex.android.vmcp.activities.ReviewCardDetailActivity;
import com.pelvinex.android.vmcp.activities.ReviewCardDetailActivity_MembersInjector;
import com.pelvinex.android.vmcp.activities.SetPasscodeActivity;
import com.pelvinex.android.vmcp.activities.SetPasscodeActivity_MembersInjector;
import com.pelvinex.android.vmcp.activities.SettingsActivity;
import com.pelvinex.android.vmcp.activities.SettingsActivity_MembersInjector;
import com.pelvinex.android.vmcp.mainmenu.views.MainMenuActivity;
import com.pelvinex.android.vmcp.mainmenu.views.MainMenuActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The only way to get an instance is Builder.build(), because the constructor is private. All
 * fields are assigned once, during construction, and nothing in this class reassigns them later.
 * None of the providers is wrapped in a caching wrapper here, so whether two consumers share one
 * instance depends only on the individual factories.
 */
public final class DaggerActivityComponent implements ActivityComponent {
  /**
   * Context taken from the ActivityModule passed to the builder. Only the Navigator factory reads
   * it. The application-wide context used by BiometricsRepository comes from getContextProvider
   * instead.
   */
  private Provider<Context> provideContextProvider;

  /**
   * Navigator provider built on the activity context. It is the first argument of every activity
   * members injector created in this class.
   */
  private Provider<Navigator> navigatorProvider;

  /**
   * Resource provider fetched from the application component on each get(). It feeds most view
   * model factories and every activity injector, so a null from the application component shows up
   * as a NullPointerException while a screen is being injected.
   */
  private Provider<ResourceProvider> getResourceProvider;

  /**
   * Injector for BaseActivity. It covers only the navigator and the resource provider.
   */
  private MembersInjector<BaseActivity> baseActivityMembersInjector;

  /**
   * Network manager from the application component. The repository factories in this class all
   * take it, together with getApiParamsProvider and a session key manager factory.
   */
  private Provider<INetworkManager> getNetworkManagerProvider;

  /**
   * API parameters from the application component. They are passed next to the network manager
   * into each repository factory.
   */
  private Provider<APIParams> getApiParamsProvider;

  /**
   * Alerts repository provider. It is shared by the three alerts view models and by
   * SelectContactViewModel.
   */
  private Provider<AlertsRepository> alertsRepositoryProvider;

  private Provider<AlertsListViewModel> alertsListViewModelProvider;

  /**
   * Injector for AlertsListActivity, built from the navigator, the resources and the list view
   * model provider.
   */
  private MembersInjector<AlertsListActivity> alertsListActivityMembersInjector;

  private Provider<AlertsDetailViewModel> alertsDetailViewModelProvider;

  private MembersInjector<AlertsDetailActivity> alertsDetailActivityMembersInjector;

  private Provider<AlertsCardsListViewModel> alertsCardsListViewModelProvider;

  private MembersInjector<AlertsCardsListActivity> alertsCardsListActivityMembersInjector;

  /**
   * Provider that MainMenuActivity's injector alone consumes.
   */
  private Provider<Mep3dsRepository> mep3dsRepositoryProvider;

  /**
   * Application-level context, separate from the activity context in provideContextProvider.
   * BiometricsRepository is its only consumer.
   */
  private Provider<Context> getContextProvider;

  /**
   * Biometrics repository provider. It is read by the main menu, the login and
   * additional-authorization view models, and BaseLoginActivity.
   */
  private Provider<BiometricsRepository> biometricsRepositoryProvider;

  /**
   * User repository provider, the most widely shared input here. Sim, login and several other
   * repositories take it, as do many view models and the payment, user details and digital
   * issuance injectors.
   */
  private Provider<UserRepository> userRepositoryProvider;

  /**
   * Injector that gives each PaymentRepository its UserRepository member after construction,
   * instead of through the constructor.
   */
  private MembersInjector<PaymentRepository> paymentRepositoryMembersInjector;

  /**
   * Payment repository provider. It is used by the main menu, step-up, terms, verify-code,
   * pay-in-store, login, quick access and DI enrolment flows.
   */
  private Provider<PaymentRepository> paymentRepositoryProvider;

  private MembersInjector<MainMenuActivity> mainMenuActivityMembersInjector;

  /**
   * Pre-login repository provider. It is used only by SplashActivity's injector.
   */
  private Provider<PreLoginRepository> preLoginRepositoryProvider;

  /**
   * Concrete DMS repository provider. Some view models take this typed form directly, while others
   * take providesDmsRepositoryProvider.
   */
  private Provider<DMSRepository> dMSRepositoryProvider;

  /**
   * The same provider object as dMSRepositoryProvider, retyped to the IDMSRepository interface.
   * Both field names therefore resolve through one factory.
   */
  private Provider<IDMSRepository> providesDmsRepositoryProvider;

  /**
   * Concrete Sim repository provider. After the cast below it is only read through its
   * interface-typed alias.
   */
  private Provider<SimRepository> simRepositoryProvider;

  /**
   * The same object as simRepositoryProvider, seen as ISimRepository. The splash, edit card,
   * add/edit card and login code reads it.
   */
  private Provider<ISimRepository> providesSimRepositoryProvider;

  /**
   * Login repository provider produced by the VdcaModule method rather than by the repository's
   * own constructor factory. The splash and login view models read it.
   */
  private Provider<ILoginRepository> providesLoginRepositoryProvider;

  /**
   * Splash view model provider. SplashActivity's injector consumes it.
   */
  private Provider<SplashViewModel> splashViewModelProvider;

  private MembersInjector<SplashActivity> splashActivityMembersInjector;

  private MembersInjector<SettingsActivity> settingsActivityMembersInjector;

  private Provider<CardlessAtmRepository> cardlessAtmRepositoryProvider;

  /**
   * Injector that sets CardlessAtmViewModel's repository member. The view model factory takes
   * nothing else.
   */
  private MembersInjector<CardlessAtmViewModel> cardlessAtmViewModelMembersInjector;

  private Provider<CardlessAtmViewModel> cardlessAtmViewModelProvider;

  private MembersInjector<CardlessAtmActivity> cardlessAtmActivityMembersInjector;

  private Provider<VTNSRepository> vTNSRepositoryProvider;

  /**
   * Injector that sets RetrieveItineraryViewModel's VTNS repository member.
   */
  private MembersInjector<RetrieveItineraryViewModel> retrieveItineraryViewModelMembersInjector;

  private Provider<RetrieveItineraryViewModel> retrieveItineraryViewModelProvider;

  private MembersInjector<TravelNoticesActivity> travelNoticesActivityMembersInjector;

  private MembersInjector<CardProvisionActivity> cardProvisionActivityMembersInjector;

  private MembersInjector<PayInStoreSetUpActivity> payInStoreSetUpActivityMembersInjector;

  private Provider<StepUpViewModel> stepUpViewModelProvider;

  private MembersInjector<StepUpActivity> stepUpActivityMembersInjector;

  private Provider<TermsViewModel> termsViewModelProvider;

  private MembersInjector<TermsActivity> termsActivityMembersInjector;

  private Provider<CodeVerificationRepository> codeVerificationRepositoryProvider;

  /**
   * Injector that sets VerifyCodeViewModel's payment repository, resources and code verification
   * repository members.
   */
  private MembersInjector<VerifyCodeViewModel> verifyCodeViewModelMembersInjector;

  private Provider<VerifyCodeViewModel> verifyCodeViewModelProvider;

  private MembersInjector<VerifyCodeActivity> verifyCodeActivityMembersInjector;

  private Provider<AddCardRepository> addCardRepositoryProvider;

  private Provider<EditCardRepository> editCardRepositoryProvider;

  private Provider<GetPaymentInstrumentRepository> getPaymentInstrumentRepositoryProvider;

  /**
   * Injector that sets AddEditCardViewModel's add, edit, payment-instrument and Sim repository
   * members.
   */
  private MembersInjector<AddEditCardViewModel> addEditCardViewModelMembersInjector;

  /**
   * Add/edit card view model provider. It is shared by AddCardActivity and
   * ReviewCardDetailActivity.
   */
  private Provider<AddEditCardViewModel> addEditCardViewModelProvider;

  private MembersInjector<AddCardActivity> addCardActivityMembersInjector;

  private MembersInjector<ReviewCardDetailActivity> reviewCardDetailActivityMembersInjector;

  /**
   * Concrete push-payment repository provider. It is consumed only through
   * pushPaymentRepositoryProvider2.
   */
  private Provider<PushPaymentRepository> pushPaymentRepositoryProvider;

  /**
   * The same object as pushPaymentRepositoryProvider, typed as IPushPaymentRepository. Four
   * push-payment view models (successful payment, send money, contact list and scan-to-pay) read
   * it.
   */
  private Provider<IPushPaymentRepository> pushPaymentRepositoryProvider2;

  private Provider<SuccessfulPaymentViewModel> successfulPaymentViewModelProvider;

  private MembersInjector<SuccessfulPaymentActivity> successfulPaymentActivityMembersInjector;

  private MembersInjector<UnsuccessfulPaymentActivity> unsuccessfulPaymentActivityMembersInjector;

  private Provider<SendMoneyViewModel> sendMoneyViewModelProvider;

  /**
   * Permission view model provider built with no dependencies. Only SendMoneyActivity's injector
   * uses it.
   */
  private Provider<RequestPermissionViewModel> requestPermissionViewModelProvider;

  private MembersInjector<SendMoneyActivity> sendMoneyActivityMembersInjector;

  private Provider<ContactListViewModel> contactListViewModelProvider;

  private MembersInjector<ContactListActivity> contactListActivityMembersInjector;

  private Provider<TransactionsRepository> transactionsRepositoryProvider;

  /**
   * Injector that sets TransactionsViewModel's transactions repository member.
   */
  private MembersInjector<TransactionsViewModel> transactionsViewModelMembersInjector;

  private Provider<TransactionsViewModel> transactionsViewModelProvider;

  private MembersInjector<TransactionsActivity> transactionsActivityMembersInjector;

  /**
   * Receive-money repository provider. It is shared by the receive-money and select-card view
   * model injectors.
   */
  private Provider<ReceiveMoneyRepository> receiveMoneyRepositoryProvider;

  /**
   * Injector that sets ReceiveMoneyViewModel's repository member.
   */
  private MembersInjector<ReceiveMoneyViewModel> receiveMoneyViewModelMembersInjector;

  /**
   * Receive-money view model provider, shared by ReceiveMoneyActivity and
   * ReceiveMoneyTutorialActivity.
   */
  private Provider<ReceiveMoneyViewModel> receiveMoneyViewModelProvider;

  private MembersInjector<ReceiveMoneyActivity> receiveMoneyActivityMembersInjector;

  /**
   * Injector that sets SelectCardViewModel's receive-money repository member.
   */
  private MembersInjector<SelectCardViewModel> selectCardViewModelMembersInjector;

  private Provider<SelectCardViewModel> selectCardViewModelProvider;

  private MembersInjector<SelectCardActivity> selectCardActivityMembersInjector;

  private MembersInjector<ReceiveMoneyTutorialActivity> receiveMoneyTutorialActivityMembersInjector;

  private Provider<ScanToPayViewModel> scanToPayViewModelProvider;

  private MembersInjector<ScanToPayTutorialActivity> scanToPayTutorialActivityMembersInjector;

  private MembersInjector<CardNumberActivity> cardNumberActivityMembersInjector;

  private MembersInjector<SIMWelcomeActivity> sIMWelcomeActivityMembersInjector;

  private MembersInjector<DirectDepositInformationActivity> directDepositInformationActivityMembersInjector;

  /**
   * Concrete one-time-password repository provider, exposed through the interface alias below.
   */
  private Provider<OneTimePasswordRepository> oneTimePasswordRepositoryProvider;

  /**
   * The same object as oneTimePasswordRepositoryProvider, typed as IOneTimePasswordRepository.
   */
  private Provider<IOneTimePasswordRepository> providesOneTimePasswordRepositoryProvider;

  private Provider<OneTimePasswordViewModel> oneTimePasswordViewModelProvider;

  private MembersInjector<OneTimePasswordActivity> oneTimePasswordActivityMembersInjector;

  /**
   * Injector that sets LaunchPayInStoreViewModel's payment repository member.
   */
  private MembersInjector<LaunchPayInStoreViewModel> launchPayInStoreViewModelMembersInjector;

  private Provider<LaunchPayInStoreViewModel> launchPayInStoreViewModelProvider;

  private MembersInjector<WhyPayInStoreActivity> whyPayInStoreActivityMembersInjector;

  /**
   * Injector that gives UserDetailsRepository its UserRepository member after construction.
   */
  private MembersInjector<UserDetailsRepository> userDetailsRepositoryMembersInjector;

  private Provider<UserDetailsRepository> userDetailsRepositoryProvider;

  /**
   * Accounts balance repository provider. Its only consumer is the card controls injector.
   */
  private Provider<AccountsBalanceRepository> accountsBalanceRepositoryProvider;

  /**
   * Injector that gives CardControlsRepository its AccountsBalanceRepository member.
   */
  private MembersInjector<CardControlsRepository> cardControlsRepositoryMembersInjector;

  private Provider<CardControlsRepository> cardControlsRepositoryProvider;

  /**
   * Login view model provider, the widest consumer in this class with ten inputs.
   * BaseLoginActivity, IdentificationCodeActivity and PendingTermsAndConditionsActivity read it.
   */
  private Provider<LoginViewModel> loginViewModelProvider;

  private Provider<AdditionalAuthorizationRepository> additionalAuthorizationRepositoryProvider;

  /**
   * Additional-authorization view model provider. It is read by the login, select-contact,
   * identification-code, change-email, enrolment and pending-terms screens.
   */
  private Provider<AdditionalAuthorizationViewModel> additionalAuthorizationViewModelProvider;

  private MembersInjector<BaseLoginActivity> baseLoginActivityMembersInjector;

  private Provider<SelectContactViewModel> selectContactViewModelProvider;

  private MembersInjector<SelectContactActivity> selectContactActivityMembersInjector;

  private Provider<IdentificationCodeViewModel> identificationCodeViewModelProvider;

  private MembersInjector<IdentificationCodeActivity> identificationCodeActivityMembersInjector;

  private Provider<ChangeEmailContactViewModel> changeEmailContactViewModelProvider;

  private MembersInjector<ChangeEmailContactActivity> changeEmailContactActivityMembersInjector;

  /**
   * Concrete terms-and-conditions repository provider, exposed through
   * providesTermsAndConditionProvider.
   */
  private Provider<TermsAndConditionsRepository> termsAndConditionsRepositoryProvider;

  /**
   * The same object as termsAndConditionsRepositoryProvider, typed as
   * ITermsAndConditionsRepository. It feeds the enrolment and DI enrolment view models.
   */
  private Provider<ITermsAndConditionsRepository> providesTermsAndConditionProvider;

  private Provider<EnrollRepository> enrollRepositoryProvider;

  /**
   * Authorized-code repository provider. It is shared by the enrol, activation code, card owner
   * identity, DI enrolment and change-password view models.
   */
  private Provider<AuthorizedCodeRepository> authorizedCodeRepositoryProvider;

  private Provider<EnrollViewModel> enrollViewModelProvider;

  private MembersInjector<EnrollmentActivity> enrollmentActivityMembersInjector;

  private Provider<QuickAccessRepository> quickAccessRepositoryProvider;

  private Provider<PasscodeRepository> passcodeRepositoryProvider;

  private Provider<QuickAccessViewModel> quickAccessViewModelProvider;

  private MembersInjector<QuickAccessActivity> quickAccessActivityMembersInjector;

  /**
   * Injector that gives DigitalIssuanceRepository its UserRepository member.
   */
  private MembersInjector<DigitalIssuanceRepository> digitalIssuanceRepositoryMembersInjector;

  private Provider<DigitalIssuanceRepository> digitalIssuanceRepositoryProvider;

  private Provider<ActivationCodeViewModel> activationCodeViewModelProvider;

  private MembersInjector<ActivationCodeActivity> activationCodeActivityMembersInjector;

  private Provider<VerifyCardOwnerIdentityViewModel> verifyCardOwnerIdentityViewModelProvider;

  private MembersInjector<VerifyCardOwnerIdentityActivity> verifyCardOwnerIdentityActivityMembersInjector;

  /**
   * Login repository built by its own constructor factory. It is a different provider object from
   * providesLoginRepositoryProvider, and only EnrollDIUserViewModel reads it.
   */
  private Provider<LoginRepository> loginRepositoryProvider;

  private Provider<EnrollDIUserViewModel> enrollDIUserViewModelProvider;

  private MembersInjector<EnrollDIUserActivity> enrollDIUserActivityMembersInjector;

  /**
   * Concrete profile repository provider. The forgot-username, forgot-password and reset-password
   * view models take this form directly.
   */
  private Provider<ProfileRepository> profileRepositoryProvider;

  /**
   * The same object as profileRepositoryProvider, typed as IProfileRepository. Only
   * ChangePasswordViewModel reads it.
   */
  private Provider<IProfileRepository> providesProfileProvider;

  private Provider<ChangePasswordViewModel> changePasswordViewModelProvider;

  private MembersInjector<ChangePasswordActivity> changePasswordActivityMembersInjector;

  private Provider<ForgotUsernameViewModel> forgotUsernameViewModelProvider;

  private MembersInjector<ForgotUsernameActivity> forgotUsernameActivityMembersInjector;

  private Provider<ForgotPasswordViewModel> forgotPasswordViewModelProvider;

  private MembersInjector<ForgotPasswordActivity> forgotPasswordActivityMembersInjector;

  private Provider<ResetPasswordViewModel> resetPasswordViewModelProvider;

  private MembersInjector<ResetPasswordActivity> resetPasswordActivityMembersInjector;

  private MembersInjector<SetPasscodeActivity> setPasscodeActivityMembersInjector;

  private MembersInjector<AlwaysOnSuggestionActivity> alwaysOnSuggestionActivityMembersInjector;

  private Provider<PendingTermsAndConditionsViewModel> pendingTermsAndConditionsViewModelProvider;

  private MembersInjector<PendingTermsAndConditionsActivity> pendingTermsAndConditionsActivityMembersInjector;

  /**
   * Private, so only Builder.build() can construct the component. initialize must run before
   * initialize2, because initialize2 passes fields assigned in initialize (for example
   * loginViewModelProvider and additionalAuthorizationViewModelProvider) into its factories.
   * Reversing the order would hand those factories unassigned null fields.
   */
  private DaggerActivityComponent(Builder builder) {
    // This check runs only when assertions are enabled. build() always passes its own builder, so
    // the argument is not null on that path.
    assert builder != null;
    initialize(builder);
    initialize2(builder);
  }

  /**
   * Returns a fresh builder on each call. Both activityModule and applicationComponent must be set
   * on it before build() succeeds.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * The unchecked warnings come from the raw Provider casts in this method, which bind
   * interface-typed fields to concrete providers.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // The context provider comes from the module instance held by the builder, so each component's
    // navigator follows the activity module it was built with.
    this.provideContextProvider = ActivityModule_ProvideContextFactory.create(builder.activityModule);

    // Navigator depends only on the activity context. It has to be assigned before any activity
    // injector below captures navigatorProvider.
    this.navigatorProvider = Navigator_Factory.create(provideContextProvider);

    // Anonymous factory that reads builder.applicationComponent once, when the factory is created.
    // Each get() calls the application component again and does not cache the result. A null
    // result throws NullPointerException with the message shown.
    this.getResourceProvider =
        new Factory<ResourceProvider>() {
          // The reference is copied here at construction time, so setting a new application
          // component on the same builder afterwards does not change this component.
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public ResourceProvider get() {
            return Preconditions.checkNotNull(
                applicationComponent.getResourceProvider(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // BaseActivity's injector takes only the two providers assigned just above, and they must
    // already be non-null at this point.
    this.baseActivityMembersInjector =
        BaseActivity_MembersInjector.create(navigatorProvider, getResourceProvider);

    // Same pattern as the resource factory: the network manager is fetched from the application
    // component on every get() and rejected if it is null.
    this.getNetworkManagerProvider =
        new Factory<INetworkManager>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public INetworkManager get() {
            return Preconditions.checkNotNull(
                applicationComponent.getNetworkManager(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // API parameters are fetched the same way, with a non-null check on every request.
    this.getApiParamsProvider =
        new Factory<APIParams>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public APIParams get() {
            return Preconditions.checkNotNull(
                applicationComponent.getApiParams(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // The no-op injector means the factory fills no injectable members after construction. The
    // session key manager factory needs no module instance, so it is created again at each site
    // where it is used.
    this.alertsRepositoryProvider =
        AlertsRepository_Factory.create(
            MembersInjectors.<AlertsRepository>noOp(),
            getNetworkManagerProvider,
            getApiParamsProvider,
            VdcaModule_ProvidesSessionKeyManagerFactory.create());

    // The three alerts view models all get alertsRepositoryProvider together with the resource
    // provider. Because no caching wrapper is used here, whether they share one repository depends
    // on AlertsRepository_Factory.
    this.alertsListViewModelProvider =
        AlertsListViewModel_Factory.create(
            MembersInjectors.<AlertsListViewModel>noOp(), alertsRepositoryProvider, this.getResourceProvider);

    // Wires the list screen to the navigator, the resources and its view model provider. The view
    // model provider must be assigned first, as it is on the line above.
    this.alertsListActivityMembersInjector =
        AlertsListActivity_MembersInjector.create(
            navigatorProvider, this.getResourceProvider, alertsListViewModelProvider);

    // Detail view model, built from the same repository provider as the list view model.
    this.alertsDetailViewModelProvider =
        AlertsDetailViewModel_Factory.create(
            MembersInjectors.<AlertsDetailViewModel>noOp(), alertsRepositoryProvider, this.getResourceProvider);

    this.alertsDetailActivityMembersInjector =
        AlertsDetailActivity_MembersInjector.create(
            navigatorProvider, this.getResourceProvider, alertsDetailViewModelProvider);

    // Cards-list view model, again built on the shared alerts repository provider.
    this.alertsCardsListViewModelProvider =
        AlertsCardsListViewModel_Factory.create(
            MembersInjectors.<AlertsCardsListViewModel>noOp(), alertsRepositoryProvider, this.getResourceProvider);

    this.alertsCardsListActivityMembersInjector =
        AlertsCardsListActivity_MembersInjector.create(
            navigatorProvider, this.getResourceProvider, alertsCardsListViewModelProvider);

    // Unlike most repositories, the Mep3ds factory also takes the resource provider.
    this.mep3dsRepositoryProvider =
        Mep3dsRepository_Factory.create(
            MembersInjectors.<Mep3dsRepository>noOp(),
            getNetworkManagerProvider,
            getApiParamsProvider,
            VdcaModule_ProvidesSessionKeyManagerFactory.create(),
            this.getResourceProvider);

    // Second Context source, served by the application component rather than the activity module.
    // For example, BiometricsRepository gets this one while Navigator gets the activity one.
    this.getContextProvider =
        new Factory<Context>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public Context get() {
            return Preconditions.checkNotNull(
                applicationComponent.getContext(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // Biometrics repository is the only repository factory here that takes a context, and it is
    // passed ahead of the network inputs.
    this.biometricsRepositoryProvider =
        BiometricsRepository_Factory.create(
            MembersInjectors.<BiometricsRepository>noOp(),
            getContextProvider,
            getNetworkManagerProvider,
            getApiParamsProvider,
            VdcaModule_ProvidesSessionKeyManagerFactory.create());

    // User repository has to be assigned before the payment injector, the Sim and login
    // repositories and the many view models below, because each of them captures this field's
    // value when it is created.
    this.userRepositoryProvider =
        UserRepository_Factory.create(
            MembersInjectors.<UserRepository>noOp(),
            getNetworkManagerProvider,
            getApiParamsProvider,
            VdcaModule_ProvidesSessionKeyManagerFactory.create());

    // The user repository reaches PaymentRepository through member injection. This injector
    // therefore must exist before the payment factory on the next step.
    this.paymentRepositoryMembersInjector = PaymentRepository_MembersInjector.create(userRepositoryProvider);

    // The payment factory is handed the real injector instead of a no-op one, so repositories it
    // builds also receive their UserRepository member.
    this.paymentRepositoryProvider =
        PaymentRepository_Factory.create(
            paymentRepositoryMembersInjector,
            getNetworkManagerProvider,
            getApiParamsProvider,
            VdcaModule_ProvidesSessionKeyManagerFactory.create());

    // The main menu injector takes seven providers, including a push-provision provider from a
    // static VdcaModule factory that needs no module instance.
    this.mainMenuActivityMembersInjector =
        MainMenuActivity_MembersInjector.create(
            navigatorProvider,
            this.getResourceProvider,
            VdcaModule_ProvidesPushProvisionProviderFactory.create(),
            mep3dsRepositoryProvider,
            biometricsRepositoryProvider,
            paymentRepositoryProvider,
            userRepositoryProvider);

    // Pre-login repository wired with the common network, API parameter and session key inputs.
    this.preLoginRepositoryProvider =
        PreLoginRepository_Factory.create(
            MembersInjectors.<PreLoginRepository>noOp(),
            getNetworkManagerProvider,
            getApiParamsProvider,
            VdcaModule_ProvidesSessionKeyManagerFactory.create());

    // DMS repository additionally takes the coroutine provider from VdcaModule.
    this.dMSRepositoryProvider =
        DMSRepository_Factory.create(
            MembersInjectors.<DMSRepository>noOp(),
            getNetworkManagerProvider,
            getApiParamsProvider,
            VdcaModule_ProvidesSessionKeyManagerFactory.create(),
            VdcaModule_ProvideCoroutineFactory.create());

    // Raw cast that lets the DMSRepository provider also serve IDMSRepository. The compiler does
    // not check here that DMSRepository implements that interface.
    this.providesDmsRepositoryProvider = (Provider) dMSRepositoryProvider;

    // Sim repository depends on userRepositoryProvider and the coroutine provider, so it must come
    // after the user repository.
    this.simRepositoryProvider =
        SimRepository_Factory.create(
            MembersInjectors.<SimRepository>noOp(),
            getNetworkManagerProvider,
            getApiParamsProvider,
            VdcaModule_ProvidesSessionKeyManagerFactory.create(),
            userRepositoryProvider,
            VdcaModule_ProvideCoroutineFactory.create());

    // Raw cast exposing the Sim repository provider under ISimRepository. Consumers below read
    // only this alias.
    this.providesSimRepositoryProvider = (Provider) simRepositoryProvider;

    // Builds the login repository through VdcaModule's method with the same five inputs that
    // loginRepositoryProvider later passes to the constructor factory.
    this.providesLoginRepositoryProvider =
        VdcaModule_ProvidesLoginRepositoryFactory.create(
            getNetworkManagerProvider,
            getApiParamsProvider,
            VdcaModule_ProvidesSessionKeyManagerFactory.create(),
            userRepositoryProvider,
            VdcaModule_ProvideCoroutineFactory.create());

    // Splash view model takes the interface-typed DMS, Sim and login providers plus the user
    // repository and resources. All three aliases must already be assigned above.
    this.splashViewModelProvider =
        SplashViewModel_Factory.create(
            MembersInjectors.<SplashViewModel>noOp(),
            VdcaModule_ProvideCoroutineFactory.create(),
            providesDmsRepositoryProvider,
            providesSimRepositoryProvider,
            providesLoginRepositoryProvider,
            userRepositoryProvider,
            this.getResourceProvider);

    // Splash screen injector with the pre-login repository and the splash view model.
    this.splashActivityMembersInjector =
        SplashActivity_MembersInjector.create(
            navigatorProvider,
            this.getResourceProvider,
            preLoginRepositoryProvider,
            splashViewModelProvider);

    // Settings screen needs only the navigator and resources.
    this.settingsActivityMembersInjector =
        SettingsActivity_MembersInjector.create(navigatorProvider, this.getResourceProvider);

    // Cardless ATM repository, passed to the view model through member injection rather than the
    // constructor.
    this.cardlessAtmRepositoryProvider =
        CardlessAtmRepository_Factory.create(
            MembersInjectors.<CardlessAtmRepository>noOp(),
            getNetworkManagerProvider,
            getApiParamsProvider,
            VdcaModule_ProvidesSessionKeyManagerFactory.create());

    // This injector is the only input of the cardless ATM view model factory, so the repository
    // arrives after construction.
    this.cardlessAtmViewModelMembersInjector =
        CardlessAtmViewModel_MembersInjector.create(cardlessAtmRepositoryProvider);

    this.cardlessAtmViewModelProvider =
        CardlessAtmViewModel_Factory.create(cardlessAtmViewModelMembersInjector);

    // The cardless ATM screen gets the view model provider built on the line above.
    this.cardlessAtmActivityMembersInjector =
        CardlessAtmActivity_MembersInjector.create(
            navigatorProvider, this.getResourceProvider, cardlessAtmViewModelProvider);

    // VTNS repository, consumed only by the itinerary view model's injector.
    this.vTNSRepositoryProvider =
        VTNSRepository_Factory.create(
            MembersInjectors.<VTNSRepository>noOp(),
            getNetworkManagerProvider,
            getApiParamsProvider,
            VdcaModule_ProvidesSessionKeyManagerFactory.create());

    // The itinerary view model receives its repository through member injection.
    this.retrieveItineraryViewModelMembersInjector =
        RetrieveItineraryViewModel_MembersInjector.create(vTNSRepositoryProvider);

    this.retrieveItineraryViewModelProvider =
        RetrieveItineraryViewModel_Factory.create(retrieveItineraryViewModelMembersInjector);

    // Travel notices screen wired to the itinerary view model provider.
    this.travelNoticesActivityMembersInjector =
        TravelNoticesActivity_MembersInjector.create(
            navigatorProvider, this.getResourceProvider, retrieveItineraryViewModelProvider);

    // Card provision screen needs only the navigator and resources.
    this.cardProvisionActivityMembersInjector =
        CardProvisionActivity_MembersInjector.create(navigatorProvider, this.getResourceProvider);

    // Pay-in-store setup screen needs only the navigator and resources.
    this.payInStoreSetUpActivityMembersInjector =
        PayInStoreSetUpActivity_MembersInjector.create(navigatorProvider, this.getResourceProvider);

    // Step-up view model builds on the payment repository provider and resources.
    this.stepUpViewModelProvider =
        StepUpViewModel_Factory.create(
            MembersInjectors.<StepUpViewModel>noOp(),
            paymentRepositoryProvider,
            this.getResourceProvider);

    this.stepUpActivityMembersInjector =
        StepUpActivity_MembersInjector.create(
            navigatorProvider, this.getResourceProvider, stepUpViewModelProvider);

    // Terms view model takes only the payment repository and no resource provider.
    this.termsViewModelProvider =
        TermsViewModel_Factory.create(
            MembersInjectors.<TermsViewModel>noOp(),
            paymentRepositoryProvider);

    this.termsActivityMembersInjector =
        TermsActivity_MembersInjector.create(
            navigatorProvider, this.getResourceProvider, termsViewModelProvider);

    // Code verification repository, consumed by the verify-code view model's injector.
    this.codeVerificationRepositoryProvider =
        CodeVerificationRepository_Factory.create(
            MembersInjectors.<CodeVerificationRepository>noOp(),
            getNetworkManagerProvider,
            getApiParamsProvider,
            VdcaModule_ProvidesSessionKeyManagerFactory.create());

    // Combines three member providers, so the verify-code view model gets its payment repository,
    // resources and code verification repository after construction.
    this.verifyCodeViewModelMembersInjector =
        VerifyCodeViewModel_MembersInjector.create(
            paymentRepositoryProvider,
            this.getResourceProvider,
            codeVerificationRepositoryProvider);

    // The resource provider is passed both here and to the injector above, so the view model
    // factory and the member injection each receive it.
    this.verifyCodeViewModelProvider =
        VerifyCodeViewModel_Factory.create(this.verifyCodeViewModelMembersInjector, this.getResourceProvider);

    // Verify-code screen wired to its view model provider.
    this.verifyCodeActivityMembersInjector =
        VerifyCodeActivity_MembersInjector.create(
            navigatorProvider, this.getResourceProvider, verifyCodeViewModelProvider);

    // Add card repository, one of four inputs to the add/edit card view model's injector.
    this.addCardRepositoryProvider =
        AddCardRepository_Factory.create(
            MembersInjectors.<AddCardRepository>noOp(),
            getNetworkManagerProvider,
            getApiParamsProvider,
            VdcaModule_ProvidesSessionKeyManagerFactory.create());

    // Edit card repository also depends on the interface-typed Sim repository provider, so
    // providesSimRepositoryProvider must already be set.
    this.editCardRepositoryProvider =
        EditCardRepository_Factory.create(
            MembersInjectors.<EditCardRepository>noOp(),
            getNetworkManagerProvider,
            getApiParamsProvider,
            VdcaModule_ProvidesSessionKeyManagerFactory.create(),
            providesSimRepositoryProvider);

    // Payment-instrument repository. LoginViewModel reuses it later as well.
    this.getPaymentInstrumentRepositoryProvider =
        GetPaymentInstrumentRepository_Factory.create(
            MembersInjectors.<GetPaymentInstrumentRepository>noOp(),
            getNetworkManagerProvider,
            getApiParamsProvider,
            VdcaModule_ProvidesSessionKeyManagerFactory.create());

    // The four repositories reach AddEditCardViewModel as members, not as constructor arguments.
    this.addEditCardViewModelMembersInjector =
        AddEditCardViewModel_MembersInjector.create(
            addCardRepositoryProvider,
            editCardRepositoryProvider,
            getPaymentInstrumentRepositoryProvider,
            providesSimRepositoryProvider);

    // Add/edit view model factory, built from the injector above plus resources.
    this.addEditCardViewModelProvider =
        AddEditCardViewModel_Factory.create(this.addEditCardViewModelMembersInjector, this.getResourceProvider);

    // Add card screen wired to the shared add/edit view model provider.
    this.addCardActivityMembersInjector =
        AddCardActivity_MembersInjector.create(
            navigatorProvider, this.getResourceProvider, addEditCardViewModelProvider);

    // The review screen reuses the same view model provider as the add card screen.
    this.reviewCardDetailActivityMembersInjector =
      ReviewCardDetailActivity_MembersInjector.create(
          navigatorProvider, this.getResourceProvider, addEditCardViewModelProvider);

    // Push-payment repository; every consumer below reaches it only through the interface alias.
    this.pushPaymentRepositoryProvider =
        PushPaymentRepository_Factory.create(
            MembersInjectors.<PushPaymentRepository>noOp(),
            getNetworkManagerProvider,
            getApiParamsProvider,
            VdcaModule_ProvidesSessionKeyManagerFactory.create());

    // Raw cast exposing the push-payment provider as IPushPaymentRepository without a compile-time
    // check of the relationship.
    this.pushPaymentRepositoryProvider2 = (Provider) pushPaymentRepositoryProvider;

    // Successful-payment view model built on the push-payment alias and resources.
    this.successfulPaymentViewModelProvider =
        SuccessfulPaymentViewModel_Factory.create(
            MembersInjectors.<SuccessfulPaymentViewModel>noOp(),
            pushPaymentRepositoryProvider2,
            this.getResourceProvider);

    // Successful-payment screen wired to its view model provider.
    this.successfulPaymentActivityMembersInjector =
        SuccessfulPaymentActivity_MembersInjector.create(
            navigatorProvider, this.getResourceProvider, successfulPaymentViewModelProvider);

    // Unsuccessful-payment screen has no view model, only the navigator and resources.
    this.unsuccessfulPaymentActivityMembersInjector =
        UnsuccessfulPaymentActivity_MembersInjector.create(navigatorProvider, this.getResourceProvider);

    // Send-money view model, also built on the push-payment alias.
    this.sendMoneyViewModelProvider =
        SendMoneyViewModel_Factory.create(
            MembersInjectors.<SendMoneyViewModel>noOp(),
            pushPaymentRepositoryProvider2,
            this.getResourceProvider);

    // Permission view model with no dependencies beyond the no-op injector.
    this.requestPermissionViewModelProvider =
        RequestPermissionViewModel_Factory.create(MembersInjectors.<RequestPermissionViewModel>noOp());

    // Send-money screen takes two view model providers, for sending money and for requesting
    // permissions.
    this.sendMoneyActivityMembersInjector =
        SendMoneyActivity_MembersInjector.create(
            navigatorProvider,
            this.getResourceProvider,
            sendMoneyViewModelProvider,
            requestPermissionViewModelProvider);

    // Contact-list view model, also built on the push-payment alias.
    this.contactListViewModelProvider =
        ContactListViewModel_Factory.create(
            MembersInjectors.<ContactListViewModel>noOp(),
            pushPaymentRepositoryProvider2,
            this.getResourceProvider);

    // Contact-list screen wired to its view model provider.
    this.contactListActivityMembersInjector =
        ContactListActivity_MembersInjector.create(
            navigatorProvider, this.getResourceProvider, contactListViewModelProvider);

    // Transactions repository, passed to its view model only through member injection.
    this.transactionsRepositoryProvider =
        TransactionsRepository_Factory.create(
            MembersInjectors.<TransactionsRepository>noOp(),
            getNetworkManagerProvider,
            getApiParamsProvider,
            VdcaModule_ProvidesSessionKeyManagerFactory.create());

    // Injector carrying the transactions repository. It must exist before the view model factory
    // below.
    this.transactionsViewModelMembersInjector =
        TransactionsViewModel_MembersInjector.create(transactionsRepositoryProvider);

    // Transactions view model factory with the injector and resources.
    this.transactionsViewModelProvider =
        TransactionsViewModel_Factory.create(
            this.transactionsViewModelMembersInjector, this.getResourceProvider);

    // Transactions screen wired to its view model provider.
    this.transactionsActivityMembersInjector =
        TransactionsActivity_MembersInjector.create(
            navigatorProvider, this.getResourceProvider, transactionsViewModelProvider);

    // Receive-money repository, shared by two view model injectors.
    this.receiveMoneyRepositoryProvider =
        ReceiveMoneyRepository_Factory.create(
            MembersInjectors.<ReceiveMoneyRepository>noOp(),
            getNetworkManagerProvider,
            getApiParamsProvider,
            VdcaModule_ProvidesSessionKeyManagerFactory.create());

    // Receive-money view model gets its repository as a member.
    this.receiveMoneyViewModelMembersInjector =
        ReceiveMoneyViewModel_MembersInjector.create(receiveMoneyRepositoryProvider);

    // Receive-money view model factory with the injector and resources.
    this.receiveMoneyViewModelProvider =
        ReceiveMoneyViewModel_Factory.create(
            this.receiveMoneyViewModelMembersInjector, this.getResourceProvider);

    // Receive-money screen wired to its view model provider.
    this.receiveMoneyActivityMembersInjector =
        ReceiveMoneyActivity_MembersInjector.create(
            navigatorProvider, this.getResourceProvider, receiveMoneyViewModelProvider);

    // Select-card view model also gets the receive-money repository as a member.
    this.selectCardViewModelMembersInjector =
        SelectCardViewModel_MembersInjector.create(receiveMoneyRepositoryProvider);

    // Select-card view model factory with the injector and resources.
    this.selectCardViewModelProvider =
        SelectCardViewModel_Factory.create(this.selectCardViewModelMembersInjector, this.getResourceProvider);

    // Select-card screen wired to its view model provider.
    this.selectCardActivityMembersInjector =
        SelectCardActivity_MembersInjector.create(
            navigatorProvider, this.getResourceProvider, selectCardViewModelProvider);

    // The tutorial screen reuses the receive-money view model provider instead of having its own.
    this.receiveMoneyTutorialActivityMembersInjector =
        ReceiveMoneyTutorialActivity_MembersInjector.create(
            navigatorProvider, this.getResourceProvider, receiveMoneyViewModelProvider);

    // Scan-to-pay view model, built on the push-payment alias.
    this.scanToPayViewModelProvider =
        ScanToPayViewModel_Factory.create(
            MembersInjectors.<ScanToPayViewModel>noOp(),
            pushPaymentRepositoryProvider2,
            this.getResourceProvider);

    // Scan-to-pay tutorial screen wired to that view model provider.
    this.scanToPayTutorialActivityMembersInjector =
        ScanToPayTutorialActivity_MembersInjector.create(
            navigatorProvider, this.getResourceProvider, scanToPayViewModelProvider);

    // Card number screen needs only the navigator and resources.
    this.cardNumberActivityMembersInjector =
        CardNumberActivity_MembersInjector.create(navigatorProvider, this.getResourceProvider);

    // SIM welcome screen needs only the navigator and resources.
    this.sIMWelcomeActivityMembersInjector =
        SIMWelcomeActivity_MembersInjector.create(navigatorProvider, this.getResourceProvider);

    // Direct deposit information screen needs only the navigator and resources.
    this.directDepositInformationActivityMembersInjector =
        DirectDepositInformationActivity_MembersInjector.create(navigatorProvider, this.getResourceProvider);

    // One-time-password repository, read below only through its interface alias.
    this.oneTimePasswordRepositoryProvider =
        OneTimePasswordRepository_Factory.create(
            MembersInjectors.<OneTimePasswordRepository>noOp(),
            getNetworkManagerProvider,
            getApiParamsProvider,
            VdcaModule_ProvidesSessionKeyManagerFactory.create());

    // Raw cast exposing the OTP repository provider as IOneTimePasswordRepository.
    this.providesOneTimePasswordRepositoryProvider = (Provider) oneTimePasswordRepositoryProvider;

    // OTP view model built on the interface alias and resources.
    this.oneTimePasswordViewModelProvider =
        OneTimePasswordViewModel_Factory.create(
            MembersInjectors.<OneTimePasswordViewModel>noOp(),
            providesOneTimePasswordRepositoryProvider,
            this.getResourceProvider);

    // OTP screen wired to its view model provider.
    this.oneTimePasswordActivityMembersInjector =
        OneTimePasswordActivity_MembersInjector.create(
            navigatorProvider, this.getResourceProvider, oneTimePasswordViewModelProvider);

    // Pay-in-store launch view model gets the payment repository as a member.
    this.launchPayInStoreViewModelMembersInjector =
        LaunchPayInStoreViewModel_MembersInjector.create(paymentRepositoryProvider);

    // That injector is the factory's only input.
    this.launchPayInStoreViewModelProvider =
        LaunchPayInStoreViewModel_Factory.create(this.launchPayInStoreViewModelMembersInjector);

    // Why-pay-in-store screen wired to the launch view model provider.
    this.whyPayInStoreActivityMembersInjector =
        WhyPayInStoreActivity_MembersInjector.create(
            navigatorProvider, this.getResourceProvider, launchPayInStoreViewModelProvider);

    // User details repository gets the user repository injected after construction.
    this.userDetailsRepositoryMembersInjector =
        UserDetailsRepository_MembersInjector.create(userRepositoryProvider);

    // User details factory receives that injector plus the common network inputs. LoginViewModel
    // and EnrollDIUserViewModel read this provider.
    this.userDetailsRepositoryProvider =
        UserDetailsRepository_Factory.create(
            userDetailsRepositoryMembersInjector,
            getNetworkManagerProvider,
            getApiParamsProvider,
            VdcaModule_ProvidesSessionKeyManagerFactory.create());

    // Accounts balance repository, needed before the card controls injector captures it.
    this.accountsBalanceRepositoryProvider =
        AccountsBalanceRepository_Factory.create(
            MembersInjectors.<AccountsBalanceRepository>noOp(),
            getNetworkManagerProvider,
            getApiParamsProvider,
            VdcaModule_ProvidesSessionKeyManagerFactory.create());

    // Card controls repository receives the accounts balance repository as a member.
    this.cardControlsRepositoryMembersInjector =
        CardControlsRepository_MembersInjector.create(accountsBalanceRepositoryProvider);

    // Card controls factory takes the injector above plus the common network inputs.
    this.cardControlsRepositoryProvider =
        CardControlsRepository_Factory.create(
            cardControlsRepositoryMembersInjector,
            getNetworkManagerProvider,
            getApiParamsProvider,
            VdcaModule_ProvidesSessionKeyManagerFactory.create());

    // Login view model takes ten providers. It mixes interface-typed Sim and login providers with
    // the concrete DMS provider, and every one of them must be assigned above this line.
    this.loginViewModelProvider =
        LoginViewModel_Factory.create(
            MembersInjectors.<LoginViewModel>noOp(),
            providesSimRepositoryProvider,
            providesLoginRepositoryProvider,
            userRepositoryProvider,
            userDetailsRepositoryProvider,
            getPaymentInstrumentRepositoryProvider,
            cardControlsRepositoryProvider,
            paymentRepositoryProvider,
            dMSRepositoryProvider,
            biometricsRepositoryProvider,
            this.getResourceProvider);

    // Additional-authorization repository, shared by the authorization and identification-code
    // view models.
    this.additionalAuthorizationRepositoryProvider =
        AdditionalAuthorizationRepository_Factory.create(
            MembersInjectors.<AdditionalAuthorizationRepository>noOp(),
            getNetworkManagerProvider,
            getApiParamsProvider,
            VdcaModule_ProvidesSessionKeyManagerFactory.create());

    // The additional-authorization view model also takes the user and biometrics repositories,
    // which were set much earlier.
    this.additionalAuthorizationViewModelProvider =
        AdditionalAuthorizationViewModel_Factory.create(
            MembersInjectors.<AdditionalAuthorizationViewModel>noOp(),
            additionalAuthorizationRepositoryProvider,
            userRepositoryProvider,
            this.getResourceProvider,
            biometricsRepositoryProvider);

    // The login screen injector gets biometrics plus both the login and additional-authorization
    // view models.
    this.baseLoginActivityMembersInjector =
        BaseLoginActivity_MembersInjector.create(
            navigatorProvider,
            this.getResourceProvider,
            biometricsRepositoryProvider,
            loginViewModelProvider,
            additionalAuthorizationViewModelProvider);

    // Select-contact view model reuses the alerts repository provider from the start of this
    // method.
    this.selectContactViewModelProvider =
        SelectContactViewModel_Factory.create(
            MembersInjectors.<SelectContactViewModel>noOp(),
            alertsRepositoryProvider,
            this.getResourceProvider);

    // Select-contact screen takes the additional-authorization and select-contact view model
    // providers.
    this.selectContactActivityMembersInjector =
        SelectContactActivity_MembersInjector.create(
            navigatorProvider,
            this.getResourceProvider,
            additionalAuthorizationViewModelProvider,
            selectContactViewModelProvider);

    // Last step of initialize; initialize2 reads this provider when it builds the
    // identification-code screen injector.
    this.identificationCodeViewModelProvider =
        IdentificationCodeViewModel_Factory.create(
            MembersInjectors.<IdentificationCodeViewModel>noOp(),
            additionalAuthorizationRepositoryProvider,
            this.getResourceProvider);
  }

  /**
   * Continues initialization and relies on every field set by initialize, so it must run second.
   */
  @SuppressWarnings("unchecked")
  private void initialize2(final Builder builder) {

    // Uses three view model providers from initialize: identification code, additional
    // authorization and login.
    this.identificationCodeActivityMembersInjector =
        IdentificationCodeActivity_MembersInjector.create(
            navigatorProvider,
            this.getResourceProvider,
            identificationCodeViewModelProvider,
            additionalAuthorizationViewModelProvider,
            loginViewModelProvider);

    // Change-email view model depends only on the resource provider.
    this.changeEmailContactViewModelProvider =
        ChangeEmailContactViewModel_Factory.create(
            MembersInjectors.<ChangeEmailContactViewModel>noOp(), this.getResourceProvider);

    // Change-email screen pairs the additional-authorization view model with its own view model.
    this.changeEmailContactActivityMembersInjector =
        ChangeEmailContactActivity_MembersInjector.create(
            navigatorProvider,
            this.getResourceProvider,
            additionalAuthorizationViewModelProvider,
            changeEmailContactViewModelProvider);

    // Terms-and-conditions repository, exposed below through an interface alias.
    this.termsAndConditionsRepositoryProvider =
        TermsAndConditionsRepository_Factory.create(
            MembersInjectors.<TermsAndConditionsRepository>noOp(),
            getNetworkManagerProvider,
            getApiParamsProvider,
            VdcaModule_ProvidesSessionKeyManagerFactory.create());

    // Raw cast exposing the terms repository provider as ITermsAndConditionsRepository.
    this.providesTermsAndConditionProvider = (Provider) termsAndConditionsRepositoryProvider;

    // Enrol repository, consumed only by the enrol view model.
    this.enrollRepositoryProvider =
        EnrollRepository_Factory.create(
            MembersInjectors.<EnrollRepository>noOp(),
            getNetworkManagerProvider,
            getApiParamsProvider,
            VdcaModule_ProvidesSessionKeyManagerFactory.create());

    // Authorized-code repository. It must come before the five view models below that capture it.
    this.authorizedCodeRepositoryProvider =
        AuthorizedCodeRepository_Factory.create(
            MembersInjectors.<AuthorizedCodeRepository>noOp(),
            getNetworkManagerProvider,
            getApiParamsProvider,
            VdcaModule_ProvidesSessionKeyManagerFactory.create());

    // Enrol view model takes the terms alias, the user, enrol, authorized-code and concrete DMS
    // repositories, and resources.
    this.enrollViewModelProvider =
        EnrollViewModel_Factory.create(
            MembersInjectors.<EnrollViewModel>noOp(),
            providesTermsAndConditionProvider,
            userRepositoryProvider,
            enrollRepositoryProvider,
            authorizedCodeRepositoryProvider,
            dMSRepositoryProvider,
            this.getResourceProvider);

    // Enrolment screen wired to the enrol and additional-authorization view models.
    this.enrollmentActivityMembersInjector =
        EnrollmentActivity_MembersInjector.create(
            navigatorProvider,
            this.getResourceProvider,
            enrollViewModelProvider,
            additionalAuthorizationViewModelProvider);

    // Quick access repository, consumed only by the quick access view model.
    this.quickAccessRepositoryProvider =
        QuickAccessRepository_Factory.create(
            MembersInjectors.<QuickAccessRepository>noOp(),
            getNetworkManagerProvider,
            getApiParamsProvider,
            VdcaModule_ProvidesSessionKeyManagerFactory.create());

    // Passcode repository, consumed only by the quick access view model.
    this.passcodeRepositoryProvider =
        PasscodeRepository_Factory.create(
            MembersInjectors.<PasscodeRepository>noOp(),
            getNetworkManagerProvider,
            getApiParamsProvider,
            VdcaModule_ProvidesSessionKeyManagerFactory.create());

    // Quick access view model combines five repositories with resources.
    this.quickAccessViewModelProvider =
        QuickAccessViewModel_Factory.create(
            MembersInjectors.<QuickAccessViewModel>noOp(),
            quickAccessRepositoryProvider,
            dMSRepositoryProvider,
            passcodeRepositoryProvider,
            userRepositoryProvider,
            paymentRepositoryProvider,
            this.getResourceProvider);

    // Quick access screen wired to its view model provider.
    this.quickAccessActivityMembersInjector =
        QuickAccessActivity_MembersInjector.create(
            navigatorProvider,
            this.getResourceProvider,
            quickAccessViewModelProvider);

    // Digital issuance repository gets the user repository as a member.
    this.digitalIssuanceRepositoryMembersInjector =
        DigitalIssuanceRepository_MembersInjector.create(
            userRepositoryProvider);

    // Digital issuance factory takes that injector. The activation code, card owner identity and
    // DI enrolment view models share this provider.
    this.digitalIssuanceRepositoryProvider =
        DigitalIssuanceRepository_Factory.create(
            digitalIssuanceRepositoryMembersInjector,
            getNetworkManagerProvider,
            getApiParamsProvider,
            VdcaModule_ProvidesSessionKeyManagerFactory.create());

    // Activation code view model built on the digital issuance, user, authorized-code and DMS
    // repositories.
    this.activationCodeViewModelProvider =
        ActivationCodeViewModel_Factory.create(
            MembersInjectors.<ActivationCodeViewModel>noOp(),
            digitalIssuanceRepositoryProvider,
            userRepositoryProvider,
            authorizedCodeRepositoryProvider,
            dMSRepositoryProvider,
            this.getResourceProvider);

    // Activation code screen wired to its view model provider.
    this.activationCodeActivityMembersInjector =
        ActivationCodeActivity_MembersInjector.create(
            navigatorProvider,
            this.getResourceProvider,
            activationCodeViewModelProvider);

    // Card owner identity view model built on the user, digital issuance and authorized-code
    // repositories.
    this.verifyCardOwnerIdentityViewModelProvider =
      VerifyCardOwnerIdentityViewModel_Factory.create(
          MembersInjectors.<VerifyCardOwnerIdentityViewModel>noOp(),
          userRepositoryProvider,
          digitalIssuanceRepositoryProvider,
          authorizedCodeRepositoryProvider,
          this.getResourceProvider);

    // Card owner identity screen wired to its view model provider.
    this.verifyCardOwnerIdentityActivityMembersInjector =
      VerifyCardOwnerIdentityActivity_MembersInjector.create(
        navigatorProvider,
        this.getResourceProvider,
        verifyCardOwnerIdentityViewModelProvider);

    // Same inputs as providesLoginRepositoryProvider, but built through LoginRepository's
    // constructor factory and held in a separate field.
    this.loginRepositoryProvider =
        LoginRepository_Factory.create(
            MembersInjectors.<LoginRepository>noOp(),
            this.getNetworkManagerProvider,
            this.getApiParamsProvider,
            VdcaModule_ProvidesSessionKeyManagerFactory.create(),
            this.userRepositoryProvider,
            VdcaModule_ProvideCoroutineFactory.create());

    // DI enrolment view model takes nine providers, including the constructor-built login
    // repository rather than the module-built one.
    this.enrollDIUserViewModelProvider =
      EnrollDIUserViewModel_Factory.create(
          MembersInjectors.<EnrollDIUserViewModel>noOp(),
          providesTermsAndConditionProvider,
          userRepositoryProvider,
          userDetailsRepositoryProvider,
          dMSRepositoryProvider,
          paymentRepositoryProvider,
          loginRepositoryProvider,
          digitalIssuanceRepositoryProvider,
          authorizedCodeRepositoryProvider,
          this.getResourceProvider);

    // DI enrolment screen wired to its view model provider.
    this.enrollDIUserActivityMembersInjector =
        EnrollDIUserActivity_MembersInjector.create(
            navigatorProvider,
            this.getResourceProvider,
            enrollDIUserViewModelProvider);

    // Profile repository, used directly by three view models and through its alias by one.
    this.profileRepositoryProvider =
        ProfileRepository_Factory.create(
            MembersInjectors.<ProfileRepository>noOp(),
            getNetworkManagerProvider,
            getApiParamsProvider,
            VdcaModule_ProvidesSessionKeyManagerFactory.create());

    // Raw cast exposing the profile repository provider as IProfileRepository.
    this.providesProfileProvider = (Provider) profileRepositoryProvider;

    // Change-password view model reads the profile repository through the interface alias.
    this.changePasswordViewModelProvider =
        ChangePasswordViewModel_Factory.create(
            MembersInjectors.<ChangePasswordViewModel>noOp(),
            userRepositoryProvider,
            providesProfileProvider,
            dMSRepositoryProvider,
            authorizedCodeRepositoryProvider,
            this.getResourceProvider);

    // Change-password screen wired to its view model provider.
    this.changePasswordActivityMembersInjector =
        ChangePasswordActivity_MembersInjector.create(
            navigatorProvider, this.getResourceProvider, changePasswordViewModelProvider);

    // Forgot-username view model takes the concrete profile provider plus the user and DMS
    // repositories.
    this.forgotUsernameViewModelProvider =
        ForgotUsernameViewModel_Factory.create(
            MembersInjectors.<ForgotUsernameViewModel>noOp(),
            profileRepositoryProvider,
            userRepositoryProvider,
            dMSRepositoryProvider,
            this.getResourceProvider);

    // Forgot-username screen wired to its view model provider.
    this.forgotUsernameActivityMembersInjector =
        ForgotUsernameActivity_MembersInjector.create(
            navigatorProvider, this.getResourceProvider, forgotUsernameViewModelProvider);

    // Forgot-password view model builds on the profile and DMS repositories.
    this.forgotPasswordViewModelProvider =
        ForgotPasswordViewModel_Factory.create(
            MembersInjectors.<ForgotPasswordViewModel>noOp(),
            profileRepositoryProvider,
            dMSRepositoryProvider,
            this.getResourceProvider);

    // Forgot-password screen wired to its view model provider.
    this.forgotPasswordActivityMembersInjector =
        ForgotPasswordActivity_MembersInjector.create(
            navigatorProvider, this.getResourceProvider, forgotPasswordViewModelProvider);

    // Reset-password view model builds on the user and profile repositories.
    this.resetPasswordViewModelProvider =
        ResetPasswordViewModel_Factory.create(
            MembersInjectors.<ResetPasswordViewModel>noOp(),
            userRepositoryProvider,
            profileRepositoryProvider,
            this.getResourceProvider);

    // Reset-password screen wired to its view model provider.
    this.resetPasswordActivityMembersInjector =
        ResetPasswordActivity_MembersInjector.create(
            navigatorProvider, this.getResourceProvider, resetPasswordViewModelProvider);

    // Passcode setup screen needs only the navigator and resources.
    this.setPasscodeActivityMembersInjector =
        SetPasscodeActivity_MembersInjector.create(navigatorProvider, this.getResourceProvider);

    // Always-on suggestion screen needs only the navigator and resources.
    this.alwaysOnSuggestionActivityMembersInjector =
        AlwaysOnSuggestionActivity_MembersInjector.create(navigatorProvider, this.getResourceProvider);

    // Pending-terms view model depends on the user repository and resources.
    this.pendingTermsAndConditionsViewModelProvider =
        PendingTermsAndConditionsViewModel_Factory.create(
            MembersInjectors.<PendingTermsAndConditionsViewModel>noOp(),
            userRepositoryProvider,
            this.getResourceProvider);

    // Pending-terms screen takes three view model providers: login, additional authorization and
    // pending terms.
    this.pendingTermsAndConditionsActivityMembersInjector =
        PendingTermsAndConditionsActivity_MembersInjector.create(
            navigatorProvider,
            this.getResourceProvider,
            loginViewModelProvider,
            additionalAuthorizationViewModelProvider,
            pendingTermsAndConditionsViewModelProvider);
  }

  /**
   * Java picks the overload from the argument's static type. A subclass instance passed as a
   * BaseActivity reference therefore gets only the navigator and resources, not its subclass
   * members.
   */
  @Override
  public void inject(BaseActivity activity) {
    // Fills the activity's injectable members from the navigator and resource providers.
    baseActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(AlertsListActivity alertsListActivity) {
    alertsListActivityMembersInjector.injectMembers(alertsListActivity);
  }

  @Override
  public void inject(AlertsDetailActivity alertsDetailActivity) {
    alertsDetailActivityMembersInjector.injectMembers(alertsDetailActivity);
  }

  @Override
  public void inject(AlertsCardsListActivity alertsCardsListActivity) {
    alertsCardsListActivityMembersInjector.injectMembers(alertsCardsListActivity);
  }

  /**
   * The main menu injector covers seven dependencies, from the navigator to the user repository.
   */
  @Override
  public void inject(MainMenuActivity mainMenuActivity) {
    mainMenuActivityMembersInjector.injectMembers(mainMenuActivity);
  }

  /**
   * Fills the splash screen's members, including the pre-login repository and the splash view
   * model.
   */
  @Override
  public void inject(SplashActivity splashActivity) {
    splashActivityMembersInjector.injectMembers(splashActivity);
  }

  @Override
  public void inject(SettingsActivity settingsActivity) {
    settingsActivityMembersInjector.injectMembers(settingsActivity);
  }

  /**
   * Fills the cardless ATM screen's members, including a view model whose repository arrives
   * through member injection.
   */
  @Override
  public void inject(CardlessAtmActivity cardlessAtmActivity) {
    cardlessAtmActivityMembersInjector.injectMembers(cardlessAtmActivity);
  }

  @Override
  public void inject(TravelNoticesActivity travelNoticesActivity) {
    travelNoticesActivityMembersInjector.injectMembers(travelNoticesActivity);
  }

  @Override
  public void inject(CardProvisionActivity cardProvisionActivity) {
    cardProvisionActivityMembersInjector.injectMembers(cardProvisionActivity);
  }

  @Override
  public void inject(PayInStoreSetUpActivity payInStoreSetUpActivity) {
    payInStoreSetUpActivityMembersInjector.injectMembers(payInStoreSetUpActivity);
  }

  @Override
  public void inject(StepUpActivity stepUpActivity) {
    stepUpActivityMembersInjector.injectMembers(stepUpActivity);
  }

  @Override
  public void inject(TermsActivity termsActivity) {
    termsActivityMembersInjector.injectMembers(termsActivity);
  }

  @Override
  public void inject(VerifyCodeActivity verifyCodeActivity) {
    verifyCodeActivityMembersInjector.injectMembers(verifyCodeActivity);
  }

  /**
   * The add card and review card detail screens are both filled from the same add/edit view model
   * provider.
   */
  @Override
  public void inject(AddCardActivity addCardActivity) {
    addCardActivityMembersInjector.injectMembers(addCardActivity);
  }

  @Override
  public void inject(ReviewCardDetailActivity reviewCardDetailActivity) {
    reviewCardDetailActivityMembersInjector.injectMembers(reviewCardDetailActivity);
  }

  @Override
  public void inject(SuccessfulPaymentActivity successfulPaymentActivity) {
    successfulPaymentActivityMembersInjector.injectMembers(successfulPaymentActivity);
  }

  @Override
  public void inject(UnsuccessfulPaymentActivity unsuccessfulPaymentActivity) {
    unsuccessfulPaymentActivityMembersInjector.injectMembers(unsuccessfulPaymentActivity);
  }

  /**
   * Fills the send-money screen, including both the send-money and the permission view models.
   */
  @Override
  public void inject(SendMoneyActivity sendMoneyActivity) {
    sendMoneyActivityMembersInjector.injectMembers(sendMoneyActivity);
  }

  @Override
  public void inject(ContactListActivity contactListActivity) {
    contactListActivityMembersInjector.injectMembers(contactListActivity);
  }

  @Override
  public void inject(TransactionsActivity transactionsActivity) {
    transactionsActivityMembersInjector.injectMembers(transactionsActivity);
  }

  @Override
  public void inject(ReceiveMoneyActivity receiveMoneyActivity) {
    receiveMoneyActivityMembersInjector.injectMembers(receiveMoneyActivity);
  }

  @Override
  public void inject(SelectCardActivity selectCardActivity) {
    selectCardActivityMembersInjector.injectMembers(selectCardActivity);
  }

  /**
   * The tutorial is filled from the same view model provider as the receive-money screen.
   */
  @Override
  public void inject(ReceiveMoneyTutorialActivity receiveMoneyTutorialActivity) {
    receiveMoneyTutorialActivityMembersInjector.injectMembers(receiveMoneyTutorialActivity);
  }

  @Override
  public void inject(ScanToPayTutorialActivity scanToPayTutorialActivity) {
    scanToPayTutorialActivityMembersInjector.injectMembers(scanToPayTutorialActivity);
  }

  @Override
  public void inject(CardNumberActivity cardNumberActivity) {
    cardNumberActivityMembersInjector.injectMembers(cardNumberActivity);
  }

  @Override
  public void inject(SIMWelcomeActivity simWelcomeActivity) {
    sIMWelcomeActivityMembersInjector.injectMembers(simWelcomeActivity);
  }

  @Override
  public void inject(DirectDepositInformationActivity directDepositInformationActivity) {
    directDepositInformationActivityMembersInjector.injectMembers(directDepositInformationActivity);
  }

  @Override
  public void inject(OneTimePasswordActivity oneTimePasswordActivity) {
    oneTimePasswordActivityMembersInjector.injectMembers(oneTimePasswordActivity);
  }

  @Override
  public void inject(WhyPayInStoreActivity whyPayInStoreActivity) {
    whyPayInStoreActivityMembersInjector.injectMembers(whyPayInStoreActivity);
  }

  /**
   * Fills the login screen's members: biometrics plus the login and additional-authorization view
   * models.
   */
  @Override
  public void inject(BaseLoginActivity baseLoginActivity) {
    baseLoginActivityMembersInjector.injectMembers(baseLoginActivity);
  }

  @Override
  public void inject(SelectContactActivity selectContactActivity) {
    selectContactActivityMembersInjector.injectMembers(selectContactActivity);
  }

  @Override
  public void inject(IdentificationCodeActivity identificationCodeActivity) {
    identificationCodeActivityMembersInjector.injectMembers(identificationCodeActivity);
  }

  @Override
  public void inject(ChangeEmailContactActivity changeEmailContactActivity) {
    changeEmailContactActivityMembersInjector.injectMembers(changeEmailContactActivity);
  }

  @Override
  public void inject(EnrollmentActivity enrollmentActivity) {
    enrollmentActivityMembersInjector.injectMembers(enrollmentActivity);
  }

  @Override
  public void inject(QuickAccessActivity quickAccessActivity) {
    quickAccessActivityMembersInjector.injectMembers(quickAccessActivity);
  }

  @Override
  public void inject(ActivationCodeActivity activationCodeActivity) {
    activationCodeActivityMembersInjector.injectMembers(activationCodeActivity);
  }

  @Override
  public void inject(VerifyCardOwnerIdentityActivity verifyCardOwnerIdentityActivity) {
    verifyCardOwnerIdentityActivityMembersInjector.injectMembers(verifyCardOwnerIdentityActivity);
  }

  /**
   * Fills the DI enrolment screen's members through the nine-input view model provider.
   */
  @Override
  public void inject(EnrollDIUserActivity enrollDIUserActivity) {
    enrollDIUserActivityMembersInjector.injectMembers(enrollDIUserActivity);
  }

  @Override
  public void inject(ChangePasswordActivity changePasswordActivity) {
    changePasswordActivityMembersInjector.injectMembers(changePasswordActivity);
  }

  @Override
  public void inject(ForgotUsernameActivity forgotUsernameActivity) {
    forgotUsernameActivityMembersInjector.injectMembers(forgotUsernameActivity);
  }

  @Override
  public void inject(ForgotPasswordActivity forgotPasswordActivity) {
    forgotPasswordActivityMembersInjector.injectMembers(forgotPasswordActivity);
  }

  @Override
  public void inject(ResetPasswordActivity resetPasswordActivity) {
    resetPasswordActivityMembersInjector.injectMembers(resetPasswordActivity);
  }

  @Override
  public void inject(SetPasscodeActivity setPasscodeActivity) {
    setPasscodeActivityMembersInjector.injectMembers(setPasscodeActivity);
  }

  @Override
  public void inject(AlwaysOnSuggestionActivity alwaysOnSuggestionActivity) {
    alwaysOnSuggestionActivityMembersInjector.injectMembers(alwaysOnSuggestionActivity);
  }

  /**
   * Fills the pending-terms screen with three view model providers.
   */
  @Override
  public void inject(PendingTermsAndConditionsActivity pendingTermsAndConditionsActivity) {
    pendingTermsAndConditionsActivityMembersInjector.injectMembers(pendingTermsAndConditionsActivity);
  }

  /**
   * Collects the two inputs the component needs. A builder can call build() more than once, and
   * each call produces a separate component from the values set at that time.
   */
  public static final class Builder {
    /**
     * Module supplying the activity context. It stays null until activityModule() is called.
     */
    private ActivityModule activityModule;

    /**
     * Parent component supplying application-level objects. It stays null until
     * applicationComponent() is called.
     */
    private ApplicationComponent applicationComponent;

    /**
     * Private, so builders come only from DaggerActivityComponent.builder().
     */
    private Builder() {}

    /**
     * Rejects missing inputs before construction, so the component's factories never read a null
     * module or application component.
     */
    public ActivityComponent build() {
      // A missing module fails here with IllegalStateException, not later during injection.
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      // A missing application component fails the same way, naming ApplicationComponent's
      // canonical class name.
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      // Construction runs both initialize methods, so every provider and injector exists when
      // build() returns.
      return new DaggerActivityComponent(this);
    }

    /**
     * Calling this setter again replaces the earlier module. A null argument throws
     * NullPointerException through Preconditions.checkNotNull.
     */
    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    /**
     * Calling this setter again replaces the earlier component, and null is rejected. Components
     * already built keep the reference they captured.
     */
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
