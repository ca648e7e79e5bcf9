package com.pelvinex.android.common.rest.model.common

import com.pelvinex.android.appdatastore.util.JsonUtil
import java.io.Serializable

/**
 * Probe Data object to be used in Probe object creation
 */
class ProbeData : Serializable {

    /**
     * probe data type
    */
    var type: ProbeDataType? = null

    /**
     * probe data ref
     */
    var ref: Int = 0

    /**
     * probe data value
     */
    lateinit var value: String

    lateinit var id: String

    /**
     * Default constructor
     */
    constructor()

    /**
     * Constructor to create object from ProbeData builder. Copies the type, ref, value and id
     * attributes that were set on the builder
     * @param builder ProbeData builder instance
     */
    constructor(builder: Builder) {
        // Only builder fields that were set are copied. An unset ref stays 0, and an unset value
        // leaves the lateinit field unset, so reading it throws.
        builder.type?.let { this.type = it }
        builder.ref?.let { this.ref = it }
        builder.value?.let { this.value = it }
        builder.id?.let { this.id = it }
    }

    override fun toString(): String {
        return JsonUtil.convertObjectToJson(this)
    }

    /**
     * Builder class to construct Probe Data object
     */
    class Builder {

        internal var type: ProbeDataType? = null
        /**
         * Nullable, so a ref that was never set stays apart from an explicit 0 and the default 0
         * is kept.
         */
        internal var ref: Int? = null
        internal var value: String? = null
        internal var id: String? = null

        /**
         * Assign the probe data ref
         * @param ref The data ref
         */
        fun ref(ref: Int): Builder {
            this.ref = ref
            return this
        }

        /**
         * Assign the probe data type
         * @param type The data type
         */
        fun type(type: ProbeDataType): Builder {
            this.type = type
            return this
        }

        /**
         * Assign the probe data value
         * @param value value to be assigned
         */
        fun value(value: String): Builder {
            this.value = value
            return this
        }

        /**
         * Assign the probe data id
         * @param id The data id
         */
        fun id(id: String): Builder {
            this.id = id
            return this
        }

        /**
         * Construct object from the builder
         */
        fun build(): ProbeData {
            return ProbeData(this)
        }
    }
}
