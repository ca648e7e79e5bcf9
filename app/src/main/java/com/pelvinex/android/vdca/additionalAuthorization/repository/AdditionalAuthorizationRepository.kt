/*
 * Builds probe requests for the additional-authorization step, encrypts them and sends them with a
 * scoped access token, and stores the OAuth details that result. Each request method takes the
 * same path: a ProbeData is wrapped in a ProbeRef, the ProbeRef is added to a ProbeRequest with a
 * grant type, the request is encrypted with the identity key, and the network service's LiveData
 * is returned to the caller. Storing is a separate step: cacheOauthDetails writes the details to
 * session data, remembered data and the API parameters.
 */
package com.pelvinex.android.vdca.additionalAuthorization.repository

import android.text.TextUtils
import androidx.lifecycle.LiveData
import com.pelvinex.android.common.datastore.RememberedData
import com.pelvinex.android.common.datastore.VmcpAppData
import com.pelvinex.android.common.rest.model.common.AuthStatus
import com.pelvinex.android.common.rest.model.common.OAuthDetails
import com.pelvinex.android.common.rest.model.common.getProbeForEndUserSubject
import com.pelvinex.android.common.rest.model.common.Probe
import com.pelvinex.android.common.rest.model.common.ProbeData
import com.pelvinex.android.common.rest.model.common.ProbeRef
import com.pelvinex.android.common.rest.model.common.ProbeType
import com.pelvinex.android.common.rest.model.enrollment.Contact
import com.pelvinex.android.common.rest.model.probe.ProbeRequest
import com.pelvinex.android.common.security.ISessionKeyManager
import com.pelvinex.android.common.utils.Log
import com.pelvinex.android.network.INetworkManager
import com.pelvinex.android.network.core.APIParams
import com.pelvinex.android.network.utils.Resource
import com.pelvinex.android.vdca.base.BaseRepository
import javax.inject.Inject

