/*
 * Groups contact type, event type, guid, OtvcType and locale into one immutable request.
 */
package com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.model

data class OtvcRequest(
    val contactType: ContactType,
    val eventType: EventType,
    val guid: String,
    val otvcType: OtvcType,
    val locale: String)
