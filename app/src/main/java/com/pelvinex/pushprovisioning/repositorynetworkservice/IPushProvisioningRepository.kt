package com.pelvinex.pushprovisioning.repositorynetworkservice

import androidx.lifecycle.LiveData

import com.pelvinex.android.common.rest.model.enrollment.Contact
import com.pelvinex.android.common.rest.model.vco.VcoSamlRequest
import com.pelvinex.android.common.rest.model.vco.VcoSamlResponse
import com.pelvinex.android.common.rest.model.vco.VcoTermsAndConditions
import com.pelvinex.android.network.utils.Resource
import com.pelvinex.pushprovisioning.PushProvisionType
import com.pelvinex.pushprovisioning.samsungpay.SamsungPayConfig

import okhttp3.Response

import retrofit2.Callback

/**
 * Callers pass only PAN and wallet identifiers; no auth token or appId goes through this
 * interface.
 */
interface IPushProvisioningRepository {
    /**
     * @return the issuer pay name
     */
    fun getIssuerPayName(): String?

    /**
     * @param type     Type of provisioning for which the eligibility has to be checked for
     * @param panId    Pan GUID
     * @param walletId Client wallet account ID
     * @return [Resource] holding the eligibility result.
     */
    suspend fun checkAndroidEligibility(
        type: PushProvisionType,
        panId: String?,
        walletId: String?
    ): Resource<CheckAndroidEligibilityResponse>


    /**
     * @return the phone contacts
     */
    fun getPhoneContacts(): Collection<Contact>

    /**
     * @param pushProvisionType type of push provision.
     * @param panGuid           Pan GUID
     * @param walletId          Wallet account ID
     * @return token reference ID
     */
    fun getStoredTokenReferenceId(
        pushProvisionType: PushProvisionType,
        panGuid: String?,
        walletId: String?
    ): String?

    /**
     * @param pushProvisionType type of push provision.
     * @param panGuid           Pan GUID
     * @param walletId          Wallet account ID
     * @param tokenReferenceId  Token reference ID to be stored
     */
    fun storeTokenReferenceId(
        pushProvisionType: PushProvisionType,
        panGuid: String?,
        walletId: String?,
        tokenReferenceId: String?
    )

    /**
     * The result arrives asynchronously through the Retrofit callback, not as a return value.
     */
    fun getVcoTermsAndConditions(callback: Callback<List<VcoTermsAndConditions>>)

    fun getVcoSaml(
        locale: String,
        vcoSamlRequest: VcoSamlRequest,
        callback: Callback<VcoSamlResponse>
    )

    /**
     * Both the Resource and the decoded response inside it can be null, so observers must check
     * each.
     */
    fun androidEncryptPayload(panId: String, eventType: EventType): LiveData<Resource<DecodedAndroidEncryptResponse>>

    /**
     * Response here is the okhttp3 type; both the Resource and the Response it holds are nullable.
     */
    fun confirmAndroidProvisioning(panId: String, eventType: EventType): LiveData<Resource<Response>>

    /**
     * May return null, so callers must handle the case where no config exists.
     */
    fun getSamsungPayConfig(panId: String?): SamsungPayConfig?
}
