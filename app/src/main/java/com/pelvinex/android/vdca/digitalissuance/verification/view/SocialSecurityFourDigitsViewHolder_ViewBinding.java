/*
 * Wires SocialSecurityFourDigitsViewHolder to its layout. The constructor looks up and casts the
 * etSSNFourDigits view, stores it in the holder, and forwards the view's clicks and focus changes
 * to the holder's handlers. unbind reverses this exactly once.
 */
package com.pelvinex.android.vdca.digitalissuance.verification.view;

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
    // findRequiredView throws when the id is absent from source; the description string lists the
    // field and both methods that depend on the view, so the failure names them.
    view = Utils.findRequiredView(source, R.id.etSSNFourDigits, "field 'etSSNFourDigits', method 'onEditTextClicked', and method 'onEditTextFocusChanged'");
    target.etSSNFourDigits = Utils.castView(view, R.id.etSSNFourDigits, "field 'etSSNFourDigits'", ValidatableEditText.class);
    etSSNFourDigitsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEditTextClicked();
      }
    });
    // hasFocus is never read, so gaining and losing focus both reach onEditTextFocusChanged.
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
    // The null check makes a repeated unbind throw instead of clearing nothing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSSNFourDigits = null;

    etSSNFourDigitsView.setOnClickListener(null);
    etSSNFourDigitsView.setOnFocusChangeListener(null);
    etSSNFourDigitsView = null;
  }
}
