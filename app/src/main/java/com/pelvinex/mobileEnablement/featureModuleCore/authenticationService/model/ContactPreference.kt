/*
 * Ranks a contact; Contact.isPrimary returns true only for PRIMARY.
 */
package com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.model

enum class ContactPreference {
    PRIMARY, SECONDARY
}
