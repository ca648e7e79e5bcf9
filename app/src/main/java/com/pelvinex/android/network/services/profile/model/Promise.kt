/*
 * One promise entry, with kind, reference number and data, serialized by Gson into a
 * PromiseRequest's promise list. The Builder collects optional values and the secondary
 * constructor copies only those that were set.
 */
package com.pelvinex.android.network.services.profile.model

import com.google.gson.annotations.SerializedName
import com.pelvinex.android.appdatastore.util.JsonUtil
import java.io.Serializable

class Promise() : Serializable {

    @SerializedName("data_kind")
    var dataKind: String? = null
    /**
     * No SerializedName here, so Gson uses "ref" as the key; it is 0 when no ref was given.
     */
    var ref: Int = 0
    var data: String? = null


    /**
     * Unset builder fields leave the defaults from the primary constructor: null strings and ref
     * 0.
     */
    constructor(builder: Builder) : this() {
        if (builder.dataKind != null) {
            this.dataKind = builder.dataKind
        }
        if (builder.ref != null) {
            // The null check above allows this cast to Int.
            this.ref = builder.ref as Int
        }
        if (builder.data != null) {
            this.data = builder.data
        }
    }

    class Builder {
        internal var dataKind: String? = null
        internal var ref: Int? = null
        internal var data: String? = null

        fun ref(ref: Int): Builder {
            this.ref = ref
            return this
        }

        fun dataKind(dataKind: String): Builder {
            this.dataKind = dataKind
            return this
        }

        fun data(data: String): Builder {
            this.data = data
            return this
        }

        fun build(): Promise {
            return Promise(this)
        }
    }

    override fun toString(): String {
        return JsonUtil.convertObjectToJson(this)
    }
}
