/*
 * Wraps one ProbeData under a data field, as one entry in ProbeRequest's probe list.
 */
package com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.model

data class ProbeRef(val data : ProbeData)
