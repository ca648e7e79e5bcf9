/*
 * Holds the Samsung Pay service id and issuer name the SDK helper sends to Samsung Pay. The
 * constructor is private, so instances come only from Builder.build().
 */
package com.pelvinex.pushprovisioning.samsungpay

class SamsungPayConfig private constructor(val builder: Builder) {

    /**
     * To configure the basic part of Samsung Pay like Service Id , tspIssuerName.
     *
     */
    init {
        builder.samsungServiceId
        builder.tspIssuerName
    }

    data class Builder(
        var samsungServiceId: String? = null,
        var tspIssuerName: String? = null,
    ) {

        fun samsungServiceId(samsungServiceId: String?) = apply { this.samsungServiceId = samsungServiceId }

        fun tspIssuerName(tspIssuerName: String?) = apply { this.tspIssuerName = tspIssuerName }


        fun build(): SamsungPayConfig {
            // Both values must be non-null and non-empty, or this throws an
            // IllegalArgumentException with no message.
            if (samsungServiceId.isNullOrEmpty() || tspIssuerName.isNullOrEmpty()) {
                throw IllegalArgumentException()
            }
            // The builder itself is stored, not copied, so later setter calls on it change this
            // config's values.
            return SamsungPayConfig(this)
        }
      
    }
}
