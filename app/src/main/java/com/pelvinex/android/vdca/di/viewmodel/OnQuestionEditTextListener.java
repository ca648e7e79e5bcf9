/*
 * Two callbacks for question text fields: one on touch, one on finishing input.
 */
package com.pelvinex.android.vdca.di.viewmodel;

public interface OnQuestionEditTextListener {
  void onTouched();
  void onDone();
}
