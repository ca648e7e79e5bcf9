/*
 * Shared string constants for the Samsung Pay flow, including the manufacturer name SAMSUNG.
 */
package com.pelvinex.pushprovisioning.samsungpay.utils

/**
 *  Samsung Pay Constants
 */
const val TSP_ISSUER_NAME = "TSP_ISSUER_NAME"
const val SPAY_SERVICE_ID = "SPAY_SERVICE_ID"
const val MANUFACTURER_SAMSUNG = "SAMSUNG"
