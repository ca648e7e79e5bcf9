/*
 * Builds the dependency graph for the activity and fragment screens and injects each screen's
 * dependencies into it. It wires repositories, view models, presenters and a Navigator into one
 * members injector per screen. A Builder collects an ActivityModule and an ApplicationComponent,
 * and build() stops unless both are set. The private constructor then runs initialize, initialize2
 * and initialize3 in that order, and each step fills provider and injector fields from fields
 * assigned before it. The network manager, API params, resource provider and application Context
 * come lazily from the ApplicationComponent through small Factory wrappers that reject null; the
 * activity Context comes from the ActivityModule. Once built, each inject overload passes the
 * screen to its prepared injector, and the presenters plus the default manage-card-options view
 * model are the only objects this component caches, one per component instance.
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
import com.pelvinex.android.vdca.addEditCard.view.AddCardFragment;
import com.pelvinex.android.vdca.addEditCard.view.AddCardFragment_MembersInjector;
import com.pelvinex.android.vdca.addEditCard.view.BaseAddEditCardFragment;
import com.pelvinex.android.vdca.addEditCard.view.BaseAddEditCardFragment_MembersInjector;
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
import com.pelvinex.android.vdca.additionalcard.view.AddAdditionalCardFragment;
import com.pelvinex.android.vdca.alerts.repository.AlertsRepository;
import com.pelvinex.android.vdca.alerts.repository.AlertsRepository_Factory;
import com.pelvinex.android.vdca.alerts.view.AlertsCardsListActivity;
import com.pelvinex.android.vdca.alerts.view.AlertsCardsListActivity_MembersInjector;
import com.pelvinex.android.vdca.alerts.view.AlertsCardsListFragment;
import com.pelvinex.android.vdca.alerts.view.AlertsDetailActivity;
import com.pelvinex.android.vdca.alerts.view.AlertsDetailActivity_MembersInjector;
import com.pelvinex.android.vdca.alerts.view.AlertsDetailFragment;
import com.pelvinex.android.vdca.alerts.view.AlertsListActivity;
import com.pelvinex.android.vdca.alerts.view.AlertsListActivity_MembersInjector;
import com.pelvinex.android.vdca.alerts.view.AlertsListFragment;
import com.pelvinex.android.vdca.alerts.view.PrepaidCardViewContactsInfoFragment;
import com.pelvinex.android.vdca.alerts.view.PrepaidCardViewContactsInfoFragment_MembersInjector;
import com.pelvinex.android.vdca.alerts.viewmodel.AlertsCardsListViewModel;
import com.pelvinex.android.vdca.alerts.viewmodel.AlertsCardsListViewModel_Factory;
import com.pelvinex.android.vdca.alerts.viewmodel.AlertsDetailViewModel;
import com.pelvinex.android.vdca.alerts.viewmodel.AlertsDetailViewModel_Factory;
import com.pelvinex.android.vdca.alerts.viewmodel.AlertsListViewModel;
import com.pelvinex.android.vdca.alerts.viewmodel.AlertsListViewModel_Factory;
import com.pelvinex.android.vdca.alerts.viewmodel.PrepaidCardViewContactsViewModel;
import com.pelvinex.android.vdca.alerts.viewmodel.PrepaidCardViewContactsViewModel_Factory;
import com.pelvinex.android.vdca.authorizationCode.repository.AuthorizedCodeRepository;
import com.pelvinex.android.vdca.authorizationCode.repository.AuthorizedCodeRepository_Factory;
import com.pelvinex.android.vdca.base.RequestPermissionViewModel;
import com.pelvinex.android.vdca.base.RequestPermissionViewModel_Factory;
import com.pelvinex.android.vdca.carddetails.view.CardDetailsFragment;
import com.pelvinex.android.vdca.carddetails.view.CardDetailsFragment_MembersInjector;
import com.pelvinex.android.vdca.carddetails.viewmodel.CardDetailsViewModel;
import com.pelvinex.android.vdca.carddetails.viewmodel.CardDetailsViewModel_Factory;
import com.pelvinex.android.vdca.carddetails.viewmodel.CardDetailsViewModel_MembersInjector;
import com.pelvinex.android.vdca.cardlessAtm.CardlessAtmActivity;
import com.pelvinex.android.vdca.cardlessAtm.CardlessAtmActivity_MembersInjector;
import com.pelvinex.android.vdca.cardlessAtm.CardlessAtmRepository;
import com.pelvinex.android.vdca.cardlessAtm.CardlessAtmRepository_Factory;
import com.pelvinex.android.vdca.cardlessAtm.CardlessAtmViewModel;
import com.pelvinex.android.vdca.cardlessAtm.CardlessAtmViewModel_Factory;
import com.pelvinex.android.vdca.cardlessAtm.CardlessAtmViewModel_MembersInjector;
import com.pelvinex.android.vdca.cardlessAtm.allowatmtransactions.CardlessAtmAllowAtmTransactionsFragment;
import com.pelvinex.android.vdca.cardlessAtm.allowatmtransactions.CardlessAtmAllowAtmTransactionsFragment_MembersInjector;
import com.pelvinex.android.vdca.cardlessAtm.allowatmtransactions.CardlessAtmAllowAtmTransactionsViewModel_Factory;
import com.pelvinex.android.vdca.cardlessAtm.codeRetrievalError.CardlessAtmCodeRetrievalErrorFragment;
import com.pelvinex.android.vdca.cardlessAtm.codeRetrievalError.CardlessAtmCodeRetrievalErrorFragment_MembersInjector;
import com.pelvinex.android.vdca.cardlessAtm.codeRetrievalError.CardlessAtmCodeRetrievalErrorViewModel;
import com.pelvinex.android.vdca.cardlessAtm.codeRetrievalError.CardlessAtmCodeRetrievalErrorViewModel_Factory;
import com.pelvinex.android.vdca.cardlessAtm.firstTimeUser.CardlessAtmFirstTimeUserFragment;
import com.pelvinex.android.vdca.cardlessAtm.firstTimeUser.CardlessAtmFirstTimeUserFragment_MembersInjector;
import com.pelvinex.android.vdca.cardlessAtm.requestCode.CardlessAtmRequestCodeFragment;
import com.pelvinex.android.vdca.cardlessAtm.requestCode.CardlessAtmRequestCodeFragment_MembersInjector;
import com.pelvinex.android.vdca.cardlessAtm.requestCode.CardlessAtmRequestCodeViewModel;
import com.pelvinex.android.vdca.cardlessAtm.requestCode.CardlessAtmRequestCodeViewModel_Factory;
import com.pelvinex.android.vdca.cardlessAtm.requestCode.CardlessAtmRequestCodeViewModel_MembersInjector;
import com.pelvinex.android.vdca.cardlessAtm.showcode.CardlessAtmShowCodeFragment;
import com.pelvinex.android.vdca.cardlessAtm.showcode.CardlessAtmShowCodeFragment_MembersInjector;
import com.pelvinex.android.vdca.cardlessAtm.showcode.CardlessAtmShowCodeViewModel;
import com.pelvinex.android.vdca.cardlessAtm.showcode.CardlessAtmShowCodeViewModel_Factory;
import com.pelvinex.android.vdca.cardlessAtm.showcode.CardlessAtmShowCodeViewModel_MembersInjector;
import com.pelvinex.android.vdca.cardnumber.repository.CardNumberRepository;
import com.pelvinex.android.vdca.cardnumber.repository.CardNumberRepository_Factory;
import com.pelvinex.android.vdca.cardnumber.repository.ICardNumberRepository;
import com.pelvinex.android.vdca.cardnumber.view.CardNumberActivity;
import com.pelvinex.android.vdca.cardnumber.view.CardNumberActivity_MembersInjector;
import com.pelvinex.android.vdca.cardnumber.view.CardNumberFragment;
import com.pelvinex.android.vdca.cardnumber.view.CardNumberFragment_MembersInjector;
import com.pelvinex.android.vdca.cardnumber.viewmodel.CardNumberViewModel;
import com.pelvinex.android.vdca.cardnumber.viewmodel.CardNumberViewModel_Factory;
import com.pelvinex.android.vdca.cbp.repository.PasscodeRepository;
import com.pelvinex.android.vdca.cbp.repository.PasscodeRepository_Factory;
import com.pelvinex.android.vdca.cbp.repository.PaymentRepository;
import com.pelvinex.android.vdca.cbp.repository.PaymentRepository_Factory;
import com.pelvinex.android.vdca.cbp.repository.PaymentRepository_MembersInjector;
import com.pelvinex.android.vdca.cbp.repository.PaymentTokenRepository;
import com.pelvinex.android.vdca.cbp.repository.PaymentTokenRepository_Factory;
import com.pelvinex.android.vdca.cbp.repository.PaymentTokenRepository_MembersInjector;
import com.pelvinex.android.vdca.cbp.view.CardProvisionActivity;
import com.pelvinex.android.vdca.cbp.view.CardProvisionActivity_MembersInjector;
import com.pelvinex.android.vdca.cbp.view.CardProvisionFragment;
import com.pelvinex.android.vdca.cbp.view.CardProvisionFragment_MembersInjector;
import com.pelvinex.android.vdca.cbp.view.PayInStoreSetUpActivity;
import com.pelvinex.android.vdca.cbp.view.PayInStoreSetUpActivity_MembersInjector;
import com.pelvinex.android.vdca.cbp.view.PayInStoreSetupFragment;
import com.pelvinex.android.vdca.cbp.view.PayInStoreSetupFragment_MembersInjector;
import com.pelvinex.android.vdca.cbp.view.StepUpActivity;
import com.pelvinex.android.vdca.cbp.view.StepUpActivity_MembersInjector;
import com.pelvinex.android.vdca.cbp.view.TermsActivity;
import com.pelvinex.android.vdca.cbp.view.TermsActivity_MembersInjector;
import com.pelvinex.android.vdca.cbp.viewmodel.CardProvisionViewModel;
import com.pelvinex.android.vdca.cbp.viewmodel.CardProvisionViewModel_Factory;
import com.pelvinex.android.vdca.cbp.viewmodel.CardProvisionViewModel_MembersInjector;
import com.pelvinex.android.vdca.cbp.viewmodel.LaunchPayInStoreViewModel;
import com.pelvinex.android.vdca.cbp.viewmodel.LaunchPayInStoreViewModel_Factory;
import com.pelvinex.android.vdca.cbp.viewmodel.LaunchPayInStoreViewModel_MembersInjector;
import com.pelvinex.android.vdca.cbp.viewmodel.PayInStoreSetupViewModel;
import com.pelvinex.android.vdca.cbp.viewmodel.PayInStoreSetupViewModel_Factory;
import com.pelvinex.android.vdca.cbp.viewmodel.PayInStoreSetupViewModel_MembersInjector;
import com.pelvinex.android.vdca.cbp.viewmodel.StepUpViewModel;
import com.pelvinex.android.vdca.cbp.viewmodel.StepUpViewModel_Factory;
import com.pelvinex.android.vdca.cbp.viewmodel.TermsViewModel;
import com.pelvinex.android.vdca.cbp.viewmodel.TermsViewModel_Factory;
import com.pelvinex.android.vdca.codeVerification.CodeVerificationRepository;
import com.pelvinex.android.vdca.codeVerification.CodeVerificationRepository_Factory;
import com.pelvinex.android.vdca.codeVerification.view.VerifyCodeActivity;
import com.pelvinex.android.vdca.codeVerification.view.VerifyCodeActivity_MembersInjector;
import com.pelvinex.android.vdca.codeVerification.view.VerifyCodeFragment;
import com.pelvinex.android.vdca.codeVerification.view.VerifyCodeFragment_MembersInjector;
import com.pelvinex.android.vdca.codeVerification.viewmodel.VerifyCodeViewModel;
import com.pelvinex.android.vdca.codeVerification.viewmodel.VerifyCodeViewModel_Factory;
import com.pelvinex.android.vdca.codeVerification.viewmodel.VerifyCodeViewModel_MembersInjector;
import com.pelvinex.android.vdca.customfeature.CustomFeatureRepository;
import com.pelvinex.android.vdca.customfeature.CustomFeatureRepository_Factory;
import com.pelvinex.android.vdca.customfeature.view.CustomFeatureFragment;
import com.pelvinex.android.vdca.customfeature.view.CustomFeatureFragment_MembersInjector;
import com.pelvinex.android.vdca.customfeature.viewmodel.CustomFeatureViewModel;
import com.pelvinex.android.vdca.customfeature.viewmodel.CustomFeatureViewModel_Factory;
import com.pelvinex.android.vdca.customfeature.viewmodel.CustomFeatureViewModel_MembersInjector;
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
import com.pelvinex.android.vdca.digitalissuance.activation.presenter.ActivationPresenter;
import com.pelvinex.android.vdca.digitalissuance.activation.presenter.ActivationPresenter_Factory;
import com.pelvinex.android.vdca.digitalissuance.activation.view.ActivationFragment;
import com.pelvinex.android.vdca.digitalissuance.activation.view.ActivationFragment_MembersInjector;
import com.pelvinex.android.vdca.digitalissuance.base.Navigator;
import com.pelvinex.android.vdca.digitalissuance.base.Navigator_Factory;
import com.pelvinex.android.vdca.digitalissuance.base.ResourceProvider;
import com.pelvinex.android.vdca.digitalissuance.enroll.presenter.EnrollUserPresenter;
import com.pelvinex.android.vdca.digitalissuance.enroll.presenter.EnrollUserPresenter_Factory;
import com.pelvinex.android.vdca.digitalissuance.enroll.view.EnrollUserFragment;
import com.pelvinex.android.vdca.digitalissuance.enroll.view.EnrollUserFragment_MembersInjector;
import com.pelvinex.android.vdca.digitalissuance.enrolloptions.presenter.EnrollmentOptionsPresenter;
import com.pelvinex.android.vdca.digitalissuance.enrolloptions.presenter.EnrollmentOptionsPresenter_Factory;
import com.pelvinex.android.vdca.digitalissuance.enrolloptions.view.EnrollmentOptionsFragment;
import com.pelvinex.android.vdca.digitalissuance.enrolloptions.view.EnrollmentOptionsFragment_MembersInjector;
import com.pelvinex.android.vdca.digitalissuance.pin.presenter.PinPresenter;
import com.pelvinex.android.vdca.digitalissuance.pin.presenter.PinPresenter_Factory;
import com.pelvinex.android.vdca.digitalissuance.pin.service.PinManagementService_Factory;
import com.pelvinex.android.vdca.digitalissuance.pin.view.PinFragment;
import com.pelvinex.android.vdca.digitalissuance.pin.view.PinFragment_MembersInjector;
import com.pelvinex.android.vdca.digitalissuance.pin.viewmodel.PinViewModel;
import com.pelvinex.android.vdca.digitalissuance.pin.viewmodel.PinViewModel_Factory;
import com.pelvinex.android.vdca.digitalissuance.verification.presenter.VerifyIdentityPresenter;
import com.pelvinex.android.vdca.digitalissuance.verification.presenter.VerifyIdentityPresenter_Factory;
import com.pelvinex.android.vdca.digitalissuance.verification.view.VerifyIdentityFragment;
import com.pelvinex.android.vdca.digitalissuance.verification.view.VerifyIdentityFragment_MembersInjector;
import com.pelvinex.android.vdca.directdepositinfo.repository.DirectDepositInformationRepository;
import com.pelvinex.android.vdca.directdepositinfo.repository.DirectDepositInformationRepository_Factory;
import com.pelvinex.android.vdca.directdepositinfo.repository.IDirectDepositInformationRepository;
import com.pelvinex.android.vdca.directdepositinfo.view.DirectDepositInformationActivity;
import com.pelvinex.android.vdca.directdepositinfo.view.DirectDepositInformationActivity_MembersInjector;
import com.pelvinex.android.vdca.directdepositinfo.view.DirectDepositInformationFragment;
import com.pelvinex.android.vdca.directdepositinfo.view.DirectDepositInformationFragment_MembersInjector;
import com.pelvinex.android.vdca.directdepositinfo.viewmodel.DirectDepositInformationViewModel;
import com.pelvinex.android.vdca.directdepositinfo.viewmodel.DirectDepositInformationViewModel_Factory;
import com.pelvinex.android.vdca.dms.repository.DMSRepository;
import com.pelvinex.android.vdca.dms.repository.DMSRepository_Factory;
import com.pelvinex.android.vdca.dms.repository.IDMSRepository;
import com.pelvinex.android.vdca.editcardoptions.repository.DefaultManageCardOptionsRepository;
import com.pelvinex.android.vdca.editcardoptions.repository.DefaultManageCardOptionsRepository_Factory;
import com.pelvinex.android.vdca.editcardoptions.repository.ManageCardOptionsRepository;
import com.pelvinex.android.vdca.editcardoptions.view.ManageCardOptionsFragment;
import com.pelvinex.android.vdca.editcardoptions.view.ManageCardOptionsFragment_MembersInjector;
import com.pelvinex.android.vdca.editcardoptions.viewmodel.DefaultManageCardOptionsViewModel;
import com.pelvinex.android.vdca.editcardoptions.viewmodel.DefaultManageCardOptionsViewModel_Factory;
import com.pelvinex.android.vdca.editcardoptions.viewmodel.ManageCardOptionsViewModel;
import com.pelvinex.android.vdca.enroll.repository.EnrollRepository;
import com.pelvinex.android.vdca.enroll.repository.EnrollRepository_Factory;
import com.pelvinex.android.vdca.enroll.view.EnrollmentActivity;
import com.pelvinex.android.vdca.enroll.view.EnrollmentActivity_MembersInjector;
import com.pelvinex.android.vdca.enroll.viewmodel.EnrollViewModel;
import com.pelvinex.android.vdca.enroll.viewmodel.EnrollViewModel_Factory;
import com.pelvinex.android.vdca.ezcard.payments.interactor.PaymentDueInteractor;
import com.pelvinex.android.vdca.ezcard.payments.interactor.PaymentDueInteractor_Factory;
import com.pelvinex.android.vdca.ezcard.payments.presenter.PaymentDuePresenter;
import com.pelvinex.android.vdca.ezcard.payments.presenter.PaymentDuePresenter_Factory;
import com.pelvinex.android.vdca.ezcard.payments.service.PaymentDueService_Factory;
import com.pelvinex.android.vdca.ezcard.payments.view.PaymentDueFragment;
import com.pelvinex.android.vdca.ezcard.payments.view.PaymentDueFragment_MembersInjector;
import com.pelvinex.android.vdca.ezcard.rewards.interactor.RewardsInteractor;
import com.pelvinex.android.vdca.ezcard.rewards.interactor.RewardsInteractor_Factory;
import com.pelvinex.android.vdca.ezcard.rewards.mapper.RewardsMapper_Factory;
import com.pelvinex.android.vdca.ezcard.rewards.presenter.RewardsPresenter;
import com.pelvinex.android.vdca.ezcard.rewards.presenter.RewardsPresenter_Factory;
import com.pelvinex.android.vdca.ezcard.rewards.service.RewardsService_Factory;
import com.pelvinex.android.vdca.ezcard.rewards.view.RewardsFragment;
import com.pelvinex.android.vdca.ezcard.rewards.view.RewardsFragment_MembersInjector;
import com.pelvinex.android.vdca.forgotPassword.view.ForgotPasswordActivity;
import com.pelvinex.android.vdca.forgotPassword.view.ForgotPasswordActivity_MembersInjector;
import com.pelvinex.android.vdca.forgotPassword.viewmodel.ForgotPasswordViewModel;
import com.pelvinex.android.vdca.forgotPassword.viewmodel.ForgotPasswordViewModel_Factory;
import com.pelvinex.android.vdca.forgotUsername.view.ForgotUsernameActivity;
import com.pelvinex.android.vdca.forgotUsername.view.ForgotUsernameActivity_MembersInjector;
import com.pelvinex.android.vdca.forgotUsername.viewmodel.ForgotUsernameViewModel;
import com.pelvinex.android.vdca.forgotUsername.viewmodel.ForgotUsernameViewModel_Factory;
import com.pelvinex.android.vdca.inappmessages.repository.IInAppMessageRepository;
import com.pelvinex.android.vdca.inappmessages.repository.InAppMessageRepository;
import com.pelvinex.android.vdca.inappmessages.repository.InAppMessageRepository_Factory;
import com.pelvinex.android.vdca.inappmessages.view.WhyPayInStoreActivity;
import com.pelvinex.android.vdca.inappmessages.view.WhyPayInStoreActivity_MembersInjector;
import com.pelvinex.android.vdca.inappmessages.viewmodel.InAppMessageViewModel;
import com.pelvinex.android.vdca.inappmessages.viewmodel.InAppMessageViewModel_Factory;
import com.pelvinex.android.vdca.login.repository.ILoginRepository;
import com.pelvinex.android.vdca.login.repository.LoginRepository;
import com.pelvinex.android.vdca.login.repository.LoginRepository_Factory;
import com.pelvinex.android.vdca.login.view.BaseLoginActivity;
import com.pelvinex.android.vdca.login.view.BaseLoginActivity_MembersInjector;
import com.pelvinex.android.vdca.login.viewmodel.LoginViewModel;
import com.pelvinex.android.vdca.login.viewmodel.LoginViewModel_Factory;
import com.pelvinex.android.vdca.mainmenu.repository.MainMenuRepository;
import com.pelvinex.android.vdca.mainmenu.repository.MainMenuRepository_Factory;
import com.pelvinex.android.vdca.mainmenu.viewmodel.MainMenuPageViewModel;
import com.pelvinex.android.vdca.mainmenu.viewmodel.MainMenuPageViewModel_Factory;
import com.pelvinex.android.vdca.mainmenu.viewmodel.MainMenuPageViewModel_MembersInjector;
import com.pelvinex.android.vdca.mep3ds.Mep3dsRepository;
import com.pelvinex.android.vdca.mep3ds.Mep3dsRepository_Factory;
import com.pelvinex.android.vdca.oneTimePassword.repository.IOneTimePasswordRepository;
import com.pelvinex.android.vdca.oneTimePassword.repository.OneTimePasswordRepository;
import com.pelvinex.android.vdca.oneTimePassword.repository.OneTimePasswordRepository_Factory;
import com.pelvinex.android.vdca.oneTimePassword.view.OneTimePasswordActivity;
import com.pelvinex.android.vdca.oneTimePassword.view.OneTimePasswordActivity_MembersInjector;
import com.pelvinex.android.vdca.oneTimePassword.view.OneTimePasswordChooseVerificationFragment;
import com.pelvinex.android.vdca.oneTimePassword.view.OneTimePasswordEnterCodeFragment;
import com.pelvinex.android.vdca.oneTimePassword.viewmodel.OneTimePasswordViewModel;
import com.pelvinex.android.vdca.oneTimePassword.viewmodel.OneTimePasswordViewModel_Factory;
import com.pelvinex.android.vdca.pinmanagement.respository.PinManagementRepository;
import com.pelvinex.android.vdca.pinmanagement.respository.PinManagementRepository_Factory;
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
import com.pelvinex.android.vdca.pushpayments.sendmoney.view.MobileNumberEntryFragment;
import com.pelvinex.android.vdca.pushpayments.sendmoney.view.MobileNumberEntryFragment_MembersInjector;
import com.pelvinex.android.vdca.pushpayments.sendmoney.view.MobileNumberErrorFragment;
import com.pelvinex.android.vdca.pushpayments.sendmoney.view.MobileNumberErrorFragment_MembersInjector;
import com.pelvinex.android.vdca.pushpayments.sendmoney.view.SendMoneyActivity;
import com.pelvinex.android.vdca.pushpayments.sendmoney.view.SendMoneyActivity_MembersInjector;
import com.pelvinex.android.vdca.pushpayments.sendmoney.view.UseCardNumberFragment;
import com.pelvinex.android.vdca.pushpayments.sendmoney.view.UseCardNumberFragment_MembersInjector;
import com.pelvinex.android.vdca.pushpayments.sendmoney.view.UseMobileNumberFragment;
import com.pelvinex.android.vdca.pushpayments.sendmoney.view.UseMobileNumberFragment_MembersInjector;
import com.pelvinex.android.vdca.pushpayments.sendmoney.view.contactlist.ContactListActivity;
import com.pelvinex.android.vdca.pushpayments.sendmoney.view.contactlist.ContactListActivity_MembersInjector;
import com.pelvinex.android.vdca.pushpayments.sendmoney.viewmodel.ContactListViewModel;
import com.pelvinex.android.vdca.pushpayments.sendmoney.viewmodel.ContactListViewModel_Factory;
import com.pelvinex.android.vdca.pushpayments.sendmoney.viewmodel.MobileNumberEntryViewModel_Factory;
import com.pelvinex.android.vdca.pushpayments.sendmoney.viewmodel.MobileNumberErrorViewModel_Factory;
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
import com.pelvinex.android.vdca.sim.welcome.SIMWelcomeFragment;
import com.pelvinex.android.vdca.sim.welcome.SIMWelcomeFragment_MembersInjector;
import com.pelvinex.android.vdca.sim.welcome.SIMWelcomeViewModel;
import com.pelvinex.android.vdca.sim.welcome.SIMWelcomeViewModel_Factory;
import com.pelvinex.android.vdca.splash.SplashActivity;
import com.pelvinex.android.vdca.splash.SplashActivity_MembersInjector;
import com.pelvinex.android.vdca.splash.SplashViewModel;
import com.pelvinex.android.vdca.splash.SplashViewModel_Factory;
import com.pelvinex.android.vdca.success.model.SuccessViewModel;
import com.pelvinex.android.vdca.success.model.SuccessViewModel_Factory;
import com.pelvinex.android.vdca.success.model.SuccessViewModel_MembersInjector;
import com.pelvinex.android.vdca.success.respository.UserRepository;
import com.pelvinex.android.vdca.success.respository.UserRepository_Factory;
import com.pelvinex.android.vdca.success.view.SuccessFragment;
import com.pelvinex.android.vdca.success.view.SuccessFragment_MembersInjector;
import com.pelvinex.android.vdca.terms.ITermsAndConditionsRepository;
import com.pelvinex.android.vdca.terms.TermsAndConditionsRepository;
import com.pelvinex.android.vdca.terms.TermsAndConditionsRepository_Factory;
import com.pelvinex.android.vdca.userdetails.repository.UserDetailsRepository;
import com.pelvinex.android.vdca.userdetails.repository.UserDetailsRepository_Factory;
import com.pelvinex.android.vdca.userdetails.repository.UserDetailsRepository_MembersInjector;
import com.pelvinex.android.vdca.utils.biometrics.BiometricsRepository;
import com.pelvinex.android.vdca.utils.biometrics.BiometricsRepository_Factory;
import com.pelvinex.android.vdca.vctc.ManageCardFragment;
import com.pelvinex.android.vdca.vctc.ManageCardFragment_MembersInjector;
import com.pelvinex.android.vdca.vctc.TransactionControlFragment;
import com.pelvinex.android.vdca.vctc.TransactionControlFragment_MembersInjector;
import com.pelvinex.android.vdca.vctc.repository.CardControlsRepository;
import com.pelvinex.android.vdca.vctc.repository.CardControlsRepository_Factory;
import com.pelvinex.android.vdca.vctc.repository.CardControlsRepository_MembersInjector;
import com.pelvinex.android.vdca.vctc.viewmodel.ManageCardViewModel;
import com.pelvinex.android.vdca.vctc.viewmodel.ManageCardViewModel_Factory;
import com.pelvinex.android.vdca.vctc.viewmodel.ManageCardViewModel_MembersInjector;
import com.pelvinex.android.vdca.vctc.viewmodel.TransactionControlViewModel;
import com.pelvinex.android.vdca.vctc.viewmodel.TransactionControlViewModel_Factory;
import com.pelvinex.android.vdca.vctc.viewmodel.TransactionControlViewModel_MembersInjector;
import com.pelvinex.android.vdca.vtns.VTNSRepository;
import com.pelvinex.android.vdca.vtns.VTNSRepository_Factory;
import com.pelvinex.android.vdca.vtns.add.view.AddItineraryFragment;
import com.pelvinex.android.vdca.vtns.add.view.AddItineraryFragment_MembersInjector;
import com.pelvinex.android.vdca.vtns.add.viewmodel.AddItineraryViewModel;
import com.pelvinex.android.vdca.vtns.add.viewmodel.AddItineraryViewModel_Factory;
import com.pelvinex.android.vdca.vtns.add.viewmodel.AddItineraryViewModel_MembersInjector;
import com.pelvinex.android.vdca.vtns.retrieve.view.TravelNoticesFragment;
import com.pelvinex.android.vdca.vtns.retrieve.view.TravelNoticesFragment_MembersInjector;
import com.pelvinex.android.vdca.vtns.retrieve.viewmodel.RetrieveItineraryViewModel;
import com.pelvinex.android.vdca.vtns.retrieve.viewmodel.RetrieveItineraryViewModel_Factory;
import com.pelvinex.android.vdca.vtns.retrieve.viewmodel.RetrieveItineraryViewModel_MembersInjector;
import com.pelvinex.android.vdca.vtns.retrieve.viewmodel.TravelNoticesViewModel;
import com.pelvinex.android.vdca.vtns.retrieve.viewmodel.TravelNoticesViewModel_Factory;
import com.pelvinex.android.vdca.vtns.retrieve.viewmodel.TravelNoticesViewModel_MembersInjector;
import com.pelvinex.android.vdca.vtns.search.view.SearchCountryFragment;
import com.pelvinex.android.vdca.vtns.search.view.SearchCountryFragment_MembersInjector;
import com.pelvinex.android.vdca.vtns.search.viewmodel.SearchViewModel;
import com.pelvinex.android.vdca.vtns.search.viewmodel.SearchViewModel_Factory;
import com.pelvinex.android.vdca.vtns.search.viewmodel.SearchViewModel_MembersInjector;
import com.pelvinex.android.vdca.vtns.travelnotices.GetStartedFragment;
import com.pelvinex.android.vdca.vtns.travelnotices.GetStartedFragment_MembersInjector;
import com.pelvinex.android.vdca.vtns.travelnotices.TravelNoticesActivity;
import com.pelvinex.android.vdca.vtns.travelnotices.TravelNoticesActivity_MembersInjector;
import com.pelvinex.android.vdca.vtns.tripdetails.TripDetailsFragment;
import com.pelvinex.android.vdca.vtns.tripdetails.TripDetailsFragment_MembersInjector;
import com.pelvinex.android.vdca.vtns.tripdetails.viewmodel.TripDetailsViewModel;
import com.pelvinex.android.vdca.vtns.tripdetails.viewmodel.TripDetailsViewModel_Factory;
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
import com.pelvinex.android.vmcp.fragments.PayInStoreConfirmationAndSuggestionFragment;
import com.pelvinex.android.vmcp.fragments.PayInStoreConfirmationAndSuggestionFragment_MembersInjector;
import com.pelvinex.android.vmcp.fragments.SettingsFragment;
import com.pelvinex.android.vmcp.fragments.SettingsFragment_MembersInjector;
import com.pelvinex.android.vmcp.fragments.VerifyPasscodeFragment;
import com.pelvinex.android.vmcp.fragments.VerifyPasscodeFragment_MembersInjector;
import com.pelvinex.android.vmcp.fragments.VerifyPasscodeViewModel;
import com.pelvinex.android.vmcp.fragments.VerifyPasscodeViewModel_Factory;
import com.pelvinex.android.vmcp.mainmenu.views.MainMenuActivity;
import com.pelvinex.android.vmcp.mainmenu.views.MainMenuActivity_MembersInjector;
import com.pelvinex.android.vmcp.mainmenu.views.MainMenuPageFragment;
import com.pelvinex.android.vmcp.mainmenu.views.MainMenuPageFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Implements every inject overload declared by VdcaComponent. The fields below are written only
 * during construction and are never reassigned, so after construction all state is fixed. Two
 * components built from the same or different builders share no field values. Each component also
 * has its own DoubleCheck caches, so a presenter cached in one component is never seen by another.
 */
