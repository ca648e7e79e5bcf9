package com.pelvinex.android.common.rest.model.common

import com.google.gson.annotations.SerializedName
import com.pelvinex.android.appdatastore.util.JsonUtil

/**
 * Holds a single data entry and no type, unlike Probe, and is not Serializable.
 */
class ProbeRef {

    @SerializedName("data")
    var probeData: ProbeData? = null

    /**
     * Default constructor, to be used by API framework
     * The builder can be used directly to construct and send to API framework
     */
    constructor()

    /**
     * Constructor used by Builder class to set the probe data to the relevant
     * field in the POJO
     * @param builder The builder object to be used for construction
     */
    constructor(builder: Builder) {
        // Stays null when add() was never called.
        this.probeData = builder.probeData
    }

    override fun toString(): String {
        return JsonUtil.convertObjectToJson(this)
    }

    /**
     * Builder class used to construct the probe ref object with a single probe data object.
     *
     */
    class Builder {

        internal var probeData: ProbeData? = null

        /**
         * Sets the instance of probe data.
         * @param probeData One of the Probe Data options
         * @return Builder self
         */
        fun add(probeData: ProbeData): Builder {
            // Replaces any earlier entry, so only the last add() call counts.
            this.probeData = probeData
            return this
        }

        /**
         * Builds POJO instance from the fields of builder object
         * @return ProbeRef instance
         */
        fun build(): ProbeRef {
            return ProbeRef(this)
        }
    }
}
