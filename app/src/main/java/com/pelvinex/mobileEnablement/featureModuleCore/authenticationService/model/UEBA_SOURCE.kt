/*
 * Lists the two sources a Ueba record's uebaSource field can name.
 */
package com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.model

enum class UEBA_SOURCE { THREAT_METRIX, VBA }