public final class DaggerVdcaComponent implements VdcaComponent {
  /**
   * Context supplied by the ActivityModule given to the builder. Its only consumer is
   * navigatorProvider, so the Navigator is built on this module's Context. The application Context
   * read through getContextProvider is a separate value.
   */
  private Provider<Context> provideContextProvider;
  /**
   * Not wrapped in DoubleCheck, so this component keeps no Navigator instance of its own. Almost
   * every activity injector receives this provider first, and the presenter factories in
   * initialize and initialize2 take it as well.
   */
  private Provider<Navigator> navigatorProvider;
  /**
   * Wrapper around ApplicationComponent.getResourceProvider(). It is the most widely shared input
   * in the graph: nearly every view model factory, presenter factory and activity injector takes
   * it, so a null from the application component fails any of those screens when it is injected.
   */
  private Provider<ResourceProvider> getResourceProvider;
  /**
   * Injects only the Navigator and ResourceProvider members that inject(BaseActivity) fills. Java
   * picks an inject overload by the argument's static type, so a subclass passed as BaseActivity
   * receives only these two members.
   */
  private MembersInjector<BaseActivity> baseActivityMembersInjector;
  /**
   * Network manager taken from the application component. With getApiParamsProvider and a
   * session-key-manager factory, it forms the usual three-argument tail passed to each
   * network-backed repository factory in this class.
   */
  private Provider<INetworkManager> getNetworkManagerProvider;
  private Provider<APIParams> getApiParamsProvider;
  private Provider<AlertsRepository> alertsRepositoryProvider;
  private Provider<AlertsListViewModel> alertsListViewModelProvider;
  private MembersInjector<AlertsListActivity> alertsListActivityMembersInjector;
  private Provider<AlertsDetailViewModel> alertsDetailViewModelProvider;
  private MembersInjector<AlertsDetailActivity> alertsDetailActivityMembersInjector;
  private Provider<AlertsCardsListViewModel> alertsCardsListViewModelProvider;
  private MembersInjector<AlertsCardsListActivity> alertsCardsListActivityMembersInjector;
  private Provider<Mep3dsRepository> mep3dsRepositoryProvider;
  /**
   * Second Context provider, read from the ApplicationComponent rather than the ActivityModule. In
   * the shown wiring its only consumer is BiometricsRepository, so the biometrics code works with
   * the application's Context, not the one the Navigator uses.
   */
  private Provider<Context> getContextProvider;
  private Provider<BiometricsRepository> biometricsRepositoryProvider;
  private Provider<UserRepository> userRepositoryProvider;
  private MembersInjector<PaymentRepository> paymentRepositoryMembersInjector;
  /**
   * Payment repository provider. Many consumers depend on it: the main menu, step-up, terms,
   * verify-code, launch-pay-in-store, login, quick access, enroll DI user, in-app message, card
   * provision, pay-in-store setup, payment token and verify passcode wiring.
   */
  private Provider<PaymentRepository> paymentRepositoryProvider;
  private MembersInjector<MainMenuActivity> mainMenuActivityMembersInjector;
  private Provider<PreLoginRepository> preLoginRepositoryProvider;
  private Provider<DMSRepository> dMSRepositoryProvider;
  /**
   * Interface-typed alias of dMSRepositoryProvider (481), made by a raw cast. Both fields point to
   * the same provider object, so asking for IDMSRepository and asking for DMSRepository go through
   * the same factory.
   */
  private Provider<IDMSRepository> providesDmsRepositoryProvider;
  private Provider<SimRepository> simRepositoryProvider;
  private Provider<ISimRepository> providesSimRepositoryProvider;
  /**
   * ILoginRepository binding made by a module method. LoginRepository_Factory behind
   * loginRepositoryProvider (579) receives the same inputs. They are two separate providers,
   * neither is cached here, and the component never shares one object between the two bindings.
   */
  private Provider<ILoginRepository> providesLoginRepositoryProvider;
  private Provider<SplashViewModel> splashViewModelProvider;
  private MembersInjector<SplashActivity> splashActivityMembersInjector;
  private MembersInjector<SettingsActivity> settingsActivityMembersInjector;
  private Provider<CardlessAtmRepository> cardlessAtmRepositoryProvider;
  private MembersInjector<CardlessAtmViewModel> cardlessAtmViewModelMembersInjector;
  private Provider<CardlessAtmViewModel> cardlessAtmViewModelProvider;
  private MembersInjector<CardlessAtmActivity> cardlessAtmActivityMembersInjector;
  private Provider<VTNSRepository> vTNSRepositoryProvider;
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
  private MembersInjector<VerifyCodeViewModel> verifyCodeViewModelMembersInjector;
  private Provider<VerifyCodeViewModel> verifyCodeViewModelProvider;
  private MembersInjector<VerifyCodeActivity> verifyCodeActivityMembersInjector;
  private Provider<AddCardRepository> addCardRepositoryProvider;
  private Provider<EditCardRepository> editCardRepositoryProvider;
  private Provider<GetPaymentInstrumentRepository> getPaymentInstrumentRepositoryProvider;
  private MembersInjector<AddEditCardViewModel> addEditCardViewModelMembersInjector;
  private Provider<AddEditCardViewModel> addEditCardViewModelProvider;
  private MembersInjector<AddCardActivity> addCardActivityMembersInjector;
  private MembersInjector<ReviewCardDetailActivity> reviewCardDetailActivityMembersInjector;
  private Provider<PushPaymentRepository> pushPaymentRepositoryProvider;
  /**
   * Interface-typed alias of pushPaymentRepositoryProvider (514), made by a raw cast. Every
   * push-payment view model in this file reads this alias, not the concrete provider.
   */
  private Provider<IPushPaymentRepository> pushPaymentRepositoryProvider2;
  private Provider<SuccessfulPaymentViewModel> successfulPaymentViewModelProvider;
  private MembersInjector<SuccessfulPaymentActivity> successfulPaymentActivityMembersInjector;
  private MembersInjector<UnsuccessfulPaymentActivity> unsuccessfulPaymentActivityMembersInjector;
  private Provider<SendMoneyViewModel> sendMoneyViewModelProvider;
  private Provider<RequestPermissionViewModel> requestPermissionViewModelProvider;
  private MembersInjector<SendMoneyActivity> sendMoneyActivityMembersInjector;
  private Provider<ContactListViewModel> contactListViewModelProvider;
  private MembersInjector<ContactListActivity> contactListActivityMembersInjector;
  private Provider<TransactionsRepository> transactionsRepositoryProvider;
  private MembersInjector<TransactionsViewModel> transactionsViewModelMembersInjector;
  private Provider<TransactionsViewModel> transactionsViewModelProvider;
  private MembersInjector<TransactionsActivity> transactionsActivityMembersInjector;
  private Provider<ReceiveMoneyRepository> receiveMoneyRepositoryProvider;
  private MembersInjector<ReceiveMoneyViewModel> receiveMoneyViewModelMembersInjector;
  private Provider<ReceiveMoneyViewModel> receiveMoneyViewModelProvider;
  private MembersInjector<ReceiveMoneyActivity> receiveMoneyActivityMembersInjector;
  private MembersInjector<SelectCardViewModel> selectCardViewModelMembersInjector;
  private Provider<SelectCardViewModel> selectCardViewModelProvider;
  private MembersInjector<SelectCardActivity> selectCardActivityMembersInjector;
  private MembersInjector<ReceiveMoneyTutorialActivity> receiveMoneyTutorialActivityMembersInjector;
  private Provider<ScanToPayViewModel> scanToPayViewModelProvider;
  private MembersInjector<ScanToPayTutorialActivity> scanToPayTutorialActivityMembersInjector;
  private MembersInjector<CardNumberActivity> cardNumberActivityMembersInjector;
  private MembersInjector<SIMWelcomeActivity> sIMWelcomeActivityMembersInjector;
  private MembersInjector<DirectDepositInformationActivity> directDepositInformationActivityMembersInjector;
  private Provider<OneTimePasswordRepository> oneTimePasswordRepositoryProvider;
  private Provider<IOneTimePasswordRepository> providesOneTimePasswordRepositoryProvider;
  private Provider<OneTimePasswordViewModel> oneTimePasswordViewModelProvider;
  private MembersInjector<OneTimePasswordActivity> oneTimePasswordActivityMembersInjector;
  private MembersInjector<LaunchPayInStoreViewModel> launchPayInStoreViewModelMembersInjector;
  private Provider<LaunchPayInStoreViewModel> launchPayInStoreViewModelProvider;
  private MembersInjector<WhyPayInStoreActivity> whyPayInStoreActivityMembersInjector;
  private MembersInjector<UserDetailsRepository> userDetailsRepositoryMembersInjector;
  private Provider<UserDetailsRepository> userDetailsRepositoryProvider;
  private Provider<AccountsBalanceRepository> accountsBalanceRepositoryProvider;
  private MembersInjector<CardControlsRepository> cardControlsRepositoryMembersInjector;
  private Provider<CardControlsRepository> cardControlsRepositoryProvider;
  private Provider<LoginViewModel> loginViewModelProvider;
  private Provider<AdditionalAuthorizationRepository> additionalAuthorizationRepositoryProvider;
  private Provider<AdditionalAuthorizationViewModel> additionalAuthorizationViewModelProvider;
  private MembersInjector<BaseLoginActivity> baseLoginActivityMembersInjector;
  private Provider<SelectContactViewModel> selectContactViewModelProvider;
  private MembersInjector<SelectContactActivity> selectContactActivityMembersInjector;
  private Provider<IdentificationCodeViewModel> identificationCodeViewModelProvider;
  private MembersInjector<IdentificationCodeActivity> identificationCodeActivityMembersInjector;
  private Provider<ChangeEmailContactViewModel> changeEmailContactViewModelProvider;
  private MembersInjector<ChangeEmailContactActivity> changeEmailContactActivityMembersInjector;
  private Provider<TermsAndConditionsRepository> termsAndConditionsRepositoryProvider;
  private Provider<ITermsAndConditionsRepository> providesTermsAndConditionProvider;
  private Provider<EnrollRepository> enrollRepositoryProvider;
  private Provider<AuthorizedCodeRepository> authorizedCodeRepositoryProvider;
  private Provider<EnrollViewModel> enrollViewModelProvider;
  private MembersInjector<EnrollmentActivity> enrollmentActivityMembersInjector;
  private Provider<QuickAccessRepository> quickAccessRepositoryProvider;
  private Provider<PasscodeRepository> passcodeRepositoryProvider;
  private Provider<QuickAccessViewModel> quickAccessViewModelProvider;
  private MembersInjector<QuickAccessActivity> quickAccessActivityMembersInjector;
  private MembersInjector<DigitalIssuanceRepository> digitalIssuanceRepositoryMembersInjector;
  private Provider<DigitalIssuanceRepository> digitalIssuanceRepositoryProvider;
  private Provider<ActivationCodeViewModel> activationCodeViewModelProvider;
  private MembersInjector<ActivationCodeActivity> activationCodeActivityMembersInjector;
  private Provider<VerifyCardOwnerIdentityViewModel> verifyCardOwnerIdentityViewModelProvider;
  private MembersInjector<VerifyCardOwnerIdentityActivity> verifyCardOwnerIdentityActivityMembersInjector;
  private Provider<LoginRepository> loginRepositoryProvider;
  private Provider<EnrollDIUserViewModel> enrollDIUserViewModelProvider;
  private MembersInjector<EnrollDIUserActivity> enrollDIUserActivityMembersInjector;
  private Provider<ProfileRepository> profileRepositoryProvider;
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
  private Provider<InAppMessageRepository> inAppMessageRepositoryProvider;
  private Provider<IInAppMessageRepository> providesInAppMessageRepositoryProvider;
  private Provider<InAppMessageViewModel> inAppMessageViewModelProvider;
  private Provider<MainMenuRepository> mainMenuRepositoryProvider;
  private MembersInjector<MainMenuPageViewModel> mainMenuPageViewModelMembersInjector;
  private Provider<MainMenuPageViewModel> mainMenuPageViewModelProvider;
  private MembersInjector<MainMenuPageFragment> mainMenuPageFragmentMembersInjector;
  /**
   * DoubleCheck-wrapped presenter provider. The first get() builds the ActivationPresenter, and
   * every later get() on this component returns that same instance. The same holds for the
   * verify-identity, enrollment-options, enroll-user, rewards, payment-due and pin presenter
   * fields that follow.
   */
  private Provider<ActivationPresenter> activationPresenterProvider;
  private MembersInjector<ActivationFragment> activationFragmentMembersInjector;
  private Provider<VerifyIdentityPresenter> verifyIdentityPresenterProvider;
  private MembersInjector<VerifyIdentityFragment> verifyIdentityFragmentMembersInjector;
  private Provider<EnrollmentOptionsPresenter> enrollmentOptionsPresenterProvider;
  private MembersInjector<EnrollmentOptionsFragment> enrollmentOptionsFragmentMembersInjector;
  private Provider<EnrollUserPresenter> enrollUserPresenterProvider;
  private MembersInjector<EnrollUserFragment> enrollUserFragmentMembersInjector;
  private Provider<PinManagementRepository> pinManagementRepositoryProvider;
  private MembersInjector<SuccessViewModel> successViewModelMembersInjector;
  private Provider<SuccessViewModel> successViewModelProvider;
  private MembersInjector<SuccessFragment> successFragmentMembersInjector;
  private Provider<RewardsInteractor> rewardsInteractorProvider;
  private Provider<RewardsPresenter> rewardsPresenterProvider;
  private MembersInjector<RewardsFragment> rewardsFragmentMembersInjector;
  private Provider<PaymentDueInteractor> paymentDueInteractorProvider;
  private Provider<PaymentDuePresenter> paymentDuePresenterProvider;
  private MembersInjector<PaymentDueFragment> paymentDueFragmentMembersInjector;
  private Provider<PinPresenter> pinPresenterProvider;
  private Provider<PinViewModel> pinViewModelProvider;
  private MembersInjector<PinFragment> pinFragmentMembersInjector;
  private Provider<DefaultManageCardOptionsRepository> defaultManageCardOptionsRepositoryProvider;
  private Provider<ManageCardOptionsRepository> providesEditCardOptionsRepositoryProvider;
  private Provider<DefaultManageCardOptionsViewModel> defaultManageCardOptionsViewModelProvider;
  /**
   * Interface-typed alias of the DoubleCheck-wrapped DefaultManageCardOptionsViewModel provider.
   * The cast keeps the caching wrapper, so requests through this alias also get the single cached
   * view model.
   */
  private Provider<ManageCardOptionsViewModel> providesEditCardOptionsViewModelProvider;
  private MembersInjector<ManageCardOptionsFragment> manageCardOptionsFragmentMembersInjector;
  private Provider<PrepaidCardViewContactsViewModel> prepaidCardViewContactsViewModelProvider;
  private MembersInjector<PrepaidCardViewContactsInfoFragment> prepaidCardViewContactsInfoFragmentMembersInjector;
  private Provider<TripDetailsViewModel> tripDetailsViewModelProvider;
  private MembersInjector<TripDetailsFragment> tripDetailsFragmentMembersInjector;
  private MembersInjector<AddItineraryViewModel> addItineraryViewModelMembersInjector;
  private Provider<AddItineraryViewModel> addItineraryViewModelProvider;
  private MembersInjector<AddItineraryFragment> addItineraryFragmentMembersInjector;
  private MembersInjector<TravelNoticesViewModel> travelNoticesViewModelMembersInjector;
  private Provider<TravelNoticesViewModel> travelNoticesViewModelProvider;
  private MembersInjector<TravelNoticesFragment> travelNoticesFragmentMembersInjector;
  private MembersInjector<SearchViewModel> searchViewModelMembersInjector;
  private Provider<SearchViewModel> searchViewModelProvider;
  private MembersInjector<SearchCountryFragment> searchCountryFragmentMembersInjector;
  private MembersInjector<CardlessAtmShowCodeViewModel> cardlessAtmShowCodeViewModelMembersInjector;
  private Provider<CardlessAtmShowCodeViewModel> cardlessAtmShowCodeViewModelProvider;
  private MembersInjector<CardlessAtmShowCodeFragment> cardlessAtmShowCodeFragmentMembersInjector;
  private MembersInjector<ManageCardViewModel> manageCardViewModelMembersInjector;
  private Provider<ManageCardViewModel> manageCardViewModelProvider;
  private MembersInjector<ManageCardFragment> manageCardFragmentMembersInjector;
  private MembersInjector<TransactionControlViewModel> transactionControlViewModelMembersInjector;
  private Provider<TransactionControlViewModel> transactionControlViewModelProvider;
  private MembersInjector<TransactionControlFragment> transactionControlFragmentMembersInjector;
  private Provider<CardlessAtmCodeRetrievalErrorViewModel> cardlessAtmCodeRetrievalErrorViewModelProvider;
  private MembersInjector<CardlessAtmCodeRetrievalErrorFragment> cardlessAtmCodeRetrievalErrorFragmentMembersInjector;
  private MembersInjector<CardlessAtmRequestCodeViewModel> cardlessAtmRequestCodeViewModelMembersInjector;
  private Provider<CardlessAtmRequestCodeViewModel> cardlessAtmRequestCodeViewModelProvider;
  private MembersInjector<CardlessAtmRequestCodeFragment> cardlessAtmRequestCodeFragmentMembersInjector;
  private MembersInjector<CardlessAtmFirstTimeUserFragment> cardlessAtmFirstTimeUserFragmentMembersInjector;
  /**
   * Raw Provider with no type argument, because the value comes from a factory called with an
   * untyped no-op injector. Its element type is never checked here, and the value is handed
   * straight to the allow-ATM-transactions fragment injector.
   */
  private Provider cardlessAtmAllowAtmTransactionsViewModelProvider;
  private MembersInjector<CardlessAtmAllowAtmTransactionsFragment> cardlessAtmAllowAtmTransactionsFragmentMembersInjector;
  private MembersInjector<GetStartedFragment> getStartedFragmentMembersInjector;
  private MembersInjector<CardProvisionViewModel> cardProvisionViewModelMembersInjector;
  private Provider<CardProvisionViewModel> cardProvisionViewModelProvider;
  private MembersInjector<CardProvisionFragment> cardProvisionFragmentMembersInjector;
  private MembersInjector<PayInStoreSetupViewModel> payInStoreSetupViewModelMembersInjector;
  private Provider<PayInStoreSetupViewModel> payInStoreSetupViewModelProvider;
  private MembersInjector<PayInStoreSetupFragment> payInStoreSetupFragmentMembersInjector;
  private MembersInjector<VerifyCodeFragment> verifyCodeFragmentMembersInjector;
  private MembersInjector<CardDetailsViewModel> cardDetailsViewModelMembersInjector;
  private Provider<CardDetailsViewModel> cardDetailsViewModelProvider;
  private MembersInjector<BaseAddEditCardFragment> baseAddEditCardFragmentMembersInjector;
  private Provider<CustomFeatureRepository> customFeatureRepositoryProvider;
  private MembersInjector<CustomFeatureViewModel> customFeatureViewModelMembersInjector;
  private Provider<CustomFeatureViewModel> customFeatureViewModelProvider;
  private MembersInjector<CustomFeatureFragment> customFeatureFragmentMembersInjector;
  private MembersInjector<AddCardFragment> addCardFragmentMembersInjector;
  private MembersInjector<CardDetailsFragment> cardDetailsFragmentMembersInjector;
  private MembersInjector<UseMobileNumberFragment> useMobileNumberFragmentMembersInjector;
  private MembersInjector<UseCardNumberFragment> useCardNumberFragmentMembersInjector;
  private MembersInjector<MobileNumberEntryFragment> mobileNumberEntryFragmentMembersInjector;
  private MembersInjector<MobileNumberErrorFragment> mobileNumberErrorFragmentMembersInjector;
  private Provider<CardNumberRepository> cardNumberRepositoryProvider;
  private Provider<ICardNumberRepository> providesCardNumberRepositoryProvider;
  private Provider<CardNumberViewModel> cardNumberViewModelProvider;
  private MembersInjector<CardNumberFragment> cardNumberFragmentMembersInjector;
  private Provider<SIMWelcomeViewModel> sIMWelcomeViewModelProvider;
  private MembersInjector<SIMWelcomeFragment> sIMWelcomeFragmentMembersInjector;
  private Provider<DirectDepositInformationRepository> directDepositInformationRepositoryProvider;
  private Provider<IDirectDepositInformationRepository> providesDirectDepositInformationRepositoryProvider;
  private Provider<DirectDepositInformationViewModel> directDepositInformationViewModelProvider;
  private MembersInjector<DirectDepositInformationFragment> directDepositInformationFragmentMembersInjector;
  private MembersInjector<PaymentTokenRepository> paymentTokenRepositoryMembersInjector;
  private Provider<PaymentTokenRepository> paymentTokenRepositoryProvider;
  private Provider<VerifyPasscodeViewModel> verifyPasscodeViewModelProvider;
  private MembersInjector<VerifyPasscodeFragment> verifyPasscodeFragmentMembersInjector;
  private MembersInjector<PayInStoreConfirmationAndSuggestionFragment> payInStoreConfirmationAndSuggestionFragmentMembersInjector;
  /**
   * Last field assigned during construction, in initialize3, so it is set last;
   * inject(SettingsFragment) relies on the constructor having run to the end.
   */
  private MembersInjector<SettingsFragment> settingsFragmentMembersInjector;

