/*
 * Connects ForgotPasswordVerifyOtpFragment to its inflated view. It assigns the code field, wires
 * the editor action and the two buttons to the fragment's handler methods, and loads three strings
 * from resources. unbind reverses this and works only once per binding.
 */
package com.pelvinex.android.vmcp.fragments;

import android.content.res.Resources;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.views.ValidatableEditText;

public class ForgotPasswordVerifyOtpFragment_ViewBinding extends BaseFragment_ViewBinding {
  private ForgotPasswordVerifyOtpFragment target;

  private View viewEtIdCode;

  private View viewBtSecondaryAction;

  private View viewBtPrimaryAction;

  public ForgotPasswordVerifyOtpFragment_ViewBinding(final ForgotPasswordVerifyOtpFragment target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // A required view that is missing from the layout causes an error that names the field and
    // method given here.
    view = Utils.findRequiredView(source, R.id.etIdCode, "field 'etIdCode' and method 'doneClickedFromPasswordField'");
    target.etIdCode = Utils.castView(view, R.id.etIdCode, "field 'etIdCode'", ValidatableEditText.class);
    viewEtIdCode = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        return target.doneClickedFromPasswordField();
      }
    });
    view = Utils.findRequiredView(source, R.id.btSecondaryAction, "method 'sendNewIdCodeClicked'");
    viewBtSecondaryAction = view;
    // The debouncing listener ignores a second tap that comes in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.sendNewIdCodeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btPrimaryAction, "method 'continueClicked'");
    viewBtPrimaryAction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.continueClicked();
      }
    });

    // Strings are read from the view's context when the binding is made.
    Resources res = source.getContext().getResources();
    target.strForgotPasswordOtpCodeSent = res.getString(R.string.forgot_password_otp_code_sent);
    target.strErrorUserLockedPermanent = res.getString(R.string.error_user_locked_permanent);
    target.strCustomerSupport = res.getString(R.string.customer_support);
  }

  @Override
  public void unbind() {
    ForgotPasswordVerifyOtpFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the fragment's field so it no longer points at the discarded view.
    target.etIdCode = null;

    ((TextView) viewEtIdCode).setOnEditorActionListener(null);
    viewEtIdCode = null;
    viewBtSecondaryAction.setOnClickListener(null);
    viewBtSecondaryAction = null;
    viewBtPrimaryAction.setOnClickListener(null);
    viewBtPrimaryAction = null;

    super.unbind();
  }
}
