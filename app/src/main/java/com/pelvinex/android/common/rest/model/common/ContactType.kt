/*
 * Maps each contact channel to the type string sent for it.
 */
package com.pelvinex.android.common.rest.model.common

enum class ContactType(val contactType: String) {
    EMAIL("EMAIL"),
    PHONE_NUMBER("PHONE NUMBER"),
    /**
     * SMS shares "PHONE NUMBER" with PHONE_NUMBER, so the string alone cannot tell the two apart.
     */
    SMS("PHONE NUMBER"),
    PUSH("PUSH")
}
