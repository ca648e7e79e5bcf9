/*
 * Models a device authentication response: an access token with its type and lifetime, a subject
 * id, and subjects with their auth statuses; toString renders the object as JSON.
 */
package com.pelvinex.android.common.rest.model.common

import com.google.gson.annotations.SerializedName
import com.pelvinex.android.appdatastore.util.JsonUtil
import java.io.Serializable

class DeviceAuthenticationDetails : Serializable {

  /**
   * Reading a lateinit property before it is set throws, for example when its JSON key was
   * missing.
   */
  @SerializedName("auth_data") lateinit var authData: AuthData
  @SerializedName("subject_id") lateinit var subjectId: String
  @SerializedName("access_token") lateinit var accessToken: String
  @SerializedName("expires_in") var expiresIn: Long = 0L
  @SerializedName("token_type") lateinit var tokenType: String
  var subjects: Array<DeviceSubject> = arrayOf()
  @SerializedName("subject_auth_status") var subjectAuthStatus: Array<String> = arrayOf()

  override fun toString(): String {
    return JsonUtil.convertObjectToJson(this)
  }
}
