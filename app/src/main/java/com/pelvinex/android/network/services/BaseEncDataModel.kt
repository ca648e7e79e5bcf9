package com.pelvinex.android.network.services

/**
 * Data holder that carries one encrypted payload string, named encryptedData.
 */
data class BaseEncDataModel(val encryptedData: String)
