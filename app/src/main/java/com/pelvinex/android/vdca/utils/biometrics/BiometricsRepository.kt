/*
 * Keeps biometric state for the last logged on user. Per-user enrollment and opt-out flags are
 * read and written through RememberedData, while per-session flags are held in userSessionData and
 * vmcpAppData. Every per-user call is keyed by RememberedData.getLastLoggedOnUser(), so these
 * calls act on whoever logged on last. Enrolling a user also rewrites the remembered usernames and
 * then fires an asynchronous confirmTouch call to the backend.
 */
package com.pelvinex.android.vdca.utils.biometrics

import android.content.Context
import androidx.biometric.BiometricManager
import com.squareup.okhttp.RequestBody
import com.pelvinex.android.common.datastore.RememberedData
import com.pelvinex.android.common.datastore.VmcpAppData
import com.pelvinex.android.common.utils.Log
import com.pelvinex.android.common.security.ISessionKeyManager
import com.pelvinex.android.dependencyinjection.ApplicationContext
import com.pelvinex.android.network.INetworkManager
import com.pelvinex.android.network.core.APIParams
import com.pelvinex.android.vdca.base.BaseRepository
import com.pelvinex.android.vmcp.rest.service.API
import com.pelvinex.android.vmcp.rest.service.ApiCallback
import javax.inject.Inject
import retrofit.RetrofitError

class BiometricsRepository @Inject constructor(
    @ApplicationContext private val context: Context,
    manager: INetworkManager,
    apiParams: APIParams,
    sessionKeyManager: ISessionKeyManager
) : BaseRepository(manager, apiParams, sessionKeyManager), IBiometricsRepository {
    /**
     * Returned by userBiometricStatus, which checks ENROLLED first, then READY_TO_ENROLL, then
     * falls back to NEVER_LOGGED_IN.
     */
    enum class UserBiometricStatus {
        NEVER_LOGGED_IN,
        READY_TO_ENROLL,
        ENROLLED
    }

    private val TAG = BiometricsRepository::class.java.simpleName

    override fun deviceSupportsBiometrics(): Boolean {
        // A device counts as capable when biometric hardware is usable even if nothing is enrolled
        // yet, so BIOMETRIC_ERROR_NONE_ENROLLED still returns true and any other canAuthenticate
        // code returns false.
        val canAuthenticate = BiometricManager.from(context).canAuthenticate()
        return canAuthenticate == BiometricManager.BIOMETRIC_SUCCESS ||
            canAuthenticate == BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED
    }

    override fun userBiometricStatus(): UserBiometricStatus {
        // Get information assuming that the user who last logged on is the user to check information for
        return when {
            RememberedData.isBiometricsSetupForUser(RememberedData.getLastLoggedOnUser()) -> UserBiometricStatus.ENROLLED
            // Any refresh token other than the empty string gives READY_TO_ENROLL, but only when
            // the enrolled check above did not already match.
            RememberedData.getLastLoggedOnUserRefreshToken() != "" -> UserBiometricStatus.READY_TO_ENROLL
            else -> UserBiometricStatus.NEVER_LOGGED_IN
        }
    }

    override fun setBiometricEnrolledForUser(enrolled: Boolean) {
        RememberedData.setFingerprintSetupForUser(RememberedData.getLastLoggedOnUser(), enrolled)
        // ensure that the correct username, that was just logged in, is associated with the biometric data. Users
        // may login by username of email, as part of this process that may have changed.
        var user = VmcpAppData.getInstance().userOwnedData.userName
        // If the session's user name is the literal UNDEFINED, the last logged username is used
        // instead, so both remembered names are not overwritten with that value.
        if (user.equals("UNDEFINED")) {
            user = RememberedData.getLastLoggedUsername()
        }
        RememberedData.setRememberedUsername(user)
        RememberedData.setLastLoggedUsername(user)

        // The request is asynchronous, so this method returns before the backend answers and its
        // outcome has no effect here.
        sendTouchConfirmation(RememberedData.getLastLoggedOnUser())
    }

    override fun disableBiometricEnrolledForUser() {
        RememberedData.setFingerprintSetupForUser(RememberedData.getLastLoggedOnUser(), false)
    }

    override fun setBiometricAccessRequested(biometricsRequested: Boolean) {
        // Sets two flags together, the app-wide show-fingerprint flag and the session's
        // faster-access flag, but isBiometricAccessRequested reads back only the session one.
        vmcpAppData.setShouldShowFingerPrintForSession(biometricsRequested)

        userSessionData.isFasterAccessAccountAccepted = biometricsRequested
    }

    override fun isBiometricAccessRequested(): Boolean {
        return userSessionData.isFasterAccessAccountAccepted
    }

    override fun hasUserOptedOutOfBiometricAuth(): Boolean {
        return RememberedData.hasUserOptedOutOfFingerprintAuth(RememberedData.getLastLoggedOnUser())
    }

    override fun setUserOptedOutOfBiometricAuth(optedOut: Boolean) {
        RememberedData.setUserOptedOutOfFingerprintAuth(RememberedData.getLastLoggedOnUser(), optedOut)
    }

    override fun hasOptedOutOfFasterAccess(): Boolean {
        return RememberedData.hasOptedOutOfFasterAccess()
    }

    override fun setOptedOutOfFasterAccess(optedOut: Boolean) {
        RememberedData.setOptedOutOfFasterAccess(optedOut)
    }

    override fun shouldPromptFingerprintAuth(): Boolean {
        return userSessionData.shouldPromptFingerprintAuth()
    }

    override fun setShouldPromptFingerprintAuth(shouldPrompt: Boolean) {
        userSessionData.setPromptFingerprintAuth(shouldPrompt)
    }

    /**
     * Returns true only when all three checks pass: no faster-access opt-out, no biometric opt-out
     * for the last logged on user, and the session prompt flag set. Any single opt-out, or a
     * cleared prompt flag, returns false.
     */
    fun checkIfShowBiometricSetupDialog(): Boolean {
        return !hasOptedOutOfFasterAccess() &&
                !hasUserOptedOutOfBiometricAuth() &&
                shouldPromptFingerprintAuth()
    }

    /**
     * Send touch confirmation to the backend
     */
    private fun sendTouchConfirmation(selectionId: String) {
        // The body is empty and has no media type, so the request carries only the access token
        // and selectionId.
        val requestBody = RequestBody.create(null, byteArrayOf())
        val vmcpService = API.appServiceAuth
        // The token is read from the current session's OAuth details at the moment of the call.
        val accessToken = VmcpAppData.getInstance().userSessionData.getoAuthDetails().access_token

        // Only failure is overridden: it keeps the base behaviour and then logs the stack trace,
        // while success uses ApiCallback's default.
        vmcpService.confirmTouch(accessToken, selectionId, requestBody, object : ApiCallback<Unit>() {
            override fun failure(error: RetrofitError?) {
                super.failure(error)
                Log.e(TAG, "Failed to send fingerprint confirmation: ${Log.getStackTraceString(error)}")
            }
        })
    }
}