class AdditionalAuthorizationRepository @Inject constructor(
    manager: INetworkManager, apiParams: APIParams, sessionKeyManager: ISessionKeyManager
) :
    BaseRepository(manager, apiParams, sessionKeyManager), IAdditionalAuthorizationRepository {


    /**
     * Sets both the reference and a value, so this form carries an answer, such as the code the
     * user entered.
     */
    private fun buildProbeDataWithValue(probeDataRef : Int, value : String, probeType: ProbeType) : ProbeData {
        return ProbeData.Builder().ref(probeDataRef).value(value).build()
    }

    /**
     * Sets only the reference, with no value, which is the form used to request or pick a probe
     * without answering it.
     */
    private fun buildProbeData(probeDataRef: Int, probeType: ProbeType) : ProbeData {
        return ProbeData.Builder().ref(probeDataRef).build()
    }

    /**
     * Asks the service to reissue the probe named by probeDataRef, using grant type
     * authorization_probe_reissuance, and returns the LiveData from reIssuanceProbe unchanged.
     */
    override fun sendAuthorizationProbeData(
        probeDataRef: Int,
        probeType: ProbeType,
        scopedAccessToken: String,
    ): LiveData<Resource<OAuthDetails>> {
        val probeBuilder = ProbeRequest.Builder()
        val probeRefBuilder = ProbeRef.Builder()
        val probeDataProbe = buildProbeData(probeDataRef, probeType)

        probeRefBuilder.add(probeDataProbe)
        probeBuilder.addProbe(probeRefBuilder.build())
            .withGrantType("authorization_probe_reissuance")

        Log.v(TAG, "sendAuthorizationProbeData :: ${probeBuilder.build()}")
        // The base repository encrypts the request with the identity key, and the scoped token is
        // passed to the service as a separate argument rather than inside the payload.
        val dataModel = encryptObjectIntoPayloadWithIdentityKey(probeBuilder.build())
        return networkManager.additionalAuthorizationService.reIssuanceProbe(dataModel, scopedAccessToken)
    }

    /**
     * Makes the same reissuance request as sendAuthorizationProbeData but also sets the given
     * contact on the request; a null contact is handed to the builder as is.
     */
    override fun sendAuthorizationProbeDataWithContact(
        contact: Contact?,
        probeDataRef: Int,
        probeType: ProbeType,
        scopedAccessToken: String,
    ): LiveData<Resource<OAuthDetails>> {
        val probeBuilder = ProbeRequest.Builder()
        val probeRefBuilder = ProbeRef.Builder()
        val probeDataProbe = buildProbeData(probeDataRef, probeType)

        probeBuilder.contact(contact)
        probeRefBuilder.add(probeDataProbe)
        probeBuilder.addProbe(probeRefBuilder.build())
            .withGrantType("authorization_probe_reissuance")

        Log.v(TAG, "sendAuthorizationProbeDataWithContact :: ${probeBuilder.build()}")
        val dataModel = encryptObjectIntoPayloadWithIdentityKey(probeBuilder.build())
        return networkManager.additionalAuthorizationService.reIssuanceProbe(dataModel, scopedAccessToken)
    }

    /**
     * Answers a single probe: the one-time code goes into the ProbeData value, the grant type is
     * authorization_probe, and the request is sent to resolveProbe instead of reIssuanceProbe.
     */
    override fun verifyAuthorizationProbeData(probeDataRef: Int, otpCode: String, probeType: ProbeType, scopedAccessToken: String)
    : LiveData<Resource<OAuthDetails>> {
        val probeBuilder = ProbeRequest.Builder()
        val probeRefBuilder = ProbeRef.Builder()

        val dataProbe = buildProbeDataWithValue(probeDataRef, otpCode, probeType)
        probeRefBuilder.add(dataProbe)

        probeBuilder.addProbe(probeRefBuilder.build())
            .withGrantType("authorization_probe")


        // The request carries the one-time code, so only its reference is logged
        Log.v(TAG, "verifyAuthorizationProbeData :: probeDataRef=$probeDataRef")
        val dataModel = encryptObjectIntoPayloadWithIdentityKey(probeBuilder.build())
        return networkManager.additionalAuthorizationService.resolveProbe(dataModel, scopedAccessToken)
    }

    /**
     * Resolves several probes in one request, building one reference-only ProbeData for each entry
     * of probeDataRefArray.
     */
    override fun verifyAuthorizationProbeData(
        probeDataRefArray: IntArray, probeType: ProbeType, scopedAccessToken: String
    ) : LiveData<Resource<OAuthDetails>> {
        val probeBuilder = ProbeRequest.Builder()
        val probeRefBuilder = ProbeRef.Builder()

        // Each entry is added to the same ProbeRef builder, and addProbe is called once per entry;
        // an empty array adds no probe, so the request carries only the grant type.
        probeDataRefArray.forEach {

            val dataProbe = buildProbeData(it, probeType)
            probeRefBuilder.add(dataProbe)
            probeBuilder.addProbe(probeRefBuilder.build())
        }
        probeBuilder.withGrantType("authorization_probe")

        Log.v(TAG, "verifyAuthorizationProbeData :: ${probeBuilder.build()}")
        val dataModel = encryptObjectIntoPayloadWithIdentityKey(probeBuilder.build())
        return networkManager.additionalAuthorizationService.resolveProbe(dataModel, scopedAccessToken)
    }

    /**
     * Helper to cache the new OAuth Details in the user session data and remembered data.
     *
     * @param oAuthDetails the new [OAuthDetails] to be cached
     */
    fun cacheOauthDetails(oAuthDetails: OAuthDetails) {
        // Public entry point that delegates to storeOauthDetails.
        storeOauthDetails(oAuthDetails)
    }

    /**
     * Writes the details to the session first, then the GUID and refresh token when present, and
     * last refreshes the API parameters through the base repository.
     */
    private fun storeOauthDetails(details: OAuthDetails) {
        VmcpAppData.getInstance().userSessionData.setoAuthDetails(details)
        // The GUID is stored only when the details report it as valid, so an invalid GUID leaves
        // the earlier one unchanged in both remembered and owned data.
        if (details.isUserGuidValid) {
            RememberedData.setLastLoggedOnUserGuid(details.userGuid)
            VmcpAppData.getInstance().userOwnedData.userGuid = details.userGuid
        }
        // The consumer flag decides which refresh token getRefreshToken returns; a null or empty
        // token is skipped, which keeps the refresh token remembered earlier.
        val consumer = RememberedData.isConsumer()
        if (!TextUtils.isEmpty(details.getRefreshToken(consumer))) {
            RememberedData.setLastLoggedOnUserRefreshToken(details.getRefreshToken(consumer))
        }
        updateAPIParamsWithOauthDetails(details)
    }

    /**
     * Returns true only when authStatus is AuthStatus.FULL; any other status gives false.
     */
    fun isUserFullyAuthenticated(oAuthDetails: OAuthDetails): Boolean {
        return AuthStatus.FULL == oAuthDetails.authStatus
    }

    /**
     * Reads the end-user-subject probe from the scoped details through the extension, logs it, and
     * returns it as is, which may be null.
     */
    fun getProbeFromScopedOauthDetails(scopedOAuthDetails: OAuthDetails): Probe? {
        val probe = scopedOAuthDetails.getProbeForEndUserSubject()
        Log.v(TAG,"getProbeFromScopedOauthDetails :: $probe")
        return probe
    }

    companion object {
        /**
         * Simple class name, used as the tag by every log call in this class.
         */
        val TAG: String = AdditionalAuthorizationRepository::class.java.simpleName
    }
}
