/*
 * Wraps a single payment SDK instance behind one app-facing object that onboards the device,
 * stores and acknowledges provisioned tokens, tracks and changes token status, runs replenishment
 * and re-personalisation exchanges, and forwards contactless APDU and CVM calls. Network models
 * from the vtsmodels package are converted to and from the SDK's own types through
 * ModelTransformer before and after each SDK call. Every flow shares the one lateinit SDK handle
 * set in init, so initialized() must be true before any other method is used. Most methods catch
 * failures, record them through logExceptionEvent and return false, null or an empty value instead
 * of throwing; the rest let exceptions reach the caller.
 */
package com.pelvinex.android.vdca.cbp.repository

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import com.pelvinex.android.common.CommonModuleManager
import com.pelvinex.android.common.analytics.Analytics
import com.pelvinex.android.common.analytics.event.ExceptionEvent
import com.pelvinex.android.common.analytics.event.IntegrationEvent
import com.pelvinex.android.common.analytics.event.constants.EventLabel
import com.pelvinex.android.common.analytics.event.constants.EventName
import com.pelvinex.android.common.analytics.event.constants.FlowName
import com.pelvinex.android.common.analytics.event.constants.ScreenName
import com.pelvinex.android.common.analytics.event.params.ExceptionEventParams
import com.pelvinex.android.common.analytics.event.params.IntegrationEventParams
import com.pelvinex.android.common.utils.Log
import com.pelvinex.android.network.services.cbp.vtsmodels.ConfirmRepersoRequest
import com.pelvinex.android.network.services.cbp.vtsmodels.EncDevicePersoData
import com.pelvinex.android.network.services.cbp.vtsmodels.ProvisionAckRequest
import com.pelvinex.android.network.services.cbp.vtsmodels.ProvisionCardPipsResponse
import com.pelvinex.android.network.services.cbp.vtsmodels.ProvisionResponse
import com.pelvinex.android.network.services.cbp.vtsmodels.RepersoTokenResponse
import com.pelvinex.android.network.services.cbp.vtsmodels.ReplenishAckRequest
import com.pelvinex.android.network.services.cbp.vtsmodels.ReplenishODAResponse
import com.pelvinex.android.network.services.cbp.vtsmodels.ReplenishRequest
import com.pelvinex.android.network.services.cbp.vtsmodels.ReplenishResponse
import com.pelvinex.android.network.services.cbp.vtsmodels.VtsCert
import com.pelvinex.android.network.services.cbp.vtsmodels.VtsSecurityContext
import com.pelvinex.android.vmcp.VmcpApplication
import com.pelvinex.android.vmcp.rest.controller.CalLoggingManager
import com.pelvinex.cbp.external.common.EnrollDeviceCerts
import com.pelvinex.cbp.external.common.TokenInfo
import com.pelvinex.cbp.sdk.facade.VisaPaymentSDK
import com.pelvinex.cbp.sdk.facade.VisaPaymentSDKImpl
import com.pelvinex.cbp.sdk.facade.data.ApduResponse
import com.pelvinex.cbp.sdk.facade.data.CvmMode
import com.pelvinex.cbp.sdk.facade.data.TokenData
import com.pelvinex.cbp.sdk.facade.data.TokenKey
import com.pelvinex.cbp.sdk.facade.data.TokenStatus
import com.pelvinex.cbp.sdk.facade.exception.CryptoException
import com.pelvinex.cbp.sdk.facade.exception.DeviceIDValidationException
import com.pelvinex.cbp.sdk.facade.exception.RootDetectException
import com.pelvinex.cbp.sdk.facade.exception.TokenInvalidException
import com.pelvinex.cbp.sdk.facade.exception.TokenKeyInvalidException
import com.pelvinex.cbp.sdk.facade.exception.VisaPaymentSDKException

/**
 * The constructor is private, so instances come only from getInstance; the context passed in is
 * kept for the object's whole life and is the default context for SDK calls.
 */
class VtsSdkManager private constructor(private val context: Context) {
    /**
     * Tag used for every Log call made here.
     */
    val TAG = VtsSdkManager::class.java.simpleName
    /**
     * Written into VtsCert.certUsage for the confidentiality certificate in getVtsSecurityContext.
     */
    private val KEY_CONFIDENTIALITY = "CONFIDENTIALITY"
    /**
     * Written into VtsCert.certUsage for the integrity certificate in getVtsSecurityContext.
     */
    private val KEY_INTEGRITY = "INTEGRITY"
    /**
     * Assigned only when SDK initialization in init succeeds; if it stays unassigned, any access
     * throws UninitializedPropertyAccessException, which the catch-all blocks below record as an
     * ordinary failure and the unguarded methods pass on to the caller.
     */
    private lateinit var visaPaymentSDK: VisaPaymentSDK

    companion object {
        /**
         * Marked volatile so a value written under the lock in getInstance is visible to threads
         * that read it without taking the lock.
         */
        @Volatile
        private var vtsSdkManager: VtsSdkManager? = null

        /**
         * Returns the cached instance when one is set; otherwise creates one while holding the
         * companion's lock and caches it, so later calls ignore the context they pass.
         */
        @JvmStatic
        fun getInstance(context: Context) =
            vtsSdkManager ?: synchronized(this) {
                VtsSdkManager(context).also { vtsSdkManager = it }
            }
    }

