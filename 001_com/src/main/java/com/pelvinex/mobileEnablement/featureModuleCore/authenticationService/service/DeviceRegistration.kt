package com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.service

import com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.dynamicdeviceid.SBoxRow

data class DeviceRegistration(
    val deviceIDFlag: String,
    val nonceSBoxDetails: List<SBoxRow>,
    val staticDeviceId: String,
    val encryptedMontonicCounter: String
)
