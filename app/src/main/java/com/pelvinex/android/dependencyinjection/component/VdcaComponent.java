/*
 * Declares a Dagger component whose methods fill in the injected fields and methods of each
 * fragment type listed below. Dagger generates the implementation. Bindings come from
 * ActivityModule, VdcaModule and the inherited ActivityComponent, and from ApplicationComponent
 * only through its own provision methods, since a component dependency shares nothing else.
 * ActivityModule has no no-argument constructor, so the generated builder must be given an
 * ActivityModule instance and an ApplicationComponent before build(). Under the @PerActivity
 * scope, bindings with that scope are created once per built component instance.
 */
package com.pelvinex.android.dependencyinjection.component;

import com.pelvinex.android.dependencyinjection.PerActivity;
import com.pelvinex.android.dependencyinjection.module.ActivityModule;
import com.pelvinex.android.dependencyinjection.module.VdcaModule;
import com.pelvinex.android.vdca.addEditCard.view.AddCardFragment;
import com.pelvinex.android.vdca.addEditCard.view.BaseAddEditCardFragment;
import com.pelvinex.android.vdca.additionalcard.view.AddAdditionalCardFragment;
import com.pelvinex.android.vdca.alerts.view.AlertsCardsListFragment;
import com.pelvinex.android.vdca.alerts.view.AlertsDetailFragment;
import com.pelvinex.android.vdca.alerts.view.AlertsListFragment;
import com.pelvinex.android.vdca.alerts.view.PrepaidCardViewContactsInfoFragment;
import com.pelvinex.android.vdca.carddetails.view.CardDetailsFragment;
import com.pelvinex.android.vdca.cardlessAtm.allowatmtransactions.CardlessAtmAllowAtmTransactionsFragment;
import com.pelvinex.android.vdca.cardlessAtm.codeRetrievalError.CardlessAtmCodeRetrievalErrorFragment;
import com.pelvinex.android.vdca.cardlessAtm.firstTimeUser.CardlessAtmFirstTimeUserFragment;
import com.pelvinex.android.vdca.cardlessAtm.requestCode.CardlessAtmRequestCodeFragment;
import com.pelvinex.android.vdca.cardlessAtm.showcode.CardlessAtmShowCodeFragment;
import com.pelvinex.android.vdca.cardnumber.view.CardNumberFragment;
import com.pelvinex.android.vdca.cbp.view.CardProvisionFragment;
import com.pelvinex.android.vdca.cbp.view.PayInStoreSetupFragment;
import com.pelvinex.android.vdca.codeVerification.view.VerifyCodeFragment;
import com.pelvinex.android.vdca.customfeature.view.CustomFeatureFragment;
import com.pelvinex.android.vdca.digitalissuance.activation.view.ActivationFragment;
import com.pelvinex.android.vdca.digitalissuance.enroll.view.EnrollUserFragment;
import com.pelvinex.android.vdca.digitalissuance.enrolloptions.view.EnrollmentOptionsFragment;
import com.pelvinex.android.vdca.digitalissuance.pin.view.PinFragment;
import com.pelvinex.android.vdca.digitalissuance.verification.view.VerifyIdentityFragment;
import com.pelvinex.android.vdca.directdepositinfo.view.DirectDepositInformationFragment;
import com.pelvinex.android.vdca.editcardoptions.view.ManageCardOptionsFragment;
import com.pelvinex.android.vdca.ezcard.payments.view.PaymentDueFragment;
import com.pelvinex.android.vdca.ezcard.rewards.view.RewardsFragment;
import com.pelvinex.android.vdca.oneTimePassword.view.OneTimePasswordChooseVerificationFragment;
import com.pelvinex.android.vdca.oneTimePassword.view.OneTimePasswordEnterCodeFragment;
import com.pelvinex.android.vdca.pushpayments.sendmoney.view.MobileNumberEntryFragment;
import com.pelvinex.android.vdca.pushpayments.sendmoney.view.MobileNumberErrorFragment;
import com.pelvinex.android.vdca.pushpayments.sendmoney.view.UseCardNumberFragment;
import com.pelvinex.android.vdca.pushpayments.sendmoney.view.UseMobileNumberFragment;
import com.pelvinex.android.vdca.sim.welcome.SIMWelcomeFragment;
import com.pelvinex.android.vdca.success.view.SuccessFragment;
import com.pelvinex.android.vdca.vctc.ManageCardFragment;
import com.pelvinex.android.vdca.vctc.TransactionControlFragment;
import com.pelvinex.android.vdca.vtns.add.view.AddItineraryFragment;
import com.pelvinex.android.vdca.vtns.retrieve.view.TravelNoticesFragment;
import com.pelvinex.android.vdca.vtns.search.view.SearchCountryFragment;
import com.pelvinex.android.vdca.vtns.travelnotices.GetStartedFragment;
import com.pelvinex.android.vdca.vtns.tripdetails.TripDetailsFragment;
import com.pelvinex.android.vmcp.fragments.PayInStoreConfirmationAndSuggestionFragment;
import com.pelvinex.android.vmcp.fragments.SettingsFragment;
import com.pelvinex.android.vmcp.fragments.VerifyPasscodeFragment;
import com.pelvinex.android.vmcp.mainmenu.views.MainMenuPageFragment;

