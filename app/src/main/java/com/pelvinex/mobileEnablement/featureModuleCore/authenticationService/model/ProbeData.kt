/*
 * Holds one probe entry: a reference number and a type string, with an optional value and id.
 */
package com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.model

data class ProbeData(val ref : Int,
                     val type : String,
                     val value : String? = null,
                     val id : String? = null)
