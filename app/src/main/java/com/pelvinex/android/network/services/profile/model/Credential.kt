/*
 * Gson writes this as {"to": value}, using the property name as the key.
 */
package com.pelvinex.android.network.services.profile.model

data class Credential(val to: String)
