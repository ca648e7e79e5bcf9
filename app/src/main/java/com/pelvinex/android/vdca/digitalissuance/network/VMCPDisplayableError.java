/*
 * Immutable pair of message and display type; the type is whatever string is given, with no check
 * that it is one of the two named values.
 */
package com.pelvinex.android.vdca.digitalissuance.network;

/**
 * An error ready to be shown: its text and how to show it ("DIALOG_ERROR" for a dialog,
 * "GSM_ERROR" for an inline message).
 */
public class VMCPDisplayableError {

    private final String errorMessage;
    private final String errorType;

    public VMCPDisplayableError(String errorMessage, String errorType) {
        this.errorMessage = errorMessage;
        this.errorType = errorType;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getErrorType() {
        return errorType;
    }
}
