/*
 * Runs payment-token network calls and turns each reply into a LiveData of Resource<Boolean> after
 * handing the payload to VtsSdkManager. A request method records the id or key it works on in a
 * shared field, calls networkManager.paymentTokenService, and wraps the returned LiveData with
 * Transformations.map so a private parse method runs when a value arrives. The parse methods read
 * vProvisionTokenId or tokenKey from those fields rather than from parameters, so the mapping
 * lambdas assign the field again just before parsing. Notification calls pass the service LiveData
 * through unchanged, and the last helpers are direct lookups on VtsSdkManager.
 */
package com.pelvinex.android.vdca.cbp.repository

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.pelvinex.android.common.CommonModuleManager
import com.pelvinex.android.common.datastore.RememberedData
import com.pelvinex.android.common.security.ISessionKeyManager
import com.pelvinex.android.common.utils.Log
import com.pelvinex.android.network.INetworkManager
import com.pelvinex.android.network.core.APIParams
import com.pelvinex.android.network.core.VmcpApiException
import com.pelvinex.android.network.services.BaseEncDataModel
import com.pelvinex.android.network.services.cbp.models.TokenNotificationStatus
import com.pelvinex.android.network.services.cbp.vtsmodels.ProvisionResponse
import com.pelvinex.android.network.services.cbp.vtsmodels.RepersoRequest
import com.pelvinex.android.network.services.cbp.vtsmodels.RepersoTokenResponse
import com.pelvinex.android.network.services.cbp.vtsmodels.ReplenishAckRequest
import com.pelvinex.android.network.services.cbp.vtsmodels.ReplenishODAResponse
import com.pelvinex.android.network.services.cbp.vtsmodels.ReplenishResponse
import com.pelvinex.android.network.utils.Resource
import com.pelvinex.android.network.utils.Resource.Status.SUCCESS
import com.pelvinex.android.vdca.base.BaseRepository
import com.pelvinex.android.vdca.dms.repository.DMSRepository
import com.pelvinex.android.vdca.success.respository.UserRepository
import com.pelvinex.cbp.sdk.facade.data.TokenKey
import javax.inject.Inject

/**
 * Injected with the network manager, API params and session key manager, which it passes to
 * BaseRepository. networkManager and decryptPayloadIntoObject are not declared in this class and
 * come from its supertypes. One instance holds one vProvisionTokenId and one tokenKey at a time,
 * so overlapping requests share those fields.
 */
