/*
 * Data holder for a single request string, with generated equality and copy.
 */
package com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.model

data class BaseEncARMDataModel (

        val request: String

)
