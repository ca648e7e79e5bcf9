/*
 * Drives the phone number row of the identity form. After binding, it attaches a formatting text
 * watcher to the field. Clicks and focus changes are reported as touches, and the keyboard's done
 * action as done, through the base class's notify methods. The adapter calls validate and getValue
 * to check and collect the answer, and getValue passes the text through PhoneFormattingUtil before
 * returning it.
 */
package com.pelvinex.android.vdca.digitalissuance.verification.view;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.pelvinex.android.common.utils.PhoneFormattingUtil;
import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.views.FormattingTextWatcher;
import com.pelvinex.android.vmcp.views.ValidatableEditText;

/**
 * Class handling View/UI for the phone number section of the identity verification screen.
 */
class PhoneNumberViewHolder extends BaseViewHolder {

  // The length of a typical Phone #, plus (), and -
  private static final int PHONE_NUMBER_LENGTH_PLUS_PUNCTUATION = 14;

  @BindView(R.id.etPhoneNumber)
  ValidatableEditText etPhoneNumber;

  PhoneNumberViewHolder(final View view,
      final OnQuestionEditTextListener listener) {
    super(view, listener);
    // Must run before the watcher is built, since etPhoneNumber stays null until Butter Knife
    // binds it.
    ButterKnife.bind(this, view);
    final FormattingTextWatcher phoneNumberFormattingTextWatcher =
        new FormattingTextWatcher(etPhoneNumber, FormattingTextWatcher.EditTextFormattingStyle.PHONE_NUMBER,
            PHONE_NUMBER_LENGTH_PLUS_PUNCTUATION);
    etPhoneNumber.addTextChangedListener(phoneNumberFormattingTextWatcher);
  }

  @Override
  boolean validate() {
    return etPhoneNumber.validate(true);
  }

  @Override
  void setupEditorAction() {
    // The adapter calls this only for the row at the last position.
    etPhoneNumber.setImeOptions(EditorInfo.IME_ACTION_DONE);
    etPhoneNumber.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
          notifyDone();
        }
        // Returning false leaves the action unconsumed, so the framework's default handling for it
        // still runs after notifyDone.
        return false;
      }
    });
  }

  @Override
  String getValue() {
    return PhoneFormattingUtil.sanitizeUsaPhoneNumber(etPhoneNumber.getText().toString());
  }

  @OnClick(R.id.etPhoneNumber)
  void onEditTextClicked() {
    notifyTouched();
  }

  @OnFocusChange(R.id.etPhoneNumber)
  void onEditTextFocusChanged() {
    notifyTouched();
  }
}
