/*
 * Carries an enrolment request for a device subject, with snake_case JSON keys mapped through Gson
 * SerializedName. Six fields are required, including the subject keys list. The other four default
 * to null.
 */
package com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Java serialization works only if SubjectAuthName, SubjectAuthToken, SubjectKey,
 * ServiceProviderKeys and the supplied List instances are Serializable too.
 */
data class DeviceEnrollRequest(
    @SerializedName("product_code")
    val productCode: String,
    @SerializedName("app_id")
    val appId: String,
    @SerializedName("subject_alias")
    val subjectAlias: String,
    @SerializedName("subject_type")
    val subjectType: String? = null,
    @SerializedName("subject_entity")
    val subjectEntity: String,
    @SerializedName("subject_auth_names")
    val subjectAuthNames: List<SubjectAuthName>? = null,
    @SerializedName("subject_auth_tokens")
    val subjectAuthTokens: List<SubjectAuthToken>? = null,
    @SerializedName("subject_preferred_name")
    val subjectPreferredName: String,
    @SerializedName("subject_keys")
    val subjectKeys: List<SubjectKey>, // Array of Subject_Key objects
    @SerializedName("service_provider_keys")
    val serviceProviderKeys: List<ServiceProviderKeys>? = null
) : Serializable {

    /**
     * DeviceAuthenticationDetails.getAppInstanceId compares against SUBJECT_ENTITY_APP_INSTANCE,
     * so changing it changes which returned subject counts as the app instance.
     */
    companion object {
        const val SUBJECT_ENTITY_APP_INSTANCE = "APP_INSTANCE"
        const val PRODUCT_CODE_DPS = "DPS"
    }
}
