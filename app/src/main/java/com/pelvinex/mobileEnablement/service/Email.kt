/*
 * Immutable record of one email's timing, addresses, subject and body.
 */
package com.pelvinex.mobileEnablement.service

data class Email (
		val timeReceived: String,
		val from: String,
		val to: String,
		val date: String,
		val subject: String,
		val body: String
)
