/*
 * Attaches ChangePasswordFragment's two password fields, their layouts, the primary-action click
 * and three string resources to the fragment when constructed, after the base class binds its own.
 * unbind clears the view references and the click listener once.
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

public class ChangePasswordFragment_ViewBinding extends BaseFragment_ViewBinding {
  private ChangePasswordFragment target;

  /**
   * The primary-action button is kept so unbind can take off its listener.
   */
  private View view7f0b0192;

  public ChangePasswordFragment_ViewBinding(final ChangePasswordFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.etCurrentPassword = Utils.findRequiredViewAsType(source, R.id.etCurrentPassword, "field 'etCurrentPassword'", TextInputEditText.class);
    target.currentPasswordLayout = Utils.findRequiredViewAsType(source, R.id.currentPasswordLayout, "field 'currentPasswordLayout'", VDCATextInputLayout.class);
    target.etNewPassword = Utils.findRequiredViewAsType(source, R.id.etNewPassword, "field 'etNewPassword'", TextInputEditText.class);
    target.newPasswordLayout = Utils.findRequiredViewAsType(source, R.id.newPasswordLayout, "field 'newPasswordLayout'", VDCATextInputLayout.class);
    // The button is bound to resetPassword, and the description string names that method in
    // ButterKnife's error if the view is missing.
    view = Utils.findRequiredView(source, R.id.btPrimaryAction, "method 'resetPassword'");
    view7f0b0192 = view;
    // The debouncing listener filters rapid repeat taps, so one burst of taps starts at most one
    // validation and request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resetPassword();
      }
    });
    Context context = source.getContext();
    Resources res = context.getResources();
    // Strings are read once from the source view's resources when the binding is built.
    target.strErroPrefix = res.getString(R.string.error_prefix);
    target.strMupPasswordChangeSuccess = res.getString(R.string.mup_password_change_success);
    target.strMupNewPasswordNotSameAsCurrentPasswordMsg = res.getString(R.string.mup_new_password_not_same_as_current_password_msg);
  }

  @Override
  public void unbind() {
    ChangePasswordFragment target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Views are nulled so the fragment doesn't keep a destroyed layout; the strings stay set.
    target.etCurrentPassword = null;
    target.currentPasswordLayout = null;
    target.etNewPassword = null;
    target.newPasswordLayout = null;

    view7f0b0192.setOnClickListener(null);
    view7f0b0192 = null;

    super.unbind();
  }
}
