/*
 * Single-method listener that receives a yes-or-no biometric outcome.
 */
package com.pelvinex.android.vdca.utils.biometrics

interface BiometricCallback {
    fun onBiometricResult(result: Boolean)
}
