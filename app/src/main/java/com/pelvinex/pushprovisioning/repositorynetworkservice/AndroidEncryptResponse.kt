/*
 * Gson response body holding the encrypt-payload token, which may be null.
 */
package com.pelvinex.pushprovisioning.repositorynetworkservice

import com.google.gson.annotations.SerializedName

data class AndroidEncryptResponse(@SerializedName("token") val token: String?)
