/*
 * Default identifiers and API paths used by EnvironmentConfiguration, plus random generators for
 * its correlation id and a DFP session id.
 */
package com.pelvinex.mobileEnablement.service

import java.security.SecureRandom
import java.util.UUID

const val DFP_SESSION_ID_CHARACTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"

const val SOFTWARE_ID_VDCA = "VDCA"
const val SOFTWARE_VERSION_VDCA = "19.05"

const val PRODUCT_CODE_DPS = "DPS"
const val API_PRODUCT_PATH_VDCA = "dps"
const val API_AUTH_PATH_VDCA = "vdca-mobile"

const val CR_POSTFIX_VDCA = "VMCP"

/**
 * Takes a random UUID, upper-cases it and strips its dashes to get 32 hex characters, then appends
 * an underscore and the postfix. With CR_POSTFIX_VDCA the result ends in "_VMCP" and is 37
 * characters long.
 */
fun generateCorrelationId(postFix: String): String =
		UUID.randomUUID().toString().toUpperCase().replace("-", "") + "_$postFix"

// Builds a 100-character random alphanumeric session id
fun generateDfpSessionId(): String {
	val random = SecureRandom()
	var text = ""
	// Each character is drawn uniformly from the 62 in DFP_SESSION_ID_CHARACTERS.
	for (i in 1..100)
		text += DFP_SESSION_ID_CHARACTERS.get(random.nextInt(DFP_SESSION_ID_CHARACTERS.length))
	return text
}
