/*
 * Describes the merchant as JSON, mapping each property to a capitalised key such as
 * "MerchantURL"; only url must be given when constructing, and every other field defaults to null.
 */
package com.pelvinex.mobileEnablement.featureModules.mep3dsService.model

import com.google.gson.annotations.SerializedName

data class MerchantInfo(
    @SerializedName("MerchantId")
    val merchantId: String? = null,

    @SerializedName("AcquirerId")
    val acquirerId: String? = null,

    @SerializedName("MerchantName")
    val name: String? = null,

    @SerializedName("MerchantURL")
    val url: String,

    @SerializedName("MerchantCategoryCode")
    val categoryCode: String? = null,

    @SerializedName("MerchantCountryCode")
    val countryCode: String? = null
)
