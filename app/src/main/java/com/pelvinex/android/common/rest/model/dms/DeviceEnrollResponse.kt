/*
 * Models a device enrollment response with the request's fields plus subject_id, each mapped to a
 * snake_case JSON key through SerializedName. Scalars other than subjectEntity are public
 * read-only properties, while subjectEntity and the four lists are private and read through
 * explicit get* functions. A Builder collects values through chained with* calls, and build()
 * passes it to the constructor, whose init copies fields across. The lists are assigned by
 * reference, so a response and its builder share the same ArrayList objects.
 */
package com.pelvinex.android.common.rest.model.dms

import com.google.gson.annotations.SerializedName
import com.pelvinex.android.appdatastore.util.JsonUtil

class DeviceEnrollResponse(builder: Builder) {

    @SerializedName("subject_entity")
    private var subjectEntity: String? = null
    @SerializedName("product_code")
    val productCode: String?
    @SerializedName("app_id")
    val appId: String?
    @SerializedName("subject_preferred_name")
    val subjectPreferredName: String?
    @SerializedName("subject_alias")
    val subjectAlias: String?
    @SerializedName("subject_type")
    val subjectType: String?
    @SerializedName("subject_auth_names")
    private val subjectAuthNames: List<SubjectAuthNames>
    @SerializedName("subject_auth_tokens")
    private val subjectAuthTokens: List<SubjectAuthTokens>
    @SerializedName("service_provider_keys")
    private val serviceProviderKeys: List<ServiceProviderKeys>
    @SerializedName("subject_keys")
    private val subjectKeys: List<SubjectKeys>
    /**
     * This is the only field not present on the request, and it is exposed as a public read-only
     * property.
     */
    @SerializedName("subject_id")
    val subjectId: String?

    init {
        productCode = builder.productCode
        appId = builder.appId
        subjectPreferredName = builder.subjectPreferredName
        subjectAlias = builder.subjectAlias
        subjectType = builder.subjectType
        // The four lists are the builder's own ArrayList objects, so later with* calls on that
        // builder also change this response.
        this.subjectAuthNames = builder.subjectAuthNames
        this.subjectAuthTokens = builder.subjectAuthTokens
        this.serviceProviderKeys = builder.serviceProviderKeys
        this.subjectKeys = builder.subjectKeys
        subjectId = builder.subjectId
    }

    fun getSubjectEntity(): String? {
        return subjectEntity
    }

    /**
     * Returns the held list itself. Its List type stops callers from adding to it, though the
     * object behind it is a mutable ArrayList when the response was built by Builder.
     */
    fun getSubjectAuthNames(): List<SubjectAuthNames> {
        return subjectAuthNames
    }

    fun getSubjectAuthTokens(): List<SubjectAuthTokens> {
        return subjectAuthTokens
    }

    fun getSubjectKeys(): List<SubjectKeys> {
        return subjectKeys
    }

    fun getServiceProviderKeys(): List<ServiceProviderKeys> {
        return serviceProviderKeys
    }

    /**
     * Delegates to JsonUtil.convertObjectToJson, as the other models here do, so printing a
     * response follows that helper's output.
     */
    override fun toString(): String {
        return JsonUtil.convertObjectToJson(this)
    }

    class Builder {
        internal var subjectEntity: String? = null
        internal var subjectId: String? = null
            private set
        internal var productCode: String? = null
        internal var appId: String? = null
        internal var subjectPreferredName: String? = null
        internal var subjectAlias: String? = null
        internal var subjectType: String? = null
        /**
         * Each list starts empty and only grows, one item per with* call in call order. As a
         * result, the getters never return null for a builder-made response.
         */
        internal var subjectAuthNames = ArrayList<SubjectAuthNames>()
        internal var subjectAuthTokens = ArrayList<SubjectAuthTokens>()
        internal var subjectKeys = ArrayList<SubjectKeys>()
        internal var serviceProviderKeys = ArrayList<ServiceProviderKeys>()

        fun withProductCode(productCode: String): Builder {
            this.productCode = productCode
            return this
        }

        fun withAppId(appId: String): Builder {
            this.appId = appId
            return this
        }

        fun withSubjectAlias(subjectAlias: String): Builder {
            this.subjectAlias = subjectAlias
            return this
        }

        fun withSubjectType(subjectType: String): Builder {
            this.subjectType = subjectType
            return this
        }

        fun withSubjectEntity(subjectEntity: String): Builder {
            this.subjectEntity = subjectEntity
            return this
        }

        fun withSubjectAuthNames(subjectAuthNames: SubjectAuthNames): Builder {
            this.subjectAuthNames.add(subjectAuthNames)
            return this
        }

        fun withSubjectAuthTokens(subjectAuthTokens: SubjectAuthTokens): Builder {
            this.subjectAuthTokens.add(subjectAuthTokens)
            return this
        }

        fun withSubjectPreferredName(subjectPreferredName: String): Builder {
            this.subjectPreferredName = subjectPreferredName
            return this
        }

        fun withSubjectKeys(subjectKeys: SubjectKeys): Builder {
            this.subjectKeys.add(subjectKeys)
            return this
        }

        fun withServiceProviderKeys(serviceProviderKeys: ServiceProviderKeys): Builder {
            this.serviceProviderKeys.add(serviceProviderKeys)
            return this
        }

        /**
         * No checks run here: fields whose with* method was never called stay null, or empty for
         * lists.
         */
        fun build(): DeviceEnrollResponse {
            return DeviceEnrollResponse(this)
        }
    }

}
