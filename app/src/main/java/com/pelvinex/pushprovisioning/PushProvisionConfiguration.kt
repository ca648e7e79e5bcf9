package com.pelvinex.pushprovisioning

import android.os.Parcelable
import com.pelvinex.android.common.rest.model.addcard.PaymentInstrument
import kotlinx.android.parcel.Parcelize

/**
 * Holds information that needs to setup a particular Push-Provision flow successfully.
 * @property availableProvisionTypes List of PushProvisionTypes that you wish the SDK to be aware of
 * for the possibility of provisioning a card.
 * @property paymentInstrument The PaymentInstrument that is the current target of the provision attempt.
 * @property userAddress Contains information regarding the target user's address.
 * @property visaCheckoutConfiguration Holds information that will be necessary to enable provisioning to Visa Checkout.
 * @property issuerPayConfiguration Holds information the SDK will need for the possibility of provisioning a card to the
 * Issuer provided PushProvisionManager (Tap and Pay).
 */
@Parcelize
data class PushProvisionConfiguration(
    val availableProvisionTypes: List<PushProvisionType>,
    val paymentInstrument: PaymentInstrument? = null,
    val userAddress: UserAddress? = null,
    val visaCheckoutConfiguration: VisaCheckoutConfiguration? = null,
    val issuerPayConfiguration: IssuerPayConfiguration? = null
) : Parcelable {
    /**
     * Builder used to construct a [PushProvisionConfiguration]. All [PushProvisionType]s are turned on by default.
     *
     * @see [PushProvisionConfiguration]
     */
    data class Builder(
        private var availableProvisionTypes: List<PushProvisionType> = listOf(
            PushProvisionType.GOOGLE_PAY,
            PushProvisionType.VISA_CHECKOUT,
            PushProvisionType.SAMSUNG_PAY,
            PushProvisionType.ISSUER_PAY
        ),
        private var paymentInstrument: PaymentInstrument? = null,
        private var userAddress: UserAddress? = null,
        private var visaCheckoutConfiguration: VisaCheckoutConfiguration? = null,
        private var issuerPayConfiguration: IssuerPayConfiguration? = null
    ) {
        /**
         * Replaces the whole default list of four types. An empty list is accepted as is.
         */
        fun availableProvisionTypes(provisionTypes: List<PushProvisionType>) =
            apply { this.availableProvisionTypes = provisionTypes }

        /**
         * Setters take non-null values, so a field stays null only when its setter is never
         * called.
         */
        fun paymentInstrument(paymentInstrument: PaymentInstrument) =
            apply { this.paymentInstrument = paymentInstrument }

        fun userAddress(userAddress: UserAddress) =
            apply { this.userAddress = userAddress }

        fun visaCheckoutConfiguration(visaCheckoutConfiguration: VisaCheckoutConfiguration) =
            apply { this.visaCheckoutConfiguration = visaCheckoutConfiguration }

        fun issuerPayConfiguration(issuerPayConfiguration: IssuerPayConfiguration) =
            apply { this.issuerPayConfiguration = issuerPayConfiguration }

        /**
         * Passes the current values into a new instance, and the same list reference is shared
         * rather than copied. The builder can be reused, and later setter calls don't change
         * configurations that were already built.
         */
        fun build(): PushProvisionConfiguration =
            PushProvisionConfiguration(
                availableProvisionTypes = availableProvisionTypes,
                paymentInstrument = paymentInstrument,
                userAddress = userAddress,
                visaCheckoutConfiguration = visaCheckoutConfiguration,
                issuerPayConfiguration = issuerPayConfiguration
            )
    }
}
