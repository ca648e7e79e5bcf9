/*
 * Describes one authenticated subject with its alias, entity, id, nested subjects, probes and auth
 * statuses; toString gives its JSON form.
 */
package com.pelvinex.android.common.rest.model.common

import com.google.gson.annotations.SerializedName
import com.pelvinex.android.appdatastore.util.JsonUtil
import java.io.Serializable

class DeviceSubject : Serializable {

  /**
   * Reading these lateinit strings before they are set throws.
   */
  @SerializedName("subject_alias") lateinit var subjectAlias: String
  @SerializedName("subject_entity") lateinit var subjectEntity: String
  @SerializedName("subject_id") lateinit var subjectId: String
  var subjects: Array<Subject> = arrayOf()
  @SerializedName("probes") var probes: Array<Probe> = arrayOf()
  /**
   * Statuses are kept as raw strings, not as AuthStatus values.
   */
  @SerializedName("subject_auth_status") var subjectAuthStatus: Array<String> = arrayOf()

  override fun toString(): String {
    return JsonUtil.convertObjectToJson(this)
  }
}
