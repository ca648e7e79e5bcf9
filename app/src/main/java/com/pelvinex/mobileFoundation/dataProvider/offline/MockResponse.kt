/*
 * Shape of a JSON mock file: status, header strings, optional body.
 */
package com.pelvinex.mobileFoundation.dataProvider.offline

import com.google.gson.JsonElement

data class MockResponse(val status :Int, val headers :List<String>, val body :JsonElement?)
