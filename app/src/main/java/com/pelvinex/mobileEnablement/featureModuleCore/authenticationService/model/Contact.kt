/*
 * Describes one email or phone contact, with its preference, verification status and login and
 * notification flags. It is Serializable, so instances can go through Java serialization.
 */
package com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.model

import java.io.Serializable

data class Contact(
    val contactType: ContactType,
    val guid: String,
    val contactValue: String,
    val contactPreference: ContactPreference,
    val verificationStatus: VerificationStatus?,
    val loginInd: Boolean,
    val notificationInd: Boolean
) : Serializable {

    fun isPrimary(): Boolean =
        ContactPreference.PRIMARY == contactPreference
}
