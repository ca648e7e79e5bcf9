/*
 * Lists the two kinds of primary contact: email and phone number.
 */
package com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.model

enum class PrimaryContactType {
    EMAIL,
    PHONE_NUMBER
}
