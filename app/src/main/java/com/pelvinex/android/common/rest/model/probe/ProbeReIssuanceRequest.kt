/*
 * Models a probe re-issuance request: callers add Subject entries to the Builder, build() copies
 * them into an array along with the builder's grant type (the re-issuance constant by default),
 * and toString() renders the object as JSON through JsonUtil.
 */
package com.pelvinex.android.common.rest.model.probe

import com.google.gson.annotations.SerializedName
import com.pelvinex.android.appdatastore.util.JsonUtil
import com.pelvinex.android.common.rest.model.common.Subject

class ProbeReIssuanceRequest(builder: Builder) {
    @SerializedName("grant_type")
    private var grantType: String

    @SerializedName("subjects")
    private var subjects: Array<Subject>

    override fun toString(): String {
        return JsonUtil.convertObjectToJson(this)
    }

    // constructing
    init {
        grantType = builder.grantType
        // Copies the list into a new array, so subjects added to the builder after build() do not
        // change this request.
        subjects = builder.subjects.toTypedArray()
    }

    class Builder {
        // default value if needed.
        internal var grantType: String =
            GRANT_TYPE_AUTHORIZATION_PROBE_REISSUANCE
        internal var subjects = ArrayList<Subject>()
        fun addSubject(subject: Subject): Builder {
            subjects.add(subject)
            return this
        }

        fun build(): ProbeReIssuanceRequest {
            return ProbeReIssuanceRequest(this)
        }
    }

    companion object {
        const val GRANT_TYPE_AUTHORIZATION_PROBE_REISSUANCE =
            "authorization_probe_reissuance"
    }
}
