/*
 * Lists what the PIN presenter may ask of its screen: setting up the three PIN fields, validating
 * them and reading back their errors, moving accessibility focus, showing progress and messages,
 * and finishing or reporting completion. PinFragment passes the int visibility arguments straight
 * to View.setVisibility.
 */
package com.pelvinex.android.vdca.digitalissuance.pin.view;

public interface PinView {
    void setupPinRequirementsView(String requirement);

    void setupCurrentPinViewVisibility(int visibility);

    void setupNewPin(int pinMin, int pinMax);

    void setupConfirmPin(int pinMin, int pinMax);

    void hideKeyboard();

    void setNewPinErrorMessage(String error);

    void setConfirmPinErrorMessage(String error);

    void pinCreateCompleted(String panGuid);

    void showErrorDialogAndFinishCreatePin(String error);

    void showGSMErrorMsg(String message);

    void finishWithResult(int resultCode);

    void showProgressBar(boolean show);

    boolean validateCurrentPin();

    boolean validateNewPin();

    boolean validateConfirmPin();

    String getCurrentPinError();

    String getNewPinError();

    String getConfirmPinError();

    void setAccessibilityFocusOnCurrentPin();

    void setAccessibilityFocusOnNewPin();

    void setAccessibilityFocusOnConfirmPin();

    void showContactUs(int visibility);
}
