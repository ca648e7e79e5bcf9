/*
 * Closed set of navigation outcomes. Error carries a result code, the Google and Samsung wallet
 * targets carry the provisioning configuration, issuer carries a nullable pan guid, and Visa
 * checkout carries nothing.
 */
package com.pelvinex.pushprovisioning.linkoptions

import com.pelvinex.pushprovisioning.PushProvisionConfiguration

internal sealed class NavigationEvent {
    internal data class FinishWithError(val resultCode: Int) : NavigationEvent()
    internal data class GooglePay(val configuration: PushProvisionConfiguration) : NavigationEvent()
    internal object VisaCheckout : NavigationEvent()
    internal data class SamsungPay(val configuration: PushProvisionConfiguration) : NavigationEvent()
    internal data class IssuerPay(val panGuid: String?) : NavigationEvent()
}
