/*
 * Connects an EnrollmentFragment to its inflated layout. The constructor first lets the superclass
 * bind its own views. It then looks up each required view by id, casts it into the fragment's
 * fields, and attaches touch, check-change and click listeners that forward to fragment methods.
 * Finally it copies seven string resources into fields. Views that carry listeners are also kept
 * here, so unbind, which may run only once, can clear the fragment's view fields, detach each
 * listener and then hand off to the superclass unbind.
 */
package com.pelvinex.android.vmcp.fragments;

import android.content.res.Resources;
import android.view.MotionEvent;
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
import com.pelvinex.android.vmcp.views.TextViewLink;
import com.pelvinex.android.vmcp.views.VDCATextInputLayout.VDCATextInputLayout;
import com.pelvinex.android.vmcp.views.ValidatableEditText;

public class EnrollmentFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Fragment being bound; unbind sets it to null, which is how a second unbind call is detected.
   */
  private EnrollmentFragment target;

  /**
   * Kept so unbind can remove the touch listener after the fragment's own field has been nulled.
   */
  private View etFirstNameView;

  private View etLastNameView;

  private View cbAcceptView;

  /**
   * The primary action button gets a click listener but no fragment field, so this is the only
   * reference unbind can use to detach it.
   */
  private View btPrimaryActionView;

  public EnrollmentFragment_ViewBinding(final EnrollmentFragment target, View source) {
    // The superclass binds its views before this class fills the fragment fields.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails with the quoted description if the layout lacks this id, so every
    // view bound here must exist in the layout; castView likewise fails if the view is not a
    // ValidatableEditText.
    view = Utils.findRequiredView(source, R.id.etFirstName, "field 'etFirstName' and method 'resizeView'");
    target.etFirstName = Utils.castView(view, R.id.etFirstName, "field 'etFirstName'", ValidatableEditText.class);
    etFirstNameView = view;
    // Every touch on the first-name field calls resizeView, and its return value decides whether
    // the touch is consumed; true would keep the field from handling that touch itself.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.resizeView();
      }
    });
    // The last-name field gets the same touch forwarding as the first-name field.
    view = Utils.findRequiredView(source, R.id.etLastName, "field 'etLastName' and method 'resizeView'");
    target.etLastName = Utils.castView(view, R.id.etLastName, "field 'etLastName'", ValidatableEditText.class);
    etLastNameView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.resizeView();
      }
    });
    // These views are only stored in the fragment; no listener is attached to them.
    target.etEmailAddress = Utils.findRequiredViewAsType(source, R.id.etEmailAddress, "field 'etEmailAddress'", ValidatableEditText.class);
    target.etUsername = Utils.findRequiredViewAsType(source, R.id.etUsername, "field 'etUsername'", ValidatableEditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", TextInputEditText.class);
    target.passwordTextInputLayout = Utils.findRequiredViewAsType(source, R.id.passwordTextInputLayout, "field 'passwordTextInputLayout'", VDCATextInputLayout.class);
    target.pbEnrollmentLoader = Utils.findRequiredViewAsType(source, R.id.pbEnrollmentLoader, "field 'pbEnrollmentLoader'", ProgressBar.class);
    target.tvAcceptTcLink = Utils.findRequiredViewAsType(source, R.id.tvAcceptTcLink, "field 'tvAcceptTcLink'", TextViewLink.class);
    // The checkbox gets two listeners: the checked-change one also fires when its state is set
    // from code, while the click one fires only on clicks.
    view = Utils.findRequiredView(source, R.id.cbAccept, "field 'cbAccept', method 'termsPrivacyCheckChanged', and method 'onCheckBoxClicked'");
    target.cbAccept = Utils.castView(view, R.id.cbAccept, "field 'cbAccept'", CheckBox.class);
    cbAcceptView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // castParam narrows the CompoundButton to a CheckBox before passing it on, failing with
        // the given names if it is another type.
        target.termsPrivacyCheckChanged(Utils.castParam(button, "onCheckedChanged", 0, "termsPrivacyCheckChanged", 0, CheckBox.class), isChecked);
      }
    });
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap
    // reaches onCheckBoxClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCheckBoxClicked();
      }
    });
    target.clEnrollmentContainer = Utils.findRequiredViewAsType(source, R.id.clEnrollmentContainer, "field 'clEnrollmentContainer'", ConstraintLayout.class);
    target.tvEnrollInfo = Utils.findRequiredViewAsType(source, R.id.tvEnrollInfo, "field 'tvEnrollInfo'", TextView.class);
    // Only createAccountClicked is bound to this button.
    view = Utils.findRequiredView(source, R.id.btPrimaryAction, "method 'createAccountClicked'");
    btPrimaryActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.createAccountClicked();
      }
    });

    // Strings are read once from the source view's context at bind time; this class does not
    // refresh them afterwards.
    Resources res = source.getContext().getResources();
    target.strEnrollErrorUsernameSameAsPassword = res.getString(R.string.enroll_error_username_same_as_password);
    target.strForgotPasswordSameAsUsername = res.getString(R.string.forgot_password_same_as_username);
    target.strErrorPrefix = res.getString(R.string.error_prefix);
    target.strTcAcceptMessage = res.getString(R.string.tc_accept_message);
    target.strTcAcceptTcTextLink = res.getString(R.string.tc_terms_and_conditions_enroll_link);
    target.strCountrySpecificLegalTxt = res.getString(R.string.country_specific_legal_text);
    target.strPassword = res.getString(R.string.password);
  }

  @Override
  public void unbind() {
    EnrollmentFragment target = this.target;
    // A second unbind fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view fields set above are cleared; the string fields keep their values.
    target.etFirstName = null;
    target.etLastName = null;
    target.etEmailAddress = null;
    target.etUsername = null;
    target.etPassword = null;
    target.passwordTextInputLayout = null;
    target.pbEnrollmentLoader = null;
    target.tvAcceptTcLink = null;
    target.cbAccept = null;
    target.clEnrollmentContainer = null;
    target.tvEnrollInfo = null;

    // Listeners are removed through the views held by this class, since the fragment's fields were
    // just nulled.
    etFirstNameView.setOnTouchListener(null);
    etFirstNameView = null;
    etLastNameView.setOnTouchListener(null);
    etLastNameView = null;
    ((CompoundButton) cbAcceptView).setOnCheckedChangeListener(null);
    // Both checkbox listeners are removed before the reference is dropped.
    cbAcceptView.setOnClickListener(null);
    cbAcceptView = null;
    btPrimaryActionView.setOnClickListener(null);
    btPrimaryActionView = null;

    // Superclass cleanup runs last, mirroring the constructor, where it ran first.
    super.unbind();
  }
}
