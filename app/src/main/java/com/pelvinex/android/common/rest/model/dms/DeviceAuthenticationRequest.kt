/*
 * Authentication request model that can be serialized to JSON and also passed between Android
 * components as a Parcelable. Callers build it with the Builder, whose build() creates an empty
 * instance and assigns each private field directly; Kotlin allows this because the Builder is
 * nested inside the class. Parceling goes through writeToParcel and the protected Parcel
 * constructor, which Android reaches through the CREATOR field. toString uses JsonUtil's sorted
 * variant, unlike the other models here.
 */
package com.pelvinex.android.common.rest.model.dms

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.pelvinex.android.appdatastore.util.JsonUtil

class DeviceAuthenticationRequest() : Parcelable {

    @SerializedName("grant_type")
    private var grantType: String? = null

    @SerializedName("assertion")
    private var assertion: String? = null

    @SerializedName("response_type")
    private var responseType: String? = null

    @SerializedName("response_types")
    private var responseTypes: Array<String>? = null

    /**
     * An array, so response_mode is written as a JSON array, like response_types.
     */
    @SerializedName("response_mode")
    private var responseMode: Array<String>? = null

    @SerializedName("software_statement")
    private var softwareStatement: String? = null

    /**
     * The write order here must match the read order in the Parcel constructor exactly; swapping
     * two lines on only one side silently moves values between fields. Null strings and null
     * arrays survive the round trip, because writeString and writeStringArray record null, and
     * readString and createStringArray return it.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.grantType)
        dest.writeString(this.assertion)
        dest.writeString(this.responseType)
        dest.writeStringArray(this.responseTypes)
        dest.writeStringArray(this.responseMode)
        dest.writeString(this.softwareStatement)
    }

    protected constructor(parcel: Parcel) : this() {
        this.grantType = parcel.readString()
        this.assertion = parcel.readString()
        this.responseType = parcel.readString()
        this.responseTypes = parcel.createStringArray()
        this.responseMode = parcel.createStringArray()
        this.softwareStatement = parcel.readString()
    }

    override fun toString(): String {
        return JsonUtil.convertObjectToSortedJson(this)
    }

    /**
     * Zero because the parcel holds only strings and string arrays, and no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Builder {
        private var grantType: String? = null
        private var assertion: String? = null
        private var responseType: String? = null
        private var responseTypes: Array<String>? = null
        private var responseMode: Array<String>? = null
        private var softwareStatement: String? = null

        fun withGrantType(grantType: String): Builder {
            this.grantType = grantType
            return this
        }

        fun withAssertion(assertion: String): Builder {
            this.assertion = assertion
            return this
        }

        fun withResponseTypes(responseTypes: Array<String>): Builder {
            this.responseTypes = responseTypes
            return this
        }

        fun withResponseType(responseType: String): Builder {
            this.responseType = responseType
            return this
        }

        fun withResponseMode(responseMode: Array<String>): Builder {
            this.responseMode = responseMode
            return this
        }

        fun withSoftwareStatement(softwareStatement: String): Builder {
            this.softwareStatement = softwareStatement
            return this
        }

        /**
         * Arrays are assigned by reference, so later changes to an array passed to the builder
         * also change the built request.
         */
        fun build(): DeviceAuthenticationRequest {
            val request = DeviceAuthenticationRequest()
            request.assertion = assertion
            request.grantType = grantType
            request.softwareStatement = softwareStatement
            request.responseMode = responseMode
            request.responseType = responseType
            request.responseTypes = responseTypes
            return request
        }

        companion object {
            fun aDeviceLoginRequest(): Builder {
                return Builder()
            }
        }
    }

    companion object {
        const val AUTHORIZED_GRANT_TYPE = "authorized_jwt-bearer"
        const val UNAUTHORIZED_GRANT_TYPE = "urn:ietf:params:oauth:grant-type:jwt-bearer"
        const val RESPONSE_TYPE_TOKEN = "token"

        @JvmField
        val CREATOR = object : Parcelable.Creator<DeviceAuthenticationRequest> {
            override fun createFromParcel(source: Parcel): DeviceAuthenticationRequest {
                return DeviceAuthenticationRequest(source)
            }

            // Returns an all-null array of the requested size for Android to fill.
            override fun newArray(size: Int): Array<DeviceAuthenticationRequest?> {
                return arrayOfNulls(size)
            }
        }
    }
}