  /**
   * Private, so build() is the only way in, and build() always passes itself, which is non-null.
   * The assert runs only when Java assertions are enabled. The three initialize calls must stay in
   * this order, because initialize2 reads providers such as vTNSRepositoryProvider set in
   * initialize, and initialize3 reads providers such as loginRepositoryProvider set there too.
   */
  private DaggerVdcaComponent(Builder builder) {  
    assert builder != null;
    // Assigns the application-level wrappers, the Navigator, every network-backed repository used
    // by the activities, and the activity injectors. Every later step refers to these fields.
    initialize(builder);
    // Reads repository providers already assigned, such as vTNSRepositoryProvider,
    // cardControlsRepositoryProvider, cardlessAtmRepositoryProvider and alertsRepositoryProvider.
    // Running it before initialize would hand null fields to the create() calls.
    initialize2(builder);
    // Depends on both earlier steps, for example paymentRepositoryProvider and
    // addEditCardViewModelProvider from initialize. It must therefore run last.
    initialize3(builder);
  }

  /**
   * Returns a fresh Builder with both inputs unset. Each call is independent, and a builder can be
   * reused: each build() on it makes a new component with its own providers and DoubleCheck
   * caches.
   */
  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Assignment order inside this method matters. Each create() captures the current value of the
   * fields passed to it, so a provider must be assigned before any line that reads it. For
   * example, userRepositoryProvider at 801 must come before paymentRepositoryMembersInjector at
   * 807, or the injector would hold null.
   */
  private void initialize(final Builder builder) {  
    // Reads builder.activityModule, which build() has already checked is non-null. The resulting
    // provider asks that module for its Context.
    this.provideContextProvider = ActivityModule_ProvideContextFactory.create(builder.activityModule);
    // The Navigator is built on the ActivityModule's Context. Every activity injector and several
    // presenters receive this provider.
    this.navigatorProvider = Navigator_Factory.create(provideContextProvider);
    // Anonymous Factory that forwards to the application component, so the ResourceProvider is
    // fetched on each get() rather than once at build time.
    this.getResourceProvider =
        new Factory<ResourceProvider>() {
          // Copies the builder's applicationComponent reference when the wrapper is created.
          // Calling the builder's setter again after build() therefore does not change what this
          // component reads.
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public ResourceProvider get() {
            // Checked on every get(), not at construction. If the application component returns
            // null, a NullPointerException with this message is thrown only when some injector or
            // factory first asks for the value, which may be well after build() succeeded.
            return Preconditions.checkNotNull(
                applicationComponent.getResourceProvider(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // Gives BaseActivity its two shared members. Most activity injectors below take the same two
    // providers first and then add screen-specific view models.
    this.baseActivityMembersInjector =
        BaseActivity_MembersInjector.create(navigatorProvider, getResourceProvider);
    // Same forwarding pattern as the resource provider wrapper: getNetworkManager() is called on
    // every get() and a null result throws with the shared message.
    this.getNetworkManagerProvider =
        new Factory<INetworkManager>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public INetworkManager get() {
            return Preconditions.checkNotNull(
                applicationComponent.getNetworkManager(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // Forwards to getApiParams() in the same way. Network-backed repository factories take this
    // provider after the network manager.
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
    // The noOp injector as first argument means AlertsRepository receives no member injection
    // after construction. VdcaModule_ProvidesSessionKeyManagerFactory.create() is called again at
    // each site like this one, so the component keeps no shared factory object for the session key
    // manager; any sharing is up to that module method.
    this.alertsRepositoryProvider =
        AlertsRepository_Factory.create(
            MembersInjectors.<AlertsRepository>noOp(),
            getNetworkManagerProvider,
            getApiParamsProvider,
            VdcaModule_ProvidesSessionKeyManagerFactory.create());
    // The alerts list, alerts detail and alerts cards list view models take the same
    // alertsRepositoryProvider. The select-contact and prepaid-contacts view models use it too, so
    // a change to that repository's constructor affects all five.
    this.alertsListViewModelProvider =
        AlertsListViewModel_Factory.create(
            MembersInjectors.<AlertsListViewModel>noOp(),
            alertsRepositoryProvider,
            getResourceProvider);
    // The alerts list activity gets the two base members plus the list view model provider. The
    // detail and cards list activities below follow the same three-argument shape with their own
    // view models.
    this.alertsListActivityMembersInjector =
        AlertsListActivity_MembersInjector.create(
            navigatorProvider, getResourceProvider, alertsListViewModelProvider);
    this.alertsDetailViewModelProvider =
        AlertsDetailViewModel_Factory.create(
            MembersInjectors.<AlertsDetailViewModel>noOp(),
            alertsRepositoryProvider,
            getResourceProvider);
    this.alertsDetailActivityMembersInjector =
        AlertsDetailActivity_MembersInjector.create(
            navigatorProvider, getResourceProvider, alertsDetailViewModelProvider);
    this.alertsCardsListViewModelProvider =
        AlertsCardsListViewModel_Factory.create(
            MembersInjectors.<AlertsCardsListViewModel>noOp(),
            alertsRepositoryProvider,
            getResourceProvider);
    this.alertsCardsListActivityMembersInjector =
        AlertsCardsListActivity_MembersInjector.create(
            navigatorProvider, getResourceProvider, alertsCardsListViewModelProvider);
    // Mep3dsRepository differs from most repositories because it also takes the resource provider
    // after the session key manager factory. In the shown wiring its only consumer is the main
    // menu activity injector.
    this.mep3dsRepositoryProvider =
        Mep3dsRepository_Factory.create(
            MembersInjectors.<Mep3dsRepository>noOp(),
            getNetworkManagerProvider,
            getApiParamsProvider,
            VdcaModule_ProvidesSessionKeyManagerFactory.create(),
            getResourceProvider);
    // Application-Context wrapper, with the same null check and message as the other forwarding
    // factories.
    this.getContextProvider =
        new Factory<Context>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public Context get() {
            return Preconditions.checkNotNull(
                applicationComponent.getContext(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // The only repository here built with the application Context, which it receives before the
    // usual network arguments. The main menu activity, login view model, additional authorization
    // view model, base login activity and settings fragment all depend on it.
    this.biometricsRepositoryProvider =
        BiometricsRepository_Factory.create(
            MembersInjectors.<BiometricsRepository>noOp(),
            getContextProvider,
            getNetworkManagerProvider,
            getApiParamsProvider,
            VdcaModule_ProvidesSessionKeyManagerFactory.create());
    // UserRepository has the widest reach of any repository here: it is a constructor argument to
    // SimRepository, both login repositories and many view models, and it is member-injected into
    // PaymentRepository, UserDetailsRepository, DigitalIssuanceRepository, SuccessViewModel and
    // PaymentTokenRepository.
    this.userRepositoryProvider =
        UserRepository_Factory.create(
            MembersInjectors.<UserRepository>noOp(),
            getNetworkManagerProvider,
            getApiParamsProvider,
            VdcaModule_ProvidesSessionKeyManagerFactory.create());
    // Unlike most repositories, PaymentRepository has a real members injector: it delivers a
    // UserRepository after the constructor has received the network manager, API params and
    // session key manager. Passing noOp here would leave that member unset.
    this.paymentRepositoryMembersInjector =
        PaymentRepository_MembersInjector.create(userRepositoryProvider);
    this.paymentRepositoryProvider =
        PaymentRepository_Factory.create(
            paymentRepositoryMembersInjector,
            getNetworkManagerProvider,
            getApiParamsProvider,
            VdcaModule_ProvidesSessionKeyManagerFactory.create());
    // The main menu activity is the activity with the most dependencies here. Besides the base
    // members it receives the push-provision provider, Mep3ds, biometrics, payment and user
    // repositories.
    this.mainMenuActivityMembersInjector =
        MainMenuActivity_MembersInjector.create(
            navigatorProvider,
            getResourceProvider,
            VdcaModule_ProvidesPushProvisionProviderFactory.create(),
            mep3dsRepositoryProvider,
            biometricsRepositoryProvider,
            paymentRepositoryProvider,
            userRepositoryProvider);
    // PreLoginRepository's only consumer is the splash activity injector.
    this.preLoginRepositoryProvider =
        PreLoginRepository_Factory.create(
            MembersInjectors.<PreLoginRepository>noOp(),
            getNetworkManagerProvider,
            getApiParamsProvider,
            VdcaModule_ProvidesSessionKeyManagerFactory.create());
    // DMSRepository adds a coroutine provider from the module to the usual network arguments. The
    // concrete provider is passed directly to several view models, while the splash view model
    // receives the interface alias.
    this.dMSRepositoryProvider =
        DMSRepository_Factory.create(
            MembersInjectors.<DMSRepository>noOp(),
            getNetworkManagerProvider,
            getApiParamsProvider,
            VdcaModule_ProvidesSessionKeyManagerFactory.create(),
            VdcaModule_ProvideCoroutineFactory.create());
    // Raw cast that reuses the DMSRepository provider for IDMSRepository requests. No separate
    // object or wrapper is created.
    this.providesDmsRepositoryProvider =
        (Provider) dMSRepositoryProvider;
    // SimRepository takes UserRepository and the coroutine provider besides the network arguments.
    // Its interface alias feeds the splash, login, add-edit-card and edit-card wiring.
    this.simRepositoryProvider =
        SimRepository_Factory.create(
            MembersInjectors.<SimRepository>noOp(),
            getNetworkManagerProvider,
            getApiParamsProvider,
            VdcaModule_ProvidesSessionKeyManagerFactory.create(),
            userRepositoryProvider,
            VdcaModule_ProvideCoroutineFactory.create());
    this.providesSimRepositoryProvider =
        (Provider) simRepositoryProvider;
    // Module-provided ILoginRepository. The splash and login view models use this binding; enroll
    // DI user and verify passcode use the concrete LoginRepository provider instead.
    this.providesLoginRepositoryProvider =
        VdcaModule_ProvidesLoginRepositoryFactory.create(
            getNetworkManagerProvider,
            getApiParamsProvider,
            VdcaModule_ProvidesSessionKeyManagerFactory.create(),
            userRepositoryProvider,
            VdcaModule_ProvideCoroutineFactory.create());
    // The splash view model combines coroutines, the DMS, SIM and login interfaces, the user
    // repository and resources. The splash activity gets it together with the pre-login
    // repository.
    this.splashViewModelProvider =
        SplashViewModel_Factory.create(
            MembersInjectors.<SplashViewModel>noOp(),
            VdcaModule_ProvideCoroutineFactory.create(),
            providesDmsRepositoryProvider,
            providesSimRepositoryProvider,
            providesLoginRepositoryProvider,
            userRepositoryProvider,
            getResourceProvider);
    this.splashActivityMembersInjector =
        SplashActivity_MembersInjector.create(
            navigatorProvider,
            getResourceProvider,
            preLoginRepositoryProvider,
            splashViewModelProvider);
    // The settings activity needs only the two base members; biometrics reach the settings
    // fragment through its own injector in initialize3.
    this.settingsActivityMembersInjector =
        SettingsActivity_MembersInjector.create(navigatorProvider, getResourceProvider);
    this.cardlessAtmRepositoryProvider =
        CardlessAtmRepository_Factory.create(
            MembersInjectors.<CardlessAtmRepository>noOp(),
            getNetworkManagerProvider,
            getApiParamsProvider,
            VdcaModule_ProvidesSessionKeyManagerFactory.create());
    // The cardless ATM view model factory takes only this injector, so its repository arrives by
    // member injection, not through the constructor. The same cardlessAtmRepositoryProvider later
    // feeds the show-code and request-code view models in initialize2.
    this.cardlessAtmViewModelMembersInjector =
        CardlessAtmViewModel_MembersInjector.create(cardlessAtmRepositoryProvider);
    this.cardlessAtmViewModelProvider =
        CardlessAtmViewModel_Factory.create(cardlessAtmViewModelMembersInjector);
    this.cardlessAtmActivityMembersInjector =
        CardlessAtmActivity_MembersInjector.create(
            navigatorProvider, getResourceProvider, cardlessAtmViewModelProvider);
    this.vTNSRepositoryProvider =
        VTNSRepository_Factory.create(
            MembersInjectors.<VTNSRepository>noOp(),
            getNetworkManagerProvider,
            getApiParamsProvider,
            VdcaModule_ProvidesSessionKeyManagerFactory.create());
    // The retrieve-itinerary view model also gets VTNSRepository by member injection. Its provider
    // serves both the travel notices activity and, from initialize2, the get-started fragment.
    this.retrieveItineraryViewModelMembersInjector =
        RetrieveItineraryViewModel_MembersInjector.create(vTNSRepositoryProvider);
    this.retrieveItineraryViewModelProvider =
        RetrieveItineraryViewModel_Factory.create(retrieveItineraryViewModelMembersInjector);
    this.travelNoticesActivityMembersInjector =
        TravelNoticesActivity_MembersInjector.create(
            navigatorProvider, getResourceProvider, retrieveItineraryViewModelProvider);
    // The card provision and pay-in-store setup activities get only the base members. Their view
    // models reach the matching fragments through injectors built in initialize3.
    this.cardProvisionActivityMembersInjector =
        CardProvisionActivity_MembersInjector.create(navigatorProvider, getResourceProvider);
    this.payInStoreSetUpActivityMembersInjector =
        PayInStoreSetUpActivity_MembersInjector.create(navigatorProvider, getResourceProvider);
    // StepUpViewModel is built from the payment repository and resources, and only the step-up
    // activity injector uses it.
    this.stepUpViewModelProvider =
        StepUpViewModel_Factory.create(
            MembersInjectors.<StepUpViewModel>noOp(), paymentRepositoryProvider, getResourceProvider);
    this.stepUpActivityMembersInjector =
        StepUpActivity_MembersInjector.create(
            navigatorProvider, getResourceProvider, stepUpViewModelProvider);
    // TermsViewModel takes the payment repository but no resource provider, unlike most view
    // models here.
    this.termsViewModelProvider =
        TermsViewModel_Factory.create(
            MembersInjectors.<TermsViewModel>noOp(), paymentRepositoryProvider);
    this.termsActivityMembersInjector =
        TermsActivity_MembersInjector.create(navigatorProvider, getResourceProvider, termsViewModelProvider);
    this.codeVerificationRepositoryProvider =
        CodeVerificationRepository_Factory.create(
            MembersInjectors.<CodeVerificationRepository>noOp(),
            getNetworkManagerProvider,
            getApiParamsProvider,
            VdcaModule_ProvidesSessionKeyManagerFactory.create());
    // The verify-code view model gets the payment repository, resources and code verification
    // repository by member injection, and the resource provider again through its factory. Both
    // VerifyCodeActivity and, via initialize3, VerifyCodeFragment use the resulting provider.
    this.verifyCodeViewModelMembersInjector =
        VerifyCodeViewModel_MembersInjector.create(
            paymentRepositoryProvider, getResourceProvider, codeVerificationRepositoryProvider);
    this.verifyCodeViewModelProvider =
        VerifyCodeViewModel_Factory.create(verifyCodeViewModelMembersInjector, getResourceProvider);
    this.verifyCodeActivityMembersInjector =
        VerifyCodeActivity_MembersInjector.create(
            navigatorProvider, getResourceProvider, verifyCodeViewModelProvider);
    this.addCardRepositoryProvider =
        AddCardRepository_Factory.create(
            MembersInjectors.<AddCardRepository>noOp(),
            getNetworkManagerProvider,
            getApiParamsProvider,
            VdcaModule_ProvidesSessionKeyManagerFactory.create());
    // EditCardRepository is the only card repository that also takes the SIM interface provider,
    // after the usual network arguments.
    this.editCardRepositoryProvider =
        EditCardRepository_Factory.create(
            MembersInjectors.<EditCardRepository>noOp(),
            getNetworkManagerProvider,
            getApiParamsProvider,
            VdcaModule_ProvidesSessionKeyManagerFactory.create(),
            providesSimRepositoryProvider);
    this.getPaymentInstrumentRepositoryProvider =
        GetPaymentInstrumentRepository_Factory.create(
            MembersInjectors.<GetPaymentInstrumentRepository>noOp(),
            getNetworkManagerProvider,
            getApiParamsProvider,
            VdcaModule_ProvidesSessionKeyManagerFactory.create());
    // The add-edit-card view model receives the add, edit and payment-instrument repositories plus
    // the SIM interface by member injection; its factory also takes the resource provider.
    this.addEditCardViewModelMembersInjector =
        AddEditCardViewModel_MembersInjector.create(
            addCardRepositoryProvider,
            editCardRepositoryProvider,
            getPaymentInstrumentRepositoryProvider,
            providesSimRepositoryProvider);
    this.addEditCardViewModelProvider =
        AddEditCardViewModel_Factory.create(addEditCardViewModelMembersInjector, getResourceProvider);
    // AddCardActivity and ReviewCardDetailActivity get the same addEditCardViewModelProvider, so a
    // change to that view model's wiring affects both screens. BaseAddEditCardFragment and
    // AddCardFragment also use it from initialize3.
    this.addCardActivityMembersInjector =
        AddCardActivity_MembersInjector.create(
            navigatorProvider, getResourceProvider, addEditCardViewModelProvider);
    this.reviewCardDetailActivityMembersInjector =
        ReviewCardDetailActivity_MembersInjector.create(
            navigatorProvider, getResourceProvider, addEditCardViewModelProvider);
    this.pushPaymentRepositoryProvider =
        PushPaymentRepository_Factory.create(
            MembersInjectors.<PushPaymentRepository>noOp(),
            getNetworkManagerProvider,
            getApiParamsProvider,
            VdcaModule_ProvidesSessionKeyManagerFactory.create());
    // Raw cast exposing the push-payment repository as IPushPaymentRepository. The
    // successful-payment, send-money, contact-list and scan-to-pay view models all read this
    // alias.
    this.pushPaymentRepositoryProvider2 =
        (Provider) pushPaymentRepositoryProvider;
    this.successfulPaymentViewModelProvider =
        SuccessfulPaymentViewModel_Factory.create(
            MembersInjectors.<SuccessfulPaymentViewModel>noOp(),
            pushPaymentRepositoryProvider2,
            getResourceProvider);
    this.successfulPaymentActivityMembersInjector =
        SuccessfulPaymentActivity_MembersInjector.create(
            navigatorProvider, getResourceProvider, successfulPaymentViewModelProvider);
    // The unsuccessful-payment activity gets no view model, only the two base members, unlike its
    // successful counterpart.
    this.unsuccessfulPaymentActivityMembersInjector =
        UnsuccessfulPaymentActivity_MembersInjector.create(navigatorProvider, getResourceProvider);
    this.sendMoneyViewModelProvider =
        SendMoneyViewModel_Factory.create(
            MembersInjectors.<SendMoneyViewModel>noOp(),
            pushPaymentRepositoryProvider2,
            getResourceProvider);
    // RequestPermissionViewModel has no dependencies at all, only a no-op injector. Its only
    // consumer is the send-money activity.
    this.requestPermissionViewModelProvider =
        RequestPermissionViewModel_Factory.create(MembersInjectors.<RequestPermissionViewModel>noOp());
    // The send-money activity is the only injector here given two view model providers, one for
    // sending money and one for the permission request.
    this.sendMoneyActivityMembersInjector =
        SendMoneyActivity_MembersInjector.create(
            navigatorProvider,
            getResourceProvider,
            sendMoneyViewModelProvider,
            requestPermissionViewModelProvider);
    this.contactListViewModelProvider =
        ContactListViewModel_Factory.create(
            MembersInjectors.<ContactListViewModel>noOp(),
            pushPaymentRepositoryProvider2,
            getResourceProvider);
    this.contactListActivityMembersInjector =
        ContactListActivity_MembersInjector.create(
            navigatorProvider, getResourceProvider, contactListViewModelProvider);
    this.transactionsRepositoryProvider =
        TransactionsRepository_Factory.create(
            MembersInjectors.<TransactionsRepository>noOp(),
            getNetworkManagerProvider,
            getApiParamsProvider,
            VdcaModule_ProvidesSessionKeyManagerFactory.create());
    // The transactions view model gets TransactionsRepository by member injection and resources
    // through its factory; the split matters when either signature changes.
    this.transactionsViewModelMembersInjector =
        TransactionsViewModel_MembersInjector.create(transactionsRepositoryProvider);
    this.transactionsViewModelProvider =
        TransactionsViewModel_Factory.create(
            transactionsViewModelMembersInjector, getResourceProvider);
    this.transactionsActivityMembersInjector =
        TransactionsActivity_MembersInjector.create(
            navigatorProvider, getResourceProvider, transactionsViewModelProvider);
    this.receiveMoneyRepositoryProvider =
        ReceiveMoneyRepository_Factory.create(
            MembersInjectors.<ReceiveMoneyRepository>noOp(),
            getNetworkManagerProvider,
            getApiParamsProvider,
            VdcaModule_ProvidesSessionKeyManagerFactory.create());
    // ReceiveMoneyRepository reaches both the receive-money and select-card view models by member
    // injection, through two separate injectors that share this repository provider.
    this.receiveMoneyViewModelMembersInjector =
        ReceiveMoneyViewModel_MembersInjector.create(receiveMoneyRepositoryProvider);
    this.receiveMoneyViewModelProvider =
        ReceiveMoneyViewModel_Factory.create(
            receiveMoneyViewModelMembersInjector, getResourceProvider);
    this.receiveMoneyActivityMembersInjector =
        ReceiveMoneyActivity_MembersInjector.create(
            navigatorProvider, getResourceProvider, receiveMoneyViewModelProvider);
    this.selectCardViewModelMembersInjector =
        SelectCardViewModel_MembersInjector.create(receiveMoneyRepositoryProvider);
    this.selectCardViewModelProvider =
        SelectCardViewModel_Factory.create(selectCardViewModelMembersInjector, getResourceProvider);
    this.selectCardActivityMembersInjector =
        SelectCardActivity_MembersInjector.create(
            navigatorProvider, getResourceProvider, selectCardViewModelProvider);
    // The tutorial activity reuses receiveMoneyViewModelProvider rather than a view model of its
    // own.
    this.receiveMoneyTutorialActivityMembersInjector =
        ReceiveMoneyTutorialActivity_MembersInjector.create(
            navigatorProvider, getResourceProvider, receiveMoneyViewModelProvider);
    this.scanToPayViewModelProvider =
        ScanToPayViewModel_Factory.create(
            MembersInjectors.<ScanToPayViewModel>noOp(),
            pushPaymentRepositoryProvider2,
            getResourceProvider);
    this.scanToPayTutorialActivityMembersInjector =
        ScanToPayTutorialActivity_MembersInjector.create(
            navigatorProvider, getResourceProvider, scanToPayViewModelProvider);
    // The card number, SIM welcome and direct deposit activities get only the base members. Their
    // view models are wired to the matching fragments in initialize3.
    this.cardNumberActivityMembersInjector =
        CardNumberActivity_MembersInjector.create(navigatorProvider, getResourceProvider);
    this.sIMWelcomeActivityMembersInjector =
        SIMWelcomeActivity_MembersInjector.create(navigatorProvider, getResourceProvider);
    this.directDepositInformationActivityMembersInjector =
        DirectDepositInformationActivity_MembersInjector.create(navigatorProvider, getResourceProvider);
    this.oneTimePasswordRepositoryProvider =
        OneTimePasswordRepository_Factory.create(
            MembersInjectors.<OneTimePasswordRepository>noOp(),
            getNetworkManagerProvider,
            getApiParamsProvider,
            VdcaModule_ProvidesSessionKeyManagerFactory.create());
    // Interface alias of the one-time password repository. The OTP view model is its only
    // consumer, and the two OTP fragments use no-op injection.
    this.providesOneTimePasswordRepositoryProvider =
        (Provider) oneTimePasswordRepositoryProvider;
    this.oneTimePasswordViewModelProvider =
        OneTimePasswordViewModel_Factory.create(
            MembersInjectors.<OneTimePasswordViewModel>noOp(),
            providesOneTimePasswordRepositoryProvider,
            getResourceProvider);
    this.oneTimePasswordActivityMembersInjector =
        OneTimePasswordActivity_MembersInjector.create(
            navigatorProvider, getResourceProvider, oneTimePasswordViewModelProvider);
    // The launch-pay-in-store view model gets only the payment repository, by member injection.
    // Both WhyPayInStoreActivity and MainMenuPageFragment use it.
    this.launchPayInStoreViewModelMembersInjector =
        LaunchPayInStoreViewModel_MembersInjector.create(paymentRepositoryProvider);
    this.launchPayInStoreViewModelProvider =
        LaunchPayInStoreViewModel_Factory.create(launchPayInStoreViewModelMembersInjector);
    this.whyPayInStoreActivityMembersInjector =
        WhyPayInStoreActivity_MembersInjector.create(
            navigatorProvider, getResourceProvider, launchPayInStoreViewModelProvider);
    // UserDetailsRepository gets UserRepository by member injection. The login and enroll DI user
    // view models consume it.
    this.userDetailsRepositoryMembersInjector =
        UserDetailsRepository_MembersInjector.create(userRepositoryProvider);
    this.userDetailsRepositoryProvider =
        UserDetailsRepository_Factory.create(
            userDetailsRepositoryMembersInjector,
            getNetworkManagerProvider,
            getApiParamsProvider,
            VdcaModule_ProvidesSessionKeyManagerFactory.create());
    this.accountsBalanceRepositoryProvider =
        AccountsBalanceRepository_Factory.create(
            MembersInjectors.<AccountsBalanceRepository>noOp(),
            getNetworkManagerProvider,
            getApiParamsProvider,
            VdcaModule_ProvidesSessionKeyManagerFactory.create());
    // CardControlsRepository receives AccountsBalanceRepository by member injection, which is the
    // only place that balance repository is used. Card controls then feed the login view model and
    // the manage-card, transaction-control and cardless-ATM request-code view models.
    this.cardControlsRepositoryMembersInjector =
        CardControlsRepository_MembersInjector.create(accountsBalanceRepositoryProvider);
    this.cardControlsRepositoryProvider =
        CardControlsRepository_Factory.create(
            cardControlsRepositoryMembersInjector,
            getNetworkManagerProvider,
            getApiParamsProvider,
            VdcaModule_ProvidesSessionKeyManagerFactory.create());
    // The login view model has the most constructor inputs of any view model here. It takes the
    // concrete DMS provider directly, not the interface alias. The base login, identification code
    // and pending-terms activities and the success fragment all use this provider, so it must be
    // assigned before them.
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
            getResourceProvider);
    this.additionalAuthorizationRepositoryProvider =
        AdditionalAuthorizationRepository_Factory.create(
            MembersInjectors.<AdditionalAuthorizationRepository>noOp(),
            getNetworkManagerProvider,
            getApiParamsProvider,
            VdcaModule_ProvidesSessionKeyManagerFactory.create());
    // The additional authorization view model is shared by the base login, select contact,
    // identification code, change email contact, enrollment and pending-terms activity injectors.
    this.additionalAuthorizationViewModelProvider =
        AdditionalAuthorizationViewModel_Factory.create(
            MembersInjectors.<AdditionalAuthorizationViewModel>noOp(),
            additionalAuthorizationRepositoryProvider,
            userRepositoryProvider,
            getResourceProvider,
            biometricsRepositoryProvider);
    // The base login activity gets biometrics besides both login-related view models, unlike the
    // other activities.
    this.baseLoginActivityMembersInjector =
        BaseLoginActivity_MembersInjector.create(
            navigatorProvider,
            getResourceProvider,
            biometricsRepositoryProvider,
            loginViewModelProvider,
            additionalAuthorizationViewModelProvider);
    // The select-contact view model reads AlertsRepository, not the additional authorization
    // repository, even though its activity sits in the additional authorization flow.
    this.selectContactViewModelProvider =
        SelectContactViewModel_Factory.create(
            MembersInjectors.<SelectContactViewModel>noOp(),
            alertsRepositoryProvider,
            getResourceProvider);
    this.selectContactActivityMembersInjector =
        SelectContactActivity_MembersInjector.create(
            navigatorProvider,
            getResourceProvider,
            additionalAuthorizationViewModelProvider,
            selectContactViewModelProvider);
    this.identificationCodeViewModelProvider =
        IdentificationCodeViewModel_Factory.create(
            MembersInjectors.<IdentificationCodeViewModel>noOp(),
            additionalAuthorizationRepositoryProvider,
            getResourceProvider);
    // The identification code activity gets three view model providers: its own, additional
    // authorization and login.
    this.identificationCodeActivityMembersInjector =
        IdentificationCodeActivity_MembersInjector.create(
            navigatorProvider,
            getResourceProvider,
            identificationCodeViewModelProvider,
            additionalAuthorizationViewModelProvider,
            loginViewModelProvider);
    // The change-email-contact view model needs only resources.
    this.changeEmailContactViewModelProvider =
        ChangeEmailContactViewModel_Factory.create(
            MembersInjectors.<ChangeEmailContactViewModel>noOp(), getResourceProvider);
    this.changeEmailContactActivityMembersInjector =
        ChangeEmailContactActivity_MembersInjector.create(
            navigatorProvider,
            getResourceProvider,
            additionalAuthorizationViewModelProvider,
            changeEmailContactViewModelProvider);
    this.termsAndConditionsRepositoryProvider =
        TermsAndConditionsRepository_Factory.create(
            MembersInjectors.<TermsAndConditionsRepository>noOp(),
            getNetworkManagerProvider,
            getApiParamsProvider,
            VdcaModule_ProvidesSessionKeyManagerFactory.create());
    // Interface alias of the terms and conditions repository; the enroll and enroll DI user view
    // models read it.
    this.providesTermsAndConditionProvider =
        (Provider) termsAndConditionsRepositoryProvider;
    this.enrollRepositoryProvider =
        EnrollRepository_Factory.create(
            MembersInjectors.<EnrollRepository>noOp(),
            getNetworkManagerProvider,
            getApiParamsProvider,
            VdcaModule_ProvidesSessionKeyManagerFactory.create());
    // AuthorizedCodeRepository is shared by the enroll, activation code, verify card owner
    // identity, enroll DI user and change password view models.
    this.authorizedCodeRepositoryProvider =
        AuthorizedCodeRepository_Factory.create(
            MembersInjectors.<AuthorizedCodeRepository>noOp(),
            getNetworkManagerProvider,
            getApiParamsProvider,
            VdcaModule_ProvidesSessionKeyManagerFactory.create());
    this.enrollViewModelProvider =
        EnrollViewModel_Factory.create(
            MembersInjectors.<EnrollViewModel>noOp(),
            providesTermsAndConditionProvider,
            userRepositoryProvider,
            enrollRepositoryProvider,
            authorizedCodeRepositoryProvider,
            dMSRepositoryProvider,
            getResourceProvider);
    this.enrollmentActivityMembersInjector =
        EnrollmentActivity_MembersInjector.create(
            navigatorProvider,
            getResourceProvider,
            enrollViewModelProvider,
            additionalAuthorizationViewModelProvider);
    this.quickAccessRepositoryProvider =
        QuickAccessRepository_Factory.create(
            MembersInjectors.<QuickAccessRepository>noOp(),
            getNetworkManagerProvider,
            getApiParamsProvider,
            VdcaModule_ProvidesSessionKeyManagerFactory.create());
    this.passcodeRepositoryProvider =
        PasscodeRepository_Factory.create(
            MembersInjectors.<PasscodeRepository>noOp(),
            getNetworkManagerProvider,
            getApiParamsProvider,
            VdcaModule_ProvidesSessionKeyManagerFactory.create());
    // The quick access view model combines its own repository with the DMS, passcode, user and
    // payment repositories. Passcode appears nowhere else in the shown wiring.
    this.quickAccessViewModelProvider =
        QuickAccessViewModel_Factory.create(
            MembersInjectors.<QuickAccessViewModel>noOp(),
            quickAccessRepositoryProvider,
            dMSRepositoryProvider,
            passcodeRepositoryProvider,
            userRepositoryProvider,
            paymentRepositoryProvider,
            getResourceProvider);
    this.quickAccessActivityMembersInjector =
        QuickAccessActivity_MembersInjector.create(
            navigatorProvider, getResourceProvider, quickAccessViewModelProvider);
    // DigitalIssuanceRepository gets UserRepository by member injection; the activation code,
    // verify card owner identity and enroll DI user view models consume it.
    this.digitalIssuanceRepositoryMembersInjector =
        DigitalIssuanceRepository_MembersInjector.create(userRepositoryProvider);
    this.digitalIssuanceRepositoryProvider =
        DigitalIssuanceRepository_Factory.create(
            digitalIssuanceRepositoryMembersInjector,
            getNetworkManagerProvider,
            getApiParamsProvider,
            VdcaModule_ProvidesSessionKeyManagerFactory.create());
    this.activationCodeViewModelProvider =
        ActivationCodeViewModel_Factory.create(
            MembersInjectors.<ActivationCodeViewModel>noOp(),
            digitalIssuanceRepositoryProvider,
            userRepositoryProvider,
            authorizedCodeRepositoryProvider,
            dMSRepositoryProvider,
            getResourceProvider);
    this.activationCodeActivityMembersInjector =
        ActivationCodeActivity_MembersInjector.create(
            navigatorProvider, getResourceProvider, activationCodeViewModelProvider);
    this.verifyCardOwnerIdentityViewModelProvider =
        VerifyCardOwnerIdentityViewModel_Factory.create(
            MembersInjectors.<VerifyCardOwnerIdentityViewModel>noOp(),
            userRepositoryProvider,
            digitalIssuanceRepositoryProvider,
            authorizedCodeRepositoryProvider,
            getResourceProvider);
    this.verifyCardOwnerIdentityActivityMembersInjector =
        VerifyCardOwnerIdentityActivity_MembersInjector.create(
            navigatorProvider, getResourceProvider, verifyCardOwnerIdentityViewModelProvider);
    // Concrete LoginRepository, built from the same inputs as the module's ILoginRepository
    // binding at 849. Enroll DI user here and verify passcode in initialize3 use this one.
    this.loginRepositoryProvider =
        LoginRepository_Factory.create(
            MembersInjectors.<LoginRepository>noOp(),
            getNetworkManagerProvider,
            getApiParamsProvider,
            VdcaModule_ProvidesSessionKeyManagerFactory.create(),
            userRepositoryProvider,
            VdcaModule_ProvideCoroutineFactory.create());
    // The enroll DI user view model has the longest dependency list in the digital issuance flow,
    // including both the user and user-details repositories.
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
            getResourceProvider);
    this.enrollDIUserActivityMembersInjector =
        EnrollDIUserActivity_MembersInjector.create(
            navigatorProvider, getResourceProvider, enrollDIUserViewModelProvider);
    this.profileRepositoryProvider =
        ProfileRepository_Factory.create(
            MembersInjectors.<ProfileRepository>noOp(),
            getNetworkManagerProvider,
            getApiParamsProvider,
            VdcaModule_ProvidesSessionKeyManagerFactory.create());
    // Interface alias of the profile repository, used only by the change-password view model.
    // Forgot-username, forgot-password and reset-password take the concrete provider.
    this.providesProfileProvider =
        (Provider) profileRepositoryProvider;
    this.changePasswordViewModelProvider =
        ChangePasswordViewModel_Factory.create(
            MembersInjectors.<ChangePasswordViewModel>noOp(),
            userRepositoryProvider,
            providesProfileProvider,
            dMSRepositoryProvider,
            authorizedCodeRepositoryProvider,
            getResourceProvider);
    this.changePasswordActivityMembersInjector =
        ChangePasswordActivity_MembersInjector.create(
            navigatorProvider, getResourceProvider, changePasswordViewModelProvider);
    this.forgotUsernameViewModelProvider =
        ForgotUsernameViewModel_Factory.create(
            MembersInjectors.<ForgotUsernameViewModel>noOp(),
            profileRepositoryProvider,
            userRepositoryProvider,
            dMSRepositoryProvider,
            getResourceProvider);
    this.forgotUsernameActivityMembersInjector =
        ForgotUsernameActivity_MembersInjector.create(
            navigatorProvider, getResourceProvider, forgotUsernameViewModelProvider);
    this.forgotPasswordViewModelProvider =
        ForgotPasswordViewModel_Factory.create(
            MembersInjectors.<ForgotPasswordViewModel>noOp(),
            profileRepositoryProvider,
            dMSRepositoryProvider,
            getResourceProvider);
    this.forgotPasswordActivityMembersInjector =
        ForgotPasswordActivity_MembersInjector.create(
            navigatorProvider, getResourceProvider, forgotPasswordViewModelProvider);
    this.resetPasswordViewModelProvider =
        ResetPasswordViewModel_Factory.create(
            MembersInjectors.<ResetPasswordViewModel>noOp(),
            userRepositoryProvider,
            profileRepositoryProvider,
            getResourceProvider);
    this.resetPasswordActivityMembersInjector =
        ResetPasswordActivity_MembersInjector.create(
            navigatorProvider, getResourceProvider, resetPasswordViewModelProvider);
    // The set-passcode and always-on-suggestion activities get only the two base members.
    this.setPasscodeActivityMembersInjector =
        SetPasscodeActivity_MembersInjector.create(navigatorProvider, getResourceProvider);
    this.alwaysOnSuggestionActivityMembersInjector =
        AlwaysOnSuggestionActivity_MembersInjector.create(navigatorProvider, getResourceProvider);
    this.pendingTermsAndConditionsViewModelProvider =
        PendingTermsAndConditionsViewModel_Factory.create(
            MembersInjectors.<PendingTermsAndConditionsViewModel>noOp(),
            userRepositoryProvider,
            getResourceProvider);
    // The pending-terms activity takes login, additional authorization and its own view model, so
    // it depends on 1097 and 1116 being assigned first.
    this.pendingTermsAndConditionsActivityMembersInjector =
        PendingTermsAndConditionsActivity_MembersInjector.create(
            navigatorProvider,
            getResourceProvider,
            loginViewModelProvider,
            additionalAuthorizationViewModelProvider,
            pendingTermsAndConditionsViewModelProvider);
    // InAppMessageRepository is built with only a no-op injector, with no network manager, API
    // params or session key input.
    this.inAppMessageRepositoryProvider =
        InAppMessageRepository_Factory.create(MembersInjectors.<InAppMessageRepository>noOp());
    this.providesInAppMessageRepositoryProvider =
        (Provider) inAppMessageRepositoryProvider;
    // The in-app message view model reads the repository through its interface alias, plus the
    // payment repository and resources. Its only consumer is the main menu page fragment.
    this.inAppMessageViewModelProvider =
        InAppMessageViewModel_Factory.create(
            MembersInjectors.<InAppMessageViewModel>noOp(),
            providesInAppMessageRepositoryProvider,
            paymentRepositoryProvider,
            getResourceProvider);
    this.mainMenuRepositoryProvider =
        MainMenuRepository_Factory.create(
            MembersInjectors.<MainMenuRepository>noOp(),
            getNetworkManagerProvider,
            getApiParamsProvider,
            VdcaModule_ProvidesSessionKeyManagerFactory.create());
    // The main menu page view model gets MainMenuRepository by member injection and resources
    // through its factory.
    this.mainMenuPageViewModelMembersInjector =
        MainMenuPageViewModel_MembersInjector.create(mainMenuRepositoryProvider);
    this.mainMenuPageViewModelProvider =
        MainMenuPageViewModel_Factory.create(mainMenuPageViewModelMembersInjector, getResourceProvider);
    // Unlike activity injectors, this fragment injector takes no Navigator or resource provider.
    // It receives three view models and the push-provision provider.
    this.mainMenuPageFragmentMembersInjector =
        MainMenuPageFragment_MembersInjector.create(
            inAppMessageViewModelProvider,
            launchPayInStoreViewModelProvider,
            mainMenuPageViewModelProvider,
            VdcaModule_ProvidesPushProvisionProviderFactory.create());
    // Cached per component: every ActivationFragment injected through this component receives the
    // same ActivationPresenter once the first get() has built it.
    this.activationPresenterProvider =
        DoubleCheck.provider(
            ActivationPresenter_Factory.create(getResourceProvider, navigatorProvider));
    this.activationFragmentMembersInjector =
        ActivationFragment_MembersInjector.create(activationPresenterProvider);
    this.verifyIdentityPresenterProvider =
        DoubleCheck.provider(
            VerifyIdentityPresenter_Factory.create(getResourceProvider, navigatorProvider));
    this.verifyIdentityFragmentMembersInjector =
        VerifyIdentityFragment_MembersInjector.create(verifyIdentityPresenterProvider);
    this.enrollmentOptionsPresenterProvider =
        DoubleCheck.provider(
            EnrollmentOptionsPresenter_Factory.create(getResourceProvider, navigatorProvider));
    this.enrollmentOptionsFragmentMembersInjector =
        EnrollmentOptionsFragment_MembersInjector.create(enrollmentOptionsPresenterProvider);
    // The enroll-user presenter needs only the Navigator, while the other digital issuance
    // presenters also take resources.
    this.enrollUserPresenterProvider =
        DoubleCheck.provider(EnrollUserPresenter_Factory.create(navigatorProvider));
    this.enrollUserFragmentMembersInjector =
        EnrollUserFragment_MembersInjector.create(enrollUserPresenterProvider);
    // PinManagementRepository's only consumer is the success view model, which gets it by member
    // injection together with the user and payment-instrument repositories.
    this.pinManagementRepositoryProvider =
        PinManagementRepository_Factory.create(
            MembersInjectors.<PinManagementRepository>noOp(),
            getNetworkManagerProvider,
            getApiParamsProvider,
            VdcaModule_ProvidesSessionKeyManagerFactory.create());
    this.successViewModelMembersInjector =
        SuccessViewModel_MembersInjector.create(
            userRepositoryProvider,
            getPaymentInstrumentRepositoryProvider,
            pinManagementRepositoryProvider);
    this.successViewModelProvider =
        SuccessViewModel_Factory.create(successViewModelMembersInjector, getResourceProvider);
    // The success fragment also receives the login view model, so it depends on
    // loginViewModelProvider being assigned earlier in this method.
    this.successFragmentMembersInjector =
        SuccessFragment_MembersInjector.create(successViewModelProvider, loginViewModelProvider);
  }

  /**
   * Second stage of construction. It reads several providers set in initialize, including
   * cardControlsRepositoryProvider, vTNSRepositoryProvider, cardlessAtmRepositoryProvider,
   * alertsRepositoryProvider and retrieveItineraryViewModelProvider, so it must run after that
   * method.
   */
  private void initialize2(final Builder builder) {  
    // The rewards interactor is built from RewardsService_Factory alone, with no network manager
    // or API params from this component.
    this.rewardsInteractorProvider = RewardsInteractor_Factory.create(RewardsService_Factory.create());
    // Cached presenter assembled from resources, Navigator, a mapper factory and the interactor.
    // Only the first get() calls the inner factory; later calls return the stored instance.
    this.rewardsPresenterProvider =
        DoubleCheck.provider(
            RewardsPresenter_Factory.create(
                getResourceProvider,
                navigatorProvider,
                RewardsMapper_Factory.create(),
                rewardsInteractorProvider));
    this.rewardsFragmentMembersInjector =
        RewardsFragment_MembersInjector.create(rewardsPresenterProvider);
    // The payment-due pair follows the same pattern as rewards: a service-backed interactor, then
    // a cached presenter, though here the Navigator comes before resources.
    this.paymentDueInteractorProvider =
        PaymentDueInteractor_Factory.create(PaymentDueService_Factory.create());
    this.paymentDuePresenterProvider =
        DoubleCheck.provider(
            PaymentDuePresenter_Factory.create(
                navigatorProvider, getResourceProvider, paymentDueInteractorProvider));
    this.paymentDueFragmentMembersInjector =
        PaymentDueFragment_MembersInjector.create(paymentDuePresenterProvider);
    // The pin fragment gets two objects: a cached presenter built only from resources, and an
    // uncached view model from 1419 that reads the payment-instrument repository.
    this.pinPresenterProvider =
        DoubleCheck.provider(PinPresenter_Factory.create(getResourceProvider));
    this.pinViewModelProvider =
        PinViewModel_Factory.create(
            MembersInjectors.<PinViewModel>noOp(),
            getPaymentInstrumentRepositoryProvider,
            getResourceProvider);
    this.pinFragmentMembersInjector =
        PinFragment_MembersInjector.create(pinPresenterProvider, pinViewModelProvider);
    // The default manage-card-options repository is built from PinManagementService_Factory, not
    // from the network manager and API params.
    this.defaultManageCardOptionsRepositoryProvider =
        DefaultManageCardOptionsRepository_Factory.create(PinManagementService_Factory.create());
    // Interface alias of that repository, passed into the view model factory below.
    this.providesEditCardOptionsRepositoryProvider =
        (Provider) defaultManageCardOptionsRepositoryProvider;
    // Wrapping the view model factory in DoubleCheck means one DefaultManageCardOptionsViewModel
    // per component, which sets this view model apart from every other one here.
    this.defaultManageCardOptionsViewModelProvider =
        DoubleCheck.provider(
            DefaultManageCardOptionsViewModel_Factory.create(
                providesEditCardOptionsRepositoryProvider));
    this.providesEditCardOptionsViewModelProvider =
        (Provider) defaultManageCardOptionsViewModelProvider;
    // The fragment receives the interface alias, which still goes through the DoubleCheck cache.
    this.manageCardOptionsFragmentMembersInjector =
        ManageCardOptionsFragment_MembersInjector.create(providesEditCardOptionsViewModelProvider);
    // The prepaid contacts view model reuses AlertsRepository from initialize and takes no
    // resource provider.
    this.prepaidCardViewContactsViewModelProvider =
        PrepaidCardViewContactsViewModel_Factory.create(
            MembersInjectors.<PrepaidCardViewContactsViewModel>noOp(), alertsRepositoryProvider);
    this.prepaidCardViewContactsInfoFragmentMembersInjector =
        PrepaidCardViewContactsInfoFragment_MembersInjector.create(
            prepaidCardViewContactsViewModelProvider);
    // The trip details view model has no dependencies, only a no-op injector.
    this.tripDetailsViewModelProvider =
        TripDetailsViewModel_Factory.create(MembersInjectors.<TripDetailsViewModel>noOp());
    this.tripDetailsFragmentMembersInjector =
        TripDetailsFragment_MembersInjector.create(tripDetailsViewModelProvider);
    // The add-itinerary, travel-notices and search view models each take VTNSRepository by member
    // injection from the provider built in initialize.
    this.addItineraryViewModelMembersInjector =
        AddItineraryViewModel_MembersInjector.create(vTNSRepositoryProvider);
    this.addItineraryViewModelProvider =
        AddItineraryViewModel_Factory.create(
            addItineraryViewModelMembersInjector, getResourceProvider);
    this.addItineraryFragmentMembersInjector =
        AddItineraryFragment_MembersInjector.create(addItineraryViewModelProvider);
    this.travelNoticesViewModelMembersInjector =
        TravelNoticesViewModel_MembersInjector.create(vTNSRepositoryProvider);
    this.travelNoticesViewModelProvider =
        TravelNoticesViewModel_Factory.create(
            travelNoticesViewModelMembersInjector, getResourceProvider);
    this.travelNoticesFragmentMembersInjector =
        TravelNoticesFragment_MembersInjector.create(travelNoticesViewModelProvider);
    // The search view model factory takes only its injector, with no resource provider, unlike the
    // other two VTNS view models.
    this.searchViewModelMembersInjector = SearchViewModel_MembersInjector.create(vTNSRepositoryProvider);
    this.searchViewModelProvider = SearchViewModel_Factory.create(searchViewModelMembersInjector);
    this.searchCountryFragmentMembersInjector =
        SearchCountryFragment_MembersInjector.create(searchViewModelProvider);
    // Reuses the cardless ATM repository from initialize. The show-code view model also gets
    // resources through its factory.
    this.cardlessAtmShowCodeViewModelMembersInjector =
        CardlessAtmShowCodeViewModel_MembersInjector.create(cardlessAtmRepositoryProvider);
    this.cardlessAtmShowCodeViewModelProvider =
        CardlessAtmShowCodeViewModel_Factory.create(
            cardlessAtmShowCodeViewModelMembersInjector, getResourceProvider);
    this.cardlessAtmShowCodeFragmentMembersInjector =
        CardlessAtmShowCodeFragment_MembersInjector.create(cardlessAtmShowCodeViewModelProvider);
    // The manage-card and transaction-control view models each receive CardControlsRepository by
    // member injection. Neither factory takes resources.
    this.manageCardViewModelMembersInjector =
        ManageCardViewModel_MembersInjector.create(cardControlsRepositoryProvider);
    this.manageCardViewModelProvider =
        ManageCardViewModel_Factory.create(manageCardViewModelMembersInjector);
    this.manageCardFragmentMembersInjector =
        ManageCardFragment_MembersInjector.create(manageCardViewModelProvider);
    this.transactionControlViewModelMembersInjector =
        TransactionControlViewModel_MembersInjector.create(cardControlsRepositoryProvider);
    this.transactionControlViewModelProvider =
        TransactionControlViewModel_Factory.create(transactionControlViewModelMembersInjector);
    this.transactionControlFragmentMembersInjector =
        TransactionControlFragment_MembersInjector.create(transactionControlViewModelProvider);
    // The code-retrieval-error view model has no dependencies.
    this.cardlessAtmCodeRetrievalErrorViewModelProvider =
        CardlessAtmCodeRetrievalErrorViewModel_Factory.create(
            MembersInjectors.<CardlessAtmCodeRetrievalErrorViewModel>noOp());
    this.cardlessAtmCodeRetrievalErrorFragmentMembersInjector =
        CardlessAtmCodeRetrievalErrorFragment_MembersInjector.create(
            cardlessAtmCodeRetrievalErrorViewModelProvider);
    // The request-code view model gets both the cardless ATM and card controls repositories by
    // member injection, and both fragments below share this one provider.
    this.cardlessAtmRequestCodeViewModelMembersInjector =
        CardlessAtmRequestCodeViewModel_MembersInjector.create(
            cardlessAtmRepositoryProvider, cardControlsRepositoryProvider);
    this.cardlessAtmRequestCodeViewModelProvider =
        CardlessAtmRequestCodeViewModel_Factory.create(
            cardlessAtmRequestCodeViewModelMembersInjector);
    this.cardlessAtmRequestCodeFragmentMembersInjector =
        CardlessAtmRequestCodeFragment_MembersInjector.create(cardlessAtmRequestCodeViewModelProvider);
    // The first-time-user fragment reuses the request-code view model provider rather than a view
    // model of its own.
    this.cardlessAtmFirstTimeUserFragmentMembersInjector =
        CardlessAtmFirstTimeUserFragment_MembersInjector.create(
            cardlessAtmRequestCodeViewModelProvider);
    // The untyped noOp() call here matches the raw field type of
    // cardlessAtmAllowAtmTransactionsViewModelProvider.
    this.cardlessAtmAllowAtmTransactionsViewModelProvider =
        CardlessAtmAllowAtmTransactionsViewModel_Factory.create(
            MembersInjectors.noOp());
    this.cardlessAtmAllowAtmTransactionsFragmentMembersInjector =
        CardlessAtmAllowAtmTransactionsFragment_MembersInjector.create(
            cardlessAtmAllowAtmTransactionsViewModelProvider);
    // The get-started fragment shares retrieveItineraryViewModelProvider with
    // TravelNoticesActivity. Both read itineraries through the same wiring.
    this.getStartedFragmentMembersInjector =
        GetStartedFragment_MembersInjector.create(retrieveItineraryViewModelProvider);
  }

  /**
   * Last stage of construction. It reads providers from initialize such as
   * paymentRepositoryProvider, verifyCodeViewModelProvider, addEditCardViewModelProvider,
   * loginRepositoryProvider and biometricsRepositoryProvider, so it must run last.
   */
  private void initialize3(final Builder builder) {  
    // The card provision view model gets the payment repository and resources by member injection.
    // Its factory takes only the injector.
    this.cardProvisionViewModelMembersInjector =
        CardProvisionViewModel_MembersInjector.create(paymentRepositoryProvider, getResourceProvider);
    this.cardProvisionViewModelProvider =
        CardProvisionViewModel_Factory.create(cardProvisionViewModelMembersInjector);
    this.cardProvisionFragmentMembersInjector =
        CardProvisionFragment_MembersInjector.create(cardProvisionViewModelProvider);
    // The pay-in-store setup view model gets the payment repository by member injection and
    // resources through its factory.
    this.payInStoreSetupViewModelMembersInjector =
        PayInStoreSetupViewModel_MembersInjector.create(paymentRepositoryProvider);
    this.payInStoreSetupViewModelProvider =
        PayInStoreSetupViewModel_Factory.create(payInStoreSetupViewModelMembersInjector, getResourceProvider);
    this.payInStoreSetupFragmentMembersInjector =
        PayInStoreSetupFragment_MembersInjector.create(payInStoreSetupViewModelProvider);
    // VerifyCodeFragment and VerifyCodeActivity share verifyCodeViewModelProvider from initialize.
    this.verifyCodeFragmentMembersInjector =
        VerifyCodeFragment_MembersInjector.create(verifyCodeViewModelProvider);
    // The card details view model gets AddCardRepository by member injection, the same repository
    // provider used by the add-edit-card view model.
    this.cardDetailsViewModelMembersInjector =
        CardDetailsViewModel_MembersInjector.create(addCardRepositoryProvider);
    this.cardDetailsViewModelProvider =
        CardDetailsViewModel_Factory.create(cardDetailsViewModelMembersInjector);
    // The base add-edit-card fragment receives both the add-edit-card and card details view model
    // providers. AddCardFragment at 1546 gets the same pair.
    this.baseAddEditCardFragmentMembersInjector =
        BaseAddEditCardFragment_MembersInjector.create(
            addEditCardViewModelProvider, cardDetailsViewModelProvider);
    this.customFeatureRepositoryProvider =
        CustomFeatureRepository_Factory.create(
            MembersInjectors.<CustomFeatureRepository>noOp(),
            getNetworkManagerProvider,
            getApiParamsProvider,
            VdcaModule_ProvidesSessionKeyManagerFactory.create());
    // The custom feature view model gets its repository by member injection and resources through
    // its factory.
    this.customFeatureViewModelMembersInjector =
        CustomFeatureViewModel_MembersInjector.create(customFeatureRepositoryProvider);
    this.customFeatureViewModelProvider =
        CustomFeatureViewModel_Factory.create(customFeatureViewModelMembersInjector, getResourceProvider);
    this.customFeatureFragmentMembersInjector =
        CustomFeatureFragment_MembersInjector.create(customFeatureViewModelProvider);
    this.addCardFragmentMembersInjector =
        AddCardFragment_MembersInjector.create(addEditCardViewModelProvider, cardDetailsViewModelProvider);
    this.cardDetailsFragmentMembersInjector =
        CardDetailsFragment_MembersInjector.create(cardDetailsViewModelProvider);
    // The use-mobile-number, use-card-number and mobile-number-entry fragments all receive a
    // MobileNumberEntryViewModel factory. Each create() call here makes a separate factory object,
    // so the three injectors share no provider instance.
    this.useMobileNumberFragmentMembersInjector =
        UseMobileNumberFragment_MembersInjector.create(MobileNumberEntryViewModel_Factory.create());
    this.useCardNumberFragmentMembersInjector =
        UseCardNumberFragment_MembersInjector.create(MobileNumberEntryViewModel_Factory.create());
    this.mobileNumberEntryFragmentMembersInjector =
        MobileNumberEntryFragment_MembersInjector.create(MobileNumberEntryViewModel_Factory.create());
    // The mobile-number error fragment gets its own view model factory, also created inline.
    this.mobileNumberErrorFragmentMembersInjector =
        MobileNumberErrorFragment_MembersInjector.create(MobileNumberErrorViewModel_Factory.create());
    this.cardNumberRepositoryProvider =
        CardNumberRepository_Factory.create(
            MembersInjectors.<CardNumberRepository>noOp(),
            getNetworkManagerProvider,
            getApiParamsProvider,
            VdcaModule_ProvidesSessionKeyManagerFactory.create());
    // Interface alias of the card number repository, read by the card number view model.
    this.providesCardNumberRepositoryProvider =
        (Provider) cardNumberRepositoryProvider;
    this.cardNumberViewModelProvider =
        CardNumberViewModel_Factory.create(
            MembersInjectors.<CardNumberViewModel>noOp(),
            providesCardNumberRepositoryProvider,
            getResourceProvider);
    this.cardNumberFragmentMembersInjector =
        CardNumberFragment_MembersInjector.create(cardNumberViewModelProvider);
    // The SIM welcome view model needs only resources.
    this.sIMWelcomeViewModelProvider =
        SIMWelcomeViewModel_Factory.create(
            MembersInjectors.<SIMWelcomeViewModel>noOp(), getResourceProvider);
    this.sIMWelcomeFragmentMembersInjector =
        SIMWelcomeFragment_MembersInjector.create(sIMWelcomeViewModelProvider);
    this.directDepositInformationRepositoryProvider =
        DirectDepositInformationRepository_Factory.create(
            MembersInjectors.<DirectDepositInformationRepository>noOp(),
            getNetworkManagerProvider,
            getApiParamsProvider,
            VdcaModule_ProvidesSessionKeyManagerFactory.create());
    // Interface alias of the direct deposit repository, read by its view model.
    this.providesDirectDepositInformationRepositoryProvider =
        (Provider) directDepositInformationRepositoryProvider;
    this.directDepositInformationViewModelProvider =
        DirectDepositInformationViewModel_Factory.create(
            MembersInjectors.<DirectDepositInformationViewModel>noOp(),
            providesDirectDepositInformationRepositoryProvider,
            getResourceProvider);
    this.directDepositInformationFragmentMembersInjector =
        DirectDepositInformationFragment_MembersInjector.create(
            directDepositInformationViewModelProvider);
    // PaymentTokenRepository gets the payment, DMS and user repositories by member injection after
    // its network-argument constructor.
    this.paymentTokenRepositoryMembersInjector =
        PaymentTokenRepository_MembersInjector.create(
            paymentRepositoryProvider, dMSRepositoryProvider, userRepositoryProvider);
    this.paymentTokenRepositoryProvider =
        PaymentTokenRepository_Factory.create(
            paymentTokenRepositoryMembersInjector,
            getNetworkManagerProvider,
            getApiParamsProvider,
            VdcaModule_ProvidesSessionKeyManagerFactory.create());
    // The verify passcode view model combines the concrete login repository with the payment,
    // payment token and user repositories, so it depends on fields assigned in initialize and just
    // above.
    this.verifyPasscodeViewModelProvider =
        VerifyPasscodeViewModel_Factory.create(
            MembersInjectors.<VerifyPasscodeViewModel>noOp(),
            loginRepositoryProvider,
            paymentRepositoryProvider,
            paymentTokenRepositoryProvider,
            userRepositoryProvider,
            getResourceProvider);
    this.verifyPasscodeFragmentMembersInjector =
        VerifyPasscodeFragment_MembersInjector.create(verifyPasscodeViewModelProvider);
    // The pay-in-store confirmation fragment receives only the push-provision provider from the
    // module.
    this.payInStoreConfirmationAndSuggestionFragmentMembersInjector =
        PayInStoreConfirmationAndSuggestionFragment_MembersInjector.create(
            VdcaModule_ProvidesPushProvisionProviderFactory.create());
    // The settings fragment gets the biometrics repository built on the application Context.
    this.settingsFragmentMembersInjector =
        SettingsFragment_MembersInjector.create(biometricsRepositoryProvider);
  }

  @Override
  public void inject(BaseActivity baseActivity) {  
    baseActivityMembersInjector.injectMembers(baseActivity);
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

  @Override
  public void inject(MainMenuActivity mainMenuActivity) {  
    mainMenuActivityMembersInjector.injectMembers(mainMenuActivity);
  }

  @Override
  public void inject(SplashActivity splashActivity) {  
    splashActivityMembersInjector.injectMembers(splashActivity);
  }

  @Override
  public void inject(SettingsActivity settingsActivity) {  
    settingsActivityMembersInjector.injectMembers(settingsActivity);
  }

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
  public void inject(SIMWelcomeActivity sIMWelcomeActivity) {  
    sIMWelcomeActivityMembersInjector.injectMembers(sIMWelcomeActivity);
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

  @Override
  public void inject(PendingTermsAndConditionsActivity pendingTermsAndConditionsActivity) {  
    pendingTermsAndConditionsActivityMembersInjector.injectMembers(pendingTermsAndConditionsActivity);
  }

  @Override
  public void inject(MainMenuPageFragment mainMenuPageFragment) {  
    mainMenuPageFragmentMembersInjector.injectMembers(mainMenuPageFragment);
  }

  @Override
  public void inject(ActivationFragment activationFragment) {  
    activationFragmentMembersInjector.injectMembers(activationFragment);
  }

  @Override
  public void inject(VerifyIdentityFragment verifyIdentityFragment) {  
    verifyIdentityFragmentMembersInjector.injectMembers(verifyIdentityFragment);
  }

  @Override
  public void inject(EnrollmentOptionsFragment enrollmentOptionsFragment) {  
    enrollmentOptionsFragmentMembersInjector.injectMembers(enrollmentOptionsFragment);
  }

  @Override
  public void inject(EnrollUserFragment enrollUserFragment) {  
    enrollUserFragmentMembersInjector.injectMembers(enrollUserFragment);
  }

  @Override
  public void inject(SuccessFragment successFragment) {  
    successFragmentMembersInjector.injectMembers(successFragment);
  }

  @Override
  public void inject(RewardsFragment rewardsFragment) {  
    rewardsFragmentMembersInjector.injectMembers(rewardsFragment);
  }

  @Override
  public void inject(PaymentDueFragment paymentDueFragment) {  
    paymentDueFragmentMembersInjector.injectMembers(paymentDueFragment);
  }

  @Override
  public void inject(PinFragment pinFragment) {  
    pinFragmentMembersInjector.injectMembers(pinFragment);
  }

  @Override
  public void inject(ManageCardOptionsFragment manageCardOptionsFragment) {  
    manageCardOptionsFragmentMembersInjector.injectMembers(manageCardOptionsFragment);
  }

  @Override
  public void inject(AlertsListFragment alertsListFragment) {  
    MembersInjectors.<AlertsListFragment>noOp().injectMembers(alertsListFragment);
  }

  @Override
  public void inject(AlertsCardsListFragment alertsCardsListFragment) {  
    MembersInjectors.<AlertsCardsListFragment>noOp().injectMembers(alertsCardsListFragment);
  }

  @Override
  public void inject(PrepaidCardViewContactsInfoFragment prepaidCardViewContactsInfoFragment) {  
    prepaidCardViewContactsInfoFragmentMembersInjector.injectMembers(prepaidCardViewContactsInfoFragment);
  }

  @Override
  public void inject(TripDetailsFragment tripDetailsFragment) {  
    tripDetailsFragmentMembersInjector.injectMembers(tripDetailsFragment);
  }

  @Override
  public void inject(AddItineraryFragment addItineraryFragment) {  
    addItineraryFragmentMembersInjector.injectMembers(addItineraryFragment);
  }

  @Override
  public void inject(TravelNoticesFragment travelNoticesFragment) {  
    travelNoticesFragmentMembersInjector.injectMembers(travelNoticesFragment);
  }

  @Override
  public void inject(SearchCountryFragment searchCountryFragment) {  
    searchCountryFragmentMembersInjector.injectMembers(searchCountryFragment);
  }

  @Override
  public void inject(CardlessAtmShowCodeFragment cardlessAtmShowCodeFragment) {  
    cardlessAtmShowCodeFragmentMembersInjector.injectMembers(cardlessAtmShowCodeFragment);
  }

  @Override
  public void inject(ManageCardFragment manageCardFragment) {  
    manageCardFragmentMembersInjector.injectMembers(manageCardFragment);
  }

  @Override
  public void inject(TransactionControlFragment transactionControlFragment) {  
    transactionControlFragmentMembersInjector.injectMembers(transactionControlFragment);
  }

  @Override
  public void inject(CardlessAtmCodeRetrievalErrorFragment cardlessAtmCodeRetrievalErrorFragment) {  
    cardlessAtmCodeRetrievalErrorFragmentMembersInjector.injectMembers(cardlessAtmCodeRetrievalErrorFragment);
  }

  @Override
  public void inject(CardlessAtmRequestCodeFragment cardlessAtmRequestCodeFragment) {  
    cardlessAtmRequestCodeFragmentMembersInjector.injectMembers(cardlessAtmRequestCodeFragment);
  }

  @Override
  public void inject(CardlessAtmFirstTimeUserFragment cardlessAtmFirstTimeUserFragment) {  
    cardlessAtmFirstTimeUserFragmentMembersInjector.injectMembers(cardlessAtmFirstTimeUserFragment);
  }

  @Override
  public void inject(CardlessAtmAllowAtmTransactionsFragment cardlessAtmAllowAtmTransactionsFragment) {  
    cardlessAtmAllowAtmTransactionsFragmentMembersInjector.injectMembers(cardlessAtmAllowAtmTransactionsFragment);
  }

  @Override
  public void inject(GetStartedFragment getStartedFragment) {  
    getStartedFragmentMembersInjector.injectMembers(getStartedFragment);
  }

  @Override
  public void inject(CardProvisionFragment cardProvisionFragment) {  
    cardProvisionFragmentMembersInjector.injectMembers(cardProvisionFragment);
  }

  @Override
  public void inject(PayInStoreSetupFragment payInStoreSetupFragment) {  
    payInStoreSetupFragmentMembersInjector.injectMembers(payInStoreSetupFragment);
  }

  @Override
  public void inject(AddAdditionalCardFragment addAdditionalCardFragment) {  
    MembersInjectors.<AddAdditionalCardFragment>noOp().injectMembers(addAdditionalCardFragment);
  }

  @Override
  public void inject(VerifyCodeFragment verifyCodeFragment) {  
    verifyCodeFragmentMembersInjector.injectMembers(verifyCodeFragment);
  }

  @Override
  public void inject(BaseAddEditCardFragment baseAddEditCardFragment) {  
    baseAddEditCardFragmentMembersInjector.injectMembers(baseAddEditCardFragment);
  }

  @Override
  public void inject(CustomFeatureFragment customFeatureFragment) {  
    customFeatureFragmentMembersInjector.injectMembers(customFeatureFragment);
  }

  @Override
  public void inject(AddCardFragment addCardFragment) {  
    addCardFragmentMembersInjector.injectMembers(addCardFragment);
  }

  @Override
  public void inject(CardDetailsFragment cardDetailsFragment) {  
    cardDetailsFragmentMembersInjector.injectMembers(cardDetailsFragment);
  }

  @Override
  public void inject(UseMobileNumberFragment useMobileNumberFragment) {  
    useMobileNumberFragmentMembersInjector.injectMembers(useMobileNumberFragment);
  }

  @Override
  public void inject(UseCardNumberFragment useCardNumberFragment) {  
    useCardNumberFragmentMembersInjector.injectMembers(useCardNumberFragment);
  }

  @Override
  public void inject(MobileNumberEntryFragment mobileNumberEntryFragment) {  
    mobileNumberEntryFragmentMembersInjector.injectMembers(mobileNumberEntryFragment);
  }

  @Override
  public void inject(MobileNumberErrorFragment mobileNumberErrorFragment) {  
    mobileNumberErrorFragmentMembersInjector.injectMembers(mobileNumberErrorFragment);
  }

  @Override
  public void inject(CardNumberFragment cardNumberFragment) {  
    cardNumberFragmentMembersInjector.injectMembers(cardNumberFragment);
  }

  @Override
  public void inject(SIMWelcomeFragment sIMWelcomeFragment) {  
    sIMWelcomeFragmentMembersInjector.injectMembers(sIMWelcomeFragment);
  }

  @Override
  public void inject(DirectDepositInformationFragment directDepositInformationFragment) {  
    directDepositInformationFragmentMembersInjector.injectMembers(directDepositInformationFragment);
  }

  @Override
  public void inject(OneTimePasswordChooseVerificationFragment oneTimePasswordChooseVerificationFragment) {  
    MembersInjectors.<OneTimePasswordChooseVerificationFragment>noOp().injectMembers(oneTimePasswordChooseVerificationFragment);
  }

  @Override
  public void inject(OneTimePasswordEnterCodeFragment oneTimePasswordEnterCodeFragment) {  
    MembersInjectors.<OneTimePasswordEnterCodeFragment>noOp().injectMembers(oneTimePasswordEnterCodeFragment);
  }

  @Override
  public void inject(VerifyPasscodeFragment verifyPasscodeFragment) {  
    verifyPasscodeFragmentMembersInjector.injectMembers(verifyPasscodeFragment);
  }

  @Override
  public void inject(PayInStoreConfirmationAndSuggestionFragment payInStoreConfirmationAndSuggestionFragment) {  
    payInStoreConfirmationAndSuggestionFragmentMembersInjector.injectMembers(payInStoreConfirmationAndSuggestionFragment);
  }

  @Override
  public void inject(SettingsFragment settingsFragment) {  
    settingsFragmentMembersInjector.injectMembers(settingsFragment);
  }

  @Override
  public void inject(AlertsDetailFragment alertsDetailFragment) {  
    MembersInjectors.<AlertsDetailFragment>noOp().injectMembers(alertsDetailFragment);
  }

  /**
   * Collects the two inputs the graph needs. Its setters reject null right away, and build()
   * checks that both have been set before the component is constructed.
   */
  public static final class Builder {
    private ActivityModule activityModule;
    private ApplicationComponent applicationComponent;
  
    private Builder() {  
    }
  
    /**
     * Each missing input is reported separately, with the ActivityModule checked first: if neither
     * was set, the error names the module class. The message is that class's canonical name
     * followed by " must be set". Each successful call returns a new component.
     */
    public VdcaComponent build() {  
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerVdcaComponent(this);
    }
  
    public Builder activityModule(ActivityModule activityModule) {  
      // Preconditions.checkNotNull throws NullPointerException on null, so a null never reaches
      // build(); calling the setter again replaces the earlier module.
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }
  
    public Builder applicationComponent(ApplicationComponent applicationComponent) {  
      // Same null rejection. The component's forwarding factories copy this reference during
      // construction, so changing it after build() leaves existing components untouched.
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
