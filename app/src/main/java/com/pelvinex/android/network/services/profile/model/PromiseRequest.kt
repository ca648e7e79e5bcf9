/*
 * Assembles the JSON body for the identity-promise call: grant type, a claimset, a list of Promise
 * entries and a fixed function name. Callers chain the Builder methods, then build() copies the
 * collected values into the request once. The companion constant supplies the expected grant_type
 * value. toString returns the serialized JSON.
 */
package com.pelvinex.android.network.services.profile.model

import com.google.gson.annotations.SerializedName
import com.pelvinex.android.appdatastore.util.JsonUtil
import com.pelvinex.android.common.rest.model.common.ContactData
import com.pelvinex.android.common.utils.Log
import com.pelvinex.android.network.core.SoftwareStatementClaimset

class PromiseRequest(builder: Builder) {
    @SerializedName("grant_type")
    private var grantType: String? = null

    @SerializedName("function")
    var function: String = ""

    @SerializedName("software_statement_claimset")
    private val softwareStatementClaimset: SoftwareStatementClaimset?

    @SerializedName("promises")
    var promiseArray: Array<Promise> = emptyArray()

    /**
     * The Builder never sets this; it stays null unless assigned on the built request.
     */
    @SerializedName("data")
    var data: ContactData? = null


    init {
        this.grantType = builder.grantType
        // Copies the list into a new array, so later addPromise calls on the same Builder do not
        // change this request.
        this.promiseArray = builder.promises.toTypedArray()
        this.softwareStatementClaimset = builder.softwareStatementClaimset
        // Set here whatever the Builder holds, so every PromiseRequest carries FORGOT_PASSWORD.
        this.function = "FORGOT_PASSWORD"
    }

    class Builder {
        internal var grantType: String? = null
        /**
         * Promises keep the order they were added in, and duplicates are kept.
         */
        internal var promises: ArrayList<Promise> = ArrayList()
        internal var softwareStatementClaimset: SoftwareStatementClaimset? = null

        fun withGrantType(grantType: String): Builder {
            Log.v("withGrantType:::", "" + grantType.toString())
            this.grantType = grantType
            return this
        }

        fun addPromise(promise: Promise): Builder {
            // promise.toString() serializes the entry to JSON through JsonUtil before it is
            // logged.
            Log.v("Promise  :::", "" + promise.toString())
            promises.add(promise)
            return this
        }

        fun withSoftwareStatementClaimSet(softwareStatementClaimset: SoftwareStatementClaimset): Builder {
            this.softwareStatementClaimset = softwareStatementClaimset
            return this
        }

        fun build(): PromiseRequest {
            return PromiseRequest(this)
        }

    }

    override fun toString(): String {
        return JsonUtil.convertObjectToJson(this)
    }

    companion object {
        /**
         * Value intended for withGrantType when building this request.
         */
        const val GRANT_TYPE_AUTHORIZED_IDPROOF_PROMISE = "authorized_idproof_promise"
    }
}
