/*
 * Contract for push provisioning: a mutable configuration, an installed check over one or more
 * PushProvisionTypes, per-wallet availability checks for a PaymentInstrument, and a flow launch
 * that reports back under the caller's requestCode.
 */
package com.pelvinex.pushprovisioning

import android.app.Activity
import android.app.Application
import com.pelvinex.android.common.rest.model.addcard.PaymentInstrument

interface IPushProvisionProvider {
    var configuration: PushProvisionConfiguration
    fun isPushProvisionTypeInstalled(application: Application, vararg pushProvisionTypes: PushProvisionType): Boolean
    fun isSamsungPayAvailable(application: Application, paymentInstrument: PaymentInstrument): Boolean
    fun isGooglePayAvailable(application: Application, paymentInstrument: PaymentInstrument): Boolean
    fun isVisaCheckoutAvailable(paymentInstrument: PaymentInstrument): Boolean
    fun isIssuerPayAvailable(application: Application, paymentInstrument: PaymentInstrument): Boolean
    fun initiateProvisionFlowForResult(activity: Activity, requestCode: Int, configuration: PushProvisionConfiguration)

    companion object {
        // Custom result codes the flow may return besides the standard Activity results.
        const val RESULT_CODE_NETWORK_TIMEOUT = 328
        const val RESULT_CODE_ERROR = 743
    }
}
