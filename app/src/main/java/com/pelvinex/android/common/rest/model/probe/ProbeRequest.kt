/*
 * Assembles a probe request body: the Builder collects a grant type, ProbeRef entries and an
 * optional contact wrapped in ContactData, and build() passes the builder to the constructor,
 * which copies these into the serialized fields. The response types are fixed, and toString()
 * serializes the request to JSON through JsonUtil.
 */
package com.pelvinex.android.common.rest.model.probe

import com.google.gson.annotations.SerializedName
import com.pelvinex.android.appdatastore.util.JsonUtil
import com.pelvinex.android.common.rest.model.common.ContactData
import com.pelvinex.android.common.rest.model.common.ProbeRef
import com.pelvinex.android.common.rest.model.enrollment.Contact
import com.pelvinex.android.common.utils.Log

class ProbeRequest(builder: Builder) {
    @SerializedName("response_type")
    var responseType = arrayOf("token",
        "urn:ext:params:oauth:response-type:refresh_token"
    )

    @SerializedName("grant_type")
    private var grantType: String? = null

    @SerializedName("data")
    var data: ContactData? = null

    @SerializedName("probes_ref")
    var probesRefs: Array<ProbeRef>
    override fun toString(): String {
        return JsonUtil.convertObjectToJson(this)
    }

    // constructing
    init {
        grantType = builder.grantType
        builder.data?.let {
            data = builder.data
        }
        probesRefs = builder.probes.toTypedArray()
    }

    class Builder {
        // default value if needed.
        internal var grantType: String? = null
        internal var probes = ArrayList<ProbeRef>()
        internal var contactList = ArrayList<Contact>()
        internal var data: ContactData? = null
        fun withGrantType(grantType: String): Builder {
            Log.v("withGrantType:::", grantType.toString())
            this.grantType = grantType
            return this
        }

        fun addProbe(probeRef: ProbeRef): Builder {
            Log.v("PROBE  REF:::", probeRef.toString())
            probes.add(probeRef)
            return this
        }

        fun contact(contact: Contact?): Builder {
            Log.v("PROBE  Contact:::", contact?.toString())
            // Even a null contact produces a ContactData instance, so data becomes non-null once
            // this is called.
            data = ContactData(contact)
            return this
        }

        fun build(): ProbeRequest {
            return ProbeRequest(this)
        }
    }

    /**
     * Callers pass one of these to withGrantType; the builder applies neither of them by default.
     */
    companion object {
        const val GRANT_TYPE_AUTHORIZATION_PROBE = "authorization_probe"
        const val GRANT_TYPE_PROBE_REISSUANCE = "authorization_probe_reissuance"
    }
}
