/*
 * Carries an encrypted CVV2 payload; every field is nullable, so readers must check for null.
 */
package com.pelvinex.android.common.rest.model.cardnumber

data class EncryptedCVV2(val cardOwnerVerificationRequired: Boolean?, val eventType: String?, val encryptedData: String?)
