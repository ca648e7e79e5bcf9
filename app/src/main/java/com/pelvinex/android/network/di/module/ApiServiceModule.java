/*
 * Turns each Retrofit service interface into an injectable HTTP client. Every @Provides method
 * takes the Retrofit.Builder supplied through the included RetrofitModule, calls build(), and
 * passes the interface class to Retrofit.create. That call returns a proxy whose method calls
 * become requests. None of these methods carries a scope annotation, so Dagger runs the method
 * again each time its type is requested, and each run builds a new Retrofit instance from whatever
 * builder the graph hands in. The generated ApiServiceModule_Provide...Factory classes call these
 * methods and reject a null result.
 */
package com.pelvinex.android.network.di.module;

import com.pelvinex.android.network.services.addCard.IAddCardServiceAPI;
import com.pelvinex.android.network.services.additionalAuthorization.IAdditionalAuthorizationServicesAPI;
import com.pelvinex.android.network.services.aggregate.IAggregateServiceAPI;
import com.pelvinex.android.network.services.alerts.IAlertServiceAPI;
import com.pelvinex.android.network.services.authorizationCode.IAuthorizationCodeServicesAPI;
import com.pelvinex.android.network.services.balances.IBalancesServiceAPI;
import com.pelvinex.android.network.services.cardlessatm.ICardlessAtmServiceAPI;
import com.pelvinex.android.network.services.cardnumber.ICardNumberServiceAPI;
import com.pelvinex.android.network.services.cbp.ICardProvisioningAPI;
import com.pelvinex.android.network.services.cbp.IPasscodeServicesAPI;
import com.pelvinex.android.network.services.cbp.IPaymentTokenServicesAPI;
import com.pelvinex.android.network.services.cbp.IStepUpServicesAPI;
import com.pelvinex.android.network.services.common.ICommonServiceAPI;
import com.pelvinex.android.network.services.customfeature.ICustomFeatureServiceAPI;
import com.pelvinex.android.network.services.di.IDigitalIssuanceServiceAPI;
import com.pelvinex.android.network.services.directdepositinformation.IDirectDepositInformationServiceAPI;
import com.pelvinex.android.network.services.dms.IDMSServiceAPI;
import com.pelvinex.android.network.services.editCard.IEditCardServiceAPI;
import com.pelvinex.android.network.services.enroll.IEnrollServicesAPI;
import com.pelvinex.android.network.services.getCard.IGetCardServiceAPI;
import com.pelvinex.android.network.services.logging.ILoggingServiceAPI;
import com.pelvinex.android.network.services.login.ILoginServicesAPI;
import com.pelvinex.android.network.services.login.ISimLoginServicesAPI;
import com.pelvinex.android.network.services.oneTimePassword.IOtpServicesAPI;
import com.pelvinex.android.network.services.otvc.IOtvcServicesAPI;
import com.pelvinex.android.network.services.pinmanagement.IPinManagementServicesAPI;
import com.pelvinex.android.network.services.prelogin.IPreLoginServiceAPI;
import com.pelvinex.android.network.services.profile.IProfileServiceAPI;
import com.pelvinex.android.network.services.pushProvisioning.IPushProvisioningAPI;
import com.pelvinex.android.network.services.pushpayments.IPushPaymentsServicesAPI;
import com.pelvinex.android.network.services.quickaccess.IQuickAccessAPI;
import com.pelvinex.android.network.services.receivemoney.IReceiveMoneyServiceAPI;
import com.pelvinex.android.network.services.sim.ISimServiceAPI;
import com.pelvinex.android.network.services.splash.ISplashServicesAPI;
import com.pelvinex.android.network.services.terms.ITermsServicesAPI;
import com.pelvinex.android.network.services.userDetails.IUserDetailsServicesAPI;
import com.pelvinex.android.network.services.vctc.IVctcServiceAPI;
import com.pelvinex.android.network.services.vtns.ITravelServicesAPI;

import dagger.Provides;

import retrofit2.Retrofit;

/**
 * API service dependency injection module
 */
