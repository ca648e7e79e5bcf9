/*
 * Connects ForgotUsernameFragment to its view: it assigns the input field and sends primary button
 * taps to submitClicked. unbind clears the field and the listener and can run only once.
 */
package com.pelvinex.android.vmcp.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.views.ValidatableEditText;

public class ForgotUsernameFragment_ViewBinding extends BaseFragment_ViewBinding {
  private ForgotUsernameFragment target;

  private View viewBtPrimaryAction;

  public ForgotUsernameFragment_ViewBinding(final ForgotUsernameFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Finds the field and checks its type; a missing or wrongly typed view raises an error that
    // names the field.
    target.etEnterEmail = Utils.findRequiredViewAsType(source, R.id.etEnterEmail, "field 'etEnterEmail'", ValidatableEditText.class);
    view = Utils.findRequiredView(source, R.id.btPrimaryAction, "method 'submitClicked'");
    viewBtPrimaryAction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.submitClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ForgotUsernameFragment target = this.target;
    // A second call throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etEnterEmail = null;

    viewBtPrimaryAction.setOnClickListener(null);
    viewBtPrimaryAction = null;

    super.unbind();
  }
}
