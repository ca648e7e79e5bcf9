/*
 * Wires the networking layer's object graph with Dagger. One OkHttpClient, built from a context,
 * five interceptors and an HTTP cache, feeds one Retrofit.Builder, and every REST API interface is
 * created from that builder. Each API interface is paired with a service class that also receives
 * the shared APIParams. All service providers go to a members injector that fills a
 * NetworkManagerImpl. Callers get the component through builder(), must supply a NetworkModule,
 * and then read the context, network manager or API parameters through three getters.
 */
package com.pelvinex.android.network.di.component;

import android.content.Context;

import com.pelvinex.android.network.INetworkManager;
import com.pelvinex.android.network.NetworkManagerImpl;
import com.pelvinex.android.network.NetworkManagerImpl_Factory;
import com.pelvinex.android.network.NetworkManagerImpl_MembersInjector;
import com.pelvinex.android.network.core.APIParams;
import com.pelvinex.android.network.core.AuthorizationInterceptor;
import com.pelvinex.android.network.core.BaseRequestInterceptor;
import com.pelvinex.android.network.core.NetworkConnectionInterceptor;
import com.pelvinex.android.network.core.offline.HttpMockInterceptor;
import com.pelvinex.android.network.di.module.ApiServiceModule;
import com.pelvinex.android.network.di.module.ApiServiceModule_ProvideAddCardServiceApiFactory;
import com.pelvinex.android.network.di.module.ApiServiceModule_ProvideAdditionalAuthorizationServicesFactory;
import com.pelvinex.android.network.di.module.ApiServiceModule_ProvideAggregateApiFactory;
import com.pelvinex.android.network.di.module.ApiServiceModule_ProvideAlertServiceApiFactory;
import com.pelvinex.android.network.di.module.ApiServiceModule_ProvideAuthorizationCodeServicesFactory;
import com.pelvinex.android.network.di.module.ApiServiceModule_ProvideBalancesServiceApiFactory;
import com.pelvinex.android.network.di.module.ApiServiceModule_ProvideCardNumberServiceApiFactory;
import com.pelvinex.android.network.di.module.ApiServiceModule_ProvideCardProvisioningApiFactory;
import com.pelvinex.android.network.di.module.ApiServiceModule_ProvideCardlessAtmApiFactory;
import com.pelvinex.android.network.di.module.ApiServiceModule_ProvideCommonServiceApiFactory;
import com.pelvinex.android.network.di.module.ApiServiceModule_ProvideCustomFeatureServiceAPIFactory;
import com.pelvinex.android.network.di.module.ApiServiceModule_ProvideDeviceAuthenticationApiFactory;
import com.pelvinex.android.network.di.module.ApiServiceModule_ProvideDeviceNonAuthenticationApiFactory;
import com.pelvinex.android.network.di.module.ApiServiceModule_ProvideDigitalIssuanceServicesFactory;
import com.pelvinex.android.network.di.module.ApiServiceModule_ProvideDirectDepositInformationServiceApiFactory;
import com.pelvinex.android.network.di.module.ApiServiceModule_ProvideDmsServicesFactory;
import com.pelvinex.android.network.di.module.ApiServiceModule_ProvideEditCardServiceApiFactory;
import com.pelvinex.android.network.di.module.ApiServiceModule_ProvideEnrollServicesFactory;
import com.pelvinex.android.network.di.module.ApiServiceModule_ProvideGetCardServiceApiFactory;
import com.pelvinex.android.network.di.module.ApiServiceModule_ProvideLoggingServiceApiFactory;
import com.pelvinex.android.network.di.module.ApiServiceModule_ProvideOtpServicesFactory;
import com.pelvinex.android.network.di.module.ApiServiceModule_ProvideOtvcServiceApiFactory;
import com.pelvinex.android.network.di.module.ApiServiceModule_ProvidePasscodeServicesFactory;
import com.pelvinex.android.network.di.module.ApiServiceModule_ProvidePaymentTokenServicesFactory;
import com.pelvinex.android.network.di.module.ApiServiceModule_ProvidePinManagementServicesFactory;
import com.pelvinex.android.network.di.module.ApiServiceModule_ProvidePreLoginServiceApiFactory;
import com.pelvinex.android.network.di.module.ApiServiceModule_ProvideProfileServicesFactory;
import com.pelvinex.android.network.di.module.ApiServiceModule_ProvidePushPaymentsServiceApiFactory;
import com.pelvinex.android.network.di.module.ApiServiceModule_ProvidePushProvisioningServicesFactory;
import com.pelvinex.android.network.di.module.ApiServiceModule_ProvideQuickAccessServicesFactory;
import com.pelvinex.android.network.di.module.ApiServiceModule_ProvideReceiveMoneyServiceApiFactory;
import com.pelvinex.android.network.di.module.ApiServiceModule_ProvideSimAuthenticationApiFactory;
import com.pelvinex.android.network.di.module.ApiServiceModule_ProvideSimServicesFactory;
import com.pelvinex.android.network.di.module.ApiServiceModule_ProvideStepupServicesFactory;
import com.pelvinex.android.network.di.module.ApiServiceModule_ProvideTermsServicesFactory;
import com.pelvinex.android.network.di.module.ApiServiceModule_ProvideTravelServicesAPIFactory;
import com.pelvinex.android.network.di.module.ApiServiceModule_ProvideUserDetailsServicesFactory;
import com.pelvinex.android.network.di.module.ApiServiceModule_ProvideVctcServiceApiFactory;
import com.pelvinex.android.network.di.module.NetworkModule;
import com.pelvinex.android.network.di.module.NetworkModule_ProvideAPIParamsFactory;
import com.pelvinex.android.network.di.module.NetworkModule_ProvideContextFactory;
import com.pelvinex.android.network.di.module.NetworkModule_ProvideNetworkManagerFactory;
import com.pelvinex.android.network.di.module.OkHttpClientModule;
import com.pelvinex.android.network.di.module.OkHttpClientModule_ProvideCacheFactory;
import com.pelvinex.android.network.di.module.OkHttpClientModule_ProvideCacheFileFactory;
import com.pelvinex.android.network.di.module.OkHttpClientModule_ProvideLoggingInterceptorFactory;
import com.pelvinex.android.network.di.module.OkHttpClientModule_ProvideOkHttpClientFactory;
import com.pelvinex.android.network.di.module.OkHttpClientModule_ProvidesAuthorizationInterceptorFactory;
import com.pelvinex.android.network.di.module.OkHttpClientModule_ProvidesBaseRequestInterceptorFactory;
import com.pelvinex.android.network.di.module.OkHttpClientModule_ProvidesNetworkConnectionInterceptorFactory;
import com.pelvinex.android.network.di.module.OkHttpClientModule_ProvidesOfflineInterceptorFactory;
import com.pelvinex.android.network.di.module.RetrofitModule;
import com.pelvinex.android.network.di.module.RetrofitModule_ProvideGsonConverterFactoryFactory;
import com.pelvinex.android.network.di.module.RetrofitModule_ProvideRetrofitBuilderFactory;
import com.pelvinex.android.network.di.module.RetrofitModule_ProvideScalarsConverterFactoryFactory;
import com.pelvinex.android.network.services.addCard.AddCardServiceImpl;
import com.pelvinex.android.network.services.addCard.AddCardServiceImpl_Factory;
import com.pelvinex.android.network.services.addCard.IAddCardServiceAPI;
import com.pelvinex.android.network.services.additionalAuthorization.AdditionalAuthorizationServiceImpl;
import com.pelvinex.android.network.services.additionalAuthorization.AdditionalAuthorizationServiceImpl_Factory;
import com.pelvinex.android.network.services.additionalAuthorization.IAdditionalAuthorizationServicesAPI;
import com.pelvinex.android.network.services.aggregate.AggregateServiceImpl;
import com.pelvinex.android.network.services.aggregate.AggregateServiceImpl_Factory;
import com.pelvinex.android.network.services.aggregate.IAggregateServiceAPI;
import com.pelvinex.android.network.services.alerts.AlertsServiceImpl;
import com.pelvinex.android.network.services.alerts.AlertsServiceImpl_Factory;
import com.pelvinex.android.network.services.alerts.IAlertServiceAPI;
import com.pelvinex.android.network.services.authorizationCode.AuthorizationCodeServiceImpl;
import com.pelvinex.android.network.services.authorizationCode.AuthorizationCodeServiceImpl_Factory;
import com.pelvinex.android.network.services.authorizationCode.IAuthorizationCodeServicesAPI;
import com.pelvinex.android.network.services.balances.BalanceServiceImpl;
import com.pelvinex.android.network.services.balances.BalanceServiceImpl_Factory;
import com.pelvinex.android.network.services.balances.IBalancesServiceAPI;
import com.pelvinex.android.network.services.cardlessatm.CardlessAtmServiceImpl;
import com.pelvinex.android.network.services.cardlessatm.CardlessAtmServiceImpl_Factory;
import com.pelvinex.android.network.services.cardlessatm.ICardlessAtmServiceAPI;
import com.pelvinex.android.network.services.cardnumber.CardNumberServiceImpl;
import com.pelvinex.android.network.services.cardnumber.CardNumberServiceImpl_Factory;
import com.pelvinex.android.network.services.cardnumber.ICardNumberServiceAPI;
import com.pelvinex.android.network.services.cbp.CardProvisioningServiceImpl;
import com.pelvinex.android.network.services.cbp.CardProvisioningServiceImpl_Factory;
import com.pelvinex.android.network.services.cbp.ICardProvisioningAPI;
import com.pelvinex.android.network.services.cbp.IPasscodeServicesAPI;
import com.pelvinex.android.network.services.cbp.IPaymentTokenServicesAPI;
import com.pelvinex.android.network.services.cbp.IStepUpServicesAPI;
import com.pelvinex.android.network.services.cbp.PasscodeServicesImpl;
import com.pelvinex.android.network.services.cbp.PasscodeServicesImpl_Factory;
import com.pelvinex.android.network.services.cbp.PaymentTokenServicesImpl;
import com.pelvinex.android.network.services.cbp.PaymentTokenServicesImpl_Factory;
import com.pelvinex.android.network.services.cbp.StepUpServiceImpl;
import com.pelvinex.android.network.services.cbp.StepUpServiceImpl_Factory;
import com.pelvinex.android.network.services.common.CommonServiceImpl;
import com.pelvinex.android.network.services.common.CommonServiceImpl_Factory;
import com.pelvinex.android.network.services.common.ICommonServiceAPI;
import com.pelvinex.android.network.services.customfeature.CustomFeatureAPIServiceImpl;
import com.pelvinex.android.network.services.customfeature.CustomFeatureAPIServiceImpl_Factory;
import com.pelvinex.android.network.services.customfeature.ICustomFeatureServiceAPI;
import com.pelvinex.android.network.services.di.DigitalIssuanceServiceImpl;
import com.pelvinex.android.network.services.di.DigitalIssuanceServiceImpl_Factory;
import com.pelvinex.android.network.services.di.IDigitalIssuanceServiceAPI;
import com.pelvinex.android.network.services.directdepositinformation.DirectDepositInformationServiceImpl;
import com.pelvinex.android.network.services.directdepositinformation.DirectDepositInformationServiceImpl_Factory;
import com.pelvinex.android.network.services.directdepositinformation.IDirectDepositInformationServiceAPI;
import com.pelvinex.android.network.services.dms.DMSServiceImpl;
import com.pelvinex.android.network.services.dms.DMSServiceImpl_Factory;
import com.pelvinex.android.network.services.dms.IDMSServiceAPI;
import com.pelvinex.android.network.services.editCard.EditCardServiceImpl;
import com.pelvinex.android.network.services.editCard.EditCardServiceImpl_Factory;
import com.pelvinex.android.network.services.editCard.IEditCardServiceAPI;
import com.pelvinex.android.network.services.enroll.EnrollServiceImpl;
import com.pelvinex.android.network.services.enroll.EnrollServiceImpl_Factory;
import com.pelvinex.android.network.services.enroll.IEnrollServicesAPI;
import com.pelvinex.android.network.services.getCard.GetCardServiceImpl;
import com.pelvinex.android.network.services.getCard.GetCardServiceImpl_Factory;
import com.pelvinex.android.network.services.getCard.IGetCardServiceAPI;
import com.pelvinex.android.network.services.logging.ILoggingServiceAPI;
import com.pelvinex.android.network.services.logging.LoggingServiceImpl;
import com.pelvinex.android.network.services.logging.LoggingServiceImpl_Factory;
import com.pelvinex.android.network.services.login.ILoginServicesAPI;
import com.pelvinex.android.network.services.login.ISimLoginServicesAPI;
import com.pelvinex.android.network.services.login.LoginServiceImpl;
import com.pelvinex.android.network.services.login.LoginServiceImpl_Factory;
import com.pelvinex.android.network.services.login.SimLoginServiceImpl;
import com.pelvinex.android.network.services.login.SimLoginServiceImpl_Factory;
import com.pelvinex.android.network.services.oneTimePassword.IOtpServicesAPI;
import com.pelvinex.android.network.services.oneTimePassword.OtpServicesImpl;
import com.pelvinex.android.network.services.oneTimePassword.OtpServicesImpl_Factory;
import com.pelvinex.android.network.services.otvc.IOtvcServicesAPI;
import com.pelvinex.android.network.services.otvc.OtvcAPIServiceImpl;
import com.pelvinex.android.network.services.otvc.OtvcAPIServiceImpl_Factory;
import com.pelvinex.android.network.services.pinmanagement.IPinManagementServicesAPI;
import com.pelvinex.android.network.services.pinmanagement.PinManagementServiceImpl;
import com.pelvinex.android.network.services.pinmanagement.PinManagementServiceImpl_Factory;
import com.pelvinex.android.network.services.prelogin.IPreLoginServiceAPI;
import com.pelvinex.android.network.services.prelogin.PreLoginServiceImpl;
import com.pelvinex.android.network.services.prelogin.PreLoginServiceImpl_Factory;
import com.pelvinex.android.network.services.profile.IProfileServiceAPI;
import com.pelvinex.android.network.services.profile.ProfileServicesImpl;
import com.pelvinex.android.network.services.profile.ProfileServicesImpl_Factory;
import com.pelvinex.android.network.services.pushProvisioning.IPushProvisioningAPI;
import com.pelvinex.android.network.services.pushProvisioning.PushProvisioningServiceImpl;
import com.pelvinex.android.network.services.pushProvisioning.PushProvisioningServiceImpl_Factory;
import com.pelvinex.android.network.services.pushpayments.IPushPaymentsServicesAPI;
import com.pelvinex.android.network.services.pushpayments.PushPaymentsAPIServiceImpl;
import com.pelvinex.android.network.services.pushpayments.PushPaymentsAPIServiceImpl_Factory;
import com.pelvinex.android.network.services.quickaccess.IQuickAccessAPI;
import com.pelvinex.android.network.services.quickaccess.QuickAccessImpl;
import com.pelvinex.android.network.services.quickaccess.QuickAccessImpl_Factory;
import com.pelvinex.android.network.services.receivemoney.IReceiveMoneyServiceAPI;
import com.pelvinex.android.network.services.receivemoney.ReceiveMoneyAPIServiceImpl;
import com.pelvinex.android.network.services.receivemoney.ReceiveMoneyAPIServiceImpl_Factory;
import com.pelvinex.android.network.services.sim.ISimServiceAPI;
import com.pelvinex.android.network.services.sim.SimAPIService;
import com.pelvinex.android.network.services.sim.SimAPIService_Factory;
import com.pelvinex.android.network.services.splash.ISplashServicesAPI;
import com.pelvinex.android.network.services.splash.SplashServiceImpl;
import com.pelvinex.android.network.services.splash.SplashServiceImpl_Factory;
import com.pelvinex.android.network.services.terms.ITermsServicesAPI;
import com.pelvinex.android.network.services.terms.TermsAndConditionsServiceImpl;
import com.pelvinex.android.network.services.terms.TermsAndConditionsServiceImpl_Factory;
import com.pelvinex.android.network.services.userDetails.IUserDetailsServicesAPI;
import com.pelvinex.android.network.services.userDetails.UserDetailsServiceImpl;
import com.pelvinex.android.network.services.userDetails.UserDetailsServiceImpl_Factory;
import com.pelvinex.android.network.services.vctc.IVctcServiceAPI;
import com.pelvinex.android.network.services.vctc.VctcServiceImpl;
import com.pelvinex.android.network.services.vctc.VctcServiceImpl_Factory;
import com.pelvinex.android.network.services.vtns.ITravelServicesAPI;
import com.pelvinex.android.network.services.vtns.TravelAPIServiceImpl;
import com.pelvinex.android.network.services.vtns.TravelAPIServiceImpl_Factory;

