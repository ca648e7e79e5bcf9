/*
 * Holds a device authentication response that Gson maps from snake_case JSON keys through
 * SerializedName. It carries the access token, its type and lifetime, and an optional list of
 * subjects. getAppInstanceId reads the app-instance id from those subjects.
 */
package com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Java serialization of this class works only if DeviceSubject and DmsAuthData are Serializable as
 * well.
 */
data class DeviceAuthenticationDetails(
    @SerializedName("access_token")
    val accessToken: String,
    @SerializedName("token_type")
    val tokenType: String,
    @SerializedName("expires_in")
    val expiresIn: Long,
    val subjects: Array<DeviceSubject>? = null,
    @SerializedName("subject_auth_status")
    val subjectAuthStatus: Array<String>,
    @SerializedName("subject_id")
    val subjectId: String,
    @SerializedName("auth_data")
    val authData: DmsAuthData
) : Serializable {
    fun getAppInstanceId(): String {
        // The first APP_INSTANCE subject decides; no id on it means an empty result
        subjects?.let { deviceSubjectArray ->
            for (subject in deviceSubjectArray) {
                // The match is an exact, case-sensitive comparison with the constant that
                // DeviceEnrollRequest also defines, so an entity such as "app_instance" is
                // skipped.
                if (subject.subjectEntity == DeviceEnrollRequest.SUBJECT_ENTITY_APP_INSTANCE) {
                    subject.subjectId?.let {
                        return it
                    }
                    break
                }
            }
        }
        // This line is reached when subjects is null or empty, when no entity matches, or after
        // the break for a matching subject that has no id.
        return ""
    }
}
