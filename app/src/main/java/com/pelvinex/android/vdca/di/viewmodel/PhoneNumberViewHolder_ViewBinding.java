/*
 * Binds PhoneNumberViewHolder to its layout. It finds the etPhoneNumber view, assigns it to the
 * holder, and forwards clicks and focus changes to the holder. unbind undoes this and may run only
 * once.
 */
package com.pelvinex.android.vdca.di.viewmodel;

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
    // DebouncingOnClickListener suppresses a click that follows too closely on an earlier one, so
    // a quick double tap does not fire onEditTextClicked twice.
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
    PhoneNumberViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhoneNumber = null;

    // Removing both listeners means later clicks or focus changes on the view no longer reach the
    // holder.
    etPhoneNumberView.setOnClickListener(null);
    etPhoneNumberView.setOnFocusChangeListener(null);
    etPhoneNumberView = null;
  }
}
