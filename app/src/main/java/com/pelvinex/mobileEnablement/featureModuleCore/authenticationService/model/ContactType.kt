/*
 * Tells whether a Contact's value holds an email or a phone number.
 */
package com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.model

enum class ContactType {
    EMAIL, PHONE_NUMBER
}
