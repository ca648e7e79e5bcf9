/*
 * Connects SocialSecurityFourDigitsViewHolder to its layout. It finds the etSSNFourDigits view
 * under source, stores it in the holder, and forwards clicks and focus changes to the holder's
 * handlers. unbind clears the field and both listeners and throws if called again.
 */
package com.pelvinex.android.vdca.di.viewmodel;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.views.ValidatableEditText;

public class SocialSecurityFourDigitsViewHolder_ViewBinding implements Unbinder {
  private SocialSecurityFourDigitsViewHolder target;

  private View etSSNFourDigitsView;

  public SocialSecurityFourDigitsViewHolder_ViewBinding(
      final SocialSecurityFourDigitsViewHolder target, View source) {
    this.target = target;

    View view;
    // Fails fast with IllegalStateException if the layout under source has no etSSNFourDigits
    // view; castView throws if that view is not a ValidatableEditText.
    view = Utils.findRequiredView(source, R.id.etSSNFourDigits, "field 'etSSNFourDigits', method 'onEditTextClicked', and method 'onEditTextFocusChanged'");
    target.etSSNFourDigits = Utils.castView(view, R.id.etSSNFourDigits, "field 'etSSNFourDigits'", ValidatableEditText.class);
    etSSNFourDigitsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEditTextClicked();
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onEditTextFocusChanged();
      }
    });
  }

  @Override
  public void unbind() {
    SocialSecurityFourDigitsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSSNFourDigits = null;

    etSSNFourDigitsView.setOnClickListener(null);
    etSSNFourDigitsView.setOnFocusChangeListener(null);
    etSSNFourDigitsView = null;
  }
}