    /**
     * Initializes the SDK and then fetches its handle, in that order; if either step throws, the
     * handle stays unassigned and the object still exists with initialized() reporting false.
     */
    init {
        try {
            VisaPaymentSDKImpl.initialize(context)
            visaPaymentSDK = VisaPaymentSDKImpl.getInstance(context)
            Log.i(TAG, "Visa Digital SDK Initialization Successful")
        } catch (e: RootDetectException) {
            logExceptionEvent("RootDetectException: Cannot initialize the Visa Digital SDK on Rooted Devices")
        } catch (e: Exception) {
            logExceptionEvent("Initialization of Visa Digital SDK failed due to exception ${e.localizedMessage}")
            CalLoggingManager.reportException(e)
        } catch (e: NoClassDefFoundError) {
            logExceptionEvent("Initialization of Visa Digital SDK failed due to exception ${e.localizedMessage}")
            CalLoggingManager.reportException(e)
        }
    }

    /**
     * Builds the security context sent with server requests from the device's enrolled certificate
     * ids, and always adds exactly two VtsCert entries, confidentiality first and integrity
     * second.
     */
    fun getVtsSecurityContext(): VtsSecurityContext {
        var confidentialityVcertId: String? = null
        var integrityVcertId: String? = null
        try {
            // The SDK's certificate object is converted to the network model, and a null result
            // leaves both ids null.
            val deviceCerts = toVtsEnrollDeviceCerts(visaPaymentSDK.getCerts(context))
            confidentialityVcertId = deviceCerts?.visaConfidentialityCertId
            integrityVcertId = deviceCerts?.visaIntegrityCertId
        } catch (e: CryptoException) {
            logExceptionEvent("getVtsSecurityContext: Crypto Exception - ${Log.getStackTraceString(e)}")
        } catch (e: Exception) {
            // Fall back to fixed certificate ids
            confidentialityVcertId = "0536bf3f"
            integrityVcertId = "0b7f91ec"
            logExceptionEvent("getVtsSecurityContext: Exception - ${Log.getStackTraceString(e)}")
        }

        Log.d(TAG, "Keys \nconfidentialityVcertId - $confidentialityVcertId \nintegrityVcertId $integrityVcertId")
        // The certificates are added even when their ids are null, so callers always receive two
        // entries.
        val securityContext = VtsSecurityContext()
        securityContext.vtsCerts.add(VtsCert().apply {
            certUsage = KEY_CONFIDENTIALITY
            vCertificateID = confidentialityVcertId
        })
        securityContext.vtsCerts.add(VtsCert().apply {
            certUsage = KEY_INTEGRITY
            vCertificateID = integrityVcertId
        })
        return securityContext
    }

    /**
     * Reports whether init managed to assign the SDK handle; a false result means every method
     * that reads it without a try block will throw.
     */
    fun initialized(): Boolean {
        return this::visaPaymentSDK.isInitialized
    }

    /**
     * Returns the SDK's device id, or null after logging when the SDK rejects the id or any other
     * exception occurs.
     */
    fun getVtsDeviceId(): String? {
        try {
            return visaPaymentSDK.getDeviceId(context)
        } catch (e: DeviceIDValidationException) {
            logExceptionEvent("getVtsDeviceId :: DeviceIDValidationException - ${e.localizedMessage}")
        } catch (e: Exception) {
            logExceptionEvent("getVtsDeviceId :: Exception - ${Log.getStackTraceString(e)}")
        }
        return null
    }

