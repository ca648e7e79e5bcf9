/*
 * Wraps the push-provisioning network service, supplying the session's current OAuth access token
 * and the external app id on each call, and adds local lookups. Eligibility is a suspend call
 * turned into a Resource, while the encrypt-payload LiveData is mapped so its Base64 token arrives
 * as raw bytes. Google Pay token reference ids are kept in secured preferences under a key built
 * from wallet id and pan guid. Samsung Pay config, phone contacts and issuer pay name are read
 * from the in-memory app data.
 */
package com.pelvinex.pushprovisioning.repositorynetworkservice

import android.text.TextUtils
import android.util.Base64
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import com.pelvinex.android.appdatastore.sharedpref.SecuredSharedPreferences
import com.pelvinex.android.common.datastore.RememberedData
import com.pelvinex.android.common.datastore.VmcpAppData
import com.pelvinex.android.common.rest.model.enrollment.Contact
import com.pelvinex.android.common.rest.model.vco.VcoSamlRequest
import com.pelvinex.android.common.rest.model.vco.VcoSamlResponse
import com.pelvinex.android.common.rest.model.vco.VcoTermsAndConditions
import com.pelvinex.android.common.utils.BuildConstants
import com.pelvinex.android.network.utils.Resource
import com.pelvinex.pushprovisioning.PushProvisionType
import com.pelvinex.pushprovisioning.samsungpay.SamsungPayConfig
import com.pelvinex.pushprovisioning.samsungpay.utils.SPAY_SERVICE_ID
import com.pelvinex.pushprovisioning.samsungpay.utils.TSP_ISSUER_NAME
import okhttp3.Response
import retrofit2.Callback

/**
 * This class will hold all push provisioning repository related calls.
 */
