package com.pelvinex.android.network.services

/**
 * Carries the encrypted request string posted as the probe calls' body.
 */
data class BaseEncARMDataModel(val request: String)