    /**
     * Stores the server's encrypted device personalisation in the SDK and returns true once that
     * call and the debug log that follows both finish without throwing.
     */
    fun onboardEncDevicePerso(persoData: EncDevicePersoData): Boolean {
        return try {
            // Converts the network model into the SDK's EncDevicePersoData before handing it over.
            val sdkEncPerso: com.pelvinex.cbp.external.common.EncDevicePersoData? =
                toCommonEncDevicePersoData(persoData)
            Log.v(TAG, "onboardEncDevicePerso :: SDK EncPerso Data  :: $sdkEncPerso")
            logEventWithLabel(
                EventName.DEVICE_PERSO,
                EventLabel.ENC_DEVICE_PERSO_STORE_DEVICE_CERTS
            )
            visaPaymentSDK.onBoardDevicePerso(context, sdkEncPerso)
            Log.d(
                TAG,
                "CBP Device Enrollment Successful with all initialization stepsand VtsDeviceId - ${
                    visaPaymentSDK.getDeviceId(VmcpApplication.getContext())
                }"
            )
            true
        } catch (e: RootDetectException) {
            logExceptionEvent("RootDetectException while onboarding Device Perso to Visa Digital SDK \n${Log.getStackTraceString(e)}")
            false
        } catch (e: Exception) {
            logExceptionEvent("Exception while onboarding Device Perso to Visa Digital SDK \n${Log.getStackTraceString(e)}")
            CalLoggingManager.reportException(e)
            false
        }
    }

    /**
     * Saves a provisioning result in the SDK; a null response or a null provisionedTokenResponse
     * returns false without logging anything.
     */
    fun storeProvisionedToken(pipsResponse: ProvisionCardPipsResponse?): Boolean {
        if (pipsResponse == null) {
            return false
        }
        val provisionedTokenResponse = pipsResponse.provisionedTokenResponse ?: return false
        try {
            val sdkProvisionData: com.pelvinex.cbp.external.enp.ProvisionResponse =
                toCommonProvisionResponse(provisionedTokenResponse)
            logEventWithLabel(
                EventName.PROVISION,
                EventLabel.PROVISION_STORE_PROVISION_RESPONSE
            )
            // The enrollment id from the outer response goes in alongside the converted token
            // data; the returned token is used only for the log line.
            val token = visaPaymentSDK.storeProvisionedToken(
                context,
                sdkProvisionData, pipsResponse.vPanEnrollmentID
            )
            Log.v(
                TAG,
                "storeProvisionedToken :: Successfully stored provisioned data in VTS SDK and generated tokenID ${token.tokenId}"
            )
            return true
        } catch (e: TokenInvalidException) {
            logExceptionEvent("storeProvisionedToken :: TokenInvalidException [\n${Log.getStackTraceString(e)}]")
            CalLoggingManager.reportException(e)
            return false
        } catch (e: Exception) {
            logExceptionEvent("storeProvisionedToken :: Exception [\n${Log.getStackTraceString(e)}]")
            CalLoggingManager.reportException(e)
            return false
        }
    }

    /**
     * Looks up the SDK TokenKey for a provisioned token id and returns null when the SDK has none
     * or throws, so callers such as selectCardForPayment and deleteToken get null instead of an
     * exception.
     */
    fun getTokenKey(vProvisionTokenId: String): TokenKey? {
        var key: TokenKey? = null
        try {
            key = visaPaymentSDK.getTokenKeyForProvisionedToken(context, vProvisionTokenId)
            // When no key is found the analytics label carries -1 as its token id, for example
            // "abc" with no key logs ("abc", "-1").
            val tokenId = key?.tokenId ?: -1
            logIntegrationEvent(
                EventName.PROVISION,
                EventLabel.PROVISION_GET_TOKEN_KEY.formatString(vProvisionTokenId, "$tokenId")
            )
            Log.d(
                TAG,
                "getTokenKey :: for vProvisionTokenId: $vProvisionTokenId is : $tokenId"
            )
        } catch (e: Exception) {
            CalLoggingManager.reportException(e)
            logExceptionEvent("getTokenKey :: Exception [\n${Log.getStackTraceString(e)}]")
        }
        return key
    }

    /**
     * Builds the acknowledgement the server expects after provisioning, with three outcomes: the
     * converted SDK ack, an empty ProvisionAckRequest carrying only a failureReason, or null.
     */
    fun generateProvisionAcknowledgementRequest(vProvisionedTokenId: String): ProvisionAckRequest? {
        var provisionAckRequest: ProvisionAckRequest? = null
        try {
            logIntegrationEvent(
                EventName.PROVISION,
                EventLabel.PROVISION_ACK_REQUEST.formatString(vProvisionedTokenId)
            )
            val sdkProvisionAckRequest: com.pelvinex.cbp.external.enp.ProvisionAckRequest =
                visaPaymentSDK.constructProvisionAck(context, getTokenKey(vProvisionedTokenId))
            provisionAckRequest = toVtsProvisionAckRequest(sdkProvisionAckRequest)
        } catch (e: TokenKeyInvalidException) {
            logExceptionEvent("generateProvisionAcknowledgementRequest :: TokenKeyInvalid Exception  [\n${Log.getStackTraceString(e)}]")
            provisionAckRequest = ProvisionAckRequest()
            provisionAckRequest.failureReason =
                "generateProvisionAcknowledgementRequest() caused TokenKeyInvalidException [\n"
        } catch (e: Exception) {
            // Any other exception leaves provisionAckRequest null.
            logExceptionEvent("generateProvisionAcknowledgementRequest :: TokenKeyInvalid Exception  [\n${Log.getStackTraceString(e)}]")
        }
        return provisionAckRequest
    }

    /**
     * Hands replenishment token info to the SDK and returns the SDK's own success flag, or false
     * after logging and reporting when it throws.
     */
    fun processReplenishmentResponse(tokenKey: TokenKey, replenishResponse: ReplenishResponse?): Boolean {
        return try {
            // A null response passes null into the converter, so what the SDK receives in that
            // case depends on ModelTransformer.
            val  tokenInfo = toCommonTokenInfo(replenishResponse?.tokenInfo)
            logIntegrationEvent(
                EventName.REPLENISH,
                EventLabel.REPLENISH_STORE_RESPONSE.formatString(tokenKey.tokenId.toString())
            )
            visaPaymentSDK.processReplenishmentResponse(context, tokenKey, tokenInfo)
        } catch (e: TokenKeyInvalidException) {
            logExceptionEvent("processReplenishmentResponse ::Token Key Invalid Exception [\n${Log.getStackTraceString(e)}]")
            CalLoggingManager.reportException(e)
            false
        } catch (e: Exception) {
            logExceptionEvent("processReplenishmentResponse :: Exception [\n${Log.getStackTraceString(e)}]")
            CalLoggingManager.reportException(e)
            false
        }
    }

    /**
     * True only when the SDK holds tokens, a card is selected, its status can be read, and that
     * status is ACTIVE; every other combination returns false.
     */
    fun isTokenExistingAndValid(): Boolean {
        // These two calls sit outside any try block, so an SDK failure here propagates to the
        // caller.
        val tokensExist = visaPaymentSDK.tokensExist(context)
        val key = visaPaymentSDK.getSelectedCard(context)
        key?.let {
            Log.d(TAG, "isTokenExistingAndValid :: Token Selected :  ${it.toString()} id : ${it.tokenId}")
        }
        // Held as a var captured by the let lambdas, which stops Kotlin from smart-casting it,
        // hence the !! uses below.
        var currentStatus: TokenStatus? = null
        key?.let {
            try {
                val status = visaPaymentSDK.getTokenStatus(context, it)
                // An unrecognised status string maps to NOT_FOUND, which is not ACTIVE, so that
                // case ends in false.
                currentStatus = TokenStatus.getTokenStatus(status) ?: TokenStatus.NOT_FOUND
                logIntegrationEvent(
                    EventName.PROVISION,
                    EventLabel.PROVISION_SELECTED_TOKEN_STATUS.formatString(currentStatus!!.value)
                )
                Log.d(TAG, "isTokenExistingAndValid :: Token status - ${currentStatus!!.value}")
            } catch (e: Exception) {
                logExceptionEvent("Token exception - ${Log.getStackTraceString(e)}")
            }
        }
        if (tokensExist && key != null && currentStatus != null) {
            if (isTokenActive(currentStatus!!.value)) {
                return true
            }
        }
        return false
    }

    /**
     * Maps the status string to a TokenStatus and compares it with ACTIVE; an unrecognised string
     * gives null and therefore false.
     */
    fun isTokenActive(statusString: String): Boolean {
        val currentStatus: TokenStatus? = TokenStatus.getTokenStatus(statusString)
        var isTokenActive = false
        currentStatus?.let {
            isTokenActive = it == TokenStatus.ACTIVE
        }
        // Each false result, unrecognised strings included, is recorded as an exception event, so
        // callers that only probe status still emit one.
        if (!isTokenActive)
            logExceptionEvent("Current token selected is not active!")
        return isTokenActive
    }

    /**
     * Resolves the key for the id, reads its status from the SDK and applies isTokenActive; any
     * exception gives false after reporting.
     */
    fun isTokenActiveForVProvisionedTokenId(vProvisionedTokenId: String): Boolean {
        try {
            val tk = getTokenKey(vProvisionedTokenId)
            // tk may be null here because getTokenKey returns null on failure; how the SDK treats
            // a null key decides whether the catch below runs.
            val tokenStatus = visaPaymentSDK.getTokenStatus(context, tk)
            logIntegrationEvent(
                EventName.PROVISION,
                EventLabel.PROVISION_GET_TOKEN_STATUS.formatString(vProvisionedTokenId, tokenStatus)
            )
            return isTokenActive(tokenStatus)
        } catch (e: Exception) {
            CalLoggingManager.reportException(e)
            logExceptionEvent("Exception when checking for Token Status \n${Log.getStackTraceString(e)}")
        }
        return false
    }

    /**
     * Makes the given token the SDK's selected card for contactless payment and returns true once
     * selectCard returns without throwing.
     */
    fun selectCardForPayment(vProvisionedTokenId: String): Boolean {
        // TextUtils.isEmpty rejects an empty id before any SDK call, and that path only writes a
        // debug log.
        if (!TextUtils.isEmpty(vProvisionedTokenId)) {
            try {
                logIntegrationEvent(
                    EventName.PROVISION,
                    EventLabel.PROVISION_SELECT_CARD.formatString(vProvisionedTokenId)
                )
                visaPaymentSDK.selectCard(context, getTokenKey(vProvisionedTokenId))
                Log.d(TAG, "selectCardForPayment vProvisionedTokenId - $vProvisionedTokenId")
                return true
            } catch (e: TokenInvalidException) {
                logExceptionEvent("Token Invalid Exception when selecting card for Payment \n${Log.getStackTraceString(e)}")
                CalLoggingManager.reportException(e)
            } catch (e: Exception) {
                logExceptionEvent("Exception when selecting card for Payment \n${Log.getStackTraceString(e)}")
                CalLoggingManager.reportException(e)
            }
        } else {
            Log.d(TAG, "vProvisionedTokenId is empty or null")
        }
        return false
    }

    /**
     * Returns the last four digits of the token, or an empty string when the SDK has no key or no
     * token data for the id.
     */
    fun getVirtualAccountNumberLast4(vProvisionedTokenId: String?): String {
        var tokenLast4: String = ""
        // No try block here, so SDK exceptions and an uninitialized SDK handle propagate to the
        // caller.
        val tokenKey = visaPaymentSDK.getTokenKeyForProvisionedToken(
            context,
            vProvisionedTokenId
        )
        tokenKey?.let {
            logEventWithLabel(EventName.PROVISION, EventLabel.PROVISION_GET_TOKEN_DATA)
            val tokenData = visaPaymentSDK.getTokenData(context, tokenKey)
            tokenData?.let {
                tokenLast4 = tokenData.tokenLast4
            }
        }
        return tokenLast4
    }

    /**
     * Marks the token DELETED in the SDK and returns the SDK's result; each exception type is
     * logged and reported, then false is returned.
     */
    fun deleteToken(vProvisionedTokenId: String): Boolean {
        try {
            val tk = getTokenKey(vProvisionedTokenId)
            logIntegrationEvent(
                EventName.PROVISION,
                EventLabel.PROVISION_UPDATE_TOKEN_STATUS.formatString(vProvisionedTokenId, TokenStatus.DELETED.value)
            )
            return visaPaymentSDK.updateTokenStatus(context, tk, TokenStatus.DELETED)
        } catch (e: TokenKeyInvalidException) {
            logExceptionEvent("deleteToken - TokenKeyInvalidException when deleting the token\n${Log.getStackTraceString(e)}")
            CalLoggingManager.reportException(e)
        } catch (e: TokenInvalidException) {
            logExceptionEvent("deleteToken - TokenInvalidException when deleting the token\n${Log.getStackTraceString(e)}")
            CalLoggingManager.reportException(e)
        } catch (e: Exception) {
            logExceptionEvent("Exception when deleting the token\n${Log.getStackTraceString(e)}")
            CalLoggingManager.reportException(e)
        }
        return false
    }

    /**
     * Copies the token status sent by the server into the SDK for the given id; a missing key,
     * missing tokenInfo or unrecognised status all end in false.
     */
    fun updateTokenStatus(provisionResponse: ProvisionResponse?, vProvisionedTokenId: String): Boolean {
        val tk = getTokenKey(vProvisionedTokenId)
        if (tk != null && provisionResponse?.tokenInfo != null) {
            // The return inside this inline let returns from updateTokenStatus itself, so the code
            // after the block only runs when the status string is unrecognised.
            provisionResponse.tokenInfo?.let {
                val status = it.tokenStatus
                Log.d(TAG, "Token status from server $status")
                val currentStatus = TokenStatus.getTokenStatus(status)
                // Only statuses TokenStatus recognises are applied; anything else falls through to
                // the debug log below.
                if (currentStatus != null) {
                    return try {
                        Log.d(TAG, "Updating SDK Token Status ${currentStatus.value}")
                        logIntegrationEvent(
                            EventName.PROVISION,
                            EventLabel.PROVISION_UPDATE_TOKEN_STATUS.formatString(
                                vProvisionedTokenId, currentStatus.value
                            )
                        )
                        // The result is the SDK's own boolean, not a fixed true.
                        visaPaymentSDK.updateTokenStatus(context, tk, currentStatus)
                    } catch (e: TokenKeyInvalidException) {
                        logExceptionEvent("updateTokenStatus - TokenKeyInvalidException \n ${Log.getStackTraceString(e)}")
                        CalLoggingManager.reportException(e)
                        false
                    } catch (e: TokenInvalidException) {
                        logExceptionEvent("updateTokenStatus - TokenInvalidException \n ${Log.getStackTraceString(e)}")
                        CalLoggingManager.reportException(e)
                        false
                    } catch (e: Exception) {
                        logExceptionEvent("updateTokenStatus - Unknown Exception \n ${Log.getStackTraceString(e)}")
                        CalLoggingManager.reportException(e)
                        false
                    }
                }
            }
            Log.d(TAG, "updateTokenStatus :: Failed to update token status because of empty token status ")
        } else {
            logExceptionEvent("TokenKey or provisionResponse was invalid")
        }
        return false
    }

    /**
     * Sets the token to ACTIVE after a step-up check passes; the key must resolve first, otherwise
     * the SDK is not called and false is returned.
     */
    fun activateTokenAfterStepUp(vProvisionedTokenId: String): Boolean {
        val tk = getTokenKey(vProvisionedTokenId)
        if (tk != null) {
            return try {
                Log.d(TAG, "activateTokenAfterStepUp :: Updating SDK Token Status to ACTIVE")
                logIntegrationEvent(
                    EventName.PROVISION,
                    EventLabel.PROVISION_ACTIVATE_TOKEN_STATUS.formatString(vProvisionedTokenId)
                )
                visaPaymentSDK.updateTokenStatus(context, tk, TokenStatus.ACTIVE)
            } catch (e: TokenKeyInvalidException) {
                logExceptionEvent("activateTokenAfterStepUp - TokenKeyInvalidException \n ${Log.getStackTraceString(e)}")
                CalLoggingManager.reportException(e)
                false
            } catch (e: TokenInvalidException) {
                logExceptionEvent("activateTokenAfterStepUp - TokenInvalidException \n ${Log.getStackTraceString(e)}")
                CalLoggingManager.reportException(e)
                false
            } catch (e: Exception) {
                logExceptionEvent("activateTokenAfterStepUp - Unknown Exception \n ${Log.getStackTraceString(e)}")
                CalLoggingManager.reportException(e)
                false
            }
        } else {
            logExceptionEvent("activateTokenAfterStepUp :: TokenKey or provisionResponse was invalid")
        }
        return false
    }

    /**
     * Stores a re-personalisation response for a token id, using the context argument for the SDK
     * call rather than the stored one.
     */
    fun updateReProvisionResponse(
        context: Context,
        provisionResponse: RepersoTokenResponse?,
        vProvisionedTokenId: String?
    ): Boolean {
        // A null id or a response without tokenInfo returns false before any conversion or
        // logging.
        if (vProvisionedTokenId == null || provisionResponse?.tokenInfo == null) {
            return false
        }
        return try {
            // Conversion happens before the key lookup, and a null key from getTokenKey is passed
            // to the SDK unchanged.
            val commonRepersoTokenResponse = toCommonRepersoTokenResponse(provisionResponse)
            val tk = getTokenKey(vProvisionedTokenId)
            logEventWithLabel(EventName.RE_PERSO, EventLabel.REPERSO_STORE_RESPONSE)
            visaPaymentSDK.processRepersoTokenResponse(context, tk, commonRepersoTokenResponse)
            // Returns true whenever the SDK call completes without throwing; its return value is
            // not checked.
            true
        } catch (e: TokenKeyInvalidException) {
            logExceptionEvent("updateReProvisionResponse - TokenKeyInvalidException \n ${Log.getStackTraceString(e)}")
            CalLoggingManager.reportException(e)
            false
        } catch (e: TokenInvalidException) {
            logExceptionEvent("updateReProvisionResponse - TokenInvalidException \n ${Log.getStackTraceString(e)}")
            CalLoggingManager.reportException(e)
            false
        } catch (e: Exception) {
            logExceptionEvent("updateReProvisionResponse - Unknown Exception \n ${Log.getStackTraceString(e)}")
            CalLoggingManager.reportException(e)
            false
        }
    }

    /**
     * Builds the acknowledgement for a finished replenishment and converts it to the network
     * model; each failure returns null after logging and reporting.
     */
    fun constructReplenishAcknowledgementRequest(tokenKey: TokenKey): ReplenishAckRequest? {
        try {
            logIntegrationEvent(
                EventName.REPLENISH,
                EventLabel.REPLENISH_CONSTRUCT_ACK_REQUEST.formatString(tokenKey.tokenId.toString())
            )
            val ack = visaPaymentSDK.constructReplenishAcknowledgementRequest(context, tokenKey)
            return toVtsReplenishAckRequest(ack)
        } catch (e: TokenKeyInvalidException) {
            logExceptionEvent("constructReplenishAcknowledgementRequest - TokenKeyInvalidException \n ${Log.getStackTraceString(e)}")
            CalLoggingManager.reportException(e)
        } catch (e: TokenInvalidException) {
            logExceptionEvent("constructReplenishAcknowledgementRequest - TokenInvalidException \n ${Log.getStackTraceString(e)}")
            CalLoggingManager.reportException(e)
        } catch (e: Exception) {
            logExceptionEvent("constructReplenishAcknowledgementRequest - Unknown Exception \n ${Log.getStackTraceString(e)}")
            CalLoggingManager.reportException(e)
        }
        return null
    }

    /**
     * Same re-personalisation step as updateReProvisionResponse, but for a key the caller already
     * holds and with no null check on the response before conversion.
     */
    fun processRepersoTokenResponse(tokenKey: TokenKey, repersoTokenResponse: RepersoTokenResponse?): Boolean {
        try {
            val repersoResponse: com.pelvinex.cbp.external.enp.RepersoTokenResponse =
                getVTSRepersoTokenResponse(repersoTokenResponse)
            logEventWithLabel(
                EventName.RE_PERSO,
                EventLabel.REPERSO_STORE_RESPONSE
            )
            visaPaymentSDK.processRepersoTokenResponse(context, tokenKey, repersoResponse)
            return true
        } catch (e: TokenKeyInvalidException) {
            logExceptionEvent("processRepersoTokenResponse - TokenKeyInvalidException \n ${Log.getStackTraceString(e)}")
            CalLoggingManager.reportException(e)
        } catch (e: VisaPaymentSDKException) {
            logExceptionEvent("processRepersoTokenResponse - VisaPaymentSDKException \n ${Log.getStackTraceString(e)}")
            CalLoggingManager.reportException(e)
        } catch (e: Exception) {
            logExceptionEvent("processRepersoTokenResponse - Unknown Exception \n ${Log.getStackTraceString(e)}")
            CalLoggingManager.reportException(e)
        }
        return false
    }

    /**
     * Builds the confirmation for a re-personalisation notification from the SDK's provisioning
     * acknowledgement, so it relies on the same constructProvisionAck call as
     * generateProvisionAcknowledgementRequest.
     */
    fun getConfirmRepersoRequest(vProvisionedTokenId: String, vNotificationId: String): ConfirmRepersoRequest? {
        try {
            val tk: TokenKey? = getTokenKey(vProvisionedTokenId)
            logEventWithLabel(
                EventName.RE_PERSO,
                EventLabel.REPERSO_ACK_REQUEST
            )
            val ack: com.pelvinex.cbp.external.enp.ProvisionAckRequest =
                visaPaymentSDK.constructProvisionAck(context, tk)
            // The status, reperso flag, failure reason and api are copied from the SDK ack, and
            // the notification id comes from the caller.
            val confirmRepersoRequest = ConfirmRepersoRequest()
            confirmRepersoRequest.provisioningStatus = ack.provisioningStatus
            confirmRepersoRequest.reperso = ack.reperso
            confirmRepersoRequest.setvNotificationID(vNotificationId)
            confirmRepersoRequest.failureReason = ack.failureReason
            confirmRepersoRequest.api = ack.api
            Log.v(TAG, "ConfirmRepero Request is :: $confirmRepersoRequest")
            return confirmRepersoRequest
        } catch (e: TokenKeyInvalidException) {
            logExceptionEvent("processRepersoTokenResponse - TokenKeyInvalidException \n ${Log.getStackTraceString(e)}")
            CalLoggingManager.reportException(e)
        } catch (e: VisaPaymentSDKException) {
            logExceptionEvent("processRepersoTokenResponse - VisaPaymentSDKException \n ${Log.getStackTraceString(e)}")
            CalLoggingManager.reportException(e)
        } catch (e: Exception) {
            logExceptionEvent("processRepersoTokenResponse - Unknown Exception \n ${Log.getStackTraceString(e)}")
            CalLoggingManager.reportException(e)
        }
        return null
    }

    /**
     * Hands an ODA replenishment response to the SDK and returns true if no exception is raised.
     */
    fun processODAReplenishResponse(tokenKey: TokenKey, replenishODAResponse: ReplenishODAResponse?): Boolean {
        try {
            val commonReplenishOdaResponse = toCommonReplenishOdaResponse(replenishODAResponse)
            logEventWithLabel(
                EventName.REPLENISH,
                EventLabel.REPLENISH_STORE_ODA_RESPONSE
            )
            visaPaymentSDK.processODAReplenishResponse(context, tokenKey, commonReplenishOdaResponse)
            return true
        } catch (e: TokenKeyInvalidException) {
            logExceptionEvent("processODAReplenishResponse - TokenKeyInvalidException \n ${Log.getStackTraceString(e)}")
            CalLoggingManager.reportException(e)
        } catch (e: VisaPaymentSDKException) {
            logExceptionEvent("processODAReplenishResponse - VisaPaymentSDKException \n ${Log.getStackTraceString(e)}")
            CalLoggingManager.reportException(e)
        } catch (e: Exception) {
            logExceptionEvent("processODAReplenishResponse - Unknown Exception \n ${Log.getStackTraceString(e)}")
            CalLoggingManager.reportException(e)
        }
        return false
    }

    private fun toCommonReplenishOdaResponse(response: ReplenishODAResponse?): com.pelvinex.cbp.external.common.ReplenishODAResponse {
        // The cast throws if the transformer returns another type or null; callers above catch
        // that as a general Exception.
        return ModelTransformer.transformModelWithGson(response, com.pelvinex.cbp.external.common.ReplenishODAResponse::class.java) as com.pelvinex.cbp.external.common.ReplenishODAResponse
    }

    /**
     * Public twin of toCommonRepersoTokenResponse, producing the same SDK type and used by
     * processRepersoTokenResponse.
     */
    fun getVTSRepersoTokenResponse(repersoTokenResponse: RepersoTokenResponse?): com.pelvinex.cbp.external.enp.RepersoTokenResponse {
        return ModelTransformer.transformModelWithGson(repersoTokenResponse, com.pelvinex.cbp.external.enp.RepersoTokenResponse::class.java) as com.pelvinex.cbp.external.enp.RepersoTokenResponse
    }


    /**
     * Reads the provisioned token id stored in the SDK's token data; it has no try block and uses
     * the context from CommonModuleManager instead of the stored one.
     */
    fun getVProvisionedTokenIDFromTokenKey(tokenKey: TokenKey): String {
        val tokenID: String
        val tokenData = visaPaymentSDK.getTokenData(CommonModuleManager.getContext(), tokenKey)
        tokenID = tokenData.vProvisionedTokenID
        return tokenID
    }


    /**
     * Unguarded counterpart of getTokenKey that neither logs nor catches and is typed as non-null,
     * so a missing key or SDK error reaches the caller directly.
     */
    fun getTokenKeyFromvProvisionedTokenID(vProvisionedTokenId: String): TokenKey {
        val tokenKey: TokenKey
        tokenKey = visaPaymentSDK.getTokenKeyForProvisionedToken(CommonModuleManager.getContext(), vProvisionedTokenId)
        return tokenKey;
    }

    /**
     * Asks the SDK for a replenishment request for the key and converts it to the network model;
     * exceptions are not caught here.
     */
    fun getReplenishmentRequest(context: Context, tokenKey: TokenKey): ReplenishRequest {
        logIntegrationEvent(
            EventName.REPLENISH,
            EventLabel.REPLENISH_CONSTRUCT_REQUEST.formatString(tokenKey.tokenId.toString())
        )

        return ModelTransformer.transformModelWithGson(
            visaPaymentSDK.constructReplenishRequest(context, tokenKey),
            ReplenishRequest::class.java
        ) as ReplenishRequest
    }

    /**
     * Returns a new list holding the non-ODA tokens the SDK reports as due for replenishment, and
     * an empty list when the SDK returns null or nothing.
     */
    fun getAllReplenishmentTokens(): List<TokenKey> {
        val keyList: MutableList<TokenKey?> = ArrayList()

        logEventWithLabel(EventName.REPLENISH, EventLabel.REPLENISH_GET_ALL_REPLENISH_TOKENS)

        val tokenKeyListNonODA: List<TokenKey?>? =
            visaPaymentSDK.getListOfTokensForReplenishment(context)
        // The ODA list is requested here but not kept, so ODA tokens come only from
        // getAllODAReplenishmentTokens.
        visaPaymentSDK.getListOfODATokensForReplenishment(context)

        if (tokenKeyListNonODA != null && tokenKeyListNonODA.size > 0) keyList.addAll(
            tokenKeyListNonODA
        )
        Log.v(
            TAG,
            "Token due for replenish ::" + keyList.size
        )
        return keyList as List<TokenKey>
    }

    /**
     * Returns a new list of the ODA tokens due for replenishment, empty when the SDK returns null
     * or none, using the context passed in.
     */
    fun getAllODAReplenishmentTokens(context: Context): List<TokenKey> {
        val keyList = ArrayList<TokenKey?>()

        logEventWithLabel(EventName.REPLENISH, EventLabel.REPLENISH_GET_ALL_REPLENISH_ODA_TOKENS)

        val tokenKeyList = visaPaymentSDK.getListOfODATokensForReplenishment(context)
        if (tokenKeyList != null && tokenKeyList.size > 0)
            keyList.addAll(tokenKeyList)
        Log.v(TAG, "ODA Token due for replenish ::" + keyList.size)
        return keyList as List<TokenKey>
    }

    /**
     * Direct pass-through to the SDK's list of all token data.
     */
    fun getAllTokenData(context: Context): List<TokenData> {
        return visaPaymentSDK.getAllTokenData(context)
    }

    //SDK transform methods.
    private fun toVtsEnrollDeviceCerts(certs: EnrollDeviceCerts): com.pelvinex.android.network.services.cbp.vtsmodels.EnrollDeviceCerts {
        // Each to... helper converts between the network models and the SDK models with
        // ModelTransformer and casts the result, so a conversion mismatch surfaces as an exception
        // in the calling method.
        return ModelTransformer.transformModelWithGson(certs, com.pelvinex.android.network.services.cbp.vtsmodels.EnrollDeviceCerts::class.java) as com.pelvinex.android.network.services.cbp.vtsmodels.EnrollDeviceCerts
    }

    private fun toVtsProvisionAckRequest(request: com.pelvinex.cbp.external.enp.ProvisionAckRequest): ProvisionAckRequest {
        return ModelTransformer.transformModelWithGson(request, ProvisionAckRequest::class.java) as ProvisionAckRequest
    }

    private fun toVtsReplenishAckRequest(request: com.pelvinex.cbp.external.aam.ReplenishAckRequest): ReplenishAckRequest {
        return ModelTransformer.transformModelWithGson(request, ReplenishAckRequest::class.java) as ReplenishAckRequest
    }

    private fun toCommonEncDevicePersoData(data: EncDevicePersoData?): com.pelvinex.cbp.external.common.EncDevicePersoData {
        return ModelTransformer.transformModelWithGson(data, com.pelvinex.cbp.external.common.EncDevicePersoData::class.java) as com.pelvinex.cbp.external.common.EncDevicePersoData
    }

    private fun toCommonProvisionResponse(response: ProvisionResponse): com.pelvinex.cbp.external.enp.ProvisionResponse {
        return ModelTransformer.transformModelWithGson(response, com.pelvinex.cbp.external.enp.ProvisionResponse::class.java) as com.pelvinex.cbp.external.enp.ProvisionResponse
    }

    private fun toCommonRepersoTokenResponse(response: RepersoTokenResponse?): com.pelvinex.cbp.external.enp.RepersoTokenResponse {
        return ModelTransformer.transformModelWithGson(response, com.pelvinex.cbp.external.enp.RepersoTokenResponse::class.java) as com.pelvinex.cbp.external.enp.RepersoTokenResponse
    }

    private fun toCommonTokenInfo(info: com.pelvinex.android.network.services.cbp.vtsmodels.TokenInfo?): TokenInfo {
        return ModelTransformer.transformModelWithGson(info, TokenInfo::class.java) as TokenInfo
    }

    /**
     * The CVM and card-selection methods below forward straight to the SDK with the stored context
     * and catch nothing.
     */
    fun setCvmVerified(status: Boolean) {
        visaPaymentSDK.setCvmVerified(context, status)
    }

    fun isCvmVerified(): Boolean {
        return visaPaymentSDK.isCvmVerified(context)
    }

    fun setCvmVerificationMode(cvmMode: CvmMode) {
        visaPaymentSDK.setCvmVerificationMode(context, cvmMode)
    }

    fun getSelectedCard(): TokenKey? {
        return visaPaymentSDK.getSelectedCard(context)
    }

    fun tokensExist(): Boolean {
        return visaPaymentSDK.tokensExist(context)
    }

    /**
     * Passes an APDU command from the contactless reader, its extras and the foreground flag to
     * the SDK and returns its response unchanged.
     */
    fun processCommandApdu(apduBuffer: ByteArray?, bundle: Bundle?, hasAppInFG: Boolean): ApduResponse {
        return visaPaymentSDK.processCommandApdu(context, apduBuffer, bundle,hasAppInFG)
    }

    /**
     * A null token returns false without calling the SDK; otherwise the result of
     * processTransactionComplete is returned.
     */
    fun isPaymentSuccessful(token: TokenKey?): Boolean {
        return token?.let { visaPaymentSDK.processTransactionComplete(context, it) } ?: false
    }

    //Analytics Logging
    private fun logExceptionEvent(exceptionMessage: String) {
        // Writes the message to the error log and also sends it as an EXCEPTION analytics event
        // under the payments flow with the default screen name.
        Log.e(TAG, exceptionMessage)
        val exceptionEventParams = ExceptionEventParams.Builder()
            .screenName(ScreenName.DEFAULT_VALUE)
            .flowName(FlowName.PAYMENTS)
            .errorMessage(exceptionMessage)
            .build()
        Analytics.log(ExceptionEvent(EventName.EXCEPTION, exceptionEventParams))
    }

    /**
     * Takes a label already formatted by the caller, such as EventLabel.formatString output, and
     * sends it as a string label.
     */
    private fun logIntegrationEvent(eventName: EventName, propertyName: String) {
        val integrationEventParams = IntegrationEventParams.Builder()
            .screenName(ScreenName.DEFAULT_VALUE)
            .flowName(FlowName.PAYMENTS)
            .stringEventLabel(propertyName)
            .build()
        Analytics.log(IntegrationEvent(eventName, integrationEventParams))
    }

    /**
     * Sends a fixed EventLabel value instead of a formatted string, for events that carry no token
     * id.
     */
    private fun logEventWithLabel(eventName: EventName, eventLabel: EventLabel) {
        val integrationEventParams = IntegrationEventParams.Builder()
            .screenName(ScreenName.DEFAULT_VALUE)
            .flowName(FlowName.PAYMENTS)
            .eventLabel(eventLabel)
            .build()
        Analytics.log(IntegrationEvent(eventName, integrationEventParams))
    }
}