import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import java.io.File;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Holds providers rather than instances, so nothing in the graph is built until a getter, or a
 * provider it depends on, calls get(). Providers wrapped in DoubleCheck create their value on the
 * first get() and hand back that same object for the life of this component. Unwrapped providers
 * delegate to their factory on every get(). The caches belong to this component instance, so a
 * second component gets its own DoubleCheck chain.
 */
public final class DaggerNetworkComponent implements NetworkComponent {
    /**
     * Factory for the NetworkManagerImpl whose service fields are filled by the members injector.
     * It is assembled on the second-to-last step of initialize and handed to the network module
     * factory on the last step.
     */
    private Provider<NetworkManagerImpl> networkManagerImplProvider;
    /**
     * Not wrapped in DoubleCheck, so getContext() and every dependent that resolves it go back to
     * NetworkModule each time. It must be assigned first in initialize because the offline
     * interceptor, cache file and OkHttpClient factories capture it.
     */
    private Provider<Context> provideContextProvider;
    /**
     * Cached through DoubleCheck, so getNetworkManager() returns one object per component no
     * matter how often it is called.
     */
    private Provider<INetworkManager> provideNetworkManagerProvider;
    /**
     * Cached once per component. The same APIParams object is given to every service
     * implementation factory and returned by getApiParams().
     */
    private Provider<APIParams> provideAPIParamsProvider;
    /**
     * From here down, the service implementation providers are plain factories without
     * DoubleCheck, so this component does not cache their results. Each takes one cached API
     * interface and the shared APIParams, and all of them feed the NetworkManagerImpl members
     * injector.
     */
    private Provider<AggregateServiceImpl> aggregateServiceImplProvider;
    private Provider<LoginServiceImpl> loginServiceImplProvider;
    /**
     * Unlike the other service factories, this one also takes the device authentication API that
     * LoginServiceImpl uses, plus an explicit no-op members injector.
     */
    private Provider<SimLoginServiceImpl> simLoginServiceImplProvider;
    private Provider<SplashServiceImpl> splashServiceImplProvider;
    private Provider<CardlessAtmServiceImpl> cardlessAtmServiceImplProvider;
    private Provider<AlertsServiceImpl> alertsServiceImplProvider;
    private Provider<AddCardServiceImpl> addCardServiceImplProvider;
    private Provider<CommonServiceImpl> commonServiceImplProvider;
    private Provider<VctcServiceImpl> vctcServiceImplProvider;
    private Provider<BalanceServiceImpl> balanceServiceImplProvider;
    private Provider<LoggingServiceImpl> loggingServiceImplProvider;
    private Provider<TravelAPIServiceImpl> travelAPIServiceImplProvider;
    private Provider<OtvcAPIServiceImpl> otvcAPIServiceImplProvider;
    private Provider<GetCardServiceImpl> getCardServiceImplProvider;
    private Provider<EditCardServiceImpl> editCardServiceImplProvider;
    private Provider<CustomFeatureAPIServiceImpl> customFeatureAPIServiceImplProvider;
    private Provider<PushPaymentsAPIServiceImpl> pushPaymentsAPIServiceImplProvider;
    private Provider<ReceiveMoneyAPIServiceImpl> receiveMoneyAPIServiceImplProvider;
    private Provider<PreLoginServiceImpl> preLoginServiceImplProvider;
    private Provider<CardNumberServiceImpl> cardNumberServiceImplProvider;
    private Provider<DirectDepositInformationServiceImpl> directDepositInformationServiceImplProvider;
    private Provider<CardProvisioningServiceImpl> cardProvisioningServiceImplProvider;
    private Provider<StepUpServiceImpl> stepUpServiceImplProvider;
    private Provider<OtpServicesImpl> otpServicesImplProvider;
    private Provider<DMSServiceImpl> dMSServiceImplProvider;
    private Provider<PinManagementServiceImpl> pinManagementServiceImplProvider;
    private Provider<PushProvisioningServiceImpl> pushProvisioningServiceImplProvider;
    private Provider<UserDetailsServiceImpl> userDetailsServiceImplProvider;
    private Provider<AdditionalAuthorizationServiceImpl> additionalAuthorizationServiceImplProvider;
    private Provider<AuthorizationCodeServiceImpl> authorizationCodeServiceImplProvider;
    private Provider<TermsAndConditionsServiceImpl> termsAndConditionsServiceImplProvider;
    private Provider<EnrollServiceImpl> enrollServiceImplProvider;
    private Provider<QuickAccessImpl> quickAccessImplProvider;
    private Provider<PasscodeServicesImpl> passcodeServicesImplProvider;
    private Provider<DigitalIssuanceServiceImpl> digitalIssuanceServiceImplProvider;
    private Provider<ProfileServicesImpl> profileServicesImplProvider;
    private Provider<PaymentTokenServicesImpl> paymentTokenServicesImplProvider;
    /**
     * Last service field assigned before the network manager factory is built, and the last
     * argument given to the members injector.
     */
    private Provider<SimAPIService> simAPIServiceProvider;

