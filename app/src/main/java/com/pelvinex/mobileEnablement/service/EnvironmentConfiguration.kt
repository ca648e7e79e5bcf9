package com.pelvinex.mobileEnablement.service

/**
 *
 * This class encompasses the attributes that define the runtime environment that SDK uses to configure itself
 *
 */
data class EnvironmentConfiguration (
    val baseUrl: String,
    val appVersion: String,
    val vAppId: String,
    val externalAppId: String,
    val packageName: String,
    val sbox: String,
    val keyAgreementJson: String,
    val keyAuthenticityJson: String,
    val softwareId: String = SOFTWARE_ID_VDCA,
    val softwareVersion: String = SOFTWARE_VERSION_VDCA,
    val productCode: String = PRODUCT_CODE_DPS,
    val apiProductPath: String = API_PRODUCT_PATH_VDCA,
    val apiAuthPath: String = API_AUTH_PATH_VDCA,
    val correlationId: String = generateCorrelationId(CR_POSTFIX_VDCA),
    var dfpSessionId: String = "allowme"
)
