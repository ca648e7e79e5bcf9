package com.pelvinex.mobileEnablement.service.model

/**
 * Holds one string in a field named data, compared by value.
 */
data class Data(val data: String)
