/*
 * Holds the etSSN question field with the platform default typeface. It reports clicks, focus
 * changes and the Done key through the base class's notify methods, validates by delegating to the
 * field, and returns its text unchanged.
 */
package com.pelvinex.android.vdca.di.viewmodel;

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

public class SocialSecurityViewHolder extends BaseViewHolder {

  @BindView(R.id.etSSN)
  ValidatableEditText etSSN;

  public SocialSecurityViewHolder(View itemView, OnQuestionEditTextListener onQuestionEditTextListener) {
    super(itemView, onQuestionEditTextListener);
    ButterKnife.bind(this, itemView);
    // Replaces the layout's typeface. This must come after bind, which is what assigns etSSN.
    etSSN.setTypeface(Typeface.DEFAULT);
  }

  @Override
  public boolean validate() {
    // The boolean from ValidatableEditText.validate is returned unchanged; the meaning of the true
    // argument lies in that class.
    return etSSN.validate(true);
  }

  @Override
  public void setToDone() {
    etSSN.setImeOptions(EditorInfo.IME_ACTION_DONE);
    etSSN.setOnEditorActionListener(new TextView.OnEditorActionListener() {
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
