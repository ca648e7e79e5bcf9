/*
 * Pairs a PAN GUID with a card art image string in a mutable, Java-serializable object whose
 * toString is handed to JsonUtil.
 */
package com.pelvinex.android.common.rest.model.di.card

import com.pelvinex.android.appdatastore.util.JsonUtil
import java.io.Serializable

class DIAuthCardDetails(
        panGuid: String,
        cardArtImage: String) : Serializable {

    var panGuid = panGuid
    var cardArtImage = cardArtImage

    override fun toString(): String {
        return JsonUtil.convertObjectToJson(this)
    }
}
