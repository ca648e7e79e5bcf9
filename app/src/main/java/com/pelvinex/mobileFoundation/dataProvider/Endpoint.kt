package com.pelvinex.mobileFoundation.dataProvider

/**
 * The full URL that a DataProvider call goes to.
 */
data class Endpoint(val url: String)
