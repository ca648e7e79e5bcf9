/*
 * Declares the Dagger graph that fills the @Inject fields of the app's activities, with one inject
 * overload per activity type. Bindings come from ActivityModule and VdcaModule plus whatever
 * ApplicationComponent exposes through its getters, so an ApplicationComponent instance must be
 * supplied when this component is built. Bindings marked @PerActivity are cached once per
 * component instance, and everything injected by that instance shares them. A field type that
 * Dagger cannot satisfy from these sources stops the build rather than failing at runtime.
 */
package com.pelvinex.android.dependencyinjection.component;

import com.pelvinex.android.dependencyinjection.PerActivity;
import com.pelvinex.android.dependencyinjection.module.ActivityModule;
import com.pelvinex.android.dependencyinjection.module.VdcaModule;
import com.pelvinex.android.vdca.addEditCard.view.AddCardActivity;
import com.pelvinex.android.vdca.additionalAuthorization.view.ChangeEmailContactActivity;
import com.pelvinex.android.vdca.additionalAuthorization.view.IdentificationCodeActivity;
import com.pelvinex.android.vdca.additionalAuthorization.view.PendingTermsAndConditionsActivity;
import com.pelvinex.android.vdca.additionalAuthorization.view.SelectContactActivity;
import com.pelvinex.android.vdca.alerts.view.AlertsCardsListActivity;
import com.pelvinex.android.vdca.alerts.view.AlertsDetailActivity;
import com.pelvinex.android.vdca.alerts.view.AlertsListActivity;
import com.pelvinex.android.vdca.cardlessAtm.CardlessAtmActivity;
import com.pelvinex.android.vdca.cardnumber.view.CardNumberActivity;
import com.pelvinex.android.vdca.cbp.view.CardProvisionActivity;
import com.pelvinex.android.vdca.cbp.view.PayInStoreSetUpActivity;
import com.pelvinex.android.vdca.cbp.view.StepUpActivity;
import com.pelvinex.android.vdca.cbp.view.TermsActivity;
import com.pelvinex.android.vdca.codeVerification.view.VerifyCodeActivity;
import com.pelvinex.android.vdca.di.view.ActivationCodeActivity;
import com.pelvinex.android.vdca.di.view.EnrollDIUserActivity;
import com.pelvinex.android.vdca.di.view.VerifyCardOwnerIdentityActivity;
import com.pelvinex.android.vdca.directdepositinfo.view.DirectDepositInformationActivity;
import com.pelvinex.android.vdca.enroll.view.EnrollmentActivity;
import com.pelvinex.android.vdca.forgotPassword.view.ForgotPasswordActivity;
import com.pelvinex.android.vdca.forgotUsername.view.ForgotUsernameActivity;
import com.pelvinex.android.vdca.inappmessages.view.WhyPayInStoreActivity;
import com.pelvinex.android.vdca.login.view.BaseLoginActivity;
import com.pelvinex.android.vdca.oneTimePassword.view.OneTimePasswordActivity;
import com.pelvinex.android.vdca.profile.view.ChangePasswordActivity;
import com.pelvinex.android.vdca.pushpayments.paymentstatus.view.SuccessfulPaymentActivity;
import com.pelvinex.android.vdca.pushpayments.paymentstatus.view.UnsuccessfulPaymentActivity;
import com.pelvinex.android.vdca.pushpayments.scantopay.ScanToPayTutorialActivity;
import com.pelvinex.android.vdca.pushpayments.sendmoney.view.SendMoneyActivity;
import com.pelvinex.android.vdca.pushpayments.sendmoney.view.contactlist.ContactListActivity;
import com.pelvinex.android.vdca.pushpayments.transactionhistory.view.TransactionsActivity;
import com.pelvinex.android.vdca.quickaccess.view.QuickAccessActivity;
import com.pelvinex.android.vdca.receivemoney.view.ReceiveMoneyActivity;
import com.pelvinex.android.vdca.receivemoney.view.ReceiveMoneyTutorialActivity;
import com.pelvinex.android.vdca.receivemoney.view.SelectCardActivity;
import com.pelvinex.android.vdca.resetPassword.view.ResetPasswordActivity;
import com.pelvinex.android.vdca.sim.welcome.SIMWelcomeActivity;
import com.pelvinex.android.vdca.splash.SplashActivity;
import com.pelvinex.android.vdca.vtns.travelnotices.TravelNoticesActivity;
import com.pelvinex.android.vmcp.activities.AlwaysOnSuggestionActivity;
import com.pelvinex.android.vmcp.activities.BaseActivity;
import com.pelvinex.android.vmcp.activities.ReviewCardDetailActivity;
import com.pelvinex.android.vmcp.activities.SetPasscodeActivity;
import com.pelvinex.android.vmcp.activities.SettingsActivity;
import com.pelvinex.android.vmcp.mainmenu.views.MainMenuActivity;

