package com.pelvinex.android.common.rest.model.di.verification

import com.pelvinex.android.appdatastore.util.JsonUtil

/**
 * The license number and state code are required, but countryCode may be null.
 */
class DriverLicense(
        /**
         * gets driver's license number
         */
        val driverLicenseNumber: String,
        /**
         * gets driver's license state code
         */
        val stateCode: String,
        /**
         * gets driver's license country code
         */
        val countryCode: String?
){
    override fun toString(): String {
        return JsonUtil.convertObjectToJson(this)
    }
}
