package com.pelvinex.mobileFoundation.dataProvider

/**
 * A request or response body with its media type; JSON unless another type is named.
 */
data class Content(val body: String, val type: String = "application/json")
