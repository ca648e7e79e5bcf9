/*
 * Holds a fixed table of API path and method pairs whose responses are encrypted. Lookups match a
 * request against an entry through EncryptedApi.equals. That check uses substring matching on the
 * path plus a case-insensitive method test. A UUID path pattern also matches payment-instrument
 * URIs no matter which entry they are compared with.
 */
package com.pelvinex.android.network.core.offline

import kotlin.text.Regex

class MockEncryptedApiResponse {
    val TAG: String = MockEncryptedApiResponse::class.java.simpleName

    /**
     * List of the APIs whose responses are encrypted.
     */
    fun getAllEncryptedResponseApis(): List<EncryptedApi> {
        // A new list is built on every call, so changing it does not affect later calls.
        val encryptedAPIList: MutableList<EncryptedApi> = ArrayList()
        encryptedAPIList.add(EncryptedApi("/secure/v2", "GET"))
        encryptedAPIList.add(EncryptedApi("/encPersoData/v2", "POST"))
        encryptedAPIList.add(EncryptedApi("/paymentInstruments/v2", "GET"))
        encryptedAPIList.add(EncryptedApi("/recipientDetails/v2", "POST"))
        encryptedAPIList.add(EncryptedApi("/directTransactionHistory/v2", "GET"))
        encryptedAPIList.add(EncryptedApi("/paymentInstruments/id/alerts/v2", "GET"))
        return encryptedAPIList
    }

    class EncryptedApi(val uri: String, val method: String) {
        val TAG: String = EncryptedApi::class.java.simpleName

        /**
         * Matches one UUID written as 8-4-4-4-12 hex digits, in either letter case.
         */
        private val uuidRegexPattern = "([a-fA-F0-9]{8}-[a-fA-F0-9]{4}-[a-fA-F0-9]{4}-[a-fA-F0-9]{4}-[a-fA-F0-9]{12}){1}"
        /**
         * Matches a UUID, then "/paymentInstruments/", then one or more UUIDs back to back, then
         * "/v2", anywhere in the URI.
         */
        val REGEX_PATTERN_FOR_PAYMENT_INSTRUMENT_BY_PANGUID = Regex("$uuidRegexPattern/paymentInstruments/$uuidRegexPattern+/v2")

        /**
         * The argument must be an EncryptedApi. For example, ("/x/secure/v2?q=1", "get") equals
         * ("/secure/v2", "GET"), because the receiver's URI contains the argument's URI. Any
         * receiver URI that matches the UUID pattern equals every argument.
         */
        override fun equals(other: Any?): Boolean {
            val api = other as EncryptedApi
            return (uri.contains(api.uri) && method.equals(api.method, true))
                    || REGEX_PATTERN_FOR_PAYMENT_INSTRUMENT_BY_PANGUID.containsMatchIn(uri)
        }
    }


}
