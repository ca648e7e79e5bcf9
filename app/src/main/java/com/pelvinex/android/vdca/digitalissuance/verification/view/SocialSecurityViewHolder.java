/*
 * Drives the full SSN row. It binds the field and resets its typeface. Clicks and focus changes
 * are reported as touches, and the keyboard's done action as done. validate delegates to the
 * field, and getValue returns the typed text unchanged for the adapter to collect.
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
 * Class handling View/UI for the social security section of the identity verification screen.
 */
class SocialSecurityViewHolder extends BaseViewHolder {

  @BindView(R.id.etSSN)
  ValidatableEditText etSSN;

  SocialSecurityViewHolder(final View view,
      final OnQuestionEditTextListener listener) {
    super(view, listener);
    ButterKnife.bind(this, view);
    // Must follow bind, since etSSN is null before it; this overrides whatever typeface the layout
    // gave the field.
    etSSN.setTypeface(Typeface.DEFAULT);
  }

  @Override
  boolean validate() {
    return etSSN.validate(true);
  }

  @Override
  void setupEditorAction() {
    // Set only when the adapter binds this row at the last position.
    etSSN.setImeOptions(EditorInfo.IME_ACTION_DONE);
    etSSN.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
          notifyDone();
        }
        return false;
      }
    });
  }

  @Override
  String getValue() {
    return etSSN.getText().toString();
  }

  @OnClick(R.id.etSSN)
  void onEditTextClicked() {
    notifyTouched();
  }

  @OnFocusChange(R.id.etSSN)
  void onEditTextFocusChanged() {
    notifyTouched();
  }
}