@dagger.Module(includes = RetrofitModule.class)
public class ApiServiceModule
{
    /**
     * The aggregate API proxy. build() throws IllegalStateException if the supplied builder has no
     * base URL, and that applies to every method below as well.
     */
    @Provides
    public IAggregateServiceAPI provideAggregateApi(Retrofit.Builder builder)
    {
        Retrofit retrofit = builder.build();
        return retrofit.create(IAggregateServiceAPI.class);
    }

    /**
     * Dagger keys this binding by its return type, ILoginServicesAPI, so the method name plays no
     * part in which injection sites receive it.
     */
    @Provides
    public ILoginServicesAPI provideDeviceAuthenticationApi(Retrofit.Builder builder)
    {
        Retrofit retrofit = builder.build();
        return retrofit.create(ILoginServicesAPI.class);
    }

     /**
      * A separate binding for ISimLoginServicesAPI. Because Dagger matches by type, it never
      * collides with the ILoginServicesAPI binding above.
      */
     @Provides
    public ISimLoginServicesAPI provideSimAuthenticationApi(Retrofit.Builder builder)
    {
        Retrofit retrofit = builder.build();
        return retrofit.create(ISimLoginServicesAPI.class);
    }

    /**
     * Returns the ISplashServicesAPI proxy. As with the login binding, only the return type
     * decides where it is injected.
     */
    @Provides
    public ISplashServicesAPI provideDeviceNonAuthenticationApi(Retrofit.Builder builder)
    {
        Retrofit retrofit = builder.build();
        return retrofit.create(ISplashServicesAPI.class);
    }

    /**
     * The cardless ATM proxy. Each injection of ICardlessAtmServiceAPI repeats both build() and
     * create(), because this method has no scope.
     */
    @Provides
    public ICardlessAtmServiceAPI provideCardlessAtmApi(Retrofit.Builder builder)
    {
        Retrofit retrofit = builder.build();
        return retrofit.create(ICardlessAtmServiceAPI.class);
    }

    /**
     * ITravelServicesAPI proxy. Retrofit.create throws IllegalArgumentException if the class
     * passed in is not an interface.
     */
    @Provides
    public ITravelServicesAPI provideTravelServicesAPI(Retrofit.Builder builder)
    {
        Retrofit retrofit = builder.build();
        return retrofit.create(ITravelServicesAPI.class);
    }

    /**
     * The alert service proxy. Each consumer holding it keeps its own Retrofit instance reachable.
     */
    @Provides
    public IAlertServiceAPI provideAlertServiceApi(Retrofit.Builder builder)
    {
        Retrofit retrofit = builder.build();
        return retrofit.create(IAlertServiceAPI.class);
    }

    /**
     * The common service proxy, created from a freshly built Retrofit.
     */
    @Provides
    public ICommonServiceAPI provideCommonServiceApi(Retrofit.Builder builder)
    {
        Retrofit retrofit = builder.build();
        return retrofit.create(ICommonServiceAPI.class);
    }

    /**
     * The IVctcServiceAPI proxy, created the same way from a fresh Retrofit instance.
     */
    @Provides
    public IVctcServiceAPI provideVctcServiceApi(Retrofit.Builder builder)
    {
        Retrofit retrofit = builder.build();
        return retrofit.create(IVctcServiceAPI.class);
    }

    /**
     * If two classes inject IBalancesServiceAPI, this method runs twice and yields two separate
     * Retrofit objects and two separate proxies.
     */
    @Provides
    public IBalancesServiceAPI provideBalancesServiceApi(Retrofit.Builder builder)
    {
        Retrofit retrofit = builder.build();
        return retrofit.create(IBalancesServiceAPI.class);
    }

    /**
     * The logging service proxy. Its requests use the same builder settings as every other API
     * here.
     */
    @Provides
    public ILoggingServiceAPI provideLoggingServiceApi(Retrofit.Builder builder)
    {
        Retrofit retrofit = builder.build();
        return retrofit.create(ILoggingServiceAPI.class);
    }

    /**
     * The custom feature service proxy, built on demand for each injection.
     */
    @Provides
    public ICustomFeatureServiceAPI provideCustomFeatureServiceAPI(Retrofit.Builder builder)
    {
        Retrofit retrofit = builder.build();
        return retrofit.create(ICustomFeatureServiceAPI.class);
    }

