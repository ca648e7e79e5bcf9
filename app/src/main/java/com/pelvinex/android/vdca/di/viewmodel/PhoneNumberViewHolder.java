/*
 * Shows a phone-number question field whose text is reformatted as it is typed, by a
 * FormattingTextWatcher. It reports touches and the Done action through the base class's notify
 * methods. It returns a sanitized value rather than the displayed text.
 */
package com.pelvinex.android.vdca.di.viewmodel;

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

public class PhoneNumberViewHolder extends BaseViewHolder {

  /** Length plus punctuation for a formatted phone number */
  private static final int PHONE_NUMBER_LENGTH_PLUS_PUNCTUATION = 14;

  @BindView(R.id.etPhoneNumber)
  ValidatableEditText etPhoneNumber;

  public PhoneNumberViewHolder(View itemView, OnQuestionEditTextListener onQuestionEditTextListener) {
    super(itemView, onQuestionEditTextListener);
    ButterKnife.bind(this, itemView);
    // Built after bind because it needs the bound field. It pairs the PHONE_NUMBER style with the
    // length constant and is attached as a text listener, so every edit passes through it.
    FormattingTextWatcher watcher = new FormattingTextWatcher(etPhoneNumber,
        FormattingTextWatcher.EditTextFormattingStyle.PHONE_NUMBER, PHONE_NUMBER_LENGTH_PLUS_PUNCTUATION);
    etPhoneNumber.addTextChangedListener(watcher);
  }

  @Override
  public boolean validate() {
    return etPhoneNumber.validate(true);
  }

  @Override
  public void setToDone() {
    etPhoneNumber.setImeOptions(EditorInfo.IME_ACTION_DONE);
    etPhoneNumber.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if(actionId == EditorInfo.IME_ACTION_DONE) {
          notifyDone();
        }
        // Returning false leaves the action unconsumed, so TextView's default handling for Done
        // still runs after notifyDone.
        return false;
      }
    });
  }

  @Override
  public String getTextValue() {
    // Callers get the output of sanitizeUsaPhoneNumber applied to the on-screen text, not the
    // punctuated display form.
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
