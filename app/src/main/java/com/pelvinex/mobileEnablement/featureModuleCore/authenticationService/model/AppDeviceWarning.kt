package com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.model

/**
 * Defines the App Device Warning enum
 */
internal enum class AppDeviceWarning {
    /**
     * Model and OS version certification are reported as separate warnings.
     */
    WARN_UNCERTIFIED_DEVICE_MODEL,
    WARN_UNCERTIFIED_DEVICE_OS_VERSION
}