import dagger.Component;

/**
 * This component inject dependencies to all Activities across the application
 */
@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = {ActivityModule.class, VdcaModule.class})
public interface ActivityComponent {

    // Dagger injects only the fields visible on the declared parameter type. Each concrete
    // activity with its own @Inject fields therefore needs an overload naming its exact class, and
    // those fields stay null until inject runs on the instance.
    void inject(AddCardActivity addCardActivity);

    void inject(ChangeEmailContactActivity changeEmailContactActivity);

    void inject(IdentificationCodeActivity identificationCodeActivity);

    void inject(PendingTermsAndConditionsActivity pendingTermsAndConditionsActivity);

    void inject(SelectContactActivity selectContactActivity);

    // Dagger tells these overloads apart only by parameter type, so two overloads taking the same
    // activity class would not compile.
    void inject(AlertsCardsListActivity alertsCardsListActivity);

    void inject(AlertsDetailActivity alertsDetailActivity);

    void inject(AlertsListActivity alertsListActivity);

    void inject(CardlessAtmActivity cardlessAtmActivity);

    void inject(CardNumberActivity cardNumberActivity);

    void inject(CardProvisionActivity cardProvisionActivity);

    void inject(PayInStoreSetUpActivity payInStoreSetUpActivity);

    void inject(StepUpActivity stepUpActivity);

    void inject(TermsActivity termsActivity);

    void inject(VerifyCodeActivity verifyCodeActivity);

    // Every dependency these activities request must come from ActivityModule, VdcaModule or one
    // of the getters on ApplicationComponent. Anything else inside the parent graph is invisible
    // here.
    void inject(ActivationCodeActivity activationCodeActivity);

    void inject(EnrollDIUserActivity enrollDIUserActivity);

    void inject(VerifyCardOwnerIdentityActivity verifyCardOwnerIdentityActivity);

    void inject(DirectDepositInformationActivity directDepositInformationActivity);

    void inject(EnrollmentActivity enrollmentActivity);

    void inject(ForgotPasswordActivity forgotPasswordActivity);

    void inject(ForgotUsernameActivity forgotUsernameActivity);

    void inject(WhyPayInStoreActivity whyPayInStoreActivity);

    // A subclass passed here, or passed through a reference typed as BaseLoginActivity, gets only
    // the fields declared on BaseLoginActivity and its superclasses. Fields declared in the
    // subclass itself are left unset.
    void inject(BaseLoginActivity baseLoginActivity);

    void inject(OneTimePasswordActivity oneTimePasswordActivity);

    void inject(ChangePasswordActivity changePasswordActivity);

    void inject(SuccessfulPaymentActivity successfulPaymentActivity);

    void inject(UnsuccessfulPaymentActivity unsuccessfulPaymentActivity);

    void inject(ScanToPayTutorialActivity scanToPayTutorialActivity);

    void inject(SendMoneyActivity sendMoneyActivity);

    void inject(ContactListActivity contactListActivity);

    void inject(TransactionsActivity transactionsActivity);

    // Because the component is @PerActivity, building a new ActivityComponent for each activity
    // gives each activity its own scoped instances. Reusing one component across activities shares
    // those instances between them.
    void inject(QuickAccessActivity quickAccessActivity);

    void inject(ReceiveMoneyActivity receiveMoneyActivity);

    void inject(ReceiveMoneyTutorialActivity receiveMoneyTutorialActivity);

    void inject(SelectCardActivity selectCardActivity);

    void inject(ResetPasswordActivity resetPasswordActivity);

    void inject(SIMWelcomeActivity simWelcomeActivity);

    void inject(SplashActivity splashActivity);

    void inject(TravelNoticesActivity travelNoticesActivity);

    void inject(AlwaysOnSuggestionActivity alwaysOnSuggestionActivity);

    // Java chooses an overload by the argument's compile-time type. Code in a shared superclass
    // that calls inject(this) therefore lands here rather than on a subclass overload, and only
    // BaseActivity-level fields get injected.
    void inject(BaseActivity baseActivity);

    void inject(ReviewCardDetailActivity reviewCardDetailActivity);

    void inject(SetPasscodeActivity setPasscodeActivity);

    void inject(SettingsActivity settingsActivity);

    // Each new overload adds one more members-injection target, and its @Inject field types are
    // checked against this graph when Dagger processes the component.
    void inject(MainMenuActivity mainMenuActivity);

}
