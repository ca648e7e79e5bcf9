/*
 * Models the body of a device enrollment request, mapping each field to a snake_case JSON key
 * through Gson's SerializedName. A Builder, usually obtained from aDeviceEnrollRequest(), collects
 * values through chained with* calls, where scalar setters overwrite and list setters append.
 * build() then hands the builder to the constructor, whose init copies each value across.
 */
package com.pelvinex.android.common.rest.model.dms

import com.google.gson.annotations.SerializedName
import com.pelvinex.android.appdatastore.util.JsonUtil

class DeviceEnrollRequest(builder: Builder) {

    /**
     * Declared as a var with a null initializer. The property initializer runs before init, which
     * then overwrites it with builder.subjectType, so an unset builder value leaves it null.
     */
    @SerializedName(value = "subject_type")
    private var subjectType: String? = null

    /**
     * Each scalar field stays null unless its with* method was called, since every setter takes a
     * non-null String and the builder starts all scalars at null.
     */
    @SerializedName(value = "product_code")
    private val productCode: String?
    @SerializedName(value = "app_id")
    private val appId: String?
    @SerializedName(value = "subject_preferred_name")
    private val subjectPreferredName: String?
    @SerializedName(value = "subject_alias")
    private val subjectAlias: String?
    @SerializedName(value = "subject_entity")
    private val subjectEntity: String?
    @SerializedName(value = "subject_auth_names")
    private val subjectAuthNames: List<SubjectAuthNames>
    @SerializedName(value = "subject_auth_tokens")
    private val subjectAuthTokens: List<SubjectAuthTokens>
    @SerializedName(value = "service_provider_keys")
    private val serviceProviderKeys: List<ServiceProviderKeys>
    @SerializedName(value = "subject_keys")
    private val subjectKeys: List<SubjectKeys>

    init {
        productCode = builder.productCode
        appId = builder.appId
        subjectPreferredName = builder.subjectPreferredName
        subjectAlias = builder.subjectAlias
        subjectEntity = builder.subjectEntity
        subjectType = builder.subjectType
        // Assigns the builder's list object itself, not a copy. Reusing one Builder for two
        // build() calls makes both requests share, and keep growing, the same lists.
        subjectAuthNames = builder.subjectAuthNames
        subjectAuthTokens = builder.subjectAuthTokens
        serviceProviderKeys = builder.serviceProviderKeys
        subjectKeys = builder.subjectKeys
    }

    /**
     * Delegates to JsonUtil.convertObjectToJson rather than listing fields by hand, so adding a
     * field needs no change here.
     */
    override fun toString(): String {
        return JsonUtil.convertObjectToJson(this)
    }

    class Builder {
        internal var productCode: String? = null
        internal var appId: String? = null
        internal var subjectPreferredName: String? = null
        internal var subjectAlias: String? = null
        internal var subjectType: String? = null
        internal var subjectEntity: String? = null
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

        /**
         * Appends rather than replaces, so two calls leave two entries in call order. The same
         * holds for withSubjectAuthTokens, withSubjectKeys and withServiceProviderKeys.
         */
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

        fun build(): DeviceEnrollRequest {
            return DeviceEnrollRequest(this)
        }

        companion object {
            /**
             * Entry point that returns a fresh Builder with every scalar null and every list
             * empty.
             */
            fun aDeviceEnrollRequest(): Builder {
                return Builder()
            }
        }
    }


    /**
     * PRODUCT_CODE_DPS and SUBJECT_ENTITY_APP_INSTANCE are plain string values suited to
     * withProductCode and withSubjectEntity. TAG resolves to the simple class name,
     * DeviceEnrollRequest.
     */
    companion object {
        const val PRODUCT_CODE_DPS = "DPS"
        val TAG = DeviceEnrollRequest::class.java.simpleName
        const val SUBJECT_ENTITY_APP_INSTANCE = "APP_INSTANCE"
    }
}
