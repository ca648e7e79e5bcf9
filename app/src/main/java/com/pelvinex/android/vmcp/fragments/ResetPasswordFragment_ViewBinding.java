/*
 * Binds the reset-password fragment's new-password field, its input layout, a debounced click on
 * the primary button that calls resetPassword, and one error string. unbind clears the views and
 * the listener, and it throws if called a second time.
 */
package com.pelvinex.android.vmcp.fragments;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.views.VDCATextInputLayout.VDCATextInputLayout;

public class ResetPasswordFragment_ViewBinding extends BaseFragment_ViewBinding {
  private ResetPasswordFragment target;

  private View primaryActionView;

  public ResetPasswordFragment_ViewBinding(final ResetPasswordFragment target, View source) {
    super(target, source);

    this.target = target;

    // This throws if the view is missing or is not of the given type.
    target.etNewPassword = Utils.findRequiredViewAsType(source, R.id.etEnterNewPassword, "field 'etNewPassword'", TextInputEditText.class);
    target.enterNewPasswordLayout = Utils.findRequiredViewAsType(source, R.id.enterNewPasswordLayout, "field 'enterNewPasswordLayout'", VDCATextInputLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btPrimaryAction, "method 'resetPassword'");
    primaryActionView = view;
    // Taps that arrive before the previous tap has been handled are ignored, so resetPassword does
    // not run twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resetPassword();
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    target.strErrorConfirmPasswordMismatch = res.getString(R.string.error_confirm_password_mismatch);
  }

  @Override
  public void unbind() {
    ResetPasswordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // This is cleared before the fields, so a repeated call fails at the check above.
    this.target = null;

    target.etNewPassword = null;
    target.enterNewPasswordLayout = null;

    // Removing the listener drops its reference to the fragment.
    primaryActionView.setOnClickListener(null);
    primaryActionView = null;

    super.unbind();
  }
}
