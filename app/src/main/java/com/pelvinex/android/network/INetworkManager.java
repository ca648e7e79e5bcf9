/*
 * Declares one accessor for each remote service area, such as login, cards, payments, provisioning
 * and profile, so callers depend on this single interface rather than on each implementation.
 * Every method takes no arguments and returns a service object. NetworkManagerImpl backs each one
 * with its own lazily created injected implementation, so a service is built the first time its
 * accessor is called.
 */
package com.pelvinex.android.network;

import com.pelvinex.android.network.services.addCard.AddCardService;
import com.pelvinex.android.network.services.additionalAuthorization.IAdditionalAuthorizationService;
import com.pelvinex.android.network.services.aggregate.IAggregateService;
import com.pelvinex.android.network.services.alerts.AlertsService;
import com.pelvinex.android.network.services.authorizationCode.IAuthorizationCodeService;
import com.pelvinex.android.network.services.balances.BalanceService;
import com.pelvinex.android.network.services.cardlessatm.ICardlessAtmService;
import com.pelvinex.android.network.services.cardnumber.CardNumberService;
import com.pelvinex.android.network.services.cbp.ICardProvisioningService;
import com.pelvinex.android.network.services.cbp.IPasscodeServices;
import com.pelvinex.android.network.services.cbp.IPaymentTokenServices;
import com.pelvinex.android.network.services.cbp.IStepUpServices;
import com.pelvinex.android.network.services.common.CommonService;
import com.pelvinex.android.network.services.customfeature.CustomFeatureAPIService;
import com.pelvinex.android.network.services.di.IDigitalIssuanceService;
import com.pelvinex.android.network.services.directdepositinformation.DirectDepositInformationService;
import com.pelvinex.android.network.services.dms.DMSService;
import com.pelvinex.android.network.services.editCard.EditCardService;
import com.pelvinex.android.network.services.enroll.IEnrollService;
import com.pelvinex.android.network.services.getCard.GetCardService;
import com.pelvinex.android.network.services.logging.LoggingService;
import com.pelvinex.android.network.services.login.LoginService;
import com.pelvinex.android.network.services.oneTimePassword.IOtpServices;
import com.pelvinex.android.network.services.otvc.OtvcAPIService;
import com.pelvinex.android.network.services.pinmanagement.IPinManagementService;
import com.pelvinex.android.network.services.prelogin.PreLoginService;
import com.pelvinex.android.network.services.profile.IProfileService;
import com.pelvinex.android.network.services.pushProvisioning.IPushProvisioningService;
import com.pelvinex.android.network.services.pushpayments.PushPaymentsAPIService;
import com.pelvinex.android.network.services.quickaccess.IQuickAccess;
import com.pelvinex.android.network.services.receivemoney.ReceiveMoneyAPIService;
import com.pelvinex.android.network.services.sim.ISimService;
import com.pelvinex.android.network.services.splash.SplashService;
import com.pelvinex.android.network.services.terms.ITermsService;
import com.pelvinex.android.network.services.userDetails.IUserDetailsService;
import com.pelvinex.android.network.services.vctc.VctcService;
import com.pelvinex.android.network.services.vtns.TravelAPIService;

public interface INetworkManager {

    IUserDetailsService getUserDetailsService();

    IAdditionalAuthorizationService getAdditionalAuthorizationService();

    IAuthorizationCodeService getAuthorizationCodeService();

    IEnrollService getEnrollService();

    /**
     * The implementation returns its terms-and-conditions implementation through this
     * ITermsService type.
     */
    ITermsService getTermsService();

    IQuickAccess getQuickAccess();

    IAggregateService getAggregateService();

    IPasscodeServices getPasscodeService();

    /**
     * Returns ISimService, a different type from the LoginService given by getSimLoginService.
     */
    ISimService getSimService();

    IDigitalIssuanceService getDigitalIssuanceService();

    IProfileService getProfileService();

    IPaymentTokenServices getPaymentTokenService();

    ICardlessAtmService getCardlessAtmService();

    /**
     * Returns the regular login service. getSimLoginService below has the same return type, so the
     * caller picks the login flow by which accessor it calls.
     */
    LoginService getLoginService();

    /**
     * Backed by a separate implementation, SimLoginServiceImpl in NetworkManagerImpl, that is used
     * only through the LoginService type.
     */
    LoginService getSimLoginService();

    SplashService getSplashService();

    TravelAPIService getTravelServices();

    CustomFeatureAPIService getCustomFeatureService();

    AddCardService getAddCardServices();

    /**
     * Returns GetCardService, which is distinct from getCardNumberService and getAddCardServices
     * because those return other service types.
     */
    GetCardService getCardService();

    AlertsService getAlertsService();

    CommonService getCommonService();

    VctcService getVctcService();

    BalanceService getBalancesService();

    LoggingService getLoggingService();

    OtvcAPIService getOtvcService();

    EditCardService getEditCardService();

    PushPaymentsAPIService getPushPaymentsService();

    ReceiveMoneyAPIService getReceiveMoneyService();

    PreLoginService getPreLoginService();

    CardNumberService getCardNumberService();

    DirectDepositInformationService getDirectDepositInformationService();

    /**
     * Returns the cbp card provisioning service. getPushProvisioningService returns a separate
     * provisioning type backed by a different field.
     */
    ICardProvisioningService getCbpCardProvisionService();

    IStepUpServices getStepUpServices();

    IOtpServices getOtpServices();

    DMSService getDMSService();

    IPinManagementService getPinManagementService();

    IPushProvisioningService getPushProvisioningService();
}