    /**
     * The IOtvcServicesAPI proxy from a newly built Retrofit.
     */
    @Provides
    public IOtvcServicesAPI provideOtvcServiceApi(Retrofit.Builder builder)
    {
        Retrofit retrofit = builder.build();
        return retrofit.create(IOtvcServicesAPI.class);
    }

    /**
     * The add-card proxy. ApiServiceModule_ProvideAddCardServiceApiFactory.get() calls this method
     * and null-checks its result.
     */
    @Provides
    public IAddCardServiceAPI provideAddCardServiceApi(Retrofit.Builder builder)
    {
        Retrofit retrofit = builder.build();
        return retrofit.create(IAddCardServiceAPI.class);
    }

    /**
     * The get-card proxy, built independently of the add-card and edit-card proxies.
     */
    @Provides
    public IGetCardServiceAPI provideGetCardServiceApi(Retrofit.Builder builder)
    {
        Retrofit retrofit = builder.build();
        return retrofit.create(IGetCardServiceAPI.class);
    }

    /**
     * The edit-card proxy. It shares no Retrofit instance with the other card APIs.
     */
    @Provides
    public IEditCardServiceAPI provideEditCardServiceApi(Retrofit.Builder builder)
    {
        Retrofit retrofit = builder.build();
        return retrofit.create(IEditCardServiceAPI.class);
    }

    /**
     * The push payments service proxy, created from a fresh build of the builder.
     */
    @Provides
    public IPushPaymentsServicesAPI providePushPaymentsServiceApi(Retrofit.Builder builder)
    {
        Retrofit retrofit = builder.build();
        return retrofit.create(IPushPaymentsServicesAPI.class);
    }

    /**
     * The pre-login service proxy, created the same way as the post-login APIs and so using the
     * same builder configuration.
     */
    @Provides
    public IPreLoginServiceAPI providePreLoginServiceApi(Retrofit.Builder builder)
    {
        Retrofit retrofit = builder.build();
        return retrofit.create(IPreLoginServiceAPI.class);
    }

    /**
     * The receive money service proxy from a newly built Retrofit.
     */
    @Provides
    public IReceiveMoneyServiceAPI provideReceiveMoneyServiceApi(Retrofit.Builder builder)
    {
        Retrofit retrofit = builder.build();
        return retrofit.create(IReceiveMoneyServiceAPI.class);
    }

    /**
     * The card number proxy. ApiServiceModule_ProvideCardNumberServiceApiFactory delegates to this
     * method.
     */
    @Provides
    public ICardNumberServiceAPI provideCardNumberServiceApi(Retrofit.Builder builder)
    {
        Retrofit retrofit = builder.build();
        return retrofit.create(ICardNumberServiceAPI.class);
    }

    /**
     * The direct deposit information service proxy, created per injection.
     */
    @Provides
    public IDirectDepositInformationServiceAPI provideDirectDepositInformationServiceApi(Retrofit.Builder builder)
    {
        Retrofit retrofit = builder.build();
        return retrofit.create(IDirectDepositInformationServiceAPI.class);
    }

    /**
     * The ICardProvisioningAPI proxy. ApiServiceModule_ProvideCardProvisioningApiFactory wraps
     * this method.
     */
    @Provides
    public ICardProvisioningAPI provideCardProvisioningApi(Retrofit.Builder builder)
    {
        Retrofit retrofit = builder.build();
        return retrofit.create(ICardProvisioningAPI.class);
    }

    /**
     * The IStepUpServicesAPI proxy. The method name's different capitalisation has no effect,
     * because binding is by type.
     */
    @Provides
    public IStepUpServicesAPI provideStepupServices(Retrofit.Builder builder)
    {
        Retrofit retrofit = builder.build();
        return retrofit.create(IStepUpServicesAPI.class);
    }

    /**
     * The one-time password service proxy from a fresh Retrofit instance.
     */
    @Provides
    public IOtpServicesAPI provideOtpServices(Retrofit.Builder builder)
    {
        Retrofit retrofit = builder.build();
        return retrofit.create(IOtpServicesAPI.class);
    }

    /**
     * The IDMSServiceAPI proxy, built on each request for the type.
     */
    @Provides
    public IDMSServiceAPI provideDmsServices(Retrofit.Builder builder)
    {
        Retrofit retrofit = builder.build();
        return retrofit.create(IDMSServiceAPI.class);
    }

