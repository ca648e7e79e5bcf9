/*
 * Implements INetworkManager by handing out service objects held in Dagger Lazy fields. Dagger
 * first calls the empty @Inject constructor and then fills every field through member injection,
 * as NetworkManagerImpl_Factory shows, so the getters can be used only after that second step.
 * Each getter calls get() on its own Lazy: the first call builds the implementation, and later
 * calls on the same manager return that same object. No other state is kept and getters need no
 * call order, so a service that is never requested is never constructed.
 */
package com.pelvinex.android.network;

import com.pelvinex.android.network.services.addCard.AddCardService;
import com.pelvinex.android.network.services.addCard.AddCardServiceImpl;
import com.pelvinex.android.network.services.additionalAuthorization.AdditionalAuthorizationServiceImpl;
import com.pelvinex.android.network.services.additionalAuthorization.IAdditionalAuthorizationService;
import com.pelvinex.android.network.services.aggregate.AggregateServiceImpl;
import com.pelvinex.android.network.services.aggregate.IAggregateService;
import com.pelvinex.android.network.services.alerts.AlertsService;
import com.pelvinex.android.network.services.alerts.AlertsServiceImpl;
import com.pelvinex.android.network.services.authorizationCode.AuthorizationCodeServiceImpl;
import com.pelvinex.android.network.services.authorizationCode.IAuthorizationCodeService;
import com.pelvinex.android.network.services.balances.BalanceService;
import com.pelvinex.android.network.services.balances.BalanceServiceImpl;
import com.pelvinex.android.network.services.cardlessatm.CardlessAtmServiceImpl;
import com.pelvinex.android.network.services.cardlessatm.ICardlessAtmService;
import com.pelvinex.android.network.services.cardnumber.CardNumberService;
import com.pelvinex.android.network.services.cardnumber.CardNumberServiceImpl;
import com.pelvinex.android.network.services.cbp.CardProvisioningServiceImpl;
import com.pelvinex.android.network.services.cbp.ICardProvisioningService;
import com.pelvinex.android.network.services.cbp.IPasscodeServices;
import com.pelvinex.android.network.services.cbp.IPaymentTokenServices;
import com.pelvinex.android.network.services.cbp.IStepUpServices;
import com.pelvinex.android.network.services.cbp.PasscodeServicesImpl;
import com.pelvinex.android.network.services.cbp.PaymentTokenServicesImpl;
import com.pelvinex.android.network.services.cbp.StepUpServiceImpl;
import com.pelvinex.android.network.services.common.CommonService;
import com.pelvinex.android.network.services.common.CommonServiceImpl;
import com.pelvinex.android.network.services.customfeature.CustomFeatureAPIService;
import com.pelvinex.android.network.services.customfeature.CustomFeatureAPIServiceImpl;
import com.pelvinex.android.network.services.di.DigitalIssuanceServiceImpl;
import com.pelvinex.android.network.services.di.IDigitalIssuanceService;
import com.pelvinex.android.network.services.directdepositinformation.DirectDepositInformationService;
import com.pelvinex.android.network.services.directdepositinformation.DirectDepositInformationServiceImpl;
import com.pelvinex.android.network.services.dms.DMSService;
import com.pelvinex.android.network.services.dms.DMSServiceImpl;
import com.pelvinex.android.network.services.editCard.EditCardService;
import com.pelvinex.android.network.services.editCard.EditCardServiceImpl;
import com.pelvinex.android.network.services.enroll.EnrollServiceImpl;
import com.pelvinex.android.network.services.enroll.IEnrollService;
import com.pelvinex.android.network.services.getCard.GetCardService;
import com.pelvinex.android.network.services.getCard.GetCardServiceImpl;
import com.pelvinex.android.network.services.logging.LoggingService;
import com.pelvinex.android.network.services.logging.LoggingServiceImpl;
import com.pelvinex.android.network.services.login.LoginService;
import com.pelvinex.android.network.services.login.LoginServiceImpl;
import com.pelvinex.android.network.services.login.SimLoginServiceImpl;
import com.pelvinex.android.network.services.oneTimePassword.IOtpServices;
import com.pelvinex.android.network.services.oneTimePassword.OtpServicesImpl;
import com.pelvinex.android.network.services.otvc.OtvcAPIService;
import com.pelvinex.android.network.services.otvc.OtvcAPIServiceImpl;
import com.pelvinex.android.network.services.pinmanagement.IPinManagementService;
import com.pelvinex.android.network.services.pinmanagement.PinManagementServiceImpl;
import com.pelvinex.android.network.services.prelogin.PreLoginService;
import com.pelvinex.android.network.services.prelogin.PreLoginServiceImpl;
import com.pelvinex.android.network.services.profile.IProfileService;
import com.pelvinex.android.network.services.profile.ProfileServicesImpl;
import com.pelvinex.android.network.services.pushProvisioning.IPushProvisioningService;
import com.pelvinex.android.network.services.pushProvisioning.PushProvisioningServiceImpl;
import com.pelvinex.android.network.services.pushpayments.PushPaymentsAPIService;
import com.pelvinex.android.network.services.pushpayments.PushPaymentsAPIServiceImpl;
import com.pelvinex.android.network.services.quickaccess.IQuickAccess;
import com.pelvinex.android.network.services.quickaccess.QuickAccessImpl;
import com.pelvinex.android.network.services.receivemoney.ReceiveMoneyAPIService;
import com.pelvinex.android.network.services.receivemoney.ReceiveMoneyAPIServiceImpl;
import com.pelvinex.android.network.services.sim.ISimService;
import com.pelvinex.android.network.services.sim.SimAPIService;
import com.pelvinex.android.network.services.splash.SplashService;
import com.pelvinex.android.network.services.splash.SplashServiceImpl;
import com.pelvinex.android.network.services.terms.ITermsService;
import com.pelvinex.android.network.services.terms.TermsAndConditionsServiceImpl;
import com.pelvinex.android.network.services.userDetails.IUserDetailsService;
import com.pelvinex.android.network.services.userDetails.UserDetailsServiceImpl;
import com.pelvinex.android.network.services.vctc.VctcService;
import com.pelvinex.android.network.services.vctc.VctcServiceImpl;
import com.pelvinex.android.network.services.vtns.TravelAPIService;
import com.pelvinex.android.network.services.vtns.TravelAPIServiceImpl;

