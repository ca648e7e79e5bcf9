/*
 * Assembles a claim set whose fields carry JSON keys from Gson's SerializedName, filled once in
 * init from a chained Builder. The version and mode hint fall back to defaults when the builder
 * leaves them null. The OAuth2 version is fixed, and the tenancy context and Ueba list are taken
 * as given.
 */
package com.pelvinex.android.network.core

import com.google.gson.annotations.SerializedName
import com.pelvinex.android.common.utils.BuildConstants

class SoftwareStatementClaimset(builder: Builder) {
    @SerializedName("client_kid")
    private var clientKid: String? = null
    @SerializedName("uebas")
    private var uebas: Array<Ueba> = arrayOf()
    @SerializedName("software_version")
    private var softwareVersion: String
    @SerializedName("software_id")
    private var softwareId: String
    @SerializedName("software_mode_hint")
    private var softwareModeHint: String
    @SerializedName("oauth2_version")
    private var oauth2Version: String
    /**
     * Stays null when the builder gets no tenancy context; by default, Gson leaves null fields out
     * of its output.
     */
    @SerializedName("tenancy_context")
    private var tenancyContext: TenancyContext?
    
    init {
        // substringAfter takes the text after the first "_", so "x_1.2" gives "1.2"; with no "_"
        // the whole string is used.
        softwareVersion =
            builder.softwareVersion ?: BuildConstants.VALUE_INTERNAL_APP_VERSION.substringAfter("_")
        softwareId = "VDCA"
        softwareModeHint =
            builder.softwareModeHint ?: "1"
        oauth2Version = "1.0"
        tenancyContext = builder.tenancyContext
        // toTypedArray copies the list, so withUeba calls made after build do not change this
        // object.
        uebas = builder.uebasList.toTypedArray()
    }
    
    class Builder {
        
        internal var softwareId: String? = null
        internal var softwareVersion: String? = null
        internal var softwareModeHint: String? = null
        internal var tenancyContext: TenancyContext? = null
        internal var uebasList: ArrayList<Ueba> = ArrayList()
        
        fun withSoftwareId(softwareId: String): Builder {
            this.softwareId = softwareId
            return this
        }
        
        fun withSoftwareVersion(softwareVersion: String): Builder {
            this.softwareVersion = softwareVersion
            return this
        }
        
        fun withSoftwareModeHint(softwareModeHint: String): Builder {
            this.softwareModeHint = softwareModeHint
            return this
        }
        
        fun withTenancyContext(tenancyContext: TenancyContext): Builder {
            this.tenancyContext = tenancyContext
            return this
        }
        
        fun withUeba(ueba: Ueba): Builder {
            this.uebasList.add(ueba)
            return this
        }
        
        fun build(): SoftwareStatementClaimset {
            return SoftwareStatementClaimset(this)
        }
        
        companion object {
            /**
             * A factory that just returns a new Builder, reachable as
             * Builder.SoftwareStatementClaimset().
             */
            fun SoftwareStatementClaimset(): Builder {
                return Builder()
            }
        }
    }
    
}
