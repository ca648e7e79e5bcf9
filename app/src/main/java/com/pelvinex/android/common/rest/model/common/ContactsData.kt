/*
 * Holds an array of enrollment contacts and a web-view registration flag.
 */
package com.pelvinex.android.common.rest.model.common

import com.google.gson.annotations.SerializedName
import com.pelvinex.android.common.rest.model.enrollment.Contact
import java.io.Serializable

class ContactsData : Serializable {

  @SerializedName("contacts")
  var contacts: Array<Contact>? = null

  /**
   * Stays false unless it is set.
   */
  var requiresWebViewRegistration: Boolean = false

}
