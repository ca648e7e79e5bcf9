package com.pelvinex.pushprovisioning

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Contains important information the SDK will need to determine issuer pay capabilities.
 * @property isDefaultPaymentApp Boolean flagging whether this variant is the default payment App, true if this should be
 * considered the default NFC payment app, regardless of other installed potential payment apps.
 * @property isDeviceSecured Boolean flagging whether this device is secure. Usually will be true if the device has
 * a lock screen, false if no security mechanism.
 */
@Parcelize
data class IssuerPayConfiguration(
    val isDefaultPaymentApp: Boolean,
    val isDeviceSecured: Boolean
) : Parcelable
