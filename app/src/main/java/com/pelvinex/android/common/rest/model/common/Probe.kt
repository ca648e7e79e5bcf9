package com.pelvinex.android.common.rest.model.common

import com.google.gson.annotations.SerializedName
import com.pelvinex.android.appdatastore.util.JsonUtil
import java.io.Serializable

/**
 * Probe object created from Probe builder type
 * First Probe type is set into the object and the probe data that corresponds
 * can be added using the add method.

 * [Probe] object contains the probe type and list of probe data objects
 */
class Probe : Serializable {

    /**
     * Serialized as "data". Starts empty, so a Probe made with the no-arg constructor has no
     * entries.
     */
    @SerializedName("data")
    var probeData: Array<ProbeData> = emptyArray()

    /**
     * Set by the Builder constructor or by Gson. Reading it before it is set throws.
     */
    @SerializedName("type")
    lateinit var type: ProbeType

    /**
     * The Builder never sets this, so built probes always send an empty array.
     */
    @SerializedName("joined_types")
    var joinedTypes: Array<String> = emptyArray()

    /**
     * Default constructor, to be used by API framework
     * The builder can be used directly to construct and send to API framework
     */
    constructor()

    /**
     * Constructor used by Builder class to set the type and probe data list to relevant
     * fields in the POJO
     * @param builder The builder object to be used for construction
     */
    constructor(builder: Builder) {
        // Throws if build() runs before type(), because probeType is lateinit.
        this.type = builder.probeType
        // Copies into a new array, so later add() calls do not change an already built Probe.
        this.probeData = builder.probeDataList.toTypedArray()
    }

    override fun toString(): String {
        return JsonUtil.convertObjectToJson(this)
    }

    /**
     * Probe builder class used to construct the probe object with probe type and probe data from different forms in the UI.
     * build is the only public method used to construct the final pojo
     *
     */
    class Builder {

        internal lateinit var probeType: ProbeType
        internal var probeDataList = ArrayList<ProbeData>()

        /**
         * Set the probe type into the POJO field during construction
         * @param probeType One of the probe type
         * @return Builder self
         */
        fun type(probeType: ProbeType): Builder {
            this.probeType = probeType
            return this
        }

        /**
         * Adds an instance of probe data into the list.
         * @param probeData One of the Probe Data options
         * @return Builder self
         */
        fun add(probeData: ProbeData): Builder {
            // Entries keep the order of the add() calls.
            probeDataList.add(probeData)
            return this
        }

        /**
         * Builds POJO instance from the fields of builder object
         * @return Probe instance
         */
        fun build(): Probe {
            return Probe(this)
        }
    }
}
