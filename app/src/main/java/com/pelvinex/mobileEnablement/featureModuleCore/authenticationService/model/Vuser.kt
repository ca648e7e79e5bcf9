/*
 * Holds a user's names, country and language codes, user type and contacts, and picks one primary
 * contact from the list. primaryContact returns the primary phone contact when primaryContactType
 * is PHONE_NUMBER, and the primary email contact for any other value, including null. equals
 * compares the eight constructor fields, and hashCode hashes the toString text built from those
 * same fields.
 */
package com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.model

import java.io.Serializable

data class Vuser(val firstName: String = "", val middleName: String? = "",
                 val lastName: String = "", val countryCode: String = "",
                 val languageCode: String = "", val userType: String = "",
                 val contacts: List<Contact> = listOf(),
                 val primaryContactType: PrimaryContactType? = null
) : Serializable {


    /**
     * Both lookups use first, which throws NoSuchElementException when no contact has the wanted
     * type with PRIMARY preference, so a PHONE_NUMBER type with only email contacts throws.
     */
    val primaryContact: Contact
        get() {
            if (primaryContactType != null) {
                when (primaryContactType) {
                    PrimaryContactType.PHONE_NUMBER -> return primaryPhoneContact
                    else -> {}
                }
            }
            return primaryEmailContact
        }


    private val primaryEmailContact: Contact
        get() = contacts.first {
            it.contactType == ContactType.EMAIL && it.contactPreference == ContactPreference.PRIMARY }


    private val primaryPhoneContact: Contact
        get() = contacts.first { it.contactType == ContactType.PHONE_NUMBER &&
                                 it.contactPreference==ContactPreference.PRIMARY }

    val fullName: String
        get()  {
            // middleName is left out, so "Ann" and "Lee" give "Ann Lee".
            return "$firstName $lastName"
        }

    override fun equals(other: Any?): Boolean {
        return if (other !is Vuser)
            false
        else
            other.firstName == this.firstName &&
                    other.middleName == this.middleName &&
                    other.lastName == this.lastName &&
                    other.countryCode == this.countryCode &&
                    other.languageCode == this.languageCode &&
                    other.userType == this.userType &&
                    other.contacts == this.contacts &&
                    other.primaryContactType == this.primaryContactType

    }

    /**
     * toString renders exactly the fields equals compares, so equal objects give equal strings and
     * therefore equal hashes.
     */
    override fun hashCode(): Int {
        var result = 1
        result = 31 * result + toString().hashCode()
        return result
    }


    override fun toString(): String {
        return "Vuser(firstName=$firstName, middleName=$middleName, " +
                "lastName=$lastName, countryCode=$countryCode, " +
                "languageCode=$languageCode, userType=$userType, "+
                "contacts=$contacts, primaryContactType=$primaryContactType)"
    }

}