import dagger.Component;

/**
 * Component for vdca scoped
 */
@PerActivity
@Component(dependencies = {ApplicationComponent.class},
        modules = {ActivityModule.class, VdcaModule.class})
public interface VdcaComponent extends ActivityComponent {
    // Dagger picks the members to inject from the declared parameter type, not the runtime class.
    // A fragment must therefore reach the overload for its own type; passing it through a
    // supertype's overload fills only the supertype's fields.
    void inject(AddCardFragment fragment);

    // Callers whose static type is BaseAddEditCardFragment land on this overload and get only the
    // members declared on that type and its superclasses.
    void inject(BaseAddEditCardFragment fragment);

    // Each inject call runs synchronously and sets the fragment's injected members. It must run
    // before the fragment first reads them, or they are still null.
    void inject(AddAdditionalCardFragment fragment);

    void inject(AlertsCardsListFragment fragment);

    void inject(AlertsDetailFragment fragment);

    void inject(AlertsListFragment fragment);

    void inject(PrepaidCardViewContactsInfoFragment fragment);

    void inject(CardDetailsFragment fragment);

    void inject(CardlessAtmAllowAtmTransactionsFragment fragment);

    void inject(CardlessAtmCodeRetrievalErrorFragment fragment);

    void inject(CardlessAtmFirstTimeUserFragment fragment);

    void inject(CardlessAtmRequestCodeFragment fragment);

    void inject(CardlessAtmShowCodeFragment fragment);

    void inject(CardNumberFragment fragment);

    void inject(CardProvisionFragment fragment);

    void inject(PayInStoreSetupFragment fragment);

    void inject(VerifyCodeFragment fragment);

    void inject(CustomFeatureFragment fragment);

    void inject(ActivationFragment fragment);

    void inject(EnrollUserFragment fragment);

    void inject(EnrollmentOptionsFragment fragment);

    void inject(PinFragment fragment);

    void inject(VerifyIdentityFragment fragment);

    void inject(DirectDepositInformationFragment fragment);

    void inject(ManageCardOptionsFragment fragment);

    void inject(PaymentDueFragment fragment);

    void inject(RewardsFragment fragment);

    void inject(OneTimePasswordChooseVerificationFragment fragment);

    void inject(OneTimePasswordEnterCodeFragment fragment);

    void inject(MobileNumberEntryFragment fragment);

    void inject(MobileNumberErrorFragment fragment);

    void inject(UseCardNumberFragment fragment);

    void inject(UseMobileNumberFragment fragment);

    void inject(SIMWelcomeFragment fragment);

    void inject(SuccessFragment fragment);

    void inject(ManageCardFragment fragment);

    // To add a fragment, add one overload here. Declaring the same parameter type twice would not
    // compile, and a fragment type absent from this list cannot be injected by this component.
    void inject(TransactionControlFragment fragment);

    // VTNS
    void inject(AddItineraryFragment addItineraryFragment);
    // The parameter names differ from the other overloads but play no part, because Dagger matches
    // only on the parameter type.
    void inject(TravelNoticesFragment travelNoticesFragment);
    void inject(SearchCountryFragment searchCountryFragment);
    void inject(GetStartedFragment getStartedFragment);
    void inject(TripDetailsFragment tripDetailsFragment);
    // VTNS

    void inject(PayInStoreConfirmationAndSuggestionFragment confirmationAndSuggestionFragment);

    // Config fragments
    void inject(SettingsFragment fragment);

    // Main Menu
    void inject(VerifyPasscodeFragment fragment);
    // Every binding these fragments request must be reachable from the listed modules, the
    // inherited component or ApplicationComponent's exposed methods. Otherwise Dagger fails at
    // compile time rather than at runtime.
    void inject(MainMenuPageFragment fragment);

}
