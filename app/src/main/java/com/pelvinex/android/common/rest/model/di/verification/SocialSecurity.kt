package com.pelvinex.android.common.rest.model.di.verification

import com.pelvinex.android.appdatastore.util.JsonUtil

/**
 * isLastFourOnly describes what ssn holds, and nothing here checks that they agree.
 */
class SocialSecurity(
        /**
         * Gets if the SSN is last four or full
         */
        val isLastFourOnly: Boolean,
        /**
         * Gets the SSN
         */
        val ssn: String
){
    override fun toString(): String {
        return JsonUtil.convertObjectToJson(this)
    }
}
