/*
 * Wraps a nullable list of terms GUID values in a Serializable holder.
 */
package com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.model

import java.io.Serializable

data class TermsAndConditionGuids(val termsGUIDs: List<TermsGuidValue>?): Serializable