class PaymentTokenRepository @Inject constructor(
        manager: INetworkManager,
        apiParams: APIParams,
        sessionKeyManager: ISessionKeyManager
) : BaseRepository(manager, apiParams, sessionKeyManager),
        IPaymentTokenRepository {

    /**
     * Same value as the companion TAG; the instance methods log with this one.
     */
    private val tag: String = PaymentTokenRepository::class.java.simpleName

    /**
     * Initialized once when the repository is built, so every request this instance makes sends
     * the device id read at that moment.
     */
    private val ddtDeviceId = RememberedData.getDdtDeviceId()


    /**
     * Field-injected after the constructor runs; reading these lateinit fields before injection
     * throws UninitializedPropertyAccessException.
     */
    @Inject
    internal lateinit var dmsRepository: DMSRepository

    @Inject
    internal lateinit var userRepository: UserRepository

    @Inject
    internal lateinit var paymentRepository: PaymentRepository

    /**
     * Set by getProvisionResponse and requestReperso before their network calls, and set again to
     * the request's own id just before the matching parse callback reads it. Reading it before any
     * assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var vProvisionTokenId: String

    lateinit var panGuid: String

    /**
     * The replenish calls store the key here, and the parse callbacks read it. requestReplenishToken
     * and requestODACertReplenish store their own key again just before their callback parses the
     * response.
     */
    lateinit var tokenKey: TokenKey


    companion object {
        /**
         * Available without an instance, for callers outside this class.
         */
        val TAG: String = PaymentTokenRepository::class.java.simpleName
    }

    override
    /**
     * Stores the id before the request is sent, then stores it again inside the map lambda.
     * Between the call and the reply, another getProvisionResponse or requestReperso can overwrite
     * the shared field. The second assignment makes parseProvisionResponse read this call's id.
     * The returned LiveData only produces values while something observes it.
     */
    fun getProvisionResponse(deviceAuthenticationToken: String,
                             vProvisionedTokenId: String): LiveData<Resource<Boolean>> {
        Log.v(tag, "getProvisionResponse for vProvisionTokenId $vProvisionedTokenId")
        vProvisionTokenId = vProvisionedTokenId
        val tokenInfo = networkManager.paymentTokenService
                .getTokenInfo(ddtDeviceId, deviceAuthenticationToken,
                        vProvisionedTokenId)
        // The lambda runs once for each value the service LiveData emits, so a source that emits
        // twice triggers two SDK updates.
        return Transformations.map(tokenInfo) {
            vProvisionTokenId = vProvisionedTokenId
            parseProvisionResponse(it)
        }
    }

    /**
     * Reduces a provision reply to a Boolean resource. SUCCESS with data updates the token status
     * in VtsSdkManager and returns success(true) only if the token is then active. Otherwise it
     * returns error carrying resource.exception. SUCCESS with null data gives success(false), and
     * any other status gives error. Example: a SUCCESS reply whose token is not active afterwards
     * comes back as an error, not as success(false).
     */
    private fun parseProvisionResponse(resource: Resource<ProvisionResponse>): Resource<Boolean> {
        when (resource.status) {

            SUCCESS -> {
                resource.data?.let { provisionResponse ->

                    val tokenStatus = provisionResponse.tokenInfo?.tokenStatus

                    Log.d(tag, "parseProvisionResponse :: VprovisionTokenID $vProvisionTokenId tokenStatus - $tokenStatus")
                    vProvisionTokenId?.let { vProvisionedTokenID ->
                        VtsSdkManager.getInstance(CommonModuleManager.getContext())
                                .updateTokenStatus(provisionResponse, vProvisionedTokenID)

                        // The activity check runs after updateTokenStatus, so its answer decides
                        // the result for the status that was just written.
                        val status = VtsSdkManager
                                .getInstance(CommonModuleManager.getContext())
                                .isTokenActiveForVProvisionedTokenId(vProvisionedTokenID)
                        if (status) {
                            Log.v(tag, "Successfully able to store the Provision Response for provisionResponse?.vProvisionedTokenID ")
                            return Resource.success(true)
                        } else {
                            Log.e(tag, "Failed to Update the Token status in VTS SDK for $vProvisionTokenId")
                            return Resource.error(resource.exception)
                        }
                    } ?: run {
                        Log.e(tag, "Failed to Update the Token status in VTS SDK for empty vProvisionTokenId")
                        return Resource.success(false)
                    }
                }
                // Reached only when the SUCCESS resource carries no data.
                return Resource.success(false)
            }
            else -> {
                Log.e(tag, "Failed to Parse Provision Response ")
                return Resource.error(resource.exception)
            }

        }
    }

    /**
     * The acknowledgement request is built before any network call. If buildReplenishAckRequest
     * returns null, no request is sent and the caller gets an already-failed LiveData. The
     * tokenKey field is set here but not set again in a lambda, because confirmReplenishResponse
     * does not read it.
     */
    override fun confirmReplenishToken(deviceAuthenticationToken: String,
                                       tokenKey: TokenKey
    ): LiveData<Resource<Boolean>> {
        this.tokenKey = tokenKey
        val vProvisionedTokenId = VtsSdkManager.getInstance(CommonModuleManager.getContext())
                .getVProvisionedTokenIDFromTokenKey(tokenKey)
        val replenishAckRequest = buildReplenishAckRequest(tokenKey)

        Log.v(tag, "confirmReplenishToken ::   $replenishAckRequest")
        return replenishAckRequest?.let {
            Transformations.map(networkManager.paymentTokenService
                    .confirmReplenishToken(ddtDeviceId, deviceAuthenticationToken,
                            vProvisionedTokenId, replenishAckRequest),
                    ::confirmReplenishResponse)
        } ?: createErrorLiveData()
    }

    /**
     * Returns a new LiveData that already holds an error wrapping a plain Throwable.
     * LiveData.value is assigned with setValue, which must run on the main thread. The callers
     * that can reach this path must therefore run there too.
     */
    private fun createErrorLiveData(): MutableLiveData<Resource<Boolean>> {
        val response = Resource.error<Boolean>(VmcpApiException(Throwable()))
        return MutableLiveData<Resource<Boolean>>().apply { value = response }
    }

    /**
     * The reply body is Unit, so only the status matters. SUCCESS becomes success(true), and every
     * other status becomes error with the original exception.
     */
    private fun confirmReplenishResponse(resource: Resource<Unit>): Resource<Boolean> {
        when (resource.status) {

            SUCCESS -> {
                Log.v(tag, "Confirm Token Replenishment Success ")
                return Resource.success(true)
            }
            else -> {
                Log.e(tag, "Failed to confirm Token Replenishment ")
                return Resource.error(resource.exception)
            }

        }
    }

    /**
     * The lambda stores tokenKey again before parsing, because parseODAReplenishResponse reads the
     * field. A replenish call made meanwhile could otherwise leave another token's key there.
     */
    override fun requestODACertReplenish(deviceAuthenticationToken: String,
                                         tokenKey: TokenKey
    ): LiveData<Resource<Boolean>> {
        this.tokenKey = tokenKey
        val vProvisionedTokenId = VtsSdkManager.getInstance(CommonModuleManager.getContext())
                .getVProvisionedTokenIDFromTokenKey(tokenKey)
        return Transformations.map(networkManager.paymentTokenService
                .requestODACertReplenishToken(ddtDeviceId, deviceAuthenticationToken,
                        vProvisionedTokenId)) {
            this.tokenKey = tokenKey
            parseODAReplenishResponse(it)
        }
    }

    /**
     * Unlike the provision and replenish parsers, every failure here comes back as success(false),
     * including a non-SUCCESS status. An observer therefore never sees an error status from this
     * call. Example: a network failure gives success(false) with the exception only logged.
     */
    private fun parseODAReplenishResponse(resource: Resource<ReplenishODAResponse>
    ): Resource<Boolean> {
        when (resource.status) {

            SUCCESS -> {
                resource.data?.let { replenishODAResponse ->
                    val processResponse = VtsSdkManager.getInstance(CommonModuleManager.getContext())
                            .processODAReplenishResponse(tokenKey, replenishODAResponse)
                    if (processResponse) {
                        Log.v(tag, "parseODAReplenishResponse :: Token Replenishment Success ")
                        return Resource.success(true)
                    } else {
                        Log.v(tag, "parseODAReplenishResponse :: Token Replenishment Failed ")
                        return Resource.success(false)
                    }

                } ?: run {
                    Log.v(tag, "parseODAReplenishResponse :: Token Replenishment Failed ")
                    return Resource.success(false)
                }

            }
            else -> {
                Log.e(tag, "parseODAReplenishResponse :: Token Replenishment Failed ${resource.exception}")
                return Resource.success(false)
            }

        }
    }

    /**
     * The vNotificationId is sent inside a RepersoRequest body, while the token id goes as a
     * separate argument. The field is assigned twice, as in getProvisionResponse, so
     * parseRePersoResponse looks up the right token.
     */
    override fun requestReperso(deviceAuthenticationToken: String,
                                vProvisionedTokenId: String,
                                vNotificationId: String): LiveData<Resource<Boolean>> {
        Log.d(tag, "requestReperso for vProvisionTokenId :: $vProvisionedTokenId for  vNotificationId :: $vNotificationId")
        vProvisionTokenId = vProvisionedTokenId
        val repersoRequest = RepersoRequest().apply {
            setvNotificationID(vNotificationId)
        }
        return Transformations.map(networkManager.paymentTokenService
                .requestRePerso(ddtDeviceId, deviceAuthenticationToken, vProvisionedTokenId, repersoRequest)) {
            vProvisionTokenId = vProvisionedTokenId
            parseRePersoResponse(it)
        }
    }

    /**
     * Decrypts the encrypted payload into a RepersoTokenResponse. It finds the token key for the
     * vProvisionTokenId field and passes both to VtsSdkManager. It returns success(true) only if
     * that processing finishes without an exception. A null payload, a failed decryption giving
     * null, missing tokenInfo, a thrown exception or a non-SUCCESS status all give success(false).
     */
    private fun parseRePersoResponse(resource: Resource<BaseEncDataModel>): Resource<Boolean> {
        when (resource.status) {
            SUCCESS -> {
                var processResponse = false
                resource.data?.let { resource ->
                    val repersoTokenResponse: RepersoTokenResponse? = decryptPayloadIntoObject(resource,
                            RepersoTokenResponse::class.java)
                    repersoTokenResponse?.tokenInfo?.let { tokenInfoReperso ->
                        val tokenStatus = tokenInfoReperso.tokenStatus

                        Log.d(tag, "parseRePersoResponse : Reprovision response - $repersoTokenResponse")
                        // The try covers both the key lookup and the processing, so a failure in
                        // either is caught and reported as success(false) instead of reaching the
                        // observer.
                        try {
                            val tokenKey = VtsSdkManager.getInstance(CommonModuleManager.getContext())
                                    .getTokenKeyFromvProvisionedTokenID(vProvisionTokenId)
                            VtsSdkManager.getInstance(CommonModuleManager.getContext())
                                    .processRepersoTokenResponse(tokenKey, repersoTokenResponse)
                            processResponse = true
                        } catch (exception: Exception) {
                            Log.v(tag, "parseRePersoResponse:: Failed to store reprovision response for vProvisionedTokenId ::$vProvisionTokenId")
                            processResponse = false
                        }

                        if (processResponse) {
                            Log.v(tag, "parseRePersoResponse:: Successfully updated Response for vProvisionedTokenId ::$vProvisionTokenId")
                            return Resource.success(true)
                        } else {
                            Log.v(tag, "parseRePersoResponse :: Re Provision Failed for  $$vProvisionTokenId")
                            return Resource.success(false)
                        }

                    } ?: run {
                        Log.v(tag, "parseRePersoResponse :: Re Provision Failed for  $$vProvisionTokenId")
                        return Resource.success(false)
                    }
                } ?: run {
                    Log.e(tag, "parseRePersoResponse Failed to Reprovision")
                    return Resource.success(false)

                }

            }
            else -> {
                Log.e(tag, "Failed to get the User details ${resource.exception}")
                return Resource.success(false)
            }
        }
    }

    /**
     * The confirm request comes from VtsSdkManager for the given ids; when it is null, no call is
     * made and createErrorLiveData is returned. This path never assigns vProvisionTokenId.
     * parseConfirmRePersoResponse's success branch reads that field, so it logs whatever id an
     * earlier getProvisionResponse or requestReperso stored.
     */
    override fun confirmReperso(deviceAuthenticationToken: String,
                                vProvisionedTokenId: String,
                                vNotificationId: String): LiveData<Resource<Boolean>> {

        val confirmRepersoRequest = VtsSdkManager.getInstance(CommonModuleManager.getContext())
                .getConfirmRepersoRequest(vProvisionedTokenId, vNotificationId)
        Log.v(tag, "ConfirmRepero Request is :: $confirmRepersoRequest")
        return confirmRepersoRequest?.let {
            Transformations.map(networkManager.paymentTokenService
                    .confirmRePerso(ddtDeviceId, deviceAuthenticationToken,
                            vProvisionedTokenId, confirmRepersoRequest),
                    ::parseConfirmRePersoResponse)
        } ?: createErrorLiveData()
    }

    /**
     * Any SUCCESS gives success(true), and any other status gives success(false), so the exception
     * reaches only the log.
     */
    private fun parseConfirmRePersoResponse(resource: Resource<Unit>): Resource<Boolean> {
        when (resource.status) {
            SUCCESS -> {
                Log.v(tag, "parseConfirmRePersoResponse ::Confirm Reprovision success for vProvisionToken Id :: $vProvisionTokenId")
                return Resource.success(true)
            }
            else -> {
                Log.e(tag, "parseConfirmRePersoResponse :: Failed to confirm :: ${resource.exception}")
                return Resource.success(false)

            }
        }
    }

    /**
     * The replenishment request is built by VtsSdkManager from the token key, and its encryption
     * metadata is set to null before it is sent. The map lambda stores tokenKey again, because
     * parseReplenishResponse reads the field rather than a parameter.
     */
    override fun requestReplenishToken(deviceAuthenticationToken: String,
                                       tokenKey: TokenKey
    ): LiveData<Resource<Boolean>> {
        this.tokenKey = tokenKey
        Log.d(tag, "requestReplenishToken for token key :: ${tokenKey.tokenId}")
        val vProvisionedTokenId = VtsSdkManager.getInstance(CommonModuleManager.getContext())
                .getVProvisionedTokenIDFromTokenKey(tokenKey)
        val replenishmentRequest = VtsSdkManager.getInstance(CommonModuleManager.getContext())
                .getReplenishmentRequest(CommonModuleManager.getContext(), tokenKey)


        replenishmentRequest.setEncryptionMetaData(null)

        Log.v(tag, "requestReplenishToken   $replenishmentRequest")

        return Transformations.map(networkManager.paymentTokenService
                .requestReplenishToken(ddtDeviceId, deviceAuthenticationToken,
                        vProvisionedTokenId, replenishmentRequest)) {
            this.tokenKey = tokenKey
            parseReplenishResponse(it)
        }
    }

    /**
     * SUCCESS with data gives success(true) or success(false) depending on whether VtsSdkManager
     * accepts the reply for the current tokenKey. SUCCESS with null data gives success(false). A
     * non-SUCCESS status is passed on as error with its exception, unlike
     * parseODAReplenishResponse, which returns success(false).
     */
    private fun parseReplenishResponse(resource: Resource<ReplenishResponse>): Resource<Boolean> {

        when (resource.status) {
            SUCCESS -> {
                resource.data?.let { replenishResponse ->
                    Log.v(tag, "parseReplenishResponse :: Token Replenishment Success ")


                    if (VtsSdkManager.getInstance(CommonModuleManager.getContext())
                                    .processReplenishmentResponse(tokenKey, replenishResponse)) {
                        Log.e(tag, "parseReplenishResponse :: Token Replenishment successfully stored")
                        return Resource.success(true)
                    } else {
                        Log.e(tag, "parseReplenishResponse :: Failed to store Token Replenishment information")
                        return Resource.success(false)
                    }

                } ?: run {
                    Log.e(tag, "parseReplenishResponse :: Failed to get Token Replenishment information")
                    return Resource.success(false)
                }
            }
            else -> {
                Log.e(tag, "parseReplenishResponse :: Token Replenishment Failed ")
                return Resource.error(resource.exception)
            }
        }
    }

    /**
     * Can return null; confirmReplenishToken treats null as a failure and returns an error
     * LiveData without a network call.
     */
    private fun buildReplenishAckRequest(key: TokenKey): ReplenishAckRequest? {
        return VtsSdkManager.getInstance(CommonModuleManager.getContext())
                .constructReplenishAcknowledgementRequest(key)
    }

    //=============================Notification Methods=============================

    override fun getTokenNotificationStatus(deviceAuthenticationToken: String,
                                            vProvisionedTokenId: String
    ): LiveData<Resource<TokenNotificationStatus>> {

        // Returned as the service gives it, with no parsing and no change to the shared fields.
        return networkManager.paymentTokenService
                .getTokenNotificationStatus(ddtDeviceId, deviceAuthenticationToken,
                        vProvisionedTokenId)
    }

    override fun confirmTokenNotificationStatus(deviceAuthenticationToken: String,
                                                vProvisionedTokenId: String,
                                                tokenStatus: String
    ): LiveData<Resource<Unit>> {
        // tokenStatus is forwarded as given; the Unit result is not mapped to a Boolean.
        return networkManager.paymentTokenService
                .confirmTokenNotificationStatus(ddtDeviceId, deviceAuthenticationToken,
                        vProvisionedTokenId, tokenStatus)
    }


    /**
     * These helpers use the caller's context to get the VtsSdkManager instance, where the request
     * methods use CommonModuleManager.getContext(). They return synchronously, with no network
     * call.
     */
    fun getAllTokenData(context: Context) = VtsSdkManager
            .getInstance(context)
            .getAllTokenData(context)

    fun getAllODAReplenishmentTokens(context: Context): List<TokenKey> {
        return VtsSdkManager.getInstance(context)
                .getAllODAReplenishmentTokens(context)
    }

    /**
     * The context is used only to get the instance; the list call itself takes no context, unlike
     * the ODA variant above.
     */
    fun getAllReplenishmentTokens(context: Context): List<TokenKey> {

        return VtsSdkManager.getInstance(context)
                .getAllReplenishmentTokens()
    }

    /**
     * Maps a token key to its provisioned token id, the same lookup the replenish request methods
     * do before calling the service.
     */
    fun getVProvisionedTokenIDFromTokenKey(context: Context, tokenKey: TokenKey): String {
        return VtsSdkManager.getInstance(context)
                .getVProvisionedTokenIDFromTokenKey(tokenKey)
    }

    /**
     * Reverse of the lookup above, the same one parseRePersoResponse makes for its stored id.
     */
    fun getTokenKeyFromvProvisionedTokenID(context: Context, vProvisionedTokenId: String): TokenKey {
        return VtsSdkManager.getInstance(context)
                .getTokenKeyFromvProvisionedTokenID(vProvisionedTokenId)

    }


}