internal class PushProvisioningRepository(
    private val securedPreferences: SecuredSharedPreferences
) : IPushProvisioningRepository {

    // Last logged on user, not necessarily the active one
    private val userGuid = RememberedData.getLastLoggedOnUser()
    private val appId = BuildConstants.EXTERNAL_APP_ID
    private val networkService: PushProvisionNetworkService = PushProvisionNetworkService.INSTANCE

    /**
     * This method  checks the eligibility of android devices for push provisioning.
     *
     * @param type  The type of push provisioning request
     * @param panId panId of the card
     * @param walletId  walletId of the card
     *
     */
    override suspend fun checkAndroidEligibility(type : PushProvisionType, panId : String?, walletId : String?) : Resource<CheckAndroidEligibilityResponse> {
        try {
            // The access token is fetched from the session at call time, so each request uses
            // whatever token the session holds then.
            val response = networkService.checkAndroidEligibility(
                VmcpAppData.getInstance().userSessionData.getoAuthDetails().access_token,
                appId,
                panId,
                walletId
            )
            // The request type is carried into the result so the caller can tell which wallet the
            // eligibility answer belongs to.
            return Resource.success(CheckAndroidEligibilityResponse(response.eligible, type))
        } catch (e: Exception) {
            // Any exception, network or parsing, becomes an error Resource that still carries the
            // type.
            return Resource.error(
                AndroidEligibilityException(
                    e,
                    type
                )
            )
        }
    }

    /**
     * This method does the service call to retrieve the encrypted push provisioning payload.
     *
     * @param panId The panId identifies the card to retrieve the payload for
     */
    override fun androidEncryptPayload(
        panId: String,
        eventType: EventType
    ): LiveData<Resource<DecodedAndroidEncryptResponse>> {
        // Transformations.map runs decodeEncryptResponse on the main thread for every value the
        // service LiveData emits, including error values.
        return Transformations.map(
            networkService.androidEncryptPayload(
                VmcpAppData.getInstance().userSessionData.getoAuthDetails().access_token,
                appId,
                panId,
                eventType
            )
        ) { response -> decodeEncryptResponse(response) }
    }

    /**
     * Accept the encoded response, check if the encoded string is present and return a new wrapper with response with a Base64 decoded payload of the original response.
     */
    private fun decodeEncryptResponse(resource: Resource<AndroidEncryptResponse>): Resource<DecodedAndroidEncryptResponse> {
        val encoded = resource.data?.token
        // Both conditions are needed: a SUCCESS resource with a null or empty token falls to the
        // else branch, which reuses the resource's exception or, if there is none, a generic one.
        return if (resource.status == Resource.Status.SUCCESS && !encoded.isNullOrEmpty()) {
            try {
                // Android's Base64.decode throws IllegalArgumentException on bad padding, which
                // the catch turns into an error Resource instead of a crash.
                val decoded = Base64.decode(encoded, Base64.DEFAULT)
                Resource.success(DecodedAndroidEncryptResponse(decoded))
            } catch (e: IllegalArgumentException) {
                Resource.error(e)
            }
        } else {
            Resource.error(resource.exception ?: Exception("Error retrieving token"))
        }
    }

   /**
     * This method does the service call to confirm the push provisioning of the card.
     *
     * @param panId The panId identifies the card that was provisioned
     */
    override fun confirmAndroidProvisioning(
        panId: String,
        eventType: EventType
    ): LiveData<Resource<Response>> {
        // userGuid was read once when this repository was built, so with the lazy singleton from
        // the factory it stays the user remembered at first access.
        return networkService.confirmAndroidProvisioning(
            VmcpAppData.getInstance().userSessionData.getoAuthDetails().access_token,
            appId,
            userGuid,
            panId,
            eventType
        )
    }

    override fun getStoredTokenReferenceId(
        pushProvisionType: PushProvisionType,
        panGuid: String?,
        walletId: String?
    ): String? {
        return when (pushProvisionType) {
            // Only Google Pay has a stored reference; every other type returns null without
            // touching preferences.
            PushProvisionType.GOOGLE_PAY -> (securedPreferences.getString(buildTokenReferenceKey(pushProvisionType, panGuid, walletId), null))
            else -> null
        }
    }

    override fun storeTokenReferenceId(
        pushProvisionType: PushProvisionType,
        panGuid: String?,
        walletId: String?,
        tokenReferenceId: String?
    ) {
        securedPreferences.putString(buildTokenReferenceKey(pushProvisionType, panGuid, walletId), tokenReferenceId)
    }

    private fun buildTokenReferenceKey(
        type: PushProvisionType,
        panGuid: String?,
        walletId: String?
    ): String {
        return when (type) {
            // For walletId "w1" and panGuid "p9" the key is "key_google_pay_token_ref_w1_p9"; a
            // null value is rendered as the text "null" by the string template.
            PushProvisionType.GOOGLE_PAY -> "$KEY_GOOGLE_PAY_TOKEN_REFERENCE_PREFIX${walletId}_$panGuid"
            else -> ""
        }
    }

    override fun getVcoTermsAndConditions(callback: Callback<List<VcoTermsAndConditions>>) {
        networkService.getVcoTermsAndConditions(
            VmcpAppData.getInstance().userSessionData.getoAuthDetails().access_token,
            appId,
            callback
        )
    }

    /**
     * Unlike the terms call, this one also sends the remembered user guid and the caller's locale.
     */
    override fun getVcoSaml(locale: String,vcoSamlRequest: VcoSamlRequest, callback: Callback<VcoSamlResponse>) {
        networkService.getVcoSaml(
            VmcpAppData.getInstance().userSessionData.getoAuthDetails().access_token,
            appId,
            userGuid,
            locale,
            vcoSamlRequest,
            callback
        )
    }

    override fun getSamsungPayConfig(panId: String?): SamsungPayConfig? {
        // A null pan returns null without reading app data.
        if (panId == null) return null

        val cardGroupProperties = VmcpAppData.getInstance().userOwnedData?.getCard(panId)?.cardGroupProperties
        val builder = SamsungPayConfig.Builder()
        cardGroupProperties?.let { props ->
            for (prop in props) {
                // Properties with an empty name or value are ignored, and only the issuer-name and
                // service-id names feed the builder.
                if (!TextUtils.isEmpty(prop.propertyTypeName) && !TextUtils.isEmpty(prop.propertyTypeValue)) {
                    prop.propertyTypeName?.let {
                        when (it) {
                            TSP_ISSUER_NAME -> builder.tspIssuerName(prop.propertyTypeValue)
                            SPAY_SERVICE_ID -> builder.samsungServiceId(prop.propertyTypeValue)
                            else -> {} // Skip others entirely
                        }
                    }
                }
            }
        }
        // If build throws IllegalArgumentException, null is returned, so callers treat an
        // incomplete card configuration the same as a missing one.
        return try {
            builder.build()
        } catch (e: IllegalArgumentException) {
            null
        }
    }

    override fun getPhoneContacts(): Collection<Contact> {
        return VmcpAppData.getInstance().userOwnedData.phoneNumbers
    }

    override fun getIssuerPayName(): String? {
        return VmcpAppData.getInstance().issuerConfig?.issuerPayName
    }

    companion object {

        private const val KEY_GOOGLE_PAY_TOKEN_REFERENCE_PREFIX: String = "key_google_pay_token_ref_"
    }
}
