/*
 * Holds one activation code string in an immutable data class.
 */
package com.pelvinex.android.common.rest.model.di.activation

data class ActivationCode(val activationCode: String)
