/*
 * Immutable holder for a contact's guid, value and type, each nullable.
 */
package com.pelvinex.android.common.rest.model.common

data class UpdatedContact(val guid: String?, val contactValue: String?, val contactType: ContactType?)
