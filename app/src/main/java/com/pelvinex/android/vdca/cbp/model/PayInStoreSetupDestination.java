package com.pelvinex.android.vdca.cbp.model;

/**
 * The possible destinations of the Pay-In-Store setup flow
 */
public enum PayInStoreSetupDestination {
    VerifyCard,
    SecureDevice,
    SetDefaultPayment,
    AndroidSetPassword,
    RequestDeviceAdmin,
    /**
     * The two finishing exits: leave setup, then open default-card selection or the success
     * screen.
     */
    FinishAndGoToSetDefaultCard,
    FinishAndGoToSuccess
}