import dagger.Lazy;

import javax.inject.Inject;

/**
 * Class providing all the interface instance for various network services available.
 */
public class NetworkManagerImpl implements INetworkManager {


    /**
     * Each field below wraps a concrete implementation in Dagger's Lazy, so nothing is constructed
     * at injection time and the wrapper caches its value after the first get(). The fields are not
     * private because Dagger field injection cannot set private fields.
     */
    @Inject
    Lazy<CommonServiceImpl> commonService;

    @Inject
    Lazy<PreLoginServiceImpl> preLoginService;

    @Inject
    Lazy<BalanceServiceImpl> balanceService;

    @Inject
    Lazy<DirectDepositInformationServiceImpl> directDepositInformationService;

    @Inject
    Lazy<AlertsServiceImpl> alertsService;

    @Inject
    Lazy<DMSServiceImpl> dmsService;

    @Inject
    Lazy<StepUpServiceImpl> stepUpService;

    @Inject
    Lazy<CardProvisioningServiceImpl> cardProvisioningService;

    @Inject
    Lazy<OtpServicesImpl> otpServices;

    @Inject
    Lazy<AuthorizationCodeServiceImpl> authorizationCodeService;

    @Inject
    Lazy<AggregateServiceImpl> aggregateService;

    @Inject
    Lazy<PinManagementServiceImpl> pinManagementService;

    @Inject
    Lazy<UserDetailsServiceImpl> userDetailsService;

    @Inject
    Lazy<LoggingServiceImpl> loggingService;

    @Inject
    Lazy<AdditionalAuthorizationServiceImpl> additionalAuthorizationService;

    /**
     * Backs getSimLoginService. It is kept apart from loginService so the two login flows get
     * separate implementation objects, even though both are exposed as LoginService.
     */
    @Inject
    Lazy<SimLoginServiceImpl> simLoginService;

    @Inject
    Lazy<PushProvisioningServiceImpl> pushProvisioningService;

    @Inject
    Lazy<DigitalIssuanceServiceImpl> digitalIssuanceService;

    /**
     * Backs getCardService(). Java allows the field and the method to share a name, and
     * getCardService.get() here means the Lazy call, not the accessor.
     */
    @Inject
    Lazy<GetCardServiceImpl> getCardService;

    @Inject
    Lazy<QuickAccessImpl> quickAccess;

    @Inject
    Lazy<EnrollServiceImpl> enrollService;

    /**
     * Backs getTermsService, although the field and accessor names differ.
     */
    @Inject
    Lazy<TermsAndConditionsServiceImpl> termsAndConditionsService;

    @Inject
    Lazy<SplashServiceImpl> splashService;

    @Inject
    Lazy<PasscodeServicesImpl> passcodeServices;

    @Inject
    Lazy<PaymentTokenServicesImpl> paymentTokenServices;

    @Inject
    Lazy<CardlessAtmServiceImpl> cardlessAtmService;

    @Inject
    Lazy<ProfileServicesImpl> profileServices;

    @Inject
    Lazy<TravelAPIServiceImpl> travelService;

    @Inject
    Lazy<EditCardServiceImpl> editCardService;

    /**
     * Unlike the other fields, this type is SimAPIService rather than an Impl-suffixed class.
     * getSimService returns it as ISimService.
     */
    @Inject
    Lazy<SimAPIService> simService;

    @Inject
    Lazy<LoginServiceImpl> loginService;

    @Inject
    Lazy<OtvcAPIServiceImpl> otvcService;

    @Inject
    Lazy<ReceiveMoneyAPIServiceImpl> receiveMoneyService;

    @Inject
    Lazy<CustomFeatureAPIServiceImpl> customFeatureService;

    @Inject
    Lazy<VctcServiceImpl> vctcService;

