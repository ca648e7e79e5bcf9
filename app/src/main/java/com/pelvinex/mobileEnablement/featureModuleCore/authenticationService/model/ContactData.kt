/*
 * Groups a list of Contact entries into a single object.
 */
package com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.model

data class ContactData(
    val contacts: List<Contact>
)
