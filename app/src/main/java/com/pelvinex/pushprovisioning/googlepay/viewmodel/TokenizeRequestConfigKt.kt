/*
 * Turns a TokenizeRequestConfig into a Google Pay PushTokenizeRequest. It copies the name, last
 * digits, converted address and opaque bytes into the builder, and it fixes the network and token
 * provider to constants rather than reading them from the config.
 */
@file:JvmName("TokenizeRequestConfigKt")

package com.pelvinex.pushprovisioning.googlepay.viewmodel

import com.google.android.gms.tapandpay.TapAndPay
import com.google.android.gms.tapandpay.issuer.PushTokenizeRequest
import com.pelvinex.pushprovisioning.toGooglePayAddress

internal fun TokenizeRequestConfig.toGooglePayPushTokenizeRequest(): PushTokenizeRequest =
    PushTokenizeRequest.Builder()
        .setDisplayName(cardDisplayName)
        .setLastDigits(cardLast4Digits)
        // Visa network and token service provider
        .setNetwork(4)
        .setTokenServiceProvider(TapAndPay.TOKEN_PROVIDER_VISA)
        .setUserAddress(userAddress.toGooglePayAddress())
        .setOpaquePaymentCard(opaquePaymentCardBytes)
        .build()
