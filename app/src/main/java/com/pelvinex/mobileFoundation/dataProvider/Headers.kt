package com.pelvinex.mobileFoundation.dataProvider

import java.util.Locale
import java.util.TreeMap

/**
 * HTTP headers in the order they were added. Names compare without case; one name may hold
 * several values.
 */
class Headers private constructor(private val namesAndValues: List<Pair<String, String>>) {

    /** The last value added under [name], or null. */
    operator fun get(name: String): String? =
        namesAndValues.lastOrNull { it.first.equals(name, ignoreCase = true) }?.second

    fun toMultimap(): Map<String, List<String>> {
        val result = TreeMap<String, MutableList<String>>(String.CASE_INSENSITIVE_ORDER)
        namesAndValues.forEach { (name, value) ->
            result.getOrPut(name.lowercase(Locale.US)) { mutableListOf() }.add(value)
        }
        return result
    }

    fun newBuilder(): Builder = Builder().also { builder -> namesAndValues.forEach { builder.add(it.first, it.second) } }

    override fun toString(): String = namesAndValues.joinToString("\n") { "${it.first}: ${it.second}" }

    class Builder {
        private val namesAndValues = mutableListOf<Pair<String, String>>()

        /** Adds a "name: value" line. */
        fun add(line: String): Builder {
            val index = line.indexOf(':')
            require(index > 0) { "Unexpected header: $line" }
            return add(line.substring(0, index).trim(), line.substring(index + 1).trim())
        }

        fun add(name: String, value: String): Builder {
            namesAndValues.add(name to value)
            return this
        }

        fun build(): Headers = Headers(namesAndValues.toList())
    }

    companion object {
        /** Headers from alternating names and values. */
        fun of(vararg namesAndValues: String): Headers {
            require(namesAndValues.size % 2 == 0) { "Expected alternating header names and values" }
            val builder = Builder()
            for (i in namesAndValues.indices step 2) {
                builder.add(namesAndValues[i], namesAndValues[i + 1])
            }
            return builder.build()
        }
    }
}
