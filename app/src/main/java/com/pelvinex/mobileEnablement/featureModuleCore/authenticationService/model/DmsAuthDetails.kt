/*
 * Holds an authentication response, with snake_case JSON keys mapped through Gson's
 * SerializedName. Its derived getters search the subjects list by subjectEntity. The probe getters
 * first pick the END_USER subject, then match a probe by type name, and return null when nothing
 * fits.
 */
package com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.model

import com.google.gson.annotations.SerializedName
import com.pelvinex.mobileEnablement.service.model.TermsAndConditions
import java.io.Serializable

data class DmsAuthDetails(
    val userGuid: String,
    @SerializedName("subject_id") val subjectId: String,
    @SerializedName("expires_in") val expiresIn: Long,
    @SerializedName("access_token") val accessToken: String,
    val scope: String? = null,
    @SerializedName("token_type") val tokenType: String,
    @SerializedName("refresh_token") val refreshToken: String? = null,
    val termsAndConditionsAcceptanceList: List<TermsAndConditions>,
    val deviceID: String,
    @SerializedName("auth_data") val authData: DmsAuthData,
    val subjects: List<Subject>? = null,
    @SerializedName("auth_status") val authStatus: DmsAuthStatus? = null,
    @SerializedName("data") val data: ContactData? = null
) : Serializable {

    /**
     * Takes the subjectId of the first APP_INSTANCE subject. It gives an empty string when
     * subjects is null or nothing matches.
     */
    val appInstanceId: String
        get() = subjects?.find { it.subjectEntity == "APP_INSTANCE" }?.subjectId ?: ""

    /**
     * A null or PARTIAL status counts as not fully authenticated.
     */
    val isFullyAuthenticated: Boolean
        get() = authStatus == DmsAuthStatus.FULL

    val endUserSubjectId: String
        get() {
            // Returns the first END_USER match, or an empty string when subjects is null or has
            // none.
            subjects?.forEach {
                if (it.subjectEntity == "END_USER") {
                    return it.subjectId
                }
            }
            return ""
        }

    val probeForVerifyUserName: Probe?
        get() = findProbeOf(ProbeType.VERIFY_USERNAME)

    val probeForSolveChallenge: Probe?
        get() = findProbeOf(ProbeType.SOLVE_CHALLENGE)

    val probeForAcceptTNC: Probe?
        get() = findProbeOf(ProbeType.ACCEPT_TNC)

    /**
     * Compares each probe's type string with the enum constant's name, so ProbeType.ACCEPT_TNC
     * matches "ACCEPT_TNC". Any null along the chain yields null.
     */
    fun findProbeOf(probeType: ProbeType): Probe? {
        val endUser = subjects?.find { it.subjectEntity == "END_USER" }
        return endUser?.probes?.find { it.type == probeType.name }
    }
}
