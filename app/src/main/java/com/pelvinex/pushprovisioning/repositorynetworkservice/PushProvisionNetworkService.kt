/*
 * Singleton network layer for push provisioning, built on one OkHttp client and a Retrofit API
 * that is created lazily. Calls reach the API in three ways: a suspend call that returns the
 * response directly, calls that enqueue and return a MutableLiveData filled by ResponseCallback,
 * and calls that enqueue with a Retrofit Callback the caller supplies. The companion object holds
 * the endpoint path templates, with placeholders in braces.
 */
package com.pelvinex.pushprovisioning.repositorynetworkservice

import androidx.lifecycle.MutableLiveData
import com.pelvinex.android.common.CommonModuleManager
import com.pelvinex.android.common.rest.model.vco.VcoSamlRequest
import com.pelvinex.android.common.rest.model.vco.VcoSamlResponse
import com.pelvinex.android.common.rest.model.vco.VcoTermsAndConditions
import com.pelvinex.android.network.core.AuthorizationInterceptor
import com.pelvinex.android.network.core.BaseRequestInterceptor
import com.pelvinex.android.network.core.NetworkConnectionInterceptor
import com.pelvinex.android.network.core.ResponseCallback
import com.pelvinex.android.network.core.offline.HttpMockInterceptor
import com.pelvinex.android.network.di.module.OkHttpClientModule
import com.pelvinex.android.network.di.module.RetrofitModule
import com.pelvinex.android.network.utils.Resource
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Callback
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

/**
 * With the constructor private, INSTANCE is the only way to get this service, so every caller
 * shares one client and one set of interceptors.
 */
class PushProvisionNetworkService private constructor() {

    // region Instance

    companion object {
        const val CHECK_ANDROID_ELIGIBILITY = "/dps/apps/{appId}/paymentInstruments/{panGuid}/checkAndroidEligibility"
        const val ANDROID_ENCRYPT_PAYLOAD = "/dps/apps/{appId}/paymentInstruments/{panGuid}/androidEncryptPayload"
        const val CONFIRM_ANDROID_PROVISIONING = "/dps/apps/{appId}/users/{userGuid}/paymentInstruments/{panGuid}/confirmAndroidProvisioning"
        const val VCO_TERMS = "/dps/apps/{appId}/features/VCO/terms"
        const val VCO_GET_SAML = "/dps/apps/{appId}/users/{userGuid}/provision/vco/saml"

        /**
         * Kotlin's default lazy is synchronized, so the service is built once, on first access,
         * even when several threads reach it at the same time.
         */
        val INSTANCE: PushProvisionNetworkService by lazy { PushProvisionNetworkService() }
    }

    // endregion

    // region Private Properties
    private val okHttpClientModule = OkHttpClientModule()
    private val authorizationInterceptor: AuthorizationInterceptor = AuthorizationInterceptor()
    private val baseRequestInterceptor: BaseRequestInterceptor = BaseRequestInterceptor()
    private val loggingInterceptor: HttpLoggingInterceptor = okHttpClientModule.provideLoggingInterceptor()
    /**
     * The context is read once, while INSTANCE is being constructed, not on each request.
     */
    private val offlineInterceptor: HttpMockInterceptor = okHttpClientModule.providesOfflineInterceptor(CommonModuleManager.getContext())
    private val networkConnectionInterceptor: NetworkConnectionInterceptor = okHttpClientModule.providesNetworkConnectionInterceptor()
    private val scalarsConverterFactory: ScalarsConverterFactory = ScalarsConverterFactory.create()

    /**
     * The client is built eagerly in the constructor, with the interceptors passed in this order
     * and two null arguments left as they are.
     */
    private val okHttpClient: OkHttpClient = okHttpClientModule.provideOkHttpClient(
        null,
        this.authorizationInterceptor,
        this.loggingInterceptor,
        this.baseRequestInterceptor,
        this.offlineInterceptor,
        this.networkConnectionInterceptor,
        null)

    private val gsonConverterFactory: GsonConverterFactory = GsonConverterFactory.create()
    /**
     * The Retrofit instance and its API proxy are not built until the first request method runs,
     * and are then reused for every later call.
     */
    private val service: IPushProvisioningAPI by lazy {
        return@lazy RetrofitModule()
            .provideRetrofitBuilder(okHttpClient, gsonConverterFactory, scalarsConverterFactory)
            .build()
            .create(IPushProvisioningAPI::class.java)
    }

    /**
     * Suspends until the API call completes; the wallet id travels in a
     * CheckAndroidEligibilityRequest body, while the token, app id and pan id are passed as
     * separate arguments.
     */
    suspend fun checkAndroidEligibility(accessToken: String?, appId: String?, panId: String?, walletId: String?): CheckAndroidEligibilityResponse {
        val request = CheckAndroidEligibilityRequest(walletId)
        return service.checkAndroidEligibility(accessToken, appId, panId, request)
    }

    fun androidEncryptPayload(popToken: String, appId: String, panId: String, eventType: EventType): MutableLiveData<Resource<AndroidEncryptResponse>> {
        val request = AndroidEncryptPayload(eventType)
        // The LiveData is returned before the call finishes; its value stays unset until
        // ResponseCallback posts the result, so callers must observe it rather than read it at
        // once.
        val liveData: MutableLiveData<Resource<AndroidEncryptResponse>> = MutableLiveData()
        service.androidEncryptPayload(popToken, appId, panId, request).enqueue(ResponseCallback(liveData))
        return liveData
    }

    fun confirmAndroidProvisioning(popToken: String, appId: String, userId: String, panId: String, eventType: EventType): MutableLiveData<Resource<Response>> {
        val request = ConfirmAndroidProvisioningRequest(eventType)
        // Typed with OkHttp's raw Response, so the caller gets the response itself wrapped in
        // Resource, not a parsed body.
        val liveData: MutableLiveData<Resource<Response>> = MutableLiveData()
        service.confirmAndroidProvisioning(popToken, appId, userId, panId, request).enqueue(ResponseCallback(liveData))
        return liveData
    }

    /**
     * Returns nothing; the result or failure reaches only the supplied callback, on Retrofit's
     * callback thread.
     */
    fun getVcoTermsAndConditions(accessToken: String, appId: String, callback: Callback<List<VcoTermsAndConditions>>) {
        service.getVcoTermsAndConditions(accessToken, appId).enqueue(callback)
    }

    fun getVcoSaml(accessToken: String, appId: String, userId: String, locale: String, vcoSamlRequest: VcoSamlRequest, callback: Callback<VcoSamlResponse>) {
        service.getVcoSaml(accessToken, appId, userId, locale, vcoSamlRequest).enqueue(callback)
    }
}
