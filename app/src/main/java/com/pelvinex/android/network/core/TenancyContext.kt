/*
 * Builds the JSON tenancy block from a Builder: productCode is always set to "DPS", appId comes
 * from the builder or a build-time default, and the constructor leaves clientId null. The
 * Builder's productCode and clientId fields are never read here. Typical use:
 * Builder.TenancyContext().appId(...).build().
 */
package com.pelvinex.android.network.core

import com.google.gson.annotations.SerializedName
import com.pelvinex.android.common.utils.BuildConstants

class TenancyContext(builder: Builder) {

    @SerializedName("client_id")
    private var clientId: String? = null

    @SerializedName("product_code")
    private var productCode: String? = null

    @SerializedName("app_id")
    private var appId: String? = null

    init {
        productCode = "DPS"
        // A null or empty builder appId falls back to BuildConstants.EXTERNAL_APP_ID, so appId("")
        // gives the same result as never calling appId.
        if (builder.appId.isNullOrEmpty()) {
            appId = BuildConstants.EXTERNAL_APP_ID
        } else {
            appId = builder.appId
        }
    }

    class Builder {

        internal var productCode: String? = null
        internal var clientId: String? = null
        internal var appId: String? = null

        @Suppress("FunctionName")
        companion object {
            fun TenancyContext(): Builder {
                return Builder()
            }
        }

        fun appId(appId: String): Builder {
            this.appId = appId
            return this
        }

        fun build(): TenancyContext {
            return TenancyContext(this)
        }
    }
}
