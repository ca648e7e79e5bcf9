/*
 * Holds the registration response that DeviceRegistrationService deserialises, including a list of
 * SBoxRow entries.
 */
package com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.service

import com.pelvinex.android.common.rest.model.cloning.SBoxRow

data class DeviceRegistration(
    val deviceIDFlag: String,
    val nonceSBoxDetails: List<SBoxRow>,
    val staticDeviceId: String,
    val encryptedMontonicCounter: String
)
