/*
 * Stores the typed activation code through its setter; nothing here validates or reads it.
 */
package com.pelvinex.android.vdca.digitalissuance.activation.viewmodel;

/**
 * Holds the activation code the user typed; sent as the body of the activation calls.
 */
public class ActivationViewModel {
    private String activationCode;

    public void setActivationCode(String activationCode) {
        this.activationCode = activationCode;
    }
}