    /**
     * The PIN management service proxy.
     */
    @Provides
    public IPinManagementServicesAPI providePinManagementServices(Retrofit.Builder builder)
    {
        Retrofit retrofit = builder.build();
        return retrofit.create(IPinManagementServicesAPI.class);
    }

    /**
     * The push provisioning proxy, built independently of the card provisioning proxy above.
     */
    @Provides
    public IPushProvisioningAPI providePushProvisioningServices(Retrofit.Builder builder)
    {
        Retrofit retrofit = builder.build();
        return retrofit.create(IPushProvisioningAPI.class);
    }

    /**
     * The user details service proxy from a newly built Retrofit.
     */
    @Provides
    public IUserDetailsServicesAPI provideUserDetailsServices(Retrofit.Builder builder)
    {
        Retrofit retrofit = builder.build();
        return retrofit.create(IUserDetailsServicesAPI.class);
    }

    /**
     * The additional authorization proxy.
     * ApiServiceModule_ProvideAdditionalAuthorizationServicesFactory calls this method.
     */
    @Provides
    public IAdditionalAuthorizationServicesAPI provideAdditionalAuthorizationServices(Retrofit.Builder builder)
    {
        Retrofit retrofit = builder.build();
        return retrofit.create(IAdditionalAuthorizationServicesAPI.class);
    }

    /**
     * The authorization code proxy. ApiServiceModule_ProvideAuthorizationCodeServicesFactory calls
     * this method.
     */
    @Provides
    public IAuthorizationCodeServicesAPI provideAuthorizationCodeServices(Retrofit.Builder builder)
    {
        Retrofit retrofit = builder.build();
        return retrofit.create(IAuthorizationCodeServicesAPI.class);
    }

    /**
     * The enroll service proxy, created per injection.
     */
    @Provides
    public IEnrollServicesAPI provideEnrollServices(Retrofit.Builder builder)
    {
        Retrofit retrofit = builder.build();
        return retrofit.create(IEnrollServicesAPI.class);
    }

    /**
     * The terms service proxy from a fresh Retrofit instance.
     */
    @Provides
    public ITermsServicesAPI provideTermsServices(Retrofit.Builder builder)
    {
        Retrofit retrofit = builder.build();
        return retrofit.create(ITermsServicesAPI.class);
    }

    /**
     * The IQuickAccessAPI proxy, built the same way as the others.
     */
    @Provides
    public IQuickAccessAPI provideQuickAccessServices(Retrofit.Builder builder)
    {
        Retrofit retrofit = builder.build();
        return retrofit.create(IQuickAccessAPI.class);
    }

    /**
     * The IPasscodeServicesAPI proxy from a newly built Retrofit.
     */
    @Provides
    public IPasscodeServicesAPI providePasscodeServices(Retrofit.Builder builder)
    {
        Retrofit retrofit = builder.build();
        return retrofit.create(IPasscodeServicesAPI.class);
    }

    /**
     * The IDigitalIssuanceServiceAPI proxy, built on demand.
     */
    @Provides
    public IDigitalIssuanceServiceAPI provideDigitalIssuanceServices(Retrofit.Builder builder)
    {
        Retrofit retrofit = builder.build();
        return retrofit.create(IDigitalIssuanceServiceAPI.class);
    }

    /**
     * The profile service proxy.
     */
    @Provides
    public IProfileServiceAPI provideProfileServices(Retrofit.Builder builder)
    {
        Retrofit retrofit = builder.build();
        return retrofit.create(IProfileServiceAPI.class);
    }

    /**
     * The IPaymentTokenServicesAPI proxy from a fresh Retrofit instance.
     */
    @Provides
    public IPaymentTokenServicesAPI providePaymentTokenServices(Retrofit.Builder builder)
    {
        Retrofit retrofit = builder.build();
        return retrofit.create(IPaymentTokenServicesAPI.class);
    }

    /**
     * The ISimServiceAPI proxy. It is a distinct type from ISimLoginServicesAPI, so the two
     * bindings do not clash.
     */
    @Provides
    public ISimServiceAPI provideSimServices(Retrofit.Builder builder)
    {
        Retrofit retrofit = builder.build();
        return retrofit.create(ISimServiceAPI.class);
    }

}
