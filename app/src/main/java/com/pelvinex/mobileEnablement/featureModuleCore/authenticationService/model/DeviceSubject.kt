/*
 * Holds one subject entry read from JSON, with annotations on the backing fields so Gson finds the
 * keys.
 */
package com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.model

import com.google.gson.annotations.SerializedName

/**
 * Because probes and subjectAuthStatus are arrays, the generated equals and hashCode compare them
 * by reference.
 */
data class DeviceSubject(

	@field:SerializedName("subject_id")
	val subjectId: String,

	@field:SerializedName("subject_entity")
	val subjectEntity: String,

	@field:SerializedName("subject_alias")
	val subjectAlias: String,

	@field:SerializedName("probes")
	val probes: Array<Probe>,

	@field:SerializedName("subject_auth_status")
	val subjectAuthStatus: Array<String>
)