    /**
     * Private, so the only way in is Builder.build(). That method makes every module field
     * non-null before initialize reads them.
     */
    private DaggerNetworkComponent(Builder builder) {
        // Evaluated only when the JVM runs with assertions enabled. build() always passes its own
        // non-null builder.
        assert builder != null;
        this.initialize(builder);
    }

    /**
     * Returns a fresh builder on each call. Its module fields stay null until set, and build()
     * fills in the three optional ones.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Delegates straight to the uncached context provider, so whatever NetworkModule returns is
     * passed through on every call.
     */
    @Override
    public final Context getContext() {
        return this.provideContextProvider.get();
    }

    /**
     * The first call resolves the DoubleCheck around the network module factory, which was given
     * networkManagerImplProvider. Later calls return the cached object.
     */
    @Override
    public final INetworkManager getNetworkManager() {
        return this.provideNetworkManagerProvider.get();
    }

    /**
     * Returns the DoubleCheck-cached APIParams, the same instance handed to every service
     * implementation factory.
     */
    @Override
    public final APIParams getApiParams() {
        return this.provideAPIParamsProvider.get();
    }

    /**
     * Builds the provider graph bottom-up. Each provider is created only after every provider it
     * receives, because Java passes the current value of a field at create time. If a field were
     * assigned after its first use, the dependent factory would hold null, and the failure would
     * surface only when get() reached it. The HTTP and Retrofit layers live in locals because no
     * getter exposes them. Only providers read by getters or by the network manager injector are
     * kept in fields.
     */
    private void initialize(final Builder builder) {
        // Placed first because the offline interceptor, cache file and OkHttpClient factories
        // below all take this provider.
        this.provideContextProvider = NetworkModule_ProvideContextFactory.create(builder.networkModule);
        // Each interceptor is cached, so the OkHttpClient factory always resolves the same
        // instance of each one for this component.
        Provider<AuthorizationInterceptor> providesAuthorizationInterceptorProvider = DoubleCheck.provider(OkHttpClientModule_ProvidesAuthorizationInterceptorFactory.create(builder.okHttpClientModule));
        Provider<HttpLoggingInterceptor> provideLoggingInterceptorProvider = DoubleCheck.provider(OkHttpClientModule_ProvideLoggingInterceptorFactory.create(builder.okHttpClientModule));
        Provider<BaseRequestInterceptor> providesBaseRequestInterceptorProvider = DoubleCheck.provider(OkHttpClientModule_ProvidesBaseRequestInterceptorFactory.create(builder.okHttpClientModule));
        // The only interceptor factory given the context provider. The context provider itself is
        // uncached, but this interceptor is cached, so the context is read here only when the
        // interceptor is first created.
        Provider<HttpMockInterceptor> providesOfflineInterceptorProvider = DoubleCheck.provider(OkHttpClientModule_ProvidesOfflineInterceptorFactory.create(builder.okHttpClientModule, this.provideContextProvider));
        Provider<NetworkConnectionInterceptor> providesNetworkConnectionInterceptorProvider = DoubleCheck.provider(OkHttpClientModule_ProvidesNetworkConnectionInterceptorFactory.create(builder.okHttpClientModule));
        // Start of the cache chain. The file is derived from the context, and the Cache on the
        // next line wraps that file. Both are cached, so one Cache object over one File object
        // serves the whole component.
        Provider<File> provideCacheFileProvider = DoubleCheck.provider(OkHttpClientModule_ProvideCacheFileFactory.create(builder.okHttpClientModule, this.provideContextProvider));
        Provider<Cache> provideCacheProvider = DoubleCheck.provider(OkHttpClientModule_ProvideCacheFactory.create(builder.okHttpClientModule, provideCacheFileProvider));
        Provider<OkHttpClient> provideOkHttpClientProvider = DoubleCheck.provider(OkHttpClientModule_ProvideOkHttpClientFactory.create(builder.okHttpClientModule, this.provideContextProvider, providesAuthorizationInterceptorProvider, provideLoggingInterceptorProvider, providesBaseRequestInterceptorProvider, providesOfflineInterceptorProvider, providesNetworkConnectionInterceptorProvider, provideCacheProvider));
        // Both converter factories are cached and given to the Retrofit builder factory: Gson
        // converts JSON bodies, and scalars converts plain values such as strings.
        Provider<GsonConverterFactory> provideGsonConverterFactoryProvider = DoubleCheck.provider(RetrofitModule_ProvideGsonConverterFactoryFactory.create(builder.retrofitModule));
        Provider<ScalarsConverterFactory> provideScalarsConverterFactoryProvider = DoubleCheck.provider(RetrofitModule_ProvideScalarsConverterFactoryFactory.create(builder.retrofitModule));
        // One Retrofit.Builder shared by every API interface. Retrofit.Builder is mutable, so any
        // setting an API factory applies to it stays on that same object when the next factory
        // uses it.
        Provider<Retrofit.Builder> provideRetrofitBuilderProvider = DoubleCheck.provider(RetrofitModule_ProvideRetrofitBuilderFactory.create(builder.retrofitModule, provideOkHttpClientProvider, provideGsonConverterFactoryProvider, provideScalarsConverterFactoryProvider));
        // Every API interface below follows this pattern. The ApiServiceModule factory takes the
        // shared Retrofit.Builder, and DoubleCheck caches the result, so each interface is created
        // once per component and reused by its service.
        Provider<IAggregateServiceAPI> provideAggregateApiProvider = DoubleCheck.provider(ApiServiceModule_ProvideAggregateApiFactory.create(builder.apiServiceModule, provideRetrofitBuilderProvider));
        // Placed between the first API and the first service because every service factory from
        // the next line on takes this provider. If it were moved lower, those factories would
        // receive a null field.
        this.provideAPIParamsProvider = DoubleCheck.provider(NetworkModule_ProvideAPIParamsFactory.create(builder.networkModule));
        // First service implementation. It pairs one API interface with APIParams and stays
        // uncached; caching of the assembled result happens at the network manager level.
        this.aggregateServiceImplProvider = AggregateServiceImpl_Factory.create(provideAggregateApiProvider, this.provideAPIParamsProvider);
        // Kept in a local and passed to both LoginServiceImpl and SimLoginServiceImpl, so the two
        // services resolve the same cached device authentication API.
        Provider<ILoginServicesAPI> provideDeviceAuthenticationApiProvider = DoubleCheck.provider(ApiServiceModule_ProvideDeviceAuthenticationApiFactory.create(builder.apiServiceModule, provideRetrofitBuilderProvider));
        this.loginServiceImplProvider = LoginServiceImpl_Factory.create(provideDeviceAuthenticationApiProvider, this.provideAPIParamsProvider);
        Provider<ISimLoginServicesAPI> provideSimAuthenticationApiProvider = DoubleCheck.provider(ApiServiceModule_ProvideSimAuthenticationApiFactory.create(builder.apiServiceModule, provideRetrofitBuilderProvider));
        // noOp() injects nothing, so every dependency of SimLoginServiceImpl arrives through the
        // three remaining providers.
        this.simLoginServiceImplProvider = SimLoginServiceImpl_Factory.create(MembersInjectors.<SimLoginServiceImpl>noOp(), provideSimAuthenticationApiProvider, provideDeviceAuthenticationApiProvider, this.provideAPIParamsProvider);
        // The device non-authentication API is typed as the splash API and is used only by
        // SplashServiceImpl.
        Provider<ISplashServicesAPI> provideDeviceNonAuthenticationApiProvider = DoubleCheck.provider(ApiServiceModule_ProvideDeviceNonAuthenticationApiFactory.create(builder.apiServiceModule, provideRetrofitBuilderProvider));
        this.splashServiceImplProvider = SplashServiceImpl_Factory.create(provideDeviceNonAuthenticationApiProvider, this.provideAPIParamsProvider);
        // From here to the SIM service, each API and service pair is independent. Pairs can be
        // reordered as long as each API line stays above its service line and all stay below the
        // Retrofit builder and APIParams assignments.
        Provider<ICardlessAtmServiceAPI> provideCardlessAtmApiProvider = DoubleCheck.provider(ApiServiceModule_ProvideCardlessAtmApiFactory.create(builder.apiServiceModule, provideRetrofitBuilderProvider));
        this.cardlessAtmServiceImplProvider = CardlessAtmServiceImpl_Factory.create(provideCardlessAtmApiProvider, this.provideAPIParamsProvider);
        Provider<IAlertServiceAPI> provideAlertServiceApiProvider = DoubleCheck.provider(ApiServiceModule_ProvideAlertServiceApiFactory.create(builder.apiServiceModule, provideRetrofitBuilderProvider));
        this.alertsServiceImplProvider = AlertsServiceImpl_Factory.create(provideAlertServiceApiProvider, this.provideAPIParamsProvider);
        Provider<IAddCardServiceAPI> provideAddCardServiceApiProvider = DoubleCheck.provider(ApiServiceModule_ProvideAddCardServiceApiFactory.create(builder.apiServiceModule, provideRetrofitBuilderProvider));
        this.addCardServiceImplProvider = AddCardServiceImpl_Factory.create(provideAddCardServiceApiProvider, this.provideAPIParamsProvider);
        Provider<ICommonServiceAPI> provideCommonServiceApiProvider = DoubleCheck.provider(ApiServiceModule_ProvideCommonServiceApiFactory.create(builder.apiServiceModule, provideRetrofitBuilderProvider));
        this.commonServiceImplProvider = CommonServiceImpl_Factory.create(provideCommonServiceApiProvider, this.provideAPIParamsProvider);
        Provider<IVctcServiceAPI> provideVctcServiceApiProvider = DoubleCheck.provider(ApiServiceModule_ProvideVctcServiceApiFactory.create(builder.apiServiceModule, provideRetrofitBuilderProvider));
        this.vctcServiceImplProvider = VctcServiceImpl_Factory.create(provideVctcServiceApiProvider, this.provideAPIParamsProvider);
        Provider<IBalancesServiceAPI> provideBalancesServiceApiProvider = DoubleCheck.provider(ApiServiceModule_ProvideBalancesServiceApiFactory.create(builder.apiServiceModule, provideRetrofitBuilderProvider));
        this.balanceServiceImplProvider = BalanceServiceImpl_Factory.create(provideBalancesServiceApiProvider, this.provideAPIParamsProvider);
        Provider<ILoggingServiceAPI> provideLoggingServiceApiProvider = DoubleCheck.provider(ApiServiceModule_ProvideLoggingServiceApiFactory.create(builder.apiServiceModule, provideRetrofitBuilderProvider));
        this.loggingServiceImplProvider = LoggingServiceImpl_Factory.create(provideLoggingServiceApiProvider, this.provideAPIParamsProvider);
        Provider<ITravelServicesAPI> provideTravelServicesAPIProvider = DoubleCheck.provider(ApiServiceModule_ProvideTravelServicesAPIFactory.create(builder.apiServiceModule, provideRetrofitBuilderProvider));
        this.travelAPIServiceImplProvider = TravelAPIServiceImpl_Factory.create(provideTravelServicesAPIProvider, this.provideAPIParamsProvider);
        Provider<IOtvcServicesAPI> provideOtvcServiceApiProvider = DoubleCheck.provider(ApiServiceModule_ProvideOtvcServiceApiFactory.create(builder.apiServiceModule, provideRetrofitBuilderProvider));
        this.otvcAPIServiceImplProvider = OtvcAPIServiceImpl_Factory.create(provideOtvcServiceApiProvider, this.provideAPIParamsProvider);
        Provider<IGetCardServiceAPI> provideGetCardServiceApiProvider = DoubleCheck.provider(ApiServiceModule_ProvideGetCardServiceApiFactory.create(builder.apiServiceModule, provideRetrofitBuilderProvider));
        this.getCardServiceImplProvider = GetCardServiceImpl_Factory.create(provideGetCardServiceApiProvider, this.provideAPIParamsProvider);
        Provider<IEditCardServiceAPI> provideEditCardServiceApiProvider = DoubleCheck.provider(ApiServiceModule_ProvideEditCardServiceApiFactory.create(builder.apiServiceModule, provideRetrofitBuilderProvider));
        this.editCardServiceImplProvider = EditCardServiceImpl_Factory.create(provideEditCardServiceApiProvider, this.provideAPIParamsProvider);
        Provider<ICustomFeatureServiceAPI> provideCustomFeatureServiceAPIProvider = DoubleCheck.provider(ApiServiceModule_ProvideCustomFeatureServiceAPIFactory.create(builder.apiServiceModule, provideRetrofitBuilderProvider));
        this.customFeatureAPIServiceImplProvider = CustomFeatureAPIServiceImpl_Factory.create(provideCustomFeatureServiceAPIProvider, this.provideAPIParamsProvider);
        Provider<IPushPaymentsServicesAPI> providePushPaymentsServiceApiProvider = DoubleCheck.provider(ApiServiceModule_ProvidePushPaymentsServiceApiFactory.create(builder.apiServiceModule, provideRetrofitBuilderProvider));
        this.pushPaymentsAPIServiceImplProvider = PushPaymentsAPIServiceImpl_Factory.create(providePushPaymentsServiceApiProvider, this.provideAPIParamsProvider);
        Provider<IReceiveMoneyServiceAPI> provideReceiveMoneyServiceApiProvider = DoubleCheck.provider(ApiServiceModule_ProvideReceiveMoneyServiceApiFactory.create(builder.apiServiceModule, provideRetrofitBuilderProvider));
        this.receiveMoneyAPIServiceImplProvider = ReceiveMoneyAPIServiceImpl_Factory.create(provideReceiveMoneyServiceApiProvider, this.provideAPIParamsProvider);
        Provider<IPreLoginServiceAPI> providePreLoginServiceApiProvider = DoubleCheck.provider(ApiServiceModule_ProvidePreLoginServiceApiFactory.create(builder.apiServiceModule, provideRetrofitBuilderProvider));
        this.preLoginServiceImplProvider = PreLoginServiceImpl_Factory.create(providePreLoginServiceApiProvider, this.provideAPIParamsProvider);
        Provider<ICardNumberServiceAPI> provideCardNumberServiceApiProvider = DoubleCheck.provider(ApiServiceModule_ProvideCardNumberServiceApiFactory.create(builder.apiServiceModule, provideRetrofitBuilderProvider));
        this.cardNumberServiceImplProvider = CardNumberServiceImpl_Factory.create(provideCardNumberServiceApiProvider, this.provideAPIParamsProvider);
        Provider<IDirectDepositInformationServiceAPI> provideDirectDepositInformationServiceApiProvider = DoubleCheck.provider(ApiServiceModule_ProvideDirectDepositInformationServiceApiFactory.create(builder.apiServiceModule, provideRetrofitBuilderProvider));
        this.directDepositInformationServiceImplProvider = DirectDepositInformationServiceImpl_Factory.create(provideDirectDepositInformationServiceApiProvider, this.provideAPIParamsProvider);
        // Card provisioning, step-up, passcode and payment token services share one package, but
        // each gets its own API interface and its own cached provider.
        Provider<ICardProvisioningAPI> provideCardProvisioningApiProvider = DoubleCheck.provider(ApiServiceModule_ProvideCardProvisioningApiFactory.create(builder.apiServiceModule, provideRetrofitBuilderProvider));
        this.cardProvisioningServiceImplProvider = CardProvisioningServiceImpl_Factory.create(provideCardProvisioningApiProvider, this.provideAPIParamsProvider);
        Provider<IStepUpServicesAPI> provideStepupServicesProvider = DoubleCheck.provider(ApiServiceModule_ProvideStepupServicesFactory.create(builder.apiServiceModule, provideRetrofitBuilderProvider));
        this.stepUpServiceImplProvider = StepUpServiceImpl_Factory.create(provideStepupServicesProvider, this.provideAPIParamsProvider);
        Provider<IOtpServicesAPI> provideOtpServicesProvider = DoubleCheck.provider(ApiServiceModule_ProvideOtpServicesFactory.create(builder.apiServiceModule, provideRetrofitBuilderProvider));
        this.otpServicesImplProvider = OtpServicesImpl_Factory.create(provideOtpServicesProvider, this.provideAPIParamsProvider);
        Provider<IDMSServiceAPI> provideDmsServicesProvider = DoubleCheck.provider(ApiServiceModule_ProvideDmsServicesFactory.create(builder.apiServiceModule, provideRetrofitBuilderProvider));
        this.dMSServiceImplProvider = DMSServiceImpl_Factory.create(provideDmsServicesProvider, this.provideAPIParamsProvider);
        Provider<IPinManagementServicesAPI> providePinManagementServicesProvider = DoubleCheck.provider(ApiServiceModule_ProvidePinManagementServicesFactory.create(builder.apiServiceModule, provideRetrofitBuilderProvider));
        this.pinManagementServiceImplProvider = PinManagementServiceImpl_Factory.create(providePinManagementServicesProvider, this.provideAPIParamsProvider);
        Provider<IPushProvisioningAPI> providePushProvisioningServicesProvider = DoubleCheck.provider(ApiServiceModule_ProvidePushProvisioningServicesFactory.create(builder.apiServiceModule, provideRetrofitBuilderProvider));
        this.pushProvisioningServiceImplProvider = PushProvisioningServiceImpl_Factory.create(providePushProvisioningServicesProvider, this.provideAPIParamsProvider);
        Provider<IUserDetailsServicesAPI> provideUserDetailsServicesProvider = DoubleCheck.provider(ApiServiceModule_ProvideUserDetailsServicesFactory.create(builder.apiServiceModule, provideRetrofitBuilderProvider));
        this.userDetailsServiceImplProvider = UserDetailsServiceImpl_Factory.create(provideUserDetailsServicesProvider, this.provideAPIParamsProvider);
        Provider<IAdditionalAuthorizationServicesAPI> provideAdditionalAuthorizationServicesProvider = DoubleCheck.provider(ApiServiceModule_ProvideAdditionalAuthorizationServicesFactory.create(builder.apiServiceModule, provideRetrofitBuilderProvider));
        this.additionalAuthorizationServiceImplProvider = AdditionalAuthorizationServiceImpl_Factory.create(provideAdditionalAuthorizationServicesProvider, this.provideAPIParamsProvider);
        Provider<IAuthorizationCodeServicesAPI> provideAuthorizationCodeServicesProvider = DoubleCheck.provider(ApiServiceModule_ProvideAuthorizationCodeServicesFactory.create(builder.apiServiceModule, provideRetrofitBuilderProvider));
        this.authorizationCodeServiceImplProvider = AuthorizationCodeServiceImpl_Factory.create(provideAuthorizationCodeServicesProvider, this.provideAPIParamsProvider);
        Provider<ITermsServicesAPI> provideTermsServicesProvider = DoubleCheck.provider(ApiServiceModule_ProvideTermsServicesFactory.create(builder.apiServiceModule, provideRetrofitBuilderProvider));
        this.termsAndConditionsServiceImplProvider = TermsAndConditionsServiceImpl_Factory.create(provideTermsServicesProvider, this.provideAPIParamsProvider);
        Provider<IEnrollServicesAPI> provideEnrollServicesProvider = DoubleCheck.provider(ApiServiceModule_ProvideEnrollServicesFactory.create(builder.apiServiceModule, provideRetrofitBuilderProvider));
        this.enrollServiceImplProvider = EnrollServiceImpl_Factory.create(provideEnrollServicesProvider, this.provideAPIParamsProvider);
        // QuickAccessImpl follows the same pairing; its factory takes the same two arguments as
        // the services around it.
        Provider<IQuickAccessAPI> provideQuickAccessServicesProvider = DoubleCheck.provider(ApiServiceModule_ProvideQuickAccessServicesFactory.create(builder.apiServiceModule, provideRetrofitBuilderProvider));
        this.quickAccessImplProvider = QuickAccessImpl_Factory.create(provideQuickAccessServicesProvider, this.provideAPIParamsProvider);
        Provider<IPasscodeServicesAPI> providePasscodeServicesProvider = DoubleCheck.provider(ApiServiceModule_ProvidePasscodeServicesFactory.create(builder.apiServiceModule, provideRetrofitBuilderProvider));
        this.passcodeServicesImplProvider = PasscodeServicesImpl_Factory.create(providePasscodeServicesProvider, this.provideAPIParamsProvider);
        Provider<IDigitalIssuanceServiceAPI> provideDigitalIssuanceServicesProvider = DoubleCheck.provider(ApiServiceModule_ProvideDigitalIssuanceServicesFactory.create(builder.apiServiceModule, provideRetrofitBuilderProvider));
        this.digitalIssuanceServiceImplProvider = DigitalIssuanceServiceImpl_Factory.create(provideDigitalIssuanceServicesProvider, this.provideAPIParamsProvider);
        Provider<IProfileServiceAPI> provideProfileServicesProvider = DoubleCheck.provider(ApiServiceModule_ProvideProfileServicesFactory.create(builder.apiServiceModule, provideRetrofitBuilderProvider));
        this.profileServicesImplProvider = ProfileServicesImpl_Factory.create(provideProfileServicesProvider, this.provideAPIParamsProvider);
        Provider<IPaymentTokenServicesAPI> providePaymentTokenServicesProvider = DoubleCheck.provider(ApiServiceModule_ProvidePaymentTokenServicesFactory.create(builder.apiServiceModule, provideRetrofitBuilderProvider));
        this.paymentTokenServicesImplProvider = PaymentTokenServicesImpl_Factory.create(providePaymentTokenServicesProvider, this.provideAPIParamsProvider);
        Provider<ISimServiceAPI> provideSimServicesProvider = DoubleCheck.provider(ApiServiceModule_ProvideSimServicesFactory.create(builder.apiServiceModule, provideRetrofitBuilderProvider));
        this.simAPIServiceProvider = SimAPIService_Factory.create(provideSimServicesProvider, this.provideAPIParamsProvider);
        // The members injector captures every service provider at this moment, so this line must
        // run after all service fields are assigned; any field still null would be passed as null.
        // The service providers go in uncached.
        this.networkManagerImplProvider = NetworkManagerImpl_Factory.create(NetworkManagerImpl_MembersInjector.create(this.aggregateServiceImplProvider, this.loginServiceImplProvider, this.simLoginServiceImplProvider, this.splashServiceImplProvider, this.cardlessAtmServiceImplProvider, this.alertsServiceImplProvider, this.addCardServiceImplProvider, this.commonServiceImplProvider, this.vctcServiceImplProvider, this.balanceServiceImplProvider, this.loggingServiceImplProvider, this.travelAPIServiceImplProvider, this.otvcAPIServiceImplProvider, this.getCardServiceImplProvider, this.editCardServiceImplProvider, this.customFeatureAPIServiceImplProvider, this.pushPaymentsAPIServiceImplProvider, this.receiveMoneyAPIServiceImplProvider, this.preLoginServiceImplProvider, this.cardNumberServiceImplProvider, this.directDepositInformationServiceImplProvider, this.cardProvisioningServiceImplProvider, this.stepUpServiceImplProvider, this.otpServicesImplProvider, this.dMSServiceImplProvider, this.pinManagementServiceImplProvider, this.pushProvisioningServiceImplProvider, this.userDetailsServiceImplProvider, this.additionalAuthorizationServiceImplProvider, this.authorizationCodeServiceImplProvider, this.termsAndConditionsServiceImplProvider, this.enrollServiceImplProvider, this.quickAccessImplProvider, this.passcodeServicesImplProvider, this.digitalIssuanceServiceImplProvider, this.profileServicesImplProvider, this.paymentTokenServicesImplProvider, this.simAPIServiceProvider));
        // Last step: the network module turns the NetworkManagerImpl provider into the
        // INetworkManager that getNetworkManager() returns. DoubleCheck makes that a single
        // instance per component.
        this.provideNetworkManagerProvider = DoubleCheck.provider(NetworkModule_ProvideNetworkManagerFactory.create(builder.networkModule, this.networkManagerImplProvider));
    }

