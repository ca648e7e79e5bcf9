/*
 * Decides which card push-provisioning options the device and card can offer, and starts the
 * link-card flow. The availability checks combine app-wide feature flags from FeaturesUtil,
 * per-card flags on PaymentInstrument and, for wallet apps, an install check that maps each
 * PushProvisionType to a package name through the injected ISystemInfoProvider.
 * initiateProvisionFlowForResult must run before configuration is read, because that property is
 * lateinit and is only assigned there.
 */
package com.pelvinex.pushprovisioning

import android.app.Activity
import android.app.Application

import com.pelvinex.android.common.rest.model.addcard.PaymentInstrument
import com.pelvinex.android.common.rest.model.applicationlaunch.AppFeatures
import com.pelvinex.android.common.utils.FeaturesUtil
import com.pelvinex.android.common.utils.MessageDisplayUtil
import com.pelvinex.android.common.utils.Utility
import com.pelvinex.pushprovisioning.linkoptions.view.LinkCardOptionsActivity
import com.pelvinex.pushprovisioning.samsungpay.utils.MANUFACTURER_SAMSUNG
import com.pelvinex.pushprovisioning.util.ISystemInfoProvider

class PushProvisionProvider(private val systemInfoProvider: ISystemInfoProvider) :
    IPushProvisionProvider {

    /**
     * Unset until initiateProvisionFlowForResult assigns it, and reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var configuration: PushProvisionConfiguration

    override fun isPushProvisionTypeInstalled(application: Application, vararg pushProvisionTypes: PushProvisionType): Boolean {
        // Types with no wallet package map to null and are dropped. So (GOOGLE_PAY, VISA_CHECKOUT)
        // yields one package name to check, and an empty argument list, or one with only
        // VISA_CHECKOUT or ISSUER_PAY, returns false.
        val packageCollection = pushProvisionTypes.mapNotNull {
            when (it) {
                PushProvisionType.GOOGLE_PAY -> systemInfoProvider.getGooglePayPackageName()
                PushProvisionType.SAMSUNG_PAY -> systemInfoProvider.getSamsungPayPackageName()
                PushProvisionType.VISA_CHECKOUT, PushProvisionType.ISSUER_PAY -> null
            }
        }

        if (packageCollection.isNotEmpty()) {
            // Returns true at the first installed package, so the argument order only changes how
            // many lookups run.
            packageCollection.forEach { packageName ->
                if (systemInfoProvider.isAppInstalled(packageName, application)) return true
            }
        }

        return false
    }

    override fun initiateProvisionFlowForResult(activity: Activity, requestCode: Int, configuration: PushProvisionConfiguration) {
        // It is assigned before the network check, so the configuration is kept even when the flow
        // does not start.
        this.configuration = configuration
        if (!systemInfoProvider.isNetworkAvailable(activity)) {
            MessageDisplayUtil.showMessage(
                activity,
                activity.getString(R.string.push_provisioning_error_network_unavailable),
                MessageDisplayUtil.MessageType.CRITICAL,
                false
            )
        } else {
            val checkIntent = LinkCardOptionsActivity.createIntent(activity, configuration)
            // The outcome comes back to the caller's onActivityResult, tagged with requestCode.
            activity.startActivityForResult(checkIntent, requestCode)
        }
    }

    override fun isVisaCheckoutAvailable(paymentInstrument: PaymentInstrument): Boolean {
        return (FeaturesUtil.isFeatureSupported(AppFeatures.VISA_CHECKOUT) &&
                paymentInstrument.isCardFeatureSupported(AppFeatures.VISA_CHECKOUT))
    }

    override fun isGooglePayAvailable(application: Application, paymentInstrument: PaymentInstrument): Boolean {
        // The && chain short-circuits, so the package install lookup runs only when both feature
        // flags pass.
        return (FeaturesUtil.isFeatureSupported(AppFeatures.GOOGLE_PAY_PUSH_PROVISION) &&
                paymentInstrument.isCardFeatureSupported(AppFeatures.GOOGLE_PAY_PUSH_PROVISION) &&
                isPushProvisionTypeInstalled(application, PushProvisionType.GOOGLE_PAY))
    }

    override fun isSamsungPayAvailable(application: Application, paymentInstrument: PaymentInstrument): Boolean {
        return (Utility.isManufacturerType(MANUFACTURER_SAMSUNG) &&
                FeaturesUtil.isFeatureSupported(AppFeatures.SAMSUNG_PAY_PUSH_PROVISION) &&
                paymentInstrument.isCardFeatureSupported(AppFeatures.SAMSUNG_PAY_PUSH_PROVISION) &&
                isPushProvisionTypeInstalled(application, PushProvisionType.SAMSUNG_PAY))
    }

    override fun isIssuerPayAvailable(application: Application, paymentInstrument: PaymentInstrument): Boolean {
        return false
    }
}
