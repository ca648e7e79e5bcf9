@file:JvmName("ProvisioningConfigUtil")

package com.pelvinex.android.vmcp.utils

import android.app.Application

import com.pelvinex.android.common.rest.model.addcard.PaymentInstrument
import com.pelvinex.android.vmcp.VmcpApplication
import com.pelvinex.android.vmcp.mainmenu.manager.MainMenuDataManagerImpl
import com.pelvinex.pushprovisioning.IPushProvisionProvider
import com.pelvinex.pushprovisioning.IssuerPayConfiguration
import com.pelvinex.pushprovisioning.PushProvisionConfiguration
import com.pelvinex.pushprovisioning.PushProvisionType
import com.pelvinex.pushprovisioning.VisaCheckoutConfiguration

/**
 * Builder method that builds a PushProvisioningConfiguration to instantiate b/p control flow
 */
fun getPushProvisionConfiguration(paymentInstrument: PaymentInstrument,
                                  pushProvisionProvider: IPushProvisionProvider): PushProvisionConfiguration {

    val application = VmcpApplication.get(VmcpApplication.getContext())

    // feature detect capability for b/p
    // VISA CHECKOUT
    val canProvisionVisaCheckout = pushProvisionProvider.isVisaCheckoutAvailable(paymentInstrument)

    // Google Pay (Android Pay)
    val canProvisionGooglePay = pushProvisionProvider.isGooglePayAvailable(application as Application, paymentInstrument)

    // Samsung Pay
    val canProvisionSamsungPay = pushProvisionProvider.isSamsungPayAvailable(application, paymentInstrument)

    // Issuer Pay
    val canProvisionIssuerPay = pushProvisionProvider.isIssuerPayAvailable(application, paymentInstrument)

    // Setup configuration builder with available types chosen from 4 options above
    val pushProvisionServices = mutableListOf<PushProvisionType>()
    // Types are appended in the fixed order Visa Checkout, Google Pay, Samsung Pay, Issuer Pay. If
    // no check passes, the list stays empty and is still handed to the builder.
    val pushProvisionConfigBuilder = PushProvisionConfiguration.Builder()

    // add user address
    val userAddressPpAddress = MainMenuDataManagerImpl.paymentInstrumentToPushProvisionAddress(paymentInstrument)
    pushProvisionConfigBuilder.userAddress(userAddressPpAddress)

    // set each available service and optional arguments as required for EACH service
    if (canProvisionVisaCheckout) {
        pushProvisionServices.add(PushProvisionType.VISA_CHECKOUT)
        // Visa Checkout is the only type that gets its own configuration object, and only when it
        // is available.
        val visaCheckoutConfig = VisaCheckoutConfiguration(true)
        pushProvisionConfigBuilder.visaCheckoutConfiguration(visaCheckoutConfig)
    }

    if (canProvisionGooglePay) {
        pushProvisionServices.add(PushProvisionType.GOOGLE_PAY)
    }

    if (canProvisionSamsungPay) {
        pushProvisionServices.add(PushProvisionType.SAMSUNG_PAY)
    }

    if (canProvisionIssuerPay) {
        pushProvisionServices.add(PushProvisionType.ISSUER_PAY)
    }

    // now let's add device information for Issuer Pay
    val defaultDeviceSet = PayInStoreUtils.isCurrentServiceSetAsDefaultPaymentService(application.applicationContext)
    val deviceLocked = PayInStoreUtils.isDeviceSecured(application.applicationContext)
    // Device state is read and the Issuer Pay configuration is set on every call, even when Issuer
    // Pay was not found available above.
    val issuerPayConfiguration = IssuerPayConfiguration(defaultDeviceSet, deviceLocked)
    pushProvisionConfigBuilder.issuerPayConfiguration(issuerPayConfiguration)

    // now finish out push provisioning config and build
    pushProvisionConfigBuilder.paymentInstrument(paymentInstrument)
    pushProvisionConfigBuilder.availableProvisionTypes(pushProvisionServices)
    return pushProvisionConfigBuilder.build()
}
