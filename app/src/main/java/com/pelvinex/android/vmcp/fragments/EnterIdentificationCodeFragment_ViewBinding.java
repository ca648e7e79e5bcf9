/*
 * Connects an EnterIdentificationCodeFragment to its layout. After the superclass binding, it
 * stores the summary text view and the code field in the fragment. It routes the code field's
 * editor actions and both buttons' clicks to fragment methods, and reads the code-sent string into
 * a field. unbind may run only once; it clears the two view fields, detaches all three listeners
 * and ends with the superclass unbind.
 */
package com.pelvinex.android.vmcp.fragments;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.views.ValidatableEditText;

public class EnterIdentificationCodeFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Set to null by unbind; a second unbind fails on this check.
   */
  private EnterIdentificationCodeFragment target;

  private View etIdCodeView;

  private View btSecondaryActionView;

  /**
   * The buttons get listeners but no fragment fields, so unbind detaches them through these
   * references.
   */
  private View btPrimaryActionView;

  public EnterIdentificationCodeFragment_ViewBinding(final EnterIdentificationCodeFragment target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tvContactSummary = Utils.findRequiredViewAsType(source, R.id.tvContactSummary, "field 'tvContactSummary'", TextView.class);
    view = Utils.findRequiredView(source, R.id.etIdCode, "field 'etIdCode' and method 'doneClicked'");
    target.etIdCode = Utils.castView(view, R.id.etIdCode, "field 'etIdCode'", ValidatableEditText.class);
    etIdCodeView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // The action id and key event are ignored, and doneClicked's true result tells the field
        // the action was handled.
        return target.doneClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btSecondaryAction, "method 'sendNewIdCodeClicked'");
    btSecondaryActionView = view;
    // Debouncing keeps a quick double tap from asking for two new codes.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sendNewIdCodeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btPrimaryAction, "method 'continueClicked'");
    btPrimaryActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.continueClicked();
      }
    });

    // Read once at bind time; unbind leaves this field set.
    target.strOtpCodeSent = source.getContext().getResources().getString(R.string.cbp_verify_code_sent);
  }

  @Override
  public void unbind() {
    EnterIdentificationCodeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The view fields are cleared first, and the listeners are then removed through the references
    // held by this class.
    target.tvContactSummary = null;
    target.etIdCode = null;

    ((TextView) etIdCodeView).setOnEditorActionListener(null);
    etIdCodeView = null;
    btSecondaryActionView.setOnClickListener(null);
    btSecondaryActionView = null;
    btPrimaryActionView.setOnClickListener(null);
    btPrimaryActionView = null;

    // Superclass cleanup runs last.
    super.unbind();
  }
}
