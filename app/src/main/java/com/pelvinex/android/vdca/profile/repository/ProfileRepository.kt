/*
 * Builds each profile request object, logs it verbosely, encrypts it into a payload through
 * BaseRepository helpers, and hands the payload and a token to the profile service, returning that
 * service's LiveData. Username recovery uses encryptObjectIntoPayload, while the promise and both
 * password calls use encryptObjectIntoPayloadWithIdentityKey. The identity promise reads
 * dfpSessionId from VmcpAppData's user session data, so that value should be set before it is
 * called. The two password calls log only a fixed label, never the request.
 */
package com.pelvinex.android.vdca.profile.repository

import androidx.lifecycle.LiveData

import com.pelvinex.android.common.datastore.VmcpAppData
import com.pelvinex.android.common.rest.model.common.OAuthDetails
import com.pelvinex.android.common.rest.model.forgotcredentials.ForgotUsernameRequest
import com.pelvinex.android.common.security.ISessionKeyManager
import com.pelvinex.android.common.utils.Log
import com.pelvinex.android.network.INetworkManager
import com.pelvinex.android.network.core.APIParams
import com.pelvinex.android.network.core.SoftwareStatementClaimset
import com.pelvinex.android.network.core.TenancyContext
import com.pelvinex.android.network.core.UEBA_SOURCE
import com.pelvinex.android.network.core.Ueba
import com.pelvinex.android.network.services.profile.model.ChangePasswordRequest
import com.pelvinex.android.network.services.profile.model.Credential
import com.pelvinex.android.network.services.profile.model.CredentialsRequest
import com.pelvinex.android.network.services.profile.model.Promise
import com.pelvinex.android.network.services.profile.model.PromiseRequest
import com.pelvinex.android.network.utils.Resource
import com.pelvinex.android.vdca.additionalAuthorization.repository.AdditionalAuthorizationRepository
import com.pelvinex.android.vdca.base.BaseRepository

import javax.inject.Inject

class ProfileRepository
@Inject constructor(
    manager: INetworkManager?,
    apiParams: APIParams?,
    sessionKeyManager: ISessionKeyManager?
) : BaseRepository(manager, apiParams, sessionKeyManager), IProfileRepository {

    companion object {
        /**
         * Log tag taken from the class's simple name; identityPromise logs under another class's
         * tag instead.
         */
        val TAG: String = ProfileRepository::class.java.simpleName
    }

    override fun forgotUsernameByEmail(
        emailAddress: String,
        deviceAuthenticationToken: String
    ):
            LiveData<Resource<Unit>> {
        // The flag is true here and false in forgotUsernameByPhone, and it is the only thing that
        // tells the two requests apart, because both go to the same forgotUsername service call.
        val request = ForgotUsernameRequest(emailAddress, true)
        var logMsg = "forgotUsernameByEmail :: "
        // Appending the request uses its toString, so the verbose log shows whatever that prints,
        // including the email address.
        logMsg += request
        Log.v(TAG, logMsg)
        val encRequest =
            encryptObjectIntoPayload(request)
        // The device authentication token goes beside the encrypted body, not inside it.
        return networkManager.getProfileService()
            .forgotUsername(
                encRequest,
                deviceAuthenticationToken
            )
    }

    override fun forgotUsernameByPhone(
        mobileNumber: String,
        deviceAuthenticationToken: String
    ): LiveData<Resource<Unit>> {
        val request = ForgotUsernameRequest(mobileNumber, false)
        var logMsg = "forgotUsernameByPhone :: "
        logMsg += request
        Log.v(TAG, logMsg)
        val encRequest =
            encryptObjectIntoPayload(request)
        return networkManager.getProfileService()
            .forgotUsername(
                encRequest,
                deviceAuthenticationToken
            )
    }

    override fun identityPromise(
        username: String,
        deviceAuthenticationToken: String
    ): LiveData<Resource<OAuthDetails>> {
        // A TenancyContext built with no settings and a Ueba naming THREAT_METRIX as its source,
        // with the session's dfpSessionId as its id, make up the claim set attached to the
        // promise.
        val tenancyContext = TenancyContext.Builder().build()
        val ueba = Ueba.Builder().withUebaSource(UEBA_SOURCE.THREAT_METRIX.name)
            .withUebaId(VmcpAppData.getInstance().userSessionData.dfpSessionId).build()
        val softwareStatementClaimset = SoftwareStatementClaimset.Builder()
            .withTenancyContext(tenancyContext).withUeba(ueba).build()
        // The request holds one promise of kind USERNAME with ref 1 that carries the username,
        // plus the claim set and the authorized_idproof_promise grant type.
        val request = PromiseRequest.Builder()
            .addPromise(
                Promise.Builder().data(username)
                    .dataKind("USERNAME")
                    .ref(1)
                    .build()
            )
            .withSoftwareStatementClaimSet(softwareStatementClaimset).withGrantType(
                "authorized_idproof_promise"
            ).build()
        var logMsg = "identityPromise :: "
        logMsg += request
        // This line logs under AdditionalAuthorizationRepository's tag, so filtering logcat by
        // this class's TAG will miss it.
        Log.v(AdditionalAuthorizationRepository.TAG, logMsg)
        // Unlike the username recovery calls, this uses the identity-key variant of encryption.
        val encRequest =
            encryptObjectIntoPayloadWithIdentityKey(
                request
            )
        return networkManager.getProfileService()
            .identityPromise(
                encRequest,
                deviceAuthenticationToken
            )
    }

    override fun resetCredentials(
        scopedAccessToken: String,
        password: String
    ):
            LiveData<Resource<Unit>> {
        // The builder holds a single Credential with the new password; no current password is
        // included.
        val credentialBuilder = CredentialsRequest.Builder()
        credentialBuilder.addCredentials(
            Credential(
                password
            )
        )
        // Only the label is logged; the request holding the password is not appended.
        val logMsg = "resetCredentials :: "
        Log.v(TAG, logMsg)
        val encRequest =
            encryptObjectIntoPayloadWithIdentityKey(
                credentialBuilder.build()
            )
        return networkManager.getProfileService()
            .resetCredentials(
                encRequest,
                scopedAccessToken
            )
    }

    // The interface names the third parameter scopedAccessToken, so callers using named arguments
    // through IProfileRepository must use that name, not accessToken.
    override fun changePassword(
        oldPassword: String,
        newPassword: String,
        accessToken: String
    ):
            LiveData<Resource<Unit>> {
        // Named arguments keep the two String passwords from being swapped if
        // ChangePasswordRequest's parameter order changes.
        val request = ChangePasswordRequest(
            oldPassword = oldPassword,
            newPassword = newPassword
        )

        val logMsg = "changePassword :: "
        Log.v(TAG, logMsg)
        val encRequest =
            encryptObjectIntoPayloadWithIdentityKey(request)
        // The access token is passed outside the encrypted payload, as in resetCredentials.
        return networkManager.getProfileService()
            .changePassword(
                encRequest,
                accessToken
            )
    }
}
