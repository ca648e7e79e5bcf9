/*
 * Operations the verification screen offers: validating and reading answers, showing progress,
 * error views and dialogs, and hiding the keyboard.
 */
package com.pelvinex.android.vdca.digitalissuance.verification.view;

import java.util.HashMap;

public interface VerifyIdentityView {

    void showErrorDialog(String errorMsg);

    HashMap<String,String> getQuestionsAndAnswers();

    void showProgressBar(boolean status);

    void showErrorViews();

    void hideErrorViews();

    void hideKeyboard();

    boolean validateQuestions();

    void showGSMError(String reason);
}
