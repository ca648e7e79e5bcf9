package com.pelvinex.android.vdca.digitalissuance.activation.view;

import com.pelvinex.android.common.analytics.event.constants.EventLabel;

/**
 * Digital Issuance Activation View Interface.
 *
 */
@Deprecated
public interface ActivationView {

    /**
     * Hide the keyboard.
     */
    void hideKeyboard();

    /**
     * Show a message from the server response.
     *
     * @param message message to display
     */
    void showServerResponseMessager(String message);

    /**
     * Show tech error dialog.
     */
    void showGenericErrorDialog();

    /**
     * Show error views.
     */
    void showErrorViews();

    /**
     * Hide error views.
     */
    void hideErrorViews();

    /**
     * Show progress bar.
     *
     * @param shouldShow true to show progress bar, false to hide progress bar
     */
    void showProgressBar(boolean shouldShow);

    /**
     * Moves accessibility focus to the activation code input.
     */
    void setAccessibilityFocus();

    /**
     * Announces the current error text to accessibility services.
     */
    void readErrorMessages();

    /**
     * Validates the entered activation code and returns the result.
     */
    boolean validateActivationCode(EventLabel eventLabel);
}
