package com.pelvinex.android.vdca.digitalissuance.verification.view;

/**
 * Interface used to listen to edittext UI change
 */
public interface OnQuestionEditTextListener {

  /**
   * Callback to be fired when the edittext is touched
   */
  void onTouched();

  /**
   * Callback to be fired when the done option is selected upon entering text
   */
  void onDone();

}
