package com.pelvinex.android.vdca.digitalissuance.enroll.view;

import android.os.Bundle;

import com.pelvinex.android.common.analytics.event.constants.EventLabel;

/**
 * Operations the enrollment screen exposes for form validation, error display, progress indication
 * and moving to the success screen.
 */
public interface EnrollUserView {

  boolean isFormValid();

  /**
   * Returns the password string entered
   *
   * @return password string
   */
  String getPasswordString();

  void setAccessibilityFocus();

  /**
   * Shows the GSM error message for the given password
   */
  void showGSMErrorMsg(String passString);

  /**
   * Hides the KeyBoard
   */
  void hideKeyboard();

  /**
   * Shows an error message
   */
  void showErrorDialog();

  void setErrorOnEditTexts(EventLabel eventLabel);

  /**
   * Alert user when not agreed with the terms
   */
  void alertTermsNeedToBeAccepted();

  void toggleEnrollmentProgressBar(boolean isEnable);

  void launchSuccessScreen(Bundle bundle);

  void initializeLinks();

  void handleLoadingIndicator(boolean shouldShow, boolean shouldDelay);
}
