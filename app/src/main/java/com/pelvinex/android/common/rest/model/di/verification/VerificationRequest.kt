package com.pelvinex.android.common.rest.model.di.verification

import com.pelvinex.android.appdatastore.util.JsonUtil

/**
 * Each verification method is optional, so any subset may be null, and nothing here requires at
 * least one.
 */
class VerificationRequest(
        /**
         * Gets the Phone Number
         */
        val phoneNumber: PhoneNumber?,
        /**
         * Gets the SSN
         */
        val socialSecurity: SocialSecurity?,
        /**
         * Gets the Driver License
         */
        val driverLicense: DriverLicense?,
        /**
         * Gets the BirthDate
         */
        val birthDate: BirthDate?,
        /**
         * Gets the Mother's Maiden Name
         */
        val mothersMaidenName: MothersMaidenName?
) {
    override fun toString(): String {
        return JsonUtil.convertObjectToJson(this)
    }
}
