package com.pelvinex.android.common.rest.model.di.user

import com.pelvinex.android.appdatastore.util.JsonUtil
import java.io.Serializable

/**
 * Every field may be null. firstName and lastName can be reassigned, while nickName, card number
 * and card art are fixed when the object is built.
 */
class DIUser(
    firstName: String?, lastName: String?, nickName: String?,
    maskedCreditCardNumber: String?, cardArt: String?
) : Serializable {
    /**
     * Gets the user's first name
     *
     * @return String firstName
     */
    var firstName = firstName
    /**
     * Gets the user's last name
     *
     * @return String lastName
     */
    var lastName = lastName
    /**
     * Gets the nick name.
     *
     * @return String nickName
     */
    val nickName = nickName

    /**
     * Gets the masked credit card number.
     *
     * @return String maskedCreditCardNumber
     */
    val maskedCreditCardNumber = maskedCreditCardNumber

    /**
     * Gets the Card Art.
     *
     * @return String Card Art
     */
    val cardArt = cardArt

    /**
     * Returns JSON text instead of the default object description.
     */
    override fun toString(): String {
        return JsonUtil.convertObjectToJson(this)
    }
}
