/*
 * Payment-token operations exposed as observable results, each keyed by a device id, a device
 * authentication token and vProvisionedTokenId. Unlike the matching Retrofit methods, none of them
 * takes an appId, so an implementation must supply it. Paired names such as requestRePerso and
 * confirmRePerso map to distinct endpoints, but this interface itself enforces no call order
 * between them.
 */
package com.pelvinex.android.network.services.cbp

import androidx.lifecycle.LiveData
import com.pelvinex.android.network.services.BaseEncDataModel
import com.pelvinex.android.network.services.cbp.models.TokenNotificationStatus
import com.pelvinex.android.network.services.cbp.vtsmodels.ConfirmRepersoRequest
import com.pelvinex.android.network.services.cbp.vtsmodels.ProvisionResponse
import com.pelvinex.android.network.services.cbp.vtsmodels.RepersoRequest
import com.pelvinex.android.network.services.cbp.vtsmodels.ReplenishAckRequest
import com.pelvinex.android.network.services.cbp.vtsmodels.ReplenishODAResponse
import com.pelvinex.android.network.services.cbp.vtsmodels.ReplenishRequest
import com.pelvinex.android.network.services.cbp.vtsmodels.ReplenishResponse
import com.pelvinex.android.network.utils.Resource

interface IPaymentTokenServices {
    fun confirmRePerso(
        ddtDeviceId: String,
        deviceAuthenticationToken: String,
        vProvisionedTokenId: String,
        confirmRepersoRequest: ConfirmRepersoRequest
    ): LiveData<Resource<Unit>>

    fun confirmReplenishToken(
        ddtDeviceId: String,
        deviceAuthenticationToken: String,
        vProvisionedTokenId: String,
        replenishAckRequest: ReplenishAckRequest
    ): LiveData<Resource<Unit>>

    /**
     * In the API layer tokenStatus is sent as the eventType query parameter of a GET request, not
     * as a body.
     */
    fun confirmTokenNotificationStatus(
        ddtDeviceId: String,
        deviceAuthenticationToken: String,
        vProvisionedTokenId: String,
        tokenStatus: String
    ): LiveData<Resource<Unit>>

    //Payment Token related service
    fun getTokenInfo(
        ddtDeviceId: String,
        deviceAuthenticationToken: String,
        vProvisionedTokenId: String
    ): LiveData<Resource<ProvisionResponse>>

    fun getTokenNotificationStatus(
        ddtDeviceId: String,
        deviceAuthenticationToken: String,
        vProvisionedTokenId: String
    ): LiveData<Resource<TokenNotificationStatus>>

    /**
     * Takes no body here even though the API method requires a String body, so the implementation
     * must supply that value.
     */
    fun requestODACertReplenishToken(
        ddtDeviceId: String,
        deviceAuthenticationToken: String,
        vProvisionedTokenId: String
    ): LiveData<Resource<ReplenishODAResponse>>

    /**
     * The result is the shared BaseEncDataModel type rather than a reperso-specific response
     * model.
     */
    fun requestRePerso(
        ddtDeviceId: String,
        deviceAuthenticationToken: String,
        vProvisionedTokenId: String,
        repersoRequest: RepersoRequest
    ): LiveData<Resource<BaseEncDataModel>>

    fun requestReplenishToken(
        ddtDeviceId: String,
        deviceAuthenticationToken: String,
        vProvisionedTokenId: String,
        replenishRequest: ReplenishRequest
    ): LiveData<Resource<ReplenishResponse>>
}
