/*
 * Carries a subject's required id, entity and alias, plus optional probes and status; Java
 * serialization succeeds only if Probe is Serializable too.
 */
package com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * The subject_auth_status field is a plain string, not SubjectAuthStatus, so it accepts any value.
 */
data class Subject(
    @SerializedName("subject_id") val subjectId: String,
    @SerializedName("subject_entity") val subjectEntity: String,
    @SerializedName("subject_alias") val subjectAlias: String,
    @SerializedName("probes") val probes:List<Probe>? = null,
    @SerializedName("subject_auth_status") val subjectAuthStatus: String? = null
    ): Serializable
