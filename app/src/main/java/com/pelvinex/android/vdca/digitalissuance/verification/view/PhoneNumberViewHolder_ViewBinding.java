/*
 * Wires PhoneNumberViewHolder to its layout. The constructor finds the etPhoneNumber view, casts
 * it, stores it in the holder, and forwards the view's clicks and focus changes to the holder.
 * unbind clears the field and both listeners.
 */
package com.pelvinex.android.vdca.digitalissuance.verification.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.views.ValidatableEditText;

public class PhoneNumberViewHolder_ViewBinding implements Unbinder {
  private PhoneNumberViewHolder target;

  private View etPhoneNumberView;

  public PhoneNumberViewHolder_ViewBinding(final PhoneNumberViewHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.etPhoneNumber, "field 'etPhoneNumber', method 'onEditTextClicked', and method 'onEditTextFocusChanged'");
    target.etPhoneNumber = Utils.castView(view, R.id.etPhoneNumber, "field 'etPhoneNumber'", ValidatableEditText.class);
    etPhoneNumberView = view;
    // Butter Knife's debouncing listener ignores repeat clicks that arrive in quick succession, so
    // a fast double tap reaches the holder once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEditTextClicked();
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        // Fires on both focus gain and focus loss, because hasFocus is not checked.
        target.onEditTextFocusChanged();
      }
    });
  }

  @Override
  public void unbind() {
    PhoneNumberViewHolder target = this.target;
    // A second unbind fails here instead of touching the already cleared view reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhoneNumber = null;

    etPhoneNumberView.setOnClickListener(null);
    etPhoneNumberView.setOnFocusChangeListener(null);
    etPhoneNumberView = null;
  }
}