    /**
     * Collects the four modules. Only NetworkModule must be supplied; the other three get
     * no-argument defaults in build().
     */
    public static final class Builder {
        /**
         * Required. build() throws IllegalStateException while it is still null.
         */
        private NetworkModule networkModule;
        /**
         * Optional. It stays null until its setter or build() assigns it.
         */
        private RetrofitModule retrofitModule;
        private OkHttpClientModule okHttpClientModule;
        private ApiServiceModule apiServiceModule;

        /**
         * Private; instances are obtained only through DaggerNetworkComponent.builder().
         */
        private Builder() {
        }

        /**
         * Each call returns a new component. Defaults created on the first call are stored in this
         * builder, so a second build() reuses the same module objects but gets its own DoubleCheck
         * caches.
         */
        public final NetworkComponent build() {
            if (networkModule == null) {
                // The message is the canonical class name plus a suffix, for example
                // com.pelvinex.android.network.di.module.NetworkModule must be set.
                throw new IllegalStateException(NetworkModule.class.getCanonicalName() + " must be set");
            } else {
                // Defaults are created only when no module was supplied, so a module passed
                // through a setter is kept as given.
                if (this.okHttpClientModule == null) {
                    this.okHttpClientModule = new OkHttpClientModule();
                }

                if (this.retrofitModule == null) {
                    this.retrofitModule = new RetrofitModule();
                }

                if (this.apiServiceModule == null) {
                    this.apiServiceModule = new ApiServiceModule();
                }

                // At this point all four module fields are non-null, which initialize relies on
                // when it reads them without checks.
                return new DaggerNetworkComponent(this);
            }
        }

        /**
         * Preconditions.checkNotNull throws NullPointerException on null, so a null module fails
         * here instead of inside initialize. Returns this so setters can be chained.
         */
        public final Builder networkModule(NetworkModule networkModule) {
            this.networkModule = Preconditions.checkNotNull(networkModule);
            return this;
        }

        /**
         * Replaces the RetrofitModule that build() would otherwise create; the converter factories
         * and the Retrofit.Builder come from this module.
         */
        public final Builder retrofitModule(RetrofitModule retrofitModule) {
            this.retrofitModule = Preconditions.checkNotNull(retrofitModule);
            return this;
        }

        /**
         * Supplies the module behind the interceptors, cache file, cache and OkHttpClient. A later
         * call overwrites an earlier one.
         */
        public final Builder okHttpClientModule(OkHttpClientModule okHttpClientModule) {
            this.okHttpClientModule = Preconditions.checkNotNull(okHttpClientModule);
            return this;
        }

        /**
         * Supplies the module used by every API interface factory in initialize; null is rejected,
         * as in the other setters.
         */
        public final Builder apiServiceModule(ApiServiceModule apiServiceModule) {
            this.apiServiceModule = Preconditions.checkNotNull(apiServiceModule);
            return this;
        }
    }
}
