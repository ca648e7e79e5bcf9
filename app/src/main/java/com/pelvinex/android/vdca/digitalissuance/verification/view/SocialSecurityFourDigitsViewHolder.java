/*
 * Drives the last-four SSN row. It binds the field and resets its typeface. Clicks and focus
 * changes are reported as touches, and the keyboard's done action as done. The adapter gets the
 * raw typed text, with no formatting or trimming, along with the field's own validation result.
 */
package com.pelvinex.android.vdca.digitalissuance.verification.view;

import android.graphics.Typeface;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.views.ValidatableEditText;

/**
 * Class handling View/UI for the four digit SSN section of the identity verification screen.
 */
class SocialSecurityFourDigitsViewHolder extends BaseViewHolder {
  @BindView(R.id.etSSNFourDigits)
  ValidatableEditText etSSNFourDigits;

  SocialSecurityFourDigitsViewHolder(final View view,
      final OnQuestionEditTextListener listener) {
    super(view, listener);
    ButterKnife.bind(this, view);
    // Runs after bind because etSSNFourDigits is null until then; the field ends up in the
    // platform default typeface whatever the layout set.
    etSSNFourDigits.setTypeface(Typeface.DEFAULT);
  }

  @Override
  boolean validate() {
    return etSSNFourDigits.validate(true);
  }

  @Override
  void setupEditorAction() {
    // The adapter sets this up only when the row is bound at the last position.
    etSSNFourDigits.setImeOptions(EditorInfo.IME_ACTION_DONE);
    etSSNFourDigits.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
          notifyDone();
        }
        // Returning false keeps the framework's default handling for the action running after the
        // listener is notified.
        return false;
      }
    });
  }

  @Override
  String getValue() {
    return etSSNFourDigits.getText().toString();
  }

  @OnClick(R.id.etSSNFourDigits)
  void onEditTextClicked() {
    notifyTouched();
  }

  @OnFocusChange(R.id.etSSNFourDigits)
  void onEditTextFocusChanged() {
    notifyTouched();
  }
}