    @Inject
    Lazy<CardNumberServiceImpl> cardNumberService;

    @Inject
    Lazy<AddCardServiceImpl> addCardService;

    @Inject
    Lazy<PushPaymentsAPIServiceImpl> pushPaymentsService;

    @Inject
    public NetworkManagerImpl() {

    }

    @Override
    public IAggregateService getAggregateService() {
        // Every getter follows this pattern. Lazy.get() builds AggregateServiceImpl on the first
        // call and returns the cached object after that, so repeated calls on this manager return
        // the same instance.
        return aggregateService.get();
    }

    @Override
    public LoginService getLoginService() {
        // The Lazy belongs to this manager's field, so two separately injected managers each keep
        // their own cached reference.
        return loginService.get();
    }

    @Override
    public LoginService getSimLoginService() {
        // Returns the SIM login implementation through the shared LoginService type, so the static
        // type alone does not tell it apart from getLoginService's result.
        return simLoginService.get();
    }

    @Override
    public SplashService getSplashService() {
        return splashService.get();
    }

    @Override
    public ICardlessAtmService getCardlessAtmService() {
        return cardlessAtmService.get();
    }

    @Override
    public TravelAPIService getTravelServices() {
        return travelService.get();
    }

    @Override
    public CustomFeatureAPIService getCustomFeatureService() {
        return customFeatureService.get();
    }

    @Override
    public AddCardService getAddCardServices() {
        return addCardService.get();
    }

    @Override
    public GetCardService getCardService() {
        // Reads the Lazy field of the same name. Any exception thrown while building the
        // implementation surfaces here on the first call, not when the manager was created.
        return getCardService.get();
    }

    @Override
    public AlertsService getAlertsService() {
        return alertsService.get();
    }

    @Override
    public CommonService getCommonService() {
        return commonService.get();
    }

    @Override
    public VctcService getVctcService() {
        return vctcService.get();
    }

    @Override
    public BalanceService getBalancesService() {
        return balanceService.get();
    }

    @Override
    public LoggingService getLoggingService() {
        return loggingService.get();
    }

    @Override
    public OtvcAPIService getOtvcService() {
        return otvcService.get();
    }

    @Override
    public EditCardService getEditCardService() {
        return editCardService.get();
    }

    @Override
    public PushPaymentsAPIService getPushPaymentsService() {
        return pushPaymentsService.get();
    }

    @Override
    public ReceiveMoneyAPIService getReceiveMoneyService() {
        return receiveMoneyService.get();
    }

    @Override
    public PreLoginService getPreLoginService() {
        return preLoginService.get();
    }

    @Override
    public CardNumberService getCardNumberService() {
        return cardNumberService.get();
    }

    @Override
    public DirectDepositInformationService getDirectDepositInformationService() {
        return directDepositInformationService.get();
    }

    @Override
    public ICardProvisioningService getCbpCardProvisionService() {
        // Reads cardProvisioningService, not pushProvisioningService, and returns
        // CardProvisioningServiceImpl under the cbp-specific accessor name.
        return cardProvisioningService.get();
    }

    @Override
    public IStepUpServices getStepUpServices() {
        return stepUpService.get();
    }

    @Override
    public IOtpServices getOtpServices() {
        return otpServices.get();
    }

    @Override
    public DMSService getDMSService() {
        return dmsService.get();
    }

    @Override
    public IPinManagementService getPinManagementService() {
        return pinManagementService.get();
    }

    @Override
    public IPushProvisioningService getPushProvisioningService() {
        // Kept separate from getCbpCardProvisionService: each getter reads its own Lazy field and
        // returns its own implementation type.
        return pushProvisioningService.get();
    }

    @Override
    public IUserDetailsService getUserDetailsService() {
        // These getters appear in a different order here than in the interface. The order has no
        // effect because each getter touches only its own field.
        return userDetailsService.get();
    }

    @Override
    public IAdditionalAuthorizationService getAdditionalAuthorizationService() {
        return additionalAuthorizationService.get();
    }

    @Override
    public IAuthorizationCodeService getAuthorizationCodeService() {
        return authorizationCodeService.get();
    }

    @Override
    public ITermsService getTermsService() {
        // Returns the implementation held in termsAndConditionsService as ITermsService.
        return termsAndConditionsService.get();
    }

    @Override
    public IEnrollService getEnrollService() {
        return enrollService.get();
    }

    @Override
    public IQuickAccess getQuickAccess() {
        return quickAccess.get();
    }

    @Override
    public IPasscodeServices getPasscodeService() {
        return passcodeServices.get();
    }

    @Override
    public IDigitalIssuanceService getDigitalIssuanceService() {
        return digitalIssuanceService.get();
    }

    @Override
    public IProfileService getProfileService() {
        return profileServices.get();
    }

    @Override
    public IPaymentTokenServices getPaymentTokenService() {
        return paymentTokenServices.get();
    }

    @Override
    public ISimService getSimService() {
        // Returns the SimAPIService instance as ISimService. It is a different class, and so a
        // different object, from the one given by getSimLoginService.
        return simService.get();
    }
}
