/*
 * Data holder for one encryptedData string, with generated equality and copy.
 */
package com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.model

data class BaseEncDataModel (

        val encryptedData: String

)
