/*
 * Builds the JSON UEBA block through a fluent Builder whose with* setters each store one string
 * and return the same builder. build() hands that builder to the Ueba constructor, which copies
 * its values into the serialized fields. The source is a free string, not the UEBA_SOURCE enum, so
 * callers pick its text themselves.
 */
package com.pelvinex.android.network.core

import com.google.gson.annotations.SerializedName

/**
 * Model to hold Ueba Data
 */
class Ueba(builder: Builder) {
    @SerializedName("ueba_source")
    private var uebaSource: String? = null

    @SerializedName("ueba_id")
    private var uebaId: String? = null

    @SerializedName("ueba_data")
    private var uebaData: String? = null

    init {
        // Only non-null builder values are copied, so a field whose setter was never called stays
        // null.
        builder.uebaSource?.let { uebaSource = it }
        builder.uebaId?.let { uebaId = it }
        builder.uebaData?.let { uebaData = it }
    }

    class Builder {
        internal var uebaSource: String? = null
        internal var uebaId: String? = null
        internal var uebaData: String? = null

        @Suppress("FunctionName")
        companion object {
            /**
             * Factory that lets callers write Builder.Ueba() in place of Builder().
             */
            fun Ueba(): Builder {
                return Builder()
            }
        }

        fun withUebaSource(uebaSource: String): Builder {
            this.uebaSource = uebaSource
            return this
        }

        fun withUebaId(uebaId: String): Builder {
            this.uebaId = uebaId
            return this
        }

        fun withUebaData(uebaData: String): Builder {
            this.uebaData = uebaData
            return this
        }

        fun build(): Ueba {
            return Ueba(this)
        }
    }
}
