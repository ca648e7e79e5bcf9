package com.pelvinex.android.common.rest.model.di.verification

import com.pelvinex.android.appdatastore.util.JsonUtil

/**
 * phoneNumber is required, countryCode may be null, and neither format is checked.
 */
class PhoneNumber(
        /**
         * Gets the phone number
         */
        val phoneNumber: String,
        /**
         * Gets the country code
         */
        val countryCode: String?
){
    override fun toString(): String {
        return JsonUtil.convertObjectToJson(this)
    }
}
