/*
 * Binds the enrollment fragment's form views, its checkbox and submit handlers and several string
 * resources onto the fragment passed in, and later undoes that binding. The constructor first lets
 * the base binding run, then looks up each view in source by id and assigns it to a target field.
 * It wires the accept checkbox to termsPrivacyCheckChanged and onCheckBoxClicked, and the primary
 * button to onSubmit. Finally it resolves the strings from the source view's resources. The two
 * views that carry listeners are kept in fields so unbind can detach the listeners. unbind clears
 * everything and may run only once.
 */
package com.pelvinex.android.vdca.digitalissuance.enroll.view;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.fragments.BaseFragment_ViewBinding;
import com.pelvinex.android.vmcp.views.TextViewLink;
import com.pelvinex.android.vmcp.views.VDCATextInputLayout.VDCATextInputLayout;
import com.pelvinex.android.vmcp.views.ValidatableEditText;

public class EnrollUserFragment_ViewBinding extends BaseFragment_ViewBinding {
  private EnrollUserFragment target;

  /**
   * Holds the accept checkbox only so that unbind can remove both of its listeners after target
   * has been released.
   */
  private View cbAcceptView;

  /**
   * The primary button has no target field, so this reference is the only way unbind can reach it
   * to clear its click listener.
   */
  private View btPrimaryActionView;

  public EnrollUserFragment_ViewBinding(final EnrollUserFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws if source has no view with that id or the view is
    // not of the given class, and the quoted text names the field in that error.
    target.etFirstName = Utils.findRequiredViewAsType(source, R.id.etFirstName, "field 'etFirstName'", ValidatableEditText.class);
    target.etLastName = Utils.findRequiredViewAsType(source, R.id.etLastName, "field 'etLastName'", ValidatableEditText.class);
    target.etUsername = Utils.findRequiredViewAsType(source, R.id.etUsername, "field 'etUsername'", ValidatableEditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", TextInputEditText.class);
    target.vdcaPasswordLayout = Utils.findRequiredViewAsType(source, R.id.VDCAPasswordLayout, "field 'vdcaPasswordLayout'", VDCATextInputLayout.class);
    target.pbEnrollmentLoader = Utils.findRequiredViewAsType(source, R.id.pbEnrollmentLoader, "field 'pbEnrollmentLoader'", ProgressBar.class);
    target.tvAcceptTcLink = Utils.findRequiredViewAsType(source, R.id.tvAcceptTcLink, "field 'tvAcceptTcLink'", TextViewLink.class);
    // One lookup serves a field and two handlers, so the error message lists all three, and the
    // same view is then cast for the field and given both listeners.
    view = Utils.findRequiredView(source, R.id.cbAccept, "field 'cbAccept', method 'termsPrivacyCheckChanged', and method 'onCheckBoxClicked'");
    target.cbAccept = Utils.castView(view, R.id.cbAccept, "field 'cbAccept'", CheckBox.class);
    cbAcceptView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // castParam checks that the CompoundButton delivered to the listener is a CheckBox before
        // it is handed to termsPrivacyCheckChanged.
        target.termsPrivacyCheckChanged(Utils.<CheckBox>castParam(p0, "onCheckedChanged", 0, "termsPrivacyCheckChanged", 0, CheckBox.class));
      }
    });
    // ButterKnife's debouncing listener ignores further clicks until the current one has been
    // dispatched, so a quick double tap calls onCheckBoxClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheckBoxClicked();
      }
    });
    target.clEnrollmentContainer = Utils.findRequiredViewAsType(source, R.id.clEnrollmentContainer, "field 'clEnrollmentContainer'", ConstraintLayout.class);
    target.tvEnrollInfo = Utils.findRequiredViewAsType(source, R.id.tvEnrollInfo, "field 'tvEnrollInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btPrimaryAction, "method 'onSubmit'");
    btPrimaryActionView = view;
    // The same debouncing keeps a rapid double tap from calling onSubmit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmit();
      }
    });

    // The strings are read once, at bind time, from the resources of the context the layout was
    // inflated with.
    Context context = source.getContext();
    Resources resources = context.getResources();
    target.strEnrollErrorUsernameSameAsPassword = resources.getString(R.string.enroll_error_username_same_as_password);
    target.strForgotPasswordSameAsUsername = resources.getString(R.string.forgot_password_same_as_username);
    target.strErrorPrefix = resources.getString(R.string.error_prefix);
    target.strTcAcceptMessage = resources.getString(R.string.tc_accept_message);
    target.strTcAcceptTcTextLink = resources.getString(R.string.tc_terms_and_conditions_enroll_link);
    target.strCountrySpecificLegalTxt = resources.getString(R.string.country_specific_legal_text);
    target.strPassword = resources.getString(R.string.password);
  }

  @Override
  public void unbind() {
    EnrollUserFragment target = this.target;
    // A second unbind, or one after the bindings were cleared, fails here instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, so a later unbind hits the
    // guard above.
    this.target = null;

    target.etFirstName = null;
    target.etLastName = null;
    target.etUsername = null;
    target.etPassword = null;
    target.vdcaPasswordLayout = null;
    target.pbEnrollmentLoader = null;
    target.tvAcceptTcLink = null;
    target.cbAccept = null;
    target.clEnrollmentContainer = null;
    target.tvEnrollInfo = null;

    ((CompoundButton) cbAcceptView).setOnCheckedChangeListener(null);
    cbAcceptView.setOnClickListener(null);
    cbAcceptView = null;
    btPrimaryActionView.setOnClickListener(null);
    btPrimaryActionView = null;

    // The base binding is cleared last, after this class's own fields and listeners.
    super.unbind();
  }
}
