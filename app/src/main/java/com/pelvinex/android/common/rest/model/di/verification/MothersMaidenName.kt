/*
 * Holds one mother's maiden name string; toString hands the object to
 * JsonUtil.convertObjectToJson.
 */
package com.pelvinex.android.common.rest.model.di.verification

import com.pelvinex.android.appdatastore.util.JsonUtil

class MothersMaidenName(val mothersMaidenName: String) {

    override fun toString(): String {
        return JsonUtil.convertObjectToJson(this)
    }
}
