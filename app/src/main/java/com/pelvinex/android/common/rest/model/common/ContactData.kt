/*
 * Wraps one enrollment Contact as an UpdatedContact under the JSON key "contact", copying its
 * guid, value and type.
 */
package com.pelvinex.android.common.rest.model.common

import com.google.gson.annotations.SerializedName
import com.pelvinex.android.common.rest.model.enrollment.Contact
import java.io.Serializable

class ContactData(contact: Contact?) : Serializable {

    @SerializedName("contact")
    var contact: UpdatedContact? = null

    init {
        // A null Contact still produces an UpdatedContact, with all three values null.
        this.contact = UpdatedContact(contact?.guid, contact?.contactValue, contact?.contactType)
    }

}
