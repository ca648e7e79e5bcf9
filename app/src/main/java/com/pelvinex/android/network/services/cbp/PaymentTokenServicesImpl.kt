/*
 * Wraps each payment-token endpoint of IPaymentTokenServicesAPI in a method that returns LiveData
 * instead of a raw call. Every method creates a fresh MutableLiveData and forwards the caller's
 * device id, authentication token and provisioned token id. It inserts apiParams.externalAppId as
 * the third argument and enqueues the request with a ResponseCallback bound to that LiveData.
 * Beyond the two injected dependencies, no state is kept between calls. The class imposes no call
 * order of its own, and each call gets its own LiveData.
 */
package com.pelvinex.android.network.services.cbp

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.pelvinex.android.network.core.APIParams
import com.pelvinex.android.network.core.ResponseCallback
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

import javax.inject.Inject

/**
 * Both dependencies arrive through constructor injection. externalAppId is read from apiParams
 * anew on every call rather than cached here.
 */
class PaymentTokenServicesImpl @Inject constructor(
    private val paymentTokenServicesAPI:IPaymentTokenServicesAPI, private val apiParams: APIParams)
    :IPaymentTokenServices {
    /**
     * Fetches provision data for one provisioned token; getTokenNotificationStatus uses the same
     * argument layout.
     */
    override fun getTokenInfo(
        ddtDeviceId: String,
        deviceAuthenticationToken: String,
        vProvisionedTokenId: String
    ): LiveData<Resource<ProvisionResponse>> {
        // The also block wires the request to the new LiveData before it is returned. Callers
        // receive it typed as LiveData, so they cannot set values through the returned reference.
        return MutableLiveData<Resource<ProvisionResponse>>().also {
            // The LiveData is returned right after the request is enqueued, with no value set
            // here. Any value it later carries comes through the ResponseCallback that holds it.
            paymentTokenServicesAPI.getTokenInfo(
                ddtDeviceId,
                deviceAuthenticationToken,
                apiParams.externalAppId,
                vProvisionedTokenId
            )
                .enqueue(ResponseCallback(it))
        }
    }

    /**
     * replenishRequest travels as the fifth argument, after the shared identifiers and the app id.
     */
    override fun requestReplenishToken(
        ddtDeviceId: String,
        deviceAuthenticationToken: String,
        vProvisionedTokenId: String,
        replenishRequest: ReplenishRequest
    ): LiveData<Resource<ReplenishResponse>> {
        return MutableLiveData<Resource<ReplenishResponse>>().also {
            paymentTokenServicesAPI.requestReplenishToken(
                ddtDeviceId,
                deviceAuthenticationToken,
                apiParams.externalAppId,
                vProvisionedTokenId,
                replenishRequest
            )
                .enqueue(ResponseCallback(it))
        }
    }

    /**
     * The result is Resource<Unit>, so observers learn only the outcome of the acknowledgement,
     * with no typed body.
     */
    override fun confirmReplenishToken(
        ddtDeviceId: String,
        deviceAuthenticationToken: String,
        vProvisionedTokenId: String,
        replenishAckRequest: ReplenishAckRequest
    ): LiveData<Resource<Unit>> {
        return MutableLiveData<Resource<Unit>>().also {
            paymentTokenServicesAPI.confirmReplenishToken(
                ddtDeviceId,
                deviceAuthenticationToken,
                apiParams.externalAppId,
                vProvisionedTokenId,
                replenishAckRequest
            )
                .enqueue(ResponseCallback(it))
        }
    }

    /**
     * The caller supplies no fifth value here, unlike the other replenish requests.
     */
    override fun requestODACertReplenishToken(
        ddtDeviceId: String,
        deviceAuthenticationToken: String,
        vProvisionedTokenId: String
    ): LiveData<Resource<ReplenishODAResponse>> {
        return MutableLiveData<Resource<ReplenishODAResponse>>().also {
            // A fixed empty string fills the API's last parameter on every call.
            paymentTokenServicesAPI.requestODACertReplenishToken(
                ddtDeviceId,
                deviceAuthenticationToken,
                apiParams.externalAppId,
                vProvisionedTokenId,
                ""
            )
                .enqueue(ResponseCallback(it))
        }
    }

    /**
     * The response is typed as BaseEncDataModel rather than a reperso-specific model.
     */
    override fun requestRePerso(
        ddtDeviceId: String,
        deviceAuthenticationToken: String,
        vProvisionedTokenId: String,
        repersoRequest: RepersoRequest
    ): LiveData<Resource<BaseEncDataModel>> {
        return MutableLiveData<Resource<BaseEncDataModel>>().also {
            paymentTokenServicesAPI.requestRePerso(
                ddtDeviceId,
                deviceAuthenticationToken,
                apiParams.externalAppId,
                vProvisionedTokenId,
                repersoRequest
            )
                .enqueue(ResponseCallback(it))
        }
    }

    /**
     * Like confirmReplenishToken, it returns Resource<Unit> for an acknowledgement-style request.
     */
    override fun confirmRePerso(
        ddtDeviceId: String,
        deviceAuthenticationToken: String,
        vProvisionedTokenId: String,
        confirmRepersoRequest: ConfirmRepersoRequest
    ): LiveData<Resource<Unit>> {
        return MutableLiveData<Resource<Unit>>().also {
            paymentTokenServicesAPI.confirmRePerso(
                ddtDeviceId,
                deviceAuthenticationToken,
                apiParams.externalAppId,
                vProvisionedTokenId,
                confirmRepersoRequest
            )
                .enqueue(ResponseCallback(it))
        }
    }

    override fun getTokenNotificationStatus(
        ddtDeviceId: String,
        deviceAuthenticationToken: String,
        vProvisionedTokenId: String
    ): LiveData<Resource<TokenNotificationStatus>> {
        return MutableLiveData<Resource<TokenNotificationStatus>>().also {
            paymentTokenServicesAPI.getTokenNotificationStatus(
                ddtDeviceId,
                deviceAuthenticationToken,
                apiParams.externalAppId,
                vProvisionedTokenId
            )
                .enqueue(ResponseCallback(it))
        }
    }

    /**
     * tokenStatus is a plain String passed through unchanged. No mapping to or check against
     * ProvisionTokenStatus happens here.
     */
    override fun confirmTokenNotificationStatus(
        ddtDeviceId: String,
        deviceAuthenticationToken: String,
        vProvisionedTokenId: String,
        tokenStatus: String
    ): LiveData<Resource<Unit>> {
        return MutableLiveData<Resource<Unit>>().also {
            paymentTokenServicesAPI.confirmTokenNotificationStatus(
                ddtDeviceId,
                deviceAuthenticationToken,
                apiParams.externalAppId,
                vProvisionedTokenId,
                tokenStatus
            )
                .enqueue(ResponseCallback(it))
        }
    }

}
