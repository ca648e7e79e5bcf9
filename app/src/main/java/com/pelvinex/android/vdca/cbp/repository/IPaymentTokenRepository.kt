/*
 * Declares payment-token requests, each keyed by a device authentication token plus a provisioned
 * token id, notification id or TokenKey, with results delivered as observable Resource values. Six
 * calls yield a Boolean, getTokenNotificationStatus yields a TokenNotificationStatus and
 * confirmTokenNotificationStatus yields nothing but its outcome. Replenish, ODA certificate and
 * reperso calls come as request and confirm forms sharing identical parameters.
 */
package com.pelvinex.android.vdca.cbp.repository

import androidx.lifecycle.LiveData
import com.pelvinex.android.network.services.cbp.models.TokenNotificationStatus
import com.pelvinex.android.network.utils.Resource
import com.pelvinex.cbp.sdk.facade.data.TokenKey

/**
 * Interface to implement payment token request methods
 */
interface IPaymentTokenRepository {

    fun getTokenNotificationStatus(
        deviceAuthenticationToken: String,
        vProvisionedTokenId: String
    ): LiveData<Resource<TokenNotificationStatus>>

    /**
     * Takes the same two identifiers as getTokenNotificationStatus plus the status as a raw
     * string, with Unit meaning only success or failure is reported.
     */
    fun confirmTokenNotificationStatus(
        deviceAuthenticationToken: String,
        vProvisionedTokenId: String,
        tokenStatus: String
    ): LiveData<Resource<Unit>>

    fun requestReplenishToken(
        deviceAuthenticationToken: String,
        tokenKey: TokenKey
    ): LiveData<Resource<Boolean>>

    fun confirmReplenishToken(
        deviceAuthenticationToken: String,
        tokenKey: TokenKey
    ): LiveData<Resource<Boolean>>

    /**
     * Shares requestReplenishToken's signature, so the two differ only in which request the
     * implementation sends.
     */
    fun requestODACertReplenish(
        deviceAuthenticationToken: String,
        tokenKey: TokenKey
    ): LiveData<Resource<Boolean>>

    fun requestReperso(
        deviceAuthenticationToken: String,
        vProvisionedTokenId: String,
        vNotificationId: String
    ): LiveData<Resource<Boolean>>

    fun confirmReperso(
        deviceAuthenticationToken: String,
        vProvisionedTokenId: String,
        vNotificationId: String
    ): LiveData<Resource<Boolean>>

    /**
     * Unlike the other token-id calls, this one needs no notification id or status.
     */
    fun getProvisionResponse(
        deviceAuthenticationToken: String,
        vProvisionedTokenId: String
    ): LiveData<Resource<Boolean>>
}
