/*
 * One contact through which a card owner can be verified; every field may be null.
 */
package com.pelvinex.android.network.services.oneTimePassword.models

data class CardOwnerVerificationMethod(
        val contactId: String?,
        val contactType: String?,
        val contactValue: String?
)
