/*
 * Wraps one validated text field in a list item for a question form. It reports clicks, focus
 * changes and the Done key through the base class's notifyTouched and notifyDone, exposes the
 * field's raw text, and validates by delegating to the field. ButterKnife.bind in the constructor
 * fills the field, so no member may be used before construction finishes.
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

import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.views.ValidatableEditText;

public class MothersMaidenNameViewHolder extends BaseViewHolder {

  @BindView(R.id.etMothersMaidenName)
  ValidatableEditText etMothersMaidenName;

  public MothersMaidenNameViewHolder(View itemView, OnQuestionEditTextListener onQuestionEditTextListener) {
    super(itemView, onQuestionEditTextListener);
    // Must run after super() and before any use of etMothersMaidenName, which stays null until
    // bind assigns it.
    ButterKnife.bind(this, itemView);
  }

  @Override
  public boolean validate() {
    return etMothersMaidenName.validate(true);
  }

  @Override
  public void setToDone() {
    etMothersMaidenName.setImeOptions(EditorInfo.IME_ACTION_DONE);
    etMothersMaidenName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if(actionId == EditorInfo.IME_ACTION_DONE) {
          notifyDone();
        }
        return false;
      }
    });
  }

  @Override
  public String getTextValue() {
    return etMothersMaidenName.getText().toString();
  }

  @OnClick(R.id.etMothersMaidenName)
  void onEditTextClicked() {
    notifyTouched();
  }

  @OnFocusChange(R.id.etMothersMaidenName)
  void onEditTextFocusChanged() {
    notifyTouched();
  }
}
