/*
 * Holds the etSSNFourDigits question field and sets its typeface to the platform default. It
 * reports touches and the Done key through the base class's notify methods, validates by
 * delegating to the field, and returns the text exactly as entered.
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

public class SocialSecurityFourDigitsViewHolder extends BaseViewHolder {

  @BindView(R.id.etSSNFourDigits)
  ValidatableEditText etSSNFourDigits;

  public SocialSecurityFourDigitsViewHolder(View itemView, OnQuestionEditTextListener onQuestionEditTextListener) {
    super(itemView, onQuestionEditTextListener);
    ButterKnife.bind(this, itemView);
    // Overrides whatever typeface the layout gave the field. It must follow bind, since the field
    // is null until then.
    etSSNFourDigits.setTypeface(Typeface.DEFAULT);
  }

  @Override
  public boolean validate() {
    return etSSNFourDigits.validate(true);
  }

  @Override
  public void setToDone() {
    etSSNFourDigits.setImeOptions(EditorInfo.IME_ACTION_DONE);
    etSSNFourDigits.setOnEditorActionListener(new TextView.OnEditorActionListener() {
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
    // No trimming or filtering is done: an empty field yields "", and any spaces typed are kept.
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
